/*
 * Lets the user pick one of four sort orders from a list and reports each change to a listener
 * without closing. initView builds the options, binds them to a RadioSortListAdapter, focuses the
 * first row and checks the row that matches the sort value passed in. A click on another row
 * converts that option's id to an int, moves the check mark and calls onSort. The menu key closes
 * the dialog.
 */
package com.selnolia.online.rb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.zalnorel.online.R;
import com.zalnorel.online.databinding.RadioSortDialogBinding;
import com.selnolia.online.rb.adapter.RadioSortListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class RadioSortDialog  extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<OnlineFilterBean>{

    private RadioSortDialogBinding mBinding;
    private Context mContext;
    private RadioSortListAdapter mSortListAdapter;
    /**
     * Sort code chosen by the caller; codes are the option ids, not list positions.
     */
    private int sort = 0;
    private final OnSortListener mOnSortListener;

    public RadioSortDialog(@NonNull Context context,int sort, OnSortListener onSortListener) {
        super(context, R.style.DefaultDialog);
        this.sort = sort;
        mContext = context;
        mOnSortListener = onSortListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = RadioSortDialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }


    private void initView() {
        List<OnlineFilterBean> onlineFilterBeans = new ArrayList<>();
        onlineFilterBeans.add(new OnlineFilterBean("0",mContext.getString(R.string.media_name_sort_a_z)));
        onlineFilterBeans.add(new OnlineFilterBean("1",mContext.getString(R.string.media_name_sort_z_a)));
        // Ids do not follow list order: the date-ascending row has id 3 at index 2, and the
        // date-descending row has id 2 at index 3.
        onlineFilterBeans.add(new OnlineFilterBean("3",mContext.getString(R.string.media_date_sort_asc)));
        onlineFilterBeans.add(new OnlineFilterBean("2",mContext.getString(R.string.media_date_sort_desc)));


        mSortListAdapter = new RadioSortListAdapter(mContext);
        mBinding.list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.list.setAdapter(mSortListAdapter);
        mSortListAdapter.setOnItemClickListener(this);
        mSortListAdapter.setList(onlineFilterBeans);
        // Focus starts on the first row regardless of which row is checked.
        TvRecyclerViewUtils.setFocusView(mBinding.list, 0);
        int sortPosition = getSortPosition(onlineFilterBeans, sort);
        mSortListAdapter.setSelectPosition(sortPosition);
    }

    private void setSortValue(int sort) {
        int sortPosition = getSortPosition(mSortListAdapter.getList(), sort);
        mSortListAdapter.setSelectPosition(sortPosition);
        mOnSortListener.onSort(sort);
    }

    /**
     * Finds the index of the option whose id equals the sort code; for example, sort 2 maps to
     * index 3. When no id matches, the sort code itself is returned as the position, so sort 7
     * yields 7.
     */
    private static int getSortPosition(List<OnlineFilterBean> list, int sort) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(String.valueOf(sort))) {
                return i;
            }
        }
        return sort;
    }

    @Override
    public void onItemClick(View view, List<OnlineFilterBean> data, int position) {
        // Clicking the checked row does nothing, so the listener is not called for an unchanged
        // sort.
        if (position == mSortListAdapter.getSelectPosition()) {
            return;
        }
        String id = data.get(position).getId();
        setSortValue(Integer.parseInt(id));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    dismiss();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface  OnSortListener{
        void onSort(int type);
    }
}
