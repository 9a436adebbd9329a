/*
 * Checks the multiplication table screen: choosing a table in the spinner refills the layout with
 * its ten rows.
 */
package sim.escolar.primaria;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TablasActivityTest {

    /**
     * Joins the row's cell texts with one space between each pair and none after the last.
     */
    private static String fila(TableLayout tablas, int f) {
        TableRow fila = (TableRow) tablas.getChildAt(f);
        StringBuilder texto = new StringBuilder();
        for (int c = 0; c < fila.getChildCount(); c++) {
            texto.append(((TextView) fila.getChildAt(c)).getText()).append(c < fila.getChildCount() - 1 ? " " : "");
        }
        return texto.toString();
    }

    @Test
    public void showsTheChosenTable() {
        MenuLateral menu = Pantallas.abre(R.id.menu_tablas);
        Spinner spTipoTabla = menu.findViewById(R.id.spTipoTabla);
        TableLayout tablas = menu.findViewById(R.id.tablas);
        // Position 6 is the table of 7, so tables count from 1 at position 0; position 2 later
        // gives the table of 3.
        spTipoTabla.setSelection(6);
        // Runs the selection listener so the rows exist before they are read.
        ShadowLooper.idleMainLooper();
        assertEquals("Tabla del 7", spTipoTabla.getSelectedItem());
        assertEquals(10, tablas.getChildCount());
        assertEquals("7 x 1 = 7", fila(tablas, 0));
        assertEquals("7 x 10 = 70", fila(tablas, 9));
        spTipoTabla.setSelection(2);
        ShadowLooper.idleMainLooper();
        assertEquals(10, tablas.getChildCount());
        assertEquals("3 x 4 = 12", fila(tablas, 3));
    }
}
