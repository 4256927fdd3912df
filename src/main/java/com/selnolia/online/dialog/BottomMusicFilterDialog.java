/*
 * Builds a bottom filter panel with one titled vertical list per option group and reports the
 * chosen values to an OnFilterConfirmListener. onCreate calls setAllMusicFilterList, which
 * inflates a section per option and turns its values into sorted OnlineFilterBean entries. Each
 * section's adapter is registered in musicFilterTypeAdapters. That shared list lets both an item
 * click and the reset button rebuild the whole selection, keyed by each adapter's type. The map is
 * sent on every change; there is no separate confirm step.
 */
package com.selnolia.online.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.online.R;
import com.google.gson.Gson;
import com.selnolia.online.adapter.MusicFilterTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomMusicFilterDialog extends Dialog implements View.OnClickListener {
    private LinearLayout content;
    private Context mContext;
    private OnlineRootBean.ContentBean.FilterBean filterBean;
    private final OnFilterConfirmListener onConfirmListener;
    /**
     * One adapter per option group, in option order; every selection map is rebuilt by walking
     * this list.
     */
    private List<MusicFilterTypeAdapter> musicFilterTypeAdapters = new ArrayList<>();


    public BottomMusicFilterDialog(Context context, OnlineRootBean.ContentBean.FilterBean filterBean,OnFilterConfirmListener onConfirmListener) {
        super(context, R.style.DefaultDialog);
        mContext = context;
        this.filterBean = filterBean;
        this.onConfirmListener = onConfirmListener;
        setContentView(R.layout.es_dialog_online_bottom_music_filter);
        content = findViewById(R.id.content);
        // Only the reset button gets a listener here; list items report through the click
        // listeners set on their adapters in setAllMusicFilterList.
        findViewById(R.id.tv_reset).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAllMusicFilterList();
    }

    /**
     * Expects filterBean and its options list to be non-null; each option adds one section to
     * content in list order.
     */
    private void setAllMusicFilterList(){
        List<OnlineRootBean.ContentBean.FilterBean.OptionsBean> optionsList = filterBean.getOptions();
        for(int j = 0;j < optionsList.size();j++){
            OnlineRootBean.ContentBean.FilterBean.OptionsBean optionsBean = optionsList.get(j);
            View view = LayoutInflater.from(mContext).inflate(R.layout.es_dialog_online_music_filter_list, null);
            TextView subtitle = view.findViewById(R.id.subtitle);
            RecyclerView rl_list = view.findViewById(R.id.rl_list);
            String title = optionsBean.getTitle();
            List<String> selected = optionsBean.getSelected();
            Object values = optionsBean.getValues();
            String key = optionsBean.getKey();
            boolean multiple = optionsBean.isMultiple();
            subtitle.setText(title);
            MusicFilterTypeAdapter musicFilterTypeAdapter = new MusicFilterTypeAdapter(mContext, true);
            musicFilterTypeAdapter.setLayoutRes(R.layout.es_item_online_filter_new);
            musicFilterTypeAdapters.add(musicFilterTypeAdapter);
            musicFilterTypeAdapter.setSelectTypes(selected);
            musicFilterTypeAdapter.setType(key);
            rl_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
            rl_list.setAdapter(musicFilterTypeAdapter);
            List<OnlineFilterBean> list = new ArrayList<>();
            try {
                // values is an arbitrary object, so it is converted through Gson into a
                // JSONObject. Each top-level key becomes an id, and the nested "title" string
                // becomes its label. If an entry lacks that nested object or title, the
                // JSONException ends the loop, and only the entries read before it are kept.
                JSONObject json = new JSONObject(new Gson().toJson(values));
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()){
                    String id = iterator.next();
                    String info = json.getJSONObject(id).getString("title");
                    list.add(new OnlineFilterBean(id,info));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sorts numerically by id, so ids "10", "2", "1" come out as 1, 2, 10. If either id is
            // not an integer, the comparison yields 0 and the pair is treated as equal.
            Collections.sort(list, new Comparator<OnlineFilterBean>() {
                @Override
                public int compare(OnlineFilterBean t1, OnlineFilterBean t2) {
                    int result = 0;
                    try{
                        result = Integer.parseInt(t1.getId()) - Integer.parseInt(t2.getId());
                    }catch(Exception e){
                      e.printStackTrace();
                    }
                    return result;
                }
            });
            musicFilterTypeAdapter.setList(list);
            // A click clears this group's selection and selects only the clicked entry. It then
            // sends a map holding only the groups with at least one selected entry, so groups with
            // nothing selected are left out.
            musicFilterTypeAdapter.setOnItemClickListener((view1, list1, position) -> {
                musicFilterTypeAdapter.resetSelectTypes();
                musicFilterTypeAdapter.setSelectType(list1.get(position));
                HashMap<String, List<OnlineFilterBean>> hashMap = new HashMap<>();
                for (MusicFilterTypeAdapter filterTypeAdapter : musicFilterTypeAdapters) {
                    List<OnlineFilterBean> selectTypes = filterTypeAdapter.getSelectTypes();
                    if (selectTypes.size() > 0) {
                        hashMap.put(filterTypeAdapter.getType(), selectTypes);
                    }
                }
                onConfirmListener.onFilterConfirm(hashMap);
            });
            content.addView(view);
            // Focuses the first item of the first group. post defers the lookup until the
            // RecyclerView has laid out children, and the null check covers an empty list.
            if(j == 0){
                try{
                    rl_list.post(new Runnable() {
                        @Override
                        public void run() {
                            View view = rl_list.getLayoutManager().getChildAt(0);
                            if (view != null) {
                                view.requestFocus();
                            }
                        }
                    });
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Resets each adapter to its first entry and reports every group, including any whose
        // selection list is empty, unlike the item-click path, which omits empty groups.
        if (id == R.id.tv_reset) {
            for (MusicFilterTypeAdapter filterTypeAdapter : musicFilterTypeAdapters) {
                filterTypeAdapter.resetSelectTypesToFirst();
            }
            HashMap<String, List<OnlineFilterBean>> hashMap = new HashMap<>();
            for (MusicFilterTypeAdapter filterTypeAdapter : musicFilterTypeAdapters) {
                List<OnlineFilterBean> selectTypes = filterTypeAdapter.getSelectTypes();
                hashMap.put(filterTypeAdapter.getType(), selectTypes);
            }
            onConfirmListener.onFilterConfirm(hashMap);
        }
    }

    public interface OnFilterConfirmListener {
        void onFilterConfirm(HashMap<String, List<OnlineFilterBean>> hashMap);
    }
}
