/*
 * Builds SpannableStrings that color, or make clickable, every regex match in a text. Each pattern
 * is compiled as a regular expression and matched against the spannable itself, and a span is set
 * on every find, so one pattern can mark several ranges.
 */
package com.zenvira.wlnPublic.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannerUtils {

    public static SpannableString stringUtilColor(int color, String data, String... regular) {

        SpannableString style = new SpannableString(data);

        // Literal text containing regex metacharacters must be escaped, for example with
        // Pattern.quote. A pattern that can match empty text makes setSpan throw, because
        // SPAN_EXCLUSIVE_EXCLUSIVE spans can't have zero length.
        for (String reg : regular) {
            Matcher m = Pattern.compile(reg).matcher(style);

            while (m.find()) {
                int start = m.start();
                int end = m.end();

                style.setSpan(new ForegroundColorSpan(color), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return style;
    }

    /**
     * The two patterns carry separate listeners. Clicks only fire if the TextView showing the
     * result uses a movement method such as LinkMovementMethod.
     */
    public static SpannableString stringUtilColorWithClick(String data, String regular, String regular2, View.OnClickListener click, View.OnClickListener click2) {

        SpannableString style = new SpannableString(data);


        Matcher m = Pattern.compile(regular).matcher(style);

        while (m.find()) {
            int start = m.start();
            int end = m.end();

            style.setSpan(new MyClickSpan(click), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Matcher m2 = Pattern.compile(regular2).matcher(style);

        while (m2.find()) {
            int start = m2.start();
            int end = m2.end();

            style.setSpan(new MyClickSpan(click2), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return style;
    }


    /**
     * Draws matched text in a fixed blue without underline and forwards clicks to its listener,
     * doing nothing when the listener is null.
     */
    public static class MyClickSpan extends ClickableSpan {

        private final View.OnClickListener mClickListener;


        MyClickSpan(View.OnClickListener listener) {
            this.mClickListener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(0xFF3071F2);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (mClickListener != null) {
                mClickListener.onClick(widget);
            }
        }

    }
}
