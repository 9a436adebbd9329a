package sim.escolar.primaria.lista;

/**
 * One row of ItemAdapter: a title and a line of text under it.
 */
public class Item {

    private String title;
    private String texto;

    public Item(String title, String texto) {
        this.title = title;
        this.texto = texto;
    }

    public String getTitle() {
        return title;
    }

    public String getTexto() {
        return texto;
    }
}
