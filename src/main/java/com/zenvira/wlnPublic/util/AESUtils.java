package com.zenvira.wlnPublic.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the login, register, bind and reset-password bodies: AES/ECB/PKCS5Padding with the
 * request's random 16-character key, the cipher text carried as Base64.
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AESUtils() {
    }

    /**
     * 加密
     *
     * @param content plain text, UTF-8
     * @param key     16, 24 or 32 characters
     * @return Base64 cipher text without line breaks, or null on failure
     */
    public static String getBase64Encoder(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密
     *
     * @param content Base64 cipher text (line breaks allowed)
     * @param key     the key it was encrypted with
     * @return plain text, or null on failure
     */
    public static String getBase64Decoder(String content, String key) {
        if (content == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
