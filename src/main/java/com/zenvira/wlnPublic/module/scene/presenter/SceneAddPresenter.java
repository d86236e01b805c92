/*
 * Loads, creates, edits and deletes a smart scene for the scene editing screen and reports each
 * step to its view. All four methods read the login token from the LoginInfo singleton at call
 * time and send the request through ApiClient on the IO scheduler. Callbacks arrive on the main
 * thread, and each subscription is bound to the fragment's ON_DESTROY event. The detail load
 * retries through RetryWithDelay, while the three write calls use throttleFirst and no retry. Add,
 * edit and delete all report through the same updateSmartScene start, success and fail callbacks,
 * so the callback alone does not tell the view which action finished.
 */
package com.zenvira.wlnPublic.module.scene.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.SmartSceneDetailInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.scene.ui.SceneAddFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SceneAddPresenter implements SceneAddContract.Presenter {

    private final SceneAddContract.View mView;
    /**
     * Lifecycle owner passed to AutoDispose and not otherwise used.
     */
    private final SceneAddFragment mFragment;

    public SceneAddPresenter(SceneAddContract.View view, SceneAddFragment fragment) {
        mView = view;
        mFragment = fragment;
    }
    //获取智能场景详情
    public void getSmartSceneDetail(String id) {
        // The endpoint URL is passed to the service call directly. The token is read from the
        // login singleton on every call, so a change of session between calls is picked up.
        String url = "https://api.public.prod.example/smartScene/getSmartSceneDetail";
        String token = LoginInfo.getInstance().getToken();
        // A stream error is handed to RetryWithDelay, which decides whether to resubscribe before
        // the error reaches the observer.
        ApiClient.getApiService().getSmartSceneDetail(url, token, id).retryWhen(new RetryWithDelay(100, 1500)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<SmartSceneDetailInfo>() {
                    @Override
                    public void onStart() {
                        // Lets the view show its loading state before any result arrives.
                        if (mView != null) {
                            mView.getSmartSceneDetailStart();
                        }
                    }

                    @Override
                    public void onSuccess(SmartSceneDetailInfo smartSceneDetailInfo) {
                        if (mView != null) {
                            mView.getSmartSceneDetailSuc(smartSceneDetailInfo);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // Both failure paths call getSmartSceneDetailFail before the toast, so the
                        // view can leave its loading state whichever way the request fails.
                        if (mView != null) {
                            mView.getSmartSceneDetailFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null) {
                            mView.getSmartSceneDetailFail();
                        }
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //添加智能场景
    public void addSmartScene(String name, String multiConditionRelationship, String repeatDays, String timeType,
                              String startTime, String endTime, boolean nextDayFlag, List<SmartSceneDetailInfo.ConditionListBean> conditionList,
                              List<SmartSceneDetailInfo.TaskListBean> taskList) {
        // Builds the request body as a map keyed by server field names. The condition and task
        // lists go in under smartSceneConditionList and smartSceneTaskList, not under the
        // parameter names.
        Map<String, Object> data = new HashMap<>();
        data.put("token", LoginInfo.getInstance().getToken());
        data.put("name", name);
        data.put("multiConditionRelationship", multiConditionRelationship);
        data.put("repeatDays", repeatDays);
        data.put("timeType", timeType);
        data.put("startTime", startTime);
        data.put("endTime", endTime);
        // Values keep their Java types: nextDayFlag is a boxed Boolean and the two lists are put
        // in as List objects, not strings.
        data.put("nextDayFlag", nextDayFlag);
        data.put("smartSceneConditionList", conditionList);
        data.put("smartSceneTaskList", taskList);
        // throttleFirst lets the first emission through and drops any further emission for three
        // seconds on this chain. Each call builds its own chain, so the window does not span
        // separate calls. There is no retryWhen, so a failed create is not sent again
        // automatically.
        ApiClient.getApiService().addSmartScene(data).throttleFirst(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        // Add, edit and delete all signal updateSmartSceneStart, so the view's
                        // progress handling is shared between them.
                        if (mView != null) {
                            mView.updateSmartSceneStart();
                        }
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                            if (mView != null) {
                                mView.updateSmartSceneSuc();
                            }
                    }

                    // super.showHint runs first, so the base observer's own handling of the hint
                    // is kept; the view is then told the save failed, the same as in onFail and
                    // onException.
                    @Override
                    public void showHint(String message) {
                        super.showHint(message);
                        if (mView != null) {
                            mView.updateSmartSceneFail();
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.updateSmartSceneFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null) {
                            mView.updateSmartSceneFail();
                        }
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //编辑智能场景
    public void editSmartScene(String id, String name, boolean enableStatus, String multiConditionRelationship, String repeatDays, String timeType,
                              String startTime, String endTime, boolean nextDayFlag, List<SmartSceneDetailInfo.ConditionListBean> conditionList,
                              List<SmartSceneDetailInfo.TaskListBean> taskList) {
        // Uses the same keys as addSmartScene plus id, which names the scene to change, and
        // enableStatus; a shared key renamed in one method must be renamed in the other to keep
        // both bodies aligned.
        Map<String, Object> data = new HashMap<>();
        data.put("token", LoginInfo.getInstance().getToken());
        data.put("id", id);
        data.put("name", name);
        data.put("enableStatus", enableStatus);
        data.put("multiConditionRelationship", multiConditionRelationship);
        data.put("repeatDays", repeatDays);
        data.put("timeType", timeType);
        data.put("startTime", startTime);
        data.put("endTime", endTime);
        data.put("nextDayFlag", nextDayFlag);
        data.put("smartSceneConditionList", conditionList);
        data.put("smartSceneTaskList", taskList);
        // Throttled and not retried, like addSmartScene.
        ApiClient.getApiService().editSmartScene(data).throttleFirst(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.updateSmartSceneStart();
                        }
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                            if (mView != null) {
                                mView.updateSmartSceneSuc();
                            }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.updateSmartSceneFail();
                        }
                        Utils.showToast(msg);
                    }

                    // As in addSmartScene, a hint from the base observer counts as a failed save
                    // once super.showHint has handled it.
                    @Override
                    public void showHint(String message) {
                        super.showHint(message);
                        if (mView != null) {
                            mView.updateSmartSceneFail();
                        }
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null) {
                            mView.updateSmartSceneFail();
                        }
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //删除智能场景
    public void deleteSmartScene(String id) {
        // Only the token and the scene id are sent.
        Map<String, Object> data = new HashMap<>();
        data.put("token", LoginInfo.getInstance().getToken());
        data.put("id", id);
        // Delete does not override showHint, so the base observer handles a hint without any
        // updateSmartSceneFail callback from here.
        ApiClient.getApiService().deleteSmartScene(data).throttleFirst(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.updateSmartSceneStart();
                        }
                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                            // Success reuses updateSmartSceneSuc, the callback a save uses, so the
                            // view sees a deletion as a completed update.
                            if (mView != null) {
                                mView.updateSmartSceneSuc();
                            }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.updateSmartSceneFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null) {
                            mView.updateSmartSceneFail();
                        }
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
