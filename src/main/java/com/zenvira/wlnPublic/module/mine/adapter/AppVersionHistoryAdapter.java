/*
 * Binds each AppVersionHistoryInfo to a row with its title, date and HTML release notes. The
 * item's isShow flag decides whether the notes are visible, which arrow icon is shown and which
 * bottom line is drawn.
 */
package com.zenvira.wlnPublic.module.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.AppVersionHistoryInfo;
import com.zenvira.wlnPublic.util.imagegetter.UrlImageGetter;
import com.zzhoujay.html.Html;

import java.util.List;

public class AppVersionHistoryAdapter extends BaseQuickAdapter<AppVersionHistoryInfo, BaseViewHolder> {
    public AppVersionHistoryAdapter(List<AppVersionHistoryInfo> list) {
        super(R.layout.item_app_version_history, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppVersionHistoryInfo infos) {
        // Sends taps on the arrow to the adapter's item-child click listener instead of handling
        // them here.
        helper.addOnClickListener(R.id.iv_arrow);
        helper.setText(R.id.tv_name, infos.getTitle());
        helper.setText(R.id.tv_time, infos.getOperateDate());
        // The notes are parsed as HTML, and UrlImageGetter, bound to tv_content, supplies the
        // images.
        helper.setText(R.id.tv_content, Html
                        .fromHtml(infos.getContent(), 0, new UrlImageGetter((TextView)helper.getView(R.id.tv_content), mContext),
                                null)
        );
        // setGone takes a visibility flag, so with isShow true the notes show with the up arrow,
        // and with false they become GONE with the down arrow.
        if (infos.isShow()) {
            helper.setGone(R.id.tv_content, true);
            helper.setImageResource(R.id.iv_arrow, R.mipmap.ic_arrow_up80);
        } else {
            helper.setGone(R.id.tv_content, false);
            helper.setImageResource(R.id.iv_arrow, R.mipmap.ic_arrow_down80);
        }
        // Exactly one bottom line is visible: line_bottom1 when collapsed, line_bottom2 when
        // expanded.
        helper.setGone(R.id.line_bottom1, !infos.isShow());
        helper.setGone(R.id.line_bottom2, infos.isShow());
    }
}
