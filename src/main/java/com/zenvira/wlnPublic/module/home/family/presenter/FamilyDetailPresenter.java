/*
 * Runs the network requests behind the family detail screen and turns each outcome into calls on
 * FamilyDetailContract.View. Every request follows the same path: the session token comes from
 * LoginInfo, the call runs on the IO scheduler, the callbacks run on the main thread, and
 * AutoDispose cancels the subscription when mFragment reaches ON_DESTROY. Reads and the
 * existDevice query resubscribe on error through RetryWithDelay. Writes (add, edit, delete) are
 * sent as a form map behind a three-second throttleFirst. Each observer forwards start, success
 * and failure to the view, and on failure also toasts the message. The presenter keeps no state
 * besides the view and the fragment.
 */
package com.zenvira.wlnPublic.module.home.family.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseListObserver;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.FamilyDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.FamilyExistDeviceInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.dialog.TipDialog;
import com.zenvira.wlnPublic.module.home.family.ui.FamilyDetailFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FamilyDetailPresenter implements FamilyDetailContract.Presenter {
    /**
     * This is the target of every callback. Each callback checks it for null, so a presenter built
     * with a null view still shows toasts but updates nothing.
     */
    private final FamilyDetailContract.View mView;
    /**
     * This is the lifecycle owner for AutoDispose, so in-flight requests stop delivering once the
     * fragment is destroyed. It also supplies the Context for the TipDialog in the showHint
     * overrides.
     */
    private final FamilyDetailFragment mFragment;

    public FamilyDetailPresenter(FamilyDetailContract.View view, FamilyDetailFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * Loads the editable details of one family by id. Errors pass through RetryWithDelay, which
     * decides whether to resubscribe, before any failure reaches the observer.
     */
    public void getFamilyDetail(String familyId) {
        // The full endpoint URL is passed as the first argument rather than being fixed in the
        // service interface.
        ApiClient.getApiService()
                .getFamilyEditInfo("https://api.app.example/family/getFamilyEditInfo",
                        LoginInfo.getInstance().getToken(),
                        familyId)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<FamilyDetailInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.getFamilyDetailStart();
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(FamilyDetailInfo detailInfo) {
                        if (mView != null)
                            mView.getFamilyDetailSuc(detailInfo);
                    }

                    // onFail and onException end the same way: a fail call to the view plus a
                    // toast. The view therefore cannot tell which hook fired; only the toast text
                    // differs.
                    @Override
                    public void onFail(String code, String message) {
                        if (mView != null)
                            mView.getFamilyDetailFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.getFamilyDetailFail();
                        Utils.showToast(message);
                    }
                });
    }

    /**
     * Loads one room by room id, with the same retry, threading and disposal as getFamilyDetail.
     * BaseListObserver delivers the result as a list of RoomBean to getRoomDetailSuc.
     */
    public void getRoomDetail(String roomId) {
        ApiClient.getApiService()
                .getRoomEditInfo("https://api.app.example/family/getRoomEditInfo",
                        LoginInfo.getInstance().getToken(),
                        roomId)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseListObserver<FamilyDetailInfo.RoomBean>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.getRoomDetailStart();
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(List<FamilyDetailInfo.RoomBean> response) {
                        if (mView != null)
                            mView.getRoomDetailSuc(response);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        if (mView != null)
                            mView.getRoomDetailFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.getRoomDetailFail();
                        Utils.showToast(message);
                    }
                });
    }

    /**
     * Saves a new family by sending the token, familyId, familyName and the room list under the
     * key familyRoomList. Unlike the loads there is no retry, so a failed request is reported once
     * and not resent.
     */
    public void addFamily(String familyId, String title, List<FamilyDetailInfo.RoomBean> roomBeanList) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("familyId", familyId);
        map.put("familyName", title);
        map.put("familyRoomList", roomBeanList);
        // throttleFirst lets the first emission of this stream through and drops any further
        // emissions from it for the next three seconds.
        ApiClient.getApiService().addFamily(map)
                .throttleFirst(3L, TimeUnit.SECONDS)//过滤多次点击
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.addFamilyStart();
                    }

                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        if (mView != null)
                            mView.addFamilySuc();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        if (mView != null)
                            mView.addFamilyFail();
                        Utils.showToast(message);

                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.addFamilyFail();
                        Utils.showToast(message);

                    }
                });
    }

    /**
     * Sends the same four fields as addFamily, but to editFamily.
     */
    public void editFamily(String familyId, String title, List<FamilyDetailInfo.RoomBean> roomBeanList) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("familyId", familyId);
        map.put("familyName", title);
        map.put("familyRoomList", roomBeanList);
        ApiClient.getApiService().editFamily(map)
                .throttleFirst(3L, TimeUnit.SECONDS)//过滤多次点击
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    // The outcome is reported through the addFamily view methods, so the view
                    // handles add and edit results in one set of callbacks.
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.addFamilyStart();
                    }

                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        if (mView != null)
                            mView.addFamilySuc();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        if (mView != null)
                            mView.addFamilyFail();
                        Utils.showToast(message);

                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.addFamilyFail();
                        Utils.showToast(message);

                    }
                });
    }

    /**
     * Saves only the room list of a family: the token, familyId and familyRoomList, with no
     * familyName. Its outcome also goes to the addFamily view methods.
     */
    public void editRoom(String familyId, List<FamilyDetailInfo.RoomBean> roomBeanList) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("familyId", familyId);
        map.put("familyRoomList", roomBeanList);
        ApiClient.getApiService().editRoom(map)
                .throttleFirst(3L, TimeUnit.SECONDS)//过滤多次点击
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.addFamilyStart();
                    }

                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        if (mView != null)
                            mView.addFamilySuc();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        if (mView != null)
                            mView.addFamilyFail();
                        Utils.showToast(message);

                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.addFamilyFail();
                        Utils.showToast(message);

                    }
                });
    }

    /**
     * Queries existDevice with the id and flag of a pending deletion. It retries like the loads
     * rather than throttling like the writes, since it only reads.
     */
    public void existDevice(String deleteIdTemp, String deleteFlagTemp) {
        ApiClient.getApiService()
                .existDevice("https://api.app.example/family/existDevice",
                        LoginInfo.getInstance().getToken(),
                        deleteIdTemp,
                        deleteFlagTemp)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<FamilyExistDeviceInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.existDeviceStart();
                    }

                    @Override
                    public void onFinish() {

                    }

                    // Both method arguments are captured by this anonymous observer and handed
                    // back with the result. The view gets the id and flag together with the
                    // response.
                    @Override
                    public void onSuccess(FamilyExistDeviceInfo familyExistDeviceInfo) {
                        if (mView != null) {
                            mView.existDeviceSuc(familyExistDeviceInfo, deleteIdTemp, deleteFlagTemp);
                        }
                    }

                    // This override shows the message in a modal TipDialog titled "删除失败"
                    // ("deletion failed") instead of a toast, then reports failure to the view.
                    // The dialog is built from mFragment's Context.
                    @Override
                    public void showHint(String message) {
                        TipDialog tipDialog = new TipDialog(mFragment.getContext());
                        tipDialog.setData("删除失败", message);
                        tipDialog.show();
                        if (mView != null)
                            mView.existDeviceFail();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        if (mView != null)
                            mView.existDeviceFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.existDeviceFail();
                        Utils.showToast(message);
                    }
                });
    }

    /**
     * Deletes a family by sending the token and id. Messages that reach showHint appear as a
     * dialog, while onFail and onException use a toast.
     */
    public void deleteFamily(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("id", id);
        ApiClient.getApiService().deleteFamily(map)
                .throttleFirst(3L, TimeUnit.SECONDS)//过滤多次点击
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.deleteFamilyStart();
                    }

                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        if (mView != null)
                            mView.deleteFamilySuc();
                    }

                    @Override
                    public void showHint(String message) {
                        TipDialog tipDialog = new TipDialog(mFragment.getContext());
                        tipDialog.setData("删除失败", message);
                        tipDialog.show();
                        if (mView != null)
                            mView.deleteFamilyFail();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        if (mView != null)
                            mView.deleteFamilyFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.deleteFamilyFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Deletes a room by sending the token and id, with the same throttle as the other writes. This
     * observer has no showHint override.
     */
    public void deleteRoom(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", LoginInfo.getInstance().getToken());
        map.put("id", id);
        ApiClient.getApiService().deleteRoom(map)
                .throttleFirst(3L, TimeUnit.SECONDS)//过滤多次点击
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.deleteRoomStart();
                    }

                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        // id is the method parameter captured by the observer, so the success
                        // callback names exactly the room this request removed.
                        if (mView != null)
                            mView.deleteRoomSuc(id);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        if (mView != null)
                            mView.deleteRoomFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null)
                            mView.deleteRoomFail();
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
