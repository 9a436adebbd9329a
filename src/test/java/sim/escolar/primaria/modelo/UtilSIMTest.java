/*
 * Checks UtilSIM's converters and dialog helpers. Number parsing falls back to 0, -1 or 0f on bad
 * text, and rounding and checkbox ints are covered. Dates are parsed and formatted in several
 * patterns, with null, empty or 0 for bad input. The required-field and plain message dialogs are
 * checked last.
 */
package sim.escolar.primaria.modelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UtilSIMTest {

    @Test
    public void numberConversionsFallBackOnBadText() {
        assertEquals(new BigDecimal("1.5"), UtilSIM.getBigDecimal("1.5"));
        // Equals BigDecimal("0.1") with scale 1, not the long exact binary value that new
        // BigDecimal(0.1) would hold.
        assertEquals(new BigDecimal("0.1"), UtilSIM.getBigDecimal(0.1));
        assertEquals(BigDecimal.ZERO, UtilSIM.getBigDecimal("uno"));
        assertEquals(BigDecimal.ZERO, UtilSIM.getBigDecimal(Double.NaN));
        assertEquals(12, UtilSIM.getIntCadena("12"));
        // 1.5 is not an integer, so -1 comes back, not a truncated 1.
        assertEquals(-1, UtilSIM.getIntCadena("1.5"));
        assertEquals(2.5f, UtilSIM.getFloatCadena("2.5"), 0f);
        assertEquals(0f, UtilSIM.getFloatCadena("dos"), 0f);
        // Both results round toward negative infinity: 2.349 gives 2.34 and -2.341 gives -2.35.
        assertEquals(2.34, UtilSIM.redondeaNumero(2.349, 2), 0);
        assertEquals(-2.35, UtilSIM.redondeaNumero(-2.341, 2), 0);
        assertEquals(1, UtilSIM.getCheckBoxInt(true));
        assertEquals(0, UtilSIM.getCheckBoxInt(false));
        // Any nonzero int, here 2, reads as checked.
        assertTrue(UtilSIM.getCheckBoxValue(2));
        assertFalse(UtilSIM.getCheckBoxValue(0));
    }

    @Test
    public void dateConversions() {
        Calendar calendario = Calendar.getInstance();
        // clear() zeroes the time fields, so fecha is midnight on 29 Feb 2024 and equals the
        // parsed dates exactly.
        calendario.clear();
        calendario.set(2024, Calendar.FEBRUARY, 29);
        Date fecha = calendario.getTime();
        assertEquals(fecha, UtilSIM.getFechaDeCadena("20240229"));
        assertEquals(fecha, UtilSIM.getFechaDeCadenadd_MM_yyyy("29/02/2024"));
        assertEquals("29/02/2024", UtilSIM.getFechaCadenadd_MM_yyyy(20240229));
        assertEquals("29/02/24", UtilSIM.getFechaCadenadd_MM_yy(20240229));
        assertEquals(20240229, UtilSIM.getFechaInt_yyyyMMdd(fecha));
        assertEquals("29/02/2024", UtilSIM.getFechaCadenadd_MM_yyyy(fecha));
        assertEquals("2024/02/29", UtilSIM.getFechaCadenayyyy_MM_dd(fecha));
        // 15:30 on the same day truncates back to midnight.
        calendario.set(Calendar.HOUR_OF_DAY, 15);
        calendario.set(Calendar.MINUTE, 30);
        assertEquals(fecha, UtilSIM.truncate(calendario.getTime()));

        assertNull(UtilSIM.getFechaDeCadena(null));
        assertNull(UtilSIM.getFechaDeCadenadd_MM_yyyy("2024-02-29"));
        // An int that is not a full yyyyMMdd, here 2024, formats to an empty string.
        assertEquals("", UtilSIM.getFechaCadenadd_MM_yyyy(2024));
        assertEquals(0, UtilSIM.getFechaInt_yyyyMMdd(null));
    }

    @Test
    public void requiredTextShowsADialogWhenEmpty() {
        Activity actividad = Robolectric.setupActivity(Activity.class);
        EditText caja = new EditText(actividad);
        actividad.setContentView(caja);
        // Non-blank text passes and opens no dialog.
        assertTrue(UtilSIM.getDialogoObligatorio(actividad, caja, "Falta el nombre", "Ana"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Null does not count as a filled value.
        assertFalse(UtilSIM.esCadenaObligatoria(null));

        // Spaces count as empty, so the call returns false and shows the given message.
        assertFalse(UtilSIM.getDialogoObligatorio(actividad, caja, "Falta el nombre", "   "));
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Falta el nombre", shadowOf(dialogo).getMessage().toString());
        // Focus is cleared first, so the check after OK proves that OK hands focus back to the
        // box.
        caja.clearFocus();
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(caja.hasFocus());
    }

    @Test
    public void creaDialogoClosesOnOk() {
        // The test shows the dialog itself before reading its title and message.
        AlertDialog dialogo = UtilSIM.creaDialogo(Robolectric.setupActivity(Activity.class), "Error", "No se puede dividir entre cero.");
        dialogo.show();
        assertEquals("Error", shadowOf(dialogo).getTitle().toString());
        assertEquals("No se puede dividir entre cero.", shadowOf(dialogo).getMessage().toString());
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialogo.isShowing());
    }
}
