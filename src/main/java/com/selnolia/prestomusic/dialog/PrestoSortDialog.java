/*
 * Shows a single-choice list of sort options and reports the key of the chosen option. setType
 * loads a string array whose entries are "key,label" pairs and splits them into sortMap. It puts
 * the labels in the adapter and highlights the label whose key matches the current sort. Tapping a
 * row turns the label back into its key through getKey, hands the key to the listener and
 * dismisses. setOnDialogSortListener must be called before any row is tapped, because the click
 * handler calls mListener without a null check.
 */
package com.selnolia.prestomusic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoTabAdapter;
import com.selnolia.prestomusic.databinding.DialogPrestoSortBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PrestoSortDialog extends PrestoThemeDefaultDialog {
    private DialogPrestoSortBinding binding;
    private Context mContext;
    private OnDialogSortListener mListener;
    private PrestoTabAdapter sortAdapter;
    /**
     * Maps sort key to display label. The LinkedHashMap keeps insertion order, so the rows appear
     * in the same order as the resource array.
     */
    private LinkedHashMap<String, String> sortMap = new LinkedHashMap<>();


    public PrestoSortDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        binding = DialogPrestoSortBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    public PrestoSortDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    private void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        sortAdapter = new PrestoTabAdapter();
        sortAdapter.setIsTab(true);
        sortAdapter.setLayoutId(R.layout.item_presto_sort);
        binding.recyclerView.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, List<String> data, int pos) {
                // data holds labels, not keys, so the tapped label is mapped back through sortMap
                // before it reaches the listener.
                mListener.onClick(getKey(data.get(pos)));
                dismiss();
            }
        });
    }

    /**
     * Reverse lookup by linear scan. It returns the first key in insertion order whose label
     * equals value, or "" when no label matches. For example, with {a→X, b→Y}, getKey("Y") returns
     * "b" and getKey("Z") returns "".
     */
    public String getKey(String value) {
        for (String key : sortMap.keySet()) {
            if (TextUtils.equals(sortMap.get(key), value)) {
                return key;
            }
        }
        return "";
    }

    /**
     * Type 0 and type 7 each use their own array, 33 and 34 use the general list plus an extra
     * pre_release_date entry, and any other value uses the general list. For 33/34 the entries are
     * copied into the ArrayList created above, because the fixed-size list from Arrays.asList
     * would reject add().
     */
    public PrestoSortDialog setType(int type, String sort) {
        List<String> allSort = new ArrayList<>();
        switch (type) {
            case 0 -> allSort = Arrays.asList(mContext.getResources().getStringArray(R.array.presto_collect_sort_list));
            case 7 ->
                    allSort = Arrays.asList(mContext.getResources().getStringArray(R.array.presto_purchase_sort_list));
            case 33, 34 -> {
                Collections.addAll(allSort, mContext.getResources().getStringArray(R.array.presto_sort_list));
                allSort.add("pre_release_date," + mContext.getResources().getString(R.string.presto_newest_tracks));
            }
            default ->
                    allSort = Arrays.asList(mContext.getResources().getStringArray(R.array.presto_sort_list));
        }
        // Splits each entry on commas: arr[0] is the key and arr[1] the label. An entry with no
        // comma throws ArrayIndexOutOfBoundsException. A repeated key keeps its first position but
        // takes the later label. sortMap is never cleared, so a second setType call merges into
        // the earlier entries.
        for (String s : allSort) {
            String[] arr = s.split(",");
            sortMap.put(arr[0], arr[1]);
        }
        List<String> defaultList = new ArrayList<>(sortMap.values());
        // If sort is not a key in the map, get returns null, indexOf gives -1, and -1 is passed to
        // setSelectPos.
        int selectPos = defaultList.indexOf(sortMap.get(sort));
        sortAdapter.setList(defaultList);
        sortAdapter.setSelectPos(selectPos);
        return this;
    }

    public Dialog setOnDialogSortListener(OnDialogSortListener mListener) {
        this.mListener = mListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back key and outside taps close the dialog without calling the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
