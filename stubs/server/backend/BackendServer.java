/*
 * Stand-in for the app's own PHP backend (https://<host>/divorcedSingles/*.php, under both host
 * names the app calls), which can't be had here. An HTTP server on 127.0.0.1 (JDK httpserver, any
 * free port), in memory, seeded from users.json; it answers each endpoint the app calls with the
 * JSON fields the app reads. Point the app at it with the system property backend.url = url().
 */
package backend;

import com.dranolio.divorcedSingles.Utils.GPS;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
    /** Every field of a user; one the data file leaves out is "". */
    static final String[] FIELDS = {"ID", "user_id", "email", "username", "description", "sex", "preferSex",
            "age", "profileImageUrl", "profileImageUrl2", "profileImageUrl3", "profileImageUrl4",
            "profileImageUrl5", "profileImageUrl6", "latitude", "longtitude", "ville", "paysCode", "etat",
            "taille", "poids", "occupation", "niveau", "enfants", "fumer", "alcool", "online", "lastTimeVue"};
    static final String[] CARD_FIELDS = {"ID", "user_id", "username", "sex", "profileImageUrl", "paysCode",
            "ville", "age", "lastTimeVue"};
    static final int PAGE_SIZE = 10;

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();

    /** "caller/user" to like or dislike. */
    public final Map<String, String> likes = new ConcurrentHashMap<>();
    /** "caller/user" to r (reported) or b (blocked). */
    public final Map<String, String> reports = new ConcurrentHashMap<>();
    /** "caller/user" to the number of the reason given with the report. */
    public final Map<String, String> reasons = new ConcurrentHashMap<>();
    /** user_id to push token. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The endpoints called, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    public BackendServer() throws IOException {
        List<Map<String, String>> seed = gson.fromJson(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/users.json"), StandardCharsets.UTF_8),
                new TypeToken<List<Map<String, String>>>() {}.getType());
        for (Map<String, String> row : seed) {
            Map<String, String> user = new LinkedHashMap<>();
            for (String field : FIELDS) {
                user.put(field, row.getOrDefault(field, ""));
            }
            users.put(user.get("user_id"), user);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/divorcedSingles/", this::handle);
        http.start();
    }

    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A copy of the user's fields as stored now, or null. */
    public synchronized Map<String, String> user(String userId) {
        return users.containsKey(userId) ? new HashMap<>(users.get(userId)) : null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        calls.add(endpoint);
        Object answer = answer(endpoint, params);
        byte[] out = (answer == null ? "{\"error\":\"no such endpoint\"}" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Object answer(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "getListUserFotos.php":
                return Collections.singletonMap("cards", cards(p));
            case "getUserById.php": {
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> user : users.values()) {
                    if (user.get("user_id").equals(param(p, "user_id"))
                            || (param(p, "user_id").isEmpty() && user.get("ID").equals(param(p, "userIdBd")))) {
                        found.add(user);
                    }
                }
                return Collections.singletonMap("userSrever", found);
            }
            case "insert_token_fcm.php": {
                boolean stored = users.containsKey(param(p, "user_id")) && !param(p, "token").isEmpty();
                if (stored) {
                    tokens.put(param(p, "user_id"), param(p, "token"));
                }
                return Collections.singletonMap("userToken", Collections.singletonList(
                        Collections.singletonMap("user_token", stored ? "ok" : "unknown user")));
            }
            case "insert_like_oui_non.php":
                likes.put(param(p, "currentUID") + "/" + param(p, "userId"), param(p, "like_oui_non"));
                return Collections.singletonMap("result", "ok");
            case "insert_reportar_bloquear_contacto.php":
                reports.put(param(p, "currentUID") + "/" + param(p, "userId"), param(p, "reportar_bloquear"));
                reasons.put(param(p, "currentUID") + "/" + param(p, "userId"), param(p, "motivo"));
                return Collections.singletonMap("result", "ok");
            case "online.php":
            case "ofline.php": {
                Map<String, String> user = users.get(param(p, "user_id"));
                if (user == null) {
                    return Collections.singletonMap("result", "unknown user");
                }
                user.put("online", endpoint.equals("online.php") ? "1" : "0");
                user.put("lastTimeVue", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return Collections.singletonMap("result", "ok");
            }
            default:
                return null;
        }
    }

    /** The users the caller has not yet liked, disliked, reported or blocked that meet each criterion set. */
    private List<Map<String, String>> cards(Map<String, String> p) {
        String me = param(p, "User_idUsuarioServidor");
        List<Map<String, String>> cards = new ArrayList<>();
        for (Map<String, String> user : users.values()) {
            String pair = me + "/" + user.get("user_id");
            if (user.get("user_id").equals(me) || likes.containsKey(pair) || reports.containsKey(pair)
                    || !wanted(param(p, "jeVeuxConnaitre"), user.get("sex"))
                    || !wanted(param(p, "paysCode"), user.get("paysCode"))
                    || !within(p, "Age", user.get("age"))
                    || !within(p, "Hauteur", user.get("taille"))
                    || !within(p, "Poids", user.get("poids"))
                    || ("true".equals(param(p, "seulmentProfilsAvecPhotos")) && user.get("profileImageUrl").isEmpty())
                    || ("true".equals(param(p, "seulmentProfilsSansEnfants")) && !"enfants_none".equals(user.get("enfants")))) {
                continue;
            }
            String distance = "";
            if (!param(p, "laUsuarioServidor").isEmpty() && !param(p, "loUsuarioServidor").isEmpty()
                    && !user.get("latitude").isEmpty()) {
                int miles = new GPS(null).calculateDistance(Double.parseDouble(param(p, "laUsuarioServidor")),
                        Double.parseDouble(param(p, "loUsuarioServidor")),
                        Double.parseDouble(user.get("latitude")), Double.parseDouble(user.get("longtitude")));
                if (!param(p, "maxDistance").isEmpty() && miles > Double.parseDouble(param(p, "maxDistance"))) {
                    continue;
                }
                distance = String.valueOf(miles);
            }
            Map<String, String> card = new LinkedHashMap<>();
            for (String field : CARD_FIELDS) {
                card.put(field, user.get(field));
            }
            card.put("distance", distance);
            cards.add(card);
        }
        int from = Math.min(cards.size(), Integer.parseInt(param(p, "pagination").isEmpty() ? "0" : param(p, "pagination")) * PAGE_SIZE);
        return new ArrayList<>(cards.subList(from, Math.min(cards.size(), from + PAGE_SIZE)));
    }

    private static String param(Map<String, String> p, String key) {
        return p.getOrDefault(key, "");
    }

    private static boolean wanted(String criterion, String value) {
        return criterion.isEmpty() || criterion.equalsIgnoreCase(value);
    }

    private static boolean within(Map<String, String> p, String name, String value) {
        String min = param(p, "min" + name);
        String max = param(p, "max" + name);
        if (value.isEmpty()) {
            return min.isEmpty() && max.isEmpty();
        }
        double v = Double.parseDouble(value);
        return (min.isEmpty() || v >= Double.parseDouble(min)) && (max.isEmpty() || v <= Double.parseDouble(max));
    }
}
