/*
 * Shows the signed-in account for the "radioparadise" service and lets the user pick its stream
 * quality or log out. The account name and avatar come from the presenter through getRPDefaultAuth
 * and onGetRPDefaultAuth. The quality choices come from a direct HTTP request to the connected
 * device, and each choice is applied through MusicManager. Logout runs only after a confirm
 * dialog; its result is re-posted on EventBus when it carries data, and the screen then closes.
 * The other RPIView callbacks do nothing here.
 */
package com.selnolia.control.phone.online.rp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.RPBaseActivity;
import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineStreamFormatAdapter;
import com.selnolia.control.phone.online.bean.RPCommentBean;
import com.zalnorel.mylibrary.bean.RPHistoryBean;
import com.selnolia.control.phone.online.bean.RPHomeBean;
import com.zalnorel.mylibrary.bean.RPLoginBean;
import com.zalnorel.mylibrary.bean.RPRatingBean;
import com.selnolia.control.phone.online.bean.RPSongInfo;
import com.selnolia.control.phone.online.bean.RPUpDownCommentBean;
import com.zalnorel.mylibrary.bean.RPUserBean;
import com.selnolia.control.phone.online.bean.StreamBean;
import com.selnolia.control.phone.online.rp.mvp.RPContract;
import com.selnolia.control.phone.online.rp.mvp.RPModel;
import com.selnolia.control.phone.online.rp.mvp.RPPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class RPAccountActivity extends RPBaseActivity<RPPresenter, RPModel> implements RPContract.RPIView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_account;
    }

    /**
     * Binds the presenter to this activity as its view and to mModel, so the results of the
     * presenter calls made below come back to this class.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ((TextView)findViewById(R.id.title_text)).setText(R.string.account);
        RecyclerView settings = findViewById(R.id.rl_setting);
        findViewById(R.id.title_back).setOnClickListener(v -> onBackPressed());
        // Logout is requested only from the dialog's confirm action; the presenter's answer
        // arrives in onLogoutRP.
        findViewById(R.id.logout).setOnClickListener(v -> new ConfirmDialog<String>(this)
                .setMessage(R.string.is_logout)
                .setOnConfirmListener((view, object) -> mPresenter.logoutRP()).show());
        // The quality list is fetched from an endpoint on the connected device, built by
        // Utils.toUrl from getDevice(), not through the presenter. Only onSuccess is overridden,
        // so on any failure nothing here fills the list.
        OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/getMusicStreamQuality?id=radioparadise"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        StreamBean bean = new Gson().fromJson(s, StreamBean.class);//获取音质设置的集合并展示
                        // A null data list leaves the RecyclerView without a layout manager or
                        // adapter. An empty list gives an adapter with no rows.
                        if (bean.getData() != null) {
                            // selectIndex is used directly as a row position. The rows are built
                            // in the same order as data, so index i in the server list is row i;
                            // for example, selectIndex 2 highlights the third quality.
                            int selectIndex = bean.getSelectIndex();//默认选中
                            List<StreamBean.DataBean> data = bean.getData();
                            settings.setLayoutManager(new LinearLayoutManager(RPAccountActivity.this, RecyclerView.VERTICAL, false));
                            List<OnlineFilterBean> list = new ArrayList<>();
                            // 取出远程api的信息，有音质与音质名称
                            for (StreamBean.DataBean bean1 : data) {
                                // The quality value goes first and the display title second, one
                                // row per server entry, in server order.
                                list.add(new OnlineFilterBean(bean1.getQuality(), bean1.getTitle()));
                            }
                            OnlineStreamFormatAdapter onlineStreamFormatAdapter = new OnlineStreamFormatAdapter(RPAccountActivity.this);
                            settings.setAdapter(onlineStreamFormatAdapter);
                            onlineStreamFormatAdapter.setList(list);
                            // Called after setList so the position refers to rows that already
                            // exist.
                            onlineStreamFormatAdapter.setCurrentPosition(selectIndex);//设置默认选中
                            onlineStreamFormatAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineFilterBean>() {
                                @Override
                                public void onItemClick(View v, List<OnlineFilterBean> list, int position) {
                                    // The highlight moves at once, and the row's id is sent with
                                    // the fixed "radioparadise" id. Nothing here waits for or
                                    // checks a result.
                                    String id = list.get(position).getId();
                                    onlineStreamFormatAdapter.setCurrentPosition(position);
                                    MusicManager.getAsync().setAirAbleStreamQuality("radioparadise", id);
                                }
                            });
                        }
                    }
                });

        // Runs alongside the quality request; whichever answer arrives first fills its part of the
        // screen.
        mPresenter.getRPDefaultAuth();//获取默认账号
    }


    /**
     * With data present, it shows the username, hides the status view, and loads the avatar.
     * Placeholder and error both use tid_user_img, so a missing or failing image shows the default
     * icon. With null data the layout stays as inflated.
     */
    @Override
    public void onGetRPDefaultAuth(RPUserBean savebackBean) {
        RPUserBean.DataBean data = savebackBean.getData();
        if (data!=null) {
            ((TextView) findViewById(R.id.user_name)).setText(data.getUsername());
            findViewById(R.id.status).setVisibility(View.GONE);
            Glide.with(this).load(data.getImg()).placeholder(R.drawable.tid_user_img).error(R.drawable.tid_user_img).into((ImageView) findViewById(R.id.logo_account));
        }
    }

    /**
     * The bean is posted only when it has data, which lets the onEvent(RPLoginBean) handlers in
     * the home and history screens update their level and uid. The activity finishes in either
     * case.
     */
    @Override
    public void onLogoutRP(RPLoginBean bean) {
        if (bean.getData()!=null) {
            EventBus.getDefault().post(bean);
        }
        finish();
    }


    @Override
    protected void initData() {

    }

    /**
     * The checks run in a fixed order of light, dark, then black, and the first match wins. If
     * none match, the default online theme is used.
     */
    @Override
    protected void setThemeStyle() {
        if (SPUtil.isLightTheme(this)) {
            setTheme(R.style.OnlineThemeLight);
        } else if (SPUtil.isDarkTheme(this)) {
            setTheme(R.style.OnlineThemeDark);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(R.style.OnlineThemeBlack);
        } else {
            setTheme(R.style.OnlineThemeDefault);
        }
    }

    /**
     * This screen calls only getRPDefaultAuth and logoutRP on the presenter, so this callback and
     * the ones after it have no work here.
     */
    @Override
    public void onGetRPHomeList(RPHomeBean bean) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onGetRPHistoryList(RPHistoryBean savebackBean) {

    }


    @Override
    public void onLoginRP(RPLoginBean savebackBean) {

    }


    @Override
    public void onRegisterRP(RPLoginBean savebackBean) {

    }


    @Override
    public void playRPStation(BaseRespose savebackBean) {

    }


    @Override
    public void onGetRPSongInfo(RPSongInfo songInfo) {

    }


    @Override
    public void onRatingRP(RPRatingBean savebackBean) {

    }


    @Override
    public void onGetRPSongComments(RPCommentBean commentBeans) {

    }


    @Override
    public void onInsertRPComment(BaseRespose savebackBean) {

    }


    @Override
    public void onUpRPComment(RPUpDownCommentBean upDownCommentBean) {

    }


    @Override
    public void onUserValidRP(BaseRespose listParams) {

    }
}
