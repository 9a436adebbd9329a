/*
 * Represents one cell of an operation grid: the TextView holding the expected digit, the TableRow
 * it sits in and its column index. cambiaElemento swaps that TextView for a SpinnerSIM digit
 * picker at the same index, restores the saved choice from a ValorCasillaOperacion, sets a border
 * by operation type and review result, and writes later choices back into that shared object. A
 * cell counts as correct when the spinner's text equals the TextView's text.
 */
package sim.escolar.primaria.modelo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import sim.escolar.primaria.CalculadoraActivity;
import sim.escolar.primaria.R;
import sim.escolar.primaria.ValorCasillaOperacion;

public class CalculadoraCuadro {

    public TextView cuadro;
    public boolean esTotaloResultado;
    public TableRow fila;
    public int index, tipoOperacion;
    public Context context;
    public Spinner cuadroSpinner;
    public SpinnerSIM spinnerSIM;

    public CalculadoraCuadro(TextView cuadro, TableRow fila, int index, Context context, int tipoEjercicio, boolean esTotaloResultado){
        this.cuadro=cuadro;
        this.fila=fila;
        this.index=index;
        this.context=context;
        this.tipoOperacion=tipoEjercicio;
        this.esTotaloResultado = esTotaloResultado;
        iniciaSpinner();
    }

    private void iniciaSpinner(){
        spinnerSIM = new SpinnerSIM(context);
        cuadroSpinner = spinnerSIM.spinner;
        ArrayAdapter<CharSequence> adapter=ArrayAdapter.createFromResource(context,R.array.numeros,R.layout.mi_spinner);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        cuadroSpinner.setAdapter(adapter);
    }

    public void cambiaElemento(int ancho, int alto, final ValorCasillaOperacion valor, boolean esRevision){
      // Removing and then adding at the same index keeps the column order; the TextView must still
      // sit at index in fila.
      fila.removeViewAt(index);
      fila.addView(spinnerSIM,index);
      spinnerSIM.layout.getLayoutParams().width=ancho;
      spinnerSIM.layout.getLayoutParams().height=alto;
      // The spinner keeps a reference to the hidden TextView that holds the value to match.
      spinnerSIM.cuadro = cuadro;
      spinnerSIM.setGravity(Gravity.CENTER);
      // Addition, subtraction and multiplication give the total cell its own border. Other types
      // keep the default.
      switch (tipoOperacion){
          case CalculadoraActivity.tipoOperacionSuma:
          case CalculadoraActivity.tipoOperacionResta:
          case CalculadoraActivity.tipoOperacionMultiplicacion:
              if(esTotaloResultado) {
                  //Para pintar el color del total
                  spinnerSIM.setBackgroundResource(R.drawable.borderc_ejercicio);
              }
              break;
      }
      // Restores the earlier choice; the index must lie within the R.array.numeros entries.
      spinnerSIM.spinner.setSelection(valor.indexValorSpinner);

      //USO PARA EL CASO EN QUE LA APP VALIDA ERRORES
      if(esRevision){
         // Only wrong cells get an error border in review mode; correct ones keep the border
         // chosen above.
         if(!validaIgualdad()){
           //HAY ERROR ENTONCES
             //MARCO LA CELDA CON ERROR...
             if (esTotaloResultado){
                 // Both divisions use the plain error border even on the total cell. All other
                 // types use the total variant.
                 switch (tipoOperacion){
                     case CalculadoraActivity.tipoOperacionDivision:
                     case CalculadoraActivity.tipoOperacionDivisionEuropa:
                         spinnerSIM.setBackgroundResource(R.drawable.border_celda_error);
                         break;
                     default:
                         spinnerSIM.setBackgroundResource(R.drawable.border_celda_error_total);
                         break;
                 }

             }else{
                 spinnerSIM.setBackgroundResource(R.drawable.border_celda_error);
             }
         }
      }

      spinnerSIM.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Writing into the shared object keeps the choice and its correctness after the
                // cell is rebuilt.
                valor.indexValorSpinner = i;
                valor.casillaCorrecta = validaIgualdad();
          }
          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {
          }
      });
    }

    /**
     * Compares display text, not numbers: spinner "7" against cell "7" is correct, while "7"
     * against "07" is not. It needs a selected item, so the spinner's list must not be empty.
     */
    public boolean validaIgualdad(){
        boolean esCorrecta = false;
        if(cuadroSpinner.getSelectedItem().toString().equals(cuadro.getText().toString())){
            esCorrecta = true;
        }

        return esCorrecta;
    }

}
