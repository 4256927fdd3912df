/*
 * A bottom dialog for picking the filter type of one EQ band. The title shows the band's centre
 * frequency, the subtitle shows the name of its current filter type, and a list adapter shows
 * every type with the current one passed in. Tapping an entry hands it to the listener and closes
 * the dialog. Window placement depends on OrientationUtil, and the content height is fixed in dp.
 */
package com.selnolia.control.phone.module.dsp.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.dsp.adapter.EQFilterTypeSelectAdapter;
import com.selnolia.control.phone.module.dsp.bean.DspConfigListBean;
import com.selnolia.control.phone.module.dsp.bean.DspEqFilterTypeListBean;

import java.util.List;

import org.garrotec.widget.old.SnapRecyclerView;

public class EQFilterTypeSelectDialog extends BaseAppThemeBottomDialog implements BaseRecyclerAdapter.OnItemClickListener<DspEqFilterTypeListBean.EQFilterTypeListBean> {

    private ZcpDevice device;
    private Activity mActivity;
    private EditText value;
    private EQFilterTypeSelectAdapter eqSelectAdapter;
    private DspConfigListBean.DspConfigBean.AudioTunningEQListBean audioTunningEQ;
    private List<DspEqFilterTypeListBean.EQFilterTypeListBean> eqFilterTypeListBeans;
    private OnEQFilterSelectListener onEQSelectListener;

    /**
     * audioTunningEQ supplies the band's frequency and current type. eqFilterTypeListBeans is the
     * full list of choices, and onEQSelectListener receives the pick; it is called without a null
     * check, so it must be non-null.
     */
    public EQFilterTypeSelectDialog(Activity context, ZcpDevice zcpDevice, DspConfigListBean.DspConfigBean.AudioTunningEQListBean audioTunningEQ, List<DspEqFilterTypeListBean.EQFilterTypeListBean> eqFilterTypeListBeans, OnEQFilterSelectListener onEQSelectListener) {
        super(context, R.style.BottomDialog);
        mActivity = context;
        this.device = zcpDevice;
        this.audioTunningEQ = audioTunningEQ;
        this.eqFilterTypeListBeans = eqFilterTypeListBeans;
        this.onEQSelectListener = onEQSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_eq_filter_select);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // When OrientationUtil.getOrientation() is true, the window spans the full width and
            // sits at the bottom; otherwise it wraps its content and is centred.
            if (OrientationUtil.getOrientation()) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
            window.setAttributes(lp);
        }
        View rootView = findViewById(R.id.root_view);
        float density = mActivity.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        // Fixes the root height at 600 dp converted to pixels; for example, density 3.0 gives 1800
        // px.
        params.height = (int) (density * 600);
        rootView.setLayoutParams(params);
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
        double fc = audioTunningEQ.getFc();
        // 31.5 is matched exactly so that its fraction survives. Values of 1000 or more are
        // divided by 1000, truncated and suffixed with "k", so 2500 gives "2k"; smaller values are
        // truncated, so 125.0 gives "125".
        if (fc == 31.5) {
            ((TextView) findViewById(R.id.title)).setText("31.5");
        } else {
            ((TextView) findViewById(R.id.title)).setText(fc >= 1000 ? (int) (fc / 1000) + "k" : "" + (int) fc);
        }
        // Uses the first type whose value equals the band's type; if none matches, the subtitle
        // keeps its layout text.
        for (int i = 0; i < eqFilterTypeListBeans.size(); i++) {
            if (eqFilterTypeListBeans.get(i).getValue() == audioTunningEQ.getType()) {
                ((TextView) findViewById(R.id.sub_title)).setText("(" + eqFilterTypeListBeans.get(i).getName() + ")");
                break;
            }
        }
        SnapRecyclerView srl_eq_select_list = findViewById(R.id.srl_eq_select_list);
        srl_eq_select_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        eqSelectAdapter = new EQFilterTypeSelectAdapter(getContext(), device);
        srl_eq_select_list.setAdapter(eqSelectAdapter);
        eqSelectAdapter.setList(eqFilterTypeListBeans);
        eqSelectAdapter.setOnItemClickListener(this);
        // Passes the band's current type so the adapter can tell which entry is already in use.
        eqSelectAdapter.setCurrentType(audioTunningEQ.getType());
    }

    @Override
    public void onItemClick(View view, List<DspEqFilterTypeListBean.EQFilterTypeListBean> list, int position) {
        onEQSelectListener.onEQFilterSelect(list.get(position));
        dismiss();
    }

    public interface OnEQFilterSelectListener {
        void onEQFilterSelect(DspEqFilterTypeListBean.EQFilterTypeListBean eqFilter);
    }

}
