/*
 * Each helper ends by running the main looper, so fragment commits and click work are done before
 * a test reads views. The drawer tap and the key presses go through the same paths a user's taps
 * take.
 */
package sim.escolar.primaria;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: opens a drawer entry in a new MenuLateral, presses the keypad and reads the grid.
 */
class Pantallas {

    /**
     * Idles once so the start screen is committed before the tap, then again so the chosen
     * fragment is in the content frame when returned.
     */
    static MenuLateral abre(int menuId) {
        MenuLateral menu = Robolectric.setupActivity(MenuLateral.class);
        ShadowLooper.idleMainLooper();
        NavigationView navView = menu.findViewById(R.id.navview);
        navView.getMenu().performIdentifierAction(menuId, 0);
        ShadowLooper.idleMainLooper();
        return menu;
    }

    static CalculadoraActivity pantalla(MenuLateral menu) {
        // The cast holds only for entries that show a calculator, such as the calculator and the
        // exercises.
        return (CalculadoraActivity) menu.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Digits, ". + - * / e(European division) < (Retroceso) C (Limpiar) =" as keys. */
    static void pulsa(CalculadoraActivity calc, String teclas) {
        for (char c : teclas.toCharArray()) {
            // Indexed by digit value: '7' - '0' = 7 picks btnSiete.
            View[] digitos = {calc.btnCero, calc.btnUno, calc.btnDos, calc.btnTres, calc.btnCuatro,
                    calc.btnCinco, calc.btnSeis, calc.btnSiete, calc.btnOcho, calc.btnNueve};
            // Any character not matched, = included, presses btnIgual.
            View boton = Character.isDigit(c) ? digitos[c - '0']
                    : c == '.' ? calc.btnPunto : c == '+' ? calc.btnSuma : c == '-' ? calc.btnResta
                    : c == '*' ? calc.btnMultiplicacion : c == '/' ? calc.btnDivision
                    : c == 'e' ? calc.btnDivisionEuropa : c == '<' ? calc.btnRetroceso
                    : c == 'C' ? calc.btnLimpiar : calc.btnIgual;
            boton.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** A grid row as its cells' texts, "_" for an empty cell, without the empty cells on the left. */
    static String fila(MenuLateral menu, int f) {
        TableRow fila = (TableRow) ((TableLayout) menu.findViewById(R.id.tablero)).getChildAt(f);
        StringBuilder texto = new StringBuilder();
        for (int c = 0; c < fila.getChildCount(); c++) {
            View celda = fila.getChildAt(c);
            // Cells that are not TextViews, such as result pickers, read as ?.
            String valor = celda instanceof TextView ? ((TextView) celda).getText().toString() : "?";
            texto.append(valor.isEmpty() ? "_" : valor);
        }
        // Cells "", "", "4", "" give __4_ and then 4_, because only the left run of _ is cut.
        return texto.toString().replaceFirst("^_+", "");
    }
}
