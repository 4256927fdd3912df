/*
 * Popup listing sort orders by name and by date, which reports the chosen order's id to an
 * OnSortListener. The constructor themes and fills the list and marks the current order. A tap
 * moves the mark, reports the order and closes the popup.
 */
package com.selnolia.control.phone.online.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineSortAdapter;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class RadioSortWindow extends PopupWindow implements BaseRecyclerAdapter.OnItemClickListener<OnlineFilterBean> {
    private OnSortListener listener;
    private final OnlineSortAdapter adapter;
    private int selectSort;
    public RadioSortWindow(Context context,int selectSort) {
        super(context);
        // Inflating through a themed wrapper makes the layout, and the divider colour read below,
        // follow the saved theme.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, getThemeStyle(context));
        View contentView = LayoutInflater.from(wrapper).inflate(R.layout.pop_sort, null);
        setContentView(contentView);
        RecyclerView list = contentView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        int color = ThemeManager.getInstance().getColor(wrapper, R.attr.play_divider_line_bg);
        list.addItemDecoration(new ListItemDecoration(context,color,true));
        List<OnlineFilterBean> filters = new ArrayList<>();
        filters.add(new OnlineFilterBean("0", context.getString(R.string.name_sort_a_z)));
        filters.add(new OnlineFilterBean("1", context.getString(R.string.name_sort_z_a)));
        // Ids do not follow row order: date ascending is "3" and date descending is "2", so the
        // listener has to be given the id, not the position.
        filters.add(new OnlineFilterBean("3",context.getString(R.string.date_sort_asc)));
        filters.add(new OnlineFilterBean("2",context.getString(R.string.date_sort_desc)));
        filters.add(new OnlineFilterBean("4",context.getString(R.string.custom)));
        adapter = new OnlineSortAdapter();
        adapter.setList(filters);
        adapter.setOnItemClickListener(this);
        // The mark matches by string id: selectSort 3 highlights date ascending, the third row.
        this.adapter.setCurrent("" + selectSort);
        list.setAdapter(adapter);
        // Fixed width of 500 pixels; the height follows the number of rows.
        setWidth(500);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }

    @Override
    public void onItemClick(View view, List<OnlineFilterBean> datas, int position) {
        // Without a listener the tap neither moves the mark nor reports anything, but the popup
        // still closes.
        if (listener != null) {
            adapter.setCurrent(datas.get(position).getId());
            // The id is parsed, so tapping the third row (position 2) reports 3.
            listener.onSort(Integer.parseInt(datas.get(position).getId()));
        }
        dismiss();
    }
    /**
     * Checks the light, dark and black themes in that order, and falls back to the plain
     * BottomDialog style when none is set.
     */
    public static int getThemeStyle(Context context) {
        if (SPUtil.isLightTheme(context)) {
            return R.style.BottomLightDialog;
        } else if (SPUtil.isDarkTheme(context)) {
            return R.style.BottomDarkDialog;
        } else if (SPUtil.isBlackTheme(context)) {
            return R.style.BottomBlackDialog;
        }
        return R.style.BottomDialog;
    }
    public interface OnSortListener {
        void onSort(int sort);
    }

    public void setListener(OnSortListener listener) {
        this.listener = listener;
    }

}
