/*
 * Shows a track's title, artist and cover above a menu of actions for that track, with the menu
 * built from the track and a caller-given type. Callers set it up with chained setters.
 * setBoxTrack takes a track and a type; setTrackId fetches the track first and builds a reduced
 * menu. setCurrentPlaylistId and setRemovePosition supply the playlist context that queue and
 * remove requests use. A chosen entry's numeric code goes through handClick to a network call, a
 * sub-dialog or an activity launch. Favorite and remove results reach the optional
 * OnDialogClickListener and are shown as toasts.
 */
package com.selnolia.tv_kkbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxBase;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.kkboxapi.bean.BoxMenuInfo;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.kkboxapi.config.KKBoxConfig;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.activity.KKBoxArtistActivity;
import com.selnolia.tv_kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.tv_kkbox.adapter.BoxMenuAdapter;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;
import com.selnolia.tv_kkbox.databinding.DialogBoxMenuBinding;
import com.selnolia.tv_kkbox.util.PlaylistImageUtil;
import com.selnolia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxTrackMenuDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private DialogBoxMenuBinding menuBinding;
    private OnDialogClickListener mListener;
    private BoxMenuAdapter menuAdapter;
    /**
     * Sent with every queue request and with the remove request; it stays null unless
     * setCurrentPlaylistId is called.
     */
    private String currentPlaylistId;
    /**
     * Holds one more than the value given to setRemovePosition (0 becomes 1) and is sent unchanged
     * to removeTrackFromPlaylist; it is 0 if never set.
     */
    private int removePosition;

    /**
     * Uses the shared base_dialog style.
     */
    public KKBoxTrackMenuDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    public KKBoxTrackMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The binding is inflated here so that setters called before show() can already fill its
        // views.
        menuBinding = DialogBoxMenuBinding.inflate(getLayoutInflater());
        setContentView(menuBinding.getRoot());
    }

    /**
     * Returns at once, before the menu exists, then builds the menu with type -1 when the request
     * succeeds, which leaves out the play, queue and favorite entries. The progress bar stays
     * visible until the request finishes either way.
     */
    public KKBoxTrackMenuDialog setTrackId(String id){
        menuBinding.pbLoad.setVisibility(View.VISIBLE);
        KKBoxDataApi.getInstance(context).getTrackInfoById(id).enqueue(new Callback<BoxTrack>() {
            @Override
            public void onResponse(Call<BoxTrack> call, Response<BoxTrack> response) {
                BoxTrack boxTrack = response.body();

                // A null body, as on a non-2xx response, leaves the title and menu empty but still
                // hides the progress bar.
                if (boxTrack != null) {
                    setTrackInfo(boxTrack, -1);
                }
                menuBinding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<BoxTrack> call, Throwable t) {
                menuBinding.pbLoad.setVisibility(View.GONE);
            }
        });

        return this;
    }

    /**
     * The type decides which menu entries appear; see setTrackInfo.
     */
    public KKBoxTrackMenuDialog setBoxTrack(BoxTrack record, int type) {
        setTrackInfo(record, type);
        return this;
    }

    public KKBoxTrackMenuDialog setCurrentPlaylistId(String currentPlaylistId) {
        this.currentPlaylistId = currentPlaylistId;
        return this;
    }

    public KKBoxTrackMenuDialog setRemovePosition(int removePosition) {
        this.removePosition = removePosition + 1;
        return this;
    }

    /**
     * Fills the header and rebuilds the menu with a new adapter on every call. Any exception, such
     * as a null track, is printed and leaves the dialog partly filled.
     */
    public void setTrackInfo(final BoxTrack boxTrack, int type) {
        try {
            menuBinding.title.setText(boxTrack.getName());
            if (boxTrack.getAlbum() != null && boxTrack.getAlbum().getArtist() != null) {
                menuBinding.subInfo.setText(boxTrack.getAlbum().getArtist().getName());
            }

            // Loads the album's first image; a failed load falls back to the placeholder drawable.
            if (boxTrack.getAlbum() != null && boxTrack.getAlbum().getImages() != null && boxTrack.getAlbum().getImages().size() != 0) {
                Glide.with(context)
                        .load(boxTrack.getAlbum().getImages().get(0).getUrl())
                        .error(R.drawable.kkbox_placeholder)
                        .centerCrop()
                        .into(menuBinding.icon);
            } else {
                menuBinding.icon.setImageResource(R.drawable.kkbox_placeholder);
            }


            // Each code here matches a case in handClick. Type 6 gives nine entries in order: 10,
            // 11, 12, 13, 1 or 2, 3, 4, 9, 5. Type -1 gives only four: 13, 3, 9, 5.
            List<BoxMenuInfo> menuInfos = new ArrayList<>();
            // With type -1 (the value setTrackId passes), the play-now, play-next and add-to-queue
            // entries are left out.
            if (type != -1) {
                menuInfos.add(new BoxMenuInfo(10, context.getString(R.string.box_play_now)));
                menuInfos.add(new BoxMenuInfo(11, context.getString(R.string.box_play_next)));
                menuInfos.add(new BoxMenuInfo(12, context.getString(R.string.box_add_play_queue)));
            }

            menuInfos.add(new BoxMenuInfo(13, context.getString(R.string.menu_add_to_local_playlist)));

            if (type != -1) {
                // Favorite state comes from KKBoxConfig's local record, which setLike and
                // setCancelLike update after a successful request; code 2 offers removal and code
                // 1 offers adding.
                if (KKBoxConfig.isFavoriteTrack(boxTrack.getId())) {
                    menuInfos.add(new BoxMenuInfo(2, context.getString(R.string.box_cancel_favor)));
                } else {
                    menuInfos.add(new BoxMenuInfo(1, context.getString(R.string.box_favor)));
                }
            }
            menuInfos.add(new BoxMenuInfo(3, context.getString(R.string.box_add_playlist)));
            // Only type 6 offers removal from the current playlist. Type 3 hides the view-album
            // entry and type 4 hides the view-artist entry.
            if (type == 6) {
                menuInfos.add(new BoxMenuInfo(4, context.getString(R.string.box_remove_playlist)));
            }
            if (type != 3) {
                menuInfos.add(new BoxMenuInfo(9, context.getString(R.string.box_view_album)));
            }
            if (type != 4) {
                menuInfos.add(new BoxMenuInfo(5, context.getString(R.string.box_view_artist)));
            }


            // The height is 16dp plus 80dp per entry, counting at most five entries. Four entries
            // give 336dp; nine entries give 416dp, with the rest reached by scrolling.
            int menuHeight = DensityUtil.dp2px(context, 16 + (Math.min(5, menuInfos.size()) * 80));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menuBinding.menuList.getLayoutParams();
            layoutParams.height = menuHeight;
            menuBinding.menuList.setLayoutParams(layoutParams);
            menuAdapter = new BoxMenuAdapter(context, menuInfos);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            menuBinding.menuList.setLayoutManager(layoutManager);
            menuBinding.menuList.setAdapter(menuAdapter);
            menuAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<BoxMenuInfo>() {
                @Override
                public void itemClick(BoxMenuInfo data, int position) {
                    handClick(boxTrack, data.getType());
                }
            });

            // Posted so that it runs after the RecyclerView has laid out its rows. If no row
            // exists yet, getChildAt returns null and the exception is caught.
            menuBinding.menuList.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        menuBinding.menuList.getLayoutManager().getChildAt(0).requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns Dialog rather than this class, so further chained calls reach only Dialog methods.
     */
    public Dialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Dismisses only for the view with id cancel; other views are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        }
    }

    /**
     * Every code except 13 dismisses this dialog right after starting its action, while any
     * network call keeps running. An unknown code just dismisses.
     */
    private void handClick(BoxTrack boxTrack, int type) {
        switch (type) {
            case 1:
                setLike(boxTrack);
                break;
            case 2:
                setCancelLike(boxTrack);
                break;
            case 3:
                showPlaylistsDialog(boxTrack);
                break;
            case 4:
                showRemoveQuestionDialog();
                break;
            case 5:
                // Uses the last entry of the artist's image list. A null anywhere in the chain, or
                // an empty list, throws; the exception is caught and no activity opens.
                try {
                    context.startActivity(new Intent(context, KKBoxArtistActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            .putExtra("title", boxTrack.getAlbum().getArtist().getName())
                            .putExtra("artistId", boxTrack.getAlbum().getArtist().getId())
                            .putExtra("artistImageUrl", boxTrack.getAlbum().getArtist().getImages().get(boxTrack.getAlbum().getArtist().getImages().size() - 1).getUrl()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Opens the album in the playlist activity with type 3 and the album object. The image
            // is the album's last one, and the same catch covers a null album or an empty image
            // list.
            case 9:
                try {
                    context.startActivity(new Intent(context, KKBoxPlayListActivity.class).putExtra("type", 3)
                            .putExtra("id", boxTrack.getAlbum().getId())
                            .putExtra("title", boxTrack.getAlbum().getName())
                            .putExtra("boxAlbum", boxTrack.getAlbum())
                            .putExtra("imageUrl", boxTrack.getAlbum().getImages().get(boxTrack.getAlbum().getImages().size() - 1).getUrl()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Mode 0 serves the play-now entry and also opens the detail screen; 1 serves
            // play-next and 2 serves add-to-queue. A playlist id of -1 means no local playlist is
            // involved.
            case 10:
                addKKBoxMusicToPlayQueue(boxTrack, 0, -1);
                PlaylistImageUtil.startDetailActivity();
                break;
            case 11:
                addKKBoxMusicToPlayQueue(boxTrack, 1, -1);
                break;
            case 12:
                addKKBoxMusicToPlayQueue(boxTrack, 2, -1);
                break;
            case 13:
                // The local playlist dialog opens on top, so this menu stays open
                showLocalPlaylistDialog(boxTrack);
                return;
        }
        dismiss();
    }

    /**
     * Queues the track with mode 4 and the chosen local playlist's id; this menu stays open
     * underneath.
     */
    private void showLocalPlaylistDialog(BoxTrack music) {
        AddToLocalPlaylistDialog dialog = new AddToLocalPlaylistDialog(context);
        dialog.setOnSelectPlaylistListener(localPlaylist ->  addKKBoxMusicToPlayQueue(music, 4, localPlaylist.getId()));
        dialog.show();
    }

    /**
     * Only a body with status 200 shows the success toast; other statuses and request failures are
     * silent.
     */
    private void addKKBoxMusicToPlayQueue(BoxTrack boxTrack, int type, int playlistId) {
        KKBoxDeviceApi.getInstance(context).playKKBoxMusicToPlayQueue(boxTrack.getId(), currentPlaylistId, type, playlistId).enqueue(new Callback<BoxDeviceBase>() {
            @Override
            public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
                BoxDeviceBase base = response.body();
                if (base != null && base.getStatus() == 200) {
                    ToastUtil.showToast(context, com.zalnorel.mylibrary.R.string.operate_success);
                }
            }

            @Override
            public void onFailure(Call<BoxDeviceBase> call, Throwable t) {

            }
        });
    }

    /**
     * When the status is 200, it notifies the listener with code 1 and records the track as a
     * local favorite, so the next menu built shows the cancel entry. The response arrives after
     * this dialog has been dismissed, so the toasts use the stored context.
     */
    private void setLike(BoxTrack boxTrack) {
        KKBoxDeviceApi.getInstance(context).favorMusicServiceMusic(boxTrack.getId(), true).enqueue(new Callback<BoxDeviceBase>() {
            @Override
            public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
                BoxDeviceBase boxBase = response.body();
                if (boxBase != null && boxBase.getStatus() == 200) {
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
     * Mirrors setLike: when the status is 200, it notifies the listener with code 2 and removes
     * the local favorite record.
     */
    private void setCancelLike(BoxTrack boxTrack) {
        KKBoxDeviceApi.getInstance(context).favorMusicServiceMusic(boxTrack.getId(), false).enqueue(new Callback<BoxDeviceBase>() {
            @Override
            public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
                BoxDeviceBase boxBase = response.body();
                if (boxBase != null && boxBase.getStatus() == 200) {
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
     * Passes only the track id to the add-to-playlist dialog, which handles the rest.
     */
    private void showPlaylistsDialog(BoxTrack boxTrack) {
        new KKBoxAddToPlaylistDialogTv(context)
                .setTrackId(boxTrack.getId())
                .show();
    }

    /**
     * Only a positive answer removes the track; the type argument from the question dialog is
     * ignored.
     */
    private void showRemoveQuestionDialog() {
        new KKBoxQuestionDialog(context)
                .setTitleRes(R.string.dialog_tip)
                .setContentRes(R.string.box_remove_playlist_tip)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isPositive, int type) {
                        if (isPositive) {
                            removeTrack();
                        }
                    }
                })
                .show();
    }

    /**
     * Success is judged by the message text equalling "Success", not by a status code. On success
     * it notifies the listener with code 4.
     */
    private void removeTrack() {
        KKBoxDataApi.getInstance(context).removeTrackFromPlaylist(currentPlaylistId, removePosition).enqueue(new Callback<BoxBase>() {
            @Override
            public void onResponse(Call<BoxBase> call, Response<BoxBase> response) {
                BoxBase boxBase = response.body();
                if (boxBase != null && TextUtils.equals(boxBase.getMessage(), "Success")) {
                    if (mListener != null) {
                        mListener.onClick(true, 4);
                    }
                    ZalnorelTool.toast(context, context.getString(R.string.box_remove_success));
                } else {
                    ZalnorelTool.toast(context, context.getString(R.string.box_remove_fail));
                }
            }

            @Override
            public void onFailure(Call<BoxBase> call, Throwable t) {
                ZalnorelTool.toast(context, context.getString(R.string.box_remove_fail));
            }
        });
    }
}
