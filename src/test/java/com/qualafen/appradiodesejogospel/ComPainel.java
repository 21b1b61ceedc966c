/*
 * Gives each test a new temporary directory of JSON tables served by a local PainelStub HTTP
 * server. It points the JVM's HTTP proxy settings at that server so the app's panel requests land
 * there, and it stops the server after the test. Subclasses write tables with tabela before
 * opening a screen, then poll with esperar.
 */
package com.qualafen.appradiodesejogospel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import painel.PainelStub;

/** Starts the panel stand-in on the test's own tables; the app's requests reach it by proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class ComPainel {
    private Path dados;
    private HttpServer painel;

    @Before
    public void iniciarPainel() throws IOException {
        dados = Files.createTempDirectory("painel");
        // Port 0 is passed, and the real port is read back from the server's address just below.
        painel = PainelStub.start(dados, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(painel.getAddress().getPort()));
        // With keep-alive off, every request opens a new connection to the current proxy port.
        System.setProperty("http.keepAlive", "false");
    }

    @After
    public void pararPainel() {
        painel.stop(0);
    }

    protected void tabela(String nome, String json) throws IOException {
        // The table becomes the file nome + ".json" in this test's directory.
        Files.write(dados.resolve(nome + ".json"), json.getBytes(StandardCharsets.UTF_8));
    }

    static String texto(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Idles the main looper until the panel's replies have made the condition true. */
    public static void esperar(BooleanSupplier condicao) throws InterruptedException {
        // The deadline is ten seconds. The condition is checked before each pass, so an already
        // true condition returns at once. Each pass idles the main looper and then sleeps 20 ms so
        // the network threads can answer, giving roughly 500 passes at most.
        long fim = System.currentTimeMillis() + 10000;
        while (!condicao.getAsBoolean()) {
            assertTrue("no reply in time", System.currentTimeMillis() < fim);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
