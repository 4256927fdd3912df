/*
 * Home screen for the signed-in sound account. onCreate builds a fixed four-entry menu and starts
 * an asynchronous user-info request. When that request returns, the avatar is shown, the user is
 * saved, and two more requests fetch the first liked track and the first liked playlist. Their
 * artwork is loaded and sampled for colors that tint neighbouring views. The isDestroyed flag, set
 * in onDestroy, stops late network callbacks from touching views, and tapping the avatar leads
 * through two dialogs to a logout request that, on success, clears the session and opens the login
 * screen.
 */
package com.selnolia.soundcloud.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.SoundCloudActivityManager;
import com.selnolia.soundcloud.adapter.SoundHomeAdapter;
import com.selnolia.soundcloud.databinding.ActivitySoundHomeBinding;
import com.selnolia.soundcloud.dialog.SoundLogoutDialog;
import com.selnolia.soundcloud.dialog.SoundQuestionDialog;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;
import com.selnolia.soundcloud.interfaces.OnItemOnClickListener;
import com.selnolia.soundcloudapi.SoundUserManager;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.api.SoundCloudPlayApi;
import com.selnolia.soundcloudapi.bean.SoundBaseBean;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackQuery;
import com.selnolia.soundcloudapi.bean.SoundUserInfo;
import com.selnolia.soundcloudapi.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description：Sound home
 */
public class SoundHomeActivity extends SoundBaseThemeActivity implements View.OnClickListener {
    private ActivitySoundHomeBinding homeBinding;
    /**
     * Stays null until getUserInfo gets a non-null body; the logout dialog receives whatever value
     * it holds when the avatar is tapped.
     */
    private SoundUserInfo userInfo;
    /**
     * Read by the asynchronous callbacks so that responses arriving after onDestroy do not load
     * images into a finished activity.
     */
    private boolean isDestroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeBinding = ActivitySoundHomeBinding.inflate(getLayoutInflater());
        setContentView(homeBinding.getRoot());

        // Registers with the shared activity manager; onDestroy removes it again, and the login
        // screen can close every registered screen.
        SoundCloudActivityManager.getInstance().addActivity(this);

        initView();
        getUserInfo();
    }

    private void initView() {
        homeBinding.searchLayout.setOnClickListener(this);
        homeBinding.ivBack.setOnClickListener(this);
        homeBinding.myLikeTrackLayout.setOnClickListener(this);
        homeBinding.myLikePlaylistLayout.setOnClickListener(this);
        homeBinding.ivHead.setOnClickListener(this);

        // Turns off the list's own nested scrolling so it scrolls together with its surrounding
        // container.
        homeBinding.recyclerView.setNestedScrollingEnabled(false);
        // Insertion order fixes each entry's adapter position, and the click switch below relies
        // on it: 0 my tracks, 1 my playlists, 2 followers, 3 following.
        List<String> list = new ArrayList<>();
        //my tracks
        list.add(0, getString(R.string.sound_my_tracks));
        //my playlist
        list.add(1, getString(R.string.sound_my_palylist));
        //Followers
        list.add(2, getString(R.string.sound_followers));
        //Following
        list.add(3, getString(R.string.sound_following));

        SoundHomeAdapter adapter = new SoundHomeAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        homeBinding.recyclerView.setLayoutManager(layoutManager);
        homeBinding.recyclerView.setAdapter(adapter);

        adapter.setOnItemOnClickListener(new OnItemOnClickListener<String>() {
            @Override
            public void onClick(String item, int p) {
                // Maps positions to the "type" extra read by the target screen: 0 opens the
                // playlist screen with type 4, and 1–3 open the list screen with types 6, 7 and 8
                // plus a title.
                switch (p) {
                    case 0:
                        startActivity(new Intent(SoundHomeActivity.this, SoundPlaylistActivity.class)
                                .putExtra("type", 4));
                        break;
                    case 1:
                        startActivity(new Intent(SoundHomeActivity.this, SoundListActivity.class)
                                .putExtra("type", 6)
                                .putExtra("title", getString(R.string.sound_my_palylist)));
                        break;
                    case 2:
                        startActivity(new Intent(SoundHomeActivity.this, SoundListActivity.class)
                                .putExtra("type", 7)
                                .putExtra("title", getString(R.string.sound_followers)));
                        break;
                    case 3:
                        startActivity(new Intent(SoundHomeActivity.this, SoundListActivity.class)
                                .putExtra("type", 8)
                                .putExtra("title", getString(R.string.sound_following)));
                        break;
                }
            }
        });
    }

    private void getUserInfo() {
        // The user info comes back asynchronously; onFailure does nothing, so on a network error
        // the avatar and the like covers keep their defaults.
        SoundCloudApi.getInstance(this).getUserInfo().enqueue(new Callback<SoundUserInfo>() {
            @Override
            public void onResponse(Call<SoundUserInfo> call, Response<SoundUserInfo> response) {
                userInfo = response.body();
                // A null body or a destroyed activity skips everything, including saving the user
                // and fetching the covers.
                if (userInfo != null && !isDestroyed) {
                    Glide.with(SoundHomeActivity.this)
                            .load(SoundCloudApi.getNewImageUrl(userInfo.getAvatarUrl()))
                            .centerInside()
                            .into(homeBinding.ivHead);
                    //save user info
                    SoundUserManager.getInstance(SoundHomeActivity.this).saveUserInfo(userInfo);
                    //Loads the liked track and liked playlist covers
                    setImage();
                }
            }

            @Override
            public void onFailure(Call<SoundUserInfo> call, Throwable t) {

            }
        });
    }

    //images for the first liked track and the first liked playlist
    private void setImage() {
        //track
        SoundCloudApi.getInstance(this)
                .getUserLikeTracks(1)
                .enqueue(new Callback<SoundTrackQuery>() {
                    @Override
                    public void onResponse(Call<SoundTrackQuery> call, Response<SoundTrackQuery> response) {
                        SoundTrackQuery trackQuery = response.body();
                        // An empty collection or a null first entry leaves the themed placeholder
                        // in place.
                        if (trackQuery != null && trackQuery.getCollection().size() > 0) {
                            SoundTrackInfo soundTrackInfo = trackQuery.getCollection().get(0);
                            if (soundTrackInfo != null) {
                                showImage(soundTrackInfo.getArtworkUrl(), 0);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SoundTrackQuery> call, Throwable t) {
                    }
                });
        //playlist
        SoundCloudApi.getInstance(this)
                .getUserLikePlaylists(1)
                .enqueue(new Callback<SoundTrackQuery>() {
                    @Override
                    public void onResponse(Call<SoundTrackQuery> call, Response<SoundTrackQuery> response) {
                        SoundTrackQuery trackQuery = response.body();
                        if (trackQuery != null && trackQuery.getCollection().size() > 0) {
                            SoundTrackInfo soundTrackInfo = trackQuery.getCollection().get(0);
                            if (soundTrackInfo != null) {
                                showImage(soundTrackInfo.getArtworkUrl(), 1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SoundTrackQuery> call, Throwable t) {

                    }
                });
    }

    /**
     * type picks the target: 0 for the liked-track views and 1 for the liked-playlist views, which
     * selects the image view, the themed placeholder and, through the listener, the color views.
     */
    private void showImage(String mImageUrl, int type) {
        // Glide.with on a destroyed activity is not allowed, so late callbacks stop here.
        if (isDestroyed){
            return;
        }
        Glide.with(this)
                .load(SoundCloudApi.getNewImageUrl(mImageUrl))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        // Returning false lets Glide handle the failure itself; no colors are
                        // extracted, so the tint views keep their current content.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Extracts colors from the loaded drawable; returning false still lets
                        // Glide put the image into the target view.
                        setColorForDrawable(resource, type);
                        return false;
                    }
                })
                .centerCrop()
                .placeholder(type==0?ThemeManager.getInstance().getResourceId(this, R.attr.sound_like_track_empty):
                        ThemeManager.getInstance().getResourceId(this, R.attr.sound_like_playlist_empty))
                .into(type==0? homeBinding.ivTrack1: homeBinding.ivPlaylist1);
    }

    /**
     * A null drawable falls back to the themed empty image for the given type, so colors can still
     * be derived from the placeholder.
     */
    private void setColorForDrawable(Drawable resource, int type) {
        // Any exception during conversion or color extraction is printed and swallowed, leaving
        // the tint views unchanged.
        try {
            Bitmap bitmap;
            if (resource == null) {
                bitmap = BitmapUtil.drawableToBitmap(getResources().getDrawable(type == 0 ? ThemeManager.getInstance().getResourceId(this, R.attr.sound_like_track_empty) :
                        ThemeManager.getInstance().getResourceId(this, R.attr.sound_like_playlist_empty)));
            } else {
                bitmap = BitmapUtil.drawableToBitmap(resource);
            }

            if (bitmap != null) {
                // The listener gets the main color plus three derived shades; two of them fill the
                // stacked views at 50% and 25%, and color25Text is not used here.
                BitmapUtil.getColorFromImage(bitmap, new BitmapUtil.ColorExtractionListener() {
                    @Override
                    public void onColorExtracted(int extractedColor, int color50, int color25, int color25Text) {
                        // Type 0 tints the track stack and its background, type 1 the playlist
                        // stack; any other value draws nothing.
                        if (type == 0) {
                            homeBinding.ivTrack2.setImageDrawable(new ColorDrawable(extractedColor));
                            homeBinding.ivTrack3.setImageDrawable(new ColorDrawable(color50));
                            homeBinding.ivMyLikeTrackBg.setImageDrawable(new ColorDrawable(color25));
                        } else if (type == 1) {
                            homeBinding.ivPlaylist2.setImageDrawable(new ColorDrawable(extractedColor));
                            homeBinding.ivPlaylist3.setImageDrawable(new ColorDrawable(color50));
                            homeBinding.ivMyLikePlaylistBg.setImageDrawable(new ColorDrawable(color25));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the "type" extras 3 and 5 tell the target screens to show liked
        // tracks and liked playlists.
        int id = v.getId();
        if (id == R.id.search_layout) {
            startActivity(new Intent(this, SoundSearchActivity.class));
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.my_like_track_layout) {
            startActivity(new Intent(this, SoundPlaylistActivity.class)
                    .putExtra("type", 3));
        } else if (id == R.id.my_like_playlist_layout) {
            startActivity(new Intent(this, SoundListActivity.class)
                    .putExtra("type", 5)
                    .putExtra("title", getString(R.string.sound_liked_palylist)));
        } else if (id == R.id.iv_head) {
            showLogoutDialog();
        }
    }

    /**
     * The first dialog shows the cached user info; confirming it opens a second confirmation
     * before any network call.
     */
    private void showLogoutDialog() {
        SoundLogoutDialog dialog = new SoundLogoutDialog(this);
        dialog.setUserinfo(userInfo)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isTrue, int type) {
                        if (isTrue) {
                            logout();
                        }
                    }
                }).show();
    }

    /**
     * The second, explicit confirmation; only a positive answer sends the logout request.
     */
    private void logout() {
        SoundQuestionDialog dialog = new SoundQuestionDialog(this);
        dialog.setTitle(getString(R.string.tip))
                .setContent(getString(R.string.sound_logout_tip))
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isTrue, int type) {
                        if (isTrue) {
                            setLogout();
                        }
                    }
                }).show();
    }

    private void setLogout() {
        // Only a body with status 200 clears the local session and goes to login; any other status
        // or a network failure leaves the user signed in with no message.
        SoundCloudPlayApi.getInstance(this).loginOut().enqueue(new Callback<SoundBaseBean>() {
            @Override
            public void onResponse(Call<SoundBaseBean> call, Response<SoundBaseBean> response) {
                SoundBaseBean userInfo = response.body();
                if (userInfo != null && userInfo.getStatus() == 200) {
                    //logout
                    SoundUserManager.getInstance(SoundHomeActivity.this).loginOut();
                    // Starting the login screen also closes every registered sound activity,
                    // because that screen calls closeAllActivities in its onCreate.
                    startActivity(new Intent(SoundHomeActivity.this, SoundLoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SoundBaseBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so that pending callbacks see it and skip their view work.
        isDestroyed = true;
        SoundCloudActivityManager.getInstance().removeActivity(this);
    }
}
