/*
 * Checks VisualizaView's list. Each row shows a title and a subtitle, and the starting position
 * gets the accent colour. Every tap reports its position and moves the highlight. A row that
 * scrolls back into view shows no stale highlight.
 */
package sim.escolar.primaria.lista;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sim.escolar.primaria.R;

@RunWith(RobolectricTestRunner.class)
public class VisualizaViewTest {

    /**
     * Row backgrounds are expected to be plain colour drawables; the cast fails otherwise.
     */
    private static int color(View fila) {
        return ((ColorDrawable) fila.getBackground()).getColor();
    }

    @Test
    public void listsItemsAndMovesTheHighlightOnTap() {
        Activity actividad = Robolectric.setupActivity(Activity.class);
        VisualizaView vista = new VisualizaView(actividad, null);
        actividad.setContentView(vista);
        final List<Integer> eventos = new ArrayList<>();
        List<Item> items = new ArrayList<>(Arrays.asList(new Item("Suma", "1 + 1"), new Item("Resta", "2 - 1"), new Item("Tabla", "7 x 1")));
        // 42 items, more than fit on screen, so scrolling has to reuse row views.
        for (int n = 2; n <= 40; n++) {
            items.add(new Item("Tabla", "7 x " + n));
        }
        // The third argument is the position highlighted at start, here Resta at 1; eventos
        // collects each position the listener gets.
        vista.setItems(items, eventos::add, 1, actividad);
        ShadowLooper.idleMainLooper();

        ListView lista = vista.getListView();
        assertEquals("Resta", ((TextView) lista.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("2 - 1", ((TextView) lista.getChildAt(1).findViewById(R.id.tvSubTitle)).getText().toString());
        int acento = actividad.getResources().getColor(R.color.colorAccent);
        assertEquals(acento, color(lista.getChildAt(1)));

        // Tapping 2 reports 2, clears row 1 and lights row 2; tapping 0 then clears row 2.
        toca(lista, 2);
        assertEquals(Arrays.asList(2), eventos);
        assertEquals(Color.TRANSPARENT, color(lista.getChildAt(1)));
        assertEquals(acento, color(lista.getChildAt(2)));
        toca(lista, 0);
        assertEquals(Color.TRANSPARENT, color(lista.getChildAt(2)));

        // Scrolled down, a tap highlights the tapped row; back at the top, rows 0 and 1 are clear.
        lista.setSelection(30);
        ShadowLooper.idleMainLooper();
        toca(lista, 32);
        assertEquals(Arrays.asList(2, 0, 32), eventos);
        assertEquals(acento, color(lista.getChildAt(32 - lista.getFirstVisiblePosition())));
        lista.setSelection(0);
        ShadowLooper.idleMainLooper();
        // Back at the top, rows 0 and 1 must both be clear, since only row 32 was highlighted
        // last.
        assertEquals(Color.TRANSPARENT, color(lista.getChildAt(0)));
        assertEquals(Color.TRANSPARENT, color(lista.getChildAt(1)));
    }

    private static void toca(ListView lista, int posicion) {
        // Converts the adapter position into a child index, since children hold only the visible
        // rows.
        lista.performItemClick(lista.getChildAt(posicion - lista.getFirstVisiblePosition()), posicion, posicion);
        ShadowLooper.idleMainLooper();
    }
}
