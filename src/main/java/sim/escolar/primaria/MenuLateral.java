/*
 * Hosts the navigation drawer and the main content area. Each drawer item creates a new
 * FragmentoSIM subclass, replaces it into the content container, checks the item, copies its title
 * to the toolbar, calls the fragment's Inicio and records the item id in UtilSIM.itemSeleccionado.
 * The toolbar's menu button opens the drawer, and onCreate ends by selecting home in code so a
 * screen appears at once.
 */
package sim.escolar.primaria;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

import sim.escolar.primaria.modelo.FragmentoSIM;
import sim.escolar.primaria.modelo.UtilSIM;

public class MenuLateral extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawerLayout;
    private NavigationView navView;
    /**
     * Container view id that fragments are replaced into; zero means none is chosen yet, and the
     * first swap falls back to R.id.content_frame.
     */
    private int fragmentoActualId;
    /**
     * Public static flag set outside this class; the next drawer selection clears it and resets
     * the toolbar title.
     */
    public static boolean esCambioOrientacionPantalla = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        setContentView(R.layout.actividad_navigation_menu);
        fragmentoActualId =0;
        Toolbar toolbar = (Toolbar)findViewById(R.id.appbar);
        setSupportActionBar(toolbar);
        // The menu icon takes the place of the up arrow, and onOptionsItemSelected turns its
        // android.R.id.home click into opening the drawer.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_principal);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        navView = (NavigationView)findViewById(R.id.navview);

        Locale locale = getResources().getConfiguration().locale;
        Locale nuevaloc = new Locale("es","MX");
        // Sets the JVM default locale to Spanish (Mexico), which later Locale.getDefault() calls
        // pick up, such as the date formats built in SimEditText.
        Locale.setDefault(nuevaloc);
        Configuration config = new Configuration();
        config.locale = locale;
        getApplicationContext().getResources().updateConfiguration(config, null);
        navView.setNavigationItemSelectedListener(this);
        llamaPantallaInicio();
    }

    public void llamaPantallaInicio(){
        //Fragmento inicial
        MenuItem menuItem = navView.getMenu().findItem(R.id.menu_home);
        // Called directly rather than through a click, so the same swap, title and drawer-close
        // steps run as for a user selection.
        onNavigationItemSelected(menuItem);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Stays null for the exit item and for ids not listed; cambiaFragmento keeps those cases
        // away from the transaction below.
        FragmentoSIM fragmentoSim = null;
        boolean cambiaFragmento =false;
        if(esCambioOrientacionPantalla){
            esCambioOrientacionPantalla=false;
            getSupportActionBar().setTitle(item.getTitle());
        }
        switch (item.getItemId()){
            case R.id.menu_calculadora:
                fragmentoSim = new CalculadoraActivity();
                // Every item except exercises and home clears this static flag of
                // EjerciciosActivity before its screen opens.
                EjerciciosActivity.iniciaCalculadora = false;
                cambiaFragmento =true;
                break;

            case R.id.menu_ejercicios:
                fragmentoSim = new EjerciciosActivity();
                cambiaFragmento =true;
                break;

            case R.id.menu_tablas:
                fragmentoSim = new TablasActivity();
                EjerciciosActivity.iniciaCalculadora = false;
                cambiaFragmento =true;
                break;

            case R.id.menu_acercade:
                fragmentoSim = new AcercaDeAboutActivity();
                EjerciciosActivity.iniciaCalculadora = false;
                cambiaFragmento =true;
                break;

            case R.id.menu_home:
                fragmentoSim = new HomeActivity();
                // The home entry hides itself once shown; nothing in this class makes it visible
                // again.
                item.setVisible(false);
                cambiaFragmento =true;
                break;

            case R.id.menu_salir:
                // Ends the activity and then the whole process, so the break below is never
                // reached.
                finish();
                System.exit(0);
                break;
        }
        if(cambiaFragmento){
            if(fragmentoActualId==0){
                fragmentoActualId = R.id.content_frame;
            }
            getSupportFragmentManager().beginTransaction().replace(fragmentoActualId,fragmentoSim).commit();
            item.setChecked(true);
            //CAMBIO EL TITULO DE LA ACTIVIDAD
            getSupportActionBar().setTitle(item.getTitle());
            fragmentoSim.Inicio(getSupportFragmentManager(),getSupportActionBar(),fragmentoSim.getId());
            // Kept as the target of the next replace; if it reads zero, the check above falls back
            // to R.id.content_frame again.
            fragmentoActualId = fragmentoSim.getId();
            UtilSIM.itemSeleccionado=item.getItemId();
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

}
