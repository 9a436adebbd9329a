/*
 * Serializable holder pairing an image resource id with a string through getters and setters; the
 * no-argument constructor leaves the id at 0 and the string null.
 */
package sim.escolar.primaria.lista;

import java.io.Serializable;

public class ImagenDatoSim implements Serializable {

    private String varCadena;
    private int  imagenRercurso;

    public ImagenDatoSim(int imagenRercurso, String varCadena) {
        this.imagenRercurso = imagenRercurso;
        this.varCadena = varCadena;
    }

    public ImagenDatoSim() {
    }

    public int getImagenRercurso() {
        return imagenRercurso;
    }

    public void setImagenRercurso(int imagenRercurso) {
        this.imagenRercurso = imagenRercurso;
    }

    public String getVarCadena() {
        return varCadena;
    }

    public void setVarCadena(String varCadena) {
        this.varCadena = varCadena;
    }
}
