/*
 * Saves one serializable object to a data.dat file inside a given directory and reads it back with
 * Java serialization. Both static methods lock on the class, so no two of these calls overlap;
 * failures are printed and swallowed.
 */
package sim.escolar.primaria.modelo;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class GestionaConfiguracion {

    public static synchronized void escribir(Object dato,String rutaDetalle) {
        try {
            File rutaLinux = new File(rutaDetalle);
            if(!rutaLinux.isDirectory()){
                // mkdir creates only the last folder, so the parent must already exist.
                rutaLinux.mkdir();
            }
            // One fixed file name per directory, so each write replaces the previous object.
            String rutatmp = rutaDetalle + File.separatorChar + "data.dat"  ;
            FileOutputStream fout = new FileOutputStream(rutatmp);
            ObjectOutputStream oos = new ObjectOutputStream(fout);
            oos.writeObject(dato);
            oos.flush();
            fout.flush();
            oos.close();
            fout.close();
        } catch (Exception e) {
            System.out.println("***Error licencia out***");
        }
    }

    public static String getRutaArchivo(Context context){
        String rutaDetalle =context.getExternalFilesDir(null) + "/config" ;
        return rutaDetalle;
    }

    public static synchronized Object leer(String rutaDetalle) {
        Object value=null;
        try {
            String rutatmp =rutaDetalle + File.separatorChar + "data.dat" ;
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(rutatmp));

            value = in.readObject();
            in.close();
        } catch (Exception e) {
            System.out.println("***Error licencia in***");
        }
        // Null when the file is missing or cannot be read; callers cast it and must check for
        // null.
        return value;
    }


}
