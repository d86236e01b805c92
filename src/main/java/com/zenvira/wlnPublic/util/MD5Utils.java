/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters.
 */
package com.zenvira.wlnPublic.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /**
     * 字符串 MD5 加密
     *
     * @param UTR 需要加密的字符串
     * @return 32位小写十六进制的加密字符串，输入为空或出错时返回空字符串
     */
    public static String md5(String UTR) {
        if (TextUtils.isEmpty(UTR)) return "";
        String UT16 = ""; //保存最终加密后的字符串
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");// 获取字符串MD5加密算法实例
            byte md5UTF[] = md5.digest(UTR.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte aMd5Str : md5UTF) {
                // Masking stops sign extension: byte -1 becomes 255 and prints as ff, not
                // ffffffff.
                int val = aMd5Str & 0xff;
                String ss = Integer.toHexString(val);
                // Pads one-digit values so every byte takes two characters; 10 prints as 0a.
                if (ss.length() == 1) {
                    ss = "0" + ss;
                }
                sb.append(ss);
            }
            //转变为小写的 MD5 加密串
            UT16 = sb.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return UT16;
    }

}
