/*
 * Lists a camera's record files and fills each thumbnail from an in-memory LruCache, a local file,
 * or a download requested through FunSDK. convert tags each ImageView with its position and calls
 * loadBitmap, which decodes an existing file or requests a download using the position as sequence
 * number. When a download is reported, through OnFunSDKResult or through onDeviceFileDownCompleted
 * via mHandler, setItemBitmap finds the view by tag and loads the now-present file without
 * requesting again. release must be called when the page is destroyed.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.funsdk.support.FunPath;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceFileListener;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunFileData;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.zenvira.wlnPublic.R;

import java.io.File;
import java.util.List;

/**
 * 智能设备_摄像头_存储_适配器
 */
public class DeviceCameraStoreTFAdapter extends BaseQuickAdapter<FunFileData, BaseViewHolder> implements OnFunDeviceFileListener, IFunSDKResult {
    /**
     * The same list the base adapter shows; its indexes double as download sequence numbers.
     */
    private final List<FunFileData> mDatas;// 数据源
    private final RecyclerView mList;// 列表
    private final String deviceId;// 设备Id
    private final int MESSAGE_SEARCH_FILE_SUCCESS = 258;

    /**
     * Thumbnail cache keyed by path and sized in bytes; release sets it to null.
     */
    private LruCache<String, Bitmap> mLruCache;// 设置图片缓存、、、
    /**
     * Id returned by FunSDK.GetId; it goes with each download request and is unregistered in
     * release.
     */
    private int mUserId;// SDK回调用户Id
    /**
     * Built with no Looper, so it handles messages on the thread that constructed the adapter; it
     * turns a finished download into a thumbnail refresh for the position in arg1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SEARCH_FILE_SUCCESS:
                    setItemBitmap(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 智能设备_摄像头_存储_适配器
     * @param data 数据源
     * @param mList 列表
     * @param deviceId 设备Id
     */
    public DeviceCameraStoreTFAdapter(List<FunFileData> data, RecyclerView mList, String deviceId) {
        super(R.layout.item_device_camera_store_sd_child, data);
        this.mDatas = data;
        this.mList = mList;
        this.deviceId = deviceId;

        initData();
        FunSupport.getInstance().registerOnFunDeviceFileListener(this);
        mUserId = FunSDK.GetId(mUserId, this);
    }

    // 初始化数据
    private void initData() {
        // Capacity is a third of the maximum heap in bytes; with a 268435456-byte heap it is
        // 89478485 bytes.
        int maxMemory = (int) Runtime.getRuntime().maxMemory() / 3;
        mLruCache = new LruCache<String, Bitmap>(maxMemory) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // An entry counts its pixel bytes: a 335x230 thumbnail at 4 bytes per pixel counts
                // 1340 * 230 = 308200.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    /**
     * 页面销毁，调用释放资源
     */
    public void release() {
        // Later calls still work after release, because the cache helpers accept a null cache and
        // onDeviceFileDownCompleted checks for a null handler.
        FunSupport.getInstance().removeOnFunDeviceFileListener(this);
        FunSDK.UnRegUser(mUserId);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mLruCache != null) {
            mLruCache.evictAll();
            mLruCache = null;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FunFileData item) {
        helper.setText(R.id.tv_time, item.getBeginTimeStr());
        helper.setGone(R.id.iv_pause, item.isVideo());// 视频
        helper.setGone(R.id.iv_choose, item.isManage());// 是否编辑
        helper.setImageResource(R.id.iv_choose, item.isChoose() ? R.drawable.icon_checked_25 : R.drawable.bg_ff_solid_stroke_r999);// 是否选中

        ImageView mImageView = helper.getView(R.id.iv_pic);// 设置图片
        setImageForImageView(helper.getLayoutPosition(), item.getCapTempPath(), mImageView);// 显示图片
    }

    private void setImageForImageView(int position, String key, ImageView mImageView) {
        // The tag is rewritten on every bind, so a recycled view answers only to the position it
        // now shows and a late result for its old position no longer finds it.
        mImageView.setTag("image:" + position);

        if (key != null && key.length() > 0) {
            Bitmap bitmap = getBitmapFromLruCache(key);
            if (bitmap != null) {
                // 如果缓存的不为空，显示原始文件、、、。
                mImageView.setImageBitmap(bitmap);
            } else {
                // 没有下载的文件
                bitmap = loadBitmap(position, true);
                // loadBitmap may start a download and return null, in which case the placeholder
                // shows until setItemBitmap replaces it.
                if (bitmap != null) {
                    mImageView.setImageBitmap(bitmap);
                } else {
                    // 占位图片
                    mImageView.setImageResource(R.mipmap.icon_photo_default);
                }
            }
        } else {
            // 等待下载文件回调
            // 第一次文件列表回调
            Bitmap bitmap = loadBitmap(position, true);
            if (bitmap != null) {
                mImageView.setImageBitmap(bitmap);
            } else {
                // 占位图片
                mImageView.setImageResource(R.mipmap.icon_photo_default);
            }
        }
    }

    // 添加缓存图片
    private void addBitmapToLruCache(String path, Bitmap mBitmap) {
        if (mLruCache != null) {
            // The check and the put run under one lock, so an existing entry for the path is kept
            // rather than replaced.
            synchronized (mLruCache) {
                if (getBitmapFromLruCache(path) == null && mBitmap != null) {
                    // 添加缓存
                    mLruCache.put(path, mBitmap);
                }
            }
        }
    }

    // 获取缓存之中的图片
    private Bitmap getBitmapFromLruCache(String path) {
        return mLruCache == null ? null : mLruCache.get(path);
    }

    /**
     * 加载图片
     */
    private Bitmap loadBitmap(int position, boolean isDownload) {
        if (position < 0 || position >= mDatas.size()) {
            return null;
        }

        FunFileData data = mDatas.get(position);
        H264_DVR_FILE_DATA mFileData = data.getFileData();
        // The begin time names the cache file and the download request, so a zero year returns
        // null before either is built.
        if (mFileData == null || mFileData.st_3_beginTime.st_0_year == 0) {
            return null;
        }
        // 本地保存路径
        String path = FunPath.PATH_DOWNLOAD_CACHE + File.separator + FunPath.getDownloadFileNameByData(mFileData, 1, true);
        if (FunPath.isFileExists(path) > 0) {
            Bitmap mBitmap = getBitmapFromLruCache(path);
            if (mBitmap == null) {
                mBitmap = dealBitmap(path);
            }

            if (mBitmap != null) {
                addBitmapToLruCache(path, mBitmap);
                return mBitmap;
            } else {
                // 图片无法解码，删除文件
                FunPath.deleteFile(path);
            }

        } else {
            // 如果文件不存在，开始下载；
            if (isDownload) {
                // Year, month, day, hour, minute and second of the begin time are packed into one
                // SDK time value for the request.
                int time = FunSDK.ToTimeType(new int[]{mFileData.st_3_beginTime.st_0_year, mFileData.st_3_beginTime.st_1_month,
                        mFileData.st_3_beginTime.st_2_day, mFileData.st_3_beginTime.st_4_hour,
                        mFileData.st_3_beginTime.st_5_minute, mFileData.st_3_beginTime.st_6_second});
                // The position is sent as the sequence number, which both result callbacks use to
                // find the row again.
                FunSDK.DownloadRecordBImage(mUserId, deviceId, 0, time, path, 0, position);
            }
        }

        return null;
    }

    /**
     * Decodes the whole file, then scales it to a fixed 335x230 so every cached thumbnail costs
     * the same bytes; returns null when the file can't be decoded.
     */
    private Bitmap dealBitmap(String path) {
        BitmapFactory.Options mOptions = new BitmapFactory.Options();
        mOptions.inJustDecodeBounds = false;
        // 解码原图
        Bitmap mTempBitmap = BitmapFactory.decodeFile(path, mOptions);
        if (mTempBitmap == null) {
            return null;
        }
        // 缩放到固定尺寸
        Bitmap mBitmap = Bitmap.createScaledBitmap(mTempBitmap, 335, 230, true);
        // createScaledBitmap can return the source itself when the size already matches, so the
        // source is recycled only when a new bitmap was made.
        if (mBitmap != mTempBitmap) {
            mTempBitmap.recycle();
        }
        return mBitmap;
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        switch (msg.what) {
            // Both codes take the same path: seq is the position sent with DownloadRecordBImage
            // and str is stored as the entry's saved path.
            case 5535:
            case 6204:// 图片下载回调
                if (msgContent.seq < mDatas.size()) {
                    FunFileData data = mDatas.get(msgContent.seq);
                    if (data != null) {
                        data.getFileData().downloadStatus = 3;// 对应位置显示有图片
                        data.setCapTempPath(msgContent.str);
                        setItemBitmap(msgContent.seq);
                    }
                }
                break;
            default:
                break;
        }
        return 0;
    }

    /**
     * 设置显示的图片
     */
    private void setItemBitmap(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        FunFileData data = mDatas.get(position);
        if (data == null) {
            return;
        }

        // A view is found only while some row is bound to this position; if it has scrolled away,
        // nothing changes and the next bind loads from disk.
        ImageView mImageView = (ImageView) mList.findViewWithTag("image:" + position);
        if (mImageView != null) {
            Bitmap bitmap = loadBitmap(position, false);
            if (bitmap != null) {
                mImageView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onDeviceFileDownStart(boolean isStart, int seq) {
    }

    @Override
    public void onDeviceFileDownProgress(int now, int total, int seq) {

    }

    /**
     * Only posts the sequence number to mHandler, whose handleMessage calls setItemBitmap.
     */
    @Override
    public void onDeviceFileDownCompleted(FunDevice device, String savePath, int seq) {
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = MESSAGE_SEARCH_FILE_SUCCESS;
            msg.arg1 = seq;
            mHandler.sendMessage(msg);
        }

    }
}
