/*
 * Adapts an RxJava observer to `BaseResponse` results. `onNext` sends the payload to `onSuccess`
 * or the server message to `onFailure`, and `onError` also reports through `onFailure`. A loading
 * dialog opens on subscribe when enabled and the context is a non-finishing `Activity`.
 * `onCancelRequest` disposes the subscription and closes that dialog, and it runs on error, on
 * completion, or when no network is found at subscribe.
 */
package com.selnolia.podcastui.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.selnolia.podcastui.dialog.LoadingProgressDialog;
import com.selnolia.podcastui.utils.PublicUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * 请求回调
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    /**
     * Held weakly so a pending request does not keep an `Activity` alive. `getContext` may
     * therefore return null.
     */
    private final WeakReference<Context> mContextRef;
    private final boolean mShowDialog;
    /**
     * Kept from `onSubscribe` so `onCancelRequest` can stop the request later.
     */
    private Disposable mDisposable;
    private LoadingProgressDialog loadingProgressDialog = null;

    public BaseObserver(Context context, boolean showDialog) {
        mContextRef = new WeakReference<>(context);
        mShowDialog = showDialog;
    }

    public BaseObserver(Context context) {
        this(context, true);
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        // The dialog opens before the network check, so an offline request shows it until
        // `onCancelRequest` closes it moments later.
        showCustomProgressDialog();
        Context context = getContext();
        if (context == null) return;
        if (!PublicUtils.isConnected(getContext())){
            Toast.makeText(getContext(),"当前网络不可用，请检查网络设置",Toast.LENGTH_SHORT).show();
            // After disposal no further events arrive, so in the offline case subclasses get
            // neither `onSuccess` nor `onFailure`, only the toast.
            onCancelRequest();
        }
    }

    @Override
    public void onNext(BaseResponse<T> baseResponse) {
        // The dialog stays open here and is closed only by `onComplete` or `onError`.
        boolean success = baseResponse.isSuccess();
        if (success) {
            onSuccess(baseResponse.getData());
        } else {
            onFailure(baseResponse.getMsg());
        }
    }

    @Override
    public void onError(Throwable t) {
        // The dialog is closed before `onFailure` runs. `t.getMessage()` may be null and is passed
        // on as is.
        onCancelRequest();
        onFailure(t.getMessage());
    }

    @Override
    public void onComplete() {
        onCancelRequest();
    }

    public abstract void onSuccess(T body);

    public abstract void onFailure(String msg);

    public void onCancelRequest() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        cancelCustomProgressDialog();
    }

    public void cancelCustomProgressDialog() {
        if (loadingProgressDialog != null && mShowDialog) {
            loadingProgressDialog.closeDialog();
            // Clearing the field lets `showCustomProgressDialog` create a fresh dialog if called
            // again.
            loadingProgressDialog = null;
        }
    }

    public void showCustomProgressDialog() {
        Context context = getContext();
        // With a null, non-`Activity` or finishing context, no dialog is made, and
        // `cancelCustomProgressDialog` then has nothing to close.
        if (loadingProgressDialog == null && mShowDialog && isActivityVisible(context)) {
            loadingProgressDialog = new LoadingProgressDialog();
            loadingProgressDialog.createLoadingDialog(context);
            loadingProgressDialog.showDialog();
        }
    }

    private Context getContext() {
        return mContextRef.get();
    }

    private boolean isActivityVisible(Context context) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            return true;
        }
        return false;
    }
}
