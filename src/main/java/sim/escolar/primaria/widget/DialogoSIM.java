/*
 * A full-screen dialog without a system title, built from a generic layout. The layout holds a
 * table area, a button row and accept and cancel image buttons, all exposed as public final
 * fields. Cancel dismisses the dialog. show(String) sets the layout's own title label before
 * displaying it.
 */
package sim.escolar.primaria.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import sim.escolar.primaria.R;

public class DialogoSIM extends Dialog {
    public final ImageView btnCancelar;
    public final ImageView btnAceptar;
    public final TableLayout tablaWidget;
    public final LinearLayout layoutBotones;

    public DialogoSIM(final Context context)
    {
        super(context);
        // Window features must be requested before setContentView or Android throws, so this call
        // has to stay above the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogo_generico);
        tablaWidget = (TableLayout) findViewById(R.id.tablaWidget);
        btnAceptar = (ImageView) findViewById(R.id.btnDAceptar);
        btnCancelar = (ImageView) findViewById(R.id.btnDCancelar);
        layoutBotones = (LinearLayout) findViewById(R.id.layoutBotones);
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This runs after the content is set and stretches the window to fill the screen instead
        // of wrapping its content.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void show (String titulo) {
        initWidget (titulo);
        show();
    }

    public void initWidget(String titulo)
    {
        // The label is looked up on every call, so initWidget can also change the title of a
        // dialog that is already showing.
        TextView lbTitulo = (TextView) findViewById(R.id.lbTitulo);
        lbTitulo.setText(titulo);
    }
}
