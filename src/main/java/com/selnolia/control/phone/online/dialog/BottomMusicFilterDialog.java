/*
 * Builds a popup of filter sections from one FilterBean. Each option becomes a titled list backed
 * by its own MusicFilterTypeAdapter. The options' values are converted from JSON into items sorted
 * by numeric ID. Every adapter is kept in a shared list, so a single-choice tap or the confirm
 * button can collect the selections of all sections into a map keyed by option key. Both
 * constructors set their fields and then call onCreate, which inflates, fills and sizes the popup
 * in one pass.
 */
package com.selnolia.control.phone.online.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.MusicFilterTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomMusicFilterDialog extends PopupWindow implements View.OnClickListener {

    /**
     * A width of 0, which the anchor constructor leaves, means the display width is used.
     */
    private int width;
    private Context mContext;

    private LinearLayout content;
    private LinearLayout rootLayout;

    /**
     * The anchor's screen Y position, or 0. It is subtracted from the display height so the popup
     * fills the space below the anchor.
     */
    private int topHeight;

    /**
     * Holds one adapter per option, in option order. Both the confirm button and single-choice
     * taps read every adapter in this list.
     */
    private List<MusicFilterTypeAdapter> musicFilterTypeAdapters = new ArrayList<>();

    private OnlineRootBean.ContentBean.FilterBean filterBean;

    private final OnFilterConfirmListener onConfirmListener;

    public BottomMusicFilterDialog(int width, Context context, OnlineRootBean.ContentBean.FilterBean filterBean, OnFilterConfirmListener onConfirmListener) {
        this.mContext = new ContextThemeWrapper(context, getThemeStyle(context));
        this.filterBean = filterBean;
        this.width = width;
        this.onConfirmListener = onConfirmListener;
        // onCreate must run last, because it reads filterBean, width and the listener that the
        // lines above set.
        onCreate();
    }

    /**
     * This constructor leaves width at 0, so the popup uses the full display width before the
     * orientation scaling.
     */
    public BottomMusicFilterDialog(View anchor, Context context, OnlineRootBean.ContentBean.FilterBean filterBean, OnFilterConfirmListener onConfirmListener) {
        this.mContext = new ContextThemeWrapper(context, getThemeStyle(context));
        this.filterBean = filterBean;
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            topHeight = location[1];
        }
        this.onConfirmListener = onConfirmListener;
        onCreate();
    }


    /**
     * Example: a 1080×2340 display with the anchor at Y 300 gives h = 2040. When getOrientation()
     * is true the size is 1080×2040. Otherwise it is 360 wide (a third) and 1632 high (80%).
     */
    protected void onCreate() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.online_dialog_bottom_music_filter, null);
        setContentView(view);
        initDialogView();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int w = width == 0 ? dm.widthPixels : width;
        int h = dm.heightPixels - topHeight;
        setWidth(OrientationUtil.getOrientation() ? w : w / 3);
        setHeight(OrientationUtil.getOrientation() ? h : (int) (h * 0.8));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // Measuring with unspecified specs makes the content's measured size available before the
        // popup is shown.
        getContentView().measure(0, 0);
    }


    /**
     * The root layout dismisses the popup on click. Taps on the buttons and lists are handled by
     * those child views first.
     */
    private void initDialogView() {
        content = getContentView().findViewById(R.id.content);
        rootLayout = getContentView().findViewById(R.id.root_layout);
        getContentView().findViewById(R.id.reset).setOnClickListener(this);
        getContentView().findViewById(R.id.confirm).setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        setAllMusicFilterList();
    }

    /**
     * filterBean and its option list must be non-null, since this runs from the constructor with
     * no checks.
     */
    private void setAllMusicFilterList() {
        List<OnlineRootBean.ContentBean.FilterBean.OptionsBean> options = filterBean.getOptions();
        for (int i = 0; i < options.size(); i++) {
            // Each option is wrapped in its own try, so a failure is logged and that section is
            // left out while the remaining options still build.
            try {
                OnlineRootBean.ContentBean.FilterBean.OptionsBean optionsBean = options.get(i);
                View view = LayoutInflater.from(mContext).inflate(R.layout.online_layout_music_filter_list, null);

                TextView subtitle = view.findViewById(R.id.subtitle);
                RecyclerView recyclerView = view.findViewById(R.id.rl_list);

                String title = optionsBean.getTitle();
                List<String> selected = optionsBean.getSelected();
                Object values = optionsBean.getValues();
                String key = optionsBean.getKey();
                boolean multiple = optionsBean.isMultiple();

                subtitle.setText(title);
                MusicFilterTypeAdapter musicFilterTypeAdapter = new MusicFilterTypeAdapter(mContext, true);
                musicFilterTypeAdapters.add(musicFilterTypeAdapter);
                musicFilterTypeAdapter.setSelectTypes(selected);
                musicFilterTypeAdapter.setType(key);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                recyclerView.setAdapter(musicFilterTypeAdapter);

                List<OnlineFilterBean> innerList = new ArrayList<>();
                try {
                    // values is serialised back to JSON and read as an object whose keys are item
                    // IDs and whose entries each carry a "title" string. For example,
                    // {"2":{"title":"Rock"}} gives the item ("2", "Rock").
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(values));
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        innerList.add(new OnlineFilterBean(next, jsonObject.getJSONObject(next).getString("title")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Sorts by the numeric value of the IDs, so "9" comes before "10". A pair where
                // either ID is not an integer compares as equal.
                Collections.sort(innerList, new Comparator<OnlineFilterBean>() {
                    @Override
                    public int compare(OnlineFilterBean lhs, OnlineFilterBean rhs) {
                        int aName;
                        int bName;
                        try {
                            aName = Integer.parseInt(lhs.getId());
                            bName = Integer.parseInt(rhs.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                            return 0;
                        }
                        return aName - bName;
                    }
                });

                musicFilterTypeAdapter.setList(innerList);

                // In multiple mode a tap only updates the adapter, and the choice waits for
                // confirm. In single mode the section's selection is cleared and the tapped item
                // selected. The selections of all sections are then sent at once and the popup
                // closes.
                musicFilterTypeAdapter.setOnItemClickListener((v, optionsBeans, pos) -> {
                    if (multiple) {
                        musicFilterTypeAdapter.setSelectType(optionsBeans.get(pos));
                    } else {
                        musicFilterTypeAdapter.resetSelectTypes();
                        musicFilterTypeAdapter.setSelectType(optionsBeans.get(pos));
                        HashMap<String, List<OnlineFilterBean>> filters = new HashMap<>();
                        for (MusicFilterTypeAdapter pMusicFilterTypeAdapter : musicFilterTypeAdapters) {
                            List<OnlineFilterBean> selectTypes = pMusicFilterTypeAdapter.getSelectTypes();
                            // Unlike confirm, this path leaves out sections with no selection.
                            if (selectTypes.size() > 0) {
                                filters.put(pMusicFilterTypeAdapter.getType(), selectTypes);
                            }
                        }
                        onConfirmListener.onFilterConfirm(filters);
                        dismiss();
                    }
                });
                content.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reset) {
            // Reset only closes the popup. No listener call is made, so no filter change is
            // reported.
            dismiss();
        } else if (id == R.id.confirm) {
            HashMap<String, List<OnlineFilterBean>> filters = new HashMap<>();
            for (MusicFilterTypeAdapter musicFilterTypeAdapter : musicFilterTypeAdapters) {
                List<OnlineFilterBean> selectTypes = musicFilterTypeAdapter.getSelectTypes();
                // Every section is included, even one whose selection list is empty.
                filters.put(musicFilterTypeAdapter.getType(), selectTypes);
            }
            onConfirmListener.onFilterConfirm(filters);
            dismiss();
        } else if (id == R.id.root_layout) {
            dismiss();
        }
    }

    /**
     * The theme checks run in the order light, dark, black, and the first match wins. When none
     * matches the plain bottom style is used.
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
     * Receives a map from each option's key to the items selected in that section.
     */
    public interface OnFilterConfirmListener {
        void onFilterConfirm(HashMap<String, List<OnlineFilterBean>> filters);
    }

}
