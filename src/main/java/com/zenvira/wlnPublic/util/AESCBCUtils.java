package com.zenvira.wlnPublic.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding for the Wi-Fi pairing messages exchanged with a new device over UDP. The
 * key is the 16-character text both sides derive from the device's BSSID.
 */
public class AESCBCUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int BLOCK_SIZE = 16;
    /**
     * The pairing IV: 16 zero bytes. Neither the app nor its resources carry one, so the device
     * side (and its stand-in) must use the same all-zero IV.
     */
    private static final byte[] DEVICE_IV = new byte[BLOCK_SIZE];

    private AESCBCUtils() {
    }

    /**
     * 加密
     *
     * @param key     16, 24 or 32 characters
     * @param content plain text, UTF-8
     * @return cipher bytes, or null when the key is missing or unusable
     */
    public static byte[] encrypt(String key, String content) {
        if (key == null || content == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(DEVICE_IV));
            return cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密
     * The device's reply arrives in a zero-filled receive buffer, so trailing zero bytes are cut
     * back to the last whole cipher block before decrypting.
     *
     * @param key     the pairing key
     * @param hexText cipher bytes as hex, as parseByte2HexStr gives them
     * @return plain text, or null on failure
     */
    public static String decrypt(String key, String hexText) {
        if (key == null || hexText == null) {
            return null;
        }
        try {
            byte[] data = parseHexStr2Byte(hexText);
            int length = data.length;
            while (length > 0 && data[length - 1] == 0) {
                length--;
            }
            // Zeros that belonged to the last block are given back by rounding up to a block.
            length = (length + BLOCK_SIZE - 1) / BLOCK_SIZE * BLOCK_SIZE;
            if (length == 0 || length > data.length) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key), new IvParameterSpec(DEVICE_IV));
            byte[] plain = cipher.doFinal(Arrays.copyOf(data, length));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static SecretKeySpec keySpec(String key) {
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }

    /**
     * 二进制转十六进制 (upper case, two digits a byte)
     */
    public static String parseByte2HexStr(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(buf.length * 2);
        for (byte b : buf) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * 十六进制转二进制
     */
    public static byte[] parseHexStr2Byte(String hexStr) {
        if (hexStr == null || hexStr.length() < 2) {
            return new byte[0];
        }
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }
}
