/*
 * A base screen for the online music views: it creates the presenter and model, binds the layout
 * and wires the screen to MusicManager, the progress dialog and the stored device. onCreate fixes
 * the start-up order: presenter setup, then initPresenter, initData and initView, which subclasses
 * supply. Between onResume and onPause the screen is attached to MusicManager as a view. Server
 * messages arrive through the showMessage overloads, which end either in a blocking confirm dialog
 * or in a toast. Helpers open other screens by class, or by a class name resolved at run time.
 */
package com.zalnorel.mylibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.baserx.RxManager;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.zalnorel.mylibrary.utils.TUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * T and E are the presenter and model types that onCreate obtains through TUtil at index 0 and
 * index 1.
 */
public abstract class OnlineBaseActivity<T extends OnlineBasePresenter, E extends BaseModel> extends BaseThemeActivity implements OnlineBaseView {
    public RxManager mRxManager;
    public T mPresenter;
    public E mModel;
    public Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate, so it applies when this screen opens.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        // Only the presenter is null-checked, and it gets this context and the current device
        // before initPresenter runs, so subclasses can use both there.
        this.mPresenter = TUtil.getT(this, 0);
        this.mModel = TUtil.getT(this, 1);
        if (this.mPresenter != null) {
            this.mPresenter.mContext = this;
            this.mPresenter.device = getDevice();
        }
        // MusicManager is reset for the current device before any subclass init hook runs.
        MusicManager.reset(getDevice());
        this.initPresenter();
        this.initData();
        this.initView();
    }

    /**
     * Cleared in onDestroy together with the Rx subscriptions.
     */
    protected HashMap<String, String> mRequestKeyMap = new HashMap<>();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Dismissing here means a state save never leaves the progress dialog on screen.
        stopProgressDialog();
    }

    @Override
    public App getApp() {
        return ((App) getApplication());
    }

    @Override
    public ZcpDevice getDevice() {
        // The application's device is preferred, and the device kept in SPUtil is only a fallback
        // when the application holds none.
        ZcpDevice device = getApp().getDevice();
        if (device == null) {
            return SPUtil.getDevice(getApplicationContext());
        }
        return device;
    }

    public abstract void initPresenter();

    public abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    public abstract void initView();

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivityForResult(Class<?> cls, int  requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * A null bundle starts the screen with no extras, and the result comes back under requestCode.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转页面
     *
     * @param cls
     * @param bundle
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }




    /**
     * Created lazily on the first startProgressDialog call with mContext, then reused for every
     * show and dismiss.
     */
    private ProgressDialog progressDialog;

    public void startProgressDialog() {
        startProgressDialog("");
    }

    public void startProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }
        progressDialog.show();
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.setScreenOn(this);
        getApp().setForeground(false);
        // The screen receives MusicManager updates only while resumed, and onPause detaches it
        // again.
        MusicManager.getInstance().attach((OnlineBaseView)this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getApp().setForeground(true);
        MusicManager.getInstance().detach((OnlineBaseView)this);
        // The registration check means screens that never registered with EventBus are skipped.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish so it runs as this screen closes.
        overridePendingTransition(0, R.anim.right_out);
    }
    @Override
    protected void onDestroy() {
        // The teardown ends the presenter, clears Rx subscriptions and request keys, hides the
        // dialog, and then removes the screen from AppManager.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (this.mRxManager != null) {
            this.mRxManager.clear();
        }

        if (this.mRequestKeyMap != null) {
            this.mRequestKeyMap.clear();
        }

        stopProgress();
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * 获取控件内容
     *
     * @param view
     * @return
     */
    protected String getWidgetContent(TextView view) {
        // Every plain space is removed, not just the outer ones, and trim then strips other edge
        // whitespace, so " a b " gives "ab".
        return view.getText().toString().replaceAll(" ", "").trim();
    }

    @Override
    public void onForbidden(long offset, String publicIp,String message) {
        // The offset is always stored under "config", and the public IP only when it is non-null,
        // so a null IP keeps the earlier value.
        SPUtil.put(this.mContext, "config","online_offset",offset);
        if(publicIp!=null){
            SPUtil.put(this.mContext, "config","publicIP",publicIp);
        }
    }

    @Override
    public boolean getFuntionTheme() {
        return true;
    }

    @Override
    public void showProgress() {
        startProgressDialog();
    }

    @Override
    public void stopProgress() {
        stopProgressDialog();
    }


    public void showMessage(OnlineAlbumButtonBean bean){
        // A null bean or a bean without a message shows nothing.
        if(null!=bean&&bean.getMessage()!=null){
            this.showMessage(bean.getMessage());
        }
    }

    public void showMessage(OnlineRootBean bean){
        if(bean.getMessage()!=null) {
            this.showMessage(bean.getMessage());
        }
    }

    /**
     * The message type picks the output: "error" and "notice" give a dialog that cannot be
     * dismissed by touch or back, and any other type gives a toast of the title and description.
     * Any exception, such as a null type, description or button type, is caught and only printed,
     * so nothing is shown.
     */
    public void showMessage(OnlineAlbumButtonBean.MessageBean messageBean){
        try {
            if(null!=messageBean){
                String type = messageBean.getType();
                String title = messageBean.getTitle();
                String description = messageBean.getDescription();
                // A description with a percent sign is dropped and nothing is shown.
                if(description.contains("%")){
                    return;
                }
                List<OnlineAlbumButtonBean.MessageBean.ButtonsBean> buttons = messageBean.getButtons();
                boolean hasWebButton = false;
                OnlineAlbumButtonBean.MessageBean.ButtonsBean buttonsBean = null;
                if(buttons!=null){
                    // Only the first button whose type is "www" is kept, and it supplies the
                    // dialog button title and the URL.
                    for (OnlineAlbumButtonBean.MessageBean.ButtonsBean button : buttons) {
                        if(button.getTypeX().equals("www")){
                            buttonsBean = button;
                            hasWebButton = true;
                            break;
                        }
                    }
                }

                if(type.equals("error")||type.equals("notice")){
                    // For a "subscription-update" id, the dialog has a right button titled by the
                    // web button, and confirming opens the web screen with that button's URL.
                    // Without a web button the dialog has a single button and confirming does
                    // nothing.
                    if(messageBean.getIdX().contains("subscription-update")){
                        boolean finalHasButton = hasWebButton;
                        final OnlineAlbumButtonBean.MessageBean.ButtonsBean finalButtonsBean = buttonsBean;
                        ConfirmDialog dialog = new ConfirmDialog(mContext)
                                .setTip(title)
                                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                                    @Override
                                    public void onConform(View v, Object extra) {
                                        if(finalHasButton){
                                            String classs = "com.selnolia.control.phone.online.activity.OnlineLoginWebActivity";
                                            String url = finalButtonsBean.getUrl();
                                            try {
                                                // The web screen is found by its class name at run
                                                // time, and if the class is missing the error is
                                                // only printed and nothing opens.
                                                Intent intent=new Intent(mContext, Class.forName(classs));
                                                intent.putExtra("url",url);
                                                startActivity(intent);
                                            } catch (ClassNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }
                                }).setMessage(description);

                        if(hasWebButton){
                            dialog.setRightButton(buttonsBean.getTitleX());
                        }else{
                            dialog.setSingle();
                        }
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    }else{
                        // For an "account-required" message, the first id names the service whose
                        // login state is set to false, so ids ["svc","account-required"] log out
                        // "svc".
                        if(messageBean.getIdX().contains("account-required")){
                            String serviceName = messageBean.getIdX().get(0);
                            MusicManager.getAsync().updateAirAbleLoginState(serviceName, false);
                        }
                        ConfirmDialog dialog = new ConfirmDialog(mContext)
                                .setSingle()
                                .setTip(title)
                                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                                    @Override
                                    public void onConform(View v, Object extra) {
                                        if(messageBean.getIdX().contains("account-required")){
                                            try {
                                                Intent intent=new Intent(mContext, Class.forName("com.selnolia.control.phone.online.activity.OnlineActivity"));

                                                // CLEAR_TOP lets an existing instance of the online
                                                // screen come forward and removes the screens above
                                                // it, instead of stacking a new copy.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            } catch (ClassNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }
                                }).setMessage(description);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }else{
                    // Title and description are joined by a newline, so "Done" and "Saved" show as
                    // two lines.
                    ToastUtil.showToast(mContext,title+"\n"+description);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // The overloads below were missing here although the screens of com.selnolia.online call
    // them. They open the album or artist screen of the calling screen's own package.
    public void startOnlineAlbumActivity(String url, String image, boolean isTrack) {
        try {
            // The class name is built from the runtime subclass's package, so a screen in p.q
            // opens p.q.OnlineAlbumActivity. isAlbum is always the opposite of isTrack.
            Intent intent = new Intent(mContext, Class.forName(getClass().getPackage().getName() + ".OnlineAlbumActivity"));
            intent.putExtra("url", url);
            intent.putExtra("image", image);
            intent.putExtra("isTrack", isTrack);
            intent.putExtra("isAlbum", !isTrack);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void startOnlineArtistActivity(String url) {
        // Passes a null image, so the artist screen gets no image extra value.
        startOnlineArtistActivity(url, null);
    }

    public void startOnlineArtistActivity(String url, String image) {
        try {
            Intent intent = new Intent(mContext, Class.forName(getClass().getPackage().getName() + ".OnlineArtistActivity"));
            intent.putExtra("url", url);
            intent.putExtra("image", image);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void startOnlineAlbumActivity(String url,String image){
        try {
            // Unlike the three-argument overload, this one uses a fixed class name and sends no
            // isTrack or isAlbum extras.
            Intent intent=new Intent(mContext, Class.forName("com.selnolia.control.phone.online.activity.OnlineAlbumActivity"));
            intent.putExtra("url",url);
            intent.putExtra("image",image);
            startActivity(intent);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void toast(int stringId) {
        // The resource id is resolved to text here, and both toast overloads use the short
        // duration.
        Toast.makeText(this, getString(stringId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(String data) {
        Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
    }


    public void handleTopBar(ViewGroup layout){
        try {
            // Any failure here, including a layout that is null, is caught and printed, and the
            // bar is then left unchanged.
            int mStatusBarHeight = ScreenUtils.getStatusBarHeight(this,this.getWindow());
            Log.i("2333","handleTopBar mStatusBarHeight: "+mStatusBarHeight);
            ViewGroup.LayoutParams params=layout.getLayoutParams();
            if(params==null){
                // Without params, the height is sw_44dp plus the status bar height, both already
                // in pixels.
                params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)getResources().getDimension(R.dimen.sw_44dp)+mStatusBarHeight);
            }else{
                // Each call adds the status bar height again, so a 100 px bar with a 24 px status
                // bar becomes 124 px on the first call.
                params.height+=mStatusBarHeight;
            }
            layout.setLayoutParams(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
