/*
 * Abstract base for settings screens that builds its view, wires in a presenter and model, and
 * runs subclass setup hooks. onCreateView inflates getLayoutId(), or takes the view from
 * setContentView() when that id is 0. It then binds ButterKnife, creates the presenter and model
 * from the class's type arguments and looks up the shared title, list, back and background views.
 * Last, it calls initPresenter, initView and initData in that order. onDestroy tears down the
 * presenter and RxManager and, depending on OrientationUtil, finishes the host activity.
 */
package com.selnolia.control.phone.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.zalnorel.mylibrary.remotemvp.ControlView;
import com.zalnorel.mylibrary.base.AppManager;
import com.zalnorel.mylibrary.base.BaseModel;
import com.zalnorel.mylibrary.baserx.RxManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.TUtil;
import com.selnolia.control.phone.tool.Utils;

/**
 * 设置Fragment基类<br>
 */

public abstract class SettingBaseFragment<T extends com.selnolia.control.phone.module.setting.base.BasePresenter, E extends BaseModel> extends Fragment implements ControlView {
    /**
     * Filled in onCreateView from TUtil.getT with index 0, matching the T type parameter; it may
     * be null, which is why onCreateView and onDestroy check it before use.
     */
    public T mPresenter;
    public E mModel;
    private ControlPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRxManager = new RxManager();
        // A layout id of 0 means the subclass builds its view in code through setContentView().
        if (getLayoutId() != 0)
            mContentView = inflater.inflate(getLayoutId(), container, false);
        else
            mContentView = setContentView();
        mContext = requireContext();
        // Binding needs the content view, so it runs only after the view exists.
        ButterKnife.bind(this, mContentView);
        this.mPresenter = (T) TUtil.getT(this, 0);
        this.mModel = (E) TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = requireContext();
        }
        // findViewById returns null when the layout lacks an id, so any of these four fields may
        // be null for a given subclass.
        try {
            titleText = mContentView.findViewById(R.id.title_text);
            systemSettingRl = mContentView.findViewById(R.id.system_setting_rl);
            titleBack = mContentView.findViewById(R.id.title_back);
            background = mContentView.findViewById(R.id.background);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The hooks run last, after views, context and presenter are ready, so subclasses can use
        // them.
        initPresenter();
        initView();
        initData();
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.setScreenOn(requireActivity());
        ((App) App.context).setForeground(false);

    }

    @Override
    public void onPause() {
        super.onPause();
        ((App) App.context).setForeground(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
        // When OrientationUtil reports true, destroying this fragment also finishes its activity
        // through AppManager.
        boolean orientation = OrientationUtil.getOrientation();
        if (orientation) {
            AppManager.getAppManager().finishActivity(requireActivity());
        }
        if (presenter != null) {
            presenter.detachView(this);
        }
    }

    public abstract int getLayoutId();

    protected abstract View setContentView();

    protected abstract void initData();

    @Override
    public void onMessage(int what) {

    }

    /**
     * 初始化Presenter(MVP中使用)
     */
    public abstract void initPresenter();

    /**
     * 初始化View
     */
    public abstract void initView();


    protected abstract void onBackPressed();


    protected View mContentView;
    private FragmentManager fragmentManager;
    public RxManager mRxManager;
    public Context mContext;
    protected View background;
    public TextView titleText;
    public RecyclerView systemSettingRl;
    public ImageView titleBack;

    protected void remove() {
        // No enter animation and right_out on exit; commitAllowingStateLoss lets the removal go
        // through even after the activity has saved its state.
        getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.right_out).remove(this).commitAllowingStateLoss();
    }

    public ZcpDevice getDevice() {
        // The device held by the App instance wins; only when it is null is SPUtil.getDevice read,
        // and its result is returned as is.
        ZcpDevice battleDevice = ((App) App.context).getDevice();
        if (battleDevice != null) {
            return battleDevice;
        }
        battleDevice = SPUtil.getDevice(App.context);
        return battleDevice;
    }

    /**
     * Stores a manager apart from the fragment's own, read back through getMFragmentManager;
     * returns this so it can be chained after construction.
     */
    public Fragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public FragmentManager getMFragmentManager() {
        return fragmentManager;
    }

}
