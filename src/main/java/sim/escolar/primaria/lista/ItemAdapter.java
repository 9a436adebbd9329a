/*
 * Feeds a ListView from a list of Item rows, showing each item's title and text and painting one
 * selected position with the accent color. The highlighted index can be changed later with
 * setPosicionSeleccion, which triggers a redraw.
 */
package sim.escolar.primaria.lista;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sim.escolar.primaria.R;

public class ItemAdapter extends BaseAdapter {

    private List<Item> items;
    private Context context;
    private int posicionSeleccion;

    public ItemAdapter(Context context, List<Item> items, int posicionSeleccion) {
        this.context = context;
        this.items = items;
        this.posicionSeleccion = posicionSeleccion;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions and shift if the list changes.
        return i;
    }

    @Override
    public View getView(int position, View itemLayout, ViewGroup viewGroup) {
        // Inflates a row only when no recycled view is offered; recycled rows are rebound below.
        if(itemLayout == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemLayout = inflater.inflate( R.layout.list_item, viewGroup, false);
        }
        TextView title = (TextView)itemLayout.findViewById(R.id.tvTitle);
        TextView subTitle = (TextView)itemLayout.findViewById(R.id.tvSubTitle);
        // The highlight goes on the title's parent, which the row layout must make a LinearLayout
        // or this cast fails.
        LinearLayout layout = (LinearLayout)title.getParent();
        // Other rows are cleared, because a recycled view may still carry the highlight.
        if(position==posicionSeleccion){
            layout.setBackgroundResource(R.color.colorAccent);
        } else {
            layout.setBackgroundColor(Color.TRANSPARENT);
        }
        Item item = items.get(position);
        title.setText(item.getTitle());
        subTitle.setText(item.getTexto());

        return itemLayout;
    }

    public void setPosicionSeleccion(int posicionSeleccion) {
        this.posicionSeleccion = posicionSeleccion;
        // Tells the list to redraw, so both the old and the new highlighted rows update.
        notifyDataSetChanged();
    }



}
