/*
 * Date field that shows a date picker dialog instead of a keyboard and keeps the last accepted
 * date in fechaCalendario. The text holds the date as dd/MM/yyyy, and getFechayyyyMMdd converts it
 * to yyyyMMdd on demand.
 */
package sim.escolar.primaria.modelo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import sim.escolar.primaria.R;

public class SimEditText extends LinearLayout implements View.OnClickListener, DatePickerDialog.OnDateSetListener{

    private EditText editText;
    private final View layout;
    private Calendar fechaCalendario;
    private DatePickerDialog fromDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    private SimpleDateFormat formato;
    private Context mcontext;
    private Activity actividad;
    private int tipoAccionOk;
    private ImageView btnAlarma;

    //TIPOS DE ACCION DE OK
    public static int tipoAccionFechaNormal = 1;
    public static int tipoAccionRegistraVacuna = 2;


    public SimEditText(Context mcontext, AttributeSet defaultView) {
        super(mcontext,defaultView);
        //Constructor vista
        this.mcontext=mcontext;
        // Both formats take the default locale at construction, so a view made after
        // MenuLateral.onCreate uses Spanish (Mexico).
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        formato = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        LayoutInflater factory = LayoutInflater.from(this.mcontext);
        this.layout = factory.inflate(R.layout.sim_edit_text, this);
        editText =  (EditText) findViewById(R.id.simFecha);
        // TYPE_NULL keeps the soft keyboard away, so the text changes only through the dialog,
        // setText or onDateSet.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setTextSize(16);
        editText.setOnClickListener(this);
        tipoAccionOk = tipoAccionRegistraVacuna;
        // Starts at the current date, which is the first date the dialog shows.
        fechaCalendario = Calendar.getInstance();
    }

    public void setText(String fecha){
        editText.setText(fecha);
    }

    @Override
    public void onClick(View view) {
        // Each click builds and shows a new dialog from the current fechaCalendario.
        setDateTimeField();

    }


    public Activity getActividad() {
        return actividad;
    }

    public void setActividad(Activity actividad) {
        this.actividad = actividad;
    }

    public void setDateTimeField() {
        // Calendar.MONTH is zero-based, the same as the dialog expects, so no shift is needed.
        fromDatePickerDialog = new DatePickerDialog(this.mcontext,R.style.datepicker,this,fechaCalendario.get(Calendar.YEAR), fechaCalendario.get(Calendar.MONTH), fechaCalendario.get(Calendar.DAY_OF_MONTH));
        // The positive button stores the picked date in fechaCalendario, so the next opening
        // starts there. It writes the text with dateFormatter, the format getFechayyyyMMdd reads.
        fromDatePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               if(which==DialogInterface.BUTTON_POSITIVE){

                   // A fresh Calendar keeps the current time of day; only year, month and day come
                   // from the picker.
                   Calendar calendar = Calendar.getInstance();
                   calendar.set(Calendar.YEAR, fromDatePickerDialog.getDatePicker().getYear());
                   calendar.set(Calendar.MONTH, fromDatePickerDialog.getDatePicker().getMonth());
                   calendar.set(Calendar.DAY_OF_MONTH, fromDatePickerDialog.getDatePicker().getDayOfMonth());
                   getFechaCalendario().setTime(calendar.getTime());
                   editText.setText(dateFormatter.format(calendar.getTime()));
               }
            }
        });
        // Cancel and exit do nothing here; the dialog closes, and both the text and
        // fechaCalendario stay unchanged.
        fromDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        fromDatePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL,"Salir", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        fromDatePickerDialog.show();


    }


    public String getFechayyyyMMdd() {
        String ifecha=null;
        try{
           // The text must match dd/MM/yyyy; text set in another form, or an empty field, makes
           // parse fail.
           Date fechaVar = dateFormatter.parse(editText.getText().toString());
           ifecha = this.formato.format(fechaVar);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Null when parsing failed, after the stack trace is printed.
        return ifecha;
    }

    /**
     * Writes the text as the positive button does, but leaves fechaCalendario unchanged.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int mes, int dia) {
        Calendar newDate = Calendar.getInstance();
        newDate.set(year, mes, dia);
        editText.setText(dateFormatter.format(newDate.getTime()));
    }

    public Calendar getFechaCalendario() {
        return fechaCalendario;
    }

    public void setFechaCalendario(Calendar fechaCalendario) {
        // The positive button later calls setTime on this object, so a Calendar passed in here is
        // changed in place.
        this.fechaCalendario = fechaCalendario;
    }

    public int getTipoAccionOk() {
        return tipoAccionOk;
    }

    public void setTipoAccionOk(int tipoAccionOk) {
        this.tipoAccionOk = tipoAccionOk;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        // Swapping the field does not move the click listener set in the constructor to the new
        // EditText.
        this.editText = editText;
    }

    public ImageView getBtnAlarma() {
        return btnAlarma;
    }

    public void setBtnAlarma(ImageView btnAlarma) {
        // Null until set; the constructor never assigns it.
        this.btnAlarma = btnAlarma;
    }
}
