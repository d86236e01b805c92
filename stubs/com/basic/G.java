// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.basic;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Byte and text helpers for the data that travels to and from the device.
 */
public class G {

    /** Text of a zero-terminated byte buffer; null for null. */
    public static String ToString(byte[] data) {
        if (data == null) {
            return null;
        }
        int len = 0;
        while (len < data.length && data[len] != 0) {
            len++;
        }
        return new String(data, 0, len, StandardCharsets.UTF_8);
    }

    /** Like ToString, cut to the outermost JSON object or array so trailing bytes are dropped. */
    public static String ToStringJson(byte[] data) {
        String text = ToString(data);
        if (text == null) {
            return null;
        }
        int start = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '{' || c == '[') {
                start = i;
                break;
            }
        }
        int end = Math.max(text.lastIndexOf('}'), text.lastIndexOf(']'));
        return start >= 0 && end > start ? text.substring(start, end + 1) : text.trim();
    }

    /** Copies the text into the buffer, zero-terminated and cut to fit. */
    public static void SetValue(byte[] dest, String value) {
        if (dest == null) {
            return;
        }
        java.util.Arrays.fill(dest, (byte) 0);
        if (value == null) {
            return;
        }
        byte[] b = value.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(b, 0, dest, 0, Math.min(b.length, dest.length - 1));
    }

    /** "0x1F" or "1F" to 31; null or bad text gives 0. */
    public static long getLongFromHex(String hex) {
        if (hex == null) {
            return 0;
        }
        String s = hex.trim();
        if (s.startsWith("0x") || s.startsWith("0X")) {
            s = s.substring(2);
        }
        if (s.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(s, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The bytes of a struct, as FunSupport calls that take a struct in byte form expect. */
    public static byte[] ObjToBytes(Object obj) {
        if (!(obj instanceof Serializable)) {
            return new byte[0];
        }
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(obj);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
