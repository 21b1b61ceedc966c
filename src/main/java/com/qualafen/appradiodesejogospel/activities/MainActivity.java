/*
 * Hosts the radio player screen inside a navigation drawer and routes drawer choices to other
 * screens or to outside links. On a fresh start onCreate hides six drawer entries and adds
 * FragmentRadioAdminPanel. carregarMenu, called first, posts to the panel API; when the reply
 * arrives it shows or hides entries by server flags and may overwrite Config.SITE_URL, which the
 * site entry later opens. onNavigationItemSelected maps each entry to an Intent. Other code can
 * attach a toolbar to the drawer through setupNavigationDrawer and can take back presses through
 * setOnBackClickListener; onBackPressed asks that listener only when the drawer is closed.
 */
package com.qualafen.appradiodesejogospel.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.navigation.NavigationView;
import com.qualafen.appradiodesejogospel.Config;
import com.qualafen.appradiodesejogospel.R;
import com.qualafen.appradiodesejogospel.adapters.EquipeRvAdapter;
import com.qualafen.appradiodesejogospel.fragments.FragmentRadioAdminPanel;
import com.qualafen.appradiodesejogospel.services.RadioManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private NavigationView navigationView;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private static final int COLLAPSING_TOOLBAR = 0;
    private static final String COLLAPSING_TOOLBAR_FRAGMENT_TAG = "collapsing_toolbar";
    private static final String SELECTED_TAG = "selected_index";
    private DrawerLayout drawerLayout;
    /**
     * Static, so it outlives this activity instance; the shown code only ever sets it to
     * COLLAPSING_TOOLBAR, which onSaveInstanceState stores and onCreate uses as a menu position.
     */
    private static int selectedIndex;
    private RadioManager radioManager;
    private boolean isAdShown = false;
    private long currentTime;
    /**
     * Holds at most one listener; a later call replaces it, and null turns it off.
     */
    private OnBackClickListener onBackClickListener;
    public static String FRAGMENT_CLASS = "transation_target";
    public static String FRAGMENT_DATA = "transaction_data";


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Called on every creation, restored ones included, so the server flags are applied again
        // even though the hiding below runs only on a fresh start.
        carregarMenu();

        navigationView = findViewById(R.id.navigation_view);

        navigationView.setNavigationItemSelectedListener(this);

        drawerLayout = findViewById(R.id.drawer_layout);

        // On recreation the fragment manager restores the fragment, so only the checked drawer
        // item is set again, and the method returns before adding a second fragment instance.
        if (savedInstanceState != null) {
            navigationView.getMenu().getItem(savedInstanceState.getInt(SELECTED_TAG)).setChecked(true);
            return;
        } else {
            // These entries stay hidden until the carregarMenu reply turns them on. The reply
            // never shows drawer_tv again, and drawer_promocoes is not hidden here, so it keeps
            // the visibility set in the menu resource until the reply decides.
            navigationView.getMenu().findItem(R.id.drawer_site).setVisible(false);
            navigationView.getMenu().findItem(R.id.drawer_tv).setVisible(false);
            navigationView.getMenu().findItem(R.id.drawer_progamacao).setVisible(false);
            navigationView.getMenu().findItem(R.id.drawer_noticias).setVisible(false);
            navigationView.getMenu().findItem(R.id.drawer_equipe).setVisible(false);
            navigationView.getMenu().findItem(R.id.drawer_mural).setVisible(false);
            selectedIndex = COLLAPSING_TOOLBAR;
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, new FragmentRadioAdminPanel(), COLLAPSING_TOOLBAR_FRAGMENT_TAG)
                    .commit();

        }
    }

    private void carregarMenu() {
        // The POST carries the form field from getParams; the reply is read as a JSON array whose
        // first object holds the flags.
        StringRequest strReq = new StringRequest(Request.Method.POST, "http://panel.example/painel21/ApiRadio.php?get_menu=true", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // An empty array makes getJSONObject(0) throw, and the catch then leaves every
                    // entry as onCreate set it.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    // optString returns an empty string for a missing key, so an absent flag hides
                    // the entry; the match ignores case, so "TRUE" also shows it.
                    if (jsonObject.optString("programacao_status").equalsIgnoreCase("true")) {
                        navigationView.getMenu().findItem(R.id.drawer_progamacao).setVisible(true);
                    } else {
                        navigationView.getMenu().findItem(R.id.drawer_progamacao).setVisible(false);
                    }

                    if (jsonObject.optString("equipe_status").equalsIgnoreCase("true")) {
                        navigationView.getMenu().findItem(R.id.drawer_equipe).setVisible(true);
                    } else {
                        navigationView.getMenu().findItem(R.id.drawer_equipe).setVisible(false);
                    }

                    if (jsonObject.optString("noticias_status").equalsIgnoreCase("true")) {
                        navigationView.getMenu().findItem(R.id.drawer_noticias).setVisible(true);
                    } else {
                        navigationView.getMenu().findItem(R.id.drawer_noticias).setVisible(false);
                    }

                    if (jsonObject.optString("recados_status").equalsIgnoreCase("true")) {
                        navigationView.getMenu().findItem(R.id.drawer_mural).setVisible(true);
                    } else {
                        navigationView.getMenu().findItem(R.id.drawer_mural).setVisible(false);
                    }


                    if (jsonObject.optString("site_status").equalsIgnoreCase("true")) {
                        navigationView.getMenu().findItem(R.id.drawer_site).setVisible(true);
                        // get throws when site_link is missing, which skips to the catch, so the
                        // promocao flag below is never applied. The concatenation turns any JSON
                        // value, a number included, into a string. Config.SITE_URL is a shared
                        // static, so the new link is what drawer_site opens afterwards.
                        Config.SITE_URL = jsonObject.get("site_link") + "";
                    } else {
                        navigationView.getMenu().findItem(R.id.drawer_site).setVisible(false);
                    }

                    if (jsonObject.optString("promocao_status").equalsIgnoreCase("true")) {
                        navigationView.getMenu().findItem(R.id.drawer_promocoes).setVisible(true);
                    } else {
                        navigationView.getMenu().findItem(R.id.drawer_promocoes).setVisible(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A failed request changes nothing, so the entries stay as onCreate set them.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Sent as a POST form field, alongside the get_menu query in the URL.
                params.put("get_MenuApp", "get_MenuApp");
                return params;
            }
        };


        // Enviando para a requisição
        EquipeRvAdapter.fila(this).add(strReq);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can check the same drawer item again after recreation.
        outState.putInt(SELECTED_TAG, selectedIndex);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        int id = menuItem.getItemId();

        // Returning true marks the tapped entry as selected; the default branch returns false for
        // any id not listed. Only drawer_home closes the drawer; the other entries start a screen
        // and leave the drawer open behind it.
        switch (id) {
            case R.id.drawer_home:
                drawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.drawer_more:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_more_apps))));
                break;
            case R.id.drawer_rate:
                // The market: link opens the store app; if no app handles it, startActivity throws
                // ActivityNotFoundException, and the same package page opens on the web instead.
                final String packageName = getPackageName();
                String link = "market://details?id=" + packageName;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
                break;
            case R.id.drawer_about:
                startActivity(new Intent(getApplicationContext(), ActivityAbout.class));
                break;
            case R.id.drawer_privacy:
                // The web-page entries reuse ActivitySite and pass the address in the "url" extra;
                // the WhatsApp and more-apps entries instead go to whatever app handles the link.
                startActivity(new Intent(getApplicationContext(), ActivitySite.class).putExtra("url", Config.POLITICA_URL));
                break;
            case R.id.drawer_facebook:
                startActivity(new Intent(getApplicationContext(), ActivitySite.class).putExtra("url", Config.FACEBOOK_URL));
                break;
            case R.id.drawer_twitter:
                startActivity(new Intent(getApplicationContext(), ActivitySite.class).putExtra("url", Config.TWITTER_URL));
                break;
            case R.id.drawer_site:
                // SITE_URL is read at tap time, so it holds the link carregarMenu stored if that
                // reply came first, and the Config default otherwise.
                startActivity(new Intent(getApplicationContext(), ActivitySite.class).putExtra("url", Config.SITE_URL));
                break;
            case R.id.drawer_whatsapp:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Config.WHATSAPP_URL)));
                break;
            case R.id.drawer_instagam:
                startActivity(new Intent(getApplicationContext(), ActivitySite.class).putExtra("url", Config.INSTAGRAM_URL));
                break;
            case R.id.drawer_progamacao:
                startActivity(new Intent(getApplicationContext(), Progamacao.class));
                break;
            case R.id.drawer_noticias:
                startActivity(new Intent(getApplicationContext(), Noticias.class));
                break;
            case R.id.drawer_equipe:
                startActivity(new Intent(getApplicationContext(), Equipe.class));
                break;
            case R.id.drawer_mural:
                startActivity(new Intent(getApplicationContext(), Mural.class));
                break;
            case R.id.drawer_promocoes:
                startActivity(new Intent(getApplicationContext(), Promocoes.class));
                break;
            default:
                return false;
        }

        return true;
    }

    // displays the navigation drawer toggle button in the given toolbar
    public void setupNavigationDrawer(Toolbar toolbar) {

        // Needs drawerLayout, which onCreate assigns, so calling this earlier would pass null; the
        // two overrides only call super.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Makes the toolbar icon match whether the drawer is already open, which matters when the
        // toolbar is attached after the drawer's state was restored.
        actionBarDrawerToggle.syncState();
    }


    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The order matters: an open drawer takes the press first, and the listener only sees
        // presses made while the drawer is closed. The default back handling runs only when the
        // listener returns false or none is set.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        } else if (onBackClickListener != null && onBackClickListener.onBackClick()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Return true to take the back press and skip MainActivity's default back handling.
     */
    public interface OnBackClickListener {
        boolean onBackClick();
    }


}
