/*
 * Binds JSON rows to item_lista views. It reads each row's title, text and optional image through
 * the keys that ListaPainel passed in campos.
 */
package com.qualafen.appradiodesejogospel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualafen.appradiodesejogospel.R;

import java.util.ArrayList;

import org.json.JSONObject;

/** Rows of a panel table: campos are the keys of the title, the text and, with urlImagem, the image. */
public class ListaRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<JSONObject> itens;
    private final String urlImagem;
    private final String[] campos;

    public ListaRvAdapter(Context context, ArrayList<JSONObject> itens, String urlImagem, String[] campos) {
        this.context = context;
        this.itens = itens;
        this.urlImagem = urlImagem;
        this.campos = campos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lista, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // optString returns "" for a missing key, so a row without the title or text key shows an
        // empty line instead of failing.
        JSONObject item = itens.get(position);
        ((TextView) holder.itemView.findViewById(R.id.titulo)).setText(item.optString(campos[0]));
        ((TextView) holder.itemView.findViewById(R.id.texto)).setText(item.optString(campos[1]));
        // Without urlImagem, the image view keeps its layout visibility and campos[2] is never
        // read, so two keys are enough.
        if (urlImagem != null) {
            ImageView imagem = holder.itemView.findViewById(R.id.imagem);
            imagem.setVisibility(View.VISIBLE);
            // Example: a schedule row with img_agenda "a.png" loads URL_IMAGE_AGENDA + "a.png".
            EquipeRvAdapter.carregarImagem(context, urlImagem + item.optString(campos[2]), imagem);
        }
    }

    @Override
    public int getItemCount() {
        return itens.size();
    }
}
