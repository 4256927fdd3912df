/*
 * Bottom-sheet dialog that lists five sort orders for the music app home and reports the picked
 * one. The constructor builds the list with string ids "0" to "4", marks the entry matching the
 * sort value stored in SPUtil, and sets an item click handler. A tap marks that item, sends its id
 * as an int to the optional SortStateListener, and closes the dialog. This dialog does not write
 * the choice back to SPUtil itself; saving is left to the listener.
 */
package com.selnolia.control.phone.newui.home.v2.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogHomeAppSortBinding;
import com.selnolia.control.phone.online.adapter.OnlineSortAdapter;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 音乐主页排序的弹窗
 *
 */
public class HomeAppSortDialog extends BaseThemeBottomDialog implements View.OnClickListener {
    private DialogHomeAppSortBinding mBinding;
    private SortStateListener mListener;
    private final OnlineSortAdapter adapter;
    /**
     * Sort code loaded from SPUtil in the constructor; -1 only stands until then.
     */
    private int sort = -1;

    public HomeAppSortDialog(@NonNull Context context) {
        this(context, 0);
    }

    public HomeAppSortDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DialogHomeAppSortBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Read before the adapter is built so the stored choice can be highlighted: a saved 2
        // becomes "2" and marks the A–Z name entry.
        sort = SPUtil.getMusicAppSort(context);
        mBinding.cancel.setOnClickListener(this);
        mBinding.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        List<OnlineFilterBean> list = new ArrayList<>();
        // Ids are decimal strings so they can be compared with String.valueOf(sort) for the
        // highlight and parsed back with Integer.parseInt on click. The order is ascending install
        // time, descending install time, name A–Z, name Z–A, then descending usage.
        list.add(new OnlineFilterBean("0", context.getString(R.string.sort_app_install_time_asc)));
        list.add(new OnlineFilterBean("1", context.getString(R.string.sort_app_install_time_desc)));
        list.add(new OnlineFilterBean("2", context.getString(R.string.media_name_sort_a_z)));
        list.add(new OnlineFilterBean("3", context.getString(R.string.media_name_sort_z_a)));
        list.add(new OnlineFilterBean("4", context.getString(R.string.sort_app_usage_desc)));
        adapter = new OnlineSortAdapter();
        adapter.setList(list);
        // If the stored value matches none of "0" to "4", no entry is marked.
        adapter.setCurrent(String.valueOf(sort));
        mBinding.list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineFilterBean>() {
            @Override
            public void onItemClick(View view, List<OnlineFilterBean> list, int position) {
                // Any exception from a bad position or an id that is not a number is printed and
                // swallowed, and the dialog then stays open because dismiss() is skipped.
                try {
                    String id = list.get(position).getId();
                    adapter.setCurrent(id);
                    if (mListener != null) {
                        // Tapping item 4 sends 4, the most-used-first order.
                        mListener.changeSort(Integer.parseInt(id));
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            // In the orientation where getOrientation() is true the dialog sits at the bottom at
            // full width; otherwise it is full width and centered.
            if (OrientationUtil.getOrientation()) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
            } else {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel) {
            dismiss();
        }
    }

    public interface SortStateListener {
        void changeSort(int sort);
    }

    /**
     * Returns this so calls can be chained before show(), as HomeAppMenuDialog does.
     */
    public HomeAppSortDialog setSortStateListener(SortStateListener listener) {
        mListener = listener;
        return this;
    }
}
