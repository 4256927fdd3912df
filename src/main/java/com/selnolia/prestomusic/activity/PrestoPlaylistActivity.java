/*
 * Shows one playlist with its works and tracks, and sends play, collect and delete commands for
 * it. onCreate reads the playlist ids and flags from the intent, builds the list and adapter in
 * initView, then getPlaylistInfo loads the payload, which showPlaylist puts on screen and keeps in
 * playlistInfo for the detail and menu dialogs. Wherever both ids are used, a non-empty
 * playlistIdStr is chosen over the numeric playlistId, and isUser selects the user's own layout
 * (delete shown, like hidden, type 12) or the other one (type 11). The activity is attached to
 * MusicManager in onCreate and detached in onDestroy, and onStateChanged forwards playback state
 * to the adapter.
 */
package com.selnolia.prestomusic.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.api.PrestoDeviceApi;
import com.selnolia.prestoapi.bean.PrestoBaseBean;
import com.selnolia.prestoapi.bean.PrestoPlaylistBean;
import com.selnolia.prestoapi.bean.PrestoTrack;
import com.selnolia.prestoapi.bean.PrestoWork;
import com.selnolia.prestoapi.devicebean.PrestoDeviceToken;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoAlbumWorkAdapter;
import com.selnolia.prestomusic.base.PrestoBaseActivity;
import com.selnolia.prestomusic.databinding.ActivityPrestoPlaylistBinding;
import com.selnolia.prestomusic.dialog.OnDialogClickListener;
import com.selnolia.prestomusic.dialog.PrestoAlbumDetailDialog;
import com.selnolia.prestomusic.dialog.PrestoAlbumMenuDialog;
import com.selnolia.prestomusic.dialog.PrestoQuestionDialog;
import com.selnolia.prestomusic.view.ImageBgUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoPlaylistActivity extends PrestoBaseActivity implements View.OnClickListener {
    private ActivityPrestoPlaylistBinding binding;
    /**
     * The value is 0 when the intent carries no "playlistId", and it is used only when
     * playlistIdStr is empty.
     */
    private int playlistId;
    /**
     * When non-empty, this id is used for loading, playing and collecting; deleting and the sticky
     * event always use it.
     */
    private String playlistIdStr;
    /**
     * Shown exactly as passed in the intent; the view is hidden when it is null or empty.
     */
    private String updateDate;
    /**
     * Stays null until a payload loads; the detail click waits for it.
     */
    private PrestoPlaylistBean.Payload playlistInfo;
    private PrestoAlbumWorkAdapter workAdapter;
    /**
     * Mirrors the like icon's selected state, and picks whether a like tap removes or adds the
     * playlist.
     */
    private boolean isCollect = false;
    /**
     * True marks a playlist the user owns: it shows delete instead of like and plays with type 12.
     */
    private boolean isUser = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached before the views exist and detached in onDestroy, so state callbacks are only
        // received while the activity lives.
        MusicManager.getInstance().attach(this);
        binding = ActivityPrestoPlaylistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        playlistId = getIntent().getIntExtra("playlistId", 0);
        updateDate = getIntent().getStringExtra("updateDate");
        playlistIdStr = getIntent().getStringExtra("playlistIdStr");
        isUser = getIntent().getBooleanExtra("isUser", false);
        initView();
        // Must follow initView, because showPlaylist fills workAdapter, which is created there.
        getPlaylistInfo();
    }

    @Override
    protected void onDestroy() {
        MusicManager.getInstance().detach(this);
        super.onDestroy();
    }

    private void initView(){
        binding.ivBack.setOnClickListener(this);
        binding.ivMenu.setOnClickListener(this);
        binding.ivLike.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.playLayout.setOnClickListener(this);
        binding.detailLayout.setOnClickListener(this);
        workAdapter = new PrestoAlbumWorkAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(PrestoPlaylistActivity.this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(workAdapter);
    }

    private void getPlaylistInfo(){
        binding.progressBar.setVisibility(View.VISIBLE);
        Call<PrestoPlaylistBean> bean = null;
        if (!TextUtils.isEmpty(playlistIdStr)) {
            bean = PrestoDataApi.getInstance(PrestoPlaylistActivity.this).getPlaylistInfo(playlistIdStr);
        } else {
            bean = PrestoDataApi.getInstance(PrestoPlaylistActivity.this).getPlaylistInfo(playlistId);
        }
        if (bean != null) {
            bean.enqueue(new Callback<PrestoPlaylistBean>() {
                @Override
                public void onResponse(Call<PrestoPlaylistBean> call, Response<PrestoPlaylistBean> response) {
                    PrestoPlaylistBean bean = response.body();
                    // A null body or payload leaves the header and list unfilled; only the
                    // progress bar is hidden.
                    if (bean != null && bean.getPayload() != null) {
                        showPlaylist(bean.getPayload());
                    }
                    binding.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<PrestoPlaylistBean> call, Throwable t) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    private void showPlaylist(PrestoPlaylistBean.Payload payload) {
        // Any exception while filling the views is printed and swallowed, so the screen can stay
        // partly filled.
        try{
            playlistInfo = payload;
            binding.tvTitle.setText(payload.getTitle());
            if (!TextUtils.isEmpty(payload.getCuratedBy())) {
                binding.tvArtist.setVisibility(View.VISIBLE);
                binding.tvArtist.setText(getString(R.string.presto_playlist_curated, payload.getCuratedBy()));
            } else {
                binding.tvArtist.setVisibility(View.GONE);
            }
            binding.tvFormat.setText(payload.getDuration());
            if (!TextUtils.isEmpty(updateDate)) {
                binding.tvTime.setText(updateDate);
                binding.tvTime.setVisibility(View.VISIBLE);
            } else {
                binding.tvTime.setVisibility(View.GONE);
            }
            // The collected state comes from the payload here and is later updated by
            // getCollectionState.
            isCollect = payload.isIsInCollection();
            binding.ivLike.setSelected(isCollect);
            int placeholder = ThemeManager.getInstance().getResourceId(PrestoPlaylistActivity.this, R.attr.presto_placeholder);
            Glide.with(PrestoPlaylistActivity.this).load(payload.getImage()).placeholder(placeholder).centerCrop().into(binding.ivCover);
            ImageBgUtil.loadVagueBg(PrestoPlaylistActivity.this, payload.getImage(), placeholder, binding.ivBg);
            // The adapter type matches the type playCall sends: 12 for a user's playlist, 11
            // otherwise.
            workAdapter.setType(isUser ? 12 : 11);
            workAdapter.setList(payload.getWorks());
            workAdapter.setPlaylistIdStr(playlistIdStr);
            // The playlist controls are made visible here, only after a payload has been shown.
            binding.ivLike.setVisibility(isUser ? View.GONE : View.VISIBLE);
            binding.ivDelete.setVisibility(isUser ? View.VISIBLE : View.GONE);
            binding.playLayout.setVisibility(View.VISIBLE);
            binding.detailLayout.setVisibility(View.VISIBLE);
            binding.ivMenu.setVisibility(View.VISIBLE);
            // Tapping a track plays it within this playlist; both callbacks are empty, so nothing
            // is reported to the user, unlike playMusic.
            workAdapter.setOnInnerItemClickListener(new PrestoAlbumWorkAdapter.InnerItemClickListener() {
                @Override
                public void onItemClick(PrestoWork work, PrestoTrack track) {
                    playCall(PrestoPlaylistActivity.this, track.getTrackID()).enqueue(new Callback<PrestoDeviceToken>() {
                        @Override
                        public void onResponse(Call<PrestoDeviceToken> call, Response<PrestoDeviceToken> response) {

                        }

                        @Override
                        public void onFailure(Call<PrestoDeviceToken> call, Throwable t) {

                        }
                    });
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_like) {
            if (isCollect) {
                // The conditional boxes playlistId to an Integer or passes the string id, the same
                // two types that getCollectionState checks for.
                removeCollectItem("playlist", TextUtils.isEmpty(playlistIdStr) ? playlistId : playlistIdStr);
            } else {
                addCollectItem("playlist", TextUtils.isEmpty(playlistIdStr) ? playlistId : playlistIdStr);
            }
        } else if (id == R.id.play_layout) {
            playMusic();
        } else if (id == R.id.detail_layout) {
            if (playlistInfo != null) {
                showAlbumDetailDialog();
            }
        } else if (id == R.id.iv_menu) {
            new PrestoAlbumMenuDialog(this).setPlaylistInfo(playlistInfo).show();
        } else if (id == R.id.iv_delete) {
            showDeleteDialog();
        }
    }

    private void showDeleteDialog() {
        // Deleting happens only after the user confirms in this dialog; the delete button is
        // visible only when isUser is true.
        new PrestoQuestionDialog(this).setTitleRes(R.string.tip).setContentRes(R.string.box_delete_playlist_tip).setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean isConfirm, int positon) {
                if (isConfirm) {
                    PrestoDataApi.getInstance(PrestoPlaylistActivity.this).deleteUserPlaylist(playlistIdStr).enqueue(new Callback<PrestoBaseBean>() {
                        @Override
                        public void onResponse(Call<PrestoBaseBean> call, Response<PrestoBaseBean> response) {
                            PrestoBaseBean bean = response.body();
                            // Success means the body's status is the text "ok"; TextUtils.equals
                            // also treats a null status as a failure.
                            if (bean!=null && TextUtils.equals(bean.getStatus(), "ok")) {
                                ToastUtil.showToast(PrestoPlaylistActivity.this, R.string.box_delete_success);
                                // The id is posted as a sticky event, so a subscriber registered
                                // later still receives it, and then this screen closes.
                                EventBus.getDefault().postSticky(playlistIdStr);
                                finish();
                            } else {
                                ToastUtil.showToast(PrestoPlaylistActivity.this, R.string.box_delete_fail);
                            }
                        }

                        @Override
                        public void onFailure(Call<PrestoBaseBean> call, Throwable t) {
                            ToastUtil.showToast(PrestoPlaylistActivity.this, R.string.box_delete_fail);
                        }
                    });
                }
            }
        }).show();
    }

    /**
     * Plays from the first track of the first work only. For example, if the first work has an
     * empty track list, the cannot-play message shows even when later works have tracks.
     */
    private void playMusic() {
        try{
            boolean hasPlay = false;
            if (workAdapter != null && workAdapter.getItemCount()>0) {
                PrestoWork work = workAdapter.getItem(0);
                if (work!= null && work.getTracks() != null && work.getTracks().size()>0) {
                    PrestoTrack track = work.getTracks().get(0);
                    if (track != null) {
                        // hasPlay is set once a track is found, so the cannot-play message is not
                        // shown even if the call is null or later fails.
                        hasPlay = true;
                        Call<PrestoDeviceToken> bean = playCall(PrestoPlaylistActivity.this, track.getTrackID());
                        if (bean != null) {
                            bean.enqueue(new Callback<PrestoDeviceToken>() {
                                @Override
                                public void onResponse(Call<PrestoDeviceToken> call, Response<PrestoDeviceToken> response) {
                                    PrestoDeviceToken token = response.body();
                                    // Any non-null body counts as success; its status is not
                                    // checked.
                                    if (token != null) {
                                        ToastUtil.showToast(PrestoPlaylistActivity.this, R.string.operate_success);
                                    }
                                }

                                @Override
                                public void onFailure(Call<PrestoDeviceToken> call, Throwable t) {
                                    ToastUtil.showToast(PrestoPlaylistActivity.this, R.string.operate_fail);
                                }
                            });
                        }
                    }
                }
            }
            if (!hasPlay) {
                showToast(R.string.msg_track_cannot_play);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showAlbumDetailDialog() {
        new PrestoAlbumDetailDialog(this).setPlaylistInfo(playlistInfo).show();
    }

    /**
     * Updates the like icon only when the id matches this playlist: an Integer is compared with
     * playlistId and a String with playlistIdStr. For example, an Integer 42 with playlistId 42
     * sets the state, and an id of any other type is ignored.
     */
    @Override
    public void getCollectionState(boolean isCollect, String type, Object object) {
        if (object instanceof Integer) {
            int collectId = (Integer) object;
            if (playlistId == collectId) {
                this.isCollect = isCollect;
                binding.ivLike.setSelected(isCollect);
            }
        } else if (object instanceof String) {
            String collectId = object.toString();
            if (TextUtils.equals(playlistIdStr, collectId)) {
                this.isCollect = isCollect;
                binding.ivLike.setSelected(isCollect);
            }
        }
    }

    /**
     * Stores the new state in MusicManager and, once the adapter exists, passes it on to the
     * adapter.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (workAdapter != null) {
            workAdapter.setPlayState(state);
        }
    }

    /**
     * The play request for a track of this playlist: type 12 with the id string for a user's
     * playlist, otherwise type 11 with the id string, or with the numeric id when there is none.
     */
    private Call<PrestoDeviceToken> playCall(Context context, String trackId) {
        if (isUser) {
            return PrestoDeviceApi.getInstance(context).playPrestoMusic(12, playlistIdStr, false, false, trackId);
        } else if (TextUtils.isEmpty(playlistIdStr)) {
            return PrestoDeviceApi.getInstance(context).playPrestoMusic(11, playlistId, false, false, trackId);
        } else {
            return PrestoDeviceApi.getInstance(context).playPrestoMusic(11, playlistIdStr, false, false, trackId);
        }
    }
}
