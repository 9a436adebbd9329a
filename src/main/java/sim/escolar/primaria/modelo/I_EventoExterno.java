/*
 * Callback that VisualizaView calls with the position of a tapped row.
 */
package sim.escolar.primaria.modelo;

public interface I_EventoExterno {


     void ejecutaEvento(int posicion);

}
