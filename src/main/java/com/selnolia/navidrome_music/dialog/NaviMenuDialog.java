/*
 * Shows a two-entry action menu for one Navidrome server record, titled with the server's name and
 * showing the theme's Navidrome logo as its icon. Choosing edit opens CreateServerDialog with the
 * same record and the stored FreshListener. Choosing delete asks for confirmation, then sends a
 * delete request using the server's id. After either choice the menu dismisses itself, so the
 * confirm dialog and the request callbacks run after it has closed. Call setFreshListener before
 * the user picks an item so the listener is in place when it is needed.
 */
package com.selnolia.navidrome_music.dialog;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.dialog.MenuDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_musicapi.api.ApiClient;
import com.selnolia.navidrome_musicapi.api.NetworkManager;
import com.selnolia.navidrome_musicapi.bean.NavidromeServersBean;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public class NaviMenuDialog extends MenuDialog {
    private Context mContext;
    private NavidromeServersBean serversBean;
    /**
     * Stays null unless setFreshListener is called; it is handed to the edit dialog and invoked
     * after a successful delete.
     */
    private FreshListener freshListener;

    public NaviMenuDialog(@NonNull Context context, NavidromeServersBean serversBean) {
        super(context);
        this.mContext = context;
        this.serversBean = serversBean;
    }

    @Override
    protected void onTitle(TextView title) {
        title.setText(serversBean.getName());
    }

    @Override
    protected void onLoadIcon(ImageView album_cover) {
        album_cover.setImageResource(ThemeManager.getInstance().getResourceId(getContext(),R.attr.navidrome_logo));
    }

    @Override
    protected List<MenuInfo> onCreateMenus() {
        // The type values 0 and 1 given here are the keys onMenu switches on, so changing one
        // means changing both.
        List<MenuInfo> list = new ArrayList<>();
        list.add(new MenuInfo(0,R.drawable.st_edit, R.string.menu_edit));
        list.add(new MenuInfo(1,R.drawable.st_sony_delete, R.string.delete));
        return list;
    }

    @Override
    protected void onMenu(MenuInfo menu) {
        switch (menu.getType()) {
            case 0:
                new CreateServerDialog(mContext, freshListener, serversBean).show();
                break;
            case 1:
                new ConfirmDialog<>(mContext)
                        .setTip(R.string.tip)
                        .setMessage(mContext.getString(R.string.navidrome_delete_server_tips))
                        .setOnConfirmListener((filterDialog, model) -> {
                            NetworkManager.request(ApiClient.getInstance().getApiService().deleteNavidromeServer(serversBean.getId()),
                                    new ApiCallback<Object>() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            if (mContext == null) return;
                                            ToastUtil.showToast(mContext, mContext.getString(R.string.navidrome_delete_playlist_success));
                                            if (freshListener != null) freshListener.onFresh();
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            ToastUtil.showToast(mContext, msg);
                                            Log.d("tyh", "onError: "+msg);
                                        }
                                    });
                        }).show();
                break;
        }
        // Runs for every choice, including any type other than 0 or 1, right after the edit or
        // confirm dialog has been shown.
        dismiss();
    }

    /**
     * Returns this so the call can be chained onto the constructor before show().
     */
    public NaviMenuDialog setFreshListener(FreshListener freshListener) {
        this.freshListener = freshListener;
        return this;
    }

    public interface FreshListener {
        void onFresh();
    }
}
