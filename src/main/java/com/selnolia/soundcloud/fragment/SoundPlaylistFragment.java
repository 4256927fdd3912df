/*
 * Shows a track list with a header. The "type" argument picks the source: 3 for liked tracks, 4
 * for my tracks, 9 for a playlist fetched by id. initView reads the arguments, places a
 * SoundListFragment in the f_layout container and sets up a scroll listener that fades in the
 * title bar. getInfo then fills the header either from the signed-in user or from the playlist
 * response, which also decides between the owner's delete and lock icons and the like button.
 * isLike is shared by the like button, the like and unlike callbacks, and onDestroyView. Deleting
 * the playlist, or leaving a type-5 page while not liked, posts the playlist id on the default
 * EventBus.
 */
package com.selnolia.soundcloud.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.soundcloud.PlaylistImageUtil;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.SoundThemeStyleUtils;
import com.selnolia.soundcloud.databinding.FragmentSoundPlaylistBinding;
import com.selnolia.soundcloud.dialog.SoundPlaylistMenuDialog;
import com.selnolia.soundcloud.dialog.SoundQuestionDialog;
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

/**
 * Built through newInstance, whose argument keys are the ones initView reads.
 */
public class SoundPlaylistFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSoundPlaylistBinding playlistBinding;

    private SoundListFragment listFragment;
    /**
     * Child fragment manager, holding the embedded list fragment in f_layout.
     */
    private FragmentManager fm;
    /**
     * Defaults to -1 when absent. getInfo uses it to choose how the header is filled, and
     * addFragment passes it to SoundListFragment as the list mode.
     */
    private int type;
    private String title;
    private String playlistId;
    /**
     * Starts from the "isLike" argument and changes only when a like or unlike request returns a
     * body.
     */
    private boolean isLike;

    /**
     * Zero until the first scroll event measures it; it is measured again while it stays at or
     * below zero.
     */
    private float toolbarHeight;

    /**
     * Set at once for types 3 and 4. For type 9 it stays null until the playlist response
     * succeeds, and the menu dialog does not open while it is null.
     */
    private SoundPlaylistInfo currentPlaylistInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SoundThemeStyleUtils.setThemeStyle(getLifecycleActivity());
        playlistBinding = FragmentSoundPlaylistBinding.inflate(inflater, container, false);
        // initView must run before getInfo, because it reads type and playlistId and creates
        // listFragment, which the playlist callback configures.
        initView();
        getInfo();
        return playlistBinding.getRoot();
    }

    private void getInfo() {
        // 3: liked tracks, 4: my tracks, 9: a single playlist
        switch (type) {
            case 3: {
                currentPlaylistInfo = new SoundPlaylistInfo();
                currentPlaylistInfo.setTitle(getString(R.string.sound_liked_tracks));
                setTitleText(getString(R.string.sound_liked_tracks));
                // setUserInfo runs after currentPlaylistInfo is created, so the signed-in user's
                // name and avatar are copied into it.
                setUserInfo();
                break;
            }
            case 4: {
                currentPlaylistInfo = new SoundPlaylistInfo();
                currentPlaylistInfo.setTitle(getString(R.string.sound_my_tracks));
                setTitleText(getString(R.string.sound_my_tracks));
                setUserInfo();
                break;
            }
            case 9: {
                getPlaylistInfo();
            }
            break;
        }
    }

    private void setTitleText(String title) {
        playlistBinding.tvAlbumName.setText(title);
        playlistBinding.titleBarText.setText(title);
    }

    /**
     * Fetches the playlist by id; a null body or a failure leaves the header unchanged and
     * currentPlaylistInfo null.
     */
    private void getPlaylistInfo() {
        SoundCloudApi.getInstance(requireContext()).getPlaylist(playlistId, false)
                .enqueue(new Callback<SoundPlaylistInfo>() {
                    @Override
                    public void onResponse(Call<SoundPlaylistInfo> call, Response<SoundPlaylistInfo> response) {
                        SoundPlaylistInfo info = response.body();
                        if (info != null) {
                            currentPlaylistInfo = info;
                            setTitleText(info.getTitle());
                            playlistBinding.tvArtistName.setText(info.getUser().getUsername());
                            PlaylistImageUtil.setImageForUserInfo(requireContext(), info.getArtworkUrl(), playlistBinding.ivCover);
                            // The ids are compared as strings; for example a user id of 42 gives
                            // "42", which matches a playlist whose userId is 42. The kind must
                            // also be "playlist" for the owner controls to show.
                            if (TextUtils.equals(SoundUserManager.getInstance(requireContext()).getUserInfo().getId().intValue() + "", "" + info.getUserId())
                                    && TextUtils.equals(info.getKind(), "playlist")) {
                                playlistBinding.ivDelete.setVisibility(View.VISIBLE);
                                boolean isPublic = TextUtils.equals("public", info.getSharing());
                                // Any sharing value other than "public" shows the lock icon; for
                                // example "private" makes it visible.
                                playlistBinding.ivLock.setVisibility(isPublic ? View.GONE : View.VISIBLE);
                                // Marks the embedded list as the user's own playlist and hands it
                                // the fetched info.
                                if (listFragment != null) {
                                    listFragment.setIsMyPlayListTrack(true);
                                    listFragment.setMyPlayListInfo(info);
                                }
                            } else {
                                // Only playlists not owned by the signed-in user get the like
                                // button.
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
     * Does nothing when no user is signed in; otherwise a new User carrying only the username
     * replaces the menu info's user.
     */
    public void setUserInfo() {
        SoundUserInfo userInfo = SoundUserManager.getInstance(requireContext()).getUserInfo();
        if (userInfo != null) {
            playlistBinding.tvArtistName.setText(userInfo.getUsername());
            Glide.with(requireContext()).load(SoundCloudApi.getNewImageUrl(userInfo.getAvatarUrl())).centerInside().into(playlistBinding.ivCover);
            if (currentPlaylistInfo != null) {
                SoundPlaylistInfo.User user = new SoundPlaylistInfo.User();
                user.setUsername(userInfo.getUsername());
                currentPlaylistInfo.setUser(user);
                currentPlaylistInfo.setArtworkUrl(userInfo.getAvatarUrl());
            }
        }
    }

    /**
     * Packs the four values under the keys initView reads back.
     */
    public static SoundPlaylistFragment newInstance(int type, String title, String playlistId, boolean like) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("playlistId", playlistId);
        args.putInt("type", type);
        args.putBoolean("isLike", like);
        SoundPlaylistFragment fragment = new SoundPlaylistFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void initView() {
        // The -1 default means a missing type matches no case in getInfo.
        type = getArguments().getInt("type", -1);
        title = getArguments().getString("title");
        playlistId = getArguments().getString("playlistId");
        isLike = getArguments().getBoolean("isLike", false);
        playlistBinding.back.setOnClickListener(this);
        playlistBinding.llPlay.setOnClickListener(this);
        playlistBinding.llShufflePlay.setOnClickListener(this);
        playlistBinding.ivDelete.setOnClickListener(this);
        playlistBinding.ivLike.setOnClickListener(this);
        playlistBinding.ivMore.setOnClickListener(this);
        playlistBinding.ivLike.setSelected(isLike);

        fm = getChildFragmentManager();
        addFragment();
        // The cast picks the NestedScrollView listener overload; without it the lambda would be
        // ambiguous with the View overload.
        playlistBinding.scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    if (toolbarHeight <= 0) {
                        int[] location = new int[2];
                        playlistBinding.tvAlbumName.getLocationInWindow(location);
                        // Threshold is the album name's window y minus twice its height; for
                        // example a top at 600 and a height of 50 give 500.
                        toolbarHeight = location[1] - (playlistBinding.tvAlbumName.getHeight() * 2);
                    }
                    // Below the threshold the bar's alpha grows with scroll; at scrollY 250 and
                    // threshold 500 that is 255*250/500 = 127.5, cast to 127. At or past the
                    // threshold the bar is solid and the title shows.
                    if (scrollY < toolbarHeight) {
                        playlistBinding.titleBarText.setVisibility(View.INVISIBLE);
                        playlistBinding.titleLayout.setBackgroundColor
                                (Color.argb((int) (255 * scrollY / toolbarHeight), 33, 33, 37));
                    } else {
                        playlistBinding.titleLayout.setBackgroundColor(getResources().getColor(R.color.sound_title_bg_color));
                        playlistBinding.titleBarText.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void addFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        // Without a playlistId, the list is built from the type alone; otherwise the id is passed
        // too. replace ensures only one list fragment sits in f_layout.
        if (TextUtils.isEmpty(playlistId)) {
            listFragment = new SoundListFragment(type);
            transaction.replace(R.id.f_layout, listFragment);
        } else {
            listFragment = new SoundListFragment(type, playlistId);
            transaction.replace(R.id.f_layout, listFragment);
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back) {
            remove();
        } else if (viewId == R.id.ll_play) {
            if (listFragment != null) {
                listFragment.playAll();
            }
        } else if (viewId == R.id.ll_shuffle_play) {
            listFragment.shufflePlayAll();
        } else if (viewId == R.id.iv_like) {
            // The current isLike state decides the request: a liked page sends unlike, an unliked
            // page sends like.
            if (isLike) {
                setCancelPlaylistLike();
            } else {
                setPlaylistLike();
            }
        } else if (viewId == R.id.iv_delete) {
            showDeleteDialog();
        } else if (viewId == R.id.iv_more) {
            showPlaylistMenuDialog();
        }
    }

    /**
     * 显示歌单菜单
     */
    private void showPlaylistMenuDialog() {
        if (listFragment == null || currentPlaylistInfo == null) return;
        new SoundPlaylistMenuDialog(getContext()).setPlaylistInfo(currentPlaylistInfo, false)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isOk, int type) {
                        if (isOk) {
                            switch (type) {
                                case 13: {
                                    listFragment.addAllPlayQueue(0, -1);
                                }
                                break;
                                case 14: {
                                    listFragment.addAllPlayQueue(1, -1);
                                }
                                break;
                                case 15: {
                                    listFragment.addAllPlayQueue(2, -1);
                                }
                                break;
                                case 16: {
                                    AddToLocalPlaylistDialog dialog = new AddToLocalPlaylistDialog(getContext());
                                    dialog.setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
                                        @Override
                                        public void onSelected(SongList playlist) {
                                            listFragment.addAllPlayQueue(4,playlist.getId());
                                        }
                                    }).show();
                                }
                                break;
                            }
                        }
                    }
                }).show();
    }

    private void showDeleteDialog() {
        // The dialog title is the "title" argument, not the fetched playlist title.
        new SoundQuestionDialog(requireContext()).setTitle(title)
                .setContentRes(R.string.sound_delete_tip2)
                .setOnDialogClickListener((isOk, which) -> {
                    if (isOk) {
                        setPlaylistDelete();
                    }
                }).show();
    }

    private void setPlaylistDelete() {
        SoundCloudApi.getInstance(requireContext()).deletePlaylist(playlistId).enqueue(new Callback<SoundBaseInfo>() {
            @Override
            public void onResponse(Call<SoundBaseInfo> call, Response<SoundBaseInfo> response) {
                // A non-null body counts as success. The id is posted on the EventBus before this
                // page removes itself.
                SoundBaseInfo baseInfo = response.body();
                if (baseInfo != null) {
                    ToastUtil.showToast(requireContext(), requireContext().getString(R.string.sound_delete_success));
                    EventBus.getDefault().post(playlistId);
                    remove();
                } else {
                    ToastUtil.showToast(requireContext(), requireContext().getString(R.string.sound_delete_fail));
                }
            }

            @Override
            public void onFailure(Call<SoundBaseInfo> call, Throwable t) {
                ToastUtil.showToast(requireContext(), requireContext().getString(R.string.sound_delete_fail));
            }
        });
    }

    private void setPlaylistLike() {
        SoundCloudApi.getInstance(requireContext()).likePlaylist(playlistId).enqueue(new Callback<SoundBaseInfo>() {
            @Override
            public void onResponse(Call<SoundBaseInfo> call, Response<SoundBaseInfo> response) {
                // On success, isLike and the icon's selected state change together, so the next
                // tap sends the opposite request.
                SoundBaseInfo baseInfo = response.body();
                if (baseInfo != null) {
                    isLike = true;
                    playlistBinding.ivLike.setSelected(true);
                    ToastUtil.showToast(requireContext(), requireContext().getString(R.string.sound_collect_success));
                } else {
                    ToastUtil.showToast(requireContext(), requireContext().getString(R.string.sound_collect_fail));
                }
            }

            @Override
            public void onFailure(Call<SoundBaseInfo> call, Throwable t) {
                ToastUtil.showToast(requireContext(), requireContext().getString(R.string.sound_collect_fail));
            }
        });
    }

    private void setCancelPlaylistLike() {
        SoundCloudApi.getInstance(requireContext()).unLikePlaylist(playlistId).enqueue(new Callback<SoundBaseInfo>() {
            @Override
            public void onResponse(Call<SoundBaseInfo> call, Response<SoundBaseInfo> response) {
                // Clearing isLike here also means onDestroyView will post the id for a type-5
                // page.
                SoundBaseInfo baseInfo = response.body();
                if (baseInfo != null) {
                    isLike = false;
                    playlistBinding.ivLike.setSelected(false);
                    ToastUtil.showToast(requireContext(), requireContext().getString(R.string.sound_cancel_collect_success));
                } else {
                    ToastUtil.showToast(requireContext(), requireContext().getString(R.string.sound_cancel_collect_fail));
                }
            }

            @Override
            public void onFailure(Call<SoundBaseInfo> call, Throwable t) {
                ToastUtil.showToast(requireContext(), requireContext().getString(R.string.sound_cancel_collect_fail));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a liked playlist (type 5) that was un-liked here is announced so lists can drop it
        if (!isLike) {
            // The check runs on isLike when the view is torn down, so a type-5 page opened with
            // isLike false also posts, even without an unlike.
            if (!TextUtils.isEmpty(playlistId) && type == 5) {
                EventBus.getDefault().post(playlistId);
            }
        }
    }
}
