/*
 * Lets the user apply an OEM EQ preset to a DSP configuration. When it is created, the dialog
 * loads the preset list from the device, showing a progress bar while it waits. It lays the
 * presets out as a horizontal row or a two-column grid, depending on how many there are. Tapping a
 * preset sends it to the device together with the configuration id. On success the dialog
 * broadcasts the returned configuration and a "refreshPeq" string on EventBus, tells the listener,
 * and closes.
 */
package com.selnolia.control.phone.module.dsp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.selnolia.control.phone.module.dsp.activity.DspBaseActivity;
import com.selnolia.control.phone.module.dsp.adapter.EQOEMPresetSelectAdapter;
import com.selnolia.control.phone.module.dsp.bean.DspConfigListBean;
import com.selnolia.control.phone.module.dsp.bean.EQOEMPresetBean;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.widget.old.SnapRecyclerView;

public class EQOEMPresetSelectDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<EQOEMPresetBean.ListBean> {

    public double focusPosition = 0;
    /**
     * Optional text shown above the list; setTips must be called before the dialog is created for
     * it to appear.
     */
    private String tips;
    private Context mActivity;
    private String title;
    private long id;
    private ContentLoadingProgressBar progressBar;
    private EQOEMPresetSelectAdapter eqSelectAdapter;
    private SnapRecyclerView srl_eq_select_list;
    private OnEQSelectListener onEQSelectListener;
    private ZcpDevice device;

    /**
     * Call before showing the dialog, so that onCreate can hand the device to the adapter. Without
     * it, loadData fills only this dialog's field from the host activity.
     */
    public void setDevice(ZcpDevice device) {
        this.device = device;
    }

    /**
     * id is sent as the id parameter when a preset is applied; context is also used in loadData to
     * find the device.
     */
    public EQOEMPresetSelectDialog(Context context, String title, long id, OnEQSelectListener onEQSelectListener) {
        super(context, R.style.DefaultDialog);
        mActivity = context;
        this.id = id;
        this.title = title;
        this.onEQSelectListener = onEQSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_oen_preset_eq_select);
        // Shows the tip only when text was set and the layout actually contains a tips view.
        if (tips != null && findViewById(R.id.tips) != null) {
            ((TextView) findViewById(R.id.tips)).setText(tips);
            findViewById(R.id.tips).setVisibility(View.VISIBLE);
        }
        progressBar = findViewById(R.id.progress);
        srl_eq_select_list = findViewById(R.id.srl_eq_select_list);
        // Starts with a horizontal list; loadData may replace this with a grid once the item count
        // is known.
        srl_eq_select_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        eqSelectAdapter = new EQOEMPresetSelectAdapter(mActivity);
        eqSelectAdapter.setDevice(device);
        srl_eq_select_list.setAdapter(eqSelectAdapter);
        eqSelectAdapter.setOnItemClickListener(this);
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
        loadData(0, 50);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    /**
     * Shows the progress bar, resolves the device if needed, and requests the OEM preset list. The
     * reply body is read as a string and parsed with Gson.
     */
    private void loadData(int currentPage, int pageSize) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.show();
        // With no device set, the context must be one of the four activity types checked here; any
        // other type fails the final cast to MusicPlayingActivity.
        if (device == null) {
            if (mActivity instanceof HomeLandActivity) {
                this.device = ((HomeLandActivity) mActivity).getDevice();
            } else if (mActivity instanceof DspBaseActivity) {
                this.device = ((DspBaseActivity) mActivity).getDevice();
            } else if (mActivity instanceof HomeActivity) {
                this.device = ((HomeActivity) mActivity).getDevice();
            } else {
                this.device = ((MusicPlayingActivity) mActivity).getDevice();
            }
        }
        OkGo.get(Utils.toUrl(device, "/ZidooMusicControl/v2/getDSPOEMPresetList")).execute(new AbsCallback<String>() {
            @Override
            public String convertSuccess(Response response) throws Exception {
                return response.body().string();
            }

            @Override
            public void onSuccess(String str, Call call, Response response) {
                // The progress bar is hidden only inside this branch, once a successful reply
                // arrives.
                if (response.isSuccessful()) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        progressBar.hide();
                        List<EQOEMPresetBean.ListBean> list = new Gson().fromJson(str, EQOEMPresetBean.class).getList();
                        // More than two presets go in a horizontal row; one or two fill a vertical
                        // two-column grid, so two presets sit side by side.
                        if (list.size() > 2) {
                            srl_eq_select_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        } else {
                            srl_eq_select_list.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
                        }

                        eqSelectAdapter.setList(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        });
    }


    @Override
    public void onItemClick(View view, List<EQOEMPresetBean.ListBean> list, int position) {
        OkGo.get(Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/setDSPPresetOEMEQ?id=%s&type=%s", id, list.get(position).getType()))).execute(new AbsCallback<String>() {
            @Override
            public String convertSuccess(Response response) throws Exception {
                return response.body().string();
            }

            @Override
            public void onSuccess(String str, Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        ToastUtil.showToast(getContext(), R.string.success);
                        JSONObject object=new JSONObject(str);
                        DspConfigListBean.DspConfigBean dspConfigBean = new Gson().fromJson(object.getString("dspConfig"), DspConfigListBean.DspConfigBean.class);
                        // Posts the updated configuration and then the "refreshPeq" string on the
                        // default EventBus, so subscribers elsewhere can refresh before the
                        // listener is told.
                        EventBus.getDefault().post(dspConfigBean);
                        EventBus.getDefault().post("refreshPeq");
                        onEQSelectListener.onEQSelect(list.get(position));
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Called with the chosen preset only after the device has accepted it and the events have been
     * posted.
     */
    public interface OnEQSelectListener {
        void onEQSelect(EQOEMPresetBean.ListBean eqFilter);
    }

}
