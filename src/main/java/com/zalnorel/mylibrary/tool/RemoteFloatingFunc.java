/*
 * Shows a draggable floating view in its own overlay window through WindowManager and remembers
 * where the user left it. show(Context, Window, View) reads the saved position, fills in the
 * overlay params, attaches the view with this object as its touch listener and starts a repeating
 * timer; close(Context) cancels the timer and detaches the view. onTouch moves the window by the
 * finger's movement while dragging and saves the position once a drag ends. A short tap makes the
 * view visible and calls the listener. params, wm and view_obj are shared by these calls, so show
 * must run before touches arrive.
 */
package com.zalnorel.mylibrary.tool;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalnorel.mylibrary.utils.SPUtil;

import java.util.Map;

public class RemoteFloatingFunc implements View.OnTouchListener {
    /**
     * Saved overlay position; 0 means no saved value, so a saved coordinate of exactly 0 falls
     * back to the default.
     */
    private int lastX, lastY;
    private static class MapUtilsHolder {
        final static RemoteFloatingFunc instance = new RemoteFloatingFunc();
    }
    private Context            mContext;
    private Window             mWindow;
    private float              x                  = 0.0f; // 开始的触屏x坐标
    private float              y                  = 0.0f; // 开始的触屏y坐标
    private float              state              = 0.0f; 
    /**
     * Offsets used for the default position, measured back from the right and bottom display
     * edges.
     */
    private float              mTouchStartX       = 15;   // 开始空闲x坐标值
    private float              mTouchStartY       = 250;   // 开始空闲y坐标值
    private WindowManager      wm                 = null; // 窗体管理类 可以加在系统上面 跟应用无关
    public boolean             isAllDisplay       = true;       // 判断是否需要全屏显示
    public WindowManager.LayoutParams params = new WindowManager.LayoutParams(); // 窗体的布局样式
    /**
     * Set in show to the top of the window's visible display frame.
     */
    private int                TOOL_BAR_HIGH      = 0;  // 状态栏的高度

    private View               view_obj           = null;   // 悬浮球视图
    private boolean            isFloatingShow     = false;
    private ObjectAnimator mAnimation;

    /**
     * startX/startY follow the last move event to give per-event deltas; startX1/startY1 keep the
     * down point, to tell a tap from a drag.
     */
    private int startX;
    private int startX1;
    private int startY;
    private int startY1;
    /**
     * Ticks every 1 s for 3 s, setting isAllDisplay on each tick. onFinish restarts the timer, so
     * it keeps cycling until close(Context) cancels it.
     */
    private CountDownTimer timer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            display();
        }
        @Override
        public void onFinish() {
            // Restarting from onFinish makes the timer cycle, so display() runs about once a
            // second while shown.
            timer.start();

        }
    };

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                startX1 = (int) event.getRawX();
                startY1 = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int newX = (int) event.getRawX();
                int newY = (int) event.getRawY();
                int dx = newX - startX;
                int dy = newY - startY;
                // Example: down at (100, 500), then a move to (130, 480) gives dx 30 and dy -20,
                // so the window moves right 30 and up 20. y is clamped at 0 to keep the top on
                // screen; x is not clamped.
                params.x += dx;
                params.y += dy;
                if(params.y<0){
                    params.y=0;
                }
                wm.updateViewLayout(view_obj, params);
                startX = newX;
                startY = newY;
                // Move events are consumed; down and up return false.
                return true;
            case MotionEvent.ACTION_UP:

                int newX1 = (int) event.getRawX();
                int newY1 = (int) event.getRawY();
                // Up is compared with the down point, not the last move: a total of (5, 12) counts
                // as a tap, while (30, 0) counts as a drag and the position is saved.
                dx = newX1 - startX1;
                dy = newY1 - startY1;
                // 抬起时的坐标与按下时的坐标相近，执行点击操作
                if (Math.abs(dx) < 20 && Math.abs(dy) < 20) {
                    // 点击事件
                    show(mContext);
                    if (listener != null) {
                        Log.d("23331", "onTouch: "+ dx +"--" + dy);
                        listener.click();
                    }
                }else{
                    //移动后保存位置
                    SPUtil.saveFloatingXY(mContext,params.x,params.y);

                }


                break;
        }
        return false;

    }




    private OnShowListener listener;

    public void setListener(OnShowListener listener) {
        this.listener = listener;
    }

    public interface OnShowListener{
        void click();
    }

    /**
     * 创建悬浮球以及初始化
     *
     * @param view 悬浮球视图
     */
    public void show(Context context, Window window, View view) {
        // The saved position is read on every call, even when the view is already shown and
        // nothing else changes.
        this.mContext = context;
        this.mWindow = window;
        Map<String, Integer> floatingXY = SPUtil.getFloatingXY(mContext);
        if(floatingXY.containsKey("x")){
            lastX = floatingXY.get("x");
        }
        if(floatingXY.containsKey("y")){
            lastY = floatingXY.get("y");
        }
        try {
            // This guards against adding the view twice. close first removes any old view still
            // attached.
            if (!isFloatingShow) {
                // Called while isFloatingShow is false, this cancels the timer and removes a
                // previous view that is still attached before the new one is added.
                close(mContext);
                view_obj = view;

                Rect frame = new Rect();
                mWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
                TOOL_BAR_HIGH = frame.top;

                wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

                // The overlay window type depends on the API level; from O onward only
                // TYPE_APPLICATION_OVERLAY is accepted for app overlays.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else if (Build.VERSION.SDK_INT >= 24) { //android 7.0不能用TOAST
                    params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                } else {
                    params.type = WindowManager.LayoutParams.TYPE_TOAST;
                }

                // NOT_TOUCH_MODAL lets touches outside the view reach the windows below;
                // NOT_FOCUSABLE leaves key focus with the app.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.format = 1;
                params.gravity = Gravity.TOP | Gravity.START;

                int widthPixels = wm.getDefaultDisplay().getWidth();
                int heightPixels = wm.getDefaultDisplay().getHeight();

                // With TOP|START gravity the default sits near the right edge; on a 1080x2340
                // display it is x = 1080 - 15 = 1065 and y = 2340 - 250 - 500 = 1590.
                if(lastX!=0){
                    params.x = lastX;
                }else {
                    params.x = (int) (widthPixels - mTouchStartX);
                }
                if(lastY != 0){
                    params.y = lastY;
                }else {
                    params.y = (int) (heightPixels - mTouchStartY - 500);

                }

                // 触屏监听
                view_obj.setOnTouchListener(this);

                // 显示悬浮球
                wm.addView(view_obj, params);
                // The timer and the shown flag are set only after addView succeeds; if it throws,
                // the exception is caught and isFloatingShow stays false.
                timer.start();

                isFloatingShow = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called on every timer tick.
     */
    public void display(){
        isAllDisplay = true;
    }
    /**
     * Restores visibility after a tap; any exception, such as a null view_obj, is printed and
     * ignored.
     */
    private void show(Context context){
        try {
            view_obj.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Uses the given context's WindowManager to detach the view. Visibility is reset to VISIBLE so
     * that a later show does not add a hidden view.
     */
    public void close(Context context) {
        timer.cancel();
        // The window is removed whenever the view is still attached, hidden or not. close() without
        // arguments just hides the view and leaves it attached.
        if (view_obj != null && view_obj.getParent() != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(view_obj);
            view_obj.setVisibility(View.VISIBLE);
        }
        isFloatingShow = false;

    }
    /**
     * Hides the view but leaves the window attached and the timer running. Clearing the flag makes
     * the next show(Context, Window, View) remove and re-add the view.
     */
    public void close() {
        if (view_obj != null) {
            view_obj.setVisibility(View.GONE);
        }
        isFloatingShow = false;

    }
    /**
     * Reverses close() by visibility only; it does not reset isFloatingShow.
     */
    public void show() {
        if (view_obj != null) {
            view_obj.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新悬浮球位置
     */
    private void updateViewPosition() {
        // 更新浮动窗口位置参数
        params.x = (int) mTouchStartX;
        // Places the window at (15, 250) from the top-start corner, unlike the default in show,
        // which is measured from the display edges.
        params.y = (int) mTouchStartY;
        wm.updateViewLayout(view_obj, params); // 刷新显示
    }
}
