/*
 * Shows the about screen by inflating one layout; it holds no state or logic.
 */
package sim.escolar.primaria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import sim.escolar.primaria.modelo.FragmentoSIM;

/**
 * The about screen: the app's name and version.
 */
public class AcercaDeAboutActivity extends FragmentoSIM {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False: the fragment manager attaches the returned view to the container.
        return inflater.inflate(R.layout.activity_acerca_de, container, false);
    }
}
