package com.selnolia.kkbox.fragment.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.selnolia.kkbox.R;
import com.selnolia.kkbox.databinding.FragmentBoxPadListBinding;
import com.selnolia.kkbox.dialog.KKBoxQuestionDialog;
import com.selnolia.kkbox.fragment.BoxListFragment;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxAlbum;
import com.selnolia.kkboxapi.bean.BoxBase;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pad page of a track list (playlist, album, favourites...; arguments as KKBoxPlayListActivity's
 * extras: "type", "id", "title", "owner", "imageUrl", "parentType", "boxAlbum").
 */
public class KKBoxPlayListFragment extends KKBoxBaseFragment<FragmentBoxPadListBinding> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public KKBoxPlayListFragment newInstance(int type, String id, String title, String owner,
                                                 String imageUrl, int parentType, BoxAlbum album) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putString("id", id);
            bundle.putString("title", title);
            bundle.putString("owner", owner);
            bundle.putString("imageUrl", imageUrl);
            bundle.putInt("parentType", parentType);
            bundle.putSerializable("boxAlbum", album);
            KKBoxPlayListFragment fragment = new KKBoxPlayListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /** The album of an album page (its "boxAlbum" argument), as KKBoxPlayListActivity.getBoxAlbum; else null. */
    public BoxAlbum getBoxAlbum() {
        return getArguments() != null ? (BoxAlbum) getArguments().getSerializable("boxAlbum") : null;
    }

    @NonNull
    @Override
    protected FragmentBoxPadListBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentBoxPadListBinding.inflate(inflater, container, false);
    }

    @NonNull
    @Override
    protected FragmentManager getFM() {
        FragmentManager manager = getFm();
        return manager != null ? manager : getParentFragmentManager();
    }

    @Override
    protected void initView() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        getMBinding().tvTitle.setText(args.getString("title"));
        getMBinding().ivBack.setOnClickListener(v -> remove());
        BoxListFragment list = new BoxListFragment(args.getInt("type"), args.getString("id"));
        list.setmFragmentmanager(getFM());
        list.setFragmentListener(fragment -> {
            if (fragment instanceof KKBoxBaseFragment) {
                ((KKBoxBaseFragment<?>) fragment).setFm(getFM());
            }
            getFM().beginTransaction().add(R.id.fragment_container_inner, fragment).commitAllowingStateLoss();
        });
        getChildFragmentManager().beginTransaction().replace(R.id.f_layout, list).commit();
        if (args.getInt("parentType") == 32) {
            // an own playlist: Delete, as KKBoxPlayListActivity's; confirmed, the page closes and My playlists drops its row
            View delete = getMBinding().getRoot().findViewById(R.id.iv_delete);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(v -> new KKBoxQuestionDialog(requireContext()).setTitleRes(R.string.tip)
                    .setContentRes(R.string.box_delete_playlist_tip)
                    .setOnDialogClickListener((isOk, id) -> {
                        if (isOk) deletePrivatePlaylist(args.getString("id"));
                    }).show());
        }
    }

    private void deletePrivatePlaylist(String playlistId) {
        KKBoxDataApi.getInstance(requireContext()).deleteMyPlaylist(playlistId).enqueue(new Callback<BoxBase>() {
            @Override
            public void onResponse(Call<BoxBase> call, Response<BoxBase> response) {
                if (!isAdded()) return;
                if (response.body() != null) {
                    toast(R.string.box_delete_success);
                    remove();
                    EventBus.getDefault().post(playlistId);
                } else {
                    toast(R.string.box_delete_fail);
                }
            }

            @Override
            public void onFailure(Call<BoxBase> call, Throwable t) {
                if (isAdded()) toast(R.string.box_delete_fail);
            }
        });
    }
}
