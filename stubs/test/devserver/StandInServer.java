// Stand-in for the game's servers (config.example, downloads.example, gamestudio.example): serves
// the files of one folder under the paths the game requests, and the current time.
package devserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Instant;

/**
 * Plain HTTP server on a free loopback port. GET /utils/datetime.php answers the current time in
 * epoch seconds; any other path answers the file of that path under the root folder, or 404.
 */
public class StandInServer {

    public static final String TIME_PATH = "/utils/datetime.php";

    /** Starts the server on a free loopback port and returns the port. */
    public static int start(File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(root, path);
            if (path.equals(TIME_PATH)) {
                send(exchange, 200, String.valueOf(Instant.now().getEpochSecond()).getBytes());
            } else if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
