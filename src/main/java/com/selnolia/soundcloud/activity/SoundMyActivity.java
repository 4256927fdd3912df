/*
 * Shows the signed-in account's profile and a menu list, and offers logout. onCreate wires the
 * views, then requests the profile. A non-OK response or a network failure triggers one token
 * refresh, which on success saves the new token and requests the profile again. The tokenRefreshed
 * flag is what stops this request and refresh cycle from repeating. Logout clears the stored login
 * and replaces this screen with the login screen.
 */
package com.selnolia.soundcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.adapter.SoundMyAdapter;
import com.selnolia.soundcloud.databinding.ActivitySoundMyBinding;
import com.selnolia.soundcloud.interfaces.OnItemOnClickListener;
import com.selnolia.soundcloudapi.SoundUserManager;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.api.SoundCloudAuthApi;
import com.selnolia.soundcloudapi.bean.SoundLoginInfo;
import com.selnolia.soundcloudapi.bean.SoundUserInfo;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SoundMyActivity extends SoundBaseThemeActivity implements View.OnClickListener, View.OnTouchListener {

    private ActivitySoundMyBinding myBinding;
    private SoundMyAdapter myAdapter;
    /**
     * Stays true for the life of this activity instance; a newly created instance starts at false
     * and may refresh once more.
     */
    private boolean tokenRefreshed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myBinding = ActivitySoundMyBinding.inflate(getLayoutInflater());
        setContentView(myBinding.getRoot());
        initView();
        // Runs after initView so the binding views are in place when the asynchronous callback
        // fills them.
        getUserInfo();
    }

    private void initView() {
        myBinding.ivBack.setOnClickListener(this);
        myBinding.followerLayout.setOnClickListener(this);
        myBinding.followingLayout.setOnClickListener(this);
        myBinding.tvLogout.setOnClickListener(this);
        myBinding.tvLogout.setOnTouchListener(this);

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        myBinding.recyclerView.setLayoutManager(linearLayoutManager);
        // Rows come from the sound_my_items string array resource; Arrays.asList gives a
        // fixed-size list backed by that array.
        List<String> items =
                Arrays.asList(getResources().getStringArray(R.array.sound_my_items));
        myAdapter = new SoundMyAdapter(this, items);
        myBinding.recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new OnItemOnClickListener<String>() {
            @Override
            public void onClick(String bean, int position) {

            }
        });
    }

    private void getUserInfo() {
        SoundCloudApi.getInstance(this).getUserInfo().enqueue(new Callback<SoundUserInfo>() {
            @Override
            public void onResponse(Call<SoundUserInfo> call, Response<SoundUserInfo> response) {
                // Any status other than 200 starts a refresh, but the method still falls through.
                // Retrofit gives a null body for non-2xx responses, so a 401, for example, draws
                // nothing and only the retried request fills the views.
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    reFreshToken();
                }

                SoundUserInfo userInfo = response.body();
                if (userInfo != null) {
                    Glide.with(SoundMyActivity.this).load(userInfo.getAvatarUrl())
                            .centerInside().into(myBinding.ivHead);
                    myBinding.tvName.setText(userInfo.getUsername());
                    // Counts become text by plain string concatenation, with no number formatting.
                    myBinding.followerCount.setText("" + userInfo.getFollowersCount());
                    myBinding.followingCount.setText("" + userInfo.getFollowingsCount());
                }
            }

            @Override
            public void onFailure(Call<SoundUserInfo> call, Throwable t) {
                // Network or parse failures also go through the refresh path and are limited by
                // the same flag.
                reFreshToken();
            }
        });
    }

    /**
     * On success the new token is saved and the profile is fetched again. The refresh runs at most
     * once per screen. A failed refresh leaves the screen empty.
     */
    private void reFreshToken() {
        if (tokenRefreshed) {
            return;
        }
        // Set before the request is enqueued, so a second call that arrives while the refresh is
        // in flight also returns early.
        tokenRefreshed = true;
        SoundCloudAuthApi.getInstance(this).reFreshToken().enqueue(new Callback<SoundLoginInfo>() {
            @Override
            public void onResponse(Call<SoundLoginInfo> call, Response<SoundLoginInfo> response) {
                // An error status gives a null body here, so nothing is saved and the profile is
                // not requested again.
                SoundLoginInfo loginInfo = response.body();
                if (loginInfo != null) {
                    SoundUserManager.getInstance(SoundMyActivity.this)
                            .saveLoginToken(loginInfo);
                    getUserInfo();
                }
            }

            @Override
            public void onFailure(Call<SoundLoginInfo> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.follower_layout) {

        } else if (id == R.id.following_layout) {

        } else if (id == R.id.iv_back) {

        } else if (id == R.id.tv_logout) {
            // The stored login is cleared before the login screen opens; finish removes this
            // screen so Back does not return to the signed-out profile.
            SoundUserManager.getInstance(this).loginOut();
            Intent intent = new Intent(this, SoundLoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dims the view to half opacity on press. Any other action, including move, up and cancel,
        // restores full opacity.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.5f);
        } else {
            v.setAlpha(1f);
        }
        // Returning false leaves the event unconsumed, so the click listener on the same view
        // still receives the tap.
        return false;
    }
}
