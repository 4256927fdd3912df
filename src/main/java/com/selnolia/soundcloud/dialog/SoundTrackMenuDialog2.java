/*
 * Shows a bottom dialog for one SoundCloud track: its title, uploader name, artwork and a list of
 * actions. setTrackInfo fills the header and builds the action list, either when called directly
 * or after setTrackId fetches the track. Tapping an entry passes its numeric type to handClick.
 * handClick sends a like or unlike request, opens a follow-up dialog or opens the artist page,
 * then dismisses this dialog. Like and unlike results go back through OnDialogClickListener, and
 * in one orientation the artist page is handed out as a Fragment through OnFragmentListener.
 */
package com.selnolia.soundcloud.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.utils.WebMusicUtils;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.activity.SoundPeopleActivity;
import com.selnolia.soundcloud.adapter.SoundTrackMenuAdapter;
import com.selnolia.soundcloud.databinding.DialogSoundTrackMenuBinding;
import com.selnolia.soundcloud.fragment.SoundPeopleFragment;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;
import com.selnolia.soundcloud.interfaces.OnItemOnClickListener;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.api.SoundCloudPlayApi;
import com.selnolia.soundcloudapi.bean.SoundBaseBean;
import com.selnolia.soundcloudapi.bean.SoundBaseInfo;
import com.selnolia.soundcloudapi.bean.SoundMenuInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SoundTrackMenuDialog2 extends SoundBaseDialog implements View.OnClickListener {

    /**
     * Used for every request, toast, string lookup and follow-up dialog, including callbacks that
     * arrive after this dialog is dismissed.
     */
    private Context context;
    /**
     * Called only when a like or unlike request succeeds, with true or false and position 0.
     */
    private OnDialogClickListener mListener;
    /**
     * Used only for the artist entry when OrientationUtil.getOrientation() is false; if it is
     * null, that entry just dismisses the dialog.
     */
    private OnFragmentListener fragmentListener;
    /**
     * Read once in the constructor, so setTrackInfo compares against the device as it was when the
     * dialog was built.
     */
    private ZcpDevice device;

    /**
     * Inflated in the constructor rather than onCreate, so setTrackId and setTrackInfo can fill
     * the views before show() is called.
     */
    private DialogSoundTrackMenuBinding menuBinding;
    /**
     * Replaced on every setTrackInfo call, together with a new layout manager.
     */
    private SoundTrackMenuAdapter menuAdapter;

    public SoundTrackMenuDialog2(Context context) {
        this(context, R.style.BottomDialog);
    }

    public SoundTrackMenuDialog2(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        // The cancel view is the only view that gets this dialog as its click listener.
        menuBinding = DialogSoundTrackMenuBinding.inflate(getLayoutInflater());
        setContentView(menuBinding.getRoot());
        menuBinding.cancel.setOnClickListener(this);
        device = SPUtil.getDevice(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is sized each time onCreate runs: full width when getOrientation() is true,
        // wrap-content width otherwise, and anchored bottom-center either way.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                attr.width = WindowManager.LayoutParams.MATCH_PARENT;
                attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attr.gravity = Gravity.BOTTOM | Gravity.CENTER;
            } else {
                attr.width = WindowManager.LayoutParams.WRAP_CONTENT;
                attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attr.gravity = Gravity.BOTTOM | Gravity.CENTER;
            }

            window.setAttributes(attr);
        }
    }

    /**
     * Returns at once, before the request completes, so a chained show() displays the header and
     * list empty until the response arrives on the callback.
     */
    public SoundTrackMenuDialog2 setTrackId(String trackId) {
        menuBinding.pbLoad.setVisibility(View.VISIBLE);
        Call<SoundTrackInfo> trackInfoCall = SoundCloudApi.getInstance(context).getTrack(trackId);
        trackInfoCall.enqueue(new Callback<SoundTrackInfo>() {
            @Override
            public void onResponse(Call<SoundTrackInfo> call, Response<SoundTrackInfo> response) {
                SoundTrackInfo info = response.body();
                if (info != null) {
                    // Passing false means the favor and unfavor entries never appear on this path.
                    setTrackInfo(info, false);
                    menuBinding.pbLoad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SoundTrackInfo> call, Throwable t) {
                // A transport failure hides the progress bar and shows a toast; the menu stays
                // empty.
                menuBinding.pbLoad.setVisibility(View.GONE);
                ToastUtil.showToast(context, "Failed to load track");
            }
        });
        return this;
    }

    /**
     * Entries are added in a fixed order: local playlist (9), favor (1) or unfavor (2), platform
     * playlist (3), artist (5), comments (6). For example, with isShowLike true, a track already
     * favored and an app code below the threshold, the list is 2, 3, 5, 6.
     */
    public void setTrackInfo(SoundTrackInfo info, boolean isShowLike) {
        menuBinding.title.setText(info.getTitle());
        menuBinding.subInfo.setText(info.getUser().getUsername());
        // The artwork URL goes through getNewImageUrl first; if loading fails, a default icon
        // resolved from the current theme attribute is shown.
        Glide.with(context).load(SoundCloudApi.getNewImageUrl(info.getArtworkUrl()))
                .error(ThemeManager.getInstance().getResourceId(context,R.attr.play_img_track_default_icon)).centerCrop().into(menuBinding.icon);

        List<SoundMenuInfo> menuInfos = new ArrayList<>();
        // Example: when isSelnolia is true the threshold is 7857, so an app code of 7850 gets no
        // local-playlist entry; when it is false the threshold is 7828 and the same code passes.
        int code;
        if(SPUtil.isSelnolia(context)){
            code = 7857;
        }else {
            code = 7828;
        }
        // The local-playlist entry needs the device app code to reach a threshold that depends on
        // SPUtil.isSelnolia; the device is read once, in the constructor.
        if(device.getAppCode() >= code) {
            menuInfos.add(new SoundMenuInfo(9,
                    context.getString(R.string.add_local_playlist)));
        }
        // The platform display name fills the format placeholder in the favor, unfavor and
        // platform-playlist labels.
        String webPlatformNameByTag = WebMusicUtils.getWebPlatformNameByTag("soundcloud");
        if (isShowLike) {
            if (info.getUserFavorite()) {
                menuInfos.add(new SoundMenuInfo(2,
                        String.format(context.getString(R.string.menu_web_cancel_favor),webPlatformNameByTag)));
            } else {
                menuInfos.add(new SoundMenuInfo(1,
                        String.format(context.getString(R.string.menu_web_favor),webPlatformNameByTag)));
            }
        }
        menuInfos.add(new SoundMenuInfo(3,
                String.format(context.getString(R.string.menu_web_add_playlist),webPlatformNameByTag)));
        menuInfos.add(new SoundMenuInfo(5, context.getString(R.string.sound_view_artist)));
        menuInfos.add(new SoundMenuInfo(6, context.getString(R.string.sound_view_comment)));
        menuAdapter = new SoundTrackMenuAdapter(context, menuInfos);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        menuBinding.menuList.setLayoutManager(layoutManager);
        menuBinding.menuList.setAdapter(menuAdapter);
        // The listener captures this info, so every action applies to the track the list was built
        // for; the click position is ignored.
        menuAdapter.setOnItemOnClickListener(new OnItemOnClickListener<SoundMenuInfo>() {
            @Override
            public void onClick(SoundMenuInfo object, int position) {
                handClick(info, object.getType());
            }
        });
    }

    /**
     * Returns this typed as Dialog, so further chaining only sees Dialog methods.
     */
    public Dialog setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
        }
    }

    /**
     * Dismisses this dialog after every type, including types with no case. Any network callbacks
     * started here finish later and use only the context field and the captured info.
     */
    private void handClick(SoundTrackInfo info, int type) {
        switch (type) {
            case 1:
                setLike(info);
                break;
            case 2:
                setCancelLike(info);
                break;
            case 3:
                showPlaylistsDialog(info);
                break;
            case 5:
                // When true, the artist page opens as an Activity; otherwise a SoundPeopleFragment
                // is handed out. Either way the user id goes as a string under "userId".
                if (OrientationUtil.getOrientation()) {
                    context.startActivity(new Intent(context, SoundPeopleActivity.class)
                            .putExtra("userId", "" + info.getUser().getId()));
                } else {
                    if (fragmentListener != null) {
                        SoundPeopleFragment fragment = new SoundPeopleFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", "" + info.getUser().getId());
                        fragment.setArguments(bundle);
                        fragmentListener.click(fragment);
                    }
                }
                break;
            case 6:
                showCommentsDialog(info);
                break;
            case 7:
                showDeleteDialog(info);
                break;
            case 9:
                // A second dialog picks a local playlist. The request sends the track id as a
                // string, the chosen playlist id and the constant 4.
                AddToLocalPlaylistDialog dialog = new AddToLocalPlaylistDialog(context);
                dialog.setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
                    @Override
                    public void onSelected(SongList songList) {
                        SoundCloudPlayApi.getInstance(context).addSoundMusicToLocalPlaylist(String.valueOf(info.getId()),
                                songList.getId(), 4).enqueue(new Callback<SoundBaseBean>() {
                            @Override
                            public void onResponse(Call<SoundBaseBean> call, Response<SoundBaseBean> response) {
                                SoundBaseBean base = response.body();
                                // Only a body with status 200 counts as success. Anything else,
                                // including a transport failure, shows a failure message.
                                if (base != null && base.getStatus() == 200) {
                                    ToastUtil.showToast(context, com.zalnorel.mylibrary.R.string.operate_success);
                                } else {
                                    ToastUtil.showToast(context, "Failed to add to playlist");
                                }
                            }

                            @Override
                            public void onFailure(Call<SoundBaseBean> call, Throwable t) {
                                ToastUtil.showToast(context, "Failed to add to playlist");
                            }
                        });
                    }
                });
                dialog.show();
                break;
        }
        dismiss();
    }

    /**
     * The delete request runs only if the confirmation returns status true. With a Void body,
     * success is judged by HTTP code alone, so a 204 reply shows the failure message.
     */
    private void showDeleteDialog(SoundTrackInfo info) {
        SoundQuestionDialog dialog = new SoundQuestionDialog(context);
        dialog.setTitle(info.getTitle()).setContentRes(R.string.sound_delete_tip)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean status, int position) {
                        if (status) {
                            SoundCloudApi.getInstance(context).deleteTrack("" + info.getId()).enqueue(new Callback<Void>() {
                                @Override
                                public void onResponse(Call<Void> call, Response<Void> response) {
                                    if(response.code() == 200){
                                        ToastUtil.showToast(context,context.getString(R.string.sound_delete_success));
                                    } else {
                                        ToastUtil.showToast(context,context.getString(R.string.sound_delete_fail));
                                    }
                                }

                                @Override
                                public void onFailure(Call<Void> call, Throwable t) {
                                    ToastUtil.showToast(context,context.getString(R.string.sound_delete_fail));
                                }
                            });
                        }
                    }
                }).show();
    }


    /**
     * Any non-null body counts as success, whatever its contents. The flag is set on the shared
     * info object, so a menu rebuilt later from it offers unfavor instead.
     */
    private void setLike(SoundTrackInfo info) {
        SoundCloudApi.getInstance(context).likeTrack("" + info.getId()).enqueue(new Callback<SoundBaseInfo>() {
            @Override
            public void onResponse(Call<SoundBaseInfo> call, Response<SoundBaseInfo> response) {
                SoundBaseInfo baseInfo = response.body();
                if (baseInfo != null) {
                    info.setUserFavorite(true);
                    if (mListener != null) {
                        mListener.onClick(true, 0);
                    }
                    ToastUtil.showToast(context,context.getString(R.string.sound_collect_success));
                } else {
                    ToastUtil.showToast(context,context.getString(R.string.sound_collect_fail));
                }
            }

            @Override
            public void onFailure(Call<SoundBaseInfo> call, Throwable t) {
                ToastUtil.showToast(context,context.getString(R.string.sound_collect_fail));
            }
        });
    }

    /**
     * The counterpart of setLike: a non-null body clears the favorite flag and reports false to
     * mListener.
     */
    private void setCancelLike(SoundTrackInfo info) {
        SoundCloudApi.getInstance(context).unLikeTrack("" + info.getId()).enqueue(new Callback<SoundBaseInfo>() {
            @Override
            public void onResponse(Call<SoundBaseInfo> call, Response<SoundBaseInfo> response) {
                SoundBaseInfo baseInfo = response.body();
                if (baseInfo != null) {
                    info.setUserFavorite(false);
                    if (mListener != null) {
                        mListener.onClick(false, 0);
                    }
                    ToastUtil.showToast(context,context.getString(R.string.sound_cancel_collect_success));
                } else {
                    ToastUtil.showToast(context,context.getString(R.string.sound_cancel_collect_fail));
                }
            }

            @Override
            public void onFailure(Call<SoundBaseInfo> call, Throwable t) {
                ToastUtil.showToast(context,context.getString(R.string.sound_cancel_collect_fail));
            }
        });
    }

    /**
     * Hands the track id, as a string, to the platform-playlist dialog, which does its own
     * loading.
     */
    private void showPlaylistsDialog(SoundTrackInfo info) {
        SoundAddToPlaylistDialog dialog = new SoundAddToPlaylistDialog(context);
        dialog.setTrackId("" + info.getId()).show();
    }

    /**
     * The comments dialog slides in from the right, moving its decor view's translationX from 1000
     * to 0 over 300 ms. The animation starts after show(), so the window is already on screen.
     */
    private void showCommentsDialog(SoundTrackInfo info) {
        SoundTrackCommentDialog dialog = new SoundTrackCommentDialog(context).setTrackInfo(info);
        dialog.show();
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(dialog.getWindow().getDecorView(), "translationX",
                1000, 0);
        moveIn.setDuration(300);
        moveIn.start();
    }

    /**
     * Must be set before the artist entry is tapped when getOrientation() is false; otherwise that
     * tap does nothing but dismiss.
     */
    public SoundTrackMenuDialog2 setFragmentListener(OnFragmentListener listener) {
        this.fragmentListener = listener;
        return this;
    }

    /**
     * Receives the artist fragment so the host can place it in its own layout instead of starting
     * an Activity.
     */
    public interface OnFragmentListener {
        void click(Fragment fragment);
    }
}
