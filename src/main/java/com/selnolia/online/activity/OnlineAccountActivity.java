/*
 * Shows an account page: user name, status and logo from intent extras, a list of five
 * stream-quality options, and a logout button. Logout asks for confirmation, then sends the logout
 * URL through the presenter's getAlbum request and records "getAlbum" for that URL in
 * mRequestKeyMap. onGetAlbum shows the reply and navigates to the media home route when the status
 * is "success". When a request comes back forbidden, onForbidden looks up the recorded method for
 * its URL and replays it after 200 ms. It does this at most ten times between resumes.
 */
package com.selnolia.online.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.contract.OnlineAlbumContract;
import com.zalnorel.mylibrary.model.OnlineAlbumModel;
import com.zalnorel.mylibrary.presenter.OnlineAlbumPresenter;
import com.zalnorel.online.R;
import com.selnolia.online.adapter.OnlineStreamFormatAdapter;
import com.selnolia.online.dialog.ConfirmDialog;
import com.selnolia.online.utils.OnlineUtils;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineAccountActivity extends OnlineBaseActivity<OnlineAlbumPresenter, OnlineAlbumModel> implements OnlineAlbumContract.OnlineAlbumIView {
    /**
     * These fields are filled in initData and used by initView. id is compared without a null
     * check, so the "id" extra must be present.
     */
    private String id;
    private String logoutUrl;
    private String user,status;
    private List<OnlineRootBean.ImagesBean> mImageUrl;
    @Override
    protected void initData() {
        Bundle arguments = getIntent().getExtras();
        user = arguments.getString("user");
        status = arguments.getString("status");
        id = arguments.getString("id");
        logoutUrl = arguments.getString("logoutUrl");
        // The "logo" extra is cast to a list of ImagesBean without a type check.
        mImageUrl = (List<OnlineRootBean.ImagesBean>) arguments.getSerializable("logo");
    }

    @Override
    public int getLayoutId() {
        return R.layout.es_activity_online_account;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {

        TextView title = findViewById(R.id.title_text);
        title.setText(R.string.es_account);
        TextView user_name = findViewById(R.id.user_name);
        TextView status_text = findViewById(R.id.status);
        user_name.setText(user);
        status_text.setText(status);

        RecyclerView rl_setting = findViewById(R.id.rl_setting);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog(OnlineAccountActivity.this)
                        .setTip(R.string.es_tip)
                        .setMessage(R.string.es_tip_logout)
                        .setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(View view, Object bean) {
                                mPresenter.getAlbum(logoutUrl);
                                // Records which presenter method produced this URL so that
                                // onForbidden can replay the same request.
                                mRequestKeyMap.put(logoutUrl,"getAlbum");
                            }
                        }).show();
            }
        });


        rl_setting.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<OnlineFilterBean> list = new ArrayList<>();
        OnlineFilterBean low = new OnlineFilterBean("low","Low");
        OnlineFilterBean medium = new OnlineFilterBean("medium","Medium (128 kb/s)");
        OnlineFilterBean high = new OnlineFilterBean("high","High (320 kb/s)");
        OnlineFilterBean lossless = new OnlineFilterBean("lossless","Lossless (CD-Quality)");
        OnlineFilterBean highres;
        // Only the label of the highres entry depends on the service id. The ids and the other
        // four entries are the same for every service.
        if (id.equals("tidal")){
            highres = new OnlineFilterBean("highres","HiRes (MAX/Master)");
        }else {
            highres = new OnlineFilterBean("highres","HiRes (Master)");
        }
        list.add(low);
        list.add(medium);
        list.add(high);
        list.add(lossless);
        list.add(highres);
        OnlineStreamFormatAdapter onlineStreamFormatAdapter = new OnlineStreamFormatAdapter();
        rl_setting.setAdapter(onlineStreamFormatAdapter);
        onlineStreamFormatAdapter.setList(list);

        onlineStreamFormatAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineFilterBean>() {
            @Override
            public void onItemClick(View v, List<OnlineFilterBean> list, int position) {
                // This local id shadows the activity's id field, and the list parameter is the
                // adapter's list. The tapped entry's id becomes the adapter's current quality.
                String id = list.get(position).getId();
                onlineStreamFormatAdapter.setCurrentQuality(id);
            }
        });

        ImageView logo_img = findViewById(R.id.logo_account);
        // Glide loads into the logo view the image that findBestIconImage picks from the logo
        // list, called with 100 and true.
        Glide.with(this).load(OnlineUtils.findBestIconImage(mImageUrl,100,true)).into(logo_img);
    }

    @Override
    public void showErrorTip(String error) {

    }

    @Override
    public void onGetHomeDirectoryContent(int offset, OnlineRootBean bean) {

    }

    @Override
    public void onGetAlbum(OnlineRootBean album) {
        // The message is shown first. Navigation happens only for a non-null status equal to
        // "success"; any other status stays on this page.
        showMessage(album);
        if (album.getStatus()!=null){
            if (album.getStatus().equals("success")){
                ARouter.getInstance()
                        .build("/media/main/MediaHomeActivity")
                        .navigation();
            }
        }
    }

    @Override
    public void onGetMoreAlbum(OnlineRootBean bean) {

    }

    @Override
    public void onButtonSuccess(OnlineAlbumButtonBean bean) {

    }
    /**
     * Counts forbidden replies. onResume resets it, so each return to the screen gets a fresh
     * retry budget.
     */
    private long errorCount;
    @Override
    protected void onResume() {
        super.onResume();
        errorCount = 0;
    }

    @Override
    public void onForbidden(long time, String ip, String url) {
        super.onForbidden(time, ip, url);
        // A URL that was never recorded gives a null method, and the scheduled runnable then does
        // nothing.
        final String mothod = mRequestKeyMap.get(url);
        errorCount = errorCount + 1;
        // The limit is checked after incrementing. Forbidden replies 1 to 10 each schedule a
        // retry; the 11th makes the count 11 and returns.
        if (errorCount>10){
            return;
        }
        // The delayed retry runs on the looper of the thread that called onForbidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mothod)){
                    switch (mothod){
                        case "getAlbum":
                            mPresenter.getAlbum(url);
                            break;
                        case "clickButton":
                            mPresenter.clickButton(url);
                            break;
                    }
                }
            }
        }, 200);
    }
}
