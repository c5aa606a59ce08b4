// Stand-in for the web hosts the app reaches outside the backend SDK, which can't be had here: the
// tenant media host serving the legal documents (LegalDocumentRepository: GET
// tenants/{tenantId}/app_media/{file}.md), the version check (VersionService: GET
// android/{appId}.json), the secret DJ web service (SecretDj: GET
// secretdj/venues/{venueId}/playhistory?page=N, and the song thumbnails its answers point at), the
// avatar host (AvatarManager: GET users/avatars/{userId}.jpg) and the venue banners
// (LocationUtils: GET tenants/{tenantId}/locationbanners/{locationId}.jpg). A tiny HTTP/1.1 server
// on 127.0.0.1 (plain ServerSocket, so it runs on the JVM and under Robolectric), reached as the
// http and https proxy: it answers CONNECT by speaking TLS on that connection with the key that the
// build makes for the https hosts' names (localserver.p12 on the class path, see
// scripts/android-build.sh), then serves the request inside as it serves plain GETs. It answers
// from data.json beside this class (copied onto the class path by the build): the documents per
// tenant, the version file per application id, and the secret DJ's venue profiles with their play
// history; the avatar is the one the in-memory backend holds for that user, a venue's banner a
// plain placeholder (banner.png) for each venue the backend knows. Start it with
// LocalServer.start(8089), the port that res/values/config.xml names; starting it again on the
// same port returns the running one.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ssmctech.peppersdk.model.error.RestError;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import client.session.backend.Backend;

public final class LocalServer {

    private static final String DATA = "data.json";
    /** The TLS key and certificate for the https hosts, made by the build, and its password. */
    private static final String KEY_STORE = "localserver.p12";
    private static final char[] KEY_STORE_PASSWORD = "localserver".toCharArray();
    /** Songs per page of a venue's play history. */
    private static final int PAGE_SIZE = 10;

    private static final Map<Integer, LocalServer> running = new LinkedHashMap<>();

    private final ServerSocket serverSocket;
    private final JsonObject data;
    private final SSLContext tls;
    private final Gson gson = new Gson();

    private LocalServer(ServerSocket serverSocket, JsonObject data, SSLContext tls) {
        this.serverSocket = serverSocket;
        this.data = data;
        this.tls = tls;
    }

    /**
     * Serves on 127.0.0.1 at the given port from a background thread and returns at once.
     */
    public static synchronized LocalServer start(int port) throws IOException {
        LocalServer server = running.get(port);
        if (server != null) {
            return server;
        }
        JsonObject data = loadData();
        SSLContext tls = loadTls();
        ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        server = new LocalServer(socket, data, tls);
        running.put(port, server);
        Thread acceptor = new Thread(server::acceptLoop, "local-server-" + port);
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public synchronized void stop() throws IOException {
        synchronized (LocalServer.class) {
            running.remove(serverSocket.getLocalPort());
        }
        serverSocket.close();
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = LocalServer.class.getResourceAsStream(DATA);
        if (in == null) {
            throw new IOException("The local server's " + DATA + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static SSLContext loadTls() throws IOException {
        try (InputStream in = LocalServer.class.getResourceAsStream(KEY_STORE)) {
            if (in == null) {
                throw new IOException("The local server's " + KEY_STORE + " is not on the class path: the build makes it");
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, KEY_STORE_PASSWORD);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, KEY_STORE_PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException("Could not load the local server's " + KEY_STORE, e);
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> handle(socket), "local-server-request");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                // Closed by stop.
            }
        }
    }

    /** One request per connection: the answer says "Connection: close". */
    private void handle(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            String host = "127.0.0.1:" + serverSocket.getLocalPort();
            String header;
            while ((header = readLine(in)) != null && !header.isEmpty()) {
                int colon = header.indexOf(':');
                if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Host")) {
                    host = header.substring(colon + 1).trim();
                }
            }
            String[] parts = requestLine.split(" ");
            Answer answer;
            if (parts.length >= 2 && parts[0].equals("CONNECT")) {
                // A tunnel to an https host: TLS from here on, then one request inside it.
                s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                SSLSocket tunnel = (SSLSocket) tls.getSocketFactory()
                        .createSocket(s, s.getInetAddress().getHostAddress(), s.getPort(), true);
                tunnel.setUseClientMode(false);
                handle(tunnel);
                return;
            }
            if (parts.length < 2) {
                answer = Answer.text(400, "Bad request");
            } else if (!parts[0].equals("GET")) {
                answer = Answer.text(405, "Method not allowed");
            } else {
                answer = route(parts[1], host);
            }
            write(s.getOutputStream(), answer);
        } catch (IOException e) {
            // The client went away; nothing to answer.
        }
    }

    private Answer route(String target, String host) {
        URI uri;
        try {
            uri = new URI(target);
        } catch (URISyntaxException e) {
            return Answer.text(400, "Bad request");
        }
        String[] path = uri.getPath().replaceAll("^/+", "").split("/");
        // tenants/{tenantId}/app_media/{file}
        if (path.length == 4 && path[0].equals("tenants") && path[2].equals("app_media")) {
            return legalDocument(path[1], path[3]);
        }
        // android/{appId}.json
        if (path.length == 2 && path[0].equals("android") && path[1].endsWith(".json")) {
            return version(path[1].substring(0, path[1].length() - ".json".length()));
        }
        // secretdj/venues/{venueId}/playhistory?page=N
        if (path.length == 4 && path[0].equals("secretdj") && path[1].equals("venues")
                && path[3].equals("playhistory")) {
            return playHistory(path[2], pageOf(uri.getQuery()), host);
        }
        // secretdj/thumbs/{file}
        if (path.length == 3 && path[0].equals("secretdj") && path[1].equals("thumbs")) {
            return thumb(path[2]);
        }
        // users/avatars/{userId}.jpg
        if (path.length == 3 && path[0].equals("users") && path[1].equals("avatars") && path[2].endsWith(".jpg")) {
            return avatar(path[2].substring(0, path[2].length() - ".jpg".length()));
        }
        // tenants/{tenantId}/locationbanners/{locationId}.jpg
        if (path.length == 4 && path[0].equals("tenants") && path[2].equals("locationbanners") && path[3].endsWith(".jpg")) {
            return banner(path[1], path[3].substring(0, path[3].length() - ".jpg".length()));
        }
        return Answer.text(404, "Not found");
    }

    private Answer legalDocument(String tenantId, String file) {
        JsonObject documents = objectOrNull(data.getAsJsonObject("legalDocuments"), tenantId);
        JsonElement document = documents != null ? documents.get(file) : null;
        if (document == null) {
            return Answer.text(404, "Not found");
        }
        return new Answer(200, "text/markdown; charset=utf-8", document.getAsString().getBytes(StandardCharsets.UTF_8));
    }

    private Answer version(String appId) {
        JsonObject version = objectOrNull(data.getAsJsonObject("versions"), appId);
        if (version == null) {
            return Answer.text(404, "Not found");
        }
        return Answer.json(200, gson.toJson(version));
    }

    /**
     * Sections "Recently Played" (the page's songs, newest first, each with its thumbnail's full
     * address on this server) and "Venue" (the profile's venue name).
     */
    private Answer playHistory(String venueId, int page, String host) {
        JsonObject response = new JsonObject();
        JsonObject profile = objectOrNull(data.getAsJsonObject("secretDj").getAsJsonObject("profiles"), venueId);
        if (profile == null) {
            response.addProperty("success", false);
            response.addProperty("message", "Unknown venue " + venueId);
            return Answer.json(200, gson.toJson(response));
        }
        JsonArray history = profile.getAsJsonArray("playHistory");
        JsonArray songs = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < history.size() && i < page * PAGE_SIZE; i++) {
            JsonObject played = history.get(i).getAsJsonObject();
            JsonObject song = new JsonObject();
            song.addProperty("title", played.get("title").getAsString());
            song.addProperty("artist", played.get("artist").getAsString());
            song.addProperty("thumb", "http://" + host + "/secretdj/thumbs/" + played.get("thumb").getAsString());
            songs.add(item(song));
        }
        JsonObject venue = new JsonObject();
        venue.addProperty("venueName", profile.get("venueName").getAsString());
        JsonArray venueItems = new JsonArray();
        venueItems.add(item(venue));

        JsonArray sections = new JsonArray();
        sections.add(section("Recently Played", songs));
        sections.add(section("Venue", venueItems));
        response.addProperty("success", true);
        response.add("sections", sections);
        return Answer.json(200, gson.toJson(response));
    }

    /** The photo the user uploaded to the backend (it keeps it as PNG). */
    private Answer avatar(String userId) {
        byte[] avatar = Backend.get().avatar(userId);
        if (avatar == null) {
            return Answer.text(404, "Not found");
        }
        return new Answer(200, "image/png", avatar);
    }

    /** The placeholder banner, for a venue of that tenant that the backend knows. */
    private Answer banner(String tenantId, String locationId) {
        try {
            if (tenantId.equals(Backend.call(b -> b.venues().location(null, locationId)).getTenantId())) {
                return thumb("banner.png");
            }
        } catch (RestError unknown) {
            // No such venue.
        }
        return Answer.text(404, "Not found");
    }

    private Answer thumb(String file) {
        try (InputStream in = LocalServer.class.getResourceAsStream(file)) {
            if (in == null || !file.endsWith(".png")) {
                return Answer.text(404, "Not found");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return new Answer(200, "image/png", bytes.toByteArray());
        } catch (IOException e) {
            return Answer.text(500, "Could not read " + file);
        }
    }

    private static JsonObject item(JsonObject data) {
        JsonObject item = new JsonObject();
        item.add("data", data);
        return item;
    }

    private static JsonObject section(String title, JsonArray items) {
        JsonObject section = new JsonObject();
        section.addProperty("title", title);
        section.add("items", items);
        return section;
    }

    private static JsonObject objectOrNull(JsonObject parent, String key) {
        JsonElement element = parent != null ? parent.get(key) : null;
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /** The "page" query parameter, 1 when absent or not a number. */
    private static int pageOf(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("page=")) {
                    try {
                        return Integer.parseInt(pair.substring("page=".length()));
                    } catch (NumberFormatException e) {
                        return 1;
                    }
                }
            }
        }
        return 1;
    }

    /** A line up to CRLF (or LF), without it; null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString(StandardCharsets.ISO_8859_1.name());
    }

    private static void write(OutputStream out, Answer answer) throws IOException {
        String head = "HTTP/1.1 " + answer.status + " " + reason(answer.status) + "\r\n"
                + "Content-Type: " + answer.contentType + "\r\n"
                + "Content-Length: " + answer.body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(answer.body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            default: return "Internal Server Error";
        }
    }

    private static final class Answer {
        final int status;
        final String contentType;
        final byte[] body;

        Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Answer text(int status, String text) {
            return new Answer(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Answer json(int status, String json) {
            return new Answer(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }
}
