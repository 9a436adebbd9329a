/*
 * Runs one exercise end to end. After = the result cells turn into pickers. Picked digits are
 * marked on the next =. Limpiar clears the static flag and the board, so a new sum starts fresh.
 */
package sim.escolar.primaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import sim.escolar.primaria.modelo.CalculadoraCuadro;

@RunWith(RobolectricTestRunner.class)
public class EjerciciosActivityTest {

    /**
     * Gives the drawable id the picker background was built from, so marking can be compared with
     * resource ids.
     */
    private static int fondo(CalculadoraCuadro cuadro) {
        return shadowOf(cuadro.spinnerSIM.getBackground()).getCreatedFromResId();
    }

    @Test
    public void resultCellsBecomePickersAndAreChecked() {
        MenuLateral menu = Pantallas.abre(R.id.menu_ejercicios);
        CalculadoraActivity calc = Pantallas.pantalla(menu);
        // 12 + 34 = 46, so two result cells become pickers, which fila reads as ?.
        Pantallas.pulsa(calc, "12+34=");
        assertTrue(EjerciciosActivity.iniciaCalculadora);
        assertEquals("+34", Pantallas.fila(menu, 1));
        assertEquals("??", Pantallas.fila(menu, 2));
        CalculadoraCuadro unidades = calc.listaCuadroResultado.get(0);
        CalculadoraCuadro decenas = calc.listaCuadroResultado.get(1);
        // Choices: blank, 0-9, the point and the minus sign, so the digit d is at d + 1.
        unidades.cuadroSpinner.setSelection(7);
        decenas.cuadroSpinner.setSelection(5);
        // Runs pending selection work so the chosen view is laid out before its width and text are
        // read.
        ShadowLooper.idleMainLooper();
        TextView elegido = (TextView) unidades.cuadroSpinner.getSelectedView();
        assertTrue(elegido.getWidth() > 0);
        assertEquals("6", elegido.getText().toString());
        Pantallas.pulsa(calc, "=");
        assertEquals(R.drawable.borderc_ejercicio, fondo(unidades));
        assertEquals(R.drawable.borderc_ejercicio, fondo(decenas));

        // Index 3 is digit 2, a wrong tens digit. The 9 is ignored while pickers are up, and =
        // then gives only the tens cell the error border.
        decenas.cuadroSpinner.setSelection(3);
        ShadowLooper.idleMainLooper();
        Pantallas.pulsa(calc, "9=");
        assertEquals(R.drawable.borderc_ejercicio, fondo(unidades));
        assertEquals(R.drawable.border_celda_error_total, fondo(decenas));
        assertEquals("2", decenas.cuadroSpinner.getSelectedItem());

        // Limpiar clears the flag and the result row; 5 + 4 then needs a single picker.
        Pantallas.pulsa(calc, "C");
        assertFalse(EjerciciosActivity.iniciaCalculadora);
        assertEquals("", Pantallas.fila(menu, 2));
        Pantallas.pulsa(calc, "5+4=");
        assertEquals("?", Pantallas.fila(menu, 2));
    }
}
