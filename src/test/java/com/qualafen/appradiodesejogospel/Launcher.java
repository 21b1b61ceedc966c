/*
 * Launches the app for a demo run. It serves the sample tables in stubs/dados, launches the
 * package's launcher activity and waits for the radio status to settle. It then prints the visible
 * drawer items and the status, and saves a screenshot to target/tela.png. It asserts nothing
 * beyond the wait deadlines.
 */
package com.qualafen.appradiodesejogospel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import painel.PainelStub;

/** The README's start (mvn test leaves it out): the panel stand-in on stubs/dados, then the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void iniciar() throws Exception {
        // Unlike ComPainel, the tables come from the checked-in stubs/dados directory, not from a
        // temporary one.
        HttpServer painel = PainelStub.start(Paths.get("stubs/dados"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(painel.getAddress().getPort()));
        String radio = new String(Files.readAllBytes(Paths.get("stubs/dados/radio.json")), "UTF-8");
        DataSource stream = DataSource.toDataSource(new JSONArray(radio).getJSONObject(0).getString("stream_url"));
        // The shadow player prepares only data sources it has MediaInfo for, so the stream named
        // in radio.json is registered before launch.
        ShadowMediaPlayer.addMediaInfo(stream, new ShadowMediaPlayer.MediaInfo());

        // The activity class is taken from the manifest's launcher intent instead of being named
        // here.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(R.class.getPackage().getName());
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        View tela = activity.getWindow().getDecorView();
        // The regex matches an empty status or any text starting with "Conectando". The wait
        // therefore ends on "Tocando", "Parado", the error text or the missing-link text.
        ComPainel.esperar(() -> !ComPainel.texto(tela, R.id.status).matches("|Conectando.*"));
        // Another half second of looper idling lets later replies, such as the menu's, be applied
        // before the drawer is read.
        long fim = System.currentTimeMillis() + 500;
        ComPainel.esperar(() -> System.currentTimeMillis() > fim);
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                System.out.println("Drawer: " + menu.getItem(i).getTitle());
            }
        }
        System.out.println("Radio: " + ComPainel.texto(tela, R.id.status));

        // NATIVE graphics mode makes draw render real pixels. The bitmap takes the decor view's
        // laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(tela.getWidth(), tela.getHeight(), Bitmap.Config.ARGB_8888);
        tela.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/tela.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        painel.stop(0);
    }
}
