/*
 * Shows a song's action menu as a dialog and carries out the chosen action. The constructor stores
 * the song, a caller code, an optional playlist and the track's position. onCreate sizes and
 * places the window, then initView builds the menu items from that state. onItemClick maps each
 * item's numeric code to a server request, a nested dialog or navigation, and always dismisses the
 * menu afterwards, so request callbacks report their results by toast after the dialog is gone.
 * Navigation opens an activity when OrientationUtil.getOrientation() is true and otherwise hands a
 * fragment to the PadListener.
 */
package com.selnolia.navidrome_music.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.utils.WebMusicUtils;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.activity.NavidromeDetailsActivity;
import com.selnolia.navidrome_music.activity.NavidromeListActivity;
import com.selnolia.navidrome_music.adapter.NavidromeMenuAdapter;
import com.selnolia.navidrome_music.bean.PlaylistRefreshEvent;
import com.selnolia.navidrome_music.databinding.DialogNavidromeMenuBinding;
import com.selnolia.navidrome_music.pad.NavidromeDetailsFragment;
import com.selnolia.navidrome_music.pad.NavidromeListFragment;
import com.selnolia.navidrome_music.pad.PadListener;
import com.selnolia.navidrome_music.utils.ImageUtils;
import com.selnolia.navidrome_musicapi.api.ApiClient;
import com.selnolia.navidrome_musicapi.api.NetworkManager;
import com.selnolia.navidrome_musicapi.bean.NavidroSongBean;
import com.selnolia.navidrome_musicapi.bean.NavidromeMenuInfo;
import com.selnolia.navidrome_musicapi.bean.PlaylistInfoBean;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NavidromeTrackMenuDialog extends NavidromeBaseDialog implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<NavidromeMenuInfo>{
    private DialogNavidromeMenuBinding mBinding;
    /**
     * Receives the detail or list fragment to show when OrientationUtil.getOrientation() returns
     * false; if it is null, those menu items only close the dialog.
     */
    private PadListener listener;
    private NavidroSongBean mSongBean;
    /**
     * Passed into the fragment factories on the non-activity navigation path.
     */
    private FragmentManager fragmentManager;
    /**
     * Caller code read only by initView: 2, together with a non-null playlist, adds the
     * remove-from-playlist item, and -1 hides the view-album item.
     */
    private int type = 0;
    /**
     * Position of the song in mPlaylistInfoBean, sent as the single entry of the removal list in
     * removeTrackFromPlaylist.
     */
    private int trackIndex = 0;
    private Context mContext;
    /**
     * Playlist the song was opened from; only the remove item uses it, and initView adds that item
     * only when this is non-null.
     */
    private PlaylistInfoBean mPlaylistInfoBean;

    public NavidromeTrackMenuDialog(Context context, NavidroSongBean songBean, int type, PlaylistInfoBean playlistInfoBean, int trackIndex, FragmentManager fragmentManager, PadListener listener) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
        this.listener = listener;
        this.fragmentManager = fragmentManager;
        this.mSongBean = songBean;
        this.type = type;
        this.mPlaylistInfoBean = playlistInfoBean;
        this.trackIndex = trackIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogNavidromeMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The same flag picks both gravity and width: true gives a full-width window at the
            // bottom with the bottom background, false gives a centred window sized to its content
            // with the centred background.
            if (OrientationUtil.getOrientation()) {
                lp.gravity = Gravity.BOTTOM;
                mBinding.rLayout.setBackgroundResource(R.drawable.dialog_bottom_bg);
            } else {
                lp.gravity = Gravity.CENTER;
                mBinding.rLayout.setBackgroundResource(R.drawable.dialog_center_bg);
            }
            lp.width = OrientationUtil.getOrientation() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        initView();
    }

    private void initView() {
        mBinding.btClose.setOnClickListener(this);
        mBinding.title.setText(mSongBean.getTitle());
        mBinding.subInfo.setText(mSongBean.getArtist());
        // The theme attribute is resolved to a drawable id, so the placeholder follows the current
        // theme while the cover art loads by song id.
        int placeHolder = ThemeManager.getInstance().getResourceId(mContext, R.attr.navidrome_my_collection_song);
        ImageUtils.loadCoverArt(mSongBean.getId(), mBinding.icon, placeHolder);
        List<NavidromeMenuInfo> infos = new ArrayList<>();
        WebMusicUtils.getWebPlatformNameByTag("navidromesdk");

        // Starred is read as a presence flag: any non-null value counts as favourited, so the menu
        // offers code 2 (cancel) instead of code 1 (favour).
        boolean isFavorite = mSongBean.getStarred() != null;
        if (isFavorite) {
            infos.add(new NavidromeMenuInfo(2, mContext.getString(R.string.cancel_favorite)));
        } else {
            infos.add(new NavidromeMenuInfo(1, mContext.getString(R.string.favor)));
        }
        infos.add(new NavidromeMenuInfo(3, mContext.getString(R.string.box_add_playlist)));
        // Menu codes are fixed ids that onItemClick switches on, not list positions. Example: a
        // starred song opened with type 2 and a playlist yields codes 2, 3, 8, 9, 5 in that order;
        // with type -1 it yields 2, 3, 5.
        if (type == 2 && mPlaylistInfoBean != null) {
            infos.add(new NavidromeMenuInfo(8, mContext.getString(R.string.navi_remove_track)));
        }
        if (type != -1) {
            infos.add(new NavidromeMenuInfo(9, mContext.getString(R.string.box_view_album)));
        }
        infos.add(new NavidromeMenuInfo(5, mContext.getString(R.string.box_view_artist2)));
        NavidromeMenuAdapter mAdapter = new NavidromeMenuAdapter(mContext);
        mBinding.menuList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBinding.menuList.setAdapter(mAdapter);
        mAdapter.setList(infos);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.btClose.getId()) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(View view, List<NavidromeMenuInfo> data, int position) {
        // This local type is the clicked item's menu code and hides the type field; the field
        // plays no part in dispatch.
        int type = data.get(position).getType();
        switch (type) {
            case 1:
                addFavorite();
                break;
            case 2:
                cancelFavorite();
                break;
            case 3:
                showAddToPlaylistDialog();
                break;
            case 5:
                // Artist navigation sends the "artist_all" list type with the artist id. The
                // activity path passes them as the "type" and "id" extras; the fragment path
                // passes them as factory arguments with an empty second argument.
                String artistId = mSongBean.getArtistId();
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(mContext, NavidromeListActivity.class);
                    intent.putExtra("type", "artist_all");
                    intent.putExtra("id", artistId);
                    mContext.startActivity(intent);
                } else {
                    if (listener != null) {
                        listener.toFragment(NavidromeListFragment.newInstance("artist_all", "", artistId, fragmentManager));
                    }
                }
                break;
            case 8:
                removeTrackFromPlaylist();
                break;
            case 9:
                // The album id opens the "details_album" view through the same
                // activity-or-fragment choice used for the artist item.
                String id = mSongBean.getAlbumId();
                if (OrientationUtil.getOrientation()) {
                    NavidromeDetailsActivity.start(getContext(), "details_album", id);
                } else {
                    if (listener != null) {
                        listener.toFragment(NavidromeDetailsFragment.start(fragmentManager, "details_album", id));
                    }
                }
                break;
            // Codes 10, 11 and 12 send the song id to the server queue request with mode 0, 1 and
            // 2 respectively.
            case 10:
                playNavidromeQueue(mSongBean.getId(), 0);
                break;
            case 11:
                playNavidromeQueue(mSongBean.getId(), 1);
                break;
            case 12:
                playNavidromeQueue(mSongBean.getId(), 2);
                break;
        }
        // Runs for every code, including unknown ones, so the menu closes before any asynchronous
        // request answers.
        dismiss();
    }

    /**
     * Sends a playlist update that keeps the playlist's id and name, with an empty first list and
     * a one-element list holding trackIndex. It needs mPlaylistInfoBean to be non-null, which
     * initView ensures by offering code 8 only in that case.
     */
    private void removeTrackFromPlaylist() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().updatePlaylist(mPlaylistInfoBean.getId(), mPlaylistInfoBean.getName(), Collections.emptyList(), Collections.singletonList(trackIndex)), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showToast(getContext(), R.string.box_remove_success);
                // Posts a PlaylistRefreshEvent so EventBus subscribers can reload the playlist;
                // this dialog changes no list itself.
                EventBus.getDefault().post(new PlaylistRefreshEvent());
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(getContext(), message);
            }
        });
    }

    private void showAddToPlaylistDialog() {
        // Opens a separate dialog for the same song; onItemClick dismisses this menu right after,
        // without affecting the new dialog.
        NavidromeAddToPlaylistDialog addToPlaylistDialog = new NavidromeAddToPlaylistDialog(getContext(), mSongBean);
        addToPlaylistDialog.show();
    }

    private void addFavorite() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().star(mSongBean.getId()), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Marks the song object this dialog was given as starred, so the next menu built
                // from that object offers cancel instead of favour; only non-null matters, not the
                // text.
                mSongBean.setStarred("true");

                ToastUtil.showToast(getContext(), R.string.box_collect_success);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(getContext(), message);
            }
        });
    }

    private void cancelFavorite() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().unstar(mSongBean.getId()), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Setting starred back to null is what makes initView offer code 1 again for this
                // song object.
                mSongBean.setStarred(null);
                ToastUtil.showToast(getContext(), R.string.box_cancel_favor);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(getContext(), message);
            }
        });
    }

    private void playNavidromeQueue(String id, int type) {
        // Uses the ApiClient/NetworkManager pair rather than the Navidrome client used by the
        // other requests. Success shows a generic toast; onError is empty, so a failure shows
        // nothing.
        NetworkManager.request(ApiClient.getInstance().getApiService().playNavidromeQueue(id, type), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showToast(getContext(), mContext.getString(R.string.operate_success));
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private void playNavidromeRadio(String url) {
        // Sends the given URL through the same client as playNavidromeQueue; success shows the
        // generic toast and errors show nothing.
        NetworkManager.request(ApiClient.getInstance().getApiService().playNavidromeRadio(url), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showToast(getContext(), mContext.getString(R.string.operate_success));
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
