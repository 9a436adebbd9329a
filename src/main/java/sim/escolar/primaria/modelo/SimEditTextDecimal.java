/*
 * Shows amounts in an editable field with thousands grouping and two decimals, and reads them back
 * without commas. setTextFormato sends a raw number string through the static getTextFormato
 * before display, and getText(boolean) strips the grouping. Only the two-argument constructor,
 * which layout inflation uses, sets the decimal keyboard and right alignment.
 */
package sim.escolar.primaria.modelo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import java.text.DecimalFormat;

@SuppressLint("AppCompatCustomView")
public class SimEditTextDecimal extends EditText {

    private Context mcontext;

    private Activity actividad;

    private String value;

    private DatePickerDialog fromDatePickerDialog;

    public SimEditTextDecimal(Context context) {
        super(context);
    }

    public SimEditTextDecimal(Context mcontext, AttributeSet attrs) {
        super(mcontext, attrs);
        this.mcontext = mcontext;
        // These flags give a number keyboard that accepts a decimal point but has no minus sign.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setGravity(Gravity.RIGHT);
    }

    public SimEditTextDecimal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setTextFormato(String valor) {
        setText(getTextFormato(valor));
    }

    /**
     * Regresa un valor sin comas.
     */
    public String getText(boolean quitaComas) {
        // Every comma is removed whatever the flag, so a field showing 1,234.50 returns 1234.50.
        return getText().toString().replace(",", "");
    }

    static public String getTextFormato(String valor) {
        String resultado = "";
        try {

            // The pattern groups digits in threes, keeps at least one integer digit and exactly
            // two decimals: "1234.5" becomes "1,234.50" and ".5" becomes "0.50". Null or
            // non-numeric input throws inside the try, so the result is "".
            DecimalFormat formateador = new DecimalFormat("###,##0.00");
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
