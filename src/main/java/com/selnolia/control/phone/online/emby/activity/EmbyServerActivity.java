/*
 * Lets the user pick an Emby server, either from a list fetched through EmbyApi or by typing an
 * address and port, and checks it before login. getServer fills serverList and the adapter, and a
 * refresh repeats the fetch with isSearch set to true. A list tap and the manual dialog both end
 * in pingServer. pingServer sends the URL-encoded address and, on status 200, opens
 * EmbyLoginActivity with the raw address as "serverIp". The activity registers itself with
 * ActivityManager so that a later closeAllActivities call can close it.
 */
package com.selnolia.control.phone.online.emby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityEmbyServerBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyServerAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;
import com.selnolia.control.phone.online.emby.bean.EmbyServerBean;
import com.selnolia.control.phone.online.emby.dailog.EmbyTwoEditDialog;
import com.selnolia.control.phone.online.emby.utils.ActivityManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyServerActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<EmbyServerBean.Data> {

    /**
     * Backing list handed to the adapter; onItemClick reads addresses from it by position, so it
     * must stay in step with what is displayed.
     */
    private List<EmbyServerBean.Data> serverList = new ArrayList<>();
    private EmbyServerAdapter serverAdapter;
    private ActivityEmbyServerBinding serverBinding;
    /**
     * Passed to getEmbyServer: false for the load started in onCreate, true from the first refresh
     * onward, and never reset.
     */
    private boolean isSearch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serverBinding = ActivityEmbyServerBinding.inflate(getLayoutInflater());
        setContentView(serverBinding.getRoot());
        ActivityManager.getInstance().addActivity(this);
        getIntent().getBooleanExtra("choose", false);
        initView();
        getServer();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        if (isSearch) {
            serverBinding.pbLoad.setVisibility(View.VISIBLE);
        }
        serverBinding.tvInputServer.setOnClickListener(this);
        serverBinding.tvRefresh.setOnClickListener(this);
        serverBinding.titleBack.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        serverBinding.recyclerServer.setLayoutManager(layoutManager);
        serverAdapter = new EmbyServerAdapter();
        serverAdapter.setIcon(R.drawable.emby_library_icon_net);
        serverBinding.recyclerServer.setAdapter(serverAdapter);
        serverAdapter.setOnItemClickListener(this);
    }

    private void getServer() {

        Call<EmbyServerBean> call = EmbyApi.getInstance(this).getEmbyServer(isSearch);
        call.enqueue(new Callback<EmbyServerBean>() {
            @Override
            public void onResponse(Call<EmbyServerBean> call, Response<EmbyServerBean> response) {
                // A null body or a non-200 status leaves the current list and display unchanged.
                EmbyServerBean embyServerBean = response.body();
                if (embyServerBean != null) {
                    if (embyServerBean.getStatus() == 200) {
                        serverList.clear();
                        serverList.addAll(embyServerBean.getData());
                        serverAdapter.setList(serverList);
                    }
                }
                // After any response the progress bar is hidden with a 500 ms delay; on failure it
                // is hidden at once.
                serverBinding.pbLoad.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        serverBinding.pbLoad.setVisibility(View.GONE);
                    }
                }, 500);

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
            // The bar is shown before the request, and getServer's callbacks hide it when the call
            // ends.
            serverBinding.pbLoad.setVisibility(View.VISIBLE);
            isSearch = true;
            getServer();
        } else if (id == R.id.title_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, List<EmbyServerBean.Data> data, int position) {
        // Reads from serverList instead of the data argument; setList was given serverList, so the
        // position indexes the same entries.
        String address = serverList.get(position).getServerAddress();
        pingServer(address);
    }

    private void twoLoginDialog() {
        new EmbyTwoEditDialog<>(this, "")
                .setTitle(getString(R.string.hand_setting))
                .setInput1Hint(getString(R.string.input_server_ip))
                .setInput2Hint(getString(R.string.input_server_port))
                .setOnEditListener(new EmbyTwoEditDialog.OnEditListener<String>() {
                    @Override
                    public boolean onEdit(String item, String name, String host) {
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(host)) {
                            String server = name + ":" + host;
                            pingServer(server);
                            return true;
                        } else {
                            ToastUtil.showToast(EmbyServerActivity.this, R.string.server_null);
                            return false;
                        }
                    }
                })
                .show();
    }

    private void pingServer(String serverIp) {
        try {
            Log.i("2333", "pingServer=================");
            serverBinding.pbLoad.setVisibility(View.VISIBLE);
            String server = URLEncoder.encode(serverIp, "UTF-8");
            Call<EmbyBaseBean> call = EmbyApi.getInstance(this).pingEmbyServer(server);
            call.enqueue(new Callback<EmbyBaseBean>() {
                @Override
                public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                    Log.i("2333", "pingServer=================GONE");
                    // The bar is hidden before the body is checked, so both the success path and
                    // the error toast leave it gone.
                    serverBinding.pbLoad.setVisibility(View.GONE);
                    EmbyBaseBean baseBean = response.body();
                    if (baseBean != null && baseBean.getStatus() == 200) {
                        Intent intent = new Intent(EmbyServerActivity.this, EmbyLoginActivity.class);
                        intent.putExtra("serverIp", serverIp);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(EmbyServerActivity.this, R.string.connect_error);
                    }
                }

                @Override
                public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                    ToastUtil.showToast(EmbyServerActivity.this, R.string.connect_error);
                    serverBinding.pbLoad.setVisibility(View.GONE);
                    Log.i("2333", "pingServer=================GONE");
                }
            });
        } catch (Exception e) {
            // URLEncoder.encode declares a checked exception, so the whole request is wrapped; any
            // exception here is only logged.
            Log.i("2333", "pingServer=================Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
