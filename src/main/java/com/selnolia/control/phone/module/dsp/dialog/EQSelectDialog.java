/*
 * A bottom dialog that lists DSP/EQ configurations fetched page by page from the device over HTTP,
 * and hands the tapped entry to an OnEQSelectListener. onCreate builds the list, marks the entry
 * matching id as current and calls loadData(0, 50). Each attached row can request the next page
 * through the attach listener. The response's own offset decides whether results replace or extend
 * the list. setDevice and setTips only take effect when called before the dialog is shown, because
 * onCreate reads them once.
 */
package com.selnolia.control.phone.module.dsp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.selnolia.control.phone.module.dsp.activity.DspBaseActivity;
import com.selnolia.control.phone.module.dsp.adapter.EQSelectAdapter;
import com.selnolia.control.phone.module.dsp.bean.DspConfigListBean;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.widget.old.SnapRecyclerView;

public class EQSelectDialog extends BaseAppThemeBottomDialog implements
        BaseRecyclerAdapter.OnItemClickListener<DspConfigListBean.DspConfigBean> {

    private Context mActivity;
    private String title;
    private EQSelectAdapter eqSelectAdapter;
    /**
     * Highest adapter position seen attached so far. Only a position above it can trigger a page
     * load, so scrolling back up never refetches. Nothing shown here resets it.
     */
    public double focusPosition = 0d;
    private OnEQSelectListener onEQSelectListener;
    private ContentLoadingProgressBar progressBar;
    /**
     * Config id handed to the adapter in onCreate to mark the currently selected entry.
     */
    private long id;
    private ZcpDevice device;
    private boolean isDSP;
    private boolean isRoom;
    private boolean isPEQDrc;
    private String tips;

    /**
     * The adapter gets the device in onCreate before loadData falls back to the host activity, so
     * only a device set here reaches the adapter.
     */
    public void setDevice(ZcpDevice device) {
        this.device = device;
    }

    /**
     * This constructor leaves isRoom and isPEQDrc false, so requests always send false for both.
     */
    public EQSelectDialog(boolean isDSP, Context context, String title, long id, OnEQSelectListener onEQSelectListener) {
        super(context, R.style.BottomDialog);
        this.isDSP = isDSP;
        this.mActivity = context;
        this.id = id;
        this.title = title;
        this.onEQSelectListener = onEQSelectListener;
    }

    public EQSelectDialog(boolean isPEQDrc, boolean isDSP, boolean isRoom, Context context, String title, long id, OnEQSelectListener onEQSelectListener) {
        super(context, R.style.BottomDialog);
        this.isDSP = isDSP;
        this.isPEQDrc = isPEQDrc;
        this.isRoom = isRoom;
        this.mActivity = context;
        this.id = id;
        this.title = title;
        this.onEQSelectListener = onEQSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_eq_select);
        // The tips view is checked because the layout may lack it; tips stay hidden unless setTips
        // ran before onCreate.
        if (tips != null && findViewById(R.id.tips) != null) {
            ((TextView) findViewById(R.id.tips)).setText(tips);
            findViewById(R.id.tips).setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.title)).setText(title);
        this.progressBar = findViewById(R.id.progress);
        SnapRecyclerView recyclerView = findViewById(R.id.srl_eq_select_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));

        eqSelectAdapter = new EQSelectAdapter(mActivity, isRoom, isPEQDrc);
        eqSelectAdapter.setDevice(device);
        recyclerView.setAdapter(eqSelectAdapter);
        eqSelectAdapter.setOnItemClickListener(this);
        eqSelectAdapter.setCurrentDspConfigBean(id);
        findViewById(R.id.close).setOnClickListener((__) -> dismiss());
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        // First page: offset 0, up to 50 entries.
        loadData(0, 50);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // When OrientationUtil.getOrientation() returns true the dialog is a full-width sheet
            // pinned to the bottom; otherwise it is content-sized and centered.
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
    }

    private void loadData(int offset, int limit) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.show();
        // With no device set, it is taken from the host activity. A context that is not
        // HomeLandActivity, DspBaseActivity or HomeActivity is cast to MusicPlayingActivity, so
        // any other host throws ClassCastException.
        if (device == null) {
            if (mActivity instanceof HomeLandActivity) {
                device = ((HomeLandActivity) mActivity).getDevice();
            } else {
                device = mActivity instanceof DspBaseActivity ?
                        ((DspBaseActivity) mActivity).getDevice() :
                        mActivity instanceof HomeActivity ? ((HomeActivity) mActivity).getDevice() :
                                ((MusicPlayingActivity) mActivity).getDevice();
            }
        }
        // Example: loadData(50, 50) with isDSP true builds
        // limit=50&offset=50&isDSP=true&isRoom=false&isPEQDrc=false, and Utils.toUrl combines it
        // with the device.
        OkGo.get(Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/getDSPConfigList?limit=%s&offset=%s&isDSP=%s&isRoom=%s&isPEQDrc=%s", limit, offset, isDSP, isRoom, isPEQDrc)))
                .execute(new AbsCallback<String>() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        progressBar.setVisibility(View.GONE);
                        progressBar.hide();
                        if (response.isSuccessful()) {
                            // Malformed JSON or a missing field is caught and printed, leaving the
                            // list and the hidden spinner as they are.
                            try {
                                DspConfigListBean dspConfigListBean = new Gson().fromJson(s, DspConfigListBean.class);
                                // The offset echoed in the response, not the requested one, picks
                                // the branch: 0 replaces the list, anything larger appends.
                                int offset = dspConfigListBean.getOffset();
                                List<DspConfigListBean.DspConfigBean> dspConfig = dspConfigListBean.getDspConfig();
                                // A null list leaves the adapter unchanged.
                                if (dspConfig != null) {
                                    if (offset > 0) {
                                        eqSelectAdapter.addAll(dspConfig);
                                    } else {
                                        eqSelectAdapter.setList(dspConfig);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure only the spinner is hidden; already loaded rows stay.
                        super.onError(call, response, e);
                        progressBar.setVisibility(View.GONE);
                        progressBar.hide();
                    }

                    @Override
                    public String convertSuccess(Response response) throws Exception {
                        // The raw body text becomes the s argument of onSuccess.
                        return response.body().string();
                    }
                });
    }

    // Loads the next page once the item 10 positions before the end becomes visible
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // The cast assumes each row's tag holds its adapter position as an Integer.
            if (view.getTag() != null) {
                int position = (int) view.getTag();
                if (focusPosition < (double) position) {
                    focusPosition = (double) position;
                    if (view.getTag() != null) {
                        // Exact match only. After a first page of 50 rows, attaching position 40
                        // calls loadData(50, 50); with 100 rows the next trigger is position 90.
                        if (eqSelectAdapter.getItemCount() - 10 == position) {
                            loadData(eqSelectAdapter.getItemCount(), 50);
                        }
                    }
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {

        }
    };


    @Override
    public void onItemClick(View view, List<DspConfigListBean.DspConfigBean> list, int position) {
        // Notifies the listener before dismissing, using the adapter's list at the clicked
        // position.
        onEQSelectListener.onEQSelect(list.get(position));
        dismiss();
    }


    public interface OnEQSelectListener {
        void onEQSelect(DspConfigListBean.DspConfigBean dspConfigBean);
    }

    /**
     * Must be called before show(); onCreate reads it once.
     */
    public void setTips(String tips) {
        this.tips = tips;
    }
}
