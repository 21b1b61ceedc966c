/*
 * Fetches one admin-panel table as a JSON array and lists its rows. A subclass only passes
 * constructor arguments. onCreate wires the views, the pull-to-refresh gesture and the first load.
 * carregarLista queues a GET on the shared Volley queue. Both the success path and the error path
 * end in mostrarLista, which hides the progress bar pg, shows or hides the none-found text, and
 * puts in a new ListaRvAdapter.
 */
package com.qualafen.appradiodesejogospel.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.qualafen.appradiodesejogospel.Config;
import com.qualafen.appradiodesejogospel.R;
import com.qualafen.appradiodesejogospel.adapters.EquipeRvAdapter;
import com.qualafen.appradiodesejogospel.adapters.ListaRvAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** Lists a panel table as Equipe lists the team; subclasses give the title, request, empty text and fields. */
public abstract class ListaPainel extends TelaComVoltar {
    /**
     * requisicao is the query flag sent to the panel. urlImagem, when it is not null, is the
     * prefix put before each row's image file name.
     */
    private final String titulo, requisicao, vazio, urlImagem;
    private final String[] campos;
    private RecyclerView my_recycler_view;
    private ProgressBar pg;
    private TextView tv;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * campos is read by position: first the key shown as the title, then the key shown as the
     * text, and, only when urlImagem is set, the key of the image file.
     */
    ListaPainel(String titulo, String requisicao, String vazio, String urlImagem, String... campos) {
        this.titulo = titulo;
        this.requisicao = requisicao;
        this.vazio = vazio;
        this.urlImagem = urlImagem;
        this.campos = campos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(titulo);
        setContentViewComVoltar(R.layout.activity_equipe);

        pg = findViewById(R.id.pg);
        tv = findViewById(R.id.tv);
        my_recycler_view = findViewById(R.id.my_recycler_view);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout = findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                carregarLista();
            }
        });
        carregarLista();
    }

    private void carregarLista() {
        // The swipe spinner stops at once, not when the reply arrives, so a refresh shows no
        // progress while it waits.
        mSwipeRefreshLayout.setRefreshing(false);
        // Example: requisicao "get_noticias" requests ADMIN_PANEL_URL +
        // "ApiRadio.php?get_noticias=true".
        EquipeRvAdapter.fila(this).add(new JsonArrayRequest(Request.Method.GET, Config.ADMIN_PANEL_URL + "ApiRadio.php?" + requisicao + "=true", null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        ArrayList<JSONObject> itens = new ArrayList<>();
                        for (int i = 0; i < response.length(); i++) {
                            itens.add(response.optJSONObject(i));
                        }
                        mostrarLista(itens);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request, such as an HTTP error for a missing table, is shown exactly
                // like an empty table.
                mostrarLista(new ArrayList<JSONObject>());
            }
        }));
    }

    private void mostrarLista(ArrayList<JSONObject> itens) {
        pg.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the text's space in the layout while rows are shown.
        tv.setVisibility(itens.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        tv.setText(vazio);
        // A new adapter for each reply replaces the old rows entirely, so a refresh never appends
        // a second copy.
        my_recycler_view.setAdapter(new ListaRvAdapter(this, itens, urlImagem, campos));
    }
}
