/*
 * Checks MenuLateral's drawer. The app starts on the home fragment. Each entry puts its screen in
 * the content frame and sets the action bar title. Salir finishes the activity and exits with
 * status 0.
 */
package sim.escolar.primaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MenuLateralTest {

    @Test
    public void startsOnHome() {
        MenuLateral menu = Robolectric.setupActivity(MenuLateral.class);
        // Lets the posted fragment transaction run before the content frame is read.
        ShadowLooper.idleMainLooper();
        Fragment actual = menu.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(actual instanceof HomeActivity);
        assertEquals("Inicio", menu.getSupportActionBar().getTitle());
    }

    @Test
    public void drawerEntriesShowTheirScreens() {
        // The three arrays are parallel: entry i must show screen i under title i.
        int[] entradas = {R.id.menu_calculadora, R.id.menu_ejercicios, R.id.menu_tablas, R.id.menu_acercade};
        Class<?>[] pantallas = {CalculadoraActivity.class, EjerciciosActivity.class, TablasActivity.class, AcercaDeAboutActivity.class};
        String[] titulos = {"Calculadora", "Ejercicios", "Tablas de multiplicar", "Acerca de"};
        MenuLateral menu = Robolectric.setupActivity(MenuLateral.class);
        NavigationView navView = menu.findViewById(R.id.navview);
        for (int i = 0; i < entradas.length; i++) {
            // All entries are tapped on the same activity, so each one must replace the screen
            // before it.
            navView.getMenu().performIdentifierAction(entradas[i], 0);
            ShadowLooper.idleMainLooper();
            Fragment actual = menu.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertEquals(pantallas[i], actual.getClass());
            assertEquals(titulos[i], menu.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void salirFinishesAndEndsTheProcess() {
        MenuLateral menu = Robolectric.setupActivity(MenuLateral.class);
        NavigationView navView = menu.findViewById(R.id.navview);
        final int[] estado = {-1};
        // Permits everything but turns System.exit into an exception after recording the status,
        // so the JVM running the tests keeps going.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permiso) {
            }

            @Override
            public void checkExit(int status) {
                estado[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            navView.getMenu().performIdentifierAction(R.id.menu_salir, 0);
        } catch (SecurityException e) {
            // System.exit was reached.
        } finally {
            // Removed in finally so later tests run without it, even if the tap throws something
            // else.
            System.setSecurityManager(null);
        }
        assertTrue(menu.isFinishing());
        // Stays -1 if exit was never reached.
        assertEquals(0, estado[0]);
    }
}
