// A stand-in for the update server, another program (not this project's): it serves update.json and the
// APKs over HTTPS from the folder it is given, by URL path, e.g. GET /Android/YsPay/server/Ys_payserver/update.json
// sends <folder>/Android/YsPay/server/Ys_payserver/update.json; a missing file is a 404.
// Its certificate (update.example) and key are the test keystore stubs/update-server.p12, which the test JVM trusts.
// Start: java stubs/java/stubs/UpdateServer.java <folder> [port, default 4103]   (binds 127.0.0.1; run from the project folder)
package stubs;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UpdateServer {

    static final Path KEYSTORE = Path.of("stubs/update-server.p12");
    static final char[] PASSWORD = "update-server".toCharArray();

    public static HttpServer start(Path folder, int port) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(200, Files.size(file));
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file, out);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 4103;
        start(Path.of(args[0]), port);
        System.out.println("update server stand-in: " + args[0] + " on 127.0.0.1:" + port);
    }
}
