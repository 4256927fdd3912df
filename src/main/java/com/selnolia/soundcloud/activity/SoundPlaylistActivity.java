/*
 * Shows one list of tracks with a header, and lets the user play it, like it, delete it or add its
 * tracks elsewhere. onCreate reads the type, title, playlistId and isLike extras and puts a
 * SoundListFragment into the frame. It then fills the header. For types 3 and 4 it uses the
 * signed-in user. For type 9 it uses a getPlaylist request whose answer also tells the fragment
 * whether the playlist is the user's own. currentPlaylistInfo is shared by the header code and the
 * menu dialog, which stays inert until it is set. A scroll listener swaps the large header title
 * for the title bar text once the album name scrolls away.
 */
package com.selnolia.soundcloud.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.soundcloud.PlaylistImageUtil;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.SoundCloudActivityManager;
import com.selnolia.soundcloud.databinding.ActivitySoundPlaylistBinding;
import com.selnolia.soundcloud.dialog.SoundPlaylistMenuDialog;
import com.selnolia.soundcloud.dialog.SoundQuestionDialog;
import com.selnolia.soundcloud.fragment.SoundListFragment;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;
import com.selnolia.soundcloudapi.SoundUserManager;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.bean.SoundBaseInfo;
import com.selnolia.soundcloudapi.bean.SoundPlaylistInfo;
import com.selnolia.soundcloudapi.bean.SoundUserInfo;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SoundPlaylistActivity extends SoundBaseThemeActivity implements View.OnClickListener {
    private ActivitySoundPlaylistBinding playlistBinding;
    private int type;
    private String playlistId;
    private boolean isLike;
    private FragmentManager fm;
    private SoundListFragment listFragment;
    private float toolbarHeight;
    private String title;
    private SoundPlaylistInfo currentPlaylistInfo;

    /**
     * Extras are read before initView because addFragment builds the fragment from type and
     * playlistId. getInfo runs after initView so listFragment is already set when the playlist
     * response arrives.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoundCloudActivityManager.getInstance().addActivity(this);
        playlistBinding = ActivitySoundPlaylistBinding.inflate(getLayoutInflater());
        setContentView(playlistBinding.getRoot());
        // A missing type gives -1, which getInfo's default branch ignores.
        type = getIntent().getIntExtra("type", -1);
        title = getIntent().getStringExtra("title");
        playlistId = getIntent().getStringExtra("playlistId");
        isLike = getIntent().getBooleanExtra("isLike", false);
        initView();
        getInfo();
    }

    /**
     * Types 3 and 4 build a local SoundPlaylistInfo holding only a title before calling
     * setUserInfo, because setUserInfo only copies the user and artwork into a non-null
     * currentPlaylistInfo. Any type other than 3, 4 or 9 leaves currentPlaylistInfo null, so the
     * more button does nothing.
     */
    private void getInfo() {
        switch (type) {
            case 3 -> {
                currentPlaylistInfo = new SoundPlaylistInfo();
                currentPlaylistInfo.setTitle(getString(R.string.sound_liked_tracks));
                setTitleText(getString(R.string.sound_liked_tracks));
                setUserInfo();
            }
            case 4 -> {
                currentPlaylistInfo = new SoundPlaylistInfo();
                currentPlaylistInfo.setTitle(getString(R.string.sound_my_tracks));
                setTitleText(getString(R.string.sound_my_tracks));
                setUserInfo();
            }
            case 9 -> getPlaylistInfo();
            default -> {
            }
        }

    }

    /**
     * Both the large header and the compact title bar get the same text. The title bar copy only
     * becomes visible once the scroll passes toolbarHeight.
     */
    private void setTitleText(String text) {
        playlistBinding.tvAlbumName.setText(text);
        playlistBinding.titleBarText.setText(text);
    }

    /**
     * If the body is null or the request fails, the header stays empty and currentPlaylistInfo
     * keeps its previous value.
     */
    private void getPlaylistInfo() {
        SoundCloudApi.getInstance(this).getPlaylist(playlistId, false).enqueue(new Callback<SoundPlaylistInfo>() {
            public void onResponse(Call<SoundPlaylistInfo> call, Response<SoundPlaylistInfo> response) {
                SoundPlaylistInfo info = response.body();
                if (info != null) {
                    currentPlaylistInfo = info;
                    setTitleText(info.getTitle());
                    playlistBinding.tvArtistName.setText(info.getUser().getUsername());
                    PlaylistImageUtil.setImageForUserInfo(SoundPlaylistActivity.this, info.getArtworkUrl(), playlistBinding.ivCover);
                    SoundUserInfo userInfo = SoundUserManager.getInstance(SoundPlaylistActivity.this).getUserInfo();
                    // Ids are compared as strings, and no signed-in user gives "0". For example,
                    // user id 123 becomes "123" and matches a playlist whose getUserId() is 123.
                    // Ownership also needs kind "playlist".
                    String userId = "" + (userInfo != null ? userInfo.getId().intValue() : 0);
                    if (TextUtils.equals(userId, "" + info.getUserId()) && TextUtils.equals(info.getKind(), "playlist")) {
                        // For the owner, delete is shown, the lock appears unless sharing is
                        // "public", and the fragment is switched to own-playlist mode. Everyone
                        // else gets the like button instead.
                        playlistBinding.ivDelete.setVisibility(View.VISIBLE);
                        boolean isPublic = TextUtils.equals("public", info.getSharing());
                        playlistBinding.ivLock.setVisibility(isPublic ? View.GONE : View.VISIBLE);
                        if (listFragment != null) {
                            listFragment.setIsMyPlayListTrack(true);
                            listFragment.setMyPlayListInfo(info);
                        }
                    } else {
                        playlistBinding.ivLike.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Call<SoundPlaylistInfo> call, Throwable t) {

            }
        });
    }

    /**
     * Does nothing when no user is signed in. Otherwise it shows the user's name and avatar and
     * copies both into currentPlaylistInfo so the menu dialog has them.
     */
    public void setUserInfo() {
        SoundUserInfo userInfo = SoundUserManager.getInstance(this).getUserInfo();
        if (userInfo != null) {
            playlistBinding.tvArtistName.setText(userInfo.getUsername());
            Glide.with(this).load(SoundCloudApi.getNewImageUrl(userInfo.getAvatarUrl())).centerInside().into(playlistBinding.ivCover);
            if (currentPlaylistInfo != null) {
                SoundPlaylistInfo.User user = new SoundPlaylistInfo.User();
                user.setUsername(userInfo.getUsername());
                currentPlaylistInfo.setUser(user);
                currentPlaylistInfo.setArtworkUrl(userInfo.getAvatarUrl());
            }

        }
    }

    /**
     * The like icon's selected state starts from the isLike extra. After that, only a successful
     * like or unlike request changes it.
     */
    private void initView() {
        playlistBinding.back.setOnClickListener(this);
        playlistBinding.llPlay.setOnClickListener(this);
        playlistBinding.llShufflePlay.setOnClickListener(this);
        playlistBinding.ivDelete.setOnClickListener(this);
        playlistBinding.ivLike.setOnClickListener(this);
        playlistBinding.ivMore.setOnClickListener(this);
        playlistBinding.ivLike.setSelected(isLike);
        fm = getSupportFragmentManager();
        addFragment();
        playlistBinding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll distance after which the title bar text is shown, measured once from the album name position
                if (toolbarHeight <= 0) {
                    int[] location = new int[2];
                    playlistBinding.tvAlbumName.getLocationInWindow(location);
                    // For example, with the album name at y=600 in the window and 50 px tall, the
                    // threshold is 600 - 100 = 500. It is measured on the first scroll, when
                    // layout is known, and is kept while positive.
                    toolbarHeight = location[1] - playlistBinding.tvAlbumName.getHeight() * 2;
                }
                if (scrollY < toolbarHeight) {
                    // Alpha grows linearly from 0 to 255 over the threshold. For example, scrollY
                    // 250 of 500 gives 127.5, cast to 127. Only the third theme branch uses it,
                    // while the light and dark themes use a fixed opaque color.
                    float alpha = scrollY * 255 / toolbarHeight;
                    playlistBinding.titleBarText.setVisibility(View.INVISIBLE);
                    int color;
                    if (SPUtil.isLightTheme(SoundPlaylistActivity.this)) {
                        color = Color.rgb(237, 241, 247);
                        playlistBinding.titleLayout.setBackgroundColor(color);
                    } else if (SPUtil.isDarkTheme(SoundPlaylistActivity.this)) {
                        color = Color.rgb(18, 37, 65);
                        playlistBinding.titleLayout.setBackgroundColor(color);
                    } else {
                        playlistBinding.titleLayout.setBackgroundColor(Color.argb((int) alpha, 33, 33, 37));
                    }
                } else {
                    // Past the threshold, the bar uses the theme's resource color and the title
                    // bar text is shown.
                    int color;
                    if (SPUtil.isDarkTheme(SoundPlaylistActivity.this)) {
                        color = R.color.play_ui_dark_title_bg_color;
                    } else if (SPUtil.isLightTheme(SoundPlaylistActivity.this)) {
                        color = R.color.play_ui_light_color;
                    } else {
                        color = R.color.sound_title_bg_color;
                    }
                    playlistBinding.titleLayout.setBackgroundColor(ContextCompat.getColor(SoundPlaylistActivity.this, color));
                    playlistBinding.titleBarText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Without a playlistId the fragment is built from type alone, otherwise from type and id.
     * Replace swaps out anything already in f_layout, and listFragment keeps a direct reference
     * for later calls.
     */
    private void addFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        if (TextUtils.isEmpty(playlistId)) {
            listFragment = new SoundListFragment(type);
            transaction.replace(R.id.f_layout, listFragment);
        } else {
            listFragment = new SoundListFragment(type, playlistId);
            transaction.replace(R.id.f_layout, listFragment);
        }
        transaction.commit();
    }

    /**
     * The like button sends like or unlike based on isLike, which only changes after the server
     * returns a body.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.ll_play) {
            if (listFragment != null) {
                listFragment.playAll();
            }
        } else if (id == R.id.ll_shuffle_play) {
            listFragment.shufflePlayAll();
        } else if (id == R.id.iv_like) {
            if (isLike) {
                setCancelPlaylistLike();
            } else {
                setPlaylistLike();
            }
        } else if (id == R.id.iv_delete) {
            showDeleteDialog();
        } else if (id == R.id.iv_more) {
            showPlaylistMenuDialog();
        }

    }

    /**
     * Inside the listener, the parameter named type hides the activity's type field. Menu results
     * 13, 14 and 15 call addAllPlayQueue with modes 0, 1 and 2 and id -1. Result 16 opens a local
     * playlist picker and passes mode 4 with the chosen list's id.
     */
    private void showPlaylistMenuDialog() {
        if (listFragment == null || currentPlaylistInfo == null) {
            return;
        }
        SoundPlaylistMenuDialog dialog = new SoundPlaylistMenuDialog(this);
        dialog.setPlaylistInfo(currentPlaylistInfo, false).setOnDialogClickListener(new OnDialogClickListener() {
            public void onClick(boolean flag, int type) {
                if (flag) {
                    switch (type) {
                        case 13:
                            listFragment.addAllPlayQueue(0, -1);
                            break;
                        case 14:
                            listFragment.addAllPlayQueue(1, -1);
                            break;
                        case 15:
                            listFragment.addAllPlayQueue(2, -1);
                            break;
                        case 16:
                            AddToLocalPlaylistDialog addDialog = new AddToLocalPlaylistDialog(SoundPlaylistActivity.this);
                            addDialog.setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
                                @Override
                                public void onSelected(SongList list) {
                                    listFragment.addAllPlayQueue(4, list.getId());
                                }
                            }).show();
                            break;
                    }
                }
            }
        }).show();
    }

    /**
     * Asks for confirmation under the title extra. Only a positive answer sends the delete
     * request.
     */
    private void showDeleteDialog() {
        SoundQuestionDialog dialog = new SoundQuestionDialog(SoundPlaylistActivity.this);
        dialog.setTitle(title).setContentRes(R.string.sound_delete_tip2).setOnDialogClickListener(new OnDialogClickListener() {
            public void onClick(boolean flag, int type) {
                if (flag) {
                    setPlaylistDelete();
                }
            }
        }).show();
    }


    /**
     * A non-null body counts as success. The playlistId string is then posted on the default
     * EventBus for String subscribers, and the screen closes. A null body or a failure shows the
     * fail toast and stays open.
     */
    private void setPlaylistDelete() {
        SoundCloudApi.getInstance(this).deletePlaylist(playlistId).enqueue(new Callback<SoundBaseInfo>() {
            public void onResponse(Call<SoundBaseInfo> call, Response<SoundBaseInfo> response) {
                SoundBaseInfo baseInfo = response.body();
                if (baseInfo != null) {
                    ToastUtil.showToast(SoundPlaylistActivity.this, getString(R.string.sound_delete_success));
                    EventBus.getDefault().post(playlistId);
                    finish();
                } else {
                    ToastUtil.showToast(SoundPlaylistActivity.this, getString(R.string.sound_delete_fail));
                }
            }

            @Override
            public void onFailure(Call<SoundBaseInfo> call, Throwable t) {
                ToastUtil.showToast(SoundPlaylistActivity.this, getString(R.string.sound_delete_fail));
            }
        });
    }

    /**
     * isLike and the icon flip only on a non-null body, so a failed like leaves the next click
     * still sending like.
     */
    private void setPlaylistLike() {
        SoundCloudApi.getInstance(this).likePlaylist(playlistId).enqueue(new Callback<SoundBaseInfo>() {
            public void onResponse(Call<SoundBaseInfo> call, Response<SoundBaseInfo> response) {
                SoundBaseInfo baseInfo = response.body();
                if (baseInfo != null) {
                    isLike = true;
                    playlistBinding.ivLike.setSelected(true);
                    ToastUtil.showToast(SoundPlaylistActivity.this, getString(R.string.sound_collect_success));
                } else {
                    ToastUtil.showToast(SoundPlaylistActivity.this, getString(R.string.sound_collect_fail));
                }
            }

            @Override
            public void onFailure(Call<SoundBaseInfo> call, Throwable t) {
                ToastUtil.showToast(SoundPlaylistActivity.this, getString(R.string.sound_collect_fail));
            }
        });
    }

    /**
     * Mirrors setPlaylistLike: isLike is cleared only when the server returns a body.
     */
    private void setCancelPlaylistLike() {
        SoundCloudApi.getInstance(this).unLikePlaylist(playlistId).enqueue(new Callback<SoundBaseInfo>() {
            public void onResponse(Call<SoundBaseInfo> call, Response<SoundBaseInfo> response) {
                SoundBaseInfo baseInfo = response.body();
                if (baseInfo != null) {
                    isLike = false;
                    playlistBinding.ivLike.setSelected(false);
                    ToastUtil.showToast(SoundPlaylistActivity.this, getString(R.string.sound_cancel_collect_success));
                } else {
                    ToastUtil.showToast(SoundPlaylistActivity.this, getString(R.string.sound_cancel_collect_fail));
                }
            }

            @Override
            public void onFailure(Call<SoundBaseInfo> call, Throwable t) {
                ToastUtil.showToast(SoundPlaylistActivity.this, getString(R.string.sound_cancel_collect_fail));
            }
        });
    }

    /**
     * Unregisters from the activity manager it joined in onCreate. The playlistId is posted only
     * for type 5 when the playlist is not liked and the id is present.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoundCloudActivityManager.getInstance().removeActivity(this);
        if (!isLike && !TextUtils.isEmpty(playlistId) && type == 5) {
            EventBus.getDefault().post(playlistId);
        }
    }
}
