/*
 * Dialog for adding an internet radio station or editing one passed to the second constructor.
 * onCreate inflates the layout, sizes the window, wires the buttons and, in edit mode, fills the
 * three text fields from the station. OK routes to editRadioStation or createRadioStation
 * depending on whether station is null; both require a name, a stream URL and a homepage URL, show
 * the progress bar, send the request, then hide the bar and close whether the call succeeds or
 * fails. No event or listener reports the change to other screens.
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
import com.selnolia.navidrome_music.databinding.DialogNavidromeCreateRadioBinding;
import com.selnolia.navidrome_musicapi.bean.RadioStationsBean;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiManager;

public class CreateRadioStationDialog extends NavidromeBaseDialog implements View.OnClickListener {
    private Context mContext;
    private DialogNavidromeCreateRadioBinding mBinding;

    /**
     * Station being edited; null means create mode, and only the two-argument constructor sets it.
     */
    private RadioStationsBean.InternetRadioStationBean station;

    public CreateRadioStationDialog(Context context) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
    }

    public CreateRadioStationDialog(Context context, RadioStationsBean.InternetRadioStationBean radioStationsBean) {
        // Chaining keeps the context and dialog style setup in one constructor; the station is
        // stored afterwards.
        this(context);
        this.station = radioStationsBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogNavidromeCreateRadioBinding.inflate(getLayoutInflater());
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

            // Same sizing as the other dialogs: full screen width less 60 px when OrientationUtil
            // returns true, half of it less 60 px otherwise, e.g. 1020 or 480 on a 1080 px
            // display.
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
        // In edit mode the title changes and all three fields start from the station's current
        // values.
        if (station != null) {
            mBinding.tvTitle.setText(mContext.getString(R.string.navidrome_modify_radio_station));
            mBinding.etStationName.setText(station.getName());
            mBinding.etStreamUrl.setText(station.getStreamUrl());
            mBinding.etHomePageUrl.setText(station.getHomePageUrl());
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.btOk) {
            // The mode is fixed at construction, so OK always takes the same branch for the life
            // of the dialog.
            if (station != null) {
                editRadioStation();
            } else {
                createRadioStation();
            }
        } else if (view == mBinding.btCancel) {
            dismiss();
        }
    }

    private void editRadioStation() {
        String stationName = mBinding.etStationName.getText().toString().trim();
        String streamUrl = mBinding.etStreamUrl.getText().toString().trim();
        String homePageUrl = mBinding.etHomePageUrl.getText().toString().trim();

        // Checks run in field order and stop at the first empty one; with a blank name and a blank
        // stream URL, only the name hint is shown.
        if (stationName.isEmpty()) {
            ToastUtil.showToast(mContext, R.string.navidrome_create_radio_station_tips);
            return;
        }

        if (streamUrl.isEmpty()) {
            ToastUtil.showToast(mContext, R.string.navidrome_create_radio_station_stream_url_tips);
            return;
        }

        if (homePageUrl.isEmpty()) {
            ToastUtil.showToast(mContext, R.string.navidrome_create_radio_station_homepage_url_tips);
            return;
        }

        // Shown only after validation passes, so rejected input never leaves the bar visible.
        mBinding.progressBar.setVisibility(View.VISIBLE);

        // The station's id selects the entry to update, and the three trimmed values replace its
        // fields.
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().updateRadioStation(station.getId(), stationName, streamUrl, homePageUrl), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showToast(mContext, R.string.operate_success);
                // Both callbacks hide the bar before dismissing, and both close the dialog, so a
                // failed save needs the dialog reopened to retry.
                mBinding.progressBar.setVisibility(View.GONE);
                dismiss();
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(mContext, error);
                mBinding.progressBar.setVisibility(View.GONE);
                dismiss();
            }
        });
    }

    /**
     * Same validation as editRadioStation; only the request, which carries no id, and the success
     * message differ.
     */
    private void createRadioStation() {
        String stationName = mBinding.etStationName.getText().toString().trim();
        String streamUrl = mBinding.etStreamUrl.getText().toString().trim();
        String homePageUrl = mBinding.etHomePageUrl.getText().toString().trim();

        if (stationName.isEmpty()) {
            ToastUtil.showToast(mContext, R.string.navidrome_create_radio_station_tips);
            return;
        }

        if (streamUrl.isEmpty()) {
            ToastUtil.showToast(mContext, R.string.navidrome_create_radio_station_stream_url_tips);
            return;
        }

        if (homePageUrl.isEmpty()) {
            ToastUtil.showToast(mContext, R.string.navidrome_create_radio_station_homepage_url_tips);
            return;
        }

        mBinding.progressBar.setVisibility(View.VISIBLE);

        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().createRadioStation(stationName, streamUrl, homePageUrl), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showToast(mContext, R.string.box_create_success);
                mBinding.progressBar.setVisibility(View.GONE);
                dismiss();
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(mContext, error);
                mBinding.progressBar.setVisibility(View.GONE);
                dismiss();
            }
        });
    }
}
