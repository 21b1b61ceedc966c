/*
 * Shows the station's team as a list that reloads from the panel API every three seconds while the
 * screen exists. onCreate sets up the toolbar, the list and pull-to-refresh, then starts a Handler
 * task that reposts itself. Both that task and a swipe call carregarLista, which sends a GET for a
 * JSON array. Each reply empties equipeModels, refills it from the array, and either shows an
 * empty message or swaps in a new EquipeRvAdapter. An error reply redraws from whatever the list
 * already holds, and onDestroy removes the task, which ends the cycle.
 */
package com.qualafen.appradiodesejogospel.activities;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.qualafen.appradiodesejogospel.R;
import com.qualafen.appradiodesejogospel.adapters.EquipeRvAdapter;
import com.qualafen.appradiodesejogospel.models.EquipeModel;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class Equipe extends AppCompatActivity {
    private Timer autoUpdate;
    /**
     * Replaced by a new instance on every reply or error, never updated in place.
     */
    private EquipeRvAdapter adapter; // Feed adapter
    private RecyclerView my_recycler_view;
    private ProgressBar pg;
    private TextView tv;
    /**
     * Shared by both reply handlers and by each adapter built from it; between loads it keeps the
     * members of the last successful reply.
     */
    private ArrayList<EquipeModel> equipeModels = new ArrayList<>();
    Toolbar toolbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created while the activity is constructed on the main thread, so the repeating task and its
     * reposts run on that thread and can touch the views directly.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipe);

        // toolbar
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Nossa Equipe");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        pg = findViewById(R.id.pg);
        tv = findViewById(R.id.tv);


        my_recycler_view = findViewById(R.id.my_recycler_view);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        my_recycler_view.setItemAnimator(new DefaultItemAnimator());
        my_recycler_view.setHasFixedSize(true);


        mSwipeRefreshLayout = findViewById(R.id.swiperefresh);
        // A pull starts a load at once, outside the three-second cycle; carregarLista stops the
        // spinner itself, before any reply arrives.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                carregarLista();
            }
        });

        super.onResume();
        // The first post has a 0 ms delay, so the list loads at once. After that, run() reposts
        // itself, which repeats the load every 3000 ms until onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                carregarLista();
                handler.postDelayed(this, 3000);
            }
        }, 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending post on this handler, including the reposted load
        // task; without it the cycle would keep sending requests after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including the up arrow enabled in onCreate, closes this screen.
        switch (item.getItemId()) {
            default:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }


    private void carregarLista() {

        // Runs before the request is sent, so a pull-to-refresh spinner disappears straight away
        // and gives no sign of the load still in flight.
        mSwipeRefreshLayout.setRefreshing(false); // reset the SwipeRefreshLayout (stop the loader)

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                "http://panel.example/painel21/ApiRadio.php?get_equipe=true",
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Emptied on the reply, so overlapping loads add no second copy.
                            equipeModels.clear(); // clear list
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject feed = response.getJSONObject(i);
                                EquipeModel equipeModel = new EquipeModel();
                                // getString throws when a key is absent, which jumps to the catch:
                                // the progress bar stays visible, no adapter is swapped, and
                                // equipeModels keeps only the entries read before that item. For
                                // example, if item 2 of 5 lacks "whatsapp", the list holds items 0
                                // and 1.
                                equipeModel.setNome(feed.getString("nome"));
                                equipeModel.setPrograma(feed.getString("programa"));
                                equipeModel.setFacebook(feed.getString("facebook"));
                                equipeModel.setInstagram(feed.getString("instagram"));
                                equipeModel.setWhatsapp(feed.getString("whatsapp"));
                                equipeModel.setDescricao(feed.getString("descricao"));
                                equipeModel.setImg_equipe(feed.getString("img_equipe"));
                                equipeModels.add(equipeModel);

                            }

                            // binds feed into adapter and set the adapter on recycler view
                            pg.setVisibility(View.GONE);
                            if (equipeModels.size() == 0) {
                                tv.setVisibility(View.VISIBLE);
                                tv.setText("Nenhuma equipe encontrada");
                            } else {
                                tv.setVisibility(View.INVISIBLE);
                                adapter = new EquipeRvAdapter(Equipe.this, equipeModels);
                                // false asks RecyclerView not to remove and recycle the current
                                // item views before switching, since the new adapter shows the
                                // same kind of rows.
                                my_recycler_view.swapAdapter(adapter, false);
                            }
                        } catch (JSONException ex) {
                            // Only logged; the screen stays as the earlier steps left it.
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                pg.setVisibility(View.GONE);
                // The list keeps the last reply's members.
                if (equipeModels.size() == 0) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("Nenhuma equipe encontrada");
                } else {
                    tv.setVisibility(View.INVISIBLE);
                    adapter = new EquipeRvAdapter(Equipe.this, equipeModels);
                    my_recycler_view.swapAdapter(adapter, false);
                }

            }
        }
        );
        // The request is handed to the object that EquipeRvAdapter.fila(this) returns; the
        // listeners above run once it completes.
        EquipeRvAdapter.fila(this).add(jsonArrayRequest);


    }

}
