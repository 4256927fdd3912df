/*
 * Shows a sort picker dialog with the same option set as SortWindow. It has two name orders,
 * extended with size, date and type orders when the network type is 36. The layout is set in the
 * constructor, but the list is built and bound in onCreate. Picking an entry highlights it, passes
 * its index to a SortWindow.OnSortListener and dismisses the dialog.
 */
package com.selnolia.online.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.online.R;
import com.selnolia.control.phone.online.adapter.OnlineSortAdapter;
import com.selnolia.control.phone.online.dialog.SortWindow;
import com.selnolia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class UpnpSortDialog extends Dialog {

    private OnlineSortAdapter adapter;
    private Context context;
    private SortWindow.OnSortListener listener;
    private int netType;
    private int sort;

    /**
     * Leaves netType and sort at 0. The list therefore holds the four entries for other network
     * types, with id "0" (name A to Z) marked current.
     */
    public UpnpSortDialog(Context context) {
        super(context,R.style.DefaultDialog);
        this.context = context;
        setContentView(R.layout.es_dialog_online_bottom_music_sort);
    }

    public UpnpSortDialog(Context context, int netType, int sort) {
        super(context,R.style.DefaultDialog);
        this.context = context;
        this.netType = netType;
        this.sort = sort;
        setContentView(R.layout.es_dialog_online_bottom_music_sort);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is built here rather than in the constructor. By now the content view set in
        // the constructor exists, so the findViewById lookups resolve.
        setAllMusicFilterList();
    }

    private void setAllMusicFilterList() {
        RecyclerView rv_list = findViewById(R.id.rl_list);
        TextView title = findViewById(R.id.subtitle);
        title.setText(R.string.podcast_tv_sort);
        rv_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        // network type 36 offers the extended size/date/type sort options
        boolean isAudio = netType == 36;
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

        // More than five entries only happens for type 36, which has eight; that list is fixed at
        // 500 dp tall. The four-entry list wraps its content.
        ViewGroup.LayoutParams params = rv_list.getLayoutParams();
        if (currentList.size() > 5) {
            params.height = DensityUtil.dp2px(context, 500);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rv_list.setLayoutParams(params);

        adapter = new OnlineSortAdapter();
        adapter.setList(currentList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineFilterBean>() {
            @Override
            public void onItemClick(View v, List<OnlineFilterBean> data, int position) {
                // As in SortWindow, the highlight and the callback require a listener. The index
                // passed out equals the entry's numeric id.
                if (listener != null) {
                    adapter.setCurrent(data.get(position).getId());
                    listener.onSort(position);
                }
                dismiss();
            }
        });
        // The int sort becomes the id string to mark the current row. For example, 4 marks date
        // ascending for type 36.
        adapter.setCurrent(sort+"");
        rv_list.setAdapter(adapter);
    }

    /**
     * Returns this so calls can be chained. The listener is read only when an item is clicked, so
     * it may be set any time before the user picks.
     */
    public  UpnpSortDialog setListener(SortWindow.OnSortListener listener) {
       this.listener = listener;
       return this;
    }
}
