/*
 * Base class for the online-music pages shown as fragments. onCreateView builds the view once: it
 * forces the app's own orientation into the resources, inflates and binds the layout, builds the
 * presenter and model from the type arguments, gives the presenter the context and current device,
 * and resets MusicManager for that device. It then calls the subclass hooks initPresenter,
 * initView and initData, in that order. While resumed the page is attached to MusicManager and
 * registered with EventBus, and pause undoes both. In landscape a back-key release removes any
 * page that is not a home page. Server message beans are turned into dialogs or toasts, and the
 * album, artist and login activities are opened by class name.
 */
package com.zalnorel.mylibrary.base;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.baserx.RxManager;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.TUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * T and E are filled from the subclass's first and second type arguments. mPresenter is
 * null-checked before every use, so a page may have no presenter.
 */
public abstract class OnlineBaseFragment<T extends OnlineBasePresenter, E extends BaseModel> extends Fragment implements OnlineBaseView {

    // The callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
    protected String TAG = "OnlineBaseFragment--";
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;
    public Context mContext;
    protected View mView;
    /**
     * Runnables posted through this handler run on the main thread, whichever thread posts them.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected HashMap<String, String> mRequestKeyMap = new HashMap<>();
    protected Fragment upnpFragment;
    /**
     * When set, remove() uses this manager in place of the one the fragment was added to.
     */
    protected FragmentManager fragmentManager;

    public Fragment getUpnpFragment() {
        return upnpFragment;
    }

    public void setUpnpFragment(Fragment upnpFragment) {
        this.upnpFragment = upnpFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If the fragment already has a view, that view is returned unchanged. So the orientation
        // override, the presenter setup and the three init hooks run only for the first view.
        if (mView != null) return mView;

        // This overwrites the orientation in the shared Resources configuration with the one
        // OrientationUtil reports (true means portrait). The inflate below then picks resources by
        // the app's setting rather than the device's.
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.orientation = OrientationUtil.getOrientation() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        resources.updateConfiguration(config, getResources().getDisplayMetrics());

        // Inflating with a null parent means the root's layout_* attributes are not applied
        // against the container.
        mView = inflater.inflate(getLayoutId(), null);
        // This dismisses a dialog left from earlier. On the first creation progressDialog is still
        // null and nothing happens.
        stopProgressDialog();
        mRxManager = new RxManager();
        ButterKnife.bind(this, mView);
        // mContext must be set before getDevice is called just below, because getDevice falls back
        // to SPUtil with mContext.
        mContext = requireContext();
        // Index 0 picks T and index 1 picks E.
        this.mPresenter = (T) TUtil.getT(this, 0);
        this.mModel = (E) TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = requireContext();
            mPresenter.device = getDevice();
        }
        MusicManager.reset(getDevice());
        // initPresenter already sees mPresenter, mModel and mContext set. initData runs after
        // initView, so the views it fills already exist.
        initPresenter();
        initView();
        initData();
        return this.mView;
    }

    //额外传递一个FragmentManager，remove()时优先使用
    public OnlineBaseFragment setFragmentManager(FragmentManager fragmentManager) {
        // Returns this so the call can be chained where the fragment is created.
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * Whether the pages this one opens go in the activity's fragment_container_inner: it has one,
     * and this page's parent holds no fl_content (the tablet's online hub, where they open over the parent).
     */
    protected boolean opensInInnerContainer() {
        // With no parent fragment, or a parent whose view does not exist yet, the parent check
        // passes. The result then rests only on the activity having fragment_container_inner.
        View parent = getParentFragment() == null ? null : getParentFragment().getView();
        return requireActivity().findViewById(R.id.fragment_container_inner) != null
                && (parent == null || parent.findViewById(R.id.fl_content) == null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps mView as the view actually attached, so the early return in onCreateView reuses
        // it.
        mView = view;
    }

    /**
     * Returns null while the fragment is detached, because getActivity() is then null.
     */
    public App getApp() {
        FragmentActivity activity = getLifecycleActivity();
        if (activity == null) return null;
        return (App) activity.getApplication();
    }

    /**
     * Prefers the device held by App and otherwise falls back to the one stored through SPUtil.
     * Before attachment only the stored device is read, and that needs mContext to be set.
     */
    public ZcpDevice getDevice() {
        ZcpDevice device = null;
        if (getApp() != null) {
            device = getApp().getDevice();
        }
        if (device == null) {
            device = SPUtil.getDevice(mContext);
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
     * The explicit intent is built against mContext, so these helpers need onCreateView to have
     * run. The bundle goes in as extras, not as activity options.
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
        // MusicManager holds this page only between resume and pause.
        MusicManager.getInstance().attach(this);
        // EventBus throws if an object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!OrientationUtil.getOrientation()) {
            //横屏模式监听返回键
            getView().setOnKeyListener((v, keyCode, event) -> {
                // Only the release is handled, so one press removes one page. On home pages the
                // back key goes on unconsumed, as do all other keys.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (!isOnlineHome()) {
                            remove();
                            return true;
                        }
                    }
                }
                return false;
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Created on first use and reused afterwards. It is dismissed from onCreateView, onForbidden,
     * remove() and stopProgress.
     */
    private ProgressDialog progressDialog;

    public void startProgressDialog() {
        startProgressDialog("");
    }

    public void startProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }
        // Nothing happens while the dialog is already showing. The show is posted to the UI
        // thread, and the activity is checked again there because it may have finished in between.
        if (!progressDialog.isShowing()) {
            FragmentActivity activity = getLifecycleActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.runOnUiThread(() -> {
                    try {
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            progressDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Subscribe
    public void onEvent(Object message) {
    }

    public void onState(MusicState state) {
    }

    /**
     * The presenter, Rx subscriptions and request keys are released only here, not when the view
     * is destroyed. This matches mView being kept for the fragment's whole life.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
        if (null != mRxManager) {
            mRxManager.clear();
        }
        if (null != mRequestKeyMap) {
            mRequestKeyMap.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Removes every space, including inner ones: " 12 34 " gives "1234". trim then drops only
     * other leading or trailing whitespace such as tabs or newlines.
     */
    protected String getWidgetContent(TextView textView) {
        return textView.getText().toString().replaceAll(" ", "").trim();
    }

    @Override
    public void onForbidden(long offset, String publicIP, String url) {

        // The offset is stored under "online_offset" in the "config" preferences on every call.
        // The public IP is stored only when given, so an earlier stored one stays otherwise.
        SPUtil.put(mContext, "config", "online_offset", offset);
        if (publicIP != null) {
            SPUtil.put(mContext, "config", "publicIP", publicIP);
        }
        stopProgressDialog();
    }

    public abstract void initPresenter();

    public abstract int getLayoutId();

    public abstract void initView();

    protected abstract void initData();

    @Override
    public void showProgress() {
        startProgressDialog();
    }

    @Override
    public void stopProgress() {
        stopProgressDialog();
    }

    /**
     * The bean's message goes to showMessage(MessageBean). A bean without a message shows nothing.
     */
    public void showMessage(OnlineAlbumButtonBean bean) {
        if (bean.getMessage() != null) {
            showMessage(bean.getMessage());
        }
    }

    public void showMessage(OnlineRootBean bean) {
        if (bean.getMessage() != null) {
            showMessage(bean.getMessage());
        }
    }

    /**
     * Type "error" or "notice" gives a dialog that cannot be dismissed by back or by touching
     * outside; any other type gives a toast of title and description. Among dialogs, ids
     * containing "subscription-update" get the subscription dialog; all others get a single-button
     * tip.
     */
    public void showMessage(OnlineAlbumButtonBean.MessageBean message) {
        if (message != null) {
            String type = message.getType();
            String title = message.getTitle();
            String description = message.getDescription();
            // Any description containing "%" shows nothing at all, not even a toast.
            if (description.contains("%")) {
                return;
            }
            List<OnlineAlbumButtonBean.MessageBean.ButtonsBean> buttons = message.getButtons();
            boolean isOpen = false;
            OnlineAlbumButtonBean.MessageBean.ButtonsBean buttonsBean = null;
            if (buttons != null) {
                // Only the first button of type "www" is kept. Its url is opened in the login web
                // activity on confirm.
                for (OnlineAlbumButtonBean.MessageBean.ButtonsBean bean : buttons) {
                    if (bean.getTypeX().equals("www")) {
                        isOpen = true;
                        buttonsBean = bean;
                        break;
                    }
                }
            }
            if (type.equals("error") || type.equals("notice")) {
                if (message.getIdX().contains("subscription-update")) {
                    boolean finalIsOpen = isOpen;
                    OnlineAlbumButtonBean.MessageBean.ButtonsBean finalButtonsBean = buttonsBean;
                    ConfirmDialog subscription = new ConfirmDialog<>(mContext).setTip(title).setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                        @Override
                        public void onConform(View v, Object o) {
                            if (finalIsOpen) {
                                try {
                                    String url = finalButtonsBean.getUrl();
                                    Intent intent = new Intent(mContext, Class.forName("com.selnolia.control.phone.online.activity.OnlineLoginWebActivity"));
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).setMessage(description);
                    // With a "www" button, the confirm button shows that button's title. Without
                    // one the dialog has a single button, and confirming starts nothing.
                    if (isOpen) {
                        subscription.setRightButton(buttonsBean.getTitleX());
                    } else {
                        subscription.setSingle();
                    }
                    subscription.setCanceledOnTouchOutside(false);
                    subscription.setCancelable(false);
                    subscription.show();


                } else {
                    if (message.getIdX().contains("account-required")) {
                        // The login state is set false for the first id in the list, which need
                        // not be "account-required" itself. This happens as soon as the dialog is
                        // built, before any press.
                        String s = message.getIdX().get(0);
                        MusicManager.getAsync().updateAirAbleLoginState(s, false);
                    }
                    ConfirmDialog tips = new ConfirmDialog<>(mContext).setSingle().setTip(title).setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                        @Override
                        public void onConform(View v, Object o) {

                            if (message.getIdX().contains("account-required")) {
                                try {
                                    Intent intent = new Intent(mContext, Class.forName("com.selnolia.control.phone.online.activity.OnlineActivity"));
                                    // CLEAR_TOP brings back an existing online activity instance
                                    // and finishes the screens above it.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).setMessage(description);
                    tips.setCanceledOnTouchOutside(false);
                    tips.setCancelable(false);
                    tips.show();
                }
            } else {
                ToastUtil.showToast(mContext, title + "\n" + description);
            }


        }
    }

    public void startOnlineAlbumActivity(View cover, boolean isAlbum, String url, String api) {
        try {
            // The activity is looked up by class name. If the class is absent, the exception is
            // only printed and nothing opens.
            Intent intent = new Intent(mContext, Class.forName("com.selnolia.control.phone.online.activity.OnlineAlbumActivity"));
            intent.putExtra("url", url);
            intent.putExtra("image", api);
            intent.putExtra("image", api);
            intent.putExtra("isAlbum", isAlbum);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void startOnlineAlbumActivity(View cover, TextView title, String url, String api) {
        try {
            Intent intent = new Intent(mContext, Class.forName("com.selnolia.control.phone.online.activity.OnlineAlbumActivity"));
            intent.putExtra("url", url);
            intent.putExtra("image", api);
            intent.putExtra("title", title.getText().toString());
            // Only the cover's transition name decides whether the scene transition is used. Cover
            // and title are then paired under their own names.
            if (cover.getTransitionName() != null) {
                Bundle bundle = null;
                bundle = ActivityOptions.makeSceneTransitionAnimation(getLifecycleActivity(), Pair.create(cover, cover.getTransitionName())
                        , Pair.create(title, title.getTransitionName())).toBundle();
                startActivity(intent, bundle);
            } else {
                startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void startOnlineArtistActivity(View cover, String url, String api) {
        try {
            Intent intent = new Intent(mContext, Class.forName("com.selnolia.control.phone.online.activity.OnlineArtistActivity"));
            intent.putExtra("url", url);
            intent.putExtra("image", api);
            if (cover.getTransitionName() != null) {
                // The cover's transition name is also sent as the "transitionName" extra.
                intent.putExtra("transitionName", cover.getTransitionName());
                Bundle bundle = null;
                bundle = ActivityOptions.makeSceneTransitionAnimation(getLifecycleActivity(), cover, cover.getTransitionName()).toBundle();
                startActivity(intent, bundle);
            } else {
                startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void startOnlineArtistActivity(String url) {
        try {
            Intent intent = new Intent(mContext, Class.forName("com.selnolia.control.phone.online.activity.OnlineArtistActivity"));
            intent.putExtra("url", url);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void startOnlineArtistActivity(String url, String api) {
        try {
            Intent intent = new Intent(mContext, Class.forName("com.selnolia.control.phone.online.activity.OnlineArtistActivity"));
            intent.putExtra("url", url);
            intent.putExtra("image", api);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void toast(int msg) {
        // requireContext throws if called while the fragment is detached.
        Toast.makeText(requireContext(), getString(msg), Toast.LENGTH_SHORT).show();
    }

    public void toast(String msg) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void remove() {
        if (fragmentManager != null) {
            // Only an exit animation, right_out, is played. commitAllowingStateLoss lets the
            // removal run even after state was saved, though it may then be lost on restore.
            fragmentManager.beginTransaction().setCustomAnimations(0, R.anim.right_out).remove(this).commitAllowingStateLoss();
        } else {
            getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.right_out).remove(this).commitAllowingStateLoss();
        }
        // The progress dialog is dismissed as well, so it does not outlive the page.
        stopProgress();
    }

    /**
     * Matches on substrings of the runtime class name and on the tag. && binds tighter than ||, so
     * a directory fragment counts only when its tag is not "childFragment". A fragment tagged
     * "upnpHome" counts whatever its class.
     */
    private boolean isOnlineHome() {
        return getClass().getName().contains("OnlineHomeFragment")
                || getClass().getName().contains("OnlineGenresFragment")
                || getClass().getName().contains("OnlineTidalExploreFragment")
                || getClass().getName().contains("OnlineDirectoryFragment") && !"childFragment".equals(getTag())
                || "upnpHome".equals(getTag())
                || getClass().getName().contains("PlaybackFragmentLand")
                || getClass().getName().contains("RBHomeFragment")
                || getClass().getName().contains("DetailsFragment")
                || getClass().getName().contains("RotateFragment")
                || getClass().getName().contains("OnlineLoginWebFragment")
                || getClass().getName().contains("OnlineRootFragment2");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            try {
                // The decor view's token works whichever view has focus. Failures, such as a null
                // activity when detached, are only printed.
                InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getLifecycleActivity().getWindow().getDecorView().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // The two hooks below were missing here although the online activities call them on their
    // current page: reload the page, and move the focus to its first item (true when it could).
    public void reFresh() {
    }

    public boolean setIndexZeroFocus() {
        return false;
    }
}
