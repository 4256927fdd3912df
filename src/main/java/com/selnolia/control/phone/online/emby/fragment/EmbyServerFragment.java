package com.selnolia.control.phone.online.emby.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteasecloud.fragment.home.BaseFragment;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityEmbyServerBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyServerAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;
import com.selnolia.control.phone.online.emby.bean.EmbyServerBean;
import com.selnolia.control.phone.online.emby.dailog.EmbyTwoEditDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server list of the Emby and Jellyfin home fragments (EmbyServerActivity's screen as a page):
 * the servers the device finds, a refresh and a manual address. An address that answers the ping
 * with status 200 opens EmbyLoginFragment.
 */
public class EmbyServerFragment extends BaseFragment implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<EmbyServerBean.Data> {

    private List<EmbyServerBean.Data> serverList = new ArrayList<>();
    private EmbyServerAdapter serverAdapter;
    private ActivityEmbyServerBinding serverBinding;
    private boolean isSearch = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        serverBinding = ActivityEmbyServerBinding.inflate(inflater, container, false);
        initView();
        getServer();
        return serverBinding.getRoot();
    }

    private void initView() {
        serverBinding.tvInputServer.setOnClickListener(this);
        serverBinding.tvRefresh.setOnClickListener(this);
        serverBinding.titleBack.setOnClickListener(this);
        serverBinding.recyclerServer.setLayoutManager(new LinearLayoutManager(requireContext(),
                LinearLayoutManager.VERTICAL, false));
        serverAdapter = new EmbyServerAdapter();
        serverAdapter.setIcon(R.drawable.emby_library_icon_net);
        serverBinding.recyclerServer.setAdapter(serverAdapter);
        serverAdapter.setOnItemClickListener(this);
    }

    private void getServer() {
        EmbyApi.getInstance(requireContext()).getEmbyServer(isSearch).enqueue(new Callback<EmbyServerBean>() {
            @Override
            public void onResponse(Call<EmbyServerBean> call, Response<EmbyServerBean> response) {
                EmbyServerBean embyServerBean = response.body();
                if (embyServerBean != null && embyServerBean.getStatus() == 200) {
                    serverList.clear();
                    serverList.addAll(embyServerBean.getData());
                    serverAdapter.setList(serverList);
                }
                serverBinding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<EmbyServerBean> call, Throwable t) {
                serverBinding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_input_server) {
            twoLoginDialog();
        } else if (id == R.id.tv_refresh) {
            serverBinding.pbLoad.setVisibility(View.VISIBLE);
            isSearch = true;
            getServer();
        } else if (id == R.id.title_back) {
            remove();
        }
    }

    @Override
    public void onItemClick(View view, List<EmbyServerBean.Data> data, int position) {
        pingServer(serverList.get(position).getServerAddress());
    }

    private void twoLoginDialog() {
        new EmbyTwoEditDialog<>(requireContext(), "")
                .setTitle(getString(R.string.hand_setting))
                .setInput1Hint(getString(R.string.input_server_ip))
                .setInput2Hint(getString(R.string.input_server_port))
                .setOnEditListener(new EmbyTwoEditDialog.OnEditListener<String>() {
                    @Override
                    public boolean onEdit(String item, String name, String host) {
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(host)) {
                            pingServer(name + ":" + host);
                            return true;
                        } else {
                            ToastUtil.showToast(requireContext(), R.string.server_null);
                            return false;
                        }
                    }
                })
                .show();
    }

    private void pingServer(String serverIp) {
        try {
            serverBinding.pbLoad.setVisibility(View.VISIBLE);
            String server = URLEncoder.encode(serverIp, "UTF-8");
            EmbyApi.getInstance(requireContext()).pingEmbyServer(server).enqueue(new Callback<EmbyBaseBean>() {
                @Override
                public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                    serverBinding.pbLoad.setVisibility(View.GONE);
                    EmbyBaseBean baseBean = response.body();
                    if (baseBean != null && baseBean.getStatus() == 200) {
                        switchFragment(EmbyLoginFragment.newInstance(serverIp));
                    } else {
                        ToastUtil.showToast(requireContext(), R.string.connect_error);
                    }
                }

                @Override
                public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                    serverBinding.pbLoad.setVisibility(View.GONE);
                    ToastUtil.showToast(requireContext(), R.string.connect_error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
