/*
 * A bold, centred label with a bordered background in the primary dark colour. simObject can hold
 * any object for the caller. Only the Context constructor exists, so the label is built in code
 * rather than inflated from XML.
 */
package sim.escolar.primaria.modelo;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;

import sim.escolar.primaria.R;

public class SimTextView extends AppCompatTextView {

    private Object simObject;

    public SimTextView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.borderbc);
        setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        this.setTypeface(null, Typeface.BOLD);
        // setTextAlignment exists only from API 17, so older devices keep the default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        }
    }

    public Object getSimObject() {
        return simObject;
    }

    public void setSimObject(Object simObject) {
        this.simObject = simObject;
    }
}
