/*
 * Stand-in for the content API server, which can't be had here. It runs in-process on 127.0.0.1
 * on a free port and answers the four calls of ApiClient.Api from content.json beside it: pages
 * of PAGE_SIZE, the newest categories for the featured row, photos by category and language
 * ("null" means any language), and success false past the last page. Image urls point back at
 * it, and it serves each as a small solid-colour PNG named by its colour.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class ContentApiStandIn {
    public static final int PAGE_SIZE = 9;
    public static final int LATEST_COUNT = 5;

    private final HttpServer server;
    private final JsonObject content;

    private ContentApiStandIn() throws IOException {
        content = new Gson().fromJson(new InputStreamReader(
                ContentApiStandIn.class.getResourceAsStream("/content.json"), StandardCharsets.UTF_8),
                JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ContentApiStandIn start() throws IOException {
        return new ContentApiStandIn();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", png(Integer.parseInt(path.substring(5, path.length() - 4), 16)));
            return;
        }
        JsonArray categories = content.getAsJsonArray("categories");
        switch (path) {
            case "/api/BWish/GetLatestCategory/":
                JsonArray latest = new JsonArray();
                for (int i = categories.size() - 1; i >= 0 && latest.size() < LATEST_COUNT; i--) {
                    latest.add(withUrl(categories.get(i)));
                }
                answer(exchange, true, latest);
                break;
            case "/api/BWish/GetCategory/":
                page(exchange, categories, item -> true, query);
                break;
            case "/api/BWish/GetLanguage/":
                answer(exchange, true, content.getAsJsonArray("languages"));
                break;
            case "/api/BWish/GetPhoto/":
                String category = query.get("category");
                String language = query.get("language");
                page(exchange, content.getAsJsonArray("photos"), photo ->
                        photo.get("categoryId").getAsString().equals(category)
                                && ("null".equals(language) || photo.get("languageId").getAsString().equals(language)),
                        query);
                break;
            default:
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void page(HttpExchange exchange, JsonArray items, Predicate<JsonObject> keep,
                      Map<String, String> query) throws IOException {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int skip = (page - 1) * PAGE_SIZE;
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            if (keep.test(item.getAsJsonObject()) && skip-- <= 0 && result.size() < PAGE_SIZE) {
                result.add(withUrl(item));
            }
        }
        answer(exchange, page >= 1 && result.size() > 0, result);
    }

    // A copy of the item with its image path made into a url of this server.
    private JsonObject withUrl(JsonElement item) {
        JsonObject copy = item.getAsJsonObject().deepCopy();
        copy.addProperty("url", baseUrl() + copy.get("url").getAsString());
        return copy;
    }

    private void answer(HttpExchange exchange, boolean success, JsonArray data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("success", success);
        body.add("data", data);
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], "UTF-8"),
                        parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return params;
    }
}
