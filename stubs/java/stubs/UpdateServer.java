// A stand-in for the update server, another program (not this project's): it serves update.json and the
// APKs from the folder it is given, by URL path, e.g. GET /Android/YsPay/server/Ys_payserver/update.json
// sends <folder>/Android/YsPay/server/Ys_payserver/update.json; a missing file is a 404.
// Start: java stubs/java/stubs/UpdateServer.java <folder> [port, default 4103]   (binds 127.0.0.1)
package stubs;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class UpdateServer {

    public static HttpServer start(Path folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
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

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 4103;
        start(Path.of(args[0]), port);
        System.out.println("update server stand-in: " + args[0] + " on 127.0.0.1:" + port);
    }
}
