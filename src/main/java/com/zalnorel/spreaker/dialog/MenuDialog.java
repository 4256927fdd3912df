/*
 * Base dialog that shows a vertical list of menu rows with a cancel button. onCreate inflates the
 * layout and calls showContent, which hides the progress bar, attaches a MenuAdapter to the list
 * and fills it from the subclass's createList. Row clicks come back through onItemClick, which is
 * left to subclasses, and refreshMenuVo swaps a single row in place later.
 */
package com.zalnorel.spreaker.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.spreaker.base.SpreakerBaseThemeDialog;
import com.zalnorel.spreaker.databinding.SpreakerDialogMenuBinding;

import java.util.List;

public abstract class MenuDialog extends SpreakerBaseThemeDialog implements OnItemClickListener<MenuVo> {
    protected Context mContext;
    protected SpreakerDialogMenuBinding mBinding;
    protected MenuAdapter mAdapter;

    private View mContentView;
    private ProgressBar mProgressBar;

    public MenuDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = SpreakerDialogMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mContentView = mBinding.layoutContent;
        mProgressBar = mBinding.progressBar;

        // showContent uses mContentView and mProgressBar, so it can only run after they are
        // assigned above.
        showContent();
    }

    public void showContent() {
        mProgressBar.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);

        // Each call builds a fresh adapter, so calling showContent again replaces the rows instead
        // of appending to them.
        mAdapter = new MenuAdapter();
        mAdapter.setOnItemClickListener(this);
        mBinding.menuList.setAdapter(mAdapter);
        mBinding.menuList.setLayoutManager(new LinearLayoutManager(getContext()));

        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        List<MenuVo> list = createList();
        // A null list leaves the adapter empty.
        if (list != null) {
            mAdapter.setList(list);
        }
    }

    abstract public List<MenuVo> createList();

    protected void toast(int resId) {
        ToastUtil.showToast(getContext(), getContext().getString(resId));
    }

    /**
     * Replaces only the first row whose type equals targeType, then stops; if no row matches,
     * nothing changes. For rows [NOW_PLAY, NEXT_PLAY, LIKE_NO] and target LIKE_NO, index 2 is set
     * and notified. mAdapter must already exist, so call this only after showContent.
     */
    public void refreshMenuVo(int targeType, MenuVo menuVo) {
        List<MenuVo> list = mAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            MenuVo vo = list.get(i);
            if (vo.getType() == targeType) {
                mAdapter.getList().set(i, menuVo);
                mAdapter.notifyItemChanged(i, 0);
                break;
            }
        }
    }
}
