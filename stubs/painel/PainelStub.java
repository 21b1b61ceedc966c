/*
 * Stand-in for the radio's web panel (http://panel.example/painel21/), which can't be had here.
 * ApiRadio.php?get_X=true (GET or POST) answers the table X.json of its data folder; upload/... is
 * served from that folder.
 */
package painel;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class PainelStub {

    public static HttpServer start(Path dados, int porta) throws IOException {
        Path pasta = dados.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String caminho = uri.getPath(), query = uri.getQuery();
            Path arquivo = null;
            if (caminho.endsWith("/ApiRadio.php") && query != null && query.matches("get_\\w+=true")) {
                arquivo = pasta.resolve(query.substring(4, query.indexOf('=')) + ".json");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } else if (caminho.contains("/upload/")) {
                arquivo = pasta.resolve(caminho.substring(caminho.indexOf("/upload/") + 1));
            }
            exchange.getRequestBody().readAllBytes();
            if (arquivo != null && Files.isRegularFile(arquivo)) {
                byte[] corpo = Files.readAllBytes(arquivo);
                exchange.sendResponseHeaders(200, corpo.length);
                exchange.getResponseBody().write(corpo);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args.length > 0 ? args[0] : "stubs/dados"), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Panel stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }
}
