/*
 * Shows a themed popup listing sort choices that a subclass supplies, and draws the current choice
 * in a highlight colour. The constructor wraps the context in the theme picked by getThemeStyle
 * and inflates the layout. It then takes the menu list from onCreateMenus and marks the entry at
 * index sort as selected. A tap moves the highlight, hands the entry to the subclass's onMenu and
 * dismisses the popup, in that order.
 */
package com.selnolia.online.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.ListItemDecoration;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.online.R;
import com.lzy.okgo.OkGo;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 排序窗口
 */
public abstract class SortPopWindow extends PopupWindow implements BaseRecyclerAdapter.OnItemClickListener<MenuInfo> {
    private final SortAdapter adapter;
    private int mSort;

    /**
     * The sort argument is used as a list index into the menus from onCreateMenus, so 0 highlights
     * the first entry. onCreateMenus is called from inside this constructor, before a subclass's
     * own field initialisers and constructor body have run. Implementations must therefore not
     * depend on subclass fields.
     */
    protected SortPopWindow(Context context, int width, int sort) {
        super(context);
        this.mSort = sort;
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, getThemeStyle(context));
        View root = LayoutInflater.from(wrapper).inflate(R.layout.pop_sort_play, null);
        setContentView(root);
        View content = root.findViewById(R.id.content);
        // The width argument sizes only the inner content view. The popup itself is later set to
        // wrap that content.
        content.getLayoutParams().width = width;

        List<MenuInfo> list = onCreateMenus();
        adapter = new SortAdapter(wrapper);
        adapter.setList(list);
        adapter.setSelectedPosition(sort);
        adapter.setOnItemClickListener(this);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(OkGo.getContext(), LinearLayoutManager.VERTICAL, false));
        int divider = ThemeManager.getInstance().getColor(wrapper, R.attr.play_divider_line_bg);
        recyclerView.addItemDecoration(new ListItemDecoration(OkGo.getContext(), divider, true));
        recyclerView.setAdapter(adapter);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent drawable leaves the visible shape to the inflated layout. Making the
        // popup focusable lets it take key input while shown.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
    }

    @Override
    public void onItemClick(View v, List<MenuInfo> data, int position) {
        // The highlight moves first, then the subclass acts on the chosen entry, and only then
        // does the popup close.
        adapter.setSelectedPosition(position);
        onMenu(data.get(position));
        dismiss();
    }

    protected abstract List<MenuInfo> onCreateMenus();

    protected abstract void onMenu(MenuInfo menu);

    /**
     * Theme checks run in the order light, dark, black, and the first one SPUtil reports wins. If
     * none match, the default BottomDialog style is returned.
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

    private class SortAdapter extends BaseRecyclerAdapter<MenuInfo, SortViewHolder> {
        private Context mContext;
        /**
         * Starts at 0 until setSelectedPosition is called. Every bind compares the row's position
         * against it.
         */
        private int selectedPosition = 0;

        private SortAdapter(Context context) {
            mContext = context;
        }

        @Override
        public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SortViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort, parent, false));
        }

        @Override
        public void onBindViewHolder(SortViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            MenuInfo info = getItem(position);
            holder.name.setText(info.getName());
            // Only the row whose position equals selectedPosition uses the playing-music colour
            // attribute; every other row uses the normal play colour. Both colours are resolved
            // against the themed context.
            holder.name.setTextColor(ThemeManager.getInstance().getColor(mContext, selectedPosition == position ? R.attr.rb_playing_music_color : R.attr.play_color));
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // A full data-set refresh is used because at least two rows change colour: the old
            // selected row and the new one both have to be rebound.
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
