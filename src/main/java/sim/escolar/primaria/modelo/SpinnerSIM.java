/*
 * A compound control that inflates a layout holding a Spinner into itself and exposes that Spinner
 * through a public field. Both constructors run the same setup in inicio.
 */
package sim.escolar.primaria.modelo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import sim.escolar.primaria.R;

public class SpinnerSIM extends LinearLayout {
    public SpinnerSIM(Context context, AttributeSet attrs) {
        super(context, attrs);
        inicio(context);
    }

    private void inicio(Context context) {
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // layout ends up referring to this SpinnerSIM itself.
        layout = LayoutInflater.from(context).inflate(R.layout.spinner_layout, this);
        // findViewById returns null if the inflated layout has no view with this id.
        spinner = (Spinner) layout.findViewById(R.id.spinner);
    }

    public SpinnerSIM(Context context) {
        super(context);
        inicio(context);
    }

    public TextView cuadro;
    public ImageView boton;
    public View layout;
    public Spinner spinner;
}
