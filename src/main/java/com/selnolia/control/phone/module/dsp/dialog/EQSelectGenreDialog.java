/*
 * A bottom dialog that shows a caller-supplied list of preset EQ genres and passes the tapped
 * entry to an OnEQSelectGenreListener before closing. It makes no request of its own: the
 * constructor stores the activity, device, list and listener, and onCreate lays out the window,
 * fixes the content height and fills the adapter.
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
import com.selnolia.control.phone.module.dsp.adapter.EQSelectGenreAdapter;
import com.selnolia.control.phone.module.dsp.bean.DspPresetEqBean;

import java.util.List;

import org.garrotec.widget.old.SnapRecyclerView;

public class EQSelectGenreDialog extends BaseAppThemeBottomDialog implements
        BaseRecyclerAdapter.OnItemClickListener<DspPresetEqBean.ListBean> {

    private Activity mActivity;
    private EQSelectGenreAdapter eqSelectAdapter;
    private OnEQSelectGenreListener onEQSelectGenreListener;
    private ZcpDevice device;
    private EditText value;
    /**
     * Given to the adapter unchanged in onCreate; later changes by the caller are not pushed to
     * the adapter from here.
     */
    private List<DspPresetEqBean.ListBean> list;

    public EQSelectGenreDialog(Activity mActivity, ZcpDevice device, List<DspPresetEqBean.ListBean> list,
                               OnEQSelectGenreListener onEQSelectGenreListener) {
        super(mActivity, R.style.BottomDialog);
        this.mActivity = mActivity;
        this.device = device;
        this.list = list;
        this.onEQSelectGenreListener = onEQSelectGenreListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_eq_filter_select);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Same placement rule as the other dialogs: full-width bottom sheet when
            // OrientationUtil.getOrientation() is true, otherwise centered and content-sized.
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
        View view = findViewById(R.id.root_view);
        // The root height is fixed at 600 dp, converted to pixels with the screen density; at
        // density 2.75 that is 1650 px.
        float density = mActivity.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) (density * 600);
        view.setLayoutParams(layoutParams);
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
        ((TextView) findViewById(R.id.title)).setText(R.string.select_genre);
        // The shared layout's subtitle is hidden, leaving only the genre title.
        findViewById(R.id.sub_title).setVisibility(View.GONE);
        SnapRecyclerView recyclerView = findViewById(R.id.srl_eq_select_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        // The device goes to the adapter at construction.
        eqSelectAdapter = new EQSelectGenreAdapter(getContext(), device);
        recyclerView.setAdapter(eqSelectAdapter);
        eqSelectAdapter.setList(list);
        eqSelectAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, List<DspPresetEqBean.ListBean> list, int position) {
        // Notifies the listener with the entry at the clicked position, then closes.
        onEQSelectGenreListener.onEQSelectGenreSelect(list.get(position));
        dismiss();
    }


    public interface OnEQSelectGenreListener {
        void onEQSelectGenreSelect(DspPresetEqBean.ListBean dspConfigBean);
    }
}
