package com.qualafen.appradiodesejogospel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualafen.appradiodesejogospel.activities.*;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListasTest extends ComPainel {
    private static final String[] CHAVES = {"nome", "programa", "horario", "titulo", "descricao", "recado", "facebook", "instagram",
            "whatsapp", "img_equipe", "img_agenda"};

    private static Activity abrir(Class<?> tela) {
        return Robolectric.buildActivity(tela.asSubclass(Activity.class)).setup().get();
    }

    // Gives the table two rows in which each key holds "<key><row>", and waits until the screen lists them.
    private RecyclerView duasLinhas(Class<?> tela, String tabela) throws Exception {
        String[] linhas = {"{\"a\": 0", "{\"a\": 0"};
        for (String chave : CHAVES) {
            for (int i = 0; i < 2; i++) {
                linhas[i] += ", \"" + chave + "\": \"" + chave + (i + 1) + "\"";
            }
        }
        tabela(tabela, "[" + linhas[0] + "}, " + linhas[1] + "}]");
        RecyclerView lista = abrir(tela).findViewById(R.id.my_recycler_view);
        esperar(() -> lista.getChildCount() == 2);
        return lista;
    }

    @Test
    public void eachScreenListsItsPanelTable() throws Exception {
        Class<?>[] telas = {Progamacao.class, Noticias.class, Mural.class, Promocoes.class};
        String[][] tabelas = {{"programacao", "programa", "horario"}, {"noticias", "titulo", "descricao"}, {"recados", "nome", "recado"},
                {"promocoes", "titulo", "descricao"}};
        for (int t = 0; t < telas.length; t++) {
            RecyclerView lista = duasLinhas(telas[t], tabelas[t][0]);
            for (int i = 0; i < 2; i++) {
                assertEquals(tabelas[t][1] + (i + 1), texto(lista.getChildAt(i), R.id.titulo));
                assertEquals(tabelas[t][2] + (i + 1), texto(lista.getChildAt(i), R.id.texto));
            }
        }
    }

    @Test
    public void showsTheTeamAndWhatsappOpensTheMembersLink() throws Exception {
        RecyclerView lista = duasLinhas(Equipe.class, "equipe");
        assertEquals("nome1", texto(lista.getChildAt(0), R.id.nome));
        assertEquals("nome2", texto(lista.getChildAt(1), R.id.nome));
        lista.getChildAt(1).findViewById(R.id.whatsapp).performClick();
        assertEquals(Uri.parse("whatsapp2"), shadowOf((Activity) lista.getContext()).getNextStartedActivity().getData());
    }

    @Test
    public void anEmptyOrFailedReplyShowsTheNoneFoundText() throws Exception {
        tabela("equipe", "[]");
        tabela("noticias", "[]");
        // There is no recados table, so the stand-in answers 404.
        Class<?>[] telas = {Equipe.class, Noticias.class, Mural.class};
        String[] textos = {"Nenhuma equipe encontrada", "Nenhuma notícia encontrada", "Nenhum recado encontrado"};
        for (int i = 0; i < telas.length; i++) {
            View tv = abrir(telas[i]).findViewById(R.id.tv);
            esperar(() -> tv.getVisibility() == View.VISIBLE);
            assertEquals(textos[i], texto(tv, R.id.tv));
        }
    }
}
