/*
 * Base screen fragment that MenuLateral gives its fragment manager, action bar and a container id
 * through Inicio; cambiaPantallaDireccion is an empty hook for subclasses.
 */
package sim.escolar.primaria.modelo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;

public class FragmentoSIM extends Fragment {

    protected int fragmentActual;
    protected FragmentManager fManager;
    protected ActionBar barraAccion;

    public void Inicio(FragmentManager _fManager, ActionBar _accion, int _fragmentActual){
        fManager = _fManager;
        fragmentActual = _fragmentActual;
        barraAccion = _accion;
    }

    public void cambiaPantallaDireccion(){

    }
}
