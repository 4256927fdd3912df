package com.zalnorel.mylibrary.base;

/**
 * View side of the online MVP screens; RxSubscriber reports to it.
 */
public interface OnlineBaseView {

    void showProgress();

    void stopProgress();

    /**
     * Screens that show no error text keep this default, which does nothing.
     */
    default void showErrorTip(String msg) {
    }

    /**
     * A request was refused with 403. offset is the local clock minus the server's Date header,
     * publicIp the address the server saw, url the refused request.
     */
    void onForbidden(long offset, String publicIp, String url);
}
