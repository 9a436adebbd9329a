/*
 * Shows amounts in a read-only label with thousands grouping and two decimals, and returns them
 * without commas. Only the two-argument constructor sets right alignment, the decimal input type
 * and a 16sp text size.
 */
package sim.escolar.primaria.modelo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.text.DecimalFormat;

@SuppressLint("AppCompatCustomView")
public class SimTextViewDecimal extends TextView {

    private Context mcontext;

    private Activity actividad;

    private String value;

    private DatePickerDialog fromDatePickerDialog;

    public SimTextViewDecimal(Context context) {
        super(context);
    }

    public SimTextViewDecimal(Context mcontext, AttributeSet attrs) {
        super(mcontext, attrs);
        this.mcontext = mcontext;
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setGravity(Gravity.RIGHT);
        // The one-argument setTextSize uses scaled pixels, so the size follows the user's font
        // setting.
        setTextSize(16);
    }

    public SimTextViewDecimal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextFormato(String valor) {
        setText(getTextFormato(valor));
    }

    /**
     * Regresa un valor sin comas.
     */
    public String getText(boolean quitaComas) {
        // Commas are stripped whatever the flag, so 12,000.00 comes back as 12000.00.
        return getText().toString().replace(",", "");
    }

    static public String getTextFormato(String valor) {
        String resultado = "";
        try {

            DecimalFormat formateador = new DecimalFormat("###,##0.00");
            // Double.valueOf accepts forms such as "1e3", which formats as "1,000.00". Null or
            // non-numeric input falls into the catch and yields "".
            resultado = formateador.format(Double.valueOf(valor));
        }
        catch (Exception ex) { ex.printStackTrace();}
        return resultado;
    }

    public Activity getActividad() {
        return actividad;
    }

    public void setActividad(Activity actividad) {
        this.actividad = actividad;
    }

}
