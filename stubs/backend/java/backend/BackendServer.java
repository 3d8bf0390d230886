/*
 * Stand-in for the app's back-end server (its REST API, the post pages and the resource files),
 * which is not available here. It serves the endpoints the app calls with real logic over an
 * in-memory copy of stubs/backend/seed.json; nothing is written back, so each start is fresh.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A small HTTP server on the host and port of the app's base-URL setting: the API under the base
 * URL's path, post pages under /pages/ and files under /resources/.
 */
public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    /** The base URL's path, e.g. "/api/". */
    private final String apiPath;
    /** "http://host:port", which makes postUrl and streamLink absolute. */
    private final String origin;
    private final File filesDir;
    private final Seed seed;

    /** Session token to user id; a user may hold several tokens, one per sign-in. */
    private final Map<String, Integer> tokens = new HashMap<>();
    /** Lower-case email to the last reset code sent to it. */
    private final Map<String, String> resetCodes = new HashMap<>();
    /** Post id to the ids of the users who liked it. */
    private final Map<Integer, Set<Integer>> likes = new HashMap<>();
    /** User id to favourite post ids, in the order they were added. */
    private final Map<Integer, Set<Integer>> favorites = new HashMap<>();
    /** Post id to the number of times it was reported read. */
    private final Map<Integer, Integer> reads = new HashMap<>();
    private final Random random = new SecureRandom();

    private BackendServer(URL baseUrl, Seed seed, File filesDir) throws IOException {
        int port = baseUrl.getPort() == -1 ? baseUrl.getDefaultPort() : baseUrl.getPort();
        String path = baseUrl.getPath();
        this.apiPath = path.endsWith("/") ? path : path + "/";
        this.origin = baseUrl.getProtocol() + "://" + baseUrl.getHost() + ":" + port;
        this.seed = seed;
        this.filesDir = filesDir;
        server = HttpServer.create(new InetSocketAddress(baseUrl.getHost(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Loads the seed and starts serving on the host and port of baseUrl. */
    public static BackendServer start(String baseUrl, File seedFile, File filesDir) {
        try {
            String json = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
            Seed seed = GSON.fromJson(json, Seed.class);
            seed.users.forEach(user -> user.password = sha256(user.password));
            BackendServer backend = new BackendServer(new URL(baseUrl), seed, filesDir);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops without waiting for open exchanges, so the port is free at once for the next start. */
    public void stop() {
        server.stop(0);
    }

    /** How many times the post was reported read since start. */
    public synchronized int readCount(int postId) {
        return reads.getOrDefault(postId, 0);
    }

    public static void main(String[] args) {
        String baseUrl = args.length > 0 ? args[0] : "http://127.0.0.1:3000/api/";
        start(baseUrl, new File("stubs/backend/seed.json"), new File("stubs/backend/files"));
        System.out.println("Back-end stand-in serving " + baseUrl);
    }

    // ---- HTTP ----

    /** One lock for every request and for readCount: the state is small and calls are few. */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            boolean get = "GET".equals(exchange.getRequestMethod());
            if (path.startsWith(apiPath)) {
                answerApi(exchange, path.substring(apiPath.length()));
            } else if (get && path.startsWith("/pages/")) {
                answerPage(exchange, decode(path.substring("/pages/".length())));
            } else if (get && path.startsWith("/resources/")) {
                answerFile(exchange, decode(path.substring("/resources/".length())));
            } else {
                sendText(exchange, 404, "Not found");
            }
        } catch (RuntimeException e) {
            // A bug here should show up in the log and as a failed call, not as a hang.
            e.printStackTrace();
            if (exchange.getResponseCode() == -1) {
                sendJson(exchange, 500, envelope(true, "Server error: " + e, null));
            }
        } finally {
            exchange.close();
        }
    }

    private void answerApi(HttpExchange exchange, String rawPath) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = Arrays.stream(rawPath.split("/")).map(BackendServer::decode).toArray(String[]::new);
        // A token that names no session is treated as none; only calls that need a user refuse it.
        request.user = userOfToken(bearerToken(exchange));
        request.body = parseBody(exchange.getRequestBody());
        try {
            JsonObject reply = request.body == null ? fail("Invalid request body") : route(request);
            if (reply == null) throw new Failure(404, "Not found");
            sendJson(exchange, 200, reply);
        } catch (Failure e) {
            sendJson(exchange, e.status, envelope(true, e.getMessage(), null));
        }
    }

    private void answerPage(HttpExchange exchange, String id) throws IOException {
        Seed.Post post = post(toId(id));
        if (post == null) {
            sendText(exchange, 404, "Post not found");
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + escapeHtml(post.title) + "</title></head><body>"
                + "<h1>" + escapeHtml(post.title) + "</h1>"
                + "<p>" + escapeHtml(post.content) + "</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void answerFile(HttpExchange exchange, String name) throws IOException {
        String lower = name.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".pdf") ? "application/pdf"
                : lower.endsWith(".html") ? "text/html; charset=utf-8" : null;
        File file = new File(filesDir, name);
        // Plain names in filesDir only, so a request cannot reach any other file.
        if (type == null || name.contains("/") || name.contains("\\") || name.startsWith(".") || !file.isFile()) {
            sendText(exchange, 404, "Not found");
            return;
        }
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // A length of 0 would mean a chunked body to HttpServer; -1 means no body.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- API routes ----

    private JsonObject route(Request r) {
        if (r.is("POST", "users/auth/signUp")) return signUp(r.body);
        if (r.is("POST", "users/auth/signIn")) return signIn(r.body);
        if (r.is("POST", "users/auth/google")) return authSocial("google", "Google user", r.body);
        if (r.is("POST", "users/auth/facebook")) return authSocial("facebook", "Facebook user", r.body);
        if (r.is("POST", "users/auth/forgetPassword")) return forgetPassword(r.body);
        if (r.is("POST", "users/auth/resetPassword")) return resetPassword(r.body);
        // For these two the token travels in the path and names the user.
        if (r.is("PUT", "users/auth/refreshPassword/*")) return refreshPassword(requireTokenUser(r.path[3]), r.body);
        if (r.is("PUT", "users/data/*")) return updateUser(requireTokenUser(r.path[2]), r.body);
        if (r.is("GET", "users/me")) {
            Seed.User user = r.requireUser();
            return ok("OK", obj("id", user.id, "nameSurname", user.nameSurname, "email", user.email));
        }

        if (r.is("GET", "categories")) return ok("OK", array(seed.categories.stream().map(BackendServer::categoryJson)));
        if (r.is("GET", "categories/*")) {
            Seed.Category category = category(toId(r.path[1]));
            return category == null ? fail("Category not found") : ok("OK", array(Stream.of(categoryJson(category))));
        }
        if (r.is("GET", "categories/*/subCategories")) {
            Seed.Category category = category(toId(r.path[1]));
            if (category == null) return fail("Category not found");
            return ok("OK", array(seed.subCategories.stream().filter(sub -> sub.categoryId == category.id)
                    .map(BackendServer::subCategoryJson)));
        }
        if (r.is("GET", "subCategories/*/posts")) {
            Seed.SubCategory sub = subCategory(toId(r.path[1]));
            return sub == null ? fail("Sub-category not found") : ok("OK", postsJson(postsOf(sub.id), r.user));
        }

        if (r.is("GET", "posts")) return ok("OK", postsJson(seed.posts.stream(), r.user));
        if (r.is("GET", "posts/features")) return ok("OK", postsJson(seed.posts.stream().filter(p -> p.featured), r.user));
        if (r.is("GET", "posts/news")) {
            // ISO dates sort as text; the higher id wins a tie.
            return ok("OK", postsJson(seed.posts.stream()
                    .sorted(Comparator.comparing((Seed.Post p) -> p.date).thenComparing(p -> p.id).reversed())
                    .limit(10), r.user));
        }
        if (r.is("GET", "posts/priorityCategories")) {
            return ok("OK", array(seed.priorityCategoryIds.stream().map(this::subCategory).filter(Objects::nonNull)
                    .map(sub -> obj("id", sub.id, "title", sub.title, "postList", postsJson(postsOf(sub.id), r.user)))));
        }
        if (r.is("GET", "posts/favorites")) {
            Seed.User user = r.requireUser();
            return ok("OK", postsJson(favoritesOf(user.id).stream().map(this::post), user));
        }
        if (r.is("GET", "posts/search/*")) {
            String needle = r.path[2].trim().toLowerCase(Locale.ROOT);
            return ok("OK", postsJson(seed.posts.stream().filter(p -> p.title.toLowerCase(Locale.ROOT).contains(needle)
                    || p.content.toLowerCase(Locale.ROOT).contains(needle)), r.user));
        }
        if (r.is("GET", "posts/*")) {
            Seed.Post post = post(toId(r.path[1]));
            return post == null ? fail("Post not found") : ok("OK", postJson(post, r.user));
        }
        if (r.is("POST", "posts/like")) return likePost(r.requireUser(), r.body);
        if (r.is("POST", "posts/favorite")) return favoritePost(r.requireUser(), r.body);
        if (r.is("POST", "posts/read")) return readPost(r.body);

        if (r.is("GET", "quiz")) return ok("OK", array(seed.quizzes.stream().map(BackendServer::quizJson)));
        if (r.is("GET", "quiz/*")) {
            JsonObject quiz = quiz(toId(r.path[1]));
            return quiz == null ? fail("Quiz not found") : ok("OK", quiz);
        }
        if (r.is("GET", "quiz/*/questions")) {
            JsonObject quiz = quiz(toId(r.path[1]));
            return quiz == null ? fail("Quiz not found") : ok("OK", quiz.get("questionList"));
        }
        if (r.is("GET", "radio")) {
            return ok("OK", array(seed.radios.stream().map(radio -> {
                JsonObject copy = radio.deepCopy();
                copy.addProperty("streamLink", absolute(str(radio, "streamLink")));
                return copy;
            })));
        }
        return null;
    }

    // ---- accounts ----

    private JsonObject signUp(JsonObject body) {
        String name = str(body, "nameSurname").trim();
        String email = str(body, "email").trim();
        String password = str(body, "password");
        // The FCM token is optional: a device may have none yet.
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) return fail("Name, email and password are required");
        if (userByEmail(email) != null) return fail("This email is already registered");
        Seed.User user = newUser(name, email);
        user.password = sha256(password);
        return ok("Account created", obj("tokenId", newToken(user)));
    }

    private JsonObject signIn(JsonObject body) {
        Seed.User user = userByEmail(str(body, "email").trim());
        if (user == null || !sha256(str(body, "password")).equals(user.password)) return fail("Email and password do not match");
        return ok("Signed in", obj("tokenId", newToken(user)));
    }

    /**
     * The provider's sign-in service cannot be reached from here, so the access token itself is
     * trusted as the account's identity: the same token always finds the same account.
     */
    private JsonObject authSocial(String provider, String defaultName, JsonObject body) {
        String accessToken = str(body, "accessToken").trim();
        if (accessToken.isEmpty()) return fail("Access token is required");
        String key = provider + ":" + accessToken;
        Seed.User user = seed.users.stream().filter(u -> key.equals(u.socialKey)).findFirst().orElse(null);
        if (user == null) {
            user = newUser(defaultName, "");
            user.socialKey = key;
        }
        return ok("Signed in", obj("tokenId", newToken(user)));
    }

    private JsonObject forgetPassword(JsonObject body) {
        Seed.User user = userByEmail(str(body, "email").trim());
        if (user == null) return fail("No account with this email");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        resetCodes.put(user.email.toLowerCase(Locale.ROOT), code);
        // There is no mail service here; this log line stands in for the mail.
        System.out.println("[mail] to " + user.email + ": password reset code " + code);
        return ok("Reset code sent", new JsonObject());
    }

    private JsonObject resetPassword(JsonObject body) {
        Seed.User user = userByEmail(str(body, "email").trim());
        String key = user == null ? "" : user.email.toLowerCase(Locale.ROOT);
        String code = resetCodes.get(key);
        if (code == null || !code.equals(str(body, "token").trim())) return fail("Invalid reset code");
        String newPassword = str(body, "newPassword");
        if (newPassword.isEmpty()) return fail("New password is required");
        // A code works once.
        resetCodes.remove(key);
        user.password = sha256(newPassword);
        return ok("Password changed", new JsonObject());
    }

    private JsonObject refreshPassword(Seed.User user, JsonObject body) {
        if (!sha256(str(body, "oldPassword")).equals(user.password)) return fail("Current password is wrong");
        String newPassword = str(body, "newPassword");
        if (newPassword.isEmpty()) return fail("New password is required");
        user.password = sha256(newPassword);
        return ok("Password changed", new JsonObject());
    }

    private JsonObject updateUser(Seed.User user, JsonObject body) {
        String name = str(body, "nameSurname").trim();
        if (name.isEmpty()) return fail("Name is required");
        user.nameSurname = name;
        return ok("Profile updated", new JsonObject());
    }

    private Seed.User newUser(String name, String email) {
        Seed.User user = new Seed.User();
        user.id = seed.users.stream().mapToInt(u -> u.id).max().orElse(0) + 1;
        user.nameSurname = name;
        user.email = email;
        seed.users.add(user);
        return user;
    }

    private String newToken(Seed.User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.id);
        return token;
    }

    /** Social accounts have an empty email and are never found by it. */
    private Seed.User userByEmail(String email) {
        if (email.isEmpty()) return null;
        return seed.users.stream().filter(u -> email.equalsIgnoreCase(u.email)).findFirst().orElse(null);
    }

    private Seed.User userOfToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : seed.users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    private Seed.User requireTokenUser(String token) {
        Seed.User user = userOfToken(token);
        if (user == null) throw new Failure(401, "Unauthorized");
        return user;
    }

    private static String bearerToken(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring("Bearer ".length()).trim() : null;
    }

    // ---- posts ----

    private JsonObject likePost(Seed.User user, JsonObject body) {
        Seed.Post post = post(integer(body, "postId"));
        if (post == null) return fail("Post not found");
        Set<Integer> likers = likes.computeIfAbsent(post.id, k -> new HashSet<>());
        if (likers.remove(user.id)) return ok("Like removed", new JsonObject());
        likers.add(user.id);
        return ok("Liked", new JsonObject());
    }

    private JsonObject favoritePost(Seed.User user, JsonObject body) {
        Seed.Post post = post(integer(body, "postId"));
        if (post == null) return fail("Post not found");
        Set<Integer> favs = favoritesOf(user.id);
        boolean added = !favs.remove(post.id);
        if (added) favs.add(post.id);
        return ok(added ? "Added to favorites" : "Removed from favorites", postJson(post, user));
    }

    private JsonObject readPost(JsonObject body) {
        Seed.Post post = post(integer(body, "postId"));
        if (post == null) return fail("Post not found");
        reads.merge(post.id, 1, Integer::sum);
        return ok("Read counted", new JsonObject());
    }

    private Set<Integer> favoritesOf(int userId) {
        return favorites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private Stream<Seed.Post> postsOf(int subCategoryId) {
        return seed.posts.stream().filter(p -> p.subCategoryId == subCategoryId);
    }

    // ---- lookups and JSON views ----

    private Seed.Category category(int id) {
        return seed.categories.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    private Seed.SubCategory subCategory(int id) {
        return seed.subCategories.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    private Seed.Post post(int id) {
        return seed.posts.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    private JsonObject quiz(int id) {
        return seed.quizzes.stream().filter(q -> toId(str(q, "id")) == id).findFirst().map(BackendServer::quizJson).orElse(null);
    }

    /** Always with a questionList, empty if the seed has none, since the quiz screen counts it. */
    private static JsonObject quizJson(JsonObject quiz) {
        JsonObject copy = quiz.deepCopy();
        if (!copy.has("questionList")) copy.add("questionList", new JsonArray());
        return copy;
    }

    private static JsonObject categoryJson(Seed.Category category) {
        return obj("id", category.id, "title", category.title, "imageUrl", category.imageUrl);
    }

    private static JsonObject subCategoryJson(Seed.SubCategory sub) {
        return obj("id", sub.id, "title", sub.title);
    }

    private JsonArray postsJson(Stream<Seed.Post> posts, Seed.User user) {
        return array(posts.map(post -> postJson(post, user)));
    }

    /** A post as the app reads it: liked and favorited are for the caller, false without one. */
    private JsonObject postJson(Seed.Post post, Seed.User user) {
        Set<Integer> likers = likes.getOrDefault(post.id, new HashSet<>());
        boolean favorited = user != null && favorites.getOrDefault(user.id, new HashSet<>()).contains(post.id);
        // The app reads a post's category and sub-category from this one-item list.
        JsonArray categoryList = new JsonArray();
        Seed.SubCategory sub = subCategory(post.subCategoryId);
        Seed.Category category = sub == null ? null : category(sub.categoryId);
        if (category != null) {
            JsonObject item = categoryJson(category);
            item.add("subCategory", subCategoryJson(sub));
            categoryList.add(item);
        }
        return obj("id", post.id, "title", post.title, "content", post.content, "date", post.date,
                "postUrl", origin + "/pages/" + post.id, "likeCount", likers.size(),
                "liked", user != null && likers.contains(user.id), "favorited", favorited,
                "resourceList", post.resourceList == null ? new JsonArray() : post.resourceList.deepCopy(),
                "categoryList", categoryList);
    }

    /** The seed names server files relatively; the app needs full URLs. */
    private String absolute(String link) {
        return link.startsWith("http://") || link.startsWith("https://") ? link : origin + "/" + link;
    }

    // ---- small helpers ----

    /** A JSON object from key, value pairs; plain values go through Gson, JSON values as they are. */
    private static JsonObject obj(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            json.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return json;
    }

    private static JsonArray array(Stream<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** The ApiResponse envelope; data is left out when null. */
    private static JsonObject envelope(boolean error, String message, JsonElement data) {
        JsonObject json = obj("error", error, "message", message);
        if (data != null) json.add("data", data);
        return json;
    }

    private static JsonObject ok(String message, JsonElement data) {
        return envelope(false, message, data);
    }

    /** Failures the caller can fix are HTTP 200 with error true, so the app shows the message. */
    private static JsonObject fail(String message) {
        return envelope(true, message, null);
    }

    /** The body as a JSON object; empty when there is none, null when it is not an object. */
    private static JsonObject parseBody(InputStream in) {
        String text = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).lines()
                .collect(Collectors.joining("\n"));
        if (text.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement json = GSON.fromJson(text, JsonElement.class);
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static String str(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    private static int integer(JsonObject json, String key) {
        return toId(str(json, key));
    }

    /** -1, which names nothing, for anything that is not a whole number. */
    private static int toId(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Decodes one path segment; "+" stays a plus sign, as in any URL path. */
    private static String decode(String segment) {
        try {
            return URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return segment;
        }
    }

    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One API call: method, decoded path segments below the API path, body and caller (or null). */
    private static final class Request {
        String method;
        String[] path;
        JsonObject body;
        Seed.User user;

        /** True for this method and a path matching the pattern, where "*" matches one segment. */
        boolean is(String method, String pattern) {
            String[] parts = pattern.split("/");
            if (!this.method.equals(method) || parts.length != path.length) return false;
            for (int i = 0; i < parts.length; i++) {
                if (!parts[i].equals("*") && !parts[i].equals(path[i])) return false;
            }
            return true;
        }

        Seed.User requireUser() {
            if (user == null) throw new Failure(401, "Unauthorized");
            return user;
        }
    }

    /** Ends a call with an HTTP status other than 200, e.g. 401 where a user is needed. */
    private static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
