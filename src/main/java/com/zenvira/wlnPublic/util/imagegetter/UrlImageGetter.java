package com.zenvira.wlnPublic.util.imagegetter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html.ImageGetter that loads each <img> with Glide. An empty placeholder is returned at once;
 * once the picture has arrived it is scaled to the TextView's width (never enlarged) and the
 * text is set again so the layout makes room for it.
 */
public class UrlImageGetter implements Html.ImageGetter {

    private final TextView mTextView;
    private final Context mContext;

    public UrlImageGetter(TextView textView, Context context) {
        this.mTextView = textView;
        this.mContext = context.getApplicationContext();
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        if (TextUtils.isEmpty(source)) {
            return urlDrawable;
        }
        Glide.with(mContext).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = (int) ((long) height * maxWidth / width);
                    width = maxWidth;
                }
                BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                drawable.setBounds(0, 0, width, height);
                urlDrawable.setDrawable(drawable);
                urlDrawable.setBounds(0, 0, width, height);
                mTextView.setText(mTextView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                urlDrawable.setDrawable(null);
            }
        });
        return urlDrawable;
    }

    /**
     * Stands in the text for a picture until it is loaded, then draws it.
     */
    private static class UrlDrawable extends Drawable {
        private Drawable mDrawable;

        void setDrawable(Drawable drawable) {
            mDrawable = drawable;
            invalidateSelf();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (mDrawable != null) {
                mDrawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (mDrawable != null) {
                mDrawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
