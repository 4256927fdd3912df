/*
 * Builds a popup that lists the sort choices of one SortBean and reports the tapped choice as a
 * finished URL. The values JSON becomes ID/label pairs, and labels wrapped in percent signs are
 * trimmed. The list is shown through an OnlineSortAdapter that is told the current choice. A tap
 * substitutes the chosen ID into the sort URL template, passes the result to the listener and
 * closes the popup. The confirm/reset row is hidden, because a tap applies at once.
 */
package com.selnolia.control.phone.online.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineSortAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class BottomMusicSortDialog extends PopupWindow {

    private LinearLayout btnLayout;
    private LinearLayout rootLayout;

    private Context mContext;

    private LinearLayout content;

    private int topHeight;

    private OnlineRootBean.ContentBean.SortBean sortBean;

    private final OnSortConfirmListener onConfirmListener;

    /**
     * This constructor leaves topHeight at 0, so the popup takes the full display height.
     */
    public BottomMusicSortDialog(Context context, OnlineRootBean.ContentBean.SortBean sortBean, OnSortConfirmListener onConfirmListener) {
        this.mContext = new ContextThemeWrapper(context, getThemeStyle(context));
        this.sortBean = sortBean;
        this.onConfirmListener = onConfirmListener;
        onCreate();
    }

    public BottomMusicSortDialog(Context context, View anchor, OnlineRootBean.ContentBean.SortBean sortBean, OnSortConfirmListener onConfirmListener) {
        this.mContext = new ContextThemeWrapper(context, getThemeStyle(context));
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // The anchor's screen Y is later subtracted from the display height so the popup fills
            // the space below it.
            topHeight = location[1];
        }
        this.sortBean = sortBean;
        this.onConfirmListener = onConfirmListener;
        onCreate();
    }


    protected void onCreate() {
        // When getOrientation() is true the filter dialog's layout is reused. Either layout must
        // contain root_layout, btn_layout and content, because initDialogView looks up all three.
        View view = LayoutInflater.from(mContext).inflate(OrientationUtil.getOrientation() ? R.layout.online_dialog_bottom_music_filter : R.layout.dialog_bottom_music_sort, null);
        setContentView(view);
        initDialogView();
        // The width is the full window width when getOrientation() is true, and otherwise wraps
        // the list. The height is the display height below the anchor, for example 2340 − 300 =
        // 2040.
        setWidth(OrientationUtil.getOrientation() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(mContext.getResources().getDisplayMetrics().heightPixels - topHeight);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        getContentView().measure(0, 0);
    }

    private void initDialogView() {
        rootLayout = getContentView().findViewById(R.id.root_layout);
        btnLayout = getContentView().findViewById(R.id.btn_layout);
        // The button row is hidden because a tap on an item applies the sort at once.
        btnLayout.setVisibility(View.GONE);
        content = getContentView().findViewById(R.id.content);
        setAllMusicFilterList();
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setAllMusicFilterList() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.online_layout_music_filter_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.rl_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        sortBean.getTitle();
        String current = sortBean.getCurrent();
        String url = sortBean.getUrl();
        String replace = sortBean.getReplace();
        Object values = sortBean.getValues();
        List<OnlineFilterBean> innerList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(values));
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                // A label of the form %prefix-Text% keeps only the text after the first hyphen, up
                // to the closing percent sign. For example, "%sort-Newest%" becomes "Newest". Any
                // other label is used unchanged.
                String string = jsonObject.getString(next);
                try {
                    if (string.startsWith("%") && string.endsWith("%") && string.contains("-")) {
                        string = string.substring(string.indexOf("-") + 1, string.length() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                innerList.add(new OnlineFilterBean(next, string));
            }

            // The adapter is set only when the whole values object parses. On a JSONException the
            // list section is still added below, but it has no adapter.
            OnlineSortAdapter adapter = new OnlineSortAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setList(innerList);
            adapter.setCurrent(current);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineFilterBean>() {
                @Override
                public void onItemClick(View v, List<OnlineFilterBean> list, int pos) {
                    // String.replace swaps every literal occurrence of the placeholder for the
                    // chosen ID. For example, url "list?sort=KEY" with replace "KEY" and ID "date"
                    // gives "list?sort=date". url and replace must be non-null.
                    onConfirmListener.onSortConfirm(url.replace(replace, list.get(pos).getId()));
                    dismiss();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        content.addView(view);
    }

    /**
     * The theme checks run in the order light, dark, black, and the first match wins. When none
     * matches the default bottom style is used.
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

    /**
     * Receives the sort URL with the chosen value already substituted in.
     */
    public interface OnSortConfirmListener {
        void onSortConfirm(String url);
    }
}
