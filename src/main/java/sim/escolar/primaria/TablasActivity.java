/*
 * Shows a multiplication table picked from a spinner. onCreateView stores the screen size, and
 * each spinner selection rebuilds the table layout with ten rows of five cells sized from that
 * screen size.
 */
package sim.escolar.primaria;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import sim.escolar.primaria.modelo.FragmentoSIM;

public class TablasActivity extends FragmentoSIM {


    private Spinner spTipoTabla;
    private TableLayout tablas;
    private int screen_height;
    private int screen_width;
    private EditText txtCodigo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.activity_tablas, container, false);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Stored for getTextView, which sizes every cell as a share of the screen.
        screen_height = outMetrics.heightPixels;
        screen_width = outMetrics.widthPixels;
        spTipoTabla = (Spinner)view.findViewById(R.id.spTipoTabla);
        tablas = (TableLayout)view.findViewById(R.id.tablas);
        spTipoTabla.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // Spinner positions start at zero, so position 6 shows the table of 7. Android
                // also reports the initial selection, which fills the table without an explicit
                // call.
                setTablas(position+1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        tablas.setGravity(Gravity.CENTER);
        return view;
    }

    private void setTablas(int tabla){
        // Clears the previous table so rows do not pile up across selections.
        tablas.removeAllViews();
        // Ten rows for multipliers 1 to 10; with tabla 7 the third row reads 7 x 3 = 21.
        for(int i=1; i<=10;i++){
            TableRow fila = new TableRow(getContext());

            tablas.addView(fila);
            TextView texto = getTextView(""+tabla);
            fila.addView(texto);

            texto = getTextView("x");
            fila.addView(texto);

            texto = getTextView(""+i);
            fila.addView(texto);

            texto = getTextView("=");
            fila.addView(texto);

            texto = getTextView(""+i*tabla);
            fila.addView(texto);
            fila.setGravity(Gravity.CENTER);
        }

    }

    private TextView getTextView(String numero){
        TextView texto =  new TextView(getContext());
        texto.setText(numero);
        // Each cell gets 10% of the screen width and 6% of its height, so a five-cell row spans
        // half the width.
        texto.setWidth((int)(screen_width*.10f));
        texto.setHeight((int)(screen_height*.06f));
        texto.setBackgroundResource(R.color.colorNumeros);
        texto.setTextColor(Color.WHITE);
        texto.setTextSize(16);
        texto.setGravity(Gravity.CENTER);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            // On API 26 and newer, autosizing picks the text size from CalculadoraActivity's
            // preset list, in points, instead of the fixed 16 set above.
            texto.setAutoSizeTextTypeUniformWithPresetSizes(CalculadoraActivity.getTamanoLetra(), TypedValue.COMPLEX_UNIT_PT);
        }
        return texto;
    }
}
