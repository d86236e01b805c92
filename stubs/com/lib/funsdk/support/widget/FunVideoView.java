// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lib.funsdk.support.DeviceNetwork;
import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.FunPath;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunStreamType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Live view of a device. No video travels in this SDK: the view shows the state of the stream
 * (connecting, playing with device, channel, stream and sound, or why it cannot play). Player
 * events go to the MediaPlayer listeners as 701/702 infos and errors whose extra is a FunError
 * code. A drag on the view turns a pan/tilt device while an OnControlListener is set.
 */
public class FunVideoView extends FrameLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_ERROR = 3;

    /** Whether a recording is being made. */
    public boolean bRecord;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView label;
    private String devSn;
    private int channel;
    private FunDevice funDevice;
    private FunStreamType streamType = FunStreamType.STREAM_MAIN;
    private int state = STATE_IDLE;
    private int errorCode;
    private int playToken;
    private int soundVolume;
    private String recordPath;
    private long recordStart;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnInfoListener infoListener;
    private OnControlListener controlListener;
    private float downX;
    private float downY;
    private int controlDirection = -1;

    /** Pan/tilt gestures on the view: 0 up, 1 down, 2 left, 3 right; stop when the finger lifts. */
    public interface OnControlListener {
        void onControl(int direction, boolean stop);
    }

    public FunVideoView(Context context) {
        this(context, null);
    }

    public FunVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(28, 32, 38));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateLabel();
    }

    public void setFunDevice(FunDevice funDevice) {
        this.funDevice = funDevice;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnControlListener(OnControlListener listener) {
        controlListener = listener;
    }

    /** Plays the live stream of the device's channel, replacing what was playing. */
    public void setRealDevice(String devSn, int channel) {
        stopPlayback();
        this.devSn = devSn;
        this.channel = channel;
        state = STATE_CONNECTING;
        int token = ++playToken;
        updateLabel();
        handler.post(() -> {
            if (token == playToken && infoListener != null) {
                infoListener.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
            }
        });
        handler.post(() -> {
            if (token != playToken) {
                return;
            }
            DeviceNetwork.Device device = DeviceNetwork.get().getDevice(devSn);
            int err = device == null ? FunError.EE_DEV_NOT_EXIST
                    : device.isReachable() ? 0 : FunError.EE_DEV_OFFLINE;
            if (err < 0) {
                state = STATE_ERROR;
                errorCode = err;
                updateLabel();
                if (errorListener != null) {
                    errorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, err);
                }
                return;
            }
            state = STATE_PLAYING;
            updateLabel();
            if (infoListener != null) {
                infoListener.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            }
        });
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /** Playback here is never paused: it plays or it is stopped. */
    public boolean isPaused() {
        return false;
    }

    public void stopPlayback() {
        stopRecordVideo();
        playToken++;
        state = STATE_IDLE;
        updateLabel();
    }

    public FunStreamType getStreamType() {
        return streamType;
    }

    /** Takes effect at the next setRealDevice. */
    public void setStreamType(FunStreamType streamType) {
        this.streamType = streamType;
        updateLabel();
    }

    /** Sound volume of the stream, 0 for mute. */
    public void setMediaSound(int volume) {
        soundVolume = volume;
        updateLabel();
    }

    /** Saves the current picture as JPEG to the path; the path, or "" when nothing plays. */
    public String captureImage(String path) {
        if (!isPlaying()) {
            return "";
        }
        boolean saved = FunPath.writeFrame(path, 1280, 720, devSn + "  CH" + channel, streamName(), now());
        return saved ? path : "";
    }

    /** Starts recording the stream to the path; false when nothing plays. */
    public boolean startRecordVideo(String path) {
        if (!isPlaying() || bRecord) {
            return false;
        }
        bRecord = true;
        recordPath = path;
        recordStart = System.currentTimeMillis();
        updateLabel();
        return true;
    }

    /** Ends the recording and writes its file. */
    public void stopRecordVideo() {
        if (!bRecord) {
            return;
        }
        bRecord = false;
        FunPath.writeRecording(recordPath, "device=" + devSn, "channel=" + channel, "stream=" + streamName(),
                "begin=" + recordStart, "end=" + System.currentTimeMillis());
        updateLabel();
    }

    private String streamName() {
        return streamType == FunStreamType.STREAM_MAIN ? "主码流" : "辅码流";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private void updateLabel() {
        String text;
        switch (state) {
            case STATE_CONNECTING:
                text = "连接中… " + devSn;
                break;
            case STATE_PLAYING:
                text = "实时画面  " + devSn + "  CH" + channel + "\n" + streamName()
                        + (soundVolume > 0 ? "  声音 " + soundVolume : "  静音")
                        + (bRecord ? "  ● 录像中" : "");
                break;
            case STATE_ERROR:
                text = "无法播放：" + FunError.getErrorStr(errorCode);
                break;
            default:
                text = "未播放";
                break;
        }
        label.setText(text);
    }

    /** The text the view shows for the stream's state. */
    public CharSequence getStateText() {
        return label.getText();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                controlDirection = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (controlDirection < 0 && controlListener != null && Math.hypot(dx, dy) > 40) {
                    if (Math.abs(dx) > Math.abs(dy)) {
                        controlDirection = dx < 0 ? 2 : 3;
                    } else {
                        controlDirection = dy < 0 ? 0 : 1;
                    }
                    control(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (controlDirection >= 0) {
                    control(true);
                    controlDirection = -1;
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void control(boolean stop) {
        if (funDevice != null) {
            FunSupport.getInstance().requestDevicePTZControl(funDevice, controlDirection, stop, channel);
        }
        if (controlListener != null) {
            controlListener.onControl(controlDirection, stop);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlayback();
        super.onDetachedFromWindow();
    }
}
