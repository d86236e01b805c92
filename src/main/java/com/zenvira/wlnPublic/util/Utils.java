/*
 * Holds stateless helpers for checking and shaping user input and display values. They cover
 * parse-based numeric checks, blank checks, random strings, cleanup of typed text with a styled
 * toast, weekday bit masks, a colour derived from colour temperature, and JSON escaping.
 * decimal2Scale produces an eight-character mask in the layout that getWeekFromString reads.
 */
package com.zenvira.wlnPublic.util;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.zenvira.wlnPublic.R;

import java.util.Arrays;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Integer.parseInt accepts a leading sign but no spaces or decimals. Null, and values past int
     * range such as 2147483648, return false.
     */
    public static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Double.parseDouble allows surrounding whitespace and forms like NaN or Infinity, which count
     * as numbers here. A null value throws NullPointerException instead of returning false.
     */
    public static boolean isDouble(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isLong(String value) {
        try {
            Long.parseLong(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The literal text "null" also counts as empty; whitespace-only strings do not.
     */
    public static boolean isEmpty(String value) {
        return value == null || "".equals(value)||"null".equals(value);
    }

    private static final String ALLCHAR = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * 随机字符串
     */
    public static String generateString(int length) {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        // Each character is picked uniformly from the 62 in ALLCHAR. A length of zero or less
        // yields an empty string.
        for (int i = 0; i < length; i++) {
            sb.append(ALLCHAR.charAt(random.nextInt(ALLCHAR.length())));
        }
        return sb.toString();
    }

    /**
     * Keeps typed decimal text in shape. More than two digits after the point are cut, so "3.1415"
     * becomes "3.14". A leading point gets a zero, so ".5" becomes "0.5". A leading zero not
     * followed by a point leaves just "0", so "05" becomes "0". Each rewrite also moves the
     * cursor.
     */
    public static void saveTwoPoint(String numtext, EditText et) {
        if (numtext.contains(".")) {
            if (numtext.length() - 1 - numtext.indexOf(".") > 2) {
                CharSequence sequence = numtext.subSequence(0, numtext.indexOf(".") + 3);
                et.setText(sequence);
                et.setSelection(sequence.length());
            }
        }
        if (numtext.trim().startsWith(".")) {
            // numtext now holds the zero-prefixed text, so the leading-zero check below sees "0."
            // and leaves it alone. The cursor at 2 sits right after the point.
            numtext = "0" + numtext;
            et.setText(numtext);
            et.setSelection(2);
        }
        if (numtext.startsWith("0")
                && numtext.trim().length() > 1) {
            if (!numtext.startsWith(".", 1)) {
                et.setText(numtext.subSequence(0, 1));
                et.setSelection(1);
            }
        }
    }

    /**
     * @param search
     * @return 返回去除特殊字符后的字符串
     * 输入特殊字符过滤
     */
    public static String stringFilter(String search) {
        // 只允许字母、数字和汉字
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        // Only ASCII letters, digits and the CJK range U+4E00–U+9FA5 are kept. For example,
        // "ab-c!" returns "abc", and one toast is shown however many characters are removed.
        Pattern p = Pattern.compile(regEx);
        Matcher matcher = p.matcher(search);
        if (matcher.find()) {
            showToast("禁止输入特殊符号");
        }
        return matcher.replaceAll("");
    }

    /**
     * 判断数组中是否包含某个字符串
     *
     * @param arr
     * @param targetValue
     * @return
     */
    public static boolean contains(String[] arr, String targetValue) {
        // Matching uses equals, so a null targetValue matches a null element.
        return Arrays.asList(arr).contains(targetValue);
    }

    /**
     * The default toast style is set before every show, then the message appears briefly in the
     * centre.
     */
    public static void showToast(String msg) {
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.getDefaultMaker().setTextColor(Color.WHITE);
        ToastUtils.getDefaultMaker().setTextSize(14);
        ToastUtils.getDefaultMaker().setBgResource(R.drawable.bg_toast_style);
        ToastUtils.showShort(msg);
    }

    /**
     * 十进制 转 8位二进制
     */
    public static String decimal2Scale(int maxDay) {
        // Digits come from repeated division by two, each remainder inserted at the front, and the
        // result is left-padded to eight. For example, 5 gives "101" and then "00000101". Zero
        // gives "00000000", and values of 256 or more keep all their digits. Non-negative input is
        // expected.
        StringBuilder stringBuilder = new StringBuilder();
        int sum = maxDay;
        while (sum != 0) {
            stringBuilder.insert(0, sum % 2);
            sum = sum / 2;
        }
        String sBinary = stringBuilder.toString();
        while (sBinary.length() < 8) {
            stringBuilder.insert(0, "0");
            sBinary = stringBuilder.toString();
        }
        return sBinary;
    }

    /**
     * Reads position 7 as Sunday, 6 as Monday, and so on down to 1 as Saturday; position 0 only
     * matters in the exact "01111111" check. Names are listed Sunday first and joined by "、" with
     * the trailing separator removed, so "00000011" gives "周日、周一". Fewer than eight characters or
     * no set days yields "". "11111111" lists all seven names rather than "每天".
     */
    public static String getWeekFromString(String weeks) {
        if ("01111111".equals(weeks)) {
            return "每天";
        } else {
            if (weeks.length() >= 8) {
                char[] chars = weeks.toCharArray();
                StringBuilder buffer = new StringBuilder();
                if ("1".equals(String.valueOf(chars[7]))) {
                    buffer.append("周日、");
                } else {
                    buffer.append("");
                }
                if ("1".equals(String.valueOf(chars[6]))) {
                    buffer.append("周一、");
                } else {
                    buffer.append("");
                }
                if ("1".equals(String.valueOf(chars[5]))) {
                    buffer.append("周二、");
                } else {
                    buffer.append("");
                }
                if ("1".equals(String.valueOf(chars[4]))) {
                    buffer.append("周三、");
                } else {
                    buffer.append("");
                }
                if ("1".equals(String.valueOf(chars[3]))) {
                    buffer.append("周四、");
                } else {
                    buffer.append("");
                }
                if ("1".equals(String.valueOf(chars[2]))) {
                    buffer.append("周五、");
                } else {
                    buffer.append("");
                }
                if ("1".equals(String.valueOf(chars[1]))) {
                    buffer.append("周六、");
                } else {
                    buffer.append("");
                }
                if (buffer.toString().length() > 0) {
                    return buffer.toString().substring(0, buffer.toString().length() - 1);
                }
            }
        }
        return "";
    }


    /**
     * 根据色温计算颜色
     *
     * @param ct
     * @return
     */
    public static int getCtColor(int ct) {
        // Maps the 2700–6500 range linearly onto a gradient between the two colours below. ct is
        // not clamped, so values outside the range extrapolate past the end colours.
        int maxCT = 6500;
        int minCT = 2700;
        int difCT = maxCT - minCT;

        int beginColor = Color.parseColor("#ffa35a");
        int endColor = Color.parseColor("#c9ddf6");

        // For example, ct = 4600 gives percent = 1900 / 3800 = 0.5, the midpoint of each channel.
        float percent = (float) (ct - minCT) / (float) difCT;
        int beginR = Color.red(beginColor);
        int beginB = Color.blue(beginColor);
        int beginG = Color.green(beginColor);
        int endR = Color.red(endColor);
        int endB = Color.blue(endColor);
        int endG = Color.green(endColor);


        int difR = endR - beginR;
        int difG = endG - beginG;
        int difB = endB - beginB;

        // Adding 0.5 before the int cast rounds positive channel values to the nearest integer.
        // For example, 100 + 10.6 + 0.5 = 111.1 casts to 111.
        int resultR = (int) (beginR + (difR * percent + 0.5));
        int resultG = (int) (beginG + (difG * percent + 0.5));
        int resultB = (int) (beginB + (difB * percent + 0.5));
        return Color.argb(255, resultR, resultG, resultB);
    }

    /**
     * Escapes backslashes and quotes, so the value can stand inside a JSON string.
     */
    public static String escapeJson(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again; say "hi" becomes say \"hi\". Null is returned unchanged.
        return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

}
