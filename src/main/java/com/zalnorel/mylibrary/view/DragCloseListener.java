package com.zalnorel.mylibrary.view;

/**
 * Callbacks for the close animations, plus a query on whether the content needs the touch.
 * <p>
 * Same interface as com.selnolia.streamer.player.view.DragCloseListener, which stays for its own callers.
 */
public interface DragCloseListener {

    void onCloseAnimationStart();

    void onCloseAnimationEnd();

    void onRollBackToNormalAnimationEnd();

    boolean contentViewNeedTouchEvent();
}
