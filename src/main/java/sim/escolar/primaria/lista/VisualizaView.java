/*
 * Compound view that inflates a list layout into itself and shows Item rows with one highlighted.
 * setItems stores the list, the click callback and the start selection, then builds a fresh
 * ItemAdapter; a row click moves the highlight and passes the position to the callback.
 */
package sim.escolar.primaria.lista;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import sim.escolar.primaria.R;
import sim.escolar.primaria.modelo.I_EventoExterno;

public class VisualizaView extends LinearLayout {

    private View layout;
    private ListView listView;
    private List items;
    private Context mcontext;
    private I_EventoExterno eventoExterno;
    private Activity actividad;
    private int posicionSeleccion;


    public VisualizaView(Context mcontext, AttributeSet defaultView) {
        super(mcontext,defaultView);
        //Constructor vista
        this.mcontext=mcontext;
        LayoutInflater factory = LayoutInflater.from(this.mcontext);
        // Attaching to this makes the inflated layout a child of this view, so findViewById below
        // searches it.
        this.layout = factory.inflate(R.layout.visualiza_view, this);

        listView= (ListView) findViewById(R.id.listView);


    }

    public List getItems() {
        return items;
    }


    /**
     * The raw list must hold Item objects, since ItemAdapter reads each entry as Item; each call
     * replaces the adapter and the click listener.
     */
    public void setItems(List _List, I_EventoExterno _eventoExterno, int _posicionSeleccion, Activity _actividad) {
        this.items = _List;
        this.actividad=_actividad;
        this.eventoExterno = _eventoExterno;
        posicionSeleccion=_posicionSeleccion;
        setAdapterList();
    }


    private void setAdapterList(){
       ItemAdapter itemAdapter = new ItemAdapter(this.mcontext,items,posicionSeleccion);
        listView.setAdapter(itemAdapter);
        //EVENTO CLICK ITEM
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
             // The adapter repaints the visible rows by adapter position, so the highlight moves
             // however far the list is scrolled.
             itemAdapter.setPosicionSeleccion(i);

             //EJECUTO EL MODULO ENCARGADO DEL EVENTO EXTERNO
             if(eventoExterno!=null){
                 eventoExterno.ejecutaEvento(i);
                 // Recorded only when a callback is set; setItems overwrites it on its next call.
                 posicionSeleccion=i;
             }


         }
     });
    }


    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        // Replaces only the reference; the adapter and listener stay on the old list view until
        // setItems runs again.
        this.listView = listView;
    }


}
