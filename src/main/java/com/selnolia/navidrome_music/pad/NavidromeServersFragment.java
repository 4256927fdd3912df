/*
 * Shows the list of Navidrome servers fetched from the backend, and lets the user pull to refresh,
 * add a server, edit one through a menu dialog, delete one after confirming a long press, or log
 * in with a tap. loadServers is the single reload path; it runs at start, on refresh, after a
 * delete, after an edit and whenever a NavidromeServersEvent arrives on the EventBus. A successful
 * login stores the server's credentials in ApiConfig and points NavidromeApiClient at the server's
 * URL and port. Only then does switchFragment open NavidromeMainFragment in the inner container.
 * The fragment registers with EventBus in initView and unregisters in onDestroy.
 */
package com.selnolia.navidrome_music.pad;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.adapter.NavidromeServersAdapter;
import com.selnolia.navidrome_music.databinding.FragmentNavidromeLoginBinding;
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

// 服务器列表
public class NavidromeServersFragment extends NaviPadFragment implements OnRefreshListener,
        BaseRecyclerAdapter.OnItemClickListener<NavidromeServersBean>,
        BaseRecyclerAdapter.OnItemLongClickListener<NavidromeServersBean>,
        NavidromeServersAdapter.OnServerEditClickListener,
        View.OnClickListener {

    /**
     * Holds the server rows; setList replaces its contents on every successful load.
     */
    private NavidromeServersAdapter mNavidromeServersAdapter;
    private FragmentNavidromeLoginBinding mBinding;

    public static NavidromeServersFragment newInstance() {
        return new NavidromeServersFragment();
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and no parent; the root is returned as the
        // fragment's view.
        mBinding = FragmentNavidromeLoginBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // initView runs on every onCreateView, but unregistering happens only in onDestroy;
        // without the guard, recreating the view would register again, and EventBus rejects a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivAdd.setOnClickListener(this);
        ClassicsHeader classicsHeader = new ClassicsHeader(requireContext());
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        mBinding.refreshLayout.setRefreshHeader(classicsHeader);
        // Load-more is off because the whole list comes back in one response.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(this);
        mNavidromeServersAdapter = new NavidromeServersAdapter(requireContext());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mNavidromeServersAdapter);
        mNavidromeServersAdapter.setOnItemClickListener(this);
        mNavidromeServersAdapter.setOnItemLongClickListener(this);
        mNavidromeServersAdapter.setOnServerEditClickListener(this);
        loadServers();
    }
    // 获取服务器列表
    private void loadServers() {
        // Success replaces the list and shows the empty view when it has no rows; an error only
        // hides the progress bar, so the old rows stay visible.
        mBinding.progressBar.setVisibility(View.VISIBLE);
        Observable servers = ApiClient.getInstance().getApiService().getNavidromeServers();
        NetworkManager.request(servers, new ApiCallback<List<NavidromeServersBean>>() {
            @Override
            public void onSuccess(List<NavidromeServersBean> data) {
                Log.d("23331", "onSuccess: " + data.size());
                mBinding.progressBar.setVisibility(View.GONE);
                mNavidromeServersAdapter.setList(data);
                mBinding.noData.setVisibility(!data.isEmpty() ? View.GONE : View.VISIBLE);
            }
            @Override
            public void onError(String error) {
                mBinding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadServers();
        // The pull header closes right after the request starts; the progress bar, not the header,
        // tracks the network call.
        refreshLayout.finishRefresh();
    }
    // 登录
    @Override
    public void onItemClick(View view, List<NavidromeServersBean> list, int position) {
        // The tapped row is kept for the callback, which needs its user name, password, URL and
        // port after the login request by id succeeds.
        NavidromeServersBean device = list.get(position);
        Observable loginNavidrome = ApiClient.getInstance().getApiService().loginNavidrome(device.getId());
        mBinding.progressBar.setVisibility(View.VISIBLE);
        NetworkManager.request(loginNavidrome, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // 保存登录信息
                ApiConfig.get().setServerInfo(requireContext(), device.getUserName(), device.getPwd(), device.getUrl(), device.getPort());
                // The base URL is updated before the main fragment opens, so its first API calls
                // go to the chosen server.
                NavidromeApiClient.getInstance().updateBaseUrl(device.getUrl(), device.getPort());
                mBinding.progressBar.setVisibility(View.GONE);
                switchFragment(NavidromeMainFragment.newInstance().setFragmentManager(getChildFragmentManager()));
            }
            @Override
            public void onError(String error) {
                mBinding.progressBar.setVisibility(View.GONE);
                ToastUtil.showToast(requireContext(), error);
            }
        });
    }
    // 删除服务器
    @Override
    public boolean onItemLongClick(View view, List<NavidromeServersBean> list, int position) {
        // The row is read from the list only when the user confirms, using the position from the
        // long press.
        new ConfirmDialog<>(requireContext())
                .setTip(R.string.tip)
                .setMessage(getString(R.string.navidrome_delete_server_tips))
                .setOnConfirmListener((view1, data) -> {
                    NavidromeServersBean bean = list.get(position);
                    Observable observable = ApiClient.getInstance().getApiService().deleteNavidromeServer(bean.getId());
                    NetworkManager.request(observable, new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            ToastUtil.showToast(requireContext(), getString(R.string.navidrome_delete_playlist_success));
                            // Reloading pulls the list again from the backend rather than removing
                            // the row locally.
                            loadServers();
                        }
                        @Override
                        public void onError(String error) {
                            ToastUtil.showToast(requireContext(), error);
                            Log.d("NavidromeServers", "onError: " + error);
                        }
                    });
                })
                .show();
        return false;
    }
    // 编辑服务器
    @Override
    public void onServerEditClick(NavidromeServersBean item) {
        // Without a context the dialog cannot be built, so the tap is ignored.
        if (getContext() == null) {
            return;
        }
        new NaviMenuDialog(getContext(), item)
                .setFreshListener(this::loadServers)
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    // 收到服务器变更事件后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavidromeServersEvent event) {
        // Delivered on the main thread, so loadServers can touch views directly.
        loadServers();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.ivBack.getId()) {
            remove();
        } else if (v.getId() == mBinding.ivAdd.getId()) {
            new CreateServerDialog(requireContext()).show();
        }
    }

    @Override
    public void switchFragment(Fragment fragment) {
        // The tag is the fragment's class name: any fragment of the same class already in the
        // child manager is removed first, so the container holds one instance. The add goes onto
        // the back stack under the name "NavidromeMainFragment". commitAllowingStateLoss lets this
        // commit run even after state is saved, and any exception is printed instead of thrown.
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment fragment1 = fragmentManager.findFragmentByTag(fragment.getClass().getName());
            if(fragment1 != null){
                fragmentManager.beginTransaction().remove(fragment1).commitAllowingStateLoss();
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container_inner, fragment, fragment.getClass().getName()).addToBackStack("NavidromeMainFragment").commitAllowingStateLoss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
