// Stand-in for the app's backend server: an in-memory store answering the app's paths on 127.0.0.1.
package stub.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class StubServer {

    private final Store store = new Store();
    private final HttpServer server;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new Handler(store));
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public String lastSmsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /** A field of the push recorded last (Store.Push), as text. */
    public String lastPush(String field) throws ReflectiveOperationException {
        synchronized (store) {
            Store.Push p = null;
            for (Store.Push each : store.pushes.values()) {
                p = each;
            }
            return String.valueOf(Store.Push.class.getDeclaredField(field).get(p));
        }
    }

    /** An administrator publishes a newer Android version; it is answered before the older ones. */
    public void publishVersion(int versionId, String version, int updateType, String description) {
        com.google.gson.JsonObject v = new com.google.gson.JsonObject();
        v.addProperty("platform", 1);
        v.addProperty("versionId", versionId);
        v.addProperty("version", version);
        v.addProperty("updateType", updateType);
        v.addProperty("description", description);
        v.addProperty("downloadUrl", "/download/tudao-" + version + ".apk");
        com.google.gson.JsonArray versions = new com.google.gson.JsonArray();
        versions.add(v);
        versions.addAll(store.seed.getAsJsonArray("versions"));
        store.seed.add("versions", versions);
    }

    /** A login code as the web console's page shows it (its QR holds {"id": code}). */
    public String consoleQrcode() {
        String code = java.util.UUID.randomUUID().toString();
        store.consoleLogins.put(code, "");
        return code;
    }

    /** The id of the user who logged the console in with the code, "" while nobody has. */
    public String consoleUser(String code) {
        return store.consoleLogins.get(code);
    }

    /** The feedback users sent, as "phone: description / contact". */
    public java.util.List<String> feedback() {
        return store.feedback;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("Stub server on http://127.0.0.1:" + s.port() + "/");
    }
}
