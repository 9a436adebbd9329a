/*
 * Contract for turning an object into ContentValues and building objects from a database Cursor.
 */
package sim.escolar.primaria.modelo;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.List;

public interface InterfaceObjetoSim {

    ContentValues getMapperContentValues();
    List<Object> getListaObjetoSIM(Cursor cursor);

}
