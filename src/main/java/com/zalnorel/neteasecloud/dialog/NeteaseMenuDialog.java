package com.zalnorel.neteasecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.NeteaseMenuAdapter;
import com.zalnorel.neteasecloud.bean.MenuInfo;
import com.zalnorel.neteasecloud.databinding.NeteaseDialogMenuBinding;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Base of the Netease "more" menus (song, album, artist, playlist): a header the subclass fills
 * (icon, title, sub line) above the menu rows of createMenus; a tapped row closes the dialog and
 * goes to onMenu. Subclasses inflate mBinding in onCreate and then call initView.
 */
public abstract class NeteaseMenuDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<MenuInfo> {

    protected Context context;
    protected NeteaseDialogMenuBinding mBinding;
    private NeteaseMenuAdapter adapter;

    public NeteaseMenuDialog(Context context) {
        super(context, R.style.DefaultBottomDialog);
        this.context = context;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Phone: full width at the bottom; otherwise centred, as NeteaseAddPlaylistDialog.
            if (OrientationUtil.getOrientation()) {
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
            }
            window.setAttributes(attributes);
        }
    }

    protected void initView() {
        adapter = new NeteaseMenuAdapter(context, createMenus());
        adapter.setOnItemClickListener(this);
        mBinding.menuList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mBinding.menuList.setAdapter(adapter);
        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onItemClick(View view, List<MenuInfo> datas, int position) {
        MenuInfo item = datas.get(position);
        dismiss();
        onMenu(item);
    }

    protected abstract List<MenuInfo> createMenus();

    protected abstract void onMenu(MenuInfo data);
}
