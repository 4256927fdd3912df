/*
 * Shows the pad login page and polls the login state once a second until the user is logged in.
 * onResume schedules message 1 on a main-looper Handler. While the view is really on screen, the
 * handler calls getLoginState, and each not-logged-in response or failure schedules the next poll.
 * A logged-in answer hands control to QQPadMainFragment, which swaps in the home page, or switches
 * to a home fragment when there is no such parent. The enter button, shown only when the package
 * com.tencent.qqmusic is installed, launches that app.
 */
package com.zalnorel.qqmusic.pad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicActivityLoginBinding;
import com.zalnorel.qqmusicapi.connect.bean.QQLoginInfo;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQPadLoginFragment extends QQMusicBaseFragment {
    private QqmusicActivityLoginBinding mBinding;
    private boolean isBack = false;
    public QQPadLoginFragment() {
    }

    public static QQPadLoginFragment newInstance(boolean isBack) {
        QQPadLoginFragment fragment=new QQPadLoginFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("isBack",isBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // True only when a bundle exists and holds isBack true. The no-argument constructor
        // therefore hides the back button.
        isBack = (null!=getArguments()) && getArguments().getBoolean("isBack");
        if (null != mBinding){
            // Runs before initView and before the first poll scheduled by onResume, so every later
            // QQDeviceApi.getInstance call comes after it.
            QQDeviceApi.setApiNull();
            initView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding=QqmusicActivityLoginBinding.inflate(getLayoutInflater());
        mBinding.getRoot().setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        return mBinding.getRoot();
    }

    public void initView(){
        mBinding.ivBack.setVisibility(isBack?View.VISIBLE:View.GONE);
        mBinding.ivBack.setOnClickListener(v->{
            remove();
        });
        mBinding.ivRefresh.setOnClickListener(v->{
            // The progress bar is hidden again in onResponse or onFailure.
            mBinding.progressBar.setVisibility(View.VISIBLE);
            // A manual refresh also schedules another poll from its callbacks unless the user is
            // already logged in.
            getLoginState(false);
        });
        mBinding.enterLayout.setOnClickListener(v->{
            openQQMusic(getContext());
        });
        boolean isInstall=isQQMusicInstalled(getContext());
        mBinding.enterLayout.setVisibility(isInstall?View.VISIBLE:View.GONE);
        mBinding.enterTip.setVisibility(isInstall?View.VISIBLE:View.GONE);
    }


    /**
     * 获取登录信息
     */
    public void getLoginState(boolean isShowLoginPage){
        QQDeviceApi.getInstance(getContext()).getQQMusicLoginInfo(isShowLoginPage).enqueue(new Callback<QQLoginInfo>() {
            @Override
            public void onResponse(Call<QQLoginInfo> call, Response<QQLoginInfo> response) {
                mBinding.progressBar.setVisibility(View.GONE);
                QQLoginInfo loginInfo=response.body();
                // A null body, as Retrofit gives for a non-2xx response, counts as not logged in
                // and keeps polling.
                if (loginInfo!=null&&loginInfo.isHasLogin()){
                    try {
                        if (getParentFragment() instanceof QQPadMainFragment){
                            QQPadMainFragment.getInstance().removeFragment(QQPadLoginFragment.this);
                        }else {
                            switchFragment(QQPadHomeFragment.newInstance(true));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Returning here skips the reschedule, so polling stops once the user is
                    // logged in.
                    return;
                }
                mHandler.sendEmptyMessageDelayed(1,1000);
            }
            @Override
            public void onFailure(Call<QQLoginInfo> call, Throwable t) {
                mBinding.progressBar.setVisibility(View.GONE);
                mHandler.sendEmptyMessageDelayed(1,1000);
            }
        });
    }


    public boolean isQQMusicInstalled(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is absent, which is the
            // only path that returns false.
            pm.getPackageInfo("com.tencent.qqmusic", 0);
            return true;
        }catch (PackageManager.NameNotFoundException e){
            return false;
        }
    }
    public void openQQMusic(Context context){
        // This call is fired only for its effect: both callbacks ignore the result, and the launch
        // below does not wait for it.
        QQDeviceApi.getInstance(getContext()).getQQMusicLoginInfo(true).enqueue(new Callback<QQLoginInfo>() {
            @Override
            public void onResponse(Call<QQLoginInfo> call, Response<QQLoginInfo> response) {

            }

            @Override
            public void onFailure(Call<QQLoginInfo> call, Throwable t) {

            }
        });
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("com.tencent.qqmusic");
        // getLaunchIntentForPackage returns null when the package has no launcher entry; in that
        // case nothing opens.
        if (intent != null) {
            context.startActivity(intent);
        }
    }




    private Handler mHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                // A poll runs only while the view exists, is shown and has a non-empty on-screen
                // rectangle. When the view is hidden, no next message is posted, so the chain
                // stops until the next onResume.
                if (isFragmentActuallyVisible()){
                    getLoginState(false);
                }

            }
        }
    };

    private boolean isFragmentActuallyVisible() {
        View view = getView();
        return view != null &&
                view.isShown() &&
                view.getGlobalVisibleRect(new Rect());
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mHandler!=null){
            // Starts polling one second after each resume; this is also the first poll after the
            // view is created.
            mHandler.sendEmptyMessageDelayed(1,1000);
        }
    }
}
