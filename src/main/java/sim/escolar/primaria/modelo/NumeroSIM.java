/*
 * Holds a number as one string per grid cell and rebuilds it by joining the cells from last to
 * first.
 */
package sim.escolar.primaria.modelo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NumeroSIM {

    public List<String> listaCuadros;

    public NumeroSIM(){
        listaCuadros = new ArrayList<String>();
    }

    public BigDecimal getNumero(){
        BigDecimal numero= BigDecimal.ZERO;
        String numeroString="";
        // Index 0 is the last digit: cells "3", "2", "1" join to "123", which
        // UtilSIM.getBigDecimal then converts.
        for(int i=listaCuadros.size()-1; i>=0; i--){
            numeroString=numeroString +listaCuadros.get(i);
        }
        numero = UtilSIM.getBigDecimal(numeroString);
        return numero;
    }

    public String getNumeroCadena(){
        String numeroString="";
        for(int i=listaCuadros.size()-1; i>=0; i--){
            numeroString=numeroString +listaCuadros.get(i);
        }
        return numeroString;
    }



}
