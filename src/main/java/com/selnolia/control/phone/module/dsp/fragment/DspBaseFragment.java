package com.selnolia.control.phone.module.dsp.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zalnorel.mylibrary.base.BaseModel;
import com.zalnorel.mylibrary.baserx.RxManager;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.setting.base.BasePresenter;

/**
 * Base of the DSP pages shown inside a larger screen (the fragment counterpart of
 * DspBaseActivity): each page builds its view, presenter and model in onCreateView; the presenter's
 * subscriptions and the page's end with it.
 */
public abstract class DspBaseFragment<T extends BasePresenter, E extends BaseModel> extends BaseFragment {
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;
    public Context mContext;
    /**
     * The page's root view, set by the page in initView.
     */
    protected View mView;
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 控制保存的延迟  单位毫秒
     */
    public int saveDelay = 1000;

    protected abstract Integer getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mRxManager != null) {
            mRxManager.clear();
        }
    }
}
