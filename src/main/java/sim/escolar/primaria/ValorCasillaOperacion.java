/*
 * Serializable saved state of one operation cell: its grid position, the chosen spinner index, and
 * whether that choice matched, the last two being updated by CalculadoraCuadro.
 */
package sim.escolar.primaria;

import java.io.Serializable;

public class ValorCasillaOperacion implements Serializable {

    public int posicionCuadricula;
    public int indexValorSpinner;
    public boolean casillaCorrecta;

    public ValorCasillaOperacion(int posicionCuadricula, int indexValorSpinner) {
        this.posicionCuadricula = posicionCuadricula;
        this.indexValorSpinner = indexValorSpinner;
        this.casillaCorrecta = false;
    }


}
