// Stand-in for com.zzhoujay.html (Html): only the members this app calls.
package com.zzhoujay.html;

import android.text.Spanned;

/**
 * Turns HTML into styled text through android.text.Html.
 */
public class Html {

    private Html() {
    }

    /**
     * @param flags       android.text.Html FROM_HTML_* flags
     * @param imageGetter loads the drawables of img tags; may be null
     * @param tagHandler  handles tags android.text.Html does not know; may be null
     */
    public static Spanned fromHtml(String source, int flags, android.text.Html.ImageGetter imageGetter,
                                   android.text.Html.TagHandler tagHandler) {
        return android.text.Html.fromHtml(source, flags, imageGetter, tagHandler);
    }
}
