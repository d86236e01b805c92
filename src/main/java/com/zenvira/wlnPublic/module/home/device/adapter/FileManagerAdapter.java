/*
 * Binds each FileManagerInfo to one row of item_file_manager_adapter, with its name in
 * tv_file_manager and its drawable in iv_file_manager.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.FileManagerInfo;

import java.util.List;

public class FileManagerAdapter extends BaseQuickAdapter<FileManagerInfo, BaseViewHolder> {

    public FileManagerAdapter(List<FileManagerInfo> data) {
        super(R.layout.item_file_manager_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileManagerInfo item) {
        helper.setText(R.id.tv_file_manager, item.getFileName());
        // getFileRes must return a valid drawable resource id, because setImageResource loads it
        // directly.
        helper.setImageResource(R.id.iv_file_manager, item.getFileRes());
    }
}
