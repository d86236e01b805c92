package com.zenvira.wlnPublic.widget.photoselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks or shoots photos (or videos) through the system's own apps and optionally crops a single
 * photo with the system crop activity. A small fragment without a view, added to the calling
 * fragment, runs the steps; the outcome reaches the calling fragment's onActivityResult under the
 * request code given to start. The chosen image is the result's data, all chosen items are in its
 * ClipData, and the cropped image is also read with getCropImageUri.
 * The system apps bring their own look, so the grid and colour options are kept but not applied.
 */
public class PhotoSelector {

    /**
     * Crop modes: any shape, 4:3 or square.
     */
    public static final int CROP_MODE_FREE = 1;
    public static final int CROP_MODE_RECTANGLE = 2;
    public static final int CROP_MODE_SQUARE = 3;

    /**
     * Result extra holding the cropped image's Uri.
     */
    public static final String EXTRA_CROP_IMAGE_URI = "photo_selector_crop_image_uri";

    private static final String KEY_SHOW_CAMERA = "show_camera";
    private static final String KEY_START_CAMERA = "start_camera";
    private static final String KEY_SINGLE = "single";
    private static final String KEY_MAX_COUNT = "max_count";
    private static final String KEY_GRID_COLUMN = "grid_column";
    private static final String KEY_MATERIAL_DESIGN = "material_design";
    private static final String KEY_CROP = "crop";
    private static final String KEY_CROP_MODE = "crop_mode";
    private static final String KEY_TOOLBAR_COLOR = "toolbar_color";
    private static final String KEY_BOTTOM_BAR_COLOR = "bottom_bar_color";
    private static final String KEY_STATUS_BAR_COLOR = "status_bar_color";
    private static final String KEY_SHOW_VIDEO = "show_video";
    private static final String KEY_ONLY_VIDEO = "only_video";
    private static final String KEY_REQUEST_CODE = "request_code";

    private PhotoSelector() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The cropped image from a result, or the chosen image when no crop took place; null if
     * there is neither.
     */
    public static Uri getCropImageUri(Intent data) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getParcelableExtra(EXTRA_CROP_IMAGE_URI);
        return uri != null ? uri : data.getData();
    }

    public static class Builder {

        private final Bundle mOptions = new Bundle();

        Builder() {
            mOptions.putBoolean(KEY_SHOW_CAMERA, true);
            mOptions.putInt(KEY_MAX_COUNT, 9);
            mOptions.putInt(KEY_GRID_COLUMN, 4);
            mOptions.putInt(KEY_CROP_MODE, CROP_MODE_FREE);
        }

        /**
         * Offers the camera next to the gallery.
         */
        public Builder setShowCamera(boolean showCamera) {
            mOptions.putBoolean(KEY_SHOW_CAMERA, showCamera);
            return this;
        }

        /**
         * Opens the camera straight away instead of the gallery.
         */
        public Builder setStartCamera(boolean startCamera) {
            mOptions.putBoolean(KEY_START_CAMERA, startCamera);
            return this;
        }

        public Builder setSingle(boolean single) {
            mOptions.putBoolean(KEY_SINGLE, single);
            return this;
        }

        /**
         * Extra items past this count are dropped from the result.
         */
        public Builder setMaxSelectCount(int maxSelectCount) {
            mOptions.putInt(KEY_MAX_COUNT, maxSelectCount);
            return this;
        }

        public Builder setGridColumnCount(int gridColumnCount) {
            mOptions.putInt(KEY_GRID_COLUMN, gridColumnCount);
            return this;
        }

        public Builder setMaterialDesign(boolean materialDesign) {
            mOptions.putBoolean(KEY_MATERIAL_DESIGN, materialDesign);
            return this;
        }

        /**
         * Crops the picture; applies to single images only.
         */
        public Builder setCrop(boolean crop) {
            mOptions.putBoolean(KEY_CROP, crop);
            return this;
        }

        /**
         * One of CROP_MODE_FREE, CROP_MODE_RECTANGLE or CROP_MODE_SQUARE.
         */
        public Builder setCropMode(int cropMode) {
            mOptions.putInt(KEY_CROP_MODE, cropMode);
            return this;
        }

        public Builder setToolBarColor(int color) {
            mOptions.putInt(KEY_TOOLBAR_COLOR, color);
            return this;
        }

        public Builder setBottomBarColor(int color) {
            mOptions.putInt(KEY_BOTTOM_BAR_COLOR, color);
            return this;
        }

        public Builder setStatusBarColor(int color) {
            mOptions.putInt(KEY_STATUS_BAR_COLOR, color);
            return this;
        }

        /**
         * Lets videos be chosen along with images.
         */
        public Builder showVideo(boolean showVideo) {
            mOptions.putBoolean(KEY_SHOW_VIDEO, showVideo);
            return this;
        }

        /**
         * Lets only videos be chosen (or recorded, with the camera).
         */
        public Builder isOnlyVideo(boolean onlyVideo) {
            mOptions.putBoolean(KEY_ONLY_VIDEO, onlyVideo);
            return this;
        }

        /**
         * Starts the selection for the fragment. Its onActivityResult later receives requestCode
         * with RESULT_OK and the chosen items, or RESULT_CANCELED and null data.
         */
        public void start(Fragment fragment, int requestCode) {
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            Bundle args = new Bundle(mOptions);
            args.putInt(KEY_REQUEST_CODE, requestCode);
            SelectorFragment selector = new SelectorFragment();
            selector.setArguments(args);
            fragment.getChildFragmentManager().beginTransaction()
                    .add(selector, SelectorFragment.TAG + requestCode)
                    .commitNowAllowingStateLoss();
        }
    }

    /**
     * Runs the pick or shoot step and then the crop step, hands the outcome to its parent
     * fragment and removes itself.
     */
    public static class SelectorFragment extends Fragment {

        static final String TAG = "PhotoSelector";
        private static final int REQUEST_PICK = 1;
        private static final int REQUEST_CROP = 2;
        private static final String STATE_CAMERA_URI = "camera_uri";
        private static final String STATE_CROP_URI = "crop_uri";
        private static final String STATE_SOURCE_URI = "source_uri";

        /**
         * Where the camera writes its photo, null when it only returns a thumbnail.
         */
        private Uri mCameraUri;
        /**
         * Where the crop activity writes, null when it returns the bitmap itself.
         */
        private Uri mCropUri;
        /**
         * The image being cropped, returned as it is if the crop cannot run.
         */
        private Uri mSourceUri;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                mCameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
                mCropUri = savedInstanceState.getParcelable(STATE_CROP_URI);
                mSourceUri = savedInstanceState.getParcelable(STATE_SOURCE_URI);
            } else {
                launch();
            }
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putParcelable(STATE_CAMERA_URI, mCameraUri);
            outState.putParcelable(STATE_CROP_URI, mCropUri);
            outState.putParcelable(STATE_SOURCE_URI, mSourceUri);
        }

        private Bundle options() {
            Bundle args = getArguments();
            return args != null ? args : new Bundle();
        }

        private boolean isOnlyVideo() {
            return options().getBoolean(KEY_ONLY_VIDEO);
        }

        private boolean isSingle() {
            return options().getBoolean(KEY_SINGLE) || options().getInt(KEY_MAX_COUNT) <= 1;
        }

        private void launch() {
            Bundle options = options();
            Intent intent;
            if (options.getBoolean(KEY_START_CAMERA)) {
                intent = createCameraIntent();
            } else {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                if (isOnlyVideo()) {
                    pick.setType("video/*");
                } else if (options.getBoolean(KEY_SHOW_VIDEO)) {
                    pick.setType("*/*");
                    pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                } else {
                    pick.setType("image/*");
                }
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !isSingle());
                intent = pick;
                if (options.getBoolean(KEY_SHOW_CAMERA)) {
                    // The camera is offered as an extra choice next to the gallery apps.
                    intent = Intent.createChooser(pick, null);
                    intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{createCameraIntent()});
                }
            }
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                finish(Activity.RESULT_CANCELED, null);
            }
        }

        private Intent createCameraIntent() {
            if (isOnlyVideo()) {
                return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mCameraUri = createImageUri(requireContext());
            if (mCameraUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                intent.setClipData(ClipData.newRawUri("output", mCameraUri));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            return intent;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_PICK) {
                onPicked(resultCode, data);
            } else if (requestCode == REQUEST_CROP) {
                onCropped(resultCode, data);
            }
        }

        private void onPicked(int resultCode, Intent data) {
            if (resultCode != Activity.RESULT_OK) {
                deleteQuietly(mCameraUri);
                finish(Activity.RESULT_CANCELED, null);
                return;
            }
            List<Uri> uris = new ArrayList<>();
            if (data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null && !uri.equals(mCameraUri)) {
                        uris.add(uri);
                    }
                }
            }
            if (uris.isEmpty() && data != null && data.getData() != null && !data.getData().equals(mCameraUri)) {
                uris.add(data.getData());
            }
            if (uris.isEmpty()) {
                // Nothing was picked, so the camera answered: its file, or else its thumbnail.
                if (mCameraUri != null) {
                    uris.add(mCameraUri);
                } else if (data != null && data.getExtras() != null
                        && data.getExtras().get("data") instanceof Bitmap) {
                    Uri saved = saveBitmap((Bitmap) data.getExtras().get("data"));
                    if (saved != null) {
                        uris.add(saved);
                    }
                }
            } else if (mCameraUri != null) {
                // The gallery was used, so the empty camera entry is not needed.
                deleteQuietly(mCameraUri);
                mCameraUri = null;
            }
            if (uris.isEmpty()) {
                finish(Activity.RESULT_CANCELED, null);
                return;
            }
            int max = isSingle() ? 1 : Math.max(1, options().getInt(KEY_MAX_COUNT));
            while (uris.size() > max) {
                uris.remove(uris.size() - 1);
            }
            if (options().getBoolean(KEY_CROP) && uris.size() == 1 && !isOnlyVideo()
                    && !"file".equals(uris.get(0).getScheme())) {
                startCrop(uris.get(0));
                return;
            }
            finish(Activity.RESULT_OK, createResult(uris, null));
        }

        private void startCrop(Uri source) {
            mSourceUri = source;
            mCropUri = createImageUri(requireContext());
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(source, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            switch (options().getInt(KEY_CROP_MODE)) {
                case CROP_MODE_RECTANGLE:
                    intent.putExtra("aspectX", 4);
                    intent.putExtra("aspectY", 3);
                    break;
                case CROP_MODE_SQUARE:
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    break;
                default:
                    break;
            }
            ClipData clip = ClipData.newRawUri("source", source);
            if (mCropUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("return-data", false);
                clip.addItem(new ClipData.Item(mCropUri));
            } else {
                // Without a place to write, the crop hands back a small bitmap instead.
                intent.putExtra("outputX", 400);
                intent.putExtra("outputY", 400);
                intent.putExtra("return-data", true);
            }
            intent.setClipData(clip);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                startActivityForResult(intent, REQUEST_CROP);
            } catch (ActivityNotFoundException | SecurityException e) {
                // No crop app: the picture is returned uncropped.
                deleteQuietly(mCropUri);
                mCropUri = null;
                List<Uri> uris = new ArrayList<>();
                uris.add(source);
                finish(Activity.RESULT_OK, createResult(uris, source));
            }
        }

        private void onCropped(int resultCode, Intent data) {
            if (resultCode != Activity.RESULT_OK) {
                deleteQuietly(mCropUri);
                finish(Activity.RESULT_CANCELED, null);
                return;
            }
            Uri cropped = mCropUri;
            if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                cropped = saveBitmap((Bitmap) data.getExtras().get("data"));
            } else if (cropped == null && data != null) {
                cropped = data.getData();
            }
            if (cropped == null) {
                finish(Activity.RESULT_CANCELED, null);
                return;
            }
            List<Uri> uris = new ArrayList<>();
            uris.add(cropped);
            finish(Activity.RESULT_OK, createResult(uris, cropped));
        }

        private Intent createResult(List<Uri> uris, Uri cropUri) {
            Intent result = new Intent();
            result.setData(uris.get(0));
            ClipData clip = ClipData.newRawUri("result", uris.get(0));
            for (int i = 1; i < uris.size(); i++) {
                clip.addItem(new ClipData.Item(uris.get(i)));
            }
            result.setClipData(clip);
            if (cropUri != null) {
                result.putExtra(EXTRA_CROP_IMAGE_URI, cropUri);
            }
            return result;
        }

        /**
         * Hands the outcome to the fragment that started the selection and removes this one.
         */
        private void finish(int resultCode, Intent data) {
            Fragment target = getParentFragment();
            int requestCode = options().getInt(KEY_REQUEST_CODE);
            FragmentManager manager = isAdded() ? getParentFragmentManager() : null;
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (target != null) {
                target.onActivityResult(requestCode, resultCode, data);
            }
        }

        /**
         * A new, empty image entry in the shared pictures folder for the camera or crop app to
         * write to; null where the app may not add one (storage permission missing on older
         * systems).
         */
        private static Uri createImageUri(Context context) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            }
            try {
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                return null;
            }
        }

        private void deleteQuietly(Uri uri) {
            if (uri == null || getContext() == null) {
                return;
            }
            try {
                getContext().getContentResolver().delete(uri, null, null);
            } catch (RuntimeException ignored) {
                // The entry may already be gone.
            }
        }

        /**
         * Writes a returned bitmap to the app's cache and gives its file Uri.
         */
        private Uri saveBitmap(Bitmap bitmap) {
            if (bitmap == null || getContext() == null) {
                return null;
            }
            File file = new File(getContext().getCacheDir(), "photo_selector_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return Uri.fromFile(file);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
