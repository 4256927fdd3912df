/*
 * Base class for a themed dialog that shows a vertical list of menu entries supplied by a
 * subclass, plus a cancel control. onCreate inflates the binding and calls showContent, which
 * builds a MenuAdapter from createMenus and registers the dialog itself as the item click
 * listener. A tap passes the chosen MenuInfo to the optional OnMenuListener and then dismisses the
 * dialog. The cancel control dismisses the dialog with no callback.
 */
package com.zalnorel.applemusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.base.BaseThemeDialog;
import com.zalnorel.applemusic.databinding.ApplemusicCommonDialogMenuBinding;
import com.zalnorel.mylibrary.utils.ToastUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public abstract class MenuDialog extends BaseThemeDialog implements BaseRecyclerAdapter.OnItemClickListener<MenuInfo> {

    protected ApplemusicCommonDialogMenuBinding mBinding;
    private View mContentView;
    private MenuAdapter mAdapter;
    private OnMenuListener mOnMenuListener;
    /**
     * The context given to the constructor, kept so subclasses can use it.
     */
    protected Context mContext;

    public MenuDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public void setOnMenuListener(OnMenuListener onMenuListener) {
        mOnMenuListener = onMenuListener;
    }

    protected abstract List<MenuInfo> createMenus();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ApplemusicCommonDialogMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // showContent reads mBinding and mContentView, so it must run after these assignments; a
        // call made before onCreate would fail on null.
        mContentView = mBinding.layoutContent;
        showContent();
    }

    @Override
    public void onItemClick(View view, List<MenuInfo> data, int position) {
        MenuInfo item = data.get(position);
        // With no listener set, a tap still closes the dialog.
        if (null != mOnMenuListener) {
            mOnMenuListener.onMenu(item);
        }
        dismiss();
    }

    /**
     * 初始化内容
     */
    public void showContent() {
        mContentView.setVisibility(View.VISIBLE);

        // createMenus is called on every showContent call, so a repeat call rebuilds the list with
        // a new adapter.
        mAdapter = new MenuAdapter(getContext(), createMenus());
        mAdapter.setOnItemClickListener(this);
        mBinding.menuList.setAdapter(mAdapter);
        mBinding.menuList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuDialog.this.dismiss();
            }
        });
    }

    protected void toast(int resId) {
        // Resolves the string resource with the dialog's context before passing the text to
        // ToastUtil.
        ToastUtil.showToast(getContext(), getContext().getString(resId));
    }

    public interface OnMenuListener {
        void onMenu(MenuInfo item);
    }

}
