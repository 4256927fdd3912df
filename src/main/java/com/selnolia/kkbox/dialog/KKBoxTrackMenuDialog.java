/*
 * Shows a bottom-sheet or centred menu of actions for one KKBox track and carries out the chosen
 * one through the KKBox data and device APIs. setTrackId fetches the track first, while
 * setBoxTrack starts from a track the caller already has. Both then ask whether the track is a
 * favourite, and only after that reply does setTrackInfo build the menu entries, whose type codes
 * handClick later dispatches. Playlist id, removal position and the fragment listener are read
 * only when an entry is tapped, so they may be set any time before that. Results of favouring,
 * unfavouring and removal reach the caller through OnDialogClickListener with codes 1, 2 and 4.
 */
package com.selnolia.kkbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.utils.WebMusicUtils;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.activity.KKBoxArtistActivity;
import com.selnolia.kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.kkbox.adapter.BoxMenuAdapter;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkbox.databinding.DialogBoxMenuBinding;
import com.selnolia.kkbox.fragment.pad.KKBoxArtistFragment;
import com.selnolia.kkbox.fragment.pad.KKBoxPlayListFragment;
import com.selnolia.kkbox.fragment.pad.OnFragmentListener;
import com.selnolia.kkbox.util.ThemeUtil;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxBase;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.kkboxapi.bean.BoxMenuInfo;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.kkboxapi.config.KKBoxConfig;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxTrackMenuDialog extends Dialog implements View.OnClickListener {
    /**
     * Read once in the constructor from SPUtil; its app code decides in setTrackInfo whether the
     * local-playlist entry is offered.
     */
    private ZcpDevice device;
    private Context context;
    private BoxMenuAdapter menuAdapter;
    private DialogBoxMenuBinding menuBinding;
    private OnDialogClickListener mListener;
    /**
     * Sent both with queue requests and with playlist removal; it stays null unless
     * setCurrentPlaylistId is called.
     */
    private String currentPlaylistId;
    /**
     * Holds the one-based position handed to removeTrackFromPlaylist, not the adapter position the
     * caller passes in.
     */
    private int removePosition;
    /**
     * Used only when OrientationUtil.getOrientation() is false, to hand artist or album fragments
     * to the host instead of starting activities; without it those entries do nothing in that
     * layout.
     */
    private OnFragmentListener fragmentListener;
    /**
     * Passed on to BoxMenuAdapter and to KKBoxAddToPlaylistDialog; this class itself never
     * branches on it.
     */
    private boolean isAllFavorite = false;

    public KKBoxTrackMenuDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    /**
     * Same as the one-argument constructor but sets isAllFavorite, which must happen before
     * setTrackInfo runs for the adapter to receive it.
     */
    public KKBoxTrackMenuDialog(Context context, boolean favorite) {
        this(context, R.style.BottomDialog);
        isAllFavorite = favorite;
    }

    /**
     * The binding is inflated and set as content here rather than in onCreate, so setTrackId and
     * setBoxTrack can show the progress bar and fill views before the dialog is shown.
     */
    public KKBoxTrackMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
        device = SPUtil.getDevice(context);
        this.context = context;
        menuBinding = DialogBoxMenuBinding.inflate(getLayoutInflater());
        setContentView(menuBinding.getRoot());
        menuBinding.tvCancel.setOnClickListener(this);
    }

    /**
     * Shows the progress bar and fetches the track asynchronously; the menu appears only after
     * this call and the favourite check both succeed.
     */
    public KKBoxTrackMenuDialog setTrackId(String trackId) {
        menuBinding.pbLoad.setVisibility(View.VISIBLE);
        KKBoxDataApi.getInstance(context).getTrackInfoById(trackId).enqueue(new Callback<BoxTrack>() {
            @Override
            public void onResponse(Call<BoxTrack> call, Response<BoxTrack> response) {
                BoxTrack boxTrack = response.body();
                if (boxTrack != null) {
                    // Type -1 builds a reduced menu with no play-queue or favourite entries, while
                    // album and artist entries still appear.
                    getItemIsFavorite(boxTrack, -1);
                } else {
                    menuBinding.pbLoad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BoxTrack> call, Throwable t) {
                menuBinding.pbLoad.setVisibility(View.GONE);
            }
        });
        return this;
    }

    /**
     * Sets the track's favourite flag from the device reply and only then builds the menu, so the
     * favour or unfavour entry matches the device state; a null body counts as not favourite.
     */
    private void getItemIsFavorite(BoxTrack boxTrack, int type) {
        KKBoxDeviceApi.getInstance(context).isKKBoxFavorite(0, boxTrack.getId()).enqueue(new Callback<BoxDeviceBase>() {
            @Override
            public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
                BoxDeviceBase body = response.body();
                if (body != null && body.isFavorite()) {
                    boxTrack.setFavorite(true);
                } else {
                    boxTrack.setFavorite(false);
                }
                setTrackInfo(boxTrack, type);
                menuBinding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<BoxDeviceBase> call, Throwable t) {
                // On failure the progress bar is hidden but setTrackInfo is never called, so the
                // list stays empty.
                menuBinding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // When getOrientation() is true the dialog spans the full width at the bottom,
            // otherwise it wraps its content in the centre; the same flag picks activities over
            // fragments in handClick.
            if (OrientationUtil.getOrientation()) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
            window.setAttributes(lp);
        }
        // The background drawable follows SPUtil's light-theme flag, and the text and divider
        // colours are resolved from theme attributes through ThemeManager.
        menuBinding.getRoot().setBackgroundResource(
                SPUtil.isLightTheme(context) ?
                        R.drawable.corner_sound_dialog_bg2_light : R.drawable.corner_sound_dialog_bg2);
        menuBinding.title.setTextColor(context.getColor(ThemeManager.getInstance().getResourceId(context, R.attr.play_item_title_color)));
        menuBinding.subInfo.setTextColor(context.getColor(ThemeManager.getInstance().getResourceId(context, R.attr.play_item_subtitle_color)));
        menuBinding.line1.setBackgroundColor(context.getColor(ThemeManager.getInstance().getResourceId(context, R.attr.play_color10)));
        menuBinding.line2.setBackgroundColor(context.getColor(ThemeManager.getInstance().getResourceId(context, R.attr.play_color10)));
    }

    /**
     * Skips the track lookup and goes straight to the favourite check with the given type, which
     * controls which entries setTrackInfo adds.
     */
    public KKBoxTrackMenuDialog setBoxTrack(BoxTrack boxTrack, int type) {
        menuBinding.pbLoad.setVisibility(View.VISIBLE);
        getItemIsFavorite(boxTrack, type);
        return this;
    }

    /**
     * Read when a queue entry or removal is chosen, so it only needs to be set before the user
     * taps.
     */
    public KKBoxTrackMenuDialog setCurrentPlaylistId(String playlistId) {
        currentPlaylistId = playlistId;
        return this;
    }

    /**
     * For example, adapter position 4 is stored as 5 and later sent as the removal index.
     */
    public KKBoxTrackMenuDialog setRemovePosition(int position) {
        //位置转为从1开始计数
        this.removePosition = position + 1;
        return this;
    }

    /**
     * Builds the entry list in a fixed order: play entries, local playlist, favour or unfavour,
     * add to playlist, remove, view album, view artist. For example, type 6 on a non-favourite
     * track with a supporting device gives types 10, 11, 12, 13, 1, 3, 4, 9, 5; type -1 on an
     * older device gives only 3, 9, 5.
     */
    public void setTrackInfo(BoxTrack boxTrack, int type) {
        try {
            menuBinding.title.setText(boxTrack.getName());
            if (boxTrack.getAlbum() != null && boxTrack.getAlbum().getArtist() != null) {
                menuBinding.subInfo.setText(boxTrack.getAlbum().getArtist().getName());
            }

            // Only the first album image is loaded; a missing or empty image list or a failed load
            // shows the theme placeholder.
            if (boxTrack.getAlbum() != null && boxTrack.getAlbum().getImages() != null
                    && !boxTrack.getAlbum().getImages().isEmpty()) {
                Glide.with(context)
                        .load(boxTrack.getAlbum().getImages().get(0).getUrl())
                        .error(ThemeUtil.getPlaceholder(context)).centerCrop()
                        .into(menuBinding.icon);
            } else {
                menuBinding.icon.setImageResource(ThemeUtil.getPlaceholder(context));
            }
            List<BoxMenuInfo> boxMenuInfo = new ArrayList<>();
            // The platform name is inserted into the favour, unfavour, add and remove labels
            // through String.format.
            String webPlatformNameByTag = WebMusicUtils.getWebPlatformNameByTag("kkboxmusic");
            // The value handed to the adapter is 2 when only the three play entries exist and the
            // local-playlist entry's index (3, or 0 without the play entries) once it is added. It
            // stays -1 when neither is added.
            int linePosition = -1;
            //播放选项
            if (type != -1) {
                boxMenuInfo.add(new BoxMenuInfo(10, context.getString(R.string.box_play_now)));
                boxMenuInfo.add(new BoxMenuInfo(11, context.getString(R.string.box_play_next)));
                boxMenuInfo.add(new BoxMenuInfo(12, context.getString(R.string.box_add_play_queue)));
                linePosition = 2;
            }
            //添加到本地播放列表，需要设备版本支持
            if (SPUtil.isSelnolia(getContext()) ? device.getAppCode() >= 7857 :
                    device.getAppCode() >= 7828) {
                boxMenuInfo.add(new BoxMenuInfo(13, context.getString(R.string.add_local_playlist), true));
                linePosition = boxMenuInfo.size() - 1;
            }
            //收藏
            if (type != -1) {
                // The favourite flag set in getItemIsFavorite picks between unfavour (type 2) and
                // favour (type 1).
                if (boxTrack.isFavorite()) {
                    boxMenuInfo.add(new BoxMenuInfo(2, String.format(context.getString(R.string.menu_web_cancel_favor), webPlatformNameByTag)));
                } else {
                    boxMenuInfo.add(new BoxMenuInfo(1, String.format(context.getString(R.string.menu_web_favor), webPlatformNameByTag)));
                }
            }
            //添加到歌单
            boxMenuInfo.add(new BoxMenuInfo(3, String.format(context.getString(R.string.menu_web_add_playlist), webPlatformNameByTag)));

            //从歌单中删除
            if (type == 6) {
                boxMenuInfo.add(new BoxMenuInfo(4, String.format(context.getString(R.string.menu_web_remove_from_playlist), webPlatformNameByTag)));
            }
            //查看专辑
            if (type != 3) {
                boxMenuInfo.add(new BoxMenuInfo(9, context.getString(R.string.box_view_album)));
            }
            //查看艺人
            if (type != 4) {
                boxMenuInfo.add(new BoxMenuInfo(5, context.getString(R.string.box_view_artist)));
            }

            // A new adapter is built on each call, so calling setTrackInfo again replaces the
            // whole list.
            menuAdapter = new BoxMenuAdapter(context, boxMenuInfo, isAllFavorite);
            menuAdapter.setLinePosition(linePosition);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            menuBinding.menuList.setLayoutManager(layoutManager);
            menuBinding.menuList.setAdapter(menuAdapter);
            menuAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<BoxMenuInfo>() {
                @Override
                public void itemClick(BoxMenuInfo data, int position) {
                    // Dispatch uses the entry's type code, not its position, so entries can be
                    // reordered without changing what they do.
                    handClick(boxTrack, data.getType());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * It returns Dialog rather than this class, so in a builder chain it has to come last, before
     * show().
     */
    public Dialog setOnDialogClickListener(OnDialogClickListener dialogClickListener) {
        mListener = dialogClickListener;
        return this;
    }

    /**
     * Only the cancel view is registered with this listener, so every other id is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * Maps a menu type to its action; each action either opens a follow-up dialog or screen or
     * starts a request, and the menu closes afterwards whatever the type.
     */
    private void handClick(BoxTrack boxTrack, int type) {
        switch (type) {
            case 1:
                //收藏
                setLike(boxTrack);
                break;
            case 2:
                //取消收藏
                setCancelLike(boxTrack);
                break;
            case 3:
                //添加到歌单
                showPlaylistsDialog(boxTrack);
                break;
            case 4:
                //从歌单中删除
                showRemoveQuestionDialog();
                break;
            case 5:
                //查看艺人
                try {
                    // A null album or artist, or an empty image list, throws inside the try; the
                    // exception is printed and nothing opens, while the menu still closes.
                    if (OrientationUtil.getOrientation()) {
                        context.startActivity(new Intent(context, KKBoxArtistActivity.class)
                                .putExtra("title", boxTrack.getAlbum().getArtist().getName())
                                .putExtra("artistId", boxTrack.getAlbum().getArtist().getId())
                                .putExtra("artistImageUrl", boxTrack.getAlbum().getArtist().getImages().get(0).getUrl()));
                    } else if (fragmentListener != null) {
                        fragmentListener.click(KKBoxArtistFragment.Companion.newInstance(boxTrack.getAlbum().getArtist().getName(),
                                boxTrack.getAlbum().getArtist().getId(), boxTrack.getAlbum().getArtist().getImages().get(0).getUrl()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                //查看专辑
                try {
                    // The album screen is opened with type 3, the album id and name, the album
                    // object and its first image URL.
                    if (OrientationUtil.getOrientation()) {
                        context.startActivity(new Intent(context, KKBoxPlayListActivity.class)
                                .putExtra("type", 3)
                                .putExtra("id", boxTrack.getAlbum().getId())
                                .putExtra("title", boxTrack.getAlbum().getName())
                                .putExtra("boxAlbum", boxTrack.getAlbum())
                                .putExtra("imageUrl", boxTrack.getAlbum().getImages().get(0).getUrl()));
                    } else if (fragmentListener != null) {
                        fragmentListener.click(KKBoxPlayListFragment.Companion.newInstance(3,
                                boxTrack.getAlbum().getId(), boxTrack.getAlbum().getName(), null,
                                boxTrack.getAlbum().getImages().get(0).getUrl(), 0, boxTrack.getAlbum()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                // Entry types 10, 11 and 12 map to queue modes 0, 1 and 2; -1 means no local
                // playlist is involved.
                addKKBoxMusicToPlayQueue(boxTrack, 0, -1);
                break;
            case 11:
                addKKBoxMusicToPlayQueue(boxTrack, 1, -1);
                break;
            case 12:
                addKKBoxMusicToPlayQueue(boxTrack, 2, -1);
                break;
            case 13:
                showLocalPlaylistDialog(boxTrack);
                break;
        }
        // Runs after every case, including unknown types; the callbacks started above still run
        // afterwards because they hold the context and listener fields.
        dismiss();
    }

    /**
     * 添加到本地播放列表
     */
    private void showLocalPlaylistDialog(BoxTrack boxTrack) {
        // The follow-up dialog is built on the same context, so it outlives this menu being
        // dismissed; choosing a list sends queue mode 4 with that list's id.
        new AddToLocalPlaylistDialog(context)
                .setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
                    @Override
                    public void onSelected(SongList list) {
                        addKKBoxMusicToPlayQueue(boxTrack, 4, list.getId());
                    }
                }).show();
    }

    /**
     * Sends the track id, current playlist id, queue mode and local playlist id to the device;
     * only status 200 shows a success toast.
     */
    private void addKKBoxMusicToPlayQueue(BoxTrack boxTrack, int type, int playlistId) {
        KKBoxDeviceApi.getInstance(context).playKKBoxMusicToPlayQueue(boxTrack.getId(),
                currentPlaylistId, type, playlistId)
                .enqueue(new Callback<BoxDeviceBase>() {
                    @Override
                    public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
                        BoxDeviceBase boxDeviceBase = response.body();
                        if (boxDeviceBase != null && boxDeviceBase.getStatus() == 200) {
                            ToastUtil.showToast(context, com.zalnorel.mylibrary.R.string.operate_success);
                        }
                    }

                    // Failures are silent here, unlike favour and removal, which show a failure
                    // toast.
                    @Override
                    public void onFailure(Call<BoxDeviceBase> call, Throwable t) {

                    }
                });
    }

    /**
     * 添加到收藏
     */
    private void setLike(BoxTrack boxTrack) {
        // Asks the device to favour the track; on status 200 it notifies the listener with code 1
        // and records the id in KKBoxConfig, so other screens can see it without a new query.
        String songId = boxTrack.getId();
        KKBoxDeviceApi.getInstance(context).favorMusicServiceMusic(songId, true)
                .enqueue(new Callback<BoxDeviceBase>() {
                    @Override
                    public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
                        BoxDeviceBase boxDeviceBase = response.body();
                        if (boxDeviceBase != null && boxDeviceBase.getStatus() == 200) {
                            if (mListener != null) {
                                mListener.onClick(true, 1);
                            }
                            ToastUtil.showToast(context, context.getString(R.string.box_collect_success));
                            KKBoxConfig.addFavoriteTrack(boxTrack.getId());
                        } else {
                            ToastUtil.showToast(context, context.getString(R.string.box_collect_fail));
                        }
                    }

                    @Override
                    public void onFailure(Call<BoxDeviceBase> call, Throwable t) {
                        ToastUtil.showToast(context, context.getString(R.string.box_collect_fail));
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void setCancelLike(BoxTrack boxTrack) {
        // Mirrors setLike with false: on status 200 it notifies the listener with code 2 and
        // removes the id from KKBoxConfig; anything else shows the failure toast.
        String songId = boxTrack.getId();
        KKBoxDeviceApi.getInstance(context).favorMusicServiceMusic(songId, false)
                .enqueue(new Callback<BoxDeviceBase>() {
                    @Override
                    public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
                        BoxDeviceBase boxDeviceBase = response.body();
                        if (boxDeviceBase != null && boxDeviceBase.getStatus() == 200) {
                            if (mListener != null) {
                                mListener.onClick(true, 2);
                            }
                            ToastUtil.showToast(context, context.getString(R.string.box_cancel_collect_success));
                            KKBoxConfig.removeFavoriteTrack(boxTrack.getId());
                        } else {
                            ToastUtil.showToast(context, context.getString(R.string.box_cancel_collect_fail));
                        }
                    }

                    @Override
                    public void onFailure(Call<BoxDeviceBase> call, Throwable t) {
                        ToastUtil.showToast(context, context.getString(R.string.box_cancel_collect_fail));
                    }
                });
    }

    /**
     * 顯示歌單對話框
     */
    private void showPlaylistsDialog(BoxTrack boxTrack) {
        // Passes only the track id and isAllFavorite on; the playlist choice and request happen
        // inside that dialog.
        new KKBoxAddToPlaylistDialog(context, isAllFavorite).setTrackId(boxTrack.getId()).show();
    }

    /**
     * 显示从播放列表中删除问询框
     */
    private void showRemoveQuestionDialog() {
        // Removal waits for the user to confirm; a negative answer does nothing, and this menu has
        // already been dismissed.
        new KKBoxQuestionDialog(context).setTitleRes(R.string.tip).setContentRes(R.string.box_remove_playlist_tip).setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean ok, int type) {
                if (ok) {
                    removeTrack();
                }
            }
        }).show();
    }

    /**
     * 从播放列表中删除
     */
    private void removeTrack() {
        // Removes the track at the one-based removePosition from currentPlaylistId through the
        // data API, not the device API.
        KKBoxDataApi.getInstance(context).removeTrackFromPlaylist(currentPlaylistId, removePosition).enqueue(new Callback<BoxBase>() {
            @Override
            public void onResponse(Call<BoxBase> call, Response<BoxBase> response) {
                BoxBase boxPlaylist = response.body();
                // Success is decided by the message matching "Success" exactly; TextUtils.equals
                // treats a null message as unequal, so it shows the failure toast.
                if (boxPlaylist != null && TextUtils.equals(boxPlaylist.getMessage(), "Success")) {
                    if (mListener != null) {
                        mListener.onClick(true, 4);
                    }
                    ToastUtil.showToast(context, context.getString(R.string.box_remove_success));
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.box_remove_fail));
                }
            }

            @Override
            public void onFailure(Call<BoxBase> call, Throwable t) {
                ToastUtil.showToast(context, context.getString(R.string.box_remove_fail));
            }
        });
    }

    /**
     * Needed only for the layout where getOrientation() is false; set it before the user taps view
     * album or view artist.
     */
    public KKBoxTrackMenuDialog setFragmentListener(OnFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
        return this;
    }
}
