/*
 * Shows a vertical list of menu entries supplied by a subclass, plus a cancel button that closes
 * the dialog. onCreate inflates the binding and then calls initView, which asks createMenus for
 * the entries once and hands them to a MenuAdapter, with the dialog itself as the adapter's click
 * listener. A click first notifies any external OnMenuListener, then dismisses the dialog, then
 * passes the same entry to the subclass's onMenu.
 */
package com.selnolia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.adapter.MenuAdapter;
import com.selnolia.bean.MenuInfo;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.library.R;
import com.selnolia.library.databinding.BaseDialogMenuBinding;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 菜单弹框基类。
 * <p>
 * 设计目标：提供通用功能，如菜单项的显示和选择事件。
 */
public abstract class BaseMenuDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<MenuInfo> {
    /** 菜单适配器 */
    private MenuAdapter adapter;
    /** 基类视图绑定对象 */
    protected BaseDialogMenuBinding mBinding;
    /** 所属Activity引用 */
    protected Activity mActivity;
    /**
     * 设置菜单监听器。
     * @param listener 菜单监听
     */
    public void setOnMenuListener(OnMenuListener listener) {
        // Passing null turns the external callback off, because onItemClick checks for null before
        // calling it.
        mOnMenuListener = listener;
    }

    /** 菜单监听器 */
    private OnMenuListener mOnMenuListener;

    /**
     * 构造函数
     * @param activity 上下文
     */
    public BaseMenuDialog(Activity activity) {
        // The Activity is kept separately so subclasses can use it, since getContext may return a
        // themed wrapper instead.
        super(activity, R.style.DefaultDialog);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBinding stays null until onCreate runs, so subclass constructors and createMenus called
        // before this point must not use it.
        mBinding = BaseDialogMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    /**
     * 初始化方法。
     * <p>
     * 该方法用于初始化界面元素和数据加载。
     */
    protected void initView() {
        // 设置菜单列表数据适配器，以便于显示菜单项
        adapter = new MenuAdapter(getContext(), createMenus());
        // The dialog handles clicks itself, so every entry goes through onItemClick rather than
        // straight to a listener.
        adapter.setOnItemClickListener(this);
        // 设置RecyclerView的适配器和布局管理器
        mBinding.menuList.setAdapter(adapter);
        mBinding.menuList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // 设置取消按钮的点击监听器，以支持用户取消操作
        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onItemClick(View view, List<MenuInfo> datas, int position) {
        // position indexes the adapter's own list, which is the list createMenus returned.
        MenuInfo item = datas.get(position);
        if (mOnMenuListener != null) {
            mOnMenuListener.onMenu(item);
        }
        // The external listener runs while the dialog is still showing, but the subclass's onMenu
        // runs only after dismiss has been requested, so onMenu can open another window without
        // this one on top.
        dismiss();
        onMenu(item);
    }

    /**
     * 吐司提示方法。
     * @param id 提示消息的资源ID。
     */
    protected void toast(int id) {
        // Resolves the string resource first because the toast helper takes text, not an ID.
        ZalnorelTool.toast(getContext(), getContext().getString(id));
    }

    /**
     * 创建菜单项列表的抽象方法。
     * <p>
     * 用于定义弹框中的菜单项。
     */
    protected abstract List<MenuInfo> createMenus();

    /**
     * 处理菜单项点击事件的抽象方法。
     * @param item 点击的菜单项。
     */
    protected abstract void onMenu(MenuInfo item);

    /**
     * 菜单监听器接口。
     */
    public interface OnMenuListener {
        /**
         * 菜单监听。
         * @param item 点击的菜单项。
         */
        void onMenu(MenuInfo item);
    }
}
