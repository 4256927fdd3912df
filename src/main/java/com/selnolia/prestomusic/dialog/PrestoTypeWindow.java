/*
 * Shows a small popup that lets the user choose between two list modes and reports the choice to a
 * listener. The constructor inflates the layout under a theme picked from saved settings, then
 * builds a one-column list whose adapter starts empty. isAZ fills that list with two labels and
 * selects the first; setIsTop then moves the selection. A tap on an item marks it selected, tells
 * the listener whether the first item was chosen, and closes the popup; a tap on the outer layout
 * only closes it.
 */
package com.selnolia.prestomusic.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoTabAdapter;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PrestoTypeWindow extends PopupWindow {
    private Context mContext;
    private PrestoTabAdapter typeAdapter;
    private OnDialogTypeListener mListener;
    private boolean isAz = false;

    public PrestoTypeWindow(Context context) {
        super(context);
        this.mContext= context;
        // The inflater is wrapped in the theme from getThemeStyle, so the popup's views take the
        // light, dark or default dialog styling even when the passed context uses another theme.
        View view = LayoutInflater.from(new ContextThemeWrapper(context, getThemeStyle(context))).inflate(R.layout.pop_presto_type, null);
        setContentView(view);

        initView(view);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fully transparent background, so only the inflated layout is visible; focusable lets the
        // popup take key and touch focus while it is shown.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
    }

    private void initView(View view) {
        // The outer layout fills the popup around the list, so a tap there dismisses without
        // calling the listener.
        view.findViewById(R.id.parent_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        typeAdapter = new PrestoTabAdapter();
        typeAdapter.setIsTab(true);
        typeAdapter.setLayoutId(R.layout.item_presto_type);
        recyclerView.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, List<String> list, int position) {
                typeAdapter.setSelectPos(position);
                // The first argument is true only for position 0, the "top" entry; e.g. tapping
                // the second row sends (false, its label).
                mListener.onClick(position == 0 ,  list.get(position));
                dismiss();
            }
        });
    }

    public PrestoTypeWindow setOnDialogTypeListener(OnDialogTypeListener listener){
        this.mListener = listener;
        return this;
    }

    /**
     * Has no effect until isAZ has filled the list, because an empty or one-item list fails the
     * count check; true selects index 0 and false selects index 1.
     */
    public PrestoTypeWindow setIsTop(Boolean isTop) {
        if (typeAdapter != null && typeAdapter.getItemCount() > 1) {
            typeAdapter.setSelectPos(isTop ? 0 : 1);
        }
        return this;
    }

    /**
     * Rebuilds the list on each call with exactly two entries, the top label and either the A–Z or
     * the all label, and resets the selection to the first entry, so any earlier setIsTop choice
     * is lost.
     */
    public PrestoTypeWindow isAZ(boolean isAZ) {
        this.isAz = isAZ;
        List<String> typeList = new ArrayList<>();
        typeList.add(mContext.getString(R.string.presto_top));
        typeList.add(mContext.getString(isAZ ? R.string.presto_az : R.string.presto_all));
        typeAdapter.setList(typeList);
        typeAdapter.setSelectPos(0);
        return this;
    }

    /**
     * Checks light, then dark, then black; black shares the dark style, and when none match the
     * plain default style is used.
     */
    public static int getThemeStyle(Context context) {
        if (SPUtil.isLightTheme(context)) {
            return R.style.PrestoDefaultLightDialog;
        } else if (SPUtil.isDarkTheme(context)) {
            return R.style.PrestoDefaultDarkDialog;
        } else if (SPUtil.isBlackTheme(context)) {
            return R.style.PrestoDefaultDarkDialog;
        }
        return R.style.PrestoDefaultDialog;
    }

}
