/*
 * Shows the eight file sort choices (name, size, date and type, each in both directions) as a list
 * dialog, marks the current choice and reports a new one. onCreate inflates the binding and calls
 * initView, which fills the adapter, selects the row for the mode from SPUtil.getFileSort and sets
 * the root height. A tap goes through onItemClick to setSortValue, which moves the selection,
 * saves the mode with SPUtil.saveFileSort and then calls OnSortListener.onSort. The Menu key
 * closes the dialog.
 */
package com.selnolia.control.file.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.file.R;
import com.selnolia.control.file.adapter.FileSortListAdapter;
import com.selnolia.control.file.databinding.FileSortDialogBinding;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 文件排序对话框
 *
 */
public class FileSortDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<MenuInfo> {

    private FileSortListAdapter mSortAdapter;

    /**
     * Gets every changed mode and is set only in the constructor, so a non-null listener must be
     * passed in, or onSort fails.
     */
    private final OnSortListener mOnSortListener;
    private FileSortDialogBinding mBinding;
    private Context mContext;

    public FileSortDialog(Context context, OnSortListener onSortListener) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
        this.mOnSortListener = onSortListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FileSortDialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        // Each item's type is the mode number that is saved and handed to the listener; here types
        // 0 to 7 sit at positions 0 to 7.
        List<MenuInfo> list = new ArrayList<>();
        list.add(new MenuInfo(0, R.string.file_name_az));
        list.add(new MenuInfo(1, R.string.file_name_za));
        list.add(new MenuInfo(2, R.string.file_size_up));
        list.add(new MenuInfo(3, R.string.file_size_down));
        list.add(new MenuInfo(4, R.string.file_date_up));
        list.add(new MenuInfo(5, R.string.file_date_down));
        list.add(new MenuInfo(6, R.string.file_type_up));
        list.add(new MenuInfo(7, R.string.file_type_down));
        mSortAdapter = new FileSortListAdapter(mContext);
        mBinding.list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.list.setAdapter(mSortAdapter);
        mSortAdapter.setOnItemClickListener(this);
        mSortAdapter.setList(list);
        // The adapter selects by row position, not by type, so the stored mode is turned into a
        // row index first.
        int position = getSortPosition(list,SPUtil.getFileSort(mContext, 6));
        mSortAdapter.setSelectPosition(position);
        // 592 dp is converted to pixels by hand: at density 2.0 the root becomes 1184 px tall, and
        // the cast drops any fraction.
        float scale = mContext.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams layoutParams = mBinding.getRoot().getLayoutParams();
        layoutParams.height = (int) (592 * scale);
        mBinding.getRoot().setLayoutParams(layoutParams);
    }

    private void setSortValue(int mode) {
        int position = getSortPosition(mSortAdapter.getList(),mode);
        mSortAdapter.setSelectPosition(position);
        SPUtil.saveFileSort(mContext,mode);
        mOnSortListener.onSort(mode);
    }

    /**
     * Linear search for the row whose type equals sort; if none matches, it returns sort itself,
     * which equals a row index only because types equal positions in this list.
     */
    private static int getSortPosition(List<MenuInfo> list,int sort){
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getType() == sort){
                return i;
            }
        }
        return sort;
    }

    @Override
    public void onItemClick(View view, List<MenuInfo> list, int position) {
        // A tap on the row that is already selected does nothing, so the same mode is not saved
        // again or reported twice.
        if(position == mSortAdapter.getSelectPosition())
            return;
        int mode = list.get(position).getType();
        setSortValue(mode);
    }

    public interface OnSortListener{
        void onSort(int mode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of the Menu key is consumed here; every other key keeps the default
        // Dialog handling, such as Back.
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case KeyEvent.KEYCODE_MENU:
                    dismiss();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
