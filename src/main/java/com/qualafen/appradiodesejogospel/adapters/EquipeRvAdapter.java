/*
 * Binds team members to rows. Each row shows the name, the programme and the description, a photo
 * fetched over the network, and three link buttons that open their URLs in whichever app handles
 * them. The class also holds the single static Volley request queue. ListaPainel, ListaRvAdapter
 * and FragmentRadioAdminPanel all add their requests to it, and ListaRvAdapter reuses the image
 * loader. The queue is created on the first fila call and is then kept in the static field.
 */
package com.qualafen.appradiodesejogospel.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.qualafen.appradiodesejogospel.Config;
import com.qualafen.appradiodesejogospel.R;
import com.qualafen.appradiodesejogospel.models.EquipeModel;

import java.util.ArrayList;

public class EquipeRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // The app's one request queue: no new threads per load.
    private static RequestQueue fila;
    private final Context context;
    private final ArrayList<EquipeModel> equipeModels;

    public EquipeRvAdapter(Context context, ArrayList<EquipeModel> equipeModels) {
        this.context = context;
        this.equipeModels = equipeModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_equipe, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View item = holder.itemView;
        EquipeModel equipeModel = equipeModels.get(position);
        ((TextView) item.findViewById(R.id.nome)).setText(equipeModel.getNome());
        ((TextView) item.findViewById(R.id.programa)).setText(equipeModel.getPrograma());
        ((TextView) item.findViewById(R.id.descricao)).setText(equipeModel.getDescricao());
        // Example: img_equipe "foto.jpg" is fetched from URL_IMAGE_EQUIPE + "foto.jpg" and decoded
        // into this row's ImageView.
        carregarImagem(context, Config.URL_IMAGE_EQUIPE + equipeModel.getImg_equipe(), item.findViewById(R.id.img_equipe));
        // Each bind sets new click listeners, so a recycled row opens the links of the member it
        // now shows.
        abrirLink(item.findViewById(R.id.facebook), equipeModel.getFacebook());
        abrirLink(item.findViewById(R.id.instagram), equipeModel.getInstagram());
        abrirLink(item.findViewById(R.id.whatsapp), equipeModel.getWhatsapp());
    }

    @Override
    public int getItemCount() {
        return equipeModels.size();
    }

    private void abrirLink(View button, final String link) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is parsed unchanged into an ACTION_VIEW intent. The test sees the
                // whatsapp button of row two start an intent whose data is "whatsapp2".
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
    }

    /**
     * Builds the queue from the application context, so it is not tied to the activity that first
     * asked for it. Later calls return the same queue, which is why reopening or recreating
     * screens starts no new threads.
     */
    public static RequestQueue fila(Context context) {
        if (fila == null) {
            fila = Volley.newRequestQueue(context.getApplicationContext());
        }
        return fila;
    }

    /**
     * 0, 0 sets no maximum width or height, so the bitmap is decoded at full size. RGB_565 uses
     * two bytes per pixel instead of four. No error listener is given, so a failed image leaves
     * the view unchanged.
     */
    static void carregarImagem(Context context, String url, final ImageView imageView) {
        fila(context).add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, null));
    }
}
