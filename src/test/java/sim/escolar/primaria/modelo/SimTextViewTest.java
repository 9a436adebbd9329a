/*
 * Checks the styling the one-argument constructor gives: a border drawable, the dark primary text
 * colour, bold type and centred text.
 */
package sim.escolar.primaria.modelo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sim.escolar.primaria.R;

@RunWith(RobolectricTestRunner.class)
public class SimTextViewTest {

    @Test
    public void isBorderedDarkBoldAndCentred() {
        Activity actividad = Robolectric.setupActivity(Activity.class);
        SimTextView texto = new SimTextView(actividad);
        // The background is compared by the drawable id it was loaded from, not by its pixels.
        assertEquals(R.drawable.borderbc, shadowOf(texto.getBackground()).getCreatedFromResId());
        assertEquals(actividad.getResources().getColor(R.color.colorPrimaryDark), texto.getCurrentTextColor());
        assertEquals(Typeface.BOLD, texto.getTypeface().getStyle());
        assertEquals(View.TEXT_ALIGNMENT_CENTER, texto.getTextAlignment());
    }
}
