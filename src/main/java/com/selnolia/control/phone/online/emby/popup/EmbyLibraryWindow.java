/*
 * Shows a popup with a vertical list of strings and one row marked as selected. Tapping a row
 * marks it, and if a listener is set, the popup passes the row's string and index to it and
 * closes. The constructor inflates the layout and calls initData, which builds the list and sizes
 * the popup for the current orientation. setData and setSelectPosition keep this.data and the
 * adapter in step, so the index from a click still points at the right string.
 */
package com.selnolia.control.phone.online.emby.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.PopEmbyLibraryBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyTextAdapter;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EmbyLibraryWindow extends PopupWindow implements BaseRecyclerAdapter.OnItemClickListener {

    private Context context;
    private PopEmbyLibraryBinding libraryBinding;
    private List<String> data;
    private EmbyTextAdapter adapter;
    private OnWindowClickListener<String> mListener ;
    /**
     * Replaced by the constructor argument before initData passes it to the adapter.
     */
    private int selectPosition = 0;

    public EmbyLibraryWindow(Context context, List<String> data, int selectPosition) {
        this.context = context;
        this.data = data;
        this.selectPosition = selectPosition;
        // Inflated with no parent, so the popup's size comes from setWidth and setHeight in
        // initData, not from the root's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_emby_library, null);
        libraryBinding = PopEmbyLibraryBinding.bind(view);
        setContentView(libraryBinding.getRoot());
        initData();
    }

    private void initData() {
        libraryBinding.recyclerLibrary.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        libraryBinding.recyclerLibrary.addItemDecoration(new DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL));
        adapter = new EmbyTextAdapter();
        adapter.setList(data);
        adapter.setOnItemClickListener(this);
        adapter.setSelectPosition(selectPosition);
        libraryBinding.recyclerLibrary.setAdapter(adapter);
        // The popup is 198 dp wide in landscape and 136 dp wide in portrait; its height wraps the
        // list.
        if (ScreenUtils.isLand(context)){
            setWidth(ScreenUtils.dp2px(context, 198));
        }else {
            setWidth(ScreenUtils.dp2px(context, 136));
        }
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // A focusable popup takes key and touch input while it is open.
        setFocusable(true);
    }

    /**
     * 设置箭头位置
     * @param rightMargin rightMargin
     */
    public void setArrowMarginEnd(int rightMargin){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) libraryBinding.arrow.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        // The end margin is the given offset minus the arrow's current width, e.g. 100 px with a
        // 24 px arrow gives 76. Before the arrow is laid out, getWidth returns 0 and the margin
        // equals the offset.
        layoutParams.rightMargin = rightMargin - libraryBinding.arrow.getWidth();
        libraryBinding.arrow.setLayoutParams(layoutParams);
    }

    /**
     * Shows the window at the top end of the screen that opened it, where setArrowMarginEnd
     * points its arrow at the button (the callers that have no anchor view at hand).
     */
    public void show() {
        // With a non-Activity context nothing is shown; otherwise the popup sits at the top end of
        // the decor view, 56 dp down.
        if (context instanceof Activity) {
            showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0,
                    ScreenUtils.dp2px(context, 56));
        }
    }

    public void setSelectPosition(int position){
        selectPosition = position;
        // The adapter is built in the constructor, so this check only guards against a call made
        // during construction.
        if (adapter != null) {
            adapter.setSelectPosition(position);
        }
    }

    public void setData(List<String> data){
        this.data = data;
        if (adapter != null) {
            adapter.setList(data);
        }
    }

    //RecycleView的item的点击监听事件
    @Override
    public void onItemClick(View view, List list, int position) {
        // The highlight moves even with no listener, but the popup only reports the choice and
        // closes when a listener is set.
        adapter.setSelectPosition(position);
        if (mListener != null) {
            // Reads from this.data, which setData keeps in step with the adapter's list, so the
            // position matches the tapped row.
            mListener.onClick(data.get(position), position);
            dismiss();
        }
    }

    public int dp2px(int dpValues){
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5.
        return (int) (dpValues * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnWindowClickListener(OnWindowClickListener<String> listener){
        this.mListener = listener;
    }
}
