/*
 * Shows the user's online playlists so that a track given through setTrackInfo can be added to
 * one. The list always starts with a locally built "create" row. Picking that row opens a name
 * editor, and a successful create reloads the list through getData. Picking any other row sends
 * the track to that playlist and dismisses the dialog on success. Loading starts in the
 * constructor, so setTrackInfo must be called before the user taps a playlist; otherwise the tap
 * hits a null track and the catch in onItemClick swallows it.
 */
package com.selnolia.prestomusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.EditDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.bean.PrestoBaseBean;
import com.selnolia.prestoapi.bean.PrestoMyCollection;
import com.selnolia.prestoapi.bean.PrestoMyCollection2;
import com.selnolia.prestoapi.bean.PrestoTrack;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoAllCollectItemAdapter;
import com.selnolia.prestomusic.databinding.DialogPrestoTrackMenuBinding;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoAddPlaylistDialog extends PrestoThemeDefaultDialog implements  View.OnClickListener , BaseRecyclerAdapter.OnItemClickListener<PrestoMyCollection.Data> {

    /**
     * Context kept for string lookups, API instances and toasts inside the callbacks.
     */
    private Context context;
    private DialogPrestoTrackMenuBinding menuBinding;
    private PrestoAllCollectItemAdapter playlistAdapter;

    public PrestoAddPlaylistDialog(@NonNull Context context) {
        this(context, 0);
    }

    public PrestoAddPlaylistDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        menuBinding = DialogPrestoTrackMenuBinding.inflate(getLayoutInflater());
        setContentView(menuBinding.getRoot());
        // initView ends by calling getData, so the playlist request is already in flight when the
        // constructor returns, before show is called.
        initView();
    }

    private void initView() {
        menuBinding.ivCover.setVisibility(View.GONE);
        menuBinding.tvName.setText(R.string.add_to_song_list);
        menuBinding.ivBack.setOnClickListener(this);

        playlistAdapter = new PrestoAllCollectItemAdapter();
        playlistAdapter.setLayoutId(R.layout.item_presto_playlist_dialog);
        playlistAdapter.setType(2);
        menuBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        menuBinding.recyclerView.setAdapter(playlistAdapter);
        playlistAdapter.setOnItemClickListener(this);
        getData();
    }

    /**
     * Rebuilds the list from scratch on every call, so refreshing after a create does not
     * duplicate rows. The callbacks capture this local list and hand it to the adapter on success
     * and on failure alike, so the create row is shown even when the request fails.
     */
    public void getData(){
        menuBinding.progressBar.setVisibility(View.VISIBLE);
        List<PrestoMyCollection.Data> list = new ArrayList<>();
        PrestoMyCollection.Data createRow = new PrestoMyCollection.Data();
        // This id marks the synthetic row; onItemClick compares getIdStr against the same string
        // to open the create dialog instead of adding to a playlist.
        createRow.setId("create");
        createRow.setTitle(context.getString(R.string.song_sheet_create));
        list.add(createRow);
        PrestoDataApi.getInstance(context).getUserPlaylist().enqueue(new Callback<PrestoMyCollection2>() {
            @Override
            public void onResponse(Call<PrestoMyCollection2> call, Response<PrestoMyCollection2> response) {
                menuBinding.progressBar.setVisibility(View.GONE);
                PrestoMyCollection2 body = response.body();
                // A missing body or payload leaves only the create row in the list.
                if (body != null && body.getPayload() != null) {
                    list.addAll(body.getPayload());
                }
                playlistAdapter.setList(list);
            }

            @Override
            public void onFailure(Call<PrestoMyCollection2> call, Throwable t) {
                menuBinding.progressBar.setVisibility(View.GONE);
                playlistAdapter.setList(list);
            }
        });
    }

    /**
     * Track to add, read in onItemClick; setTrackInfo returns this so it can be chained after the
     * constructor.
     */
    private PrestoTrack mTrack;
    public PrestoAddPlaylistDialog setTrackInfo(PrestoTrack track){
        this.mTrack = track;
        return this;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // When getOrientation returns true the dialog spans the full width at the bottom of
            // the screen; otherwise it wraps its content and is centred.
            if (OrientationUtil.getOrientation()) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
            }
            window.setAttributes(layoutParams);
        }
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onItemClick(View v, List<PrestoMyCollection.Data> list, int position) {
        try {
            PrestoMyCollection.Data menuItem = list.get(position);
            if (menuItem != null) {
                if (TextUtils.equals(menuItem.getIdStr(), "create")) {
                    showCreatePlaylistDialog();
                } else {
                    // Only the part of the track id before the first dot is parsed, e.g. "1234.5"
                    // gives 1234. A non-numeric prefix throws NumberFormatException, which is
                    // caught below.
                    int trackId = Integer.parseInt(mTrack.getTrackID().split("\\.")[0]);
                    PrestoDataApi.getInstance(context)
                            .addToUserPlaylist(menuItem.getIdStr(), trackId, mTrack.getAbsTrack())
                            .enqueue(new Callback<PrestoBaseBean>() {
                                @Override
                                public void onResponse(Call<PrestoBaseBean> call, Response<PrestoBaseBean> response) {
                                    PrestoBaseBean body = response.body();
                                    // Success requires a status of "ok". The dialog is dismissed
                                    // only then, so after a failure the list stays open for
                                    // another try.
                                    if (body != null && TextUtils.equals(body.getStatus(), "ok")) {
                                        ToastUtil.showToast(context, R.string.box_add_success);
                                        dismiss();
                                    } else {
                                        ToastUtil.showToast(context, R.string.box_add_fail);
                                    }

                                }

                                @Override
                                public void onFailure(Call<PrestoBaseBean> call, Throwable t) {
                                    ToastUtil.showToast(context, R.string.box_add_fail);
                                }
                            });
                }
            }
        } catch (Exception e) {
            // Any failure here, such as a null track, a bad id or an out-of-range position, is
            // only printed, and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Opens an EditDialog for a new playlist name. An empty name sends nothing, and a successful
     * create calls getData so the new playlist appears under the create row.
     */
    private void showCreatePlaylistDialog() {
        new EditDialog<>(getContext(), "create")
                .setTitleRes(com.zalnorel.mylibrary.R.string.song_sheet_create)
                .setOnEditListener(new EditDialog.OnEditListener<String>() {
                    @Override
                    public boolean onEdit(String s, String name) {
                        if (!TextUtils.isEmpty(name)) {
                            PrestoDataApi.getInstance(context).createUserPlaylist(name).enqueue(new Callback<PrestoBaseBean>() {
                                @Override
                                public void onResponse(Call<PrestoBaseBean> call, Response<PrestoBaseBean> response) {
                                    PrestoBaseBean body = response.body();
                                    if (body != null && TextUtils.equals(body.getStatus(), "ok")) {
                                        ToastUtil.showToast(context, R.string.box_create_success);
                                        getData();
                                    } else {
                                        ToastUtil.showToast(context, R.string.box_create_fail);
                                    }

                                }

                                @Override
                                public void onFailure(Call<PrestoBaseBean> call, Throwable t) {
                                    ToastUtil.showToast(context, R.string.box_create_fail);
                                }
                            });
                        }
                        return true;
                    }
                }).show();

    }
}
