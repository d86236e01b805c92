/*
 * Checks RSAEncrypt with a fresh 1024-bit key pair per test: short text round-trips through
 * encrypt and decrypt with Base64 keys, text longer than one RSA block comes back as separate
 * 128-byte blocks each holding at most 117 bytes, and a key that cannot be parsed gives an empty
 * string instead of an exception.
 */
package com.zenvira.wlnPublic.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login presenters send their data RSA-encrypted with the server's public key. */
@RunWith(RobolectricTestRunner.class)
public class RSAEncryptTest {

    private static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // 1024 bits gives 128-byte blocks; PKCS#1 v1.5 padding takes 11 of them, leaving 117 bytes
        // of plain text per block.
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    @Test
    public void shortTextRoundTrips() throws Exception {
        KeyPair pair = keys();
        // Both keys go to RSAEncrypt as Base64 text of their encoded forms.
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.DEFAULT);

        String secret = RSAEncrypt.encrypt("{\"phone\":\"13800000000\"}", publicKey);

        assertEquals("{\"phone\":\"13800000000\"}", RSAEncrypt.decrypt(secret, privateKey));
    }

    @Test
    public void longTextIsSentInBlocksOf117Bytes() throws Exception {
        KeyPair pair = keys();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        byte[] text = new byte[300];
        java.util.Arrays.fill(text, (byte) 'a');

        byte[] sent = Base64.decode(RSAEncrypt.encrypt(new String(text, StandardCharsets.UTF_8), publicKey), Base64.DEFAULT);

        // 300 bytes need ceil(300 / 117) = 3 blocks (117 + 117 + 66), each 128 bytes once
        // encrypted, so 384 in all.
        assertEquals(3 * 128, sent.length);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // Decrypting each 128-byte block on its own and joining them must give the 300 bytes back,
        // showing every block was encrypted independently.
        for (int offset = 0; offset < sent.length; offset += 128) {
            plain.write(cipher.doFinal(sent, offset, 128));
        }
        assertArrayEquals(text, plain.toByteArray());
    }

    @Test
    public void malformedKeyGivesEmptyText() {
        assertEquals("", RSAEncrypt.encrypt("x", "not a key"));
    }
}
