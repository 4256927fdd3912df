/*
 * Serves as an abstract base for fragments that pair a presenter and a model with a view. On first
 * view creation it inflates the subclass layout, binds views, builds the two typed helpers and
 * gives the presenter a context and a device. It then calls the subclass hooks initPresenter,
 * initView and initData in that order. The instance registers with EventBus on that first
 * creation; in onDestroy it unregisters, clears its Rx subscriptions and destroys the presenter.
 * It is attached to MusicManager between onResume and onPause, and the rest are shared helpers for
 * starting activities, a lazily built progress dialog, toasts and child fragment transactions.
 */
package com.zalnorel.mylibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.baserx.RxManager;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.TUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class RPBaseFragment<T extends OnlineBasePresenter, E extends BaseModel> extends Fragment implements OnlineBaseView {

    // The callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
    /**
     * Filled in onCreateView from TUtil.getT with index 0, the position of T among the type
     * parameters; the code checks it for null before each use.
     */
    public T mPresenter;
    public Context mContext;
    /**
     * Filled from TUtil.getT with index 1, the position of E among the type parameters; nothing
     * here checks it for null.
     */
    public E mModel;
    /**
     * Cached root view: once set, later onCreateView calls return it unchanged, and onViewCreated
     * overwrites it with the view the framework passes in.
     */
    protected View mView;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared in onDestroy; nothing in this class adds entries.
     */
    protected HashMap<String, String> mRequestKeyMap = new HashMap<>();
    public RxManager mRxManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the cached view skips inflation, binding, the EventBus registration and the
        // init hooks, so they run once per instance even if the framework asks for a view again.
        if (mView != null) {
            return mView;
        }
        mView = inflater.inflate(getLayoutId(), null);
        // Does nothing unless a dialog already exists from an earlier startProgressDialog call.
        stopProgressDialog();
        mRxManager = new RxManager();
        ButterKnife.bind(this, mView);
        mContext = getContext();
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            // The presenter's context and device are set before initPresenter so subclass setup
            // can read them; getDevice needs the host activity, which is attached by this point.
            mPresenter.mContext = this.mContext;
            mPresenter.device = getDevice();
        }
        // EventBus rejects an object with no @Subscribe method and throws on a second register;
        // the empty onEvent(Object) subscriber below meets the first rule, and the isRegistered
        // check meets the second.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);// 注册订阅消息
        }
        // The hooks run after binding so subclasses can use bound views: presenter first, then
        // views, then data.
        initPresenter();
        initView();
        initData();
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mView = view;
    }

    public abstract void initPresenter();

    public abstract int getLayoutId();

    public abstract void initView();

    protected abstract void initData();

    public App getApp(){
        // Throws ClassCastException if the application is not an App, and NullPointerException if
        // the fragment has no host activity.
        return (App) getLifecycleActivity().getApplication();
    }

    public ZcpDevice getDevice(){
        // The in-memory device from App takes precedence; the value stored through SPUtil is read
        // only when App holds none.
        ZcpDevice device = getApp().getDevice();
        if (device == null){
            device = SPUtil.getDevice(getContext());
        }
        return device;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * Builds an explicit intent against mContext, and a null bundle adds no extras; the result
     * comes back to this fragment's onActivityResult.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attach and detach are paired with resume and pause, so the fragment is attached only
        // while it is resumed.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    private ProgressDialog progressDialog;

    public void startProgressDialog() {
        startProgressDialog("");
    }

    /**
     * Builds the dialog on first use and reuses it afterwards; the isShowing check prevents a
     * second show call on a visible dialog.
     */
    public void startProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreateView: presenter, Rx subscriptions, request keys, then the
        // EventBus registration made on first view creation.
        if (mPresenter != null)
            mPresenter.onDestroy();
        if (mRxManager != null) {
            mRxManager.clear();
        }
        if (mRequestKeyMap != null) {
            mRequestKeyMap.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收 Eventbus 事件
     */
    @Subscribe
    public void onEvent(Object event) {

    }


    /**
     * Drops every space character, then trim strips the remaining leading and trailing whitespace:
     * " a b\n" becomes "ab\n" and then "ab". Tabs between words stay.
     */
    protected String getWidgetContent(TextView widget) {
        return widget.getText().toString().replaceAll(" ", "").trim();
    }


    @Override
    public void onForbidden(long offSet, String publicIp, String regionStrKey) {
        // Stores the offset and public IP in the config preferences. A null IP leaves any earlier
        // stored value in place, and the progress dialog is dismissed either way.
        SPUtil.put(mContext, "config", "online_offset", offSet);
        if (publicIp != null)
            SPUtil.put(mContext, "config", "publicIP", publicIp);
        stopProgressDialog();
    }

    @Override
    public void showProgress() {
        startProgressDialog();
    }

    @Override
    public void stopProgress() {
        stopProgressDialog();
    }

    public void toast(int resStringId) {
        // requireContext throws IllegalStateException when the fragment is not attached; the same
        // applies to the String overload.
        Toast.makeText(requireContext(), getString(resStringId), Toast.LENGTH_SHORT).show();
    }

    public void toast(String msg) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void remove() {
        // Removes this fragment through the parent manager with only an exit animation.
        // commitAllowingStateLoss lets it run after state is saved, but the removal can then be
        // lost if state is restored.
        getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.right_out).remove(RPBaseFragment.this).commitAllowingStateLoss();
    }

    protected void switchFragment(Fragment fragment, @IdRes int id) {
        // Adds on top of whatever the container already holds and runs synchronously through
        // commitNow. commitNow cannot be used with the back stack, so back navigation does not
        // undo it.
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                .add(id, fragment).commitNow();
    }

    protected void replaceFragment(Fragment fragment, @IdRes int id) {
        // Unlike switchFragment, this first removes every fragment already in the container, and
        // it plays no animation.
        getChildFragmentManager()
                .beginTransaction()
                .replace(id, fragment).commitNow();
    }
}
