/*
 * Shows a single list of sort choices and, once one is picked, reports a URL built from it and
 * closes. onCreate fills the list from the sort description's values and marks the current choice.
 * The item click swaps the placeholder text inside the URL template for the chosen id.
 */
package com.selnolia.online.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.online.R;
import com.google.gson.Gson;
import com.selnolia.online.adapter.OnlineSortAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class BottomMusicSortDialog extends Dialog {
    private Context mContext;
    private OnlineRootBean.ContentBean.SortBean sortBean;
    private LinearLayout content;
    private Button cancel;
    private final OnSortConfirmListener onConfirmListener;

    public BottomMusicSortDialog(Context context, OnlineRootBean.ContentBean.SortBean sortBean,OnSortConfirmListener onConfirmListener) {
        super(context, R.style.DefaultDialog);
        mContext = context;
        this.sortBean = sortBean;
        this.onConfirmListener = onConfirmListener;
        setContentView(R.layout.es_dialog_online_bottom_music_sort);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAllMusicFilterList();
    }

    private void setAllMusicFilterList() {
        RecyclerView rl_list = findViewById(R.id.rl_list);
        TextView subtitle = findViewById(R.id.subtitle);
        rl_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        String title = sortBean.getTitle();
        String current = sortBean.getCurrent();
        String url = sortBean.getUrl();
        String replace = sortBean.getReplace();
        Object values = sortBean.getValues();
        subtitle.setText(title);
        try {
            // Each top-level key of the converted values becomes an id, and its string value
            // becomes the label. Entries keep JSONObject key iteration order; there is no sorting.
            // If the converted values are not a JSON object, the JSONException skips the adapter
            // setup and the list stays empty.
            JSONObject json = new JSONObject(new Gson().toJson(values));
            Iterator<String> iterator = json.keys();
            List<OnlineFilterBean> list = new ArrayList<>();
            while (iterator.hasNext()){
               String key = iterator.next();
               String value = json.getString(key);
               list.add(new OnlineFilterBean(key,value));
            }
            OnlineSortAdapter onlineSortAdapter = new OnlineSortAdapter();
            rl_list.setAdapter(onlineSortAdapter);
            onlineSortAdapter.setList(list);
            onlineSortAdapter.setCurrent(current);
            onlineSortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineFilterBean>(){

                @Override
                public void onItemClick(View view, List<OnlineFilterBean> list, int position) {
                    // setCurrent updates the highlight before the dialog closes. String.replace
                    // substitutes every occurrence of replace in url with the chosen id; for
                    // example, url "list?sort=KEY" with replace "KEY" and id "new" yields
                    // "list?sort=new".
                    onlineSortAdapter.setCurrent(list.get(position).getId());
                    onConfirmListener.onSortConfirm(url.replace(replace,list.get(position).getId()));
                    BottomMusicSortDialog.this.dismiss();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface OnSortConfirmListener {
        void onSortConfirm(String response);
    }

}
