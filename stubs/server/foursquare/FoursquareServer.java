// Stand-in for Foursquare's API, which can't be had here: a small HTTP server on a loopback port of
// its own choosing. It answers venues/search, venues/<id> and venues/<id>/photos from venues.json
// beside it and serves the photo files of photos/ beside it; anything else is answered 404, and a
// search without ll or categoryId 400.
package foursquare;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoursquareServer {
    static final String DIR = "stubs/server/foursquare/";
    private final JsonArray venues;
    private final HttpServer server;

    public FoursquareServer() throws IOException {
        venues = JsonParser.parseString(Files.readString(Paths.get(DIR, "venues.json"))).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The base address that the app's "foursquare.url" property takes. */
    public String url() {
        return address() + "v2/";
    }

    public void stop() {
        server.stop(0);
    }

    private String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void answer(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        int status = 404;
        byte[] body = new byte[0];
        try {
            // The size part between prefix and suffix, path[2], is never checked, so any size
            // gives the same file, unlike Foursquare, which serves the size asked for.
            if (path.length == 4 && path[1].equals("photos") && Files.isRegularFile(Paths.get(DIR, "photos", path[3]))) {
                body = Files.readAllBytes(Paths.get(DIR, "photos", path[3]));
            } else if (path.length >= 4 && path[1].equals("v2") && path[2].equals("venues")) {
                JsonObject response = new JsonObject();
                JsonObject venue = find(path[3]);
                if (path.length == 4 && path[3].equals("search")) {
                    // Only ll and categoryId are read, and the client credentials and v that
                    // Foursquare requires are ignored.
                    response.add("venues", search(query(exchange.getRequestURI().getRawQuery())));
                } else if (venue != null && path.length == 4) {
                    response.add("venue", copy(venue));
                } else if (venue != null && path.length == 5 && path[4].equals("photos")) {
                    response.add("photos", photos(venue));
                }
                if (response.size() > 0) {
                    // Only response is sent, while Foursquare's replies also carry a meta object
                    // with the status code.
                    JsonObject reply = new JsonObject();
                    reply.add("response", response);
                    body = reply.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
            status = body.length > 0 ? 200 : 404;
        } catch (RuntimeException e) {
            // Errors come with an empty body here, while Foursquare answers with a meta object
            // that names the error.
            status = 400;
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The venues of the category, each with its distance in whole metres from ll, nearest first. */
    private JsonArray search(Map<String, String> query) {
        String[] ll = query.get("ll").split(",");
        String category = query.get("categoryId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : venues) {
            for (JsonElement each : element.getAsJsonObject().getAsJsonArray("categories")) {
                if (each.getAsJsonObject().get("id").getAsString().equals(category)) {
                    JsonObject venue = copy(element.getAsJsonObject());
                    JsonObject location = venue.getAsJsonObject("location");
                    location.addProperty("distance", metres(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]),
                            location.get("lat").getAsDouble(), location.get("lng").getAsDouble()));
                    found.add(venue);
                    break;
                }
            }
        }
        found.sort(Comparator.comparingInt(venue -> venue.getAsJsonObject("location").get("distance").getAsInt()));
        JsonArray result = new JsonArray();
        found.forEach(result::add);
        return result;
    }

    private JsonObject photos(JsonObject venue) {
        JsonArray items = new JsonArray();
        for (JsonElement file : venue.getAsJsonArray("photoFiles")) {
            JsonObject item = new JsonObject();
            item.addProperty("prefix", address() + "photos/");
            item.addProperty("suffix", "/" + file.getAsString());
            items.add(item);
        }
        JsonObject photos = new JsonObject();
        photos.addProperty("count", items.size());
        photos.add("items", items);
        return photos;
    }

    private JsonObject find(String id) {
        for (JsonElement venue : venues) {
            if (venue.getAsJsonObject().get("id").getAsString().equals(id)) {
                return venue.getAsJsonObject();
            }
        }
        return null;
    }

    /** A venue as Foursquare sends it: the data file's list of photo files left out. */
    private static JsonObject copy(JsonObject venue) {
        JsonObject copy = venue.deepCopy();
        copy.remove("photoFiles");
        return copy;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        return query;
    }

    /** Great-circle distance in whole metres. */
    static int metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }
}
