/*
 * Shows one image full screen, zoomable, loaded either from a local file or from a network address
 * chosen by a type code. create passes the code and the string as extras and plays a center-in
 * animation. initView loads the image into a PhotoView with Glide and shows a loading indicator
 * only for network loads. A tap on the image closes the screen through finish, which plays the
 * matching center-out animation.
 */
package com.zenvira.wlnPublic.module.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.util.AppManagerUtil;
import com.zenvira.wlnPublic.widget.LoadingView;

import java.io.File;

public class ImagePreviewActivity extends AppCompatActivity {

    /**
     * Type codes for create: URL_TYPE loads the string as a network address, PATH_TYPE as a file
     * path.
     */
    public static int URL_TYPE = 1;
    public static int PATH_TYPE = 2;

    private static final String PIC_TYPE = "PIC_TYPE";
    private static final String PIC_URL = "PIC_URL";

    public static void create(Activity activity, int type, String url) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra(PIC_TYPE, type);
        intent.putExtra(PIC_URL, url);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.center_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        AppManagerUtil.getAppManager().addActivity(this);
        QMUIStatusBarHelper.translucent(this);
        initView();
    }

    private void initView() {
        // A missing type extra falls back to PATH_TYPE, so the string is then treated as a file
        // path; every other value, URL_TYPE included, takes the network branch.
        int type = getIntent().getIntExtra(PIC_TYPE, PATH_TYPE);
        String url = getIntent().getStringExtra(PIC_URL);
        PhotoView photoView = findViewById(R.id.photo_view);
        LoadingView mLoadingView = findViewById(R.id.loading_view);

        if (PATH_TYPE == type) {
            //加载本地图片
            Glide.with(this).load(new File(url)).into(photoView);
        } else {
            // The indicator is hidden again by whichever listener callback fires, success or
            // failure; on failure the transparent error drawable leaves an empty screen rather
            // than a broken-image icon.
            mLoadingView.setVisibility(View.VISIBLE);
            //加载网络图片
            Glide.with(this)
                    .load(url)
                    .apply(new RequestOptions()
                            .fitCenter()
                            .error(android.R.color.transparent))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            mLoadingView.setVisibility(View.GONE);
                            // Returning false lets Glide go on to set the resource or error
                            // drawable on the PhotoView itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mLoadingView.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(photoView);
        }
        photoView.setOnClickListener(v -> finish());
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.center_out);
    }
}
