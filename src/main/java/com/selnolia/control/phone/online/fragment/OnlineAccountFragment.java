/*
 * Shows one streaming service's account screen: the signed-in user and status, or a logged-out
 * state with a login prompt, above a list of stream quality choices and the service logo.
 * Arguments are packed by newInstance and read in initView. Logout is confirmed in a dialog, then
 * sent through the presenter's getAlbum with the logout URL, which is also recorded in
 * mRequestKeyMap so onForbidden can retry it. onGetAlbum handles the reply. Login instead raises a
 * flag on the activity-scoped OnlineLoginVM and closes this screen.
 */
package com.selnolia.control.phone.online.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineStreamFormatAdapter;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.zalnorel.mylibrary.contract.OnlineAlbumContract;
import com.zalnorel.mylibrary.model.OnlineAlbumModel;
import com.selnolia.control.phone.online.model.OnlineLoginVM;
import com.zalnorel.mylibrary.presenter.OnlineAlbumPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OnlineAccountFragment extends OnlineBaseFragment<OnlineAlbumPresenter, OnlineAlbumModel> implements OnlineAlbumContract.OnlineAlbumIView {
    /**
     * Filled from the arguments in initView; serviceId keys the saved stream format and picks the
     * quality labels and the logo.
     */
    private String user,status,serviceId,logoutUrl;
    private List<OnlineRootBean.ImagesBean> mImageUrl;

    private boolean logged;
    private OnlineLoginVM loginVM;

    /**
     * The logo list is cast to Serializable, so the caller must pass a list type that implements
     * it or the cast throws ClassCastException.
     */
    public static OnlineAccountFragment newInstance(String user,String status,String id,String logoutUrl,List<OnlineRootBean.ImagesBean> mImageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("user",user);
        bundle.putString("status",status);
        bundle.putString("id",id);
        bundle.putString("logoutUrl",logoutUrl);
        // As on the hub's account row: a logout action means a logged-in account.
        bundle.putBoolean("logged",!TextUtils.isEmpty(logoutUrl));
        bundle.putSerializable("logo",(Serializable) mImageUrl);
        OnlineAccountFragment fragment = new OnlineAccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The bundle should carry the keys the other newInstance writes; initView reads "id" and calls
     * equals on it, so a missing id throws NullPointerException.
     */
    public static OnlineAccountFragment newInstance(Bundle bundle) {
        OnlineAccountFragment fragment = new OnlineAccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_account;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Scoped to the activity, so the login flag set in login() is seen by anything else in
        // that activity using the same OnlineLoginVM.
        loginVM = new ViewModelProvider(requireActivity()).get(OnlineLoginVM.class);
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        user = bundle.getString("user");
        status = bundle.getString("status");
        serviceId = bundle.getString("id");
        // The five-argument newInstance puts "logged" when it is given a logout URL; a bundle
        // without it shows the logged-out state.
        logged = bundle.getBoolean("logged");
        logoutUrl = bundle.getString("logoutUrl");

        // The cast is unchecked; the result is null when the bundle has no "logo" entry.
        mImageUrl = (List<OnlineRootBean.ImagesBean>)bundle.getSerializable("logo");
        ((TextView)mView.findViewById(R.id.title_text)).setText(R.string.account);
        if (logged){
            ((TextView)mView.findViewById(R.id.user_name)).setText(user);
            ((TextView)mView.findViewById(R.id.status)).setText(status);
        }else{
            // Logged out: status is hidden, the logout button becomes a login button, and the
            // whole account row also opens the login prompt.
            mView.findViewById(R.id.status).setVisibility(View.GONE);
            ((TextView)mView.findViewById(R.id.user_name)).setText("Not logged in");
            ((Button)mView.findViewById(R.id.logout)).setText("Login");
            ((Button)mView.findViewById(R.id.logout)).setTextColor(getResources().getColor(R.color.main_color));
            mView.findViewById(R.id.account_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    login();
                }
            });
        }

        RecyclerView recyclerView =  mView.findViewById(R.id.rl_setting);
        mView.findViewById(R.id.title_back).setOnClickListener(v -> {
            remove();
        });
        // One button serves both states, branching on logged at click time.
        mView.findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logged){
                    new ConfirmDialog<>(requireContext()).setTip(R.string.tip)
                            .setMessage(R.string.tip_logout)
                            .setOnConfirmListener((v1, data) -> {
                                mPresenter.getAlbum(logoutUrl);
                                // Maps the URL to the presenter call that sent it, so onForbidden
                                // can replay the same request.
                                mRequestKeyMap.put(logoutUrl,"getAlbum");
                            }).show();
                }else{
                    login();
                }
            }
        });

        // Current stored choice for this service, highlighted below through setCurrent.
        String format = OnlineConstant.getOnlineStreamFormat(requireContext(), serviceId);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,false));
        List<OnlineFilterBean> beans = new ArrayList<>();
        OnlineFilterBean low = new OnlineFilterBean("low","Low");
        OnlineFilterBean medium = new OnlineFilterBean("medium","Medium (128 kb/s)");
        OnlineFilterBean high = new OnlineFilterBean("high","High (320 kb/s)");
        OnlineFilterBean lossless = new OnlineFilterBean("lossless","Lossless (CD-Quality)");
        OnlineFilterBean hiRes;
        // Only the HiRes label changes for "tidal"; its id stays "highres" either way.
        if (serviceId.equals("tidal")){
            hiRes = new OnlineFilterBean("highres","HiRes (MAX/Master)");
        }else{
            hiRes = new OnlineFilterBean("highres","HiRes (Master)");
        }
        beans.add(low);
        beans.add(medium);
        beans.add(high);
        beans.add(lossless);
        beans.add(hiRes);

        OnlineStreamFormatAdapter adapter = new OnlineStreamFormatAdapter(requireActivity());
        recyclerView.setAdapter(adapter);
        adapter.setList(beans);
        adapter.setCurrent(format);
        // A pick highlights the row, saves its id in the "config" preferences under
        // "online_stream_format" plus the service id, and sends it to MusicManager. Picking High
        // for "tidal" stores "high" under "online_stream_formattidal".
        adapter.setOnItemClickListener((view, data, position) -> {
            String id = data.get(position).getId();
            adapter.setCurrent(id);
            SPUtil.putString(requireContext(),"config","online_stream_format"+serviceId,id);
            MusicManager.getAsync().setAirAbleStreamQuality(serviceId,id);
        });
        // Radio uses a bundled drawable; other services load the icon that findBestIconImage
        // chooses from the passed image list.
        if (serviceId.equals("radio")){
            ((ImageView)mView.findViewById(R.id.logo_account)).setImageResource(R.drawable.icon_airable_radio);
        }else{
            Glide.with(this).load(OnlineUtils.findBestIconImage(mImageUrl,100,true)).into((ImageView)mView.findViewById(R.id.logo_account));
        }
    }

    /**
     * Confirming sets isLogin on the shared view model and removes this fragment; dismissing the
     * dialog leaves the screen as it is.
     */
    private void login() {
        new ConfirmDialog<>(getContext())
                .setMessage("You’re not logged in. Go to login now?")
                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                    @Override
                    public void onConform(View v, Object data) {
                        loginVM.setIsLogin(true);
                        remove();
                    }
                }).show();
    }

    @Override
    public void showErrorTip(String errorMessage) {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a fresh retry budget for forbidden requests.
        errorCount = 0;
    }

    /**
     * These contract callbacks have no use on this screen and are left empty.
     */
    @Override
    public void onGetHomeDirectoryContent(int nid, OnlineRootBean root) {

    }

    @Override
    public void onGetDirectoryContent(OnlineRootBean root) {

    }

    @Override
    public void onGetAlbum(OnlineRootBean onlineAlbumBean) {
        showMessage(onlineAlbumBean);
        // The status check is null-safe; anything but "success" leaves the screen open after the
        // message is shown.
        if (onlineAlbumBean.getStatus() != null && onlineAlbumBean.getStatus().equals("success")){
            // The first id in the reply is the service whose login state is set to false.
            MusicManager.getAsync().updateAirAbleLoginState(onlineAlbumBean.getId().get(0),false);
            startProgressDialog();
            ((OnlineRootFragment2)getParentFragment()).clear();
            remove();
        }
    }

    @Override
    public void onGetMoreAlbum(OnlineRootBean onlineAlbumBean) {

    }

    @Override
    public void onButtonSuccess(OnlineAlbumButtonBean onlineAlbumButtonBean) {

    }

    /**
     * Shared by every request kind and reset only in onResume.
     */
    private int errorCount = 0;
    @Override
    public void onForbidden(long seed, String apiPath, String url) {
        super.onForbidden(seed, apiPath, url);
        String key = mRequestKeyMap.get(url);
        // Retry the forbidden request after a short delay, at most 10 times
        if (++errorCount>10){
            return;
        }
        // The no-argument Handler posts to the calling thread's looper. After 200 ms, the request
        // is re-sent through the presenter method named by its stored key. A URL with no key, or
        // with a key other than the two cases, is not retried.
        new Handler().postDelayed(() -> {
            if (!TextUtils.isEmpty(key)){
                switch (key){
                    case "clickButton":
                        mPresenter.clickButton(url);
                        break;
                    case "getAlbum":
                        mPresenter.getAlbum(url);
                        break;
                }
            }
        },200);
    }
}
