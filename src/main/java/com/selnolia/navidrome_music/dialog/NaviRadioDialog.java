/*
 * Shows an edit/delete menu for one internet radio station, with the station's name as title and
 * the theme's Navidrome logo as icon. Edit opens CreateRadioStationDialog with the same station
 * bean. Delete shows a confirmation and, once it is confirmed, asks the Navidrome API to remove
 * the station by its id. The menu closes itself after any choice, so the confirmation and the
 * request's callbacks outlive it.
 */
package com.selnolia.navidrome_music.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.dialog.MenuDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_musicapi.bean.RadioStationsBean;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiManager;

import java.util.ArrayList;
import java.util.List;

public class NaviRadioDialog extends MenuDialog {
    private Context mContext;
    private RadioStationsBean.InternetRadioStationBean stationBean;
    /**
     * Invoked only after a successful delete; the edit dialog is created without it.
     */
    private FreshListener freshListener;

    public NaviRadioDialog(@NonNull Context context, RadioStationsBean.InternetRadioStationBean stationBean) {
        super(context);
        this.mContext = context;
        this.stationBean = stationBean;
    }

    @Override
    protected void onTitle(TextView title) {
        title.setText(stationBean.getName());
    }

    @Override
    protected void onLoadIcon(ImageView album_cover) {
        album_cover.setImageResource(ThemeManager.getInstance().getResourceId(getContext(),R.attr.navidrome_logo));
    }

    @Override
    protected List<MenuInfo> onCreateMenus() {
        List<MenuInfo> list = new ArrayList<>();
        list.add(new MenuInfo(0,R.drawable.st_edit, R.string.menu_edit));
        // In onMenu, type 0 means edit and type 1 means delete, so these ids and the switch cases
        // must stay in step.
        list.add(new MenuInfo(1,R.drawable.st_sony_delete, R.string.delete));
        return list;
    }

    @Override
    protected void onMenu(MenuInfo menu) {
        switch (menu.getType()) {
            case 0:
                new CreateRadioStationDialog(mContext, stationBean).show();
                break;
            case 1:
                new ConfirmDialog<>(mContext)
                        .setTip(R.string.tip)
                        .setMessage(mContext.getString(R.string.navidrome_delete_radio))
                        .setOnConfirmListener((filterDialog, model) -> {
                            // Uses NavidromeApiManager and NavidromeApiClient rather than the
                            // ApiClient that NaviMenuDialog uses; on failure only the error
                            // message is toasted and no refresh happens.
                            NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService()
                                    .deleteRadioStation(stationBean.getId()), new ApiCallback<Object>() {
                                @Override
                                public void onSuccess(Object data) {
                                    if (mContext == null) return;
                                    ToastUtil.showToast(mContext, mContext.getString(R.string.navidrome_delete_playlist_success));
                                    if (freshListener != null) freshListener.onFresh();
                                }

                                @Override
                                public void onError(String msg) {
                                    ToastUtil.showToast(mContext, msg);
                                }
                            });
                        }).show();
                break;
        }
        dismiss();
    }

    /**
     * Chainable setter; it must be called before the user confirms a delete for the refresh to
     * fire.
     */
    public NaviRadioDialog setFreshListener(FreshListener freshListener) {
        this.freshListener = freshListener;
        return this;
    }

    public interface FreshListener {
        void onFresh();
    }
}
