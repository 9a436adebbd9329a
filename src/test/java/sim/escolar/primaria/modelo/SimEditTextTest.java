/*
 * Checks SimEditText as a date field. A tap opens a date picker, and Aceptar writes dd/MM/yyyy
 * into the box and keeps yyyyMMdd. Cancelar leaves the box as it was.
 */
package sim.escolar.primaria.modelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SimEditTextTest {

    private static DatePickerDialog abre(SimEditText fecha) {
        // The tap is expected to open the picker, so the newest dialog is taken to be it.
        fecha.getEditText().performClick();
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void tapOpensPickerAndAceptarWritesTheDate() {
        SimEditText fecha = new SimEditText(Robolectric.setupActivity(Activity.class), null);
        // An empty box gives no date.
        assertNull(fecha.getFechayyyyMMdd());

        DatePickerDialog dialogo = abre(fecha);
        // Picker months count from 0, so 1 is February; the leap day checks both formats carry day
        // 29.
        dialogo.getDatePicker().updateDate(2024, 1, 29);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("29/02/2024", fecha.getEditText().getText().toString());
        assertEquals("20240229", fecha.getFechayyyyMMdd());

        dialogo = abre(fecha);
        // Reopening starts the picker on the date already in the box.
        assertEquals(2024, dialogo.getDatePicker().getYear());
        assertEquals(29, dialogo.getDatePicker().getDayOfMonth());
        dialogo.getDatePicker().updateDate(2020, 5, 1);
        // The picker was moved to another date, but Cancelar must discard it.
        dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialogo.isShowing());
        assertEquals("29/02/2024", fecha.getEditText().getText().toString());
    }
}
