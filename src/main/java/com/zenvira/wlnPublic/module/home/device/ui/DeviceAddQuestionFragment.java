/*
 * Shows network-setup videos and a help text for adding a device. newInstance packs the video list
 * and an HTML string into the arguments. initView copies the list, builds a RecyclerView with
 * DeviceAddQuestionAdapter, adds a header and a footer, and opens VideoViewFragment for a tapped
 * video. The header and footer views are inflated lazily and cached in fields. The footer renders
 * questionContext, so the arguments must be read before getFooterView is first called.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAddChooseDetailInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceAddQuestionAdapter;
import com.zenvira.wlnPublic.module.main.VideoViewFragment;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.util.imagegetter.UrlImageGetter;
import com.zzhoujay.html.Html;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @desc : 添加设备常见问题
 */
public class DeviceAddQuestionFragment extends BaseFragment {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;

    private View mHeaderView;
    private View mFooterView;
    private String questionContext;

    static DeviceAddQuestionFragment newInstance(ArrayList<DeviceAddChooseDetailInfo.VideoBean> list, String questionContext) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", list);
        args.putString("questionContext", questionContext);
        DeviceAddQuestionFragment fragment = new DeviceAddQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("配网视频和常见问题").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(view -> popBackStack());

        // A fresh list is used so the adapter still gets a non-null list when the arguments or the
        // parcelled list are missing.
        List<DeviceAddChooseDetailInfo.VideoBean> list = new ArrayList<>();
        if (getArguments() != null) {
            ArrayList<DeviceAddChooseDetailInfo.VideoBean> arrayList = getArguments().getParcelableArrayList("list");
            questionContext = getArguments().getString("questionContext");
            if (arrayList != null)
                list.addAll(arrayList);
        }
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        DeviceAddQuestionAdapter adapter = new DeviceAddQuestionAdapter(list);
        adapter.addHeaderView(getHeaderView());
        adapter.addFooterView(getFooterView());
        // mHeaderView was set by getHeaderView above. The header is hidden when there are no
        // videos; an empty list, for example, gives GONE.
        mHeaderView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)) {
                return;
            }
            // Positions past the end of list are ignored instead of throwing an
            // IndexOutOfBoundsException.
            if (list.size() > position) {
                startFragment(VideoViewFragment.newInstance(list.get(position).getName(), list.get(position).getUrl()));
            }
        });
    }

    private View getHeaderView() {
        if (mHeaderView == null) {
            // Inflated with a null root, so the layout params declared on the XML root are not
            // applied.
            mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.header_device_add_question, null);
        }
        return mHeaderView;
    }

    private View getFooterView() {
        if (mFooterView == null) {
            mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.footer_device_add_question, null);
            TextView tvContent = mFooterView.findViewById(R.id.tv_content);
            // Html.fromHtml comes from the zzhoujay library, and UrlImageGetter loads images into
            // tvContent. Objects.requireNonNull makes a detached fragment fail here with a
            // NullPointerException.
            tvContent.setText(Html.fromHtml(questionContext, 0, new UrlImageGetter(tvContent, Objects.requireNonNull(getActivity())), null));
        }
        return mFooterView;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_add_question;
    }
}
