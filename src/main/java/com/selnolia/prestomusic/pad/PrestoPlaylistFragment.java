/*
 * Shows one playlist and lets the user play, like, inspect or delete it. onViewCreated reads the
 * arguments, wires click handlers and the track adapter, then requests the playlist
 * asynchronously. showPlaylist fills the header, cover, blurred background and track list, and
 * uses isUser to choose between the like and delete buttons. Both playback entry points, the play
 * button and a tap on a track, build their request through playCall, which picks the string or
 * numeric id. Collection state comes back through getCollectionState and playback state through
 * onStateChanged. The fragment is registered with MusicManager while it is attached.
 */
package com.selnolia.prestomusic.pad;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.utils.JsonUtils;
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
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.ActivityPrestoPlaylistBinding;
import com.selnolia.prestomusic.dialog.OnDialogClickListener;
import com.selnolia.prestomusic.dialog.PrestoAlbumMenuDialog;
import com.selnolia.prestomusic.dialog.PrestoQuestionDialog;
import com.selnolia.prestomusic.view.ImageBgUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoPlaylistFragment extends PrestoBaseFragment implements View.OnClickListener {
    private ActivityPrestoPlaylistBinding binding;
    private PrestoAlbumWorkAdapter workAdapter;
    /**
     * Set only once a payload arrives; the detail click checks it for null, and the menu receives
     * it as is.
     */
    private PrestoPlaylistBean.Payload playlistInfo;

    /**
     * Holds -1 when there are no arguments; it is used only when playlistIdStr is empty.
     */
    private int playlistId;
    private String updateDate;
    /**
     * Mirrors the like button's selected state and picks add or remove on the next like click.
     */
    private boolean isCollect = false;
    /**
     * A non-empty value takes priority over playlistId for fetching, liking and non-user playback.
     */
    private String playlistIdStr;
    private boolean isUser = false;

    public static PrestoPlaylistFragment newInstance(int playlistId, String playlistIdStr, String updateDate, boolean isUser) {
        PrestoPlaylistFragment fragment = new PrestoPlaylistFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("playlistId", playlistId);
        bundle.putString("updateDate", updateDate);
        bundle.putString("playlistIdStr", playlistIdStr);
        bundle.putBoolean("isUser", isUser);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This form leaves playlistIdStr and isUser out, so they read back as null and false: the
     * numeric id is used, and the like button is shown instead of delete.
     */
    public static PrestoPlaylistFragment newInstance(int playlistId, String updateDate) {
        PrestoPlaylistFragment fragment = new PrestoPlaylistFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("playlistId", playlistId);
        bundle.putString("updateDate", updateDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here rather than in onCreate; the fallbacks apply only when there are
        // no arguments at all.
        playlistId = getArguments() != null ? getArguments().getInt("playlistId") : -1;
        updateDate = getArguments() != null ? getArguments().getString("updateDate") : "";
        playlistIdStr = getArguments() != null ? getArguments().getString("playlistIdStr") : "";
        isUser = getArguments() != null && getArguments().getBoolean("isUser");
        // initView and the request both use binding, so they run only after onCreateView has
        // inflated it.
        if (binding != null) {
            initView();
            getPlaylistInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityPrestoPlaylistBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration is paired with onDetach, so it lasts exactly as long as the fragment is
        // attached.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivMenu.setOnClickListener(this);
        binding.ivLike.setOnClickListener(this);
        binding.playLayout.setOnClickListener(this);
        binding.detailLayout.setOnClickListener(this);
        binding.rLayout.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);

        // Created empty; showPlaylist fills it once the response arrives.
        workAdapter = new PrestoAlbumWorkAdapter(getContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(workAdapter);
    }


    private void getPlaylistInfo() {
        // The spinner stays visible until either callback hides it.
        binding.progressBar.setVisibility(View.VISIBLE);
        Call<PrestoPlaylistBean> call;
        // Example: playlistIdStr "" with playlistId 7 takes the numeric branch and requests
        // playlist 7.
        if (!TextUtils.isEmpty(playlistIdStr)) {
            call = PrestoDataApi.getInstance(getContext()).getPlaylistInfo(playlistIdStr);
        } else {
            call = PrestoDataApi.getInstance(getContext()).getPlaylistInfo(playlistId);
        }
        if (call != null) {
            call.enqueue(new Callback<PrestoPlaylistBean>() {
                @Override
                public void onResponse(Call<PrestoPlaylistBean> call, Response<PrestoPlaylistBean> response) {
                    PrestoPlaylistBean bean = response.body();
                    // A null body or payload leaves the screen unfilled, but the spinner is still
                    // hidden below.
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

    /**
     * The whole body is in one try, so an exception partway through is printed and the views set
     * so far stay as they are.
     */
    private void showPlaylist(PrestoPlaylistBean.Payload bean) {
        try {
            playlistInfo = bean;
            binding.tvTitle.setText(bean.getTitle());
            if (!TextUtils.isEmpty(bean.getCuratedBy())) {
                binding.tvArtist.setVisibility(View.VISIBLE);
                binding.tvArtist.setText(getString(R.string.presto_playlist_curated, bean.getCuratedBy()));
            } else {
                binding.tvArtist.setVisibility(View.GONE);
            }
            binding.tvFormat.setText(bean.getDuration());
            // 最后更新时间
            if (!TextUtils.isEmpty(updateDate)) {
                binding.tvTime.setText(updateDate);
                binding.tvTime.setVisibility(View.VISIBLE);
            } else {
                binding.tvTime.setVisibility(View.GONE);
            }
            // The server value seeds isCollect; later changes arrive through getCollectionState.
            isCollect = bean.isIsInCollection();
            binding.ivLike.setSelected(isCollect);
            Glide.with(this).load(bean.getImage()).placeholder(R.drawable.presto_placeholder).centerCrop().into(binding.ivCover);
            ImageBgUtil.loadVagueBg(requireContext(), bean.getImage(), R.drawable.presto_placeholder, binding.ivBg);
            // The adapter type follows the same isUser split as the play type in playCall.
            workAdapter.setType(isUser ? 12 : 11);
            workAdapter.setList(bean.getWorks());
            workAdapter.setPlaylistIdStr(playlistIdStr);
            // Like and delete are mutually exclusive: user playlists can be deleted, others
            // collected.
            binding.ivLike.setVisibility(isUser ? View.GONE : View.VISIBLE);
            binding.ivDelete.setVisibility(isUser ? View.VISIBLE : View.GONE);
            // Play, detail and menu appear only after a payload has been shown.
            binding.playLayout.setVisibility(View.VISIBLE);
            binding.detailLayout.setVisibility(View.VISIBLE);
            binding.ivMenu.setVisibility(View.VISIBLE);
            // A tapped track plays through the same playCall as the play button, but its result is
            // ignored and no toast is shown.
            workAdapter.setOnInnerItemClickListener((work, track) -> {
                playCall(requireContext(), track.getTrackID()).enqueue(new Callback<PrestoDeviceToken>() {
                    @Override
                    public void onResponse(Call<PrestoDeviceToken> call, Response<PrestoDeviceToken> response) {

                    }

                    @Override
                    public void onFailure(Call<PrestoDeviceToken> call, Throwable t) {

                    }
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            try {
                PrestoMainFragment.getInstance().removeFragment(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.iv_like) {
            if (isCollect) {
                // The id goes in boxed as an Integer or a String, which matches the two instanceof
                // branches in getCollectionState. The click does not change isCollect or the
                // button itself; the state callback does.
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
            // Opens even before the playlist has loaded, in which case it receives null.
            new PrestoAlbumMenuDialog(getContext()).setPlaylistInfo(playlistInfo).show();
        } else if (id == R.id.iv_delete) {
            showDeleteDialog();
        }
    }

    private void showDeleteDialog() {
        new PrestoQuestionDialog(getContext()).setTitleRes(R.string.tip).setContentRes(R.string.box_delete_playlist_tip).setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean confirm, int type) {
                if (confirm) {
                    // Deletion always uses the string id, since the delete button is shown only
                    // for user playlists.
                    PrestoDataApi.getInstance(getContext()).deleteUserPlaylist(playlistIdStr).enqueue(new Callback<PrestoBaseBean>() {
                        @Override
                        public void onResponse(Call<PrestoBaseBean> call, Response<PrestoBaseBean> response) {
                            PrestoBaseBean body = response.body();
                            // Success needs a body whose status equals "ok". A missing body or any
                            // other status shows the failure toast.
                            if (body != null && TextUtils.equals(body.getStatus(), "ok")) {
                                ToastUtil.showToast(getContext(), R.string.box_delete_success);
                                // Posted sticky so that subscribers registering after this point
                                // still receive the deleted id. The fragment then removes itself.
                                EventBus.getDefault().postSticky(playlistIdStr);
                                try {
                                    PrestoMainFragment.getInstance().removeFragment(PrestoPlaylistFragment.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtil.showToast(getContext(), R.string.box_delete_fail);
                            }
                        }

                        @Override
                        public void onFailure(Call<PrestoBaseBean> call, Throwable t) {
                            ToastUtil.showToast(getContext(), R.string.box_delete_fail);
                        }
                    });
                }
            }
        }).show();
    }

    /**
     * Plays only the first track of the first work. Example: if work 0 has no tracks, the
     * cannot-play toast shows even when later works have tracks.
     */
    private void playMusic() {
        try {
            boolean canPlay = false;
            if (workAdapter != null && workAdapter.getItemCount() > 0) {
                PrestoWork entity = workAdapter.getItem(0);
                if (entity != null) {
                    if (entity.getTracks() != null && entity.getTracks().size() > 0) {
                        PrestoTrack track = entity.getTracks().get(0);
                        if (track != null) {
                            // Set before the request is built, so the cannot-play toast is skipped
                            // even if playCall returns null.
                            canPlay = true;
                            Call<PrestoDeviceToken> call = playCall(getContext(), track.getTrackID());
                            if (call != null) {
                                call.enqueue(new Callback<PrestoDeviceToken>() {
                                    @Override
                                    public void onResponse(Call<PrestoDeviceToken> call, Response<PrestoDeviceToken> response) {
                                        PrestoDeviceToken body = response.body();
                                        // The success toast needs a non-null body; an empty
                                        // response shows nothing.
                                        if (body != null) {
                                            ToastUtil.showToast(getContext(), R.string.operate_success);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<PrestoDeviceToken> call, Throwable t) {
                                        ToastUtil.showToast(getContext(), R.string.operate_fail);
                                    }
                                });
                            }
                        }
                    }
                }
            }
            if (!canPlay) {
                showToast(R.string.msg_track_cannot_play);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAlbumDetailDialog() {
        try {
            // The detail page receives the playlist as JSON along with the type value 1.
            PrestoMainFragment.getInstance().addFragment(PrestoDetailFragment.newInstance(1, JsonUtils.toJson(playlistInfo)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCollectionState(boolean isCollect, String type, Object objId) {
        // Integer ids are matched against playlistId and String ids against playlistIdStr; any
        // other type is ignored. Example: Integer 42 updates the button only when playlistId is
        // 42.
        if (objId instanceof Integer) {
            int id = (int) objId;
            if (playlistId == id) {
                this.isCollect = isCollect;
                binding.ivLike.setSelected(isCollect);
            }
        } else if (objId instanceof String) {
            String id = objId.toString();
            if (TextUtils.equals(playlistIdStr, id)) {
                this.isCollect = isCollect;
                binding.ivLike.setSelected(isCollect);
            }
        }
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // The state is stored in MusicManager first, then passed to the adapter so it can mark the
        // playing track; the adapter is null until initView runs.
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
        // isUser wins even when playlistIdStr is empty, so a user playlist always uses the string
        // id.
        if (isUser) {
            return PrestoDeviceApi.getInstance(context).playPrestoMusic(12, playlistIdStr, false, false, trackId);
        } else if (TextUtils.isEmpty(playlistIdStr)) {
            return PrestoDeviceApi.getInstance(context).playPrestoMusic(11, playlistId, false, false, trackId);
        } else {
            return PrestoDeviceApi.getInstance(context).playPrestoMusic(11, playlistIdStr, false, false, trackId);
        }
    }
}
