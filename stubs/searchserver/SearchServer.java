// Stand-in for the app's remote search API server: answers /search from a small local catalogue and serves its images.
package searchserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * HTTP server on 127.0.0.1. GET /search?keyword=K gives a JSON array of the catalogue entries whose
 * description contains K, as {"image_url", "description"} with URLs on the request's host;
 * GET /img/FILE gives a catalogue image. Start: java searchserver.SearchServer [port] [folder].
 */
public class SearchServer {

    static class Entry {
        String file;
        String description;
    }

    public static HttpServer start(int port) throws IOException {
        return start(port, new File("stubs/searchserver"));
    }

    public static HttpServer start(int port, final File dir) throws IOException {
        final List<Entry> catalogue;
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(dir, "catalogue.json").toPath()), "UTF-8")) {
            catalogue = new Gson().fromJson(in, new TypeToken<List<Entry>>() {}.getType());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            if (path.equals("/search")) {
                String keyword = "";
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    if (pair.startsWith("keyword=")) {
                        keyword = URLDecoder.decode(pair.substring(8), "UTF-8");
                    }
                }
                String host = exchange.getRequestHeaders().getFirst("Host");
                List<Map<String, String>> result = new ArrayList<>();
                for (Entry entry : catalogue) {
                    if (entry.description.contains(keyword)) {
                        Map<String, String> item = new LinkedHashMap<>();
                        item.put("image_url", "http://" + host + "/img/" + entry.file);
                        item.put("description", entry.description);
                        result.add(item);
                    }
                }
                send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(result).getBytes("UTF-8"));
                return;
            }
            for (Entry entry : catalogue) {
                if (path.equals("/img/" + entry.file)) {
                    String type = entry.file.endsWith(".gif") ? "image/gif"
                            : entry.file.endsWith(".png") ? "image/png" : "image/jpeg";
                    send(exchange, 200, type, Files.readAllBytes(new File(dir, "img/" + entry.file).toPath()));
                    return;
                }
            }
            send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("search server on http://127.0.0.1:" + port + "/");
    }
}
