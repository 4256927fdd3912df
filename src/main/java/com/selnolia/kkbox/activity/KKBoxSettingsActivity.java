/*
 * Shows the signed-in user's profile and the device's stream qualities, lets the user choose a
 * quality, and offers logout. onCreate inflates the view binding, and initView wires the clicks
 * and the quality list, then starts the profile and quality requests in parallel. Choosing a
 * quality moves the selection at once and then sends it to the device API. If the API rejects it,
 * the list is loaded again. Logout asks for confirmation, queues a deauthorize request, clears the
 * local session through KKBoxConfig, opens the sign-in screen and closes this one.
 */
package com.selnolia.kkbox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selnolia.kkbox.R;
// The phone part has no sign-in screen of its own; the TV part's web sign-in is the one there is.
import com.selnolia.tv_kkbox.activity.KKBoxLoginActivity;
import com.selnolia.kkbox.adapter.BoxQualityAdapter;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkbox.base.KKBoxBaseActivity;
import com.selnolia.kkbox.databinding.ActivityBoxSettingsBinding;
import com.selnolia.kkbox.dialog.KKBoxQuestionDialog;
import com.selnolia.kkbox.dialog.OnDialogClickListener;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxBase;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.kkboxapi.bean.BoxQualityQuery;
import com.selnolia.kkboxapi.bean.BoxUser;
import com.selnolia.kkboxapi.config.KKBoxConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxSettingsActivity extends KKBoxBaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate before initView runs, and read by every network callback, so it must not be
     * replaced after the requests start.
     */
    private ActivityBoxSettingsBinding mBinding;
    /**
     * Created in initView before either request is sent, so the quality callbacks always find an
     * adapter to fill.
     */
    private BoxQualityAdapter qualityAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityBoxSettingsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Must follow setContentView, because initView reads views from mBinding.
        initView();
    }

    private void initView(){
        mBinding.logoutLayout.setOnClickListener(this);
        mBinding.back.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        mBinding.recyclerQuality.setLayoutManager(layoutManager);
        qualityAdapter = new BoxQualityAdapter(this);
        mBinding.recyclerQuality.setAdapter(qualityAdapter);
        qualityAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<BoxQualityQuery.Data>() {
            @Override
            public void itemClick(BoxQualityQuery.Data data, int position) {
                // The selection changes before the server answers. setQuality re-queries the list
                // when the change fails, which moves the highlight back to the server's choice.
                qualityAdapter.setSelectPos(position);
                setQuality(data.getQuality());
            }
        });

        // Both calls are asynchronous and independent, so their callbacks may arrive in either
        // order.
        getUserInfo();
        getAudioQuality();
    }

    private void setQuality(String quality){
        KKBoxDeviceApi.getInstance(this).setMusicStreamQuality(quality).enqueue(new Callback<BoxDeviceBase>() {
            @Override
            public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
                BoxDeviceBase base = response.body();
                // A missing body or any status other than 200 counts as rejected. For example,
                // status 500 triggers getAudioQuality, which resets both the list and selectIndex
                // from the server.
                if (base == null || base.getStatus() != 200){
                    getAudioQuality();
                }
            }

            @Override
            public void onFailure(Call<BoxDeviceBase> call, Throwable t) {
                getAudioQuality();
            }
        });
    }

    private void getAudioQuality(){
        KKBoxDeviceApi.getInstance(this).getMusicStreamQuality().enqueue(new Callback<BoxQualityQuery>() {
            @Override
            public void onResponse(Call<BoxQualityQuery> call, Response<BoxQualityQuery> response) {
                BoxQualityQuery query = response.body();
                // The list and the selection are replaced only when data is present. Otherwise, as
                // on failure, the rows already shown stay unchanged.
                if (query != null && query.getData() != null){
                    qualityAdapter.setList(query.getData());
                    qualityAdapter.setSelectPos(query.getSelectIndex());
                }
            }

            @Override
            public void onFailure(Call<BoxQualityQuery> call, Throwable t) {

            }
        });
    }

    private void getUserInfo(){
        KKBoxDataApi.getInstance(this).getMe().enqueue(new Callback<BoxUser>() {
            @Override
            public void onResponse(Call<BoxUser> call, Response<BoxUser> response) {
                // A null or empty image list makes getImages().get(0) throw. The catch keeps the
                // name and description already set and skips only the avatar.
                try {
                    BoxUser user = response.body();
                    if (user != null){
                        mBinding.tvName.setText(user.getName());
                        // tvVip is only ever made visible here. An empty description leaves it at
                        // whatever visibility the layout gives it.
                        if (!TextUtils.isEmpty(user.getDescription())){
                            mBinding.tvVip.setVisibility(View.VISIBLE);
                            mBinding.tvVip.setText(user.getDescription());
                        }
                        Glide.with(KKBoxSettingsActivity.this).load(user.getImages().get(0).getUrl()).into(mBinding.ivHead);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<BoxUser> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the logout row and the back button are registered, so other ids do nothing.
        if (v.getId() == R.id.logout_layout){
            showLogoutDialog();
        }else if (v.getId() == R.id.back){
            finish();
        }
    }

    private void showLogoutDialog(){
        new KKBoxQuestionDialog(this)
                .setTitleRes(R.string.box_logout)
                .setContentRes(R.string.box_logout_tip)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isRight, int id) {
                        if (isRight) {
                            // The deauthorize request is queued before KKBoxConfig.logout runs.
                            // Its reply is not awaited, so the sign-in screen opens whatever the
                            // outcome.
                            deviceDeAuthorize();
                            KKBoxConfig.logout(KKBoxSettingsActivity.this);
                            // This screen is finished here, so it does not stay on the back stack
                            // under the login screen.
                            startActivity(new Intent(KKBoxSettingsActivity.this,KKBoxLoginActivity.class));
                            finish();
                        }
                    }
                }).show();
    }

    private void deviceDeAuthorize(){
        KKBoxDataApi.getInstance(this).setDeviceDeauthorize().enqueue(new Callback<BoxBase>() {
            @Override
            public void onResponse(Call<BoxBase> call, Response<BoxBase> response) {
                BoxBase base = response.body();

            }

            @Override
            public void onFailure(Call<BoxBase> call, Throwable t) {

            }
        });
    }
}
