/*
 * Shows a bottom picture dialog whose two actions, camera and album, each ask for runtime
 * permissions through RxPermissions and, once granted, launch PhotoSelector configured for the
 * chosen mode. Every mode passes the same PICK_IMAGE request code to the selector's start call, so
 * the fragment receives the result under that one code whichever path was taken. On denial a toast
 * is shown and nothing is launched. openPickVideo skips the dialog and goes straight to the
 * permission step.
 */
package com.zenvira.wlnPublic.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.BottomPictureDialog;
import com.zenvira.wlnPublic.widget.photoselector.PhotoSelector;

public class ImageAddUtils {
    /**
     * Multi-image variant: the first dialog action shoots one cropped photo, the second opens the
     * album allowing up to maxSelectCount images without cropping.
     */
    public static void addImg(BaseFragment baseFragment, int maxSelectCount, int PICK_IMAGE) {

        BottomPictureDialog dialog = new BottomPictureDialog(baseFragment.getActivity());
        dialog.setTitle("添加图片");
        dialog.setData(v -> {
            openShotImage(baseFragment, PICK_IMAGE);
        }, v -> {
            openPickImage(baseFragment, maxSelectCount, PICK_IMAGE);
        });
        dialog.show();
    }

    /**
     * Single-image variant: both actions yield one cropped image, from the camera or from the
     * album.
     */
    public static void addImg(BaseFragment baseFragment, int PICK_IMAGE) {

        BottomPictureDialog dialog = new BottomPictureDialog(baseFragment.getActivity());
        dialog.setTitle("添加图片");
        dialog.setData(v -> {
            openShotImage(baseFragment, PICK_IMAGE);
        }, v -> {
            openSinglePickImage(baseFragment, PICK_IMAGE);
        });
        dialog.show();
    }

    /**
     * 修改头像
     */
    public static void updatePortrait(BaseFragment baseFragment, int PICK_IMAGE) {

        // Same two actions as the single-image addImg, but setTitle is not called on this dialog.
        BottomPictureDialog dialog = new BottomPictureDialog(baseFragment.getActivity());
        dialog.setData(v -> {
            openShotImage(baseFragment, PICK_IMAGE);
        }, v -> {
            openSinglePickImage(baseFragment, PICK_IMAGE);
        });
        dialog.show();
    }



    /**
     * Only CAMERA is requested for shooting. The subscription's Disposable is dropped, which is
     * what the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    private static void openShotImage(BaseFragment baseFragment, int PICK_IMAGE) {
        RxPermissions permissions = new RxPermissions(baseFragment);
        permissions.request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        shotImage(baseFragment, PICK_IMAGE);
                    } else {
                        Utils.showToast("你已拒绝访问拍照权限～");
                    }
                });
    }

    @SuppressLint("CheckResult")
    private static void openSinglePickImage(BaseFragment baseFragment, int PICK_IMAGE) {
        RxPermissions permissions = new RxPermissions(baseFragment);
        // request emits one boolean that is true only when all three permissions are granted;
        // refusing any of them shows the album denial toast.
        permissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(b2 -> {
                    if (b2) {
                        pickSingleImage(baseFragment, PICK_IMAGE);
                    } else {
                        Utils.showToast("你已拒绝访问相册权限～");
                    }
                });
    }

    @SuppressLint("CheckResult")
    private static void openPickImage(BaseFragment baseFragment, int maxSelectCount, int PICK_IMAGE) {
        RxPermissions permissions = new RxPermissions(baseFragment);
        permissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(b2 -> {
                    if (b2) {
                        pickImage(baseFragment, maxSelectCount, PICK_IMAGE);
                    } else {
                        Utils.showToast("你已拒绝访问相册权限～");
                    }
                });
    }

    /**
     * Public entry for video, with the same three permissions and the same denial text as the
     * album paths.
     */
    public static void openPickVideo(BaseFragment baseFragment, int PICK_IMAGE) {
        RxPermissions permissions = new RxPermissions(baseFragment);
        permissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(b2 -> {
                    if (b2) {
                        takeVideo(baseFragment, PICK_IMAGE);
                    } else {
                        Utils.showToast("你已拒绝访问相册权限～");
                    }
                });
    }

    private static void pickSingleImage(BaseFragment baseFragment, int PICK_IMAGE) {
        // Album, one image, cropped with crop mode 3 and no camera tile in the grid. Every
        // selector here uses the same dark color for toolbar, bottom bar and status bar.
        PhotoSelector.builder()
                .setShowCamera(false)
                .setSingle(true)
                .setGridColumnCount(3)
                .setMaterialDesign(false)
                .setCrop(true)
                .setCropMode(3)
                .setToolBarColor(Color.rgb(29, 34, 38))
                .setBottomBarColor(Color.rgb(29, 34, 38))
                .setStatusBarColor(Color.rgb(29, 34, 38))
                .start(baseFragment, PICK_IMAGE);
    }

    private static void pickImage(BaseFragment baseFragment, int maxSelectCount, int PICK_IMAGE) {

        // Album with multi-select capped at maxSelectCount and no crop step.
        PhotoSelector.builder()
                .setShowCamera(false)
                .setMaxSelectCount(maxSelectCount)
                .setGridColumnCount(3)

                .setMaterialDesign(false)
                .setToolBarColor(Color.rgb(29, 34, 38))
                .setBottomBarColor(Color.rgb(29, 34, 38))
                .setStatusBarColor(Color.rgb(29, 34, 38))
                .start(baseFragment, PICK_IMAGE);
    }

    private static void shotImage(BaseFragment baseFragment, int PICK_IMAGE) {
        // Same settings as pickSingleImage except setStartCamera(true).
        PhotoSelector.builder()
                .setShowCamera(false)
                .setStartCamera(true)
                .setSingle(true)
                .setGridColumnCount(3)
                .setMaterialDesign(false)
                .setCrop(true)
                .setCropMode(3)
                .setToolBarColor(Color.rgb(29, 34, 38))
                .setBottomBarColor(Color.rgb(29, 34, 38))
                .setStatusBarColor(Color.rgb(29, 34, 38))
                .start(baseFragment, PICK_IMAGE);
    }

    private static void takeVideo(BaseFragment baseFragment, int PICK_IMAGE) {
        // Video only: showVideo and isOnlyVideo are both set, with single selection and no crop.
        PhotoSelector.builder()
                .setShowCamera(false)
                .setSingle(true)
                .setGridColumnCount(3)
                .showVideo(true)
                .isOnlyVideo(true)
                .setMaterialDesign(false)
                .setToolBarColor(Color.rgb(29, 34, 38))
                .setBottomBarColor(Color.rgb(29, 34, 38))
                .setStatusBarColor(Color.rgb(29, 34, 38))
                .start(baseFragment, PICK_IMAGE);
    }

}
