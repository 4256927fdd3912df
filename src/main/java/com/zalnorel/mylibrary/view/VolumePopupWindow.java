/*
 * Shows a vertical volume slider in a popup above an anchor view, keeps it in step with the
 * current music state, and sends the user's slider moves back as device volume commands. The
 * constructor resets MusicManager for the device and attaches the popup before initView reads the
 * current state. onStateChanged, marked @MusicView, maps each volume state onto the slider in
 * steps of mMargin, except while the user is touching it. Drags post volume commands after a 50 ms
 * delay and restart a 4 s auto-dismiss timer; dismiss detaches from MusicManager and drops every
 * pending callback.
 */
package com.zalnorel.mylibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.utils.ToastUtil;

public class VolumePopupWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private final View popupView;
    private final SeekBarVertical mSeekBarVertical;
    /**
     * The one pending volume command; each drag step replaces it.
     */
    private VolumeRunnable mVolumeRunnable;
    /**
     * Raw volume units per slider step: the slider shows volume / mMargin, and a slider position i
     * sends i * mMargin.
     */
    private int mMargin;
    private boolean mVolumeLock;
    /**
     * False while a finger is on the slider, so incoming states do not move the thumb under it.
     */
    private boolean isCanChangeProgress;
    private boolean isDsdOut;

    /**
     * Runs the volume and dismiss runnables on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismiss;

    public VolumePopupWindow(Context context, ZcpDevice device) {
        // Reset and attach come before initView, because initView reads MusicManager's current
        // state.
        MusicManager.reset(device);
        MusicManager.getInstance().attach(this);
        this.context = context;
        isCanChangeProgress = true;

        LayoutInflater inflater = LayoutInflater.from(context);
        popupView = inflater.inflate(R.layout.popup_volume_control, null);
        mSeekBarVertical = popupView.findViewById(R.id.progress);
        popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        // 点击外部可消失
        popupWindow.setOutsideTouchable(true);

        initView();
    }

    private void initView() {
        // With no state yet, the slider keeps its layout defaults until the first state arrives.
        if (MusicManager.getInstance().getMusicState() != null) {
            onStateChanged(MusicManager.getInstance().getMusicState());
        }
        mSeekBarVertical.seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        MusicState.VolumeDataBean volumeData = state.getVolumeData();
        if (null != volumeData) {
            try {
                int currenttVolume = volumeData.getCurrenttVolume();
                int maxVolume = volumeData.getMaxVolume();
                // A zero margin makes the divisions below throw, and the catch then skips both the
                // slider update and the icon.
                mMargin = volumeData.getMMargin();
                mVolumeLock = volumeData.isIsLock();
                isDsdOut = volumeData.isDsdOut();
                boolean isMute = volumeData.isIsMute();
                if (isCanChangeProgress) {
                    // Example: max 100 and margin 2 give a slider max of 50; current 61 gives
                    // progress 30, because integer division drops the remainder.
                    mSeekBarVertical.seekBar.setMax(maxVolume / mMargin);
                    mSeekBarVertical.seekBar.setProgress(currenttVolume / mMargin);
                }
                setDrawableIcon(isMute);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setDrawableIcon(boolean isMute) {
        Drawable drawable;
        if(isMute) {
            drawable = ContextCompat.getDrawable(context, R.drawable.play_home_bar_vol_off_dark);
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.play_home_bar_vol_dark);
        }
        mSeekBarVertical.icon.setBackground(drawable);
    }


    public void show(View anchorView) {
        int disYDp = (int) context.getResources().getDimension(R.dimen.sw_5dp);
        // 获取锚点控件的屏幕坐标
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorX = location[0] + anchorView.getWidth() / 2;
        int anchorY = location[1];
        // The size is set before the offsets below, because they read it back.
        popupWindow.setWidth((int) context.getResources().getDimension(R.dimen.sw_90dp));
        popupWindow.setHeight((int) context.getResources().getDimension(R.dimen.sw_170dp));
        // 水平居中于锚点上方显示
        int xOffset = anchorX - popupWindow.getWidth() / 2;
        int yOffset = anchorY - popupWindow.getHeight() - disYDp;
        int gravity = Gravity.TOP | Gravity.START;
        popupWindow.showAtLocation(anchorView, gravity, xOffset, yOffset);

        // 4秒后自动消失
        resetDismissDelay();
    }


    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // b is true only for user moves, so the setProgress calls in onStateChanged never send
            // volume back.
            if (b) {
                // 用户正在拖动，刷新延迟
                resetDismissDelay();

                if(mVolumeRunnable != null) {
                    mHandler.removeCallbacks(mVolumeRunnable);
                }
                // Debounce: a step replaced within 50 ms is never sent. Example: position 30 with
                // margin 2 sends 60.
                mVolumeRunnable = new VolumeRunnable(i*mMargin);
                mHandler.postDelayed(mVolumeRunnable, 50);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // This method only shows a toast here and does not stop the drag.
            if (mVolumeLock) {
                ToastUtil.showToast(context, R.string.dmp_volmy_not_lock);
            } else if (isDsdOut) {
                ToastUtil.showToast(context, R.string.dmp_volmy_not_dsd);
            }
            isCanChangeProgress = false;

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isCanChangeProgress = true;
        }
    };

    /**
     * Static, so a queued command holds no reference to the popup.
     */
    static class VolumeRunnable implements Runnable{

        int volume;

        public VolumeRunnable(int volume){
            this.volume = volume;
        }
        @Override
        public void run() {
            MusicManager.getAsync().setDevicesVolume(volume);
        }
    }

    private void resetDismissDelay() {
        // Removing the runnable first keeps only one timer pending, so each call restarts the full
        // 4 s.
        mHandler.removeCallbacks(dismissRunnable);
        mHandler.postDelayed(dismissRunnable, 4000);
    }

    public void dismiss() {
        if (isShowing()) {
            if (null != popupWindow) {
                popupWindow.dismiss();
            }
        }
        // The popup is never attached again after this, so a later show gets no state updates.
        MusicManager.getInstance().detach(this);
        // This also drops a volume command still waiting its 50 ms.
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

}
