/*
 * Base bottom-sheet menu. onCreate inflates the binding and calls showContent, which fills the
 * list from the subclass's createMenus and registers the dialog as its click listener. By default
 * a tap passes the item to the OnMenuListener, if one is set, and then dismisses.
 */
package com.zalnorel.applemusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.applemusic.base.BaseThemeBottomDialog;
import com.zalnorel.applemusic.databinding.ApplemusicCommonDialogMenuBinding;
import com.zalnorel.mylibrary.utils.ToastUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public abstract class MenuBottomDialog extends BaseThemeBottomDialog implements BaseRecyclerAdapter.OnItemClickListener<MenuInfo> {
    /**
     * Field initializers run after the base constructor, so this holds the dialog's context from
     * construction on.
     */
    protected Context mContext = getContext();

    protected ApplemusicCommonDialogMenuBinding mBinding;

    private View mContentView;
    private MenuAdapter mAdapter;

    private OnMenuListener mOnMenuListener;

    public MenuBottomDialog(Context context) {
        super(context);
    }

    public void setOnMenuListener(OnMenuListener onMenuListener) {
        mOnMenuListener = onMenuListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ApplemusicCommonDialogMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mContentView = mBinding.layoutContent;

        showContent();
    }

    protected abstract List<MenuInfo> createMenus();

    @Override
    public void onItemClick(View view, List<MenuInfo> data, int position) {
        MenuInfo menuInfo = data.get(position);

        if (mOnMenuListener != null) {
            mOnMenuListener.onMenu(menuInfo);
        }

        // Dismisses whether or not a listener is set.
        dismiss();
    }

    public void showContent() {
        // Needs onCreate to have set mBinding and mContentView first; an earlier call hits null.
        mContentView.setVisibility(View.VISIBLE);

        // A new adapter is built on every call, so createMenus is evaluated again and the rows
        // reflect current state.
        mAdapter = new MenuAdapter(getContext(), createMenus());
        mAdapter.setOnItemClickListener(this);
        mBinding.menuList.setAdapter(mAdapter);
        mBinding.menuList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    protected void toast(int id) {
        ToastUtil.showToast(getContext(), getContext().getString(id));
    }

    public interface OnMenuListener {
        void onMenu(MenuInfo menu);
    }
}
