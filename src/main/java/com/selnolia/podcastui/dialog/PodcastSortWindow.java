/*
 * Shows a themed popup that lists the sort orders and reports the tapped row's position as the
 * sort code. Positions map to date ascending (0), date descending (1), name A to Z (2) and name Z
 * to A (3). Each type code 1, 2 and 3 gets these same four rows. Any other type yields an empty
 * list. The current sort is highlighted on open and moved on a tap when a listener is set.
 */
package com.selnolia.podcastui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.file.adapter.SimpleAdapter;
import com.selnolia.podcastui.R;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 播客排序
 */

public class PodcastSortWindow extends PopupWindow implements BaseRecyclerAdapter.OnItemClickListener<String> {
    /**
     * These are the accepted type codes. All three produce an identical option list.
     */
    private static final int PODCAST_DETAILS_TYPE = 1;
    private static final int PODCAST_ONLINE_TYPE = 2;
    private static final int PODCAST_LOCAL_TYPE = 3;
    private final SimpleAdapter adapter;
    private OnSortListener listener;
    /**
     * The highlighted row index, expected to be between 0 and 3 when the type is accepted.
     */
    private int selectSort;

    public PodcastSortWindow(@NonNull Context context,int sort,int type) {
        super(context);
        this.selectSort=sort;
        // The wrapper applies the theme chosen by getThemeStyle to the inflated layout and the
        // adapter rows.
        Context wrapper = new ContextThemeWrapper(context, getThemeStyle(context));
        View view = LayoutInflater.from(wrapper).inflate(R.layout.podcast_pop_sort, null);
        setContentView(view);
        SPUtil.getDevice(context);
        RecyclerView mList = view.findViewById(R.id.list);

        mList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        List<String> data = new ArrayList<>();

        // For example, type 4 skips this block, so the adapter gets an empty list and the popup
        // shows no rows.
        if(type==PODCAST_DETAILS_TYPE ||type==PODCAST_ONLINE_TYPE || type==PODCAST_LOCAL_TYPE){
            data.add(context.getString(R.string.date_sort_asc));
            data.add(context.getString(R.string.date_sort_desc));
            data.add(context.getString(R.string.name_sort_a_z));
            data.add(context.getString(R.string.name_sort_z_a));
        }

        adapter = new SimpleAdapter(wrapper);
        adapter.setList(data);
        adapter.setOnItemClickListener(this);
        adapter.setSelectSort(selectSort);
        mList.setAdapter(adapter);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
    }

    @Override
    public void onItemClick(View itemView, List<String> data, int position) {
        // The row position is passed straight through as the sort code. Without a listener, the
        // highlight does not move.
        if (listener != null) {
            adapter.setSelectSort(position);
            listener.onSort(position);
        }
        // The popup closes on every tap, whether or not a listener is set.
        dismiss();
    }


    public void setListener(OnSortListener listener) {
        this.listener = listener;
    }

    public interface OnSortListener {
        void onSort(int sort);
    }


    /**
     * Checks light first, then dark, and falls back to BottomDialog when neither theme is set.
     */
    public static int getThemeStyle(Context context) {
        if (SPUtil.isLightTheme(context)) {
            return R.style.BottomLightDialog;
        } else if (SPUtil.isDarkTheme(context)) {
            return R.style.BottomDarkDialog;
        }
        return R.style.BottomDialog;
    }
}
