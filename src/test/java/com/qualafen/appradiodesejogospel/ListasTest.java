/*
 * Checks the list screens against tables served through ComPainel. Each panel screen must show the
 * two keys its constructor names, and the team screen binds names and link buttons. After six
 * seconds of looper time the team list still has two rows, no extra threads and its scroll
 * position, and nothing stays scheduled once it is destroyed. An empty or failed reply must show
 * each screen's none-found text.
 */
package com.qualafen.appradiodesejogospel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualafen.appradiodesejogospel.activities.*;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ListasTest extends ComPainel {
    /**
     * Every key any list screen reads, so a single table shape serves all screens.
     */
    private static final String[] CHAVES = {"nome", "programa", "horario", "titulo", "descricao", "recado", "facebook", "instagram",
            "whatsapp", "img_equipe", "img_agenda"};

    /**
     * Kept so a test can destroy the screen it opened last.
     */
    private ActivityController<? extends Activity> aberta;

    private Activity abrir(Class<?> tela) {
        return (aberta = Robolectric.buildActivity(tela.asSubclass(Activity.class)).setup()).get();
    }

    // Gives the table two rows in which each key holds "<key><row>", and waits until the screen lists them.
    private RecyclerView duasLinhas(Class<?> tela, String tabela) throws Exception {
        // Each row starts with a dummy "a" key so every appended key can begin with a comma.
        String[] linhas = {"{\"a\": 0", "{\"a\": 0"};
        for (String chave : CHAVES) {
            for (int i = 0; i < 2; i++) {
                // Example: the key "nome" adds "nome": "nome1" to the first row and "nome":
                // "nome2" to the second.
                linhas[i] += ", \"" + chave + "\": \"" + chave + (i + 1) + "\"";
            }
        }
        tabela(tabela, "[" + linhas[0] + "}, " + linhas[1] + "}]");
        RecyclerView lista = abrir(tela).findViewById(R.id.my_recycler_view);
        // Two child views mean both rows are bound on screen.
        esperar(() -> lista.getChildCount() == 2);
        return lista;
    }

    @Test
    public void eachScreenListsItsPanelTable() throws Exception {
        Class<?>[] telas = {Progamacao.class, Noticias.class, Mural.class, Promocoes.class};
        // For each screen: the table name, then the keys expected in the titulo and texto views,
        // matching campos[0] and campos[1] in its constructor.
        String[][] tabelas = {{"programacao", "programa", "horario"}, {"noticias", "titulo", "descricao"}, {"recados", "nome", "recado"},
                {"promocoes", "titulo", "descricao"}};
        for (int t = 0; t < telas.length; t++) {
            RecyclerView lista = duasLinhas(telas[t], tabelas[t][0]);
            for (int i = 0; i < 2; i++) {
                // Example: row 0 of Progamacao must show "programa1" and "horario1".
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
        // The link "whatsapp2" is parsed unchanged into the started intent's data.
        assertEquals(Uri.parse("whatsapp2"), shadowOf((Activity) lista.getContext()).getNextStartedActivity().getData());

        // Two polls at once: one copy, same scroll; none after destroy.
        lista.scrollBy(0, 10);
        // Taken after the first load, so any queue or thread that a later reload creates would
        // raise the count.
        int threads = Thread.activeCount();
        // Six seconds of looper time run any timed work. The real second lets network replies
        // arrive before the last idle delivers them.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        Thread.sleep(1000);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, lista.getAdapter().getItemCount());
        assertEquals(threads, Thread.activeCount());
        // A top of -10 means the 10-pixel scroll survived the reload.
        assertEquals(-10, lista.getChildAt(0).getTop());
        aberta.destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // ZERO means no task is left waiting on the main looper after the screen is destroyed.
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void anEmptyOrFailedReplyShowsTheNoneFoundText() throws Exception {
        // Empty arrays take the success path with no rows.
        tabela("equipe", "[]");
        tabela("noticias", "[]");
        // There is no recados table, so the stand-in answers 404.
        Class<?>[] telas = {Equipe.class, Noticias.class, Mural.class};
        String[] textos = {"Nenhuma equipe encontrada", "Nenhuma notícia encontrada", "Nenhum recado encontrado"};
        for (int i = 0; i < telas.length; i++) {
            View tv = abrir(telas[i]).findViewById(R.id.tv);
            // The none-found text becomes visible only when the reply leaves the list empty.
            esperar(() -> tv.getVisibility() == View.VISIBLE);
            assertEquals(textos[i], texto(tv, R.id.tv));
        }
    }
}
