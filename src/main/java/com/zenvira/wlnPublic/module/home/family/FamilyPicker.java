/*
 * Fetches the user's family list for a given family id and either shows it in a bottom sheet for
 * picking or writes the selected family's name into a TextView. Both public methods go through
 * load, which sends the request on an io thread and delivers the result on the main thread. The
 * request is disposed when the owner fragment is destroyed. load calls its callback only with a
 * non-null list while the fragment still has an activity, and a failure shows the server's message
 * as a toast.
 */
package com.zenvira.wlnPublic.module.home.family;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.result.entity.FamilyInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.dialog.BottomSelectFamilyDialog;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The family picker on Home: the user's families (getFamilySelect, familyId marked as selected)
 * in BottomSelectFamilyDialog, and the name of the shown family.
 */
public final class FamilyPicker {

    /**
     * Receives the family of the tapped row.
     */
    public interface OnPick {
        void onPick(FamilyInfo family);
    }

    /**
     * Carries a non-null family list from load to show or showName.
     */
    private interface OnLoad {
        void onLoad(List<FamilyInfo> families);
    }

    /**
     * The private constructor keeps the class limited to its static methods.
     */
    private FamilyPicker() {
    }

    /**
     * Opens the sheet; a row hands its family to onPick, the manage row runs onManage.
     */
    public static void show(Fragment owner, String familyId, OnPick onPick, View.OnClickListener onManage) {
        load(owner, familyId, families -> {
            BottomSelectFamilyDialog dialog = new BottomSelectFamilyDialog(owner.getActivity());
            // Any position that is not below the list size is ignored and never reaches onPick.
            dialog.setData(families, position -> {
                if (families.size() > position) {
                    onPick.onPick(families.get(position));
                }
            }, onManage);
            dialog.show();
        });
    }

    /**
     * Shows the name of family familyId on view.
     */
    public static void showName(Fragment owner, String familyId, TextView view) {
        load(owner, familyId, families -> {
            // Sets the text for each family marked as selected, so when several are marked the
            // last one wins, and when none is marked the view keeps its old text.
            for (FamilyInfo family : families) {
                if (family.isSelect()) {
                    view.setText(family.getFamilyName());
                }
            }
        });
    }

    private static void load(Fragment owner, String familyId, OnLoad onLoad) {
        // The token is read from the LoginInfo singleton at call time, and familyId is sent with
        // it.
        ApiClient.getApiService()
                .getFamilyList("https://api.app.example/family/getFamilySelect",
                        LoginInfo.getInstance().getToken(), familyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<FamilyInfo>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<FamilyInfo> families) {
                        // The activity check stops a dialog from being built or a view from being
                        // written after the fragment has been detached.
                        if (families != null && owner.getActivity() != null) {
                            onLoad.onLoad(families);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFail(String code, String message) {
                        // Failure and exception both only show the message as a toast; onLoad is
                        // not called.
                        Utils.showToast(message);
                    }

                    @Override
                    public void onException(String message) {
                        Utils.showToast(message);
                    }
                });
    }
}
