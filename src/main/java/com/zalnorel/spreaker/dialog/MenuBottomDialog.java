/*
 * An abstract bottom sheet that lists menu items supplied by a subclass. onCreate inflates the
 * binding and calls showContent, which builds a fresh MenuAdapter, wires the cancel button and
 * loads the items from createList. Item taps go to the subclass's onItemClick, because this dialog
 * registers itself as the adapter's listener. refreshMenuVo swaps in a new item for the first
 * entry of a given type.
 */
package com.zalnorel.spreaker.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.spreaker.base.SpreakerBaseThemeBottomDialog;
import com.zalnorel.spreaker.databinding.SpreakerDialogMenuBinding;

import java.util.List;

public abstract class MenuBottomDialog extends SpreakerBaseThemeBottomDialog implements OnItemClickListener<MenuVo> {
    protected Context mContext;
    protected MenuAdapter mAdapter;
    private View mContentView;
    private ProgressBar mProgressBar;
    /**
     * Protected so subclasses can reach the bound views. It is null until onCreate runs.
     */
    protected SpreakerDialogMenuBinding mBinding;

    public MenuBottomDialog(Context context) {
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
        // Runs during onCreate, so createList is called only after the subclass constructor has
        // finished.
        showContent();
    }

    /**
     * Each call creates a new adapter and replaces the old one, so calling it again rebuilds the
     * whole menu.
     */
    public void showContent() {
        mProgressBar.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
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
        // A null list leaves the new adapter empty.
        if(list != null) {
            mAdapter.setList(list);
        }
    }

    public abstract List<MenuVo> createList();

    protected void toast(int stringId) {
        ToastUtil.showToast(getContext(),getContext().getString(stringId));
    }

    /*
     *更新 type 为refreshType的一个item
     */
    public void refreshMenuVo(int refreshType,MenuVo menuVo){
        // Needs onCreate to have run, since mAdapter is set in showContent. Only the first item of
        // the matching type is replaced, and nothing happens when no item matches.
        List<MenuVo> menuVos = mAdapter.getList();
        for(int i = 0;i<menuVos.size();i++){
            MenuVo menuVo1 = menuVos.get(i);
            if(menuVo1.getType() == refreshType){
                mAdapter.getList().set(i,menuVo);
                // The payload sends the row down the payload bind path, which in MenuAdapter does
                // a full rebind anyway.
                mAdapter.notifyItemChanged(i,0);
                break;
            }
        }
    }
}
