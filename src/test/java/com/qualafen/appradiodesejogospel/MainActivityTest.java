/*
 * Drives MainActivity against the local panel server. The menu table decides which drawer items
 * show, and each drawer item must start its screen or link. Recreation must keep the checked item
 * and a single fragment, and the radio table's stream_url feeds the player behind the radio
 * fragment. Each test writes the menu and radio tables through iniciar before the activity is
 * built.
 */
package com.qualafen.appradiodesejogospel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.webkit.WebView;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.qualafen.appradiodesejogospel.activities.*;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class MainActivityTest extends ComPainel {
    /**
     * The radio tests register this address with ShadowMediaPlayer, either as playable media or as
     * an exception.
     */
    private static final String STREAM = "http://panel.example/stream.mp3";
    /**
     * Kept so the recreation test can recreate the same activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity iniciar(String menu, String radio) throws Exception {
        // The tables are written before setup, since setup already sends the requests.
        tabela("menu", menu);
        tabela("radio", radio);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static Menu menu(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
    }

    private static Intent abrir(MainActivity activity, int item) {
        menu(activity).performIdentifierAction(item, 0);
        // Returns the intent the menu action started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuReplyShowsAndHidesItemsAndSiteOpensItsLink() throws Exception {
        // The flags are strings: "true" and "TRUE" both show an item, "false" hides it, and items
        // whose keys are absent stay hidden.
        MainActivity activity = iniciar("[{\"programacao_status\": \"true\", \"equipe_status\": \"TRUE\", \"noticias_status\": \"false\","
                + " \"site_status\": \"true\", \"site_link\": \"http://radio.example/\"}]", "[]");
        Menu menu = menu(activity);
        // Once the site item turns visible, the menu reply has been applied.
        esperar(() -> menu.findItem(R.id.drawer_site).isVisible());
        assertTrue(menu.findItem(R.id.drawer_progamacao).isVisible() && menu.findItem(R.id.drawer_equipe).isVisible());
        for (int hidden : new int[] {R.id.drawer_noticias, R.id.drawer_mural, R.id.drawer_promocoes, R.id.drawer_tv}) {
            assertFalse(menu.findItem(hidden).isVisible());
        }
        // The intent that the site item started is replayed into ActivitySite to check that its
        // url extra reaches the WebView.
        WebView site = Robolectric.buildActivity(ActivitySite.class, abrir(activity, R.id.drawer_site)).setup().get().findViewById(R.id.webview);
        assertEquals("http://radio.example/", shadowOf(site).getLastLoadedUrl());
    }

    @Test
    public void drawerItemsStartTheirScreensAndLinks() throws Exception {
        MainActivity activity = iniciar("[{}]", "[]");
        // Each pair is a drawer item and what it should open. A String is a URL shown in
        // ActivitySite through the "url" extra; a Class is a screen started with no url extra.
        Object[][] itens = {{R.id.drawer_privacy, Config.POLITICA_URL}, {R.id.drawer_facebook, Config.FACEBOOK_URL},
                {R.id.drawer_twitter, Config.TWITTER_URL}, {R.id.drawer_instagam, Config.INSTAGRAM_URL},
                {R.id.drawer_about, ActivityAbout.class}, {R.id.drawer_progamacao, Progamacao.class}, {R.id.drawer_noticias, Noticias.class},
                {R.id.drawer_equipe, Equipe.class}, {R.id.drawer_mural, Mural.class}, {R.id.drawer_promocoes, Promocoes.class}};
        for (Object[] item : itens) {
            Intent intent = abrir(activity, (Integer) item[0]);
            boolean site = item[1] instanceof String;
            assertEquals((site ? ActivitySite.class : (Class<?>) item[1]).getName(), intent.getComponent().getClassName());
            assertEquals(site ? item[1] : null, intent.getStringExtra("url"));
        }
        // These three items open ACTION_VIEW data directly instead of a screen.
        assertEquals(Uri.parse(Config.WHATSAPP_URL), abrir(activity, R.id.drawer_whatsapp).getData());
        assertEquals(Uri.parse(activity.getString(R.string.play_more_apps)), abrir(activity, R.id.drawer_more).getData());
        String id = activity.getPackageName();
        // Without checkActivities every intent counts as started, so Rate's market intent is the
        // one recorded.
        assertEquals(Uri.parse("market://details?id=" + id), abrir(activity, R.id.drawer_rate).getData());

        // With no store app, Rate opens the store's web page.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + id);
        // Only the web URL is made resolvable. checkActivities(true) makes starting an
        // unresolvable intent throw, which sends Rate to its fallback.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(web, abrir(activity, R.id.drawer_rate).getData());

        View about = Robolectric.buildActivity(ActivityAbout.class).setup().get().findViewById(R.id.about);
        // ActivityAbout's text ends with the version name after "Versão ".
        assertTrue(texto(about, R.id.about).endsWith(BuildConfig.VERSION_NAME));
    }

    // Robolectric draws no frames: the drawer's slide is run by hand.
    private static void deslizar(DrawerLayout drawer) {
        // After a second of looper time, computeScroll steps the drawer's slide, and the final
        // idle runs what that posts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void recreationChecksTheSavedItemAndAddsNoSecondFragment() throws Exception {
        iniciar("[{}]", "[]");
        // Measured after the first start. Recreate must reuse the shared request queue and start
        // no new threads.
        int threads = Thread.activeCount();
        MainActivity activity = controller.recreate().get();
        assertEquals(threads, Thread.activeCount());
        assertTrue(menu(activity).getItem(0).isChecked());
        // One fragment means the recreated activity kept the restored radio fragment and added no
        // second one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void radioPlaysOnStartBackClosesTheDrawerThenHidesThePlayingAppAndTheButtonStopsIt() throws Exception {
        // With MediaInfo registered, the shadow player prepares STREAM, so onPrepared fires and
        // the status reaches "Tocando".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo());
        MainActivity activity = iniciar("[{}]", "[{\"stream_url\": \"" + STREAM + "\"}]");
        DrawerLayout tela = activity.findViewById(R.id.drawer_layout);
        // The navigation icon shows that the fragment's toolbar was handed to the drawer setup.
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        esperar(() -> texto(tela, R.id.status).equals("Tocando"));
        assertEquals("Parar", texto(tela, R.id.play));

        // false opens the drawer without animation, so it is open at once.
        tela.openDrawer(GravityCompat.START, false);
        // Choosing Home while the drawer is open must close the drawer.
        menu(activity).performIdentifierAction(R.id.drawer_home, 0);
        deslizar(tela);
        assertFalse(tela.isDrawerOpen(GravityCompat.START));
        tela.openDrawer(GravityCompat.START, false);
        // The first back press closes the open drawer.
        activity.onBackPressed();
        deslizar(tela);
        assertFalse(tela.isDrawerOpen(GravityCompat.START));
        // This press reaches the fragment's onBackClick, which handles it with moveTaskToBack
        // while isPlaying holds.
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack() && !activity.isFinishing());

        // The button stops the player, so isPlaying turns false and the next back press is not
        // handled by the fragment, which finishes the activity.
        tela.findViewById(R.id.play).performClick();
        assertEquals("Parado", texto(tela, R.id.status));
        assertEquals("Tocar", texto(tela, R.id.play));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsAnErrorWhenThePlayerFailsOrThePanelHasNoLink() throws Exception {
        // The shadow player throws this IOException from setDataSource, so RadioManager reports
        // ERRO without ever reporting CONECTANDO.
        ShadowMediaPlayer.addException(DataSource.toDataSource(STREAM), new IOException("no stream"));
        View tela = iniciar("[{}]", "[{\"stream_url\": \"" + STREAM + "\"}]").findViewById(R.id.drawer_layout);
        esperar(() -> texto(tela, R.id.status).equals("Erro ao tocar a rádio"));
        // The player is released before the error is reported, so the label reads "Tocar".
        assertEquals("Tocar", texto(tela, R.id.play));

        // An empty radio array makes getJSONObject(0) throw, which takes the missing-link path. A
        // second activity is built in the same test.
        View semLink = iniciar("[{}]", "[]").findViewById(R.id.drawer_layout);
        esperar(() -> texto(semLink, R.id.status).equals("O painel não deu o link da rádio"));
    }
}
