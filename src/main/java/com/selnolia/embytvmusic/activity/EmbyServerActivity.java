/*
 * Lists servers returned by EmbyApi, lets the user pick one or type an address and port, and tests
 * the chosen address before opening EmbyLoginActivity. getServer fills the list, and onItemClick
 * and the manual dialog both end in pingServer. Only a ping with status 200 opens the login
 * screen, passing the unencoded address as the "serverIp" extra. The pbLoad progress bar is shown
 * for refresh and ping requests and hidden in their callbacks.
 */
package com.selnolia.embytvmusic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.adapter.EmbyServerAdapter;
import com.selnolia.embytvmusic.api.EmbyApi;
import com.selnolia.embytvmusic.bean.EmbyBaseBean;
import com.selnolia.embytvmusic.bean.EmbyServerBean;
import com.selnolia.embytvmusic.dailog.EmbyTwoEditDialog;
import com.selnolia.embytvmusic.databinding.ActivityEmbyServerBinding;
import com.selnolia.embytvmusic.utils.ActivityManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择ip地址
 */
public class EmbyServerActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<EmbyServerBean.Data> {

    private ActivityEmbyServerBinding serverBinding;
    private EmbyServerAdapter serverAdapter;
    private List<EmbyServerBean.Data> serverList = new ArrayList<>();
    /**
     * Passed to getServer. It is false for the first load in onCreate, then set to true once
     * Refresh is pressed and kept that way.
     */
    private boolean isSearch = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serverBinding = ActivityEmbyServerBinding.inflate(getLayoutInflater());
        setContentView(serverBinding.getRoot());
        // Registered so that a successful login in EmbyLoginActivity also closes this screen.
        ActivityManager.getInstance().addActivity(this);
        getIntent().getBooleanExtra("choose",false);
        initView();
        getServer();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化界面
     */
    private void initView(){
        // isSearch is still false when onCreate calls this, so the first load does not show the
        // progress bar from here.
        if (isSearch){
            serverBinding.pbLoad.setVisibility(View.VISIBLE);
        }
        serverBinding.tvInputServer.setOnClickListener(this);
        serverBinding.tvRefresh.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
        serverBinding.recyclerServer.setLayoutManager(layoutManager);
        serverAdapter = new EmbyServerAdapter();
        serverAdapter.setIcon(R.drawable.emby_library_icon_net);
        serverBinding.recyclerServer.setAdapter(serverAdapter);
        serverAdapter.setOnItemClickListener(this);
    }

    /**
     * 获取服务器列表
     */
    private void getServer() {
        EmbyApi.getInstance(this).getEmbyServer(isSearch).enqueue(new Callback<EmbyServerBean>() {
            @Override
            public void onResponse(Call<EmbyServerBean> call, Response<EmbyServerBean> response) {
                EmbyServerBean serverBean = response.body();
                Log.i("2333","getServer serverBean: " + new Gson().toJson(serverBean));
                if (serverBean != null && serverBean.getStatus() == 200){
                    // Clearing first makes a refresh replace the list. A null body or non-200
                    // status leaves the previous entries on screen.
                    serverList.clear();
                    serverList.addAll(serverBean.getData());
                    serverAdapter.setList(serverList);
                }
                // The progress bar is hidden half a second after any response, successful or not;
                // a failure hides it at once.
                serverBinding.pbLoad.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        serverBinding.pbLoad.setVisibility(View.GONE);
                    }
                },500);
            }

            @Override
            public void onFailure(Call<EmbyServerBean> call, Throwable t) {
                serverBinding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_input_server) {
            //手动输入服务器弹窗
            twoLoginDialog();
        } else if (id == R.id.tv_refresh) {
            // Refresh shows progress at once and switches every later getServer call to isSearch
            // true.
            serverBinding.pbLoad.setVisibility(View.VISIBLE);
            isSearch = true;
            getServer();
        }
    }

    @Override
    public void onItemClick(View view, List<EmbyServerBean.Data> list, int i) {
        // Reads the address from serverList by position; this is the list that was passed to the
        // adapter on the last successful load.
        pingServer(serverList.get(i).getServerAddress());
    }

    /**
     * 手動輸入弹窗
     */
    private void twoLoginDialog() {
        new EmbyTwoEditDialog<String>(this,"")
                .setTitle(getString(R.string.hand_setting))
                .setInput1Hint(getString(R.string.input_server_ip))
                .setInput2Hint(getString(R.string.input_server_port))
                .setOnEditListener(new EmbyTwoEditDialog.OnEditListener<String>() {
                    @Override
                    public boolean onEdit(String s, String ip, String port) {
                        // Both fields are required; the port is not checked for digits.
                        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)){
                            ToastUtil.showToast(EmbyServerActivity.this,R.string.server_null);
                            return false;
                        }
                        String serverIp = ip + ":" + port;
                        pingServer(serverIp);
                        return true;
                    }
                }).show();
    }

    /**
     * 服务器连接测试
     * @param serverIp
     */
    private void pingServer(String serverIp) {
        //需要转换服务器ip里面的特殊字符
        try {
            Log.i("2333","pingServer=================");
            serverBinding.pbLoad.setVisibility(View.VISIBLE);
            // Only the request gets the encoded form. The intent below carries the raw address
            // because EmbyLoginActivity encodes it itself before use.
            String encodedIp = URLEncoder.encode(serverIp,"UTF-8");
            EmbyApi.getInstance(this).pingEmbyServer(encodedIp).enqueue(new Callback<EmbyBaseBean>() {
                @Override
                public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                    Log.i("2333","pingServer=================GONE");
                    // The progress bar is hidden before the status check, so it goes away on both
                    // outcomes.
                    serverBinding.pbLoad.setVisibility(View.GONE);
                    EmbyBaseBean baseBean = response.body();
                    // A null body or any status other than 200 counts as a failed connection.
                    if (baseBean != null && baseBean.getStatus() == 200){
                        Intent intent = new Intent(EmbyServerActivity.this,EmbyLoginActivity.class);
                        intent.putExtra("serverIp",serverIp);
                        startActivity(intent);
                    }else {
                        ToastUtil.showToast(EmbyServerActivity.this,R.string.connect_error);
                    }
                }

                @Override
                public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                    ToastUtil.showToast(EmbyServerActivity.this,R.string.connect_error);
                    serverBinding.pbLoad.setVisibility(View.GONE);
                    Log.i("2333","pingServer=================GONE");
                }
            });
        }catch (Exception e){
            Log.i("2333","pingServer=================Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
