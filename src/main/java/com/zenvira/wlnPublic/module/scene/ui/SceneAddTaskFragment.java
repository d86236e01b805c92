/*
 * Task-adding screen for a scene: it receives the ids of devices already in use, opens a device
 * picker when the device row is tapped, and passes the picker's result back to its own caller.
 * Data flows from newInstance arguments into deviceIdList in initView, then into the picker. A
 * result matching request code 888 is repackaged as this fragment's result, and then the fragment
 * closes itself.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneAddTaskFragment extends BaseFragment {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    /**
     * A private copy of the argument list; it is empty when the argument is absent or empty, and
     * it is handed to the device picker unchanged.
     */
    private ArrayList<String> deviceIdList;

    /**
     * The list is stored under "list", which initView reads back. A null list is accepted because
     * initView checks for it.
     */
    static SceneAddTaskFragment newInstance(ArrayList<String> list) {
        Bundle args = new Bundle();
        args.putStringArrayList("list", list);
        SceneAddTaskFragment fragment = new SceneAddTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_scene_add_task;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("添加任务").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The back button pops this fragment without setting a result, so the caller receives
        // nothing from a cancelled add.
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        deviceIdList = new ArrayList<>();
        if (getArguments() != null) {
            List<String> list = getArguments().getStringArrayList("list");
            // The ids are copied instead of being referenced. A null or empty argument leaves
            // deviceIdList empty, not null.
            if (list != null && list.size() > 0) {
                deviceIdList.addAll(list);
            }
        }
    }

    @OnClick({R.id.layout_device})
    public void onViewClicked(View view) {
        // Returns early when ViewOnClickUtils.isFastClick reports true for this view.
        if (ViewOnClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.layout_device:
                // Request code 888 is the value onFragmentResult checks before forwarding the
                // picker's task list.
                startFragmentForResult(SceneDeviceListFragment.newInstance(deviceIdList), 888);
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A result with any other code, a non-OK status or null data is ignored, and the fragment
        // stays open.
        if (requestCode == 888
                && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Parcelable> taskList =
                    data.getParcelableArrayListExtra("TaskList");
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("TaskList", taskList);
            // The result is set before the pop so it is attached when this fragment leaves the
            // stack.
            setFragmentResult(Activity.RESULT_OK, intent);
            // The pop is called with this class, so this fragment is removed along with the picker
            // above it.
            getBaseFragmentActivity().popBackStackInclusive(SceneAddTaskFragment.class);
        }
    }
}
