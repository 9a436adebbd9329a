/*
 * Checks that GestionaConfiguracion keeps one object per file and reads back the last one written,
 * whatever its type. A file that was never written reads as null.
 */
package sim.escolar.primaria.modelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import sim.escolar.primaria.ValorCasillaOperacion;
import sim.escolar.primaria.lista.ImagenDatoSim;

@RunWith(RobolectricTestRunner.class)
public class GestionaConfiguracionTest {

    @Test
    public void writesAndReadsBackTheLastObject() {
        Context context = RuntimeEnvironment.getApplication();
        String ruta = GestionaConfiguracion.getRutaArchivo(context);
        // Nothing has been written yet under this test app's path, so the read is null.
        assertNull(GestionaConfiguracion.leer(ruta));

        GestionaConfiguracion.escribir(new ImagenDatoSim(7, "siete"), ruta);
        ImagenDatoSim imagen = (ImagenDatoSim) GestionaConfiguracion.leer(ruta);
        assertEquals(7, imagen.getImagenRercurso());
        assertEquals("siete", imagen.getVarCadena());

        ValorCasillaOperacion valor = new ValorCasillaOperacion(3, 5);
        valor.casillaCorrecta = true;
        // The second write replaces the first, so the read is cast to the new type and all three
        // fields must survive.
        GestionaConfiguracion.escribir(valor, ruta);
        ValorCasillaOperacion leido = (ValorCasillaOperacion) GestionaConfiguracion.leer(ruta);
        assertEquals(3, leido.posicionCuadricula);
        assertEquals(5, leido.indexValorSpinner);
        assertEquals(true, leido.casillaCorrecta);
    }

    @Test
    public void writeFailsQuietlyWhenParentIsMissing() {
        // The folder falta is never created, so the write cannot open the file. No exception
        // reaches the test, and the read still gives null.
        String ruta = new File(RuntimeEnvironment.getApplication().getCacheDir(), "falta/config").getPath();
        GestionaConfiguracion.escribir("dato", ruta);
        assertNull(GestionaConfiguracion.leer(ruta));
    }
}
