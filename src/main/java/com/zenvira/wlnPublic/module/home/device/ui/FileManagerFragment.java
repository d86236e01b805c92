/*
 * Lets the user browse directories under external storage and pick a .bin file, returning that
 * file's path as the fragment result. fileShowNow holds the directory on screen. getPathList
 * refills mInfos, the list shared with the adapter, with that directory's sub-folders and .bin
 * files. A click turns the row position back into a File by matching names. Back navigation climbs
 * to the parent directory and leaves the screen once no listable parent is left. Confirming the
 * upgrade dialog on a file sets RESULT_OK with the file's path and pops the fragment.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.FileManagerInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.module.home.device.adapter.FileManagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public  class FileManagerFragment extends BaseFragment {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    /**
     * This is the adapter's backing list: it is changed in place and then notifyDataSetChanged is
     * called, so the reference must stay the same.
     */
    private List<FileManagerInfo> mInfos;
    private FileManagerAdapter mAdapter;

    /**
     * Current directory, set only by getPathList; the click and back handlers both read it.
     */
    private File fileShowNow;

    @Override
    public void initView() {
        mTopBar.setTitle(R.string.operate_log).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> close());

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);

        fileShowNow = Environment.getExternalStorageDirectory();
        // This path title replaces the one set above, and getPathList changes it again on every
        // navigation.
        mTopBar.setTitle(fileShowNow.getPath()).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mInfos = new ArrayList<>();
        mAdapter = new FileManagerAdapter(mInfos);
        mList.setAdapter(mAdapter);

        // A directory row opens that directory; a file row (only .bin files are listed) asks for
        // confirmation first.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            File file = getFileClicked(position);
            if (file != null) {
                if (file.isDirectory()) {
                    getPathList(file);
                } else {
                    TipSureDialog d = new TipSureDialog(getActivity());
                    d.setData("固件升级", "固件升级会重启设备，是否升级？", "立即升级",
                            v -> {
                                Intent intent = new Intent();
                                intent.putExtra("path", file.getPath());
                                // The caller receives RESULT_OK with the chosen file's absolute
                                // path under the "path" extra.
                                setFragmentResult(Activity.RESULT_OK, intent);
                                popBackStack();
                            });
                    d.show();
                }
            }
        });
        getPathList(fileShowNow);
    }


    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Goes up one level if the parent exists and lists at least one entry. At the root, where
     * getParentFile is null, or when the parent lists nothing or cannot be read, the fragment is
     * popped instead.
     */
    private void close() {
        File parent = fileShowNow.getParentFile();
        File[] files = parent == null ? null : parent.listFiles();
        if (files != null && files.length > 0) {
            getPathList(parent);
        } else {
            popBackStack();
        }
    }


    /**
     * Looks through the current directory for the entry whose name equals the clicked row's name,
     * and returns null if the position is past the end of mInfos or no name matches.
     */
    private File getFileClicked(int position) {
        File[] files = fileShowNow.listFiles();
        for (File file : files) {
            if (mInfos.size() > position && file.getName().equals(mInfos.get(position).getFileName())) {
                return file;
            }
        }
        return null;
    }

    // Lists sub-directories and .bin firmware files of the given directory
    private void getPathList(File file) {
        // The directory is recorded before listing so that later clicks and back presses resolve
        // against it.
        fileShowNow = file;
        mTopBar.setTitle(file.getPath());
        mInfos.clear();
        // listFiles returns null when the path can't be listed; the list is already cleared, so
        // the screen just shows no rows.
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File childFile : files) {
                String fileName = childFile.getName();
                if (childFile.isDirectory()) {
                    FileManagerInfo info = new FileManagerInfo();
                    info.setFileName(fileName);
                    info.setFileRes(R.mipmap.xm_ui_lib_folder);
                    mInfos.add(info);
                } else {
                    // The match is case-sensitive: "fw.bin" is shown and "fw.BIN" is not.
                    if (fileName.endsWith(".bin")) {
                        FileManagerInfo info = new FileManagerInfo();
                        info.setFileName(fileName);
                        info.setFileRes(R.mipmap.xm_ui_lib_file);
                        mInfos.add(info);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_file_manager_list;
    }

    @Override
    protected boolean canDragBack(Context context, int dx, int dy) {
        return false;
    }
}
