package sim.escolar.primaria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The calculator as an exercise: after "=" every result cell becomes a picker, and the next "="
 * marks the cells picked wrong. Limpiar starts a new exercise.
 */
public class EjerciciosActivity extends CalculadoraActivity {

    /**
     * True while an exercise's pickers are on the board, so that "=" checks instead of
     * calculating.
     */
    public static boolean iniciaCalculadora = false;
    private List<ValorCasillaOperacion> listaValores = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new screen starts with an empty board.
        iniciaCalculadora = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // While the pickers are on the board, "=" checks them and Limpiar starts over; the other
        // keys are ignored, as after "=" on the calculator.
        if (iniciaCalculadora) {
            if (view.equals(btnIgual)) {
                for (int i = 0; i < listaCuadroResultado.size(); i++) {
                    listaCuadroResultado.get(i).cambiaElemento(anchoCelda, altoCelda, listaValores.get(i), true);
                }
            } else if (view.equals(btnLimpiar)) {
                limpiaCuadricula();
                iniciaCalculadora = false;
            }
            return;
        }
        super.onClick(view);
        if (view.equals(btnIgual) && !listaCuadroResultado.isEmpty()) {
            listaValores.clear();
            for (int i = 0; i < listaCuadroResultado.size(); i++) {
                ValorCasillaOperacion valor = new ValorCasillaOperacion(i, 0);
                listaValores.add(valor);
                listaCuadroResultado.get(i).cambiaElemento(anchoCelda, altoCelda, valor, false);
            }
            iniciaCalculadora = true;
        }
    }
}
