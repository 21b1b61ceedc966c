/*
 * Runs the radio screen. It hands its toolbar and back handling to MainActivity and owns a
 * RadioManager whose state callbacks rewrite the status text and the button label. The stream URL
 * comes from the panel's radio table, or from Config when the panel is off, and is kept in
 * streamUrl so the button can play it later. Playback starts by itself only when ENABLE_AUTO_PLAY
 * is set. Destroying the view releases the player.
 */
package com.qualafen.appradiodesejogospel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.qualafen.appradiodesejogospel.Config;
import com.qualafen.appradiodesejogospel.R;
import com.qualafen.appradiodesejogospel.activities.MainActivity;
import com.qualafen.appradiodesejogospel.adapters.EquipeRvAdapter;
import com.qualafen.appradiodesejogospel.services.RadioManager;

import org.json.JSONArray;
import org.json.JSONException;

/** The main screen: the station's toolbar, a play/stop button and what the player is doing. */
public class FragmentRadioAdminPanel extends Fragment implements RadioManager.OnStateListener, MainActivity.OnBackClickListener {
    /**
     * Indexed by RadioManager's state codes, so the order must stay CONECTANDO 0, TOCANDO 1,
     * PARADO 2, ERRO 3. For example, state 3 shows "Erro ao tocar a rádio".
     */
    private static final String[] STATUS = {"Conectando...", "Tocando", "Parado", "Erro ao tocar a rádio"};
    private RadioManager radioManager;
    private String streamUrl;
    private Button play;
    private TextView status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        ((MainActivity) getActivity()).setupNavigationDrawer(toolbar);
        ((MainActivity) getActivity()).setOnBackClickListener(this);
        play = view.findViewById(R.id.play);
        status = view.findViewById(R.id.status);
        // A new manager is made with each view, so its callbacks reach the play and status views
        // of the current view.
        radioManager = new RadioManager(this);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPlaying is true while connecting too, so a tap during "Conectando..." stops
                // the attempt.
                if (radioManager.isPlaying()) {
                    radioManager.stop();
                } else if (streamUrl == null) {
                    semLink();
                } else {
                    radioManager.play(streamUrl);
                }
            }
        });

        // With the panel on, the URL arrives asynchronously, and until then streamUrl stays null.
        if (Config.ENABLE_ADMIN_PANEL) {
            carregarRadio();
        } else {
            tocar(Config.RADIO_STREAM_URL);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player so the stream stops with the view. This also reports PARADO to
        // onStateChanged.
        radioManager.stop();
    }

    // Takes the stream link from the panel's radio table.
    private void carregarRadio() {
        // Only the first row's stream_url is used. An empty array, or a row without that key,
        // throws JSONException and goes to semLink, as does any network or HTTP error.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, Config.ADMIN_PANEL_URL + "ApiRadio.php?get_radio=true", null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            tocar(response.getJSONObject(0).getString("stream_url"));
                        } catch (JSONException e) {
                            semLink();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                semLink();
            }
        });
        // Uses the shared queue, so loading the radio creates no queue of its own.
        EquipeRvAdapter.fila(getContext()).add(request);
    }

    private void tocar(String url) {
        // Stored even when auto play is off, so a later tap on the button plays it.
        streamUrl = url;
        // A reply after the fragment is gone (a rotation) plays nothing.
        if (Config.ENABLE_AUTO_PLAY && isAdded()) {
            radioManager.play(url);
        }
    }

    private void semLink() {
        // Only the status text changes, and any tap repeats this message while streamUrl is null.
        status.setText("O painel não deu o link da rádio");
    }

    // While the radio plays, back sends the app to the background instead of closing it.
    @Override
    public boolean onBackClick() {
        // True means the back press was handled. moveTaskToBack is called only while a player
        // exists; otherwise false leaves the press to MainActivity.
        return radioManager.isPlaying() && getActivity().moveTaskToBack(true);
    }

    @Override
    public void onStateChanged(int state) {
        // The label follows isPlaying, not the state: CONECTANDO and TOCANDO show "Parar", while
        // PARADO and ERRO show "Tocar" because stop and falhar release the player before they
        // notify.
        status.setText(STATUS[state]);
        play.setText(radioManager.isPlaying() ? "Parar" : "Tocar");
    }
}
