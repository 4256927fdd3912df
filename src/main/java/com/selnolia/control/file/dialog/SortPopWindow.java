/*
 * Provides a themed popup that lists sort options and highlights the current one; subclasses
 * supply the options and react to a choice. The constructor inflates pop_sort_play under a style
 * chosen from the saved theme preference, asks the subclass for its menus through onCreateMenus,
 * and marks the starting sort index as selected. A tap on a row moves the highlight, passes the
 * chosen MenuInfo to onMenu and closes the popup. Because onCreateMenus runs inside this
 * constructor, any subclass fields assigned in the subclass's own constructor are not yet set when
 * it is called.
 */
package com.selnolia.control.file.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.lzy.okgo.OkGo;
import com.selnolia.control.file.R;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public abstract class SortPopWindow extends PopupWindow implements BaseRecyclerAdapter.OnItemClickListener<MenuInfo> {
    private int mSort;
    private final SortAdapter adapter;

    protected SortPopWindow(Context context, int width, int sort) {
        super(context);
        this.mSort = sort;
        // Wrapping the context applies the Bottom style that matches the saved theme, so the theme
        // attributes resolved below, the divider color and the item text colors, come from it.
        Context themeContext = new ContextThemeWrapper(context, getThemeStyle(context));
        View view = LayoutInflater.from(themeContext).inflate(R.layout.pop_sort_play, null);
        setContentView(view);

        View mContent = view.findViewById(R.id.content);
        ViewGroup.LayoutParams layoutParams = mContent.getLayoutParams();
        // Only the content area's width is set here. The popup itself wraps its content below, so
        // this value decides how wide the popup is.
        layoutParams.width = width;

        List<MenuInfo> list = onCreateMenus();
        adapter = new SortAdapter(themeContext);
        adapter.setList(list);
        // sort is used directly as a list position, so it must follow the order onCreateMenus
        // returns; sort 2 highlights the third entry.
        adapter.setSelectedPosition(sort);
        adapter.setOnItemClickListener(this);
        //菜单列表初始化
        RecyclerView recyclerView = view.findViewById(R.id.list);
        // The layout manager and divider use the context held by OkGo rather than themeContext.
        recyclerView.setLayoutManager(new LinearLayoutManager(OkGo.getContext(), LinearLayoutManager.VERTICAL, false));

        int color = ThemeManager.getInstance().getColor(themeContext, R.attr.play_divider_line_bg);
        recyclerView.addItemDecoration(new ListItemDecoration(OkGo.getContext(), color, true));

        recyclerView.setAdapter(adapter);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A non-null background together with focusable lets touches outside the popup and the
        // back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }

    protected abstract List<MenuInfo> onCreateMenus();

    protected abstract void onMenu(MenuInfo item);

    @Override
    public void onItemClick(View view, List<MenuInfo> list, int position) {
        adapter.setSelectedPosition(position);
        onMenu(list.get(position));
        dismiss();
    }

    /**
     * Preferences are checked light, dark, black in that order, and the first match wins.
     * BottomDialog is used when none of them is set.
     */
    public static int getThemeStyle(Context context) {
        if (SPUtil.isLightTheme(context)) {
            return R.style.BottomLightDialog;
        } else if (SPUtil.isDarkTheme(context)) {
            return R.style.BottomDarkDialog;
        } else if (SPUtil.isBlackTheme(context)) {
            return R.style.BottomBlackDialog;
        } else {
            return R.style.BottomDialog;
        }
    }

    private class SortAdapter extends BaseRecyclerAdapter<MenuInfo, SortViewHolder> {
        /**
         * Index of the row drawn in the highlight color. It starts at 0, but the outer constructor
         * overwrites it with sort.
         */
        private int selectedPosition = 0;
        private Context mContext;

        private SortAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public SortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SortViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort, parent, false));
        }

        @Override
        public void onBindViewHolder(SortViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Each bind gives the selected row the rb_playing_music_color attribute and every
            // other row play_color, so moving the selection needs the rows rebound.
            MenuInfo menuInfo = getItem(position);
            holder.name.setText(menuInfo.getName());
            int color = selectedPosition == position ?
                    ThemeManager.getInstance().getColor(mContext, R.attr.rb_playing_music_color) :
                    ThemeManager.getInstance().getColor(mContext, R.attr.play_color);
            holder.name.setTextColor(color);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // Rebinds every row, because both the old and the new selection change color.
            notifyDataSetChanged();
        }
    }

    class SortViewHolder extends RecyclerView.ViewHolder {
        private TextView name;

        SortViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
