/*
 * Drives the calculator the way a user would: keys go in as strings through Pantallas, and the
 * board rows come back as text. Each assertion pins the layout drawn for an operation, an error or
 * an editing key.
 */
package sim.escolar.primaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalculadoraActivityTest {

    private MenuLateral menu;
    private CalculadoraActivity calc;

    @Before
    public void abreCalculadora() {
        menu = Pantallas.abre(R.id.menu_calculadora);
        calc = Pantallas.pantalla(menu);
    }

    private String fila(int f) {
        return Pantallas.fila(menu, f);
    }

    private void otra(String teclas) {
        // The leading Limpiar lets several cases share one test without rows left over from the
        // case before.
        Pantallas.pulsa(calc, "C" + teclas);
    }

    @Test
    public void suma() {
        otra("15+27=");
        assertEquals("15", fila(0));
        assertEquals("+27", fila(1));
        assertEquals("42", fila(2));
        otra("1.5+2.25=");
        // Decimal operands are padded to two decimals, so 1.5 shows as 1.50.
        assertEquals("1.50", fila(0));
        assertEquals("+2.25", fila(1));
        assertEquals("3.75", fila(2));
        // With three operands, the sum drops to row 3.
        otra("1+2+3=");
        assertEquals("+3", fila(2));
        assertEquals("6", fila(3));
    }

    @Test
    public void resta() {
        otra("5-3=");
        assertEquals("-3", fila(1));
        assertEquals("2", fila(2));
        otra("3-5=");
        assertEquals("-2", fila(2));
    }

    @Test
    public void multiplicacion() {
        otra("123*45=");
        assertEquals("*45", fila(1));
        // Partial products are 123 x 5 = 615 and 123 x 4 = 492. The second is shifted one column
        // left, which leaves the empty cell shown as _. Then 615 + 4920 = 5535.
        assertEquals("+615", fila(2));
        assertEquals("492_", fila(3));
        assertEquals("5535", fila(4));
    }

    @Test
    public void division() {
        otra("156/4=");
        // Trailing _ are empty cells to the right of the digits. 156 / 4 = 39, and the remainder 0
        // is in row 3.
        assertEquals("39__", fila(0));
        assertEquals("4156__", fila(1));
        assertEquals("36__", fila(2));
        assertEquals("0__", fila(3));
        otra("1.5/0.25=");
        assertEquals("6__", fila(0));
        assertEquals("1.5/0.25__", fila(5));
        otra("0.0005/0.0001=");
        assertEquals("5__", fila(0));
    }

    @Test
    public void divisionEuropa() {
        otra("156e4=");
        assertEquals("", fila(0));
        assertEquals("1564___", fila(1));
        assertEquals("3639__", fila(2));
        assertEquals("0____", fila(3));
        otra("5e123=");
        assertEquals("5123", fila(1));
    }

    private String mensaje() {
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogo.isShowing());
        dialogo.dismiss();
        return shadowOf(dialogo).getMessage().toString();
    }

    @Test
    public void errores() {
        otra("5/0=");
        // Division by zero shows the message and draws no quotient.
        assertEquals(menu.getString(R.string.strErrorDivisionCero), mensaje());
        assertEquals("", fila(0));
        // Long dividends and multiplicands are refused as soon as the operator key is pressed; a
        // long multiplier is refused only on =.
        otra("123456789/");
        assertEquals(menu.getString(R.string.strErrorDividendoLargo), mensaje());
        otra("123456789*");
        assertEquals(menu.getString(R.string.strErrorMultiplicandoLargo), mensaje());
        otra("12*123456789=");
        assertEquals(menu.getString(R.string.strErrorMultiplicadorLargo), mensaje());
        assertEquals("", fila(2));
    }

    @Test
    public void teclasDeEdicion() {
        // Extra points are ignored, so 1..2. keeps only the first.
        otra("1..2.");
        assertEquals("1.2", fila(0));
        otra("12345<<<<<1234");
        assertEquals("1234", fila(0));
        // 12, one backspace, then 3 gives 13; 13 + 4 = 17.
        otra("12<3+4=");
        assertEquals("13", fila(0));
        assertEquals("17", fila(2));
        // Limpiar alone empties the rows and the result cells, and the next sum still works.
        otra("");
        for (int f = 0; f < 3; f++) {
            assertEquals("", fila(f));
        }
        assertTrue(calc.listaCuadroResultado.isEmpty());
        otra("7+1=");
        assertEquals("8", fila(2));
    }
}
