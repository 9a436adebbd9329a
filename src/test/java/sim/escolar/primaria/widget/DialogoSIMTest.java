/*
 * Checks that show(title) opens DialogoSIM with that title, sized to fill the window in both
 * directions, and that Cancelar closes it.
 */
package sim.escolar.primaria.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sim.escolar.primaria.R;

@RunWith(RobolectricTestRunner.class)
public class DialogoSIMTest {

    @Test
    public void showsTitleFullScreenAndCancelCloses() {
        DialogoSIM dialogo = new DialogoSIM(Robolectric.setupActivity(Activity.class));
        dialogo.show("Tabla del 7");
        assertTrue(dialogo.isShowing());
        assertEquals("Tabla del 7", ((TextView) dialogo.findViewById(R.id.lbTitulo)).getText().toString());
        // Width and height are read from the window attributes after show, when the dialog is on
        // screen.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialogo.getWindow().getAttributes().width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialogo.getWindow().getAttributes().height);
        // btnCancelar is read as a field, so it has to stay visible to this package.
        dialogo.btnCancelar.performClick();
        assertFalse(dialogo.isShowing());
    }
}
