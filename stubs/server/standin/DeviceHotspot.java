// Stand-in for a new smart switch in pairing mode, as its hotspot answers on UDP port 8266: it
// decrypts the app's Wi-Fi data (AES/CBC/PKCS5Padding, zero IV, key = its BSSID without the
// first character, as the pairing protocol has it), keeps it, and answers encrypted the same way
// with step 1 (data received) and step 2 (joined: its client id, product class, MAC and secret).
// Listens on 127.0.0.1; the app reaches it when the system property wln.device.ip names that.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DeviceHotspot {

    public static final int PORT = 8266;

    /**
     * Robolectric loads this class again in each sandbox; the socket and state live in the
     * system class loader's copy (see StandInServer).
     */
    private static final Class<?> HOME = home();

    private static DatagramSocket sSocket;
    private static volatile String sBssid;
    private static volatile String sProductClass;
    private static volatile boolean sAnswer;
    private static volatile String sReceived;
    private static volatile String sClientId;
    private static volatile String[] sScript;
    private static final SecureRandom RANDOM = new SecureRandom();

    private DeviceHotspot() {
    }

    private static Class<?> home() {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (DeviceHotspot.class.getClassLoader() == system) {
            return null;
        }
        try {
            return Class.forName(DeviceHotspot.class.getName(), true, system);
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

    /**
     * A device with this hotspot BSSID and product class (the home list's channelNums, "1" a
     * switch) waits for pairing; answer false makes it receive but never answer. Forgets what an
     * earlier device received.
     */
    public static synchronized void device(String bssid, String productClass, boolean answer) {
        if (HOME != null) {
            atHome("device", new Class<?>[]{String.class, String.class, boolean.class}, bssid, productClass, answer);
            return;
        }
        sBssid = bssid;
        sProductClass = productClass;
        sAnswer = answer;
        sReceived = null;
        sClientId = null;
        sScript = null;
        if (sSocket == null) {
            try {
                sSocket = new DatagramSocket(PORT, InetAddress.getByAddress("localhost", new byte[]{127, 0, 0, 1}));
            } catch (IOException e) {
                throw new IllegalStateException("cannot listen on udp " + PORT, e);
            }
            Thread t = new Thread(DeviceHotspot::serve, "device-hotspot");
            t.setDaemon(true);
            t.start();
            StandInServer.log("device hotspot on udp://127.0.0.1:" + PORT);
        }
    }

    /**
     * The device answers the next Wi-Fi data with these plain JSON replies (encrypted as usual)
     * instead of its own step 1 and step 2: replies of another firmware, for the tests.
     */
    public static void answers(String... replies) {
        if (HOME != null) {
            atHome("answers", new Class<?>[]{String[].class}, (Object) replies);
            return;
        }
        sScript = replies;
    }

    /**
     * The Wi-Fi data the device decrypted (JSON with ssid, pwd, msgId), or null.
     */
    public static String received() {
        if (HOME != null) {
            return (String) atHome("received", new Class<?>[0]);
        }
        return sReceived;
    }

    /**
     * The client id the device reported in step 2, or null.
     */
    public static String clientId() {
        if (HOME != null) {
            return (String) atHome("clientId", new Class<?>[0]);
        }
        return sClientId;
    }

    private static void serve() {
        byte[] buf = new byte[2048];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                sSocket.receive(packet);
                String key = sBssid.substring(1);
                byte[] data = new byte[packet.getLength()];
                System.arraycopy(packet.getData(), packet.getOffset(), data, 0, data.length);
                String text = new String(crypt(Cipher.DECRYPT_MODE, key, data), StandardCharsets.UTF_8);
                JsonObject wifi = JsonParser.parseString(text).getAsJsonObject();
                sReceived = text;
                StandInServer.log("device hotspot got Wi-Fi \"" + wifi.get("ssid").getAsString() + "\"");
                if (!sAnswer) {
                    continue;
                }
                SocketAddress to = packet.getSocketAddress();
                String[] script = sScript;
                if (script != null) {
                    for (String reply : script) {
                        send(key, JsonParser.parseString(reply).getAsJsonObject(), to);
                    }
                    continue;
                }
                JsonObject step1 = new JsonObject();
                step1.addProperty("step", "1");
                step1.addProperty("errCode", "0");
                send(key, step1, to);
                String clientId = "FU" + hex(10);
                JsonObject step2 = new JsonObject();
                step2.addProperty("step", "2");
                step2.addProperty("errCode", "0");
                step2.addProperty("cliendId", clientId);
                step2.addProperty("productClass", sProductClass);
                step2.addProperty("productFunc", sBssid);
                step2.addProperty("productModel", hex(16));
                sClientId = clientId;
                send(key, step2, to);
            } catch (IOException | GeneralSecurityException | RuntimeException e) {
                StandInServer.log("device hotspot: " + e);
            }
        }
    }

    private static void send(String key, JsonObject reply, SocketAddress to) throws IOException, GeneralSecurityException {
        byte[] out = crypt(Cipher.ENCRYPT_MODE, key, reply.toString().getBytes(StandardCharsets.UTF_8));
        sSocket.send(new DatagramPacket(out, out.length, to));
    }

    private static byte[] crypt(int mode, String key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(new byte[16]));
        return cipher.doFinal(data);
    }

    private static String hex(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return sb.toString().toUpperCase();
    }
}
