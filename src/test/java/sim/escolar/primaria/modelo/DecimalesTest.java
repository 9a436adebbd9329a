/*
 * Checks the two decimal widgets. Shown text gets thousands grouping and two decimals,
 * getText(true) gives the plain number, and bad or null input formats to empty.
 */
package sim.escolar.primaria.modelo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SimEditTextDecimal and SimTextViewDecimal format alike. */
@RunWith(RobolectricTestRunner.class)
public class DecimalesTest {

    @Test
    public void formatsWithGroupingAndTwoDecimals() {
        Activity actividad = Robolectric.setupActivity(Activity.class);
        SimEditTextDecimal caja = new SimEditTextDecimal(actividad, null);
        // 1234.5 shows as 1,234.50; getText(true) drops the grouping but keeps the two decimals.
        caja.setTextFormato("1234.5");
        assertEquals("1,234.50", caja.getText().toString());
        assertEquals("1234.50", caja.getText(true));
        SimTextViewDecimal etiqueta = new SimTextViewDecimal(actividad, null);
        etiqueta.setTextFormato("1234567.25");
        assertEquals("1,234,567.25", etiqueta.getText().toString());
        assertEquals("1234567.25", etiqueta.getText(true));
        // The static formatter pads 0.5 to 0.50 without a widget.
        assertEquals("0.50", SimTextViewDecimal.getTextFormato("0.5"));
        assertEquals("", SimEditTextDecimal.getTextFormato("doce"));
        assertEquals("", SimTextViewDecimal.getTextFormato(null));
    }
}
