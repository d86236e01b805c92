// Stand-in for the app's cloud API (every *.example host of the code) and its device hub
// (wss://long.devicehub.example/ws): two MockWebServers, http on 80 and https on 443, answering
// from the in-memory Store. Start it with main (runs until killed) or in-process with start().
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class StandInServer {

    /**
     * Every host name the app calls (the same names as the hosts file beside this folder).
     */
    static final List<String> HOSTS = Collections.unmodifiableList(Arrays.asList(
            "api.example", "api.app.example", "api.public.prod.example", "api.public.prod.service.example",
            "api.smarthome.example", "api.vendor.example", "api.doorbell-service.example", "backend.example",
            "cloud.example", "cloud.vendor.example", "service-one.example", "service-two.example",
            "www.mini-share.example", "long.devicehub.example", "uc.qbox.me"));

    static final String TRUST_PASSWORD = "changeit";

    /**
     * An endpoint: reads the call, answers it (or throws Reply.Stop).
     */
    interface Handler {
        MockResponse handle(Call call) throws Exception;
    }

    /**
     * Routes by normalised path, or by "host" + path where two hosts give a path different
     * meanings.
     */
    private static final Map<String, Handler> ROUTES = new HashMap<>();

    /**
     * MockWebServer logs every request at INFO; the stand-in prints its own lines instead.
     */
    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());

    private static MockWebServer sHttp;
    private static MockWebServer sHttps;

    /**
     * Robolectric loads test classes again in each sandbox class loader; every such copy drives
     * the one copy of the system class loader, so a JVM has one server and one store.
     */
    private static final Class<?> HOME = home();

    private StandInServer() {
    }

    private static Class<?> home() {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (StandInServer.class.getClassLoader() == system) {
            return null;
        }
        try {
            return Class.forName(StandInServer.class.getName(), true, system);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object atHome(String name, Class<?>[] types, Object... args) {
        try {
            return HOME.getMethod(name, types).invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    static void route(String host, String path, Handler handler) {
        ROUTES.put(host + path, handler);
    }

    static {
        MOCK_LOG.setLevel(Level.WARNING);
        Info.register();
        Accounts.register();
        Devices.register();
        DeviceControl.register();
        Families.register();
        Billing.register();
        Scenes.register();
        DeviceAdd.register();
        Mine.register();
        Doorbells.register();
        Cameras.register();
        route("long.devicehub.example", "/ws", call -> Hub.upgrade());
    }

    static void log(String msg) {
        System.out.println("[standin] " + msg);
    }

    /**
     * Starts both servers once per JVM. Reads system properties standin.truststore (where to
     * write the PKCS12 trust store with the server certificate, password "changeit") and
     * standin.devices (JSON list of devices every new user starts with).
     */
    public static synchronized void start() throws IOException {
        if (HOME != null) {
            atHome("start", new Class<?>[0]);
            return;
        }
        if (sHttp != null) {
            return;
        }
        String devices = System.getProperty("standin.devices");
        if (devices != null && !devices.isEmpty()) {
            String text = new String(Files.readAllBytes(new File(devices).toPath()), StandardCharsets.UTF_8);
            Store.initialDevices = JsonParser.parseString(text).getAsJsonArray();
            log("devices for new users from " + devices + ": " + Store.initialDevices.size());
        } else {
            Store.initialDevices = new JsonArray();
        }
        Store.reset();

        HeldCertificate.Builder cert = new HeldCertificate.Builder()
                .commonName("standin")
                .rsa2048()
                .duration(365, TimeUnit.DAYS)
                .addSubjectAlternativeName("localhost");
        for (String host : HOSTS) {
            cert.addSubjectAlternativeName(host);
        }
        HeldCertificate held = cert.build();
        writeTrustStore(held);

        InetAddress loopback = InetAddress.getByAddress("localhost", new byte[]{127, 0, 0, 1});
        MockWebServer http = new MockWebServer();
        http.setDispatcher(new Router(http));
        MockWebServer https = new MockWebServer();
        https.setDispatcher(new Router(https));
        https.useHttps(new HandshakeCertificates.Builder().heldCertificate(held).build().sslSocketFactory(), false);
        try {
            http.start(loopback, 80);
            https.start(loopback, 443);
        } catch (IOException e) {
            http.shutdown();
            https.shutdown();
            throw e;
        }
        sHttp = http;
        sHttps = https;
        log("listening on http://127.0.0.1:80 and https://127.0.0.1:443 (hub wss://long.devicehub.example/ws)");
    }

    /**
     * The trust store goes to standin.truststore, or to a temporary file when unset; when the JVM
     * has no javax.net.ssl.trustStore yet, it is pointed at this one (for in-process use).
     */
    private static void writeTrustStore(HeldCertificate held) throws IOException {
        String path = System.getProperty("standin.truststore");
        File file;
        if (path == null || path.isEmpty()) {
            file = File.createTempFile("standin", ".p12");
            file.deleteOnExit();
        } else {
            file = new File(path);
        }
        if (file.getAbsoluteFile().getParentFile() != null) {
            file.getAbsoluteFile().getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry("standin", held.certificate());
            store.store(out, TRUST_PASSWORD.toCharArray());
        } catch (Exception e) {
            throw new IOException("cannot write trust store " + file, e);
        }
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", TRUST_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        log("trust store " + file.getAbsolutePath());
    }

    public static synchronized void stop() throws IOException {
        if (HOME != null) {
            atHome("stop", new Class<?>[0]);
            return;
        }
        Hub.closeAll();
        if (sHttp != null) {
            sHttp.shutdown();
            sHttps.shutdown();
            sHttp = null;
            sHttps = null;
        }
    }

    /**
     * Forgets all users, codes, devices, orders... and closes the hub's sockets.
     */
    public static void reset() {
        if (HOME != null) {
            atHome("reset", new Class<?>[0]);
            return;
        }
        synchronized (Store.LOCK) {
            Hub.closeAll();
            Store.reset();
        }
    }

    /**
     * The last SMS code sent to this phone, as the user would read it; null when none.
     */
    public static String smsCode(String telephone) {
        if (HOME != null) {
            return (String) atHome("smsCode", new Class<?>[]{String.class}, telephone);
        }
        synchronized (Store.LOCK) {
            Store.Code c = Store.get().codes.get(telephone);
            return c == null ? null : c.code;
        }
    }

    /**
     * A device coming online or going offline by itself; its users' hub sockets are told.
     */
    public static void setDeviceOnline(String deviceId, boolean online) {
        if (HOME != null) {
            atHome("setDeviceOnline", new Class<?>[]{String.class, boolean.class}, deviceId, online);
            return;
        }
        synchronized (Store.LOCK) {
            Store.Device d = Store.get().devices.get(deviceId);
            if (d != null && d.online != online) {
                d.online = online;
                Hub.push(d, Reply.map("onlineStatus", online ? "onLine" : "offLine"));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                stop();
            } catch (IOException ignored) {
                // exiting anyway
            }
        }));
        log("running until killed");
        Thread.currentThread().join();
    }

    private static final class Router extends Dispatcher {
        private final MockWebServer mServer;

        Router(MockWebServer server) {
            mServer = server;
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
            // The recorded requests are not needed: drop them so a long run keeps no history.
            while (mServer.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
                // drained
            }
            Call call = new Call(request);
            Handler handler = ROUTES.get(call.host + call.path);
            if (handler == null) {
                handler = ROUTES.get(call.path);
            }
            if (handler == null) {
                log("no endpoint for " + request.getMethod() + " " + call.host + call.path);
                return Reply.json(404, Reply.map("status", "error", "msg", "接口不存在"));
            }
            synchronized (Store.LOCK) {
                try {
                    return handler.handle(call);
                } catch (Reply.Stop stop) {
                    return stop.response;
                } catch (Exception e) {
                    e.printStackTrace();
                    return Reply.json(500, Reply.map("status", "error", "msg", "服务器繁忙，请稍后再试"));
                }
            }
        }
    }
}
