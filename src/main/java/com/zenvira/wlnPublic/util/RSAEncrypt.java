/*
 * Encrypts and decrypts strings with RSA and PKCS#1 v1.5 padding, taking Base64 keys (X.509
 * public, PKCS#8 private) and Base64 ciphertext. Input longer than one RSA block is split into
 * chunks, each encrypted separately, and the blocks are concatenated; decrypt splits the input by
 * modulus length. Errors are printed, and then encrypt returns an empty string and decrypt null.
 */
package com.zenvira.wlnPublic.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;

public class RSAEncrypt {

    /**
     * RSA公钥加密
     *
     * @param str       加密字符串
     * @param publicKey 公钥
     * @return 密文
     */
    public static String encrypt(String str, String publicKey) {
        String outStr = "";
        try {
            //base64编码的公钥
            byte[] decoded = Base64.decode(publicKey, Base64.DEFAULT);
            RSAPublicKey pubKey = (RSAPublicKey) KeyFactory
                    .getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
            //RSA加密
            Cipher cipher;
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);

            byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
            // 117 is the 128 bytes of a 1024-bit modulus minus the 11 bytes PKCS#1 v1.5 padding
            // needs. 300 UTF-8 bytes become chunks of 117, 117 and 66, giving three 128-byte
            // blocks.
            int nSize = 117;   //分段加密，每段最多 117 字节
            int nLen = bytes.length;
            byte[] outBts = new byte[0];

            for (int offSet = 0; nLen - offSet > 0; ) {
                byte[] cache;
                if (nLen - offSet > nSize) {
                    cache = cipher.doFinal(bytes, offSet, nSize);
                    offSet += nSize;
                } else {
                    cache = cipher.doFinal(bytes, offSet, nLen - offSet);
                    offSet = nLen;
                }
                // Grows the output by each block's length and appends the block at the end.
                outBts = Arrays.copyOf(outBts, outBts.length + cache.length);
                System.arraycopy(cache, 0, outBts, outBts.length - cache.length, cache.length);
            }
            // Base64.DEFAULT wraps lines and ends with a newline; Base64.decode skips those
            // characters when reading the result back.
            outStr = Base64.encodeToString(outBts, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outStr;
    }


    //根据已生成的私钥对密文进行解密
    public static String decrypt(String str, String privateKey) {
        //base64解码加密后的字符串
        String result = null;
        try {
            byte[] inputByte = Base64.decode(str.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            //base64编码的私钥
            byte[] decoded = Base64.decode(privateKey, Base64.DEFAULT);

            RSAPrivateKey priKey = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(decoded));

            //RSA解密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, priKey);
            // Each ciphertext block is exactly the modulus length in bytes, 128 for a 1024-bit
            // key, so 384 input bytes decrypt as three blocks; adding 7 rounds the bit length up
            // to whole bytes.
            int nSize = (priKey.getModulus().bitLength() + 7) / 8;   //分段解密，每段一个密钥长度
            int nLen = inputByte.length;
            byte[] outBts = new byte[0];
            for (int offSet = 0; offSet < nLen; offSet += nSize) {
                byte[] cache = cipher.doFinal(inputByte, offSet, Math.min(nSize, nLen - offSet));
                outBts = Arrays.copyOf(outBts, outBts.length + cache.length);
                System.arraycopy(cache, 0, outBts, outBts.length - cache.length, cache.length);
            }
            // Decodes with the default charset, which is UTF-8 on Android, the same encoding
            // encrypt uses.
            result = new String(outBts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
