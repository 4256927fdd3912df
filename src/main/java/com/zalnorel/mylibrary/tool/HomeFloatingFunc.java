/*
 * Shows a view as a draggable overlay window that keeps spinning and opens an activity when
 * tapped. show(Context, Window, View) clears any earlier attachment, fills the shared params,
 * installs this object as the touch listener, adds the view and starts the timer whose ticks call
 * display(). onTouch moves the window through params and treats a short press as a tap.
 * close(Context) detaches the view and stops the timer, while close() and show() only change
 * visibility.
 */
package com.zalnorel.mylibrary.tool;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import org.garrotec.tool.anim.AnimationHelper;

public class HomeFloatingFunc implements View.OnTouchListener {

    private Context mContext;
    private Window mWindow;

    private float x = 0;
    private float y = 0;
    private float state = 0;
    private float mTouchStartX = 15;//悬浮窗初始X坐标
    private float mTouchStartY = 250; //悬浮窗初始Y坐标
    private WindowManager wm = null;
    public boolean isAllDisplay = true;
    /**
     * One params object is reused by every show(...) call and every drag step. Its x and y
     * therefore persist until show(...) resets them to the start coordinates.
     */
    public WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private int TOOL_BAR_HIGH = 0;// 状态栏高度
    private View view_obj = null;
    private boolean isFloatingShow = false;

    private ObjectAnimator mAnimation;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Two copies of the press point are kept. startX and startY advance on every move
                // to give per-step deltas, while startX1 and startY1 stay fixed so ACTION_UP can
                // measure the whole gesture.
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                startX1 = (int) event.getRawX();
                startY1 = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int nowX = (int) event.getRawX();
                int nowY = (int) event.getRawY();
                int movedX = nowX - startX;
                int movedY = nowY - startY;
                // Example: a press at (100, 200) that moves to (130, 190) shifts params by +30 and
                // -10. If y drops below zero it is clamped to 0, keeping the window at the top
                // edge.
                params.x = params.x + movedX;
                params.y = params.y + movedY;
                if(params.y < 0) {
                    params.y = 0;
                }

                //更新悬浮球控件位置
                wm.updateViewLayout(view_obj, params);
                startX = nowX;
                startY = nowY;
                break;
            case MotionEvent.ACTION_UP:
                int endX = (int) event.getRawX();
                int endY = (int) event.getRawY();
                // Example: a press at (100, 200) released at (105, 204) gives 5 and 4, both under
                // 10, so it counts as a tap. A move of 10 pixels or more on either axis does not.
                int movedX2 = endX - startX1;
                int movedY2 = endY - startY1;

                // 移动距离很小时视为点击
                if (Math.abs(movedX2) < 10 && Math.abs(movedY2) < 10) {
                    show(mContext);
                }
                break;
            default:
                break;
        }
        // Returning false hands the event on to the view's own handling. The click listener set in
        // show(...) makes the view clickable, so it claims the gesture and MOVE and UP events keep
        // arriving here.
        return false;
    }

    private static class MapUtilsHolder {
        static final HomeFloatingFunc instance = new HomeFloatingFunc();
    }

    public void show(Context context, Window window, View floatingViewObj) {
        mContext = context;
        mWindow = window;
        if (!isFloatingShow) {
            // Detaches a view still attached from an earlier show(...) and cancels the timer
            // before the new view replaces view_obj.
            close(context);
            view_obj = floatingViewObj;
            //获取状态栏高度
            Rect rect = new Rect();
            mWindow.getDecorView().getWindowVisibleDisplayFrame(rect);
            TOOL_BAR_HIGH = rect.top;
            wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            //设置好悬浮窗的参数
            //设置悬浮窗的类型
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
            params.flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            //设置窗口初始停靠位置
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.TOP | Gravity.START;

            params.x = (int) mTouchStartX;
            params.y = (int) mTouchStartY;

            view_obj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            //这里的OnTouchListener就是为了实现悬浮球的拖动效果
            view_obj.setOnTouchListener(this);

            wm.addView(view_obj, params);
            timer.start();
            isFloatingShow = true;
        }

    }

    /**
     * Runs 3-second cycles that tick about once a second, and each tick calls display().
     */
    private CountDownTimer timer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            display();
        }

        @Override
        public void onFinish() {
            // Restarting here keeps the ticks going until close(Context) cancels the timer.
            timer.start();
        }
    };

    private int startX;
    private int startY;
    private int startX1;
    private int startY1;

    public void display() {
        // Starting from the current angle lets each restart continue smoothly instead of snapping
        // back to 0. One full turn takes 35000 ms and repeats forever. view_obj must already be
        // set by show(...).
        float start = view_obj.getRotation();
        mAnimation = AnimationHelper.create(view_obj)
                .ofFloat("rotation", start, start + 360)
                .setRepeatCount(ValueAnimator.INFINITE)
                .setInterpolator(new LinearInterpolator())
                .setDuration(35000)
                .setAutoCancel(true)
                .start();
        isAllDisplay = true;
    }

    /**
     * Tap handler: makes the view visible and launches the activity looked up by class name. If
     * that class is absent, the exception is printed and nothing opens.
     */
    private void show(Context mContext) {
        try{
            view_obj.setVisibility(View.VISIBLE);
            Intent intent = new Intent(mContext, Class.forName("com.selnolia.control.phone.client.main.HomeActivity"));
            mContext.startActivity(intent);
        }catch (ClassNotFoundException e){
            e.printStackTrace();
        }
    }

    /**
     * This removes the view whenever it is attached, including a view left GONE by close().
     */
    public void close(Context context) {
        timer.cancel();
        if (view_obj != null && view_obj.getParent() != null) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(view_obj);
            view_obj.setVisibility(View.VISIBLE);
        }
        isFloatingShow = false;
    }

    /**
     * Only hides the view: it stays in the window manager and the timer keeps running. Clearing
     * isFloatingShow makes the next show(...) remove the view and re-add it.
     */
    public void close() {
        if (view_obj != null) {
            view_obj.setVisibility(View.GONE);
        }
        isFloatingShow = false;
    }

    public void show() {
        if (view_obj != null) {
            view_obj.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the window back to the start coordinates (15, 250); it needs wm and view_obj from an
     * earlier show(...).
     */
    private void updateViewPosition() {
        //更新浮动窗口位置参数
        params.x = (int) mTouchStartX;
        params.y = (int) mTouchStartY;
        //按初始位置重新停靠
        wm.updateViewLayout(view_obj, params);
    }
}
