/*
 * Shows a themed dropdown popup, 450 dp wide, offering sort orders for an online file list. The
 * constructor builds the option list itself. It always adds two name orders, then adds size, date
 * and type orders for network type 36, or only the two date orders for any other type. Each entry
 * gets a string id equal to its list index. The current sort arrives as an int and is turned into
 * its id string to highlight the matching row. A tap reports the tapped index to an OnSortListener
 * and closes the popup.
 */
package com.selnolia.online.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.zalnorel.mylibrary.utils.DensityUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.online.R;
import com.selnolia.online.adapter.OnlineSortAdapter;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SortWindow extends PopupWindow implements BaseRecyclerAdapter.OnItemClickListener<OnlineFilterBean> {
    private final OnlineSortAdapter adapter;
    private int selectSort;
    private OnSortListener listener;

    public SortWindow(Context context, int netType, int sort) {
        super(context);
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, getThemeStyle(context));
        View root = LayoutInflater.from(wrapper).inflate(R.layout.pop_sort, null);
        setContentView(root);
        // network type 36 offers the extended size/date/type sort options
        boolean isAudio = netType == 36;
        ImageView arrow = root.findViewById(R.id.arrow);
        // Pads the arrow 5 dp from the top and 60 dp from the right, converted to pixels for the
        // screen density.
        arrow.setPadding(0, DensityUtil.dp2px(context, 5), DensityUtil.dp2px(context, 60), 0);

        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.list);
        recyclerView.setPadding(DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 10));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        int color = ThemeManager.getInstance().getColor(wrapper, R.attr.play_divider_line_bg);
        recyclerView.addItemDecoration(new ListItemDecoration(context, color, true));

        // Ids are assigned from "0" upward in list order, so an entry's id always matches its
        // position. The same number means a different order depending on network type: "2" is size
        // ascending for type 36 but date ascending for any other type.
        List<OnlineFilterBean> currentList = new ArrayList<>();
        currentList.add(new OnlineFilterBean("0", context.getString(R.string.media_name_sort_a_z)));
        currentList.add(new OnlineFilterBean("1", context.getString(R.string.media_name_sort_z_a)));
        if (isAudio) {
            currentList.add(new OnlineFilterBean("2", context.getString(R.string.media_file_size_asc)));
            currentList.add(new OnlineFilterBean("3", context.getString(R.string.media_file_size_desc)));
            currentList.add(new OnlineFilterBean("4", context.getString(R.string.media_date_sort_asc)));
            currentList.add(new OnlineFilterBean("5", context.getString(R.string.media_date_sort_desc)));
            currentList.add(new OnlineFilterBean("6", context.getString(R.string.media_file_type_asc)));
            currentList.add(new OnlineFilterBean("7", context.getString(R.string.media_file_type_desc)));
        } else {
            currentList.add(new OnlineFilterBean("2", context.getString(R.string.media_date_sort_asc)));
            currentList.add(new OnlineFilterBean("3", context.getString(R.string.media_date_sort_desc)));
        }
        adapter = new OnlineSortAdapter();
        adapter.setList(currentList);
        adapter.setOnItemClickListener(this);
        // Sort is converted to text so it can be compared with the entry ids. For example, a sort
        // of 3 selects id "3", which is size descending for type 36 and date descending otherwise.
        adapter.setCurrent(sort + "");
        recyclerView.setAdapter(adapter);

        // The width is fixed at 450 dp converted to pixels, while the height wraps the list.
        setWidth(DensityUtil.dp2px(context, 450));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
    }

    @Override
    public void onItemClick(View v, List<OnlineFilterBean> data, int position) {
        if (listener != null) {
            // The highlight and the callback happen only when a listener is set; without one, a
            // tap just closes the popup. The listener receives the position, which equals the
            // entry's numeric id because of how the list is built.
            adapter.setCurrent(data.get(position).getId());
            listener.onSort(position);
        }
        dismiss();
    }

    /**
     * The listener is read at tap time, so it must be set before the user picks an entry.
     */
    public void setListener(OnSortListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the same theme selection order as SortPopWindow: light, then dark, then black, and
     * otherwise the default BottomDialog.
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
}
