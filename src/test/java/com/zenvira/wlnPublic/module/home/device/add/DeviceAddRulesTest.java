/*
 * Checks the pairing exchange at the byte level against AESCBCUtils and UdpThread. The first test
 * has a plain AES/CBC/PKCS5Padding cipher with a 16-byte zero IV decrypt what AESCBCUtils.encrypt
 * produced. It then checks that decrypt recovers the text from the ciphertext padded with zeros to
 * 1024 bytes, and returns null under another key. The second test scripts DeviceHotspot's replies
 * in order and expects UdpThread to report exactly one device, the first step-2 reply with errCode
 * 0 and a non-empty cliendId, and then to stop by itself.
 */
package com.zenvira.wlnPublic.module.home.device.add;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvira.wlnPublic.util.AESCBCUtils;
import com.zenvira.wlnPublic.util.UdpThread;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DeviceHotspot;

/** The pairing talk with a new device: the Wi-Fi data encryption and UdpThread's reading of replies. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddRulesTest {
    /** The key both sides take from the hotspot's BSSID: without its first character. */
    private static final String KEY = DeviceAddSteps.DEVICE_BSSID.substring(1);

    @Test
    public void wifiDataIsAesCbcWithZeroIvAndRepliesReadBackFromTheZeroFilledBuffer() throws Exception {
        // A non-ASCII SSID and a password with a space and symbols make the UTF-8 byte length
        // differ from the character count, and the payload spans several 16-byte blocks.
        String wifi = "{\"sdk\":\"wln-v1.1\",\"ssid\":\"家里的网\",\"pwd\":\"p@ss 1\",\"msgId\":\"a1B2c3D4\"}";
        byte[] sent = AESCBCUtils.encrypt(KEY, wifi);
        Cipher device = Cipher.getInstance("AES/CBC/PKCS5Padding");
        device.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(new byte[16]));
        // Comparing bytes rather than strings shows encrypt used the same key bytes, IV and
        // padding as the cipher the device side would use.
        assertArrayEquals(wifi.getBytes(StandardCharsets.UTF_8), device.doFinal(sent));

        // Arrays.copyOf fills the tail with zero bytes, so decrypt has to cope with trailing zeros
        // after the ciphertext.
        byte[] buffer = Arrays.copyOf(sent, 1024);
        assertEquals(wifi, AESCBCUtils.decrypt(KEY, AESCBCUtils.parseByte2HexStr(buffer)));
        // A wrong key yields null from decrypt rather than an exception, as this assertion
        // requires.
        assertEquals(null, AESCBCUtils.decrypt("another-key-1234", AESCBCUtils.parseByte2HexStr(buffer)));
    }

    @Test
    public void udpThreadTakesTheFirstJoinedReplyWithAClientId() throws Exception {
        DeviceHotspot.device(DeviceAddSteps.DEVICE_BSSID, "1", true);
        // In order: a step-1 acknowledgement, a refusal (errCode 5), an empty cliendId, the valid
        // reply, and a later valid reply that must be ignored.
        DeviceHotspot.answers("{\"step\":\"1\",\"errCode\":\"0\"}",
                "{\"step\":\"2\",\"errCode\":\"5\",\"cliendId\":\"REFUSED\"}",
                "{\"step\":\"2\",\"errCode\":\"0\",\"cliendId\":\"\"}",
                "{\"step\":\"2\",\"errCode\":\"0\",\"cliendId\":\"FU01\",\"productClass\":\"4\","
                        + "\"productFunc\":\"5c:cf:7f:3a:7c:01\",\"productModel\":\"s3cr3t\"}",
                "{\"step\":\"2\",\"errCode\":\"0\",\"cliendId\":\"FU02\"}");
        // The callback runs on UdpThread while the assertions read on the test thread, hence the
        // thread-safe list.
        List<String> got = new CopyOnWriteArrayList<>();
        UdpThread thread = new UdpThread(KEY, "127.0.0.1", AESCBCUtils.encrypt(KEY, "{\"ssid\":\"x\"}"),
                (deviceId, productClass, productFunc, productModel) ->
                        got.add(deviceId + " " + productClass + " " + productFunc + " " + productModel));
        thread.start();
        // join returns after 5 s even if the thread still runs, so the isAlive check below tells a
        // stop apart from a timeout.
        thread.join(TimeUnit.SECONDS.toMillis(5));

        assertTrue(!thread.isAlive());
        // One entry only: FU02 is never reported, and productClass, productFunc and productModel
        // arrive exactly as the device sent them.
        assertEquals(Arrays.asList("FU01 4 5c:cf:7f:3a:7c:01 s3cr3t"), got);
    }
}
