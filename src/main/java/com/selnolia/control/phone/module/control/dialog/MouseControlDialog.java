package com.selnolia.control.phone.module.control.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.selnolia.control.phone.R;

/**
 * The touch pad (the home's mouse entry and the floating mouse ball): a swipe on the pad sends the
 * device the direction key it goes most along, a tap sends Ok, and the buttons below send Back,
 * Home and Menu, all through ControlPresenter (sendkey?key=Key.NAME).
 */
public class MouseControlDialog extends Dialog {

    /** A move shorter than this (in pixels) counts as a tap. */
    private static final int MOVE_SLOP = 24;

    private final ControlPresenter presenter;
    private float downX, downY;

    public MouseControlDialog(Context context, ZcpDevice device) {
        super(context, R.style.DefaultDialog);
        presenter = new ControlPresenter(device);
        setContentView(R.layout.dialog_mouse_control);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.mouse_pad).setOnTouchListener(this::onPadTouch);
        findViewById(R.id.mouse_back).setOnClickListener(v -> presenter.controlKey("Back"));
        findViewById(R.id.mouse_home).setOnClickListener(v -> presenter.controlKey("Home"));
        findViewById(R.id.mouse_menu).setOnClickListener(v -> presenter.controlKey("Menu"));
        findViewById(R.id.mouse_close).setOnClickListener(v -> dismiss());
    }

    private boolean onPadTouch(View pad, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) < MOVE_SLOP && Math.abs(dy) < MOVE_SLOP) {
                    presenter.controlKey("Ok");
                } else if (Math.abs(dx) > Math.abs(dy)) {
                    presenter.controlKey(dx > 0 ? "Right" : "Left");
                } else {
                    presenter.controlKey(dy > 0 ? "Down" : "Up");
                }
                pad.performClick();
                return true;
            default:
                return true;
        }
    }
}
