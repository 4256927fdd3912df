/*
 * Dialog for naming a new playlist or renaming an existing one, the mode chosen by whether a
 * playlist bean was passed to the constructor. onCreate inflates the layout, sizes the window and
 * wires both buttons; OK runs createPlaylist, which rejects an empty or already-used name before
 * any request is sent. On success it shows a toast, posts a PlaylistRefreshEvent on the default
 * EventBus, notifies the optional listener and closes; on error it shows the message and closes as
 * well.
 */
package com.selnolia.navidrome_music.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.bean.PlaylistRefreshEvent;
import com.selnolia.navidrome_music.databinding.DialogNavidromeCreatePlaylistBinding;
import com.selnolia.navidrome_musicapi.bean.PlaylistsBean;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreatePlaylistDialog extends NavidromeBaseDialog implements View.OnClickListener {
    private Context mContext;
    private DialogNavidromeCreatePlaylistBinding mBinding;
    /**
     * Existing playlists, used only for the duplicate-name check; createPlaylist iterates it, so
     * it must be non-null.
     */
    private List<PlaylistsBean.PlaylistBean> playlistBeans;
    private OnCreatePlaylistListener mListener;
    /**
     * Playlist being renamed; null selects create mode, and only the three-argument constructor
     * sets it.
     */
    private PlaylistsBean.PlaylistBean mBean;

    public CreatePlaylistDialog(Context context, List<PlaylistsBean.PlaylistBean> playlistBeans,PlaylistsBean.PlaylistBean bean) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
        this.playlistBeans = playlistBeans;
        this.mBean = bean;
    }

    public CreatePlaylistDialog(Context context, List<PlaylistsBean.PlaylistBean> playlistBeans) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
        this.playlistBeans = playlistBeans;
    }

    public void setOnCreatePlaylistListener(OnCreatePlaylistListener listener) {
        this.mListener = listener;
    }

    /**
     * Called after a successful create or rename, once the refresh event has been posted and
     * before the dialog is dismissed.
     */
    public interface OnCreatePlaylistListener {
         void onCreatePlaylistSuccess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogNavidromeCreatePlaylistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        Window window = getWindow();
        if (window != null) {
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metric = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metric);
            WindowManager.LayoutParams lp = window.getAttributes();

            // Width depends on OrientationUtil: true gives the screen width less 60 px, false half
            // of it less 60 px; on a 1080 px wide display that is 1020 or 480.
            if (OrientationUtil.getOrientation()) {
                lp.width = (metric.widthPixels) - 60;
            } else {
                lp.width = (metric.widthPixels / 2) - 60;
            }
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        mBinding.btCancel.setOnClickListener(this);
        mBinding.btOk.setOnClickListener(this);

        // In rename mode the title changes and the text field starts with the current playlist
        // name.
        if (mBean != null) {
            mBinding.tvTitle.setText(R.string.rename);
            mBinding.playlistName.setText(mBean.getName());
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.btOk) {
            createPlaylist();
        } else if (view == mBinding.btCancel) {
            dismiss();
        }
    }

    private void createPlaylist() {

        // Trimming means a name of only spaces counts as empty and a padded name is compared
        // without its spaces.
        String playlistName = mBinding.playlistName.getText().toString().trim();

        if (playlistName.isEmpty()) {
            ToastUtil.showToast(mContext, R.string.navidrome_create_playlist_tips);
            return;
        }

        boolean exists = false;
        // Exact, case-sensitive comparison against the trimmed name, so 'Rock' and 'rock' are
        // treated as different names.
        for (PlaylistsBean.PlaylistBean playlistBean : playlistBeans) {
            if (playlistName.equals(playlistBean.getName())) {
                exists = true;
                break;
            }
        }

        if (exists) {
            ToastUtil.showToast(mContext, R.string.navi_playlist_exist);
            return;
        }

        if (mBean != null) {
            // Rename mode sends the bean's id with the new name; success uses the generic success
            // message rather than the create one.
            NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().updatePlaylist(mBean.getId(),playlistName), new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    ToastUtil.showToast(mContext, R.string.operate_success);
                    EventBus.getDefault().post(new PlaylistRefreshEvent());
                    if (mListener != null) {
                        mListener.onCreatePlaylistSuccess();
                    }
                    dismiss();
                }

                @Override
                public void onError(String error) {
                    ToastUtil.showToast(mContext, error);
                    dismiss();
                }
            });
        } else {
            // Create mode passes the name as the second argument, with empty strings for the other
            // two.
            NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().createPlaylist("", playlistName, ""), new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    ToastUtil.showToast(mContext, R.string.box_create_success);
                    EventBus.getDefault().post(new PlaylistRefreshEvent());
                    if (mListener != null) {
                        mListener.onCreatePlaylistSuccess();
                    }
                    dismiss();
                }

                @Override
                public void onError(String error) {
                    ToastUtil.showToast(mContext, error);
                    dismiss();
                }
            });
        }
    }

}
