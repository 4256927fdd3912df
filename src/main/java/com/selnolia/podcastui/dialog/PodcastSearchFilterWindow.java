/*
 * Shows a themed popup that lists the search sources (default, Apple, fyyd) in a vertical
 * RecyclerView, highlighting the current choice. Tapping a row moves the highlight, reports its
 * index to the OnSelectListener, and closes the popup. The index is the row's position, so 0 is
 * default, 1 is Apple and 2 is fyyd.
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
 * 播客搜索来源筛选
 */

public class PodcastSearchFilterWindow extends PopupWindow implements BaseRecyclerAdapter.OnItemClickListener<String> {
    private final SimpleAdapter adapter;
    private OnSelectListener listener;
    /**
     * This is the initially highlighted row index. It is expected to be 0, 1 or 2 to match the
     * three entries.
     */
    private int selectType;

    public PodcastSearchFilterWindow(@NonNull Context context, int type) {
        super(context);
        this.selectType = type;
        // Inflation and the adapter use this themed wrapper, so the rows pick up the light, dark
        // or default style. The layout manager and divider use the plain context.
        Context wrapper = new ContextThemeWrapper(context, getThemeStyle(context));
        View view = LayoutInflater.from(wrapper).inflate(R.layout.podcast_pop_sort, null);
        setContentView(view);
        SPUtil.getDevice(context);
        RecyclerView mList = view.findViewById(R.id.list);

        mList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // The order of these adds fixes the positions reported to onSelect.
        List<String> data = new ArrayList<>();
        data.add(context.getString(R.string.podcast_search_default));
        data.add(context.getString(R.string.podcast_search_apple));
        data.add(context.getString(R.string.podcast_search_fyyd));
        adapter = new SimpleAdapter(wrapper);
        adapter.setList(data);
        adapter.setOnItemClickListener(this);
        adapter.setSelectSort(selectType);
        mList.setAdapter(adapter);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent color is set as the background, so only the inflated layout's own
        // background is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        // Being focusable lets the popup take key and touch input and close when the user taps
        // outside it.
        setFocusable(true);
    }

    @Override
    public void onItemClick(View itemView, List<String> data, int position) {
        // With no listener set, the highlight stays where it was and nothing is reported, but the
        // popup still closes.
        if (listener != null) {
            adapter.setSelectSort(position);
            listener.onSelect(position);
        }
        dismiss();
    }


    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(int type);
    }


    /**
     * Light is checked first. If neither light nor dark is set, the default BottomDialog style is
     * used.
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
