/*
 * Callbacks for drag-to-close animation stages, plus a query on content touch handling.
 */
package com.zalnorel.mylibrary.view;

public interface DragCloseListener {

    void onCloseAnimationStart();

    void onCloseAnimationEnd();

    void onRollBackToNormalAnimationEnd();

    boolean contentViewNeedTouchEvent();
}
