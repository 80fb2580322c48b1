// Stand-in for the app's backend (https://app-server.example/komiku/ and http://comics.example/komiku/),
// which can't be had here: answers the ten calls of service/BaseApiService from a data file
// (stubs/data.json unless another is given) by filtering it, keeps the requests it receives, and
// serves the files under stubs/www/. It listens on 127.0.0.1:80 (HTTP) and 127.0.0.1:443 (HTTPS);
// the JVM's hosts file (stubs/hosts) points both host names there.
package com.zenridor.komiku.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    public static final Path DATA = Paths.get("stubs", "data.json");
    static final Path WWW = Paths.get("stubs", "www");

    /** Each call received: its path under "path", "http" or "https" under "scheme", then its query and form fields. */
    public static final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());

    /** The call that answers with an error status (500), until the next start. */
    public static volatile String failing;

    private static HttpServer server;
    private static volatile JsonObject data;

    /** Starts the server once, then (re)loads its data from the given file and forgets the requests. */
    public static synchronized void start(Path dataFile) throws IOException {
        setData(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        requests.clear();
        failing = null;
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/komiku/", StubServer::handle);
            server.start();
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            https.createContext("/komiku/", StubServer::handle);
            https.start();
        }
    }

    /**
     * The TLS of https://app-server.example: a key and a self-signed certificate for that name, made
     * once with the JDK's keytool in target/, which this JVM is then told to trust, as a device trusts
     * the real server's.
     */
    private static SSLContext tls() throws IOException {
        Path store = Paths.get("target", "stub-tls.p12");
        char[] password = "komiku-stub".toCharArray();
        try {
            if (!Files.exists(store)) {
                Files.createDirectories(store.getParent());
                Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "app-server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=app-server.example", "-ext", "SAN=dns:app-server.example", "-storetype", "PKCS12",
                        "-keystore", store.toString(), "-storepass", new String(password)).inheritIO().start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store)) {
                keys.load(in, password);
            }
            System.setProperty("javax.net.ssl.trustStore", store.toAbsolutePath().toString());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    public static void setData(String json) {
        data = new Gson().fromJson(json, JsonObject.class);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/komiku/".length());
        if (name.startsWith("img/") || name.startsWith("pdf/")) {
            Path file = WWW.resolve(name).normalize();
            if (!file.startsWith(WWW) || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, name.startsWith("pdf/") ? "application/pdf" : "image/jpeg", Files.readAllBytes(file));
            }
            return;
        }
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        Map<String, String> logged = new HashMap<>(p);
        logged.put("path", name);
        logged.put("scheme", exchange instanceof HttpsExchange ? "https" : "http");
        requests.add(logged);
        if (name.equals(failing)) {
            send(exchange, 500, "text/plain", "Internal Server Error".getBytes(StandardCharsets.UTF_8));
            return;
        }

        JsonArray result = answer(name, p);
        if (result == null) {
            send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("kode", result.size() > 0 ? "1" : "0");
        if (!name.equals("request.php")) {
            body.add("result", result);
        }
        send(exchange, 200, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The rows of one call, or null for a path that isn't one. request.php gives one row once kept. */
    static JsonArray answer(String name, Map<String, String> p) {
        JsonArray daftar = data.getAsJsonArray("daftar");
        switch (name) {
            case "getDaftar.php":
                return filter(daftar, d -> true);
            case "getDaftarTamat.php":
                return filter(daftar, d -> str(d, "status").equals("Tamat"));
            case "getDaftarByStatus.php":
                return filter(daftar, d -> str(d, "status").equals(p.getOrDefault("status", "")));
            case "getNew.php": {
                String awal = p.getOrDefault("tgl_awal", "");
                String ahir = p.getOrDefault("tgl_ahir", "");
                // yyyy-MM-dd dates compare as strings; both ends are included.
                return filter(daftar, d -> str(d, "date_rilis").compareTo(awal) >= 0
                        && str(d, "date_rilis").compareTo(ahir) <= 0);
            }
            case "getDaftarByGenre.php": {
                String kategori = null;
                for (JsonElement g : data.getAsJsonArray("genres")) {
                    if (str(g.getAsJsonObject(), "id").equals(p.getOrDefault("genre", ""))) {
                        kategori = str(g.getAsJsonObject(), "kategori");
                    }
                }
                String wanted = kategori;
                return filter(daftar, d -> wanted != null && List.of(str(d, "genre").split(",\\s*")).contains(wanted));
            }
            case "search.php": {
                String key = p.getOrDefault("key", "").toLowerCase(Locale.ROOT);
                return filter(daftar, d -> !key.isEmpty() && str(d, "judul").toLowerCase(Locale.ROOT).contains(key));
            }
            case "getDaftarById.php": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : daftar) {
                    JsonObject d = e.getAsJsonObject();
                    if (!str(d, "id_daftar").equals(p.getOrDefault("id_daftar", ""))) {
                        continue;
                    }
                    for (JsonElement c : d.getAsJsonArray("chapter")) {
                        JsonObject row = withoutChapters(d);
                        for (Map.Entry<String, JsonElement> f : c.getAsJsonObject().entrySet()) {
                            row.add(f.getKey(), f.getValue());
                        }
                        rows.add(row);
                    }
                }
                return rows;
            }
            case "getGenres.php":
                return data.getAsJsonArray("genres");
            case "getDaftarStreaming.php":
                return data.getAsJsonArray("streaming");
            case "request.php": {
                JsonArray kept = new JsonArray();
                for (String field : new String[]{"email", "nama", "pesan"}) {
                    if (p.getOrDefault(field, "").isEmpty()) {
                        return kept;
                    }
                }
                kept.add(new Gson().toJsonTree(p));
                return kept;
            }
            default:
                return null;
        }
    }

    private static JsonArray filter(JsonArray daftar, Predicate<JsonObject> keep) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : daftar) {
            if (keep.test(e.getAsJsonObject())) {
                rows.add(withoutChapters(e.getAsJsonObject()));
            }
        }
        return rows;
    }

    private static JsonObject withoutChapters(JsonObject d) {
        JsonObject row = d.deepCopy();
        row.remove("chapter");
        return row;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsString() : "";
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
