package sim.escolar.primaria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import sim.escolar.primaria.modelo.FragmentoSIM;

/**
 * The home screen shown at start: the app's name and what it offers.
 */
public class HomeActivity extends FragmentoSIM {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_home, container, false);
    }
}
