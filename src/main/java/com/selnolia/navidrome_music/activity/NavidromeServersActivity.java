/*
 * Shows the user's saved Navidrome servers, fetched from the backend API into a pull-to-refresh
 * list. Tapping a server logs in with its id; on success it stores the server's credentials in
 * ApiConfig, points NavidromeApiClient at the server's URL and port, opens the home screen and
 * closes this one. A long press or the edit button opens NaviMenuDialog with loadServers as its
 * refresh callback. The add button opens CreateServerDialog, and any NavidromeServersEvent on the
 * EventBus reloads the list. The activity is registered on the EventBus in onCreate and
 * unregistered in onDestroy.
 */
package com.selnolia.navidrome_music.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.adapter.NavidromeServersAdapter;
import com.selnolia.navidrome_music.base.NavidromeBaseAcitivity;
import com.selnolia.navidrome_music.databinding.ActivityNavidromeLoginBinding;
import com.selnolia.navidrome_music.dialog.CreateServerDialog;
import com.selnolia.navidrome_music.dialog.NaviMenuDialog;
import com.selnolia.navidrome_musicapi.api.ApiClient;
import com.selnolia.navidrome_musicapi.api.NetworkManager;
import com.selnolia.navidrome_musicapi.bean.NavidromeServersBean;
import com.selnolia.navidrome_musicapi.bean.NavidromeServersEvent;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.help.ApiConfig;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NavidromeServersActivity extends NavidromeBaseAcitivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<NavidromeServersBean>,
        BaseRecyclerAdapter.OnItemLongClickListener<NavidromeServersBean>, OnRefreshListener, NavidromeServersAdapter.OnServerEditClickListener {
    private ActivityNavidromeLoginBinding mBinding;
    private NavidromeServersAdapter mNavidromeServersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityNavidromeLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    public void initView() {
        // Pairs with finishAfterTransition in onClick, so going back plays the shared-element
        // transition in reverse.
        AnimatorUtil.setupSharedElementTransition(this, mBinding.playLayout);
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivAdd.setOnClickListener(this);
        ClassicsHeader header = new ClassicsHeader(this);
        header.setEnableLastTime(false);
        header.setAccentColor(ThemeManager.getInstance().getColor(this, R.attr.play_item_subtitle_color));
        mBinding.refreshLayout.setRefreshHeader(header);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(this);
        mNavidromeServersAdapter = new NavidromeServersAdapter(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mNavidromeServersAdapter);
        mNavidromeServersAdapter.setOnItemClickListener(this);
        mNavidromeServersAdapter.setOnItemLongClickListener(this);
        mNavidromeServersAdapter.setOnServerEditClickListener(this);
        loadServers();
    }

    /**
     * On success the adapter's list is replaced and the empty-state view shows only for an empty
     * list; on error only the spinner is hidden and the previous rows stay.
     */
    private void loadServers() {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        NetworkManager.request(ApiClient.getInstance().getApiService().getNavidromeServers(), new ApiCallback<List<NavidromeServersBean>>() {
            @Override
            public void onSuccess(List<NavidromeServersBean> list) {
                mBinding.progressBar.setVisibility(View.GONE);
                mNavidromeServersAdapter.setList(list);
                mBinding.noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String msg) {
                mBinding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.ivBack.getId()) {
            finishAfterTransition();
        } else if (v.getId() == mBinding.ivAdd.getId()) {
            new CreateServerDialog(this).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavidromeServersEvent event) {
        loadServers();
    }

    @Override
    public void onItemClick(View view, List<NavidromeServersBean> list, int position) {
        NavidromeServersBean device = list.get(position);
        // The login request sends only the server id; the stored name, password, URL and port are
        // used after it succeeds.
        Observable observable = ApiClient.getInstance().getApiService().loginNavidrome(device.getId());
        mBinding.progressBar.setVisibility(View.VISIBLE);
        NetworkManager.request(observable, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object ignored) {
                // Credentials are stored and the base URL is updated before the home screen
                // starts, so the home screen talks to the chosen server.
                ApiConfig.get().setServerInfo(NavidromeServersActivity.this, device.getUserName(), device.getPwd(), device.getUrl(), device.getPort());
                NavidromeApiClient.getInstance().updateBaseUrl(device.getUrl(), device.getPort());
                mBinding.progressBar.setVisibility(View.GONE);
                NavidromeHomeActivity.start(NavidromeServersActivity.this);
                finish();
            }

            @Override
            public void onError(String msg) {
                mBinding.progressBar.setVisibility(View.GONE);
                ToastUtil.showToast(NavidromeServersActivity.this, msg);
            }
        });
    }

    @Override
    public boolean onItemLongClick(View view, List<NavidromeServersBean> list, int position) {
        new NaviMenuDialog(this, list.get(position)).setFreshListener(this::loadServers).show();
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadServers();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onServerEditClick(NavidromeServersBean bean) {
        new NaviMenuDialog(this, bean).setFreshListener(this::loadServers).show();
    }
}
