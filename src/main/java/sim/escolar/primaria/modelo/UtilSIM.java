/*
 * Static helpers that convert between strings, numbers, dates and checkbox ints, and build simple
 * alert dialogs. Most conversions catch parse errors and return a fallback instead of throwing:
 * zero, -1, null or the empty string, depending on the method. Callers therefore need to test for
 * these values. The date helpers build a new SimpleDateFormat on each call from the public pattern
 * fields, so reassigning a pattern changes every helper that uses it. The class also holds static
 * mutable fields that any code in the process shares.
 */
package sim.escolar.primaria.modelo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UtilSIM {
    /**
     * Static, so the process has a single copy of each value; no method in this class reads or
     * writes them.
     */
    public static String rutaImagen;
    public static int itemSeleccionado = 0;
    /**
     * These patterns are public and not final, and each date helper rebuilds its formatter from
     * them on every call.
     */
    public static String formatoyyyyMMdd = "yyyyMMdd";
    public static String formatodd_MM_yy = "dd/MM/yy";
    public static String formatodd_MM_yyyy = "dd/MM/yyyy";
    public static String formatoyyyy_MM_dd = "yyyy/MM/dd";
    public static boolean editaUsuario = false;
    public static boolean borroArchivosTemporales = false;

    public static BigDecimal getBigDecimal(double valor) {
        BigDecimal resultado = BigDecimal.ZERO;
        try {
            // valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than its
            // binary expansion. NaN or infinity throw NumberFormatException, which leaves ZERO.
            resultado = BigDecimal.valueOf(valor);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return resultado;
    }

    public static BigDecimal getBigDecimal(String cadena) {
        BigDecimal resultado = BigDecimal.ZERO;
        try {
            // The text is parsed as a double first, so "12.50" gives 12.5 with scale 1, and "abc"
            // gives ZERO.
            resultado = getBigDecimal(Double.valueOf(cadena).doubleValue());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return resultado;
    }

    public static Date getFechaDeCadena(String fecha) {
        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over into
        // the next month or year instead of failing. Any exception, including one from a null
        // argument, gives null.
        SimpleDateFormat formatter = new SimpleDateFormat(formatoyyyyMMdd);
        Date resultado = null;
        try {
            resultado = formatter.parse(fecha);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultado;
    }

    public static Date getFechaDeCadenadd_MM_yyyy(String fecha) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatodd_MM_yyyy);
        Date resultado = null;
        try {
            resultado = formatter.parse(fecha);
        } catch (ParseException pEx) {
            pEx.printStackTrace();
        }
        return resultado;
    }

    public static boolean borraArchivo(String nombreArchivo) {
        boolean resultado = false;
        File archivoBorrar = new File(nombreArchivo);
        if (archivoBorrar.exists()) {
            // true means the path existed when it was checked; false means there was nothing to
            // delete.
            archivoBorrar.delete();
            resultado = true;
        }
        return resultado;
    }

    public static int getIntCadena(String cadena) {
        int resultado = -1;
        try {
            // parseInt also rejects null, surrounding spaces and decimals such as "3.0"; each of
            // these gives -1.
            resultado = Integer.parseInt(cadena);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return resultado;
    }

    public static float getFloatCadena(String cadena) {
        float resultado = 0.00f;
        try {
            // Only a dot is accepted as the decimal point, so "3,5" fails and gives 0.0.
            resultado = Float.parseFloat(cadena);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return resultado;
    }

    public static String getFechaCadenadd_MM_yyyy(int fechaInt) {
        String resultado = "";
        SimpleDateFormat formatter = new SimpleDateFormat(formatoyyyyMMdd);
        SimpleDateFormat newFormat = new SimpleDateFormat(formatodd_MM_yyyy);
        try {
            // The int's decimal digits are parsed as yyyyMMdd and printed again as dd/MM/yyyy. A
            // parse failure returns "".
            resultado = newFormat.format(formatter.parse(String.valueOf(fechaInt)));
        } catch (NumberFormatException nEx) {
            nEx.printStackTrace();
        } catch (ParseException pEx) {
            pEx.printStackTrace();
        }
        return resultado;
    }

    public static String getFechaCadenadd_MM_yy(int fechaInt) {
        String resultado = "";
        SimpleDateFormat formatter = new SimpleDateFormat(formatoyyyyMMdd);
        SimpleDateFormat newFormat = new SimpleDateFormat(formatodd_MM_yy);
        try {
            // Works like the four-digit-year version but prints a two-digit year.
            resultado = newFormat.format(formatter.parse(String.valueOf(fechaInt)));
        } catch (NumberFormatException nEx) {
            nEx.printStackTrace();
        } catch (ParseException pEx) {
            pEx.printStackTrace();
        }
        return resultado;
    }

    public static int getFechaInt_yyyyMMdd(Date fecha) {
        int resultado = 0;
        SimpleDateFormat format2 = new SimpleDateFormat(formatoyyyyMMdd);
        try {
            // yyyyMMdd produces eight digits, well inside int range, and for four-digit years the
            // order of these ints matches date order. A failure, such as a null date, gives 0.
            resultado = Integer.parseInt(format2.format(fecha));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultado;
    }

    public static String getFechaCadenadd_MM_yyyy(Date fecha) {
        String resultado = null;
        SimpleDateFormat format2 = new SimpleDateFormat(formatodd_MM_yyyy);
        try {
            resultado = format2.format(fecha);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return resultado;
    }

    public static String getFechaCadenayyyy_MM_dd(Date fecha) {
        String resultado = null;
        SimpleDateFormat format2 = new SimpleDateFormat(formatoyyyy_MM_dd);
        try {
            resultado = format2.format(fecha);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return resultado;
    }

    public static double redondeaNumero(double numero, int numerosDecimales) {
        // FLOOR rounds toward negative infinity. (2.679, 2) gives 2.67, (-2.671, 2) gives -2.68,
        // and a negative scale such as (1234.5, -2) gives 1200.0.
        double resultado = BigDecimal.valueOf(numero).setScale(numerosDecimales, RoundingMode.FLOOR).doubleValue();
        return resultado;
    }

    public static boolean esCadenaObligatoria(String texto) {
        boolean resultado = false;
        // trim removes leading and trailing whitespace, so null, "" and "   " are all rejected.
        if (texto != null && texto.trim().length() > 0) {
            resultado = true;
        }
        return resultado;
    }

    public static boolean getDialogoObligatorio(Context ctx, final View cajaEnfocar, String mensaje, String texto) {
        boolean resultado = esCadenaObligatoria(texto);
        // show() does not block, so the method returns false while the dialog is still open.
        if (!resultado) {
            new AlertDialog.Builder(ctx).setTitle(
                    "Informaci\u00f3n incorrecta").setMessage(
                    mensaje).setPositiveButton(
                    android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            // This runs when OK is pressed, just before the dialog closes. Focus
                            // moves to the field only when one was passed in.
                            if (cajaEnfocar != null)
                                cajaEnfocar.requestFocus();
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
        }
        return resultado;
    }

    public static Date truncate(Date fecha) {
        // Calendar.getInstance uses the default time zone, so the result is midnight at the start
        // of that day in the device's zone.
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static AlertDialog creaDialogo(Context contexto, String titulo, String mensaje) {
        AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
        builder.setTitle(titulo)
                .setMessage(mensaje)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //Cierra el dialogo actual
                        dialog.dismiss();
                    }
                });
        // The dialog is only created here; the caller must call show().
        return builder.create();
    }

    public static int getCheckBoxInt(
            boolean valor
    ) {
        int resultado = 0;
        if (valor) {
            resultado = 1;
        }
        return resultado;
    }

    public static boolean getCheckBoxValue(
            int valor
    ) {
        boolean resultado = false;
        // Any non-zero value counts as checked, so 5 maps to true and getCheckBoxInt turns that
        // back into 1.
        if (valor != 0) {
            resultado = true;
        }
        return resultado;
    }

}
