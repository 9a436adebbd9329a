/*
 * Runs a touch calculator that writes numbers and their written-out working into a grid of text
 * cells, like arithmetic on squared paper. Every key press goes to onClick: digits and the
 * separator are drawn right-aligned in the current row, an operator key stores the finished number
 * in listaNumeros and moves to the next row, and equals dispatches to the sum/subtraction,
 * multiplication or one of two long-division layouts. Those routines share the position and
 * operand fields and write digits, signs, borders and CalculadoraCuadro entries into the grid.
 * limpiaCuadricula blanks the grid and resets that state.
 */
package sim.escolar.primaria;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import sim.escolar.primaria.modelo.CalculadoraCuadro;
import sim.escolar.primaria.modelo.FragmentoSIM;
import sim.escolar.primaria.modelo.NumeroSIM;
import sim.escolar.primaria.modelo.SpinnerSIM;
import sim.escolar.primaria.modelo.UtilSIM;

/**
 * Every keypad button is registered with this same listener, so onClick tells the buttons apart by
 * comparing the clicked view.
 */
public class CalculadoraActivity extends FragmentoSIM implements View.OnClickListener{

    /**
     * Values stored in tipoOperacion; 0 there means no operator has been pressed yet. Both
     * division codes share the same long-division arithmetic and differ only in layout.
     */
    public static final int tipoOperacionSuma = 1;
    public static final int tipoOperacionResta = 2;
    public static final int tipoOperacionDivision = 3;
    public static final int tipoOperacionMultiplicacion = 4;
    public static final int tipoOperacionDivisionEuropa = 5;

    /**
     * Grid of TableRows, each filled with TextView cells. Row index matches operand index (row 0
     * holds the first number, row 1 the second), and the working goes into the rows below.
     */
    private TableLayout tablero;

    protected LinearLayout panelPrincipal;
    private HorizontalScrollView scrollTableroHorizontal;
    private ScrollView scrollTablero;
    protected TableLayout tbTeclado;
    //panel de botones numericos
    protected ImageButton btnCero, btnUno, btnDos, btnTres, btnCuatro, btnCinco, btnSeis, btnSiete, btnOcho, btnNueve;
    //panel de botones operacionales
    protected ImageButton btnSuma, btnResta, btnDivision, btnMultiplicacion;
    protected ImageButton btnLimpiar, btnPunto, btnRetroceso, btnIgual, btnDivisionEuropa;

    /**
     * Cell sizes are computed from these starting counts, then onCreateView adds 4 to each, so the
     * grid is wider and taller than one screen and is reached by scrolling. creaFila can add rows
     * later, and totalFilas is then updated from the row count.
     */
    protected int totalFilas = 14;
    protected int totalColumnas = 14;
    protected int screen_height, screen_width;
    protected int anchoCelda, altoCelda;
    /**
     * Number of separators typed and not yet erased, across all operands. Equals clears
     * tipoOperacionConPunto when this is back to 0.
     */
    int cuentaPuntos;
    /**
     * posicionFila is the row being typed into. posicionColumna is the column of the leftmost cell
     * of the current number: it starts at totalColumnas for an empty row and drops by one per cell
     * placed, so posicionColumna - 1 is the free cell to its left.
     */
    private int posicionFila, posicionColumna;
    /**
     * Taken from the default locale's number format, so a period or a comma, depending on the
     * device.
     */
    private char separadorDecimal;
    /**
     * Right edge column of the division layout, set by creaCasita or creaCasitaEuropa.
     */
    public int totalColumnasCasita;

    /**
     * Operand texts saved by revisaPuntoDivision before they are scaled to integers. They are
     * written back as "dividend/divisor" under a decimal division.
     */
    private String dividendoConPuntoCadena, divisorConPuntoCadena;
    /**
     * Set once a separator is typed. It selects the decimal-aware paths of every operation.
     */
    private boolean tipoOperacionConPunto;
    /**
     * Number being typed. Its listaCuadros holds one string per cell with the rightmost cell
     * first, as setColocaNumero builds it.
     */
    private NumeroSIM posicionNumeroSIM;
    /**
     * Completed operands in the order entered. Subtraction, multiplication and division read
     * entries 0 and 1, while a sum adds all of them.
     */
    private List<NumeroSIM> listaNumeros;
    /**
     * One CalculadoraCuadro per result or working cell written; cleared by limpiaCuadricula.
     */
    protected List<CalculadoraCuadro> listaCuadroResultado;
    /**
     * operador1 turns true with the first digit of the first operand, and operador2 with the first
     * digit typed after an operator. Subtraction, multiplication and division need operador1 true
     * and operador2 false, and equals needs both true.
     */
    private boolean operador1, operador2;
    private int tipoOperacion;
    /**
     * Set after equals. From then on only btnLimpiar has any effect.
     */
    private boolean terminaOperacion;
    //==========================================================================
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {


        View rootView = inflater.inflate( R.layout.activity_calculadora, container, false );

        // Uses the full display size in pixels, not the fragment's own size.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);

        screen_height = outMetrics.heightPixels ;
        screen_width  = outMetrics.widthPixels ;

        posicionFila = 0;
        listaNumeros = new ArrayList<>();

        // Cells are sized for a 14 by 14 view: on a 1080 x 1920 screen a cell is 1080/14 = 77 px
        // wide and 1920/14/2 = 68 px high.
        anchoCelda = (int)(screen_width/(float)totalColumnas);
        altoCelda = (int)(screen_height/(float)totalFilas/2.0F);

        cuentaPuntos = 0;
        // From here on the grid has 18 rows and 18 columns, four more in each direction than fit
        // the screen.
        totalFilas = totalFilas + 4;
        totalColumnas = totalColumnas + 4;

        separadorDecimal  = ((DecimalFormat)DecimalFormat.getInstance()).getDecimalFormatSymbols().getDecimalSeparator();
        // Starting at totalColumnas makes the first digit land in the last column (17).
        posicionColumna = totalColumnas;
        tipoOperacionConPunto = false;
        posicionNumeroSIM = new NumeroSIM();
        operador1 = false;
        operador2 = false;
        tipoOperacion = 0;
        terminaOperacion = false;

        scrollTableroHorizontal = (HorizontalScrollView)rootView.findViewById(R.id.scrollTableroHorizontal);
        scrollTablero = (ScrollView)rootView.findViewById(R.id.scrollTablero);
        tablero = (TableLayout)rootView.findViewById(R.id.tablero);
        tbTeclado = (TableLayout)rootView.findViewById(R.id.tbTeclado);
        panelPrincipal = (LinearLayout)rootView.findViewById(R.id.panelPrincipal);
        //panel de botones numericos
        btnCero = (ImageButton) rootView.findViewById( R.id.btnCero );
        btnUno = (ImageButton) rootView.findViewById( R.id.btnUno );
        btnDos = (ImageButton) rootView.findViewById( R.id.btnDos );
        btnTres = (ImageButton) rootView.findViewById( R.id.btnTres );
        btnCuatro = (ImageButton) rootView.findViewById( R.id.btnCuatro );
        btnCinco = (ImageButton) rootView.findViewById( R.id.btnCinco );
        btnSeis = (ImageButton) rootView.findViewById( R.id.btnSeis );
        btnSiete = (ImageButton) rootView.findViewById( R.id.btnSiete );
        btnOcho = (ImageButton) rootView.findViewById( R.id.btnOcho );
        btnNueve = (ImageButton) rootView.findViewById( R.id.btnNueve );
        //panel de botones operacionales
        btnSuma = (ImageButton) rootView.findViewById( R.id.btnSuma );
        btnResta = (ImageButton) rootView.findViewById( R.id.btnResta );
        btnDivision = (ImageButton) rootView.findViewById( R.id.btnDivision );
        btnDivisionEuropa = (ImageButton) rootView.findViewById( R.id.btnDivisionEuropa );
        btnMultiplicacion = (ImageButton) rootView.findViewById( R.id.btnMultiplicacion );
        btnLimpiar = (ImageButton) rootView.findViewById( R.id.btnLimpiar );
        btnPunto = (ImageButton) rootView.findViewById( R.id.btnPunto );
        btnIgual = (ImageButton) rootView.findViewById( R.id.btnIgual );
        btnRetroceso = (ImageButton) rootView.findViewById( R.id.btnRetroceso );

        btnCero.setOnClickListener(this);
        btnUno.setOnClickListener(this);
        btnDos.setOnClickListener(this);
        btnTres.setOnClickListener(this);
        btnCuatro.setOnClickListener(this);
        btnCinco.setOnClickListener(this);
        btnSeis.setOnClickListener(this);
        btnSiete.setOnClickListener(this);
        btnOcho.setOnClickListener(this);
        btnNueve.setOnClickListener(this);

        btnSuma.setOnClickListener(this);
        btnResta.setOnClickListener(this);
        btnDivision.setOnClickListener(this);
        btnMultiplicacion.setOnClickListener(this);
        btnLimpiar.setOnClickListener(this);
        btnPunto.setOnClickListener(this);
        btnIgual.setOnClickListener(this);
        btnRetroceso.setOnClickListener(this);

        btnDivisionEuropa.setOnClickListener(this);

        listaCuadroResultado = new ArrayList<>();

        // Must run after the cell sizes and totalFilas/totalColumnas are final, because setTablero
        // builds the rows from them.
        setTablero();

        return rootView;
    }//fin onCreateView
    //==================================================================================
    protected void limpiaCuadricula(){
        // Blanks every cell, restores its background and centring, and undoes any spinner cells.
        // Rows added during an operation are kept, and only their cells are cleared.
        for (int filas = 0; filas < tablero.getChildCount(); filas++){
            TableRow filaActual = (TableRow) tablero.getChildAt(filas);
            filaActual.setBackgroundResource(android.R.color.transparent);
            for (int columnas = 0; columnas < filaActual.getChildCount(); columnas++){
                TextView elemento;
                if (filaActual.getChildAt(columnas) instanceof TextView) {
                    elemento = (TextView) filaActual.getChildAt(columnas);
                    elemento.setBackgroundResource(R.drawable.cuadrobc);
                } else {
                    // A child that is not a TextView is cast to SpinnerSIM and replaced, at the
                    // same index, by the TextView held in its cuadro field, so later code can
                    // again cast every cell to TextView.
                    SpinnerSIM elementoAux = (SpinnerSIM)filaActual.getChildAt(columnas);
                    elemento = elementoAux.cuadro;
                    filaActual.removeViewAt(columnas);
                    filaActual.addView(elemento, columnas);
                }
                elemento.setBackgroundResource(R.drawable.cuadrobc);
                elemento.setGravity(Gravity.CENTER);
                elemento.setText("");
                // The scroll reset is done once, on the first cell, rather than for every cell.
                if (filas == 0 && columnas == 0) {
                    scrollTablero.scrollTo(0, 0);
                    scrollTableroHorizontal.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollTableroHorizontal.fullScroll(View.FOCUS_RIGHT);
                        }
                    }, 10L);
                }
            }
        }
        // Resets the same state that onCreateView initialises, ready for a new operation.
        posicionFila = 0;
        listaNumeros = new ArrayList<>();
        listaCuadroResultado.clear();
        posicionColumna = totalColumnas;
        tipoOperacionConPunto = false;
        posicionNumeroSIM = new NumeroSIM();
        operador1 = false;
        operador2 = false;
        tipoOperacion = 0;
        terminaOperacion = false;
        cuentaPuntos = 0;
    }
    //==================================================================================
    protected void setTablero(){
        // Builds totalFilas rows of totalColumnas empty cells and fixes the grid's height at 60%
        // of the screen height.
        tablero.removeAllViews();
        for (int f = 1 ; f <= totalFilas; f++){
            creaFila();
        }
        tablero.getLayoutParams().height = (int)(screen_height * 0.6F);
        scrollTablero.scrollTo(0, 0);
        // Numbers are right-aligned, so the view is moved to its right edge. The scroll is posted
        // with a 10 ms delay so that it runs on a later pass of the UI thread, after the new rows
        // have been added.
        scrollTableroHorizontal.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollTableroHorizontal.fullScroll(View.FOCUS_RIGHT);
            }
        }, 10L);
    }
    //==================================================================================
    private void creaFila(){
        // Appends one row of totalColumnas empty cells sized anchoCelda by altoCelda. It is also
        // used to grow the grid when an operation needs more rows.
        TableRow fila = new TableRow(getContext());
        tablero.addView(fila);
        for (int c = 1; c <= totalColumnas; c++) {
            TextView celda = getTextView("", this.getContext(), anchoCelda, altoCelda);
            fila.addView(celda);
        }
    }
    //==================================================================================
    public static int[] getTamanoLetra(){
        // The four values are passed together as the preset auto-size text sizes, in points, for
        // API 26 and above.
        final int minimaEntera = 10;
        final int minimaDecimal = 12;
        final int maxima = 40;
        final int adicional = 100;
        return new int[] {minimaEntera, minimaDecimal, maxima, adicional};
    }
    //==================================================================================
    public static TextView getTextView(String texto, Context context, int ancho, int alto){
        // Shared factory for grid cells: bordered background, uniform auto-sizing text, bold
        // monospace font, centred.
        TextView celda = new TextView(context);
        celda.setText(texto);
        celda.setWidth(ancho);
        celda.setHeight(alto);
        celda.setBackgroundResource(R.drawable.cuadrobc);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(celda, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The preset sizes need API 26. Older devices keep the compat default auto-size settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            celda.setAutoSizeTextTypeUniformWithPresetSizes(getTamanoLetra(), TypedValue.COMPLEX_UNIT_PT);
        }
        celda.setTextSize(20);
        celda.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);

        celda.setGravity(Gravity.CENTER);
        return celda;
    }
    //==================================================================================
    private void setLimpiaFila(TableRow filaActual){
        // Only clears the text; backgrounds and gravity are left as they are.
        for (int j = 0; j < filaActual.getChildCount(); j++) {
            ((TextView) filaActual.getChildAt(j)).setText("");
        }
    }
    //==================================================================================
    private void setColocaNumero(TableRow filaActual, String parteNumero){
        // A number may use at most childCount - 1 cells (17 in an 18-column row), so column 0
        // stays empty. Further keys are ignored.
        if (posicionNumeroSIM.listaCuadros.size() >= filaActual.getChildCount() - 1 ){
            return;
        }
        // Redraws the whole number. The new part goes first in listaCuadros because that list
        // holds the rightmost cell first.
        setLimpiaFila(filaActual);
        List<String> listaNumeroAux = new ArrayList<>();
        if (parteNumero.length() > 0) {
            listaNumeroAux.add(parteNumero);
        }
        for (int i = 0; i < posicionNumeroSIM.listaCuadros.size(); i++){
            listaNumeroAux.add(posicionNumeroSIM.listaCuadros.get(i));
        }
        posicionNumeroSIM.listaCuadros = listaNumeroAux;
        // Writes from the last column leftwards. For "5" then "3", listaCuadros is ["3","5"], so
        // column 17 shows 3 and column 16 shows 5, which reads as 53.
        int columnas = (totalColumnas - 1);
        for (int i = 0; i < posicionNumeroSIM.listaCuadros.size(); i++) {
            ((TextView) filaActual.getChildAt(columnas)).setText(posicionNumeroSIM.listaCuadros.get(i) + "");
            columnas--;
        }
        // One more cell is in use. operacionRetroceso adds 2 before calling here with an empty
        // part, so a deletion moves the column one step right overall.
        posicionColumna--;
        // Only a real digit sets the operand flags. An empty redraw (from backspace) or the
        // separator does not.
        if (!parteNumero.equals(separadorDecimal + "") && ! parteNumero.equals("")){
            if (!operador1){
                operador1 = true;
            } else {
                if (!operador2 && tipoOperacion > 0){
                    operador2 = true;
                }
            }
        }
    }
    //==================================================================================
    @Override
    public void onClick( View view ) {
        // Each click reads the row being typed into and the empty cell just left of the current
        // number.
        TableRow filaActual = (TableRow) tablero.getChildAt(posicionFila);
        TextView celdaActual = (TextView) filaActual.getChildAt(posicionColumna - 1);
        // Each digit key passes that cell's text with the digit appended as the new part. Once
        // terminaOperacion is set, these keys do nothing.
        if (view.equals(btnCero) && !terminaOperacion) {
            setColocaNumero(filaActual, "" + celdaActual.getText().toString() + 0);
        } else if (view.equals(btnUno) && !terminaOperacion){
            setColocaNumero(filaActual, "" + celdaActual.getText().toString() + 1);
        } else if (view.equals(btnDos) && !terminaOperacion){
            setColocaNumero(filaActual, "" + celdaActual.getText().toString() + 2);
        } else if (view.equals(btnTres) && !terminaOperacion){
            setColocaNumero(filaActual, "" + celdaActual.getText().toString() + 3);
        } else if (view.equals(btnCuatro) && !terminaOperacion){
            setColocaNumero(filaActual, "" + celdaActual.getText().toString() + 4);
        } else if (view.equals(btnCinco) && !terminaOperacion){
            setColocaNumero(filaActual, "" + celdaActual.getText().toString() + 5);
        } else if (view.equals(btnSeis) && !terminaOperacion){
            setColocaNumero(filaActual, "" + celdaActual.getText().toString() + 6);
        } else if (view.equals(btnSiete) && !terminaOperacion){
            setColocaNumero(filaActual, "" + celdaActual.getText().toString() + 7);
        } else if (view.equals(btnOcho) && !terminaOperacion){
            setColocaNumero(filaActual, "" + celdaActual.getText().toString() + 8);
        } else if (view.equals(btnNueve) && !terminaOperacion){
            setColocaNumero(filaActual, "" + celdaActual.getText().toString() + 9);
        } else if (view.equals(btnPunto) && !terminaOperacion ){
            // A second separator in the same number is ignored. The count and the decimal flag
            // change only when one is actually added.
            if (!posicionNumeroSIM.getNumeroCadena().contains(separadorDecimal + "")) {
            cuentaPuntos ++;
            tipoOperacionConPunto = true;
                setColocaNumero(filaActual, "" + celdaActual.getText().toString() + separadorDecimal);
            }
        } else if (view.equals(btnRetroceso) && !terminaOperacion ){
            // Nothing happens on an empty number.
            if (posicionNumeroSIM.getNumeroCadena().length() > 0) {
                operacionRetroceso(filaActual);
            }
        } else if (view.equals(btnSuma) && !terminaOperacion) {
            // A number whose value is zero or less cannot be added, so the operator is not
            // accepted.
            if (posicionNumeroSIM.getNumero().doubleValue() <= 0){
                return;
            }
            // Trailing separator and fraction zeros are removed before the number is stored, for
            // example "2.50" becomes "2.5".
            quitarUltimoValorPunto(filaActual);
            posicionFila++;
            posicionColumna = totalColumnas;
            tipoOperacion = tipoOperacionSuma;
            listaNumeros.add(posicionNumeroSIM);
            posicionNumeroSIM = new NumeroSIM();
            // From the second addend on, the earlier rows are redrawn with padded fractions. The
            // total passed here is zero and the returned string is not used.
            if (listaNumeros.size() >= 2){
                getAlineaCamposVarios(listaNumeros, BigDecimal.ZERO);
            }
        } else if (view.equals(btnResta) && !terminaOperacion && operador1 && !operador2) {
            // Subtraction is accepted only after a first operand and before a second one, so there
            // is only one subtraction per operation.
            quitarUltimoValorPunto(filaActual);
            posicionFila++;
            posicionColumna = totalColumnas;
            tipoOperacion = tipoOperacionResta;
            listaNumeros.add(posicionNumeroSIM);
            posicionNumeroSIM = new NumeroSIM();
        } else if ((view.equals(btnDivision) || btnDivisionEuropa.equals(view) ) && !terminaOperacion && operador1 && !operador2) {
            quitarUltimoValorPunto(filaActual);
            // The first operand of a division or multiplication may use at most 8 cells (the
            // separator counts as one). Above that an error dialog is shown and the operator is
            // not stored, so the row can still be edited.
            if (posicionNumeroSIM.listaCuadros.size() > 8) {
                UtilSIM.creaDialogo(getActivity(),
                        getString(R.string.strError),
                        getString(R.string.strErrorDividendoLargo)).show();
                return;
            }
            posicionFila++;
            posicionColumna = totalColumnas;
            // Both division keys share this branch. Only the code stored in tipoOperacion differs.
            if (view.equals(btnDivision)){
                tipoOperacion = tipoOperacionDivision;
            } else {
                tipoOperacion = tipoOperacionDivisionEuropa;
            }
            listaNumeros.add(posicionNumeroSIM);
            posicionNumeroSIM = new NumeroSIM();
        } else if (view.equals(btnMultiplicacion) && !terminaOperacion && operador1 && !operador2) {
            quitarUltimoValorPunto(filaActual);
            if (posicionNumeroSIM.listaCuadros.size() > 8) {
                UtilSIM.creaDialogo(getActivity(),
                        getString(R.string.strError),
                        getString(R.string.strErrorMultiplicandoLargo)).show();
                return;
            }
            posicionFila++;
            posicionColumna = totalColumnas;
            tipoOperacion = tipoOperacionMultiplicacion;
            listaNumeros.add(posicionNumeroSIM);
            posicionNumeroSIM = new NumeroSIM();
        } else if (view.equals(btnIgual) && operador1 && operador2 && !terminaOperacion) {
            quitarUltimoValorPunto(filaActual);
            // If every separator typed was erased again, the operation is handled as an integer
            // one.
            if (cuentaPuntos == 0) {
                tipoOperacionConPunto = false;
            }
            if (tipoOperacion == tipoOperacionMultiplicacion){
                // Like the first operand, the multiplier is limited to 8 cells before anything is
                // computed.
                if (posicionNumeroSIM.listaCuadros.size() > 8) {
                    UtilSIM.creaDialogo(getActivity(),
                            getString(R.string.strError),
                            getString(R.string.strErrorMultiplicadorLargo)).show();
                    return;
                }
            }
            // The result row is the one after the last operand, and its right edge is column
            // totalColumnas - 1.
            posicionFila++;
            posicionColumna = totalColumnas;
            listaNumeros.add(posicionNumeroSIM);
            switch (tipoOperacion){
                case tipoOperacionResta:
                case tipoOperacionSuma:
                    realizaOperacionSumaOresta();
                break;
                case tipoOperacionDivision:
                    // creaCasita and creaCasitaEuropa must run before realizaOperacionDivision.
                    // They call revisaPuntoDivision, which rewrites both operands as the scaled
                    // integers the long division reads.
                    creaCasita();
                    realizaOperacionDivision();
                break;
                case tipoOperacionMultiplicacion:
                    realizaOperacionMultiplicacion();
                break;
                case tipoOperacionDivisionEuropa:
                    creaCasitaEuropa();
                    realizaOperacionDivision();
                    break;
            }
            // Set even when the division routine stops early on a zero divisor, so after equals
            // the user must clear the grid.
            terminaOperacion = true;
        } else if (view.equals(btnLimpiar)) {
            // Clearing is checked last and is the only key that works after equals.
            limpiaCuadricula();
        }
    }
    //==================================================================================
    private void operacionRetroceso(TableRow filaActual){
        // Removes the rightmost cell of the current number. If that cell is the separator, the
        // separator count is lowered first.
        if (esUltimoValorPunto()){
            cuentaPuntos--;
        }
        // Index 0 is the rightmost cell, the one typed last.
        posicionNumeroSIM.listaCuadros.remove(0);
        // The number is one cell shorter; setColocaNumero moves the column back one.
        posicionColumna += 2;
        setColocaNumero(filaActual, "");
    }
    //==================================================================================
    private void quitarUltimoValorPunto(TableRow filaActual){
        // Cleans the number's end before it is stored: a trailing separator is removed, then every
        // trailing fraction zero, then the separator again if nothing is left after it. Example:
        // "3.00" loses both zeros and then the point, leaving "3".
        if (esUltimoValorPunto()){
            operacionRetroceso(filaActual);
        }
        // Pattern.quote is needed because the separator may be ".", which split would otherwise
        // read as a regex wildcard.
        String[] partes = posicionNumeroSIM.getNumeroCadena().split(Pattern.quote(separadorDecimal + ""));
        if (partes.length > 1){
            // The fraction's trailing zeros are counted as text, as a float prints 0.0005 as 5.0E-4.
            String decimal = partes[1].replaceAll("0+$", "");
            // For fraction "2500" the stripped text is "25", so 4 - 2 = 2 cells are deleted.
            int totalBorrar = partes[1].length() - decimal.length();
            for (int k = 0; k < totalBorrar; k++) {
                operacionRetroceso(filaActual);
            }
            if (esUltimoValorPunto()){
                operacionRetroceso(filaActual);
            }
        }
    }
    //==================================================================================
    private boolean esUltimoValorPunto(){
        // True when getNumeroCadena is non-empty and ends with the separator.
        return (posicionNumeroSIM.getNumeroCadena().length() > 0 && posicionNumeroSIM.getNumeroCadena().charAt(posicionNumeroSIM.getNumeroCadena().length() - 1) == separadorDecimal);
    }
    //==================================================================================
    private void realizaOperacionSumaOresta(){
        // Adds all operands for a sum, or subtracts operand 1 from operand 0, then writes the
        // result right-aligned in the result row. Each result cell is underlined and recorded, and
        // the operator sign goes in the row above, just left of the result.
        BigDecimal resultado = BigDecimal.ZERO;
       int columnas = posicionColumna;
        BigDecimal operando1, operando2;
        operando1 = listaNumeros.get(0).getNumero();
        operando2 = listaNumeros.get(1).getNumero();
        switch (tipoOperacion) {
            case tipoOperacionSuma:
                for (NumeroSIM numero : listaNumeros) {
                    resultado = resultado.add(numero.getNumero());
                }
                break;
            case tipoOperacionResta:
                resultado = operando1.subtract(operando2);
                break;
        }
        // Without decimals the result is floored to 2 places and ".00" is dropped; with a period
        // separator, 12 + 30 gives "42.00" and then "42". A negative difference keeps its "-",
        // which then takes a cell of its own.
        String resultadoCadena = resultado.setScale(2, RoundingMode.FLOOR).toString();
        String cadena;
        if (!tipoOperacionConPunto) {
            cadena = resultadoCadena.replace(separadorDecimal + "00", "");
        } else {
            if (tipoOperacion == tipoOperacionSuma) {
                // With decimals, both helpers pad the operand rows to the same number of fraction
                // digits and return the result at that scale, so separators line up in one column.
                cadena = getAlineaCamposVarios(listaNumeros, resultado);
            } else {
                cadena = getAlineaCamposDecimalTotal(resultado);
            }
        }
        // posicionFila already points to the row after the last operand, where the result goes.
        TableRow filaActual = (TableRow) tablero.getChildAt(posicionFila);
        int columna = columnas - 1;
        for (int i = cadena.length() - 1; i >= 0; i--) {
            TextView celda = (TextView) filaActual.getChildAt(columna);
            celda.setText(cadena.charAt(i) + "");
            celda.setBackgroundResource(R.drawable.borderc_linea_operacion);
            CalculadoraCuadro cuadro = new CalculadoraCuadro(celda, filaActual, columna, getContext(), tipoOperacion, true);
            listaCuadroResultado.add(cuadro);
            columna--;
        }
        // The sign goes one column left of the result's first character, in the last operand's
        // row. It is skipped if that column would be negative.
        if (columna >= 0) {
            TableRow filaOperador = (TableRow) tablero.getChildAt(posicionFila - 1);
            TextView celda = (TextView) filaOperador.getChildAt(columna);
            switch (tipoOperacion) {
                case tipoOperacionSuma:
                    celda.setText("+");
                    break;
                case tipoOperacionResta:
                    celda.setText("-");
                    break;
                case tipoOperacionDivision:
                case tipoOperacionDivisionEuropa:
                    celda.setText("/");
                    break;
                case tipoOperacionMultiplicacion:
                    celda.setText("*");
                    break;
            }
        }
    }
    //==================================================================================
    private void realizaOperacionMultiplicacion(){
        // Computes the product and draws the schoolbook working: one partial product per digit of
        // the multiplier, each shifted one column further left, then the final product under them.
        BigDecimal resultado = BigDecimal.ZERO;
        int columnas = posicionColumna;
        BigDecimal operando1, operando2;
        operando1 = listaNumeros.get(0).getNumero();
        operando2 = listaNumeros.get(1).getNumero();
        String operando1Cadena = listaNumeros.get(0).getNumeroCadena();
        String operando2Cadena = listaNumeros.get(1).getNumeroCadena();

        resultado = operando1.multiply(operando2);
        TableRow filaActual, filaOperador;
        TextView celda;
        int j;
        //coloca signo de multiplicacion
        filaOperador = (TableRow)tablero.getChildAt(1);
        j = (totalColumnas - (operando2Cadena.length() + 1));
        if (j >= 0) {
            ((TextView) filaOperador.getChildAt(j)).setText("*");
        }
        String resultadoAux;
        // The product keeps as many fraction digits as the operands' scales add up to. For 1.5 x
        // 2.25 that is 1 + 2 = 3, so 3.375 stays "3.375".
        if (tipoOperacionConPunto){
            int decimales = 0;
            for (int i = 0; i < listaNumeros.size(); i++) {
                if (listaNumeros.get(i).getNumeroCadena().contains(separadorDecimal + "")) {
                    decimales = decimales + listaNumeros.get(i).getNumero().scale();
                }
            }
            String[] parte = resultado.toString().split(Pattern.quote(separadorDecimal+""));
            resultadoAux = parte[0];
            if (parte.length > 1){
                resultadoAux = resultadoAux + "." + parte[1].substring(0, decimales);
            }
        } else {
            // Integer case: the product is floored to scale 0.
            resultadoAux = resultado.setScale(0,RoundingMode.FLOOR).toString().replace(separadorDecimal + "00", "");
        }
        // Goes through the multiplier's characters from the right. The separator is skipped, and
        // columnas is lowered only after a digit, so the shift counts digits, not cells.
        for (int i = operando2Cadena.length() - 1; i >= 0; i--){
            if (operando2Cadena.charAt(i) != separadorDecimal) {
                filaActual = (TableRow) tablero.getChildAt(posicionFila);
                // Each partial product is that digit times the whole multiplicand read as an
                // integer without its separator. For 1.5 x 2.25 the partial products are 5x15 =
                // 75, 2x15 = 30 and 2x15 = 30.
                String resultadoParcial = "" + UtilSIM.getBigDecimal("" + operando2Cadena.charAt(i)).intValue() * UtilSIM.getBigDecimal(operando1Cadena.replace(separadorDecimal + "", "")).longValue();
                j = resultadoParcial.length() - 1;
                int columna = columnas - 1;
                while (j >= 0){
                    celda = (TextView) filaActual.getChildAt(columna);
                    // Only the first partial product is underlined and gets the "+" sign in the
                    // cell left of it.
                    if (i ==  operando2Cadena.length() - 1){
                        celda.setBackgroundResource(R.drawable.borderc_linea_operacion);
                        TextView celdaSigno = (TextView) filaActual.getChildAt(posicionColumna - (resultadoParcial.length() + 1));
                        celdaSigno.setText("+");
                        celdaSigno.setBackgroundResource(R.drawable.borderc_linea_operacion);
                    }
                    celda.setText(resultadoParcial.charAt(j) + "");
                    // Tells each CalculadoraCuadro whether its cell belongs to the first
                    // partial-product row.
                    boolean primeraFila = i == operando2Cadena.length() - 1;
                    CalculadoraCuadro cuadro = new CalculadoraCuadro(celda, filaActual, columna, getContext(), tipoOperacion, primeraFila);
                    listaCuadroResultado.add(cuadro);
                    columna--;
                    j--;
                }
                posicionFila++;
                // The grid grows by two rows whenever the next row would pass its end, so there is
                // always a row for the next partial product or the final product.
                if ((posicionFila + 1) > totalFilas){
                    for (int f = 0; f < 2; f++) {
                        creaFila();
                    }
                    totalFilas = tablero.getChildCount();
                }
                columnas--;
            }
        }//fn for
        // The final product starts at the last column.
        filaActual = (TableRow) tablero.getChildAt(posicionFila);
        j =  posicionColumna - 1;
        for (int i = resultadoAux.length() - 1; i >= 0; i--) {
            // A separator shares the cell to its right instead of taking a column. For "3.375" the
            // cell at column 15 shows ".3", which keeps the digits under the partial products 75,
            // 30 and 30 (in columns 14 to 17).
            if (resultadoAux.charAt(i) == separadorDecimal){
                celda = (TextView) filaActual.getChildAt(j + 1);
                celda.setText(resultadoAux.charAt(i) + celda.getText().toString());
            } else {
                celda = (TextView) filaActual.getChildAt(j);
                celda.setBackgroundResource(R.drawable.borderc_linea_operacion);
                celda.setText(resultadoAux.charAt(i) + "");
                CalculadoraCuadro cuadro = new CalculadoraCuadro(celda, filaActual, j, getContext(), tipoOperacion, true);
                listaCuadroResultado.add(cuadro);
                j--;
            }
        }
    }
    //==================================================================================
    private void creaCasita(){
        // Scales the operands first, then draws the divisor, a bar and the dividend in row 1, with
        // the dividend's last digit in column 15, and clears rows 0 and 1 for the quotient.
        // Example for 156 / 4: the dividend fills columns 13 to 15 and the 4 is in column 12.
        revisaPuntoDivision();
        TableRow fila0 = (TableRow) tablero.getChildAt(0);
        TableRow fila1 = (TableRow) tablero.getChildAt(1);
        setLimpiaFila(fila0);
        setLimpiaFila(fila1);
        String numero1 = listaNumeros.get(0).getNumeroCadena();
        String numeroConCasita = listaNumeros.get(1).getNumeroCadena() + "|" + numero1;
        // Two columns are left free to the right of the dividend.
        totalColumnasCasita = (totalColumnas - 3) ;
        int columna = totalColumnasCasita;
        int i = numeroConCasita.length() - 1, k = 0;
        while (i >= 0){
            TextView celda = (TextView) fila1.getChildAt(columna);
            // The first numero1.length() characters from the right (the dividend) are drawn with
            // the operation line.
            if (k < numero1.length() && numeroConCasita.charAt(i) != '|'){
                celda.setBackgroundResource(R.drawable.borderc_linea_operacion);
            }
            // The bar takes no cell of its own. It becomes a side border on the dividend's
            // leftmost digit, one column to the right, and the divisor continues in the current
            // column.
            if (numeroConCasita.charAt(i) == '|'){
                celda = (TextView) fila1.getChildAt(columna+1);
                celda.setBackgroundResource(R.drawable.borderc_linea_izquierda_lateral);
            } else if (numeroConCasita.charAt(i) == separadorDecimal) {
                celda = (TextView) fila1.getChildAt(columna + 1);
                celda.setText(numeroConCasita.charAt(i) + celda.getText().toString());
            } else {
                celda.setText(numeroConCasita.charAt(i) + "");
                columna--;
            }
            i--;
            k++;
        }
    }
    //==================================================================================
    private void realizaOperacionDivision(){
        // Runs the digit-by-digit long division on the separator-free texts, which the layout
        // method has already scaled to integers when decimals were used. It then hands the
        // quotient digits, the partial dividends and their positions to the matching layout
        // method.
        String dividendoCadena = listaNumeros.get(0).getNumeroCadena();
        String divisorCadena = listaNumeros.get(1).getNumeroCadena();
        dividendoCadena = dividendoCadena.replace(separadorDecimal + "", "");
        divisorCadena = divisorCadena.replace(separadorDecimal + "", "");

        BigDecimal dividendoNumero = listaNumeros.get(0).getNumero();
        BigDecimal divisorNumero = listaNumeros.get(1).getNumero();

        // On a zero divisor only an error dialog is shown. Nothing is written into the grid.
        if (divisorNumero.doubleValue() == 0d){
            UtilSIM.creaDialogo(getActivity(),
                    getString(R.string.strError),
                    getString(R.string.strErrorDivisionCero)).show();
            return;
        }

        // This BigDecimal quotient is used only to find where a separator would go in the shown
        // quotient. The digits come from the loop below.
        BigDecimal resultado = dividendoNumero.divide(divisorNumero, RoundingMode.FLOOR);
        String cadenaResultado;
        if (tipoOperacionConPunto) {
            cadenaResultado = resultado.setScale(2, RoundingMode.FLOOR).toString();
        } else {
            cadenaResultado = resultado.setScale(0, RoundingMode.FLOOR).toString();
        }

        String numeroAux1 = "", numeroAux2 = "", posicionCociente = "", posicionAux = "";
        int posicionLinea = 0;
        //-----------------
        for (int i = 0 ; i< dividendoCadena.length(); i++){
            // Brings down the next digit. numeroAux1 keeps growing while the divisor doesn't fit
            // into it.
            numeroAux1 = numeroAux1 + dividendoCadena.charAt(i);
            int cociente = UtilSIM.getIntCadena(numeroAux1)/UtilSIM.getIntCadena(divisorCadena);
            int residuo = UtilSIM.getIntCadena(numeroAux1)%UtilSIM.getIntCadena(divisorCadena);
            // A zero quotient digit is written only after the quotient has started, so there are
            // no leading zeros.
            if (cociente == 0){
                if (posicionCociente.length() > 0) {
                    posicionCociente = posicionCociente + "0";
                }
            } else {
                // Records the partial dividend and the index of the digit that completed it, each
                // followed by "|", and goes on with the remainder. For 156 / 4: "15" at index 1
                // gives quotient 3, remainder 3. Then "36" at index 2 gives 9, remainder 0, so
                // numeroAux2 = "15|36|0", posicionAux = "1|2|2" and the quotient is "39".
                numeroAux2 = numeroAux2 + numeroAux1 + "|";
                posicionAux = posicionAux + i + "|";
                numeroAux1 = "" + residuo;
                if (posicionLinea == 0){
                    posicionLinea = i + 1;
                }
                posicionCociente = posicionCociente + cociente;
            }
        }//fin for
        // The final remainder is paired with the last digit's index, so both lists end up the same
        // length.
        posicionAux = posicionAux + (dividendoCadena.length() - 1);
        numeroAux2 = numeroAux2 + numeroAux1;
        if (tipoOperacion == tipoOperacionDivision){
            setColocaResultadoDivisionA(posicionCociente, numeroAux2, posicionLinea, posicionAux, cadenaResultado);
        } else {
            setColocaResultadoDivisionEuropa(posicionCociente, numeroAux2, posicionLinea, posicionAux, cadenaResultado);
        }
    }
    //==================================================================================
    private void setColocaResultadoDivisionA(String cociente, String resultadoParcial, int posicionInicio, String posicionAux, String cadenaFinal){
        // Writes the quotient in row 0 above the dividend. Each later partial dividend and the
        // final remainder go in the rows below, right-aligned under the dividend digit that
        // completed them.
        TableRow fila0  = (TableRow) tablero.getChildAt( 0);
        String dividendo = listaNumeros.get(0).getNumeroCadena().replace(separadorDecimal + "", "");
        // The dividend's first digit is in column totalColumnasCasita + 1 - length, and the
        // quotient starts above the digit that gave its first non-zero quotient digit. For 156 /
        // 4: 16 - 4 + 2 = 14, so "39" sits above "56".
        int colCociente = (totalColumnasCasita + 1) - (dividendo.length() + 1) + posicionInicio;
        int posicionDecimal = -1;
        String[] parteFinal;
        // posicionDecimal is the length of the integer part of the BigDecimal quotient. A
        // separator is added after the quotient digit at that position, unless it is the last
        // quotient digit.
        if (tipoOperacionConPunto){
            parteFinal = cadenaFinal.split(Pattern.quote(separadorDecimal + ""));
            if (parteFinal.length > 1){
                posicionDecimal = parteFinal[0].length();
            }
        }
        for (int i = 0; i < cociente.length(); i++){
            TextView celdaCociente = (TextView)fila0.getChildAt(colCociente);
            if (tipoOperacionConPunto){
                if (i == posicionDecimal - 1){
                    if (i != cociente.length() - 1) {
                        celdaCociente.setText(cociente.charAt(i) + "" + separadorDecimal);
                    } else {
                        celdaCociente.setText(cociente.charAt(i) + "");
                    }
                } else {
                    celdaCociente.setText(cociente.charAt(i) + "");                }
            } else {
                celdaCociente.setText(cociente.charAt(i) + "");
            }
            CalculadoraCuadro cuadro = new CalculadoraCuadro(celdaCociente, fila0, colCociente, getContext(), tipoOperacionDivision, true);
            listaCuadroResultado.add(cuadro);
            colCociente++;
        }
        String[] resultadoParcialVector = resultadoParcial.split(Pattern.quote("|"));
        String[] posicionVector = posicionAux.split(Pattern.quote("|"));
        TableRow filaActual;
        int filaMultiplicando = 2;
        // Index 0 is skipped because the first partial dividend is already visible in the dividend
        // row.
        for (int f = 1; f < resultadoParcialVector.length; f++){
            // Right edge under the dividend digit at the recorded index. For 156 / 4, "36" (index
            // 2) ends in column 15, and the remainder "0" goes in the row below.
            int columna = (totalColumnasCasita - (((dividendo.length() - UtilSIM.getIntCadena(posicionVector[f])) - 1)));
            filaActual = (TableRow)tablero.getChildAt(filaMultiplicando);
            String numeroActual = resultadoParcialVector[f];
            for (int i = numeroActual.length() - 1; i >= 0; i--) {
                TextView celda = (TextView) filaActual.getChildAt(columna);
                // getChildAt returns null for a column outside the row, and the layout then stops.
                if (celda == null) {
                    return;
                }
                celda.setText(numeroActual.charAt(i) + "");
                CalculadoraCuadro cuadro = new CalculadoraCuadro(celda, filaActual, columna, getContext(), tipoOperacion, false);
                listaCuadroResultado.add(cuadro);
                columna--;
            }//fin for
            filaMultiplicando++;
        }//fin for
        // Integer divisions end here. Decimal ones also show the operands as typed, below the
        // working.
        if (!tipoOperacionConPunto){
            return;
        }
        // Three extra rows make sure the row at filaMultiplicando + 2 exists.
        creaFila();
        creaFila();
        creaFila();

        filaActual = (TableRow) tablero.getChildAt(filaMultiplicando + 2);
        // Uses the texts saved before scaling, so the original decimal operands are shown, with
        // each separator put in front of its neighbouring cell as above.
        String dividendoSeparado = dividendoConPuntoCadena + "/" + divisorConPuntoCadena;
        int columna = totalColumnasCasita;
        for (int i = dividendoSeparado.length() - 1; i >= 0; i--) {
            TextView celda = (TextView) filaActual.getChildAt(columna);
            if (celda == null) {
                return;
            }
            if (dividendoSeparado.charAt(i) == separadorDecimal){
                celda = (TextView) filaActual.getChildAt(columna + 1);
                celda.setText(dividendoSeparado.charAt(i) + celda.getText().toString());
            } else {
                celda.setText(dividendoSeparado.charAt(i) + "");
                columna--;
            }
        }
    }
    //==================================================================================
    private void quitaDecimalCeroDerecha(boolean aceptaDividendo, boolean aceptaDivisor){
        // Removes trailing fraction zeros: "2.50" becomes "2.5", and "2.00" becomes "2" because no
        // fraction digit is left. Only operands containing the separator are touched.
        String numero1Cadena = listaNumeros.get(0).getNumeroCadena();
        String numero2Cadena = listaNumeros.get(1).getNumeroCadena();
        String[] partesDividendo = numero1Cadena.split(Pattern.quote(separadorDecimal + ""));
        String[] partesdivisor = numero2Cadena.split(Pattern.quote(separadorDecimal + ""));
        if (aceptaDividendo) {
            if (partesDividendo.length > 1) {
                String decimal = partesDividendo[1].replaceAll("0+$", "");
                String dividendoSimplifica = partesDividendo[0];
                if (decimal.length() > 0) {
                    dividendoSimplifica = dividendoSimplifica + separadorDecimal + decimal;
                }
                // listaCuadros is rebuilt from the simplified text, rightmost character first, the
                // order setColocaNumero uses.
                listaNumeros.get(0).listaCuadros.clear();
                for (int k = dividendoSimplifica.length() - 1; k >= 0; k--) {
                    listaNumeros.get(0).listaCuadros.add(dividendoSimplifica.charAt(k) + "");
                }
            }
        }
        if (aceptaDivisor) {
            if (partesdivisor.length > 1) {
                String decimal = partesdivisor[1].replaceAll("0+$", "");
                String divisorSimplifica = partesdivisor[0];
                if (decimal.length() > 0) {
                    divisorSimplifica = divisorSimplifica + separadorDecimal + decimal;
                }
                listaNumeros.get(1).listaCuadros.clear();
                for (int k = divisorSimplifica.length() - 1; k >= 0; k--) {
                    listaNumeros.get(1).listaCuadros.add(divisorSimplifica.charAt(k) + "");
                }
            }
        }
    }
    //==================================================================================
    private void revisaPuntoDivision(){
        // For a decimal division, both operands are multiplied by the same power of ten so that
        // neither keeps a fraction, and their cells are rewritten as integers. The quotient is
        // unchanged. Example: 1.5 / 0.25 has at most 2 fraction digits, so it becomes 150 / 25.
        // Trailing fraction zeros are removed first so they don't increase the power.
        if (tipoOperacionConPunto) {
            dividendoConPuntoCadena = listaNumeros.get(0).getNumeroCadena();
            divisorConPuntoCadena = listaNumeros.get(1).getNumeroCadena();
            quitaDecimalCeroDerecha(true, true);
            String[] partesDividendo = listaNumeros.get(0).getNumeroCadena().split(Pattern.quote(separadorDecimal + ""));
            String[] partesdivisor = listaNumeros.get(1).getNumeroCadena().split(Pattern.quote(separadorDecimal + ""));
            int decimales = 0;
            if (partesdivisor.length > 1) {
                decimales = partesdivisor[1].length();
            }
            if (partesDividendo.length > 1) {
                if (partesDividendo[1].length() > decimales) {
                    decimales = partesDividendo[1].length();
                }
            }
            // Nothing is rewritten if no fraction digits are left after the zeros were removed.
            if (decimales > 0) {
                String diezMultiplica = "1";
                for (int i = 0; i < decimales; i++) {
                    diezMultiplica = diezMultiplica + "0";
                }
                // 10 to the power decimales, built as text ("1" followed by decimales zeros) and
                // parsed as an int.
                int numeroMultiplica = UtilSIM.getIntCadena(diezMultiplica);
                BigDecimal dividendoDecimal = listaNumeros.get(0).getNumero();
                BigDecimal divisorDecimal = listaNumeros.get(1).getNumero();
                dividendoDecimal = dividendoDecimal.multiply(BigDecimal.valueOf(numeroMultiplica));
                divisorDecimal = divisorDecimal.multiply(BigDecimal.valueOf(numeroMultiplica));
                // After the multiplication no fraction is left, so flooring to scale 0 only drops
                // the ".0…" part of the text.
                String dividendoCadena = dividendoDecimal.setScale(0, RoundingMode.FLOOR).toString();
                String divisorCadena = divisorDecimal.setScale(0, RoundingMode.FLOOR).toString();
                listaNumeros.get(0).listaCuadros.clear();
                listaNumeros.get(1).listaCuadros.clear();
                for (int k = dividendoCadena.length() - 1; k >= 0; k--) {
                    listaNumeros.get(0).listaCuadros.add(dividendoCadena.charAt(k) + "");
                }
                for (int k = divisorCadena.length() - 1; k >= 0; k--) {
                    listaNumeros.get(1).listaCuadros.add(divisorCadena.charAt(k) + "");
                }
            }
        }
    }
    //==================================================================================
    private void creaCasitaEuropa(){
        // Draws the other division layout in row 1: dividend, bar and divisor, with the divisor
        // ending at totalColumnasCasita. The divisor is underlined and the quotient goes under it,
        // in row 2. For 156 / 4 the dividend fills columns 11 to 13 and the 4 is in column 14.
        revisaPuntoDivision();
        TableRow fila0 = (TableRow) tablero.getChildAt(0);
        TableRow fila1 = (TableRow) tablero.getChildAt(1);
        setLimpiaFila(fila0);
        setLimpiaFila(fila1);
        String numero1 = listaNumeros.get(0).getNumeroCadena();
        String numero2 = listaNumeros.get(1).getNumeroCadena();
        String numeroConCasita = numero1 + "|" + numero2;
        // A divisor two or more digits longer than the dividend still ends in the last column.
        totalColumnasCasita = Math.min(totalColumnas - 1, (totalColumnas - ((numero1.length() - numero2.length())+2 ))) ;
        int columna = totalColumnasCasita;
        boolean primeraFila = true;
        int i = numeroConCasita.length() - 1;

       int k = 0;
        while (i >= 0){
            TextView celda = (TextView) fila1.getChildAt(columna);
            // The divisor is drawn first (reading from the right) and gets the bottom line and
            // right alignment, at most over as many cells as the dividend has characters.
            if (k < numero1.length() && primeraFila && numeroConCasita.charAt(i) != '|'){
                celda.setBackgroundResource(R.drawable.borderc_linea_abajo);
                celda.setGravity(Gravity.CENTER | Gravity.RIGHT);
            }
            // The bar puts a side border on the divisor's leftmost cell and ends the underlined
            // part.
            if (numeroConCasita.charAt(i) == '|'){
                celda = (TextView) fila1.getChildAt(columna +1);
                celda.setBackgroundResource(R.drawable.borderc_linea_derecha_lateral);
                primeraFila = false;
            } else if (numeroConCasita.charAt(i) == separadorDecimal) {
                celda = (TextView) fila1.getChildAt(columna + 1);
                celda.setText(numeroConCasita.charAt(i) + celda.getText().toString());
            } else {
                celda.setText(numeroConCasita.charAt(i) + "");
                columna--;
            }
            i--;
            k++;
        }//fn while
    }
    //==================================================================================
    private void setColocaResultadoDivisionEuropa(String cociente, String resultadoParcial, int posicionInicio,  String posicionAux, String cadenaFinal){

        // Writes the quotient in row 2 from the divisor's column rightwards, extends the line
        // under the divisor over the whole quotient, and places partial dividends under the
        // dividend, which ends divisor.length() columns left of totalColumnasCasita.
        TableRow fila2  = (TableRow) tablero.getChildAt( 2);
        String dividendo = listaNumeros.get(0).getNumeroCadena();
        String divisor = listaNumeros.get(1).getNumeroCadena();
        dividendo = dividendo.replace(separadorDecimal + "", "");
        divisor = divisor.replace(separadorDecimal + "", "");

        // creaCasitaEuropa set totalColumnasCasita, so the quotient starts under the divisor's last
        // digit and runs right: for 156 | 4, "3" is at column 14 and "9" at 15.
        int colCociente = totalColumnasCasita;
        int posicionDecimal = -1;
        String[] parteFinal;
        if (tipoOperacionConPunto){
            parteFinal = cadenaFinal.split(Pattern.quote(separadorDecimal + ""));
            if (parteFinal.length > 1){
                posicionDecimal = parteFinal[0].length();
            }
        }

        for (int i = 0; i < cociente.length(); i++) {
            TextView celdaCociente = (TextView)fila2.getChildAt(colCociente);
            // When the quotient digit carries a separator, the cell gets the text but no
            // CalculadoraCuadro.
            if (tipoOperacionConPunto && i == posicionDecimal - 1){
                if (i != cociente.length() - 1) {
                    celdaCociente.setText(cociente.charAt(i) + "" + separadorDecimal);
                } else {
                    celdaCociente.setText(cociente.charAt(i) + "");
                }
            } else {
                celdaCociente.setText(cociente.charAt(i) + "");
                CalculadoraCuadro cuadro = new CalculadoraCuadro(celdaCociente, fila2, colCociente, getContext(), tipoOperacionDivisionEuropa, true);
                listaCuadroResultado.add(cuadro);
            }
            celdaCociente.setGravity(Gravity.RIGHT);
            // The first quotient column is already underlined as part of the divisor. Later
            // columns get the bottom line here.
            TableRow fila1 = (TableRow) tablero.getChildAt(1);
            TextView celdaSubPrimera = (TextView)fila1.getChildAt(colCociente);
            if (i != 0) {
                celdaSubPrimera.setBackgroundResource(R.drawable.borderc_linea_abajo);
            }
            colCociente++;
        }//fin for
        String[] resultadoParcialVector = resultadoParcial.split(Pattern.quote("|"));
        String[] posicionVector = posicionAux.split(Pattern.quote("|"));
        TableRow filaActual;
        int filaMultiplicando = 2;
        for (int f = 1; f < resultadoParcialVector.length; f++){
            // The dividend's last digit is divisor.length() columns left of totalColumnasCasita.
            // For 156 / 4: 14 - ((3 - 2) + 1 - 1) = 13, so "36" ends under the 6 in row 2 and the
            // remainder "0" is in row 3.
            int columna = (totalColumnasCasita - ((dividendo.length() - UtilSIM.getIntCadena(posicionVector[f])) + divisor.length() - 1));
            filaActual = (TableRow)tablero.getChildAt(filaMultiplicando);
            String numeroActual = resultadoParcialVector[f];
            for (int i = numeroActual.length() - 1; i >= 0; i--) {
                TextView celda = (TextView) filaActual.getChildAt(columna);
                if (celda == null) {
                    return;
                }
                celda.setText(numeroActual.charAt(i) + "");
                CalculadoraCuadro cuadro = new CalculadoraCuadro(celda, filaActual, columna, getContext(), tipoOperacion, false);
                listaCuadroResultado.add(cuadro);
                columna--;
            }//fin for
            filaMultiplicando++;
        }//fin for
        // As in the other layout, only decimal divisions add the original operands below the
        // working.
        if (!tipoOperacionConPunto){
            return ;
        }
        creaFila();
        creaFila();
        creaFila();

        filaActual = (TableRow) tablero.getChildAt(filaMultiplicando + 2);
        String dividendoSeparado = dividendoConPuntoCadena + "/" + divisorConPuntoCadena;
        int columna = totalColumnasCasita;
        for (int i = dividendoSeparado.length() - 1; i >= 0; i--) {
            TextView celda = (TextView) filaActual.getChildAt(columna);
            if (celda == null) {
                return;
            }
            if (dividendoSeparado.charAt(i) == separadorDecimal) {
                celda = (TextView) filaActual.getChildAt(columna + 1);
                celda.setText(dividendoSeparado.charAt(i) + celda.getText().toString());
            } else {
                celda.setText(dividendoSeparado.charAt(i) + "");
                columna--;
            }
        }
    }
    //==================================================================================
    private String getAlineaCamposDecimalTotal(BigDecimal totalSuma){
        // Used for subtraction with decimals. It pads both operands' fractions with zeros to the
        // longer length, redraws rows 0 and 1 right-aligned, and returns the difference at that
        // scale. For 5.5 - 2.25: rows become "5.50" and "2.25", and the result is "3.25", each
        // four cells wide.
        String numero1Cadena = listaNumeros.get(0).getNumeroCadena();
        String numero2Cadena = listaNumeros.get(1).getNumeroCadena();
        String[] partesNumero1 = numero1Cadena.split(Pattern.quote(separadorDecimal + ""));
        String[] partesNumero2 = numero2Cadena.split(Pattern.quote(separadorDecimal + ""));
        String decimal1 = "";
        String decimal2 = "";
        if (partesNumero1.length > 1) {
            decimal1 = partesNumero1[1];
        }
        if (partesNumero2.length > 1) {
            decimal2 = partesNumero2[1];
        }
        int decimales = 0;
        if (decimal1.length() > decimal2.length()){
            decimales = decimal1.length();
        } else {
            decimales = decimal2.length();
        }
        TableRow fila0 = (TableRow) tablero.getChildAt(0);
        TableRow fila1 = (TableRow) tablero.getChildAt(1);
        setLimpiaFila(fila0);
        setLimpiaFila(fila1);
        int columnas = totalColumnas;
        // Only the shorter fraction is padded. An operand with no fraction gets the separator plus
        // zeros, for example "5" becomes "5.00".
        if (decimal1.length() < decimales){
            for (int k = decimales - decimal1.length(); k > 0; k-- )
            {
                decimal1 = decimal1 + "0";
            }
        }
        if (decimal2.length() < decimales){
            for (int k = decimales - decimal2.length(); k > 0; k-- )
            {
                decimal2 = decimal2 + "0";
            }
        }
        numero1Cadena = partesNumero1[0] + separadorDecimal + decimal1;
        numero2Cadena = partesNumero2[0] + separadorDecimal + decimal2;

        TextView celda;
        // posicionColumna was reset to totalColumnas at equals, so both rows end in the last
        // column, as the result does. Here separators take a cell of their own.
        int columna = posicionColumna - 1;
        for (int i = numero1Cadena.length() - 1; i >= 0; i--) {
            celda = (TextView) fila0.getChildAt(columna);
            celda.setText("" + (numero1Cadena.charAt(i)));
            columna--;
        }
        columna = posicionColumna - 1;
        for (int i = numero2Cadena.length() - 1; i >= 0; i--) {
            celda = (TextView) fila1.getChildAt(columna);
            celda.setText("" + (numero2Cadena.charAt(i)));
            columna--;
        }
        // Flooring to the common scale makes the result as long as the padded operands, so its
        // separator lines up with theirs.
        String cadena = totalSuma.setScale(decimales, RoundingMode.FLOOR).toString();
        return cadena;
    }
    //==================================================================================
    private String getAlineaCamposVarios(List<NumeroSIM> listaNumeros, BigDecimal totalSuma){
        // Sum version of the padding. It returns an empty string when no separator is in use.
        // Otherwise it pads every operand's fraction to the longest one, redraws row k for operand
        // k, and returns the total at that scale. Example: 1.5 + 2.25 + 3 draws "1.50", "2.25" and
        // "3.00", and returns "6.75".
        if (!tipoOperacionConPunto || cuentaPuntos == 0) {
            return "";
        }
        int numeroDecimales = 0;
        // < Numero > < Posicion de 0 a 1 > = son 2 posiciones
        String[][] numero = new String[listaNumeros.size()][];
        // Holds each operand's fraction digits, or an empty string when it has none.
        String[] decimales = new String[listaNumeros.size()];
        for (int i = 0; i < listaNumeros.size(); i++){
            numero[i] = listaNumeros.get(i).getNumeroCadena().split(Pattern.quote(separadorDecimal + ""));
        }
        for (int i = 0; i < listaNumeros.size(); i++){
            if (numero[i].length > 1){
                decimales[i] = numero[i][1];
                if (decimales[i].length() > numeroDecimales){
                    numeroDecimales = decimales[i].length();
                }
            } else {
                decimales[i] = "";
            }
        }

        // Only the earlier rows are cleared. The last operand's row is redrawn with text at least
        // as long as before, so no old cell is left showing.
        for (int i = 0; i < listaNumeros.size() - 1; i++) {
            setLimpiaFila( (TableRow) tablero.getChildAt(i));
        }

        //completar decimales faltantes
        for (int i = 0; i < decimales.length; i++){
            if (decimales[i].length() < numeroDecimales){
                for (int k = numeroDecimales - decimales[i].length(); k > 0; k-- ){
                    decimales[i] = decimales[i] + "0";
                }
            }
        }
        String[] numeroCompleta = new String[listaNumeros.size()];
        //arma cada numero con sus decimales completos
        for (int k = 0; k < numero.length; k++){
            // Each operand is rebuilt as integer part, separator and padded fraction, even if it
            // had no separator before.
            numeroCompleta[k] = numero[k][0] + separadorDecimal + decimales[k];
        }

        int columna;
        TableRow fila1 = null;
        // Row k belongs to operand k because each operator key moved down exactly one row.
        for (int k = numeroCompleta.length - 1 ; k >= 0; k--){
            fila1 = (TableRow)  tablero.getChildAt(k);
            columna = posicionColumna - 1;
            for (int i = numeroCompleta[k].length() - 1; i>= 0 ; i--) {
                ((TextView) fila1.getChildAt(columna)).setText(numeroCompleta[k].charAt(i) + "");
                columna--;
            }
        }
        // With a zero total (as passed while operands are still being entered) this is just zeros
        // at the common scale. The caller then ignores it.
        String cadena = totalSuma.setScale(numeroDecimales, RoundingMode.FLOOR).toString();
        return cadena;
    }
    //==================================================================================
}
