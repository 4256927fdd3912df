/*
 * Lets the user choose singer filter options in a grouped list. setSingerFilterList fills the
 * adapter and setSelectKeys preselects key strings. Reset calls the adapter's reSet, and Confirm
 * passes the adapter's selected key params to the listener before closing. The views are built in
 * the constructor, so the setters can run before show, and onCreate sizes the window when the
 * dialog is first created.
 */
package com.zalnorel.qqmusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQSingerFilterGroupAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseDialog;
import com.zalnorel.qqmusic.databinding.QqmusicDialogFolderFilterBinding;
import com.zalnorel.qqmusicapi.connect.bean.QQMusicFilterInfo;

import java.util.ArrayList;
import java.util.List;

//歌手筛选弹窗
public class QQMusicSingerFilterDialog extends QQMusicBaseDialog implements View.OnClickListener {
    private QqmusicDialogFolderFilterBinding binding;
    private Context context;
    /**
     * Receives true and the selected keys on Confirm; while it is null, Confirm neither reports
     * nor closes.
     */
    private QQDialogClickListener<List<String>> mListener;
    /**
     * A copy of the keys passed to setSelectKeys; Confirm reads the selection from the adapter,
     * not from this list.
     */
    private List<String> selectFilterKeys = new ArrayList<>();
    private QQSingerFilterGroupAdapter groupAdapter;

    public QQMusicSingerFilterDialog(Context context) {
        super(context, R.style.QQMusicDialogThemeDefault);
        this.context = context;
        binding = QqmusicDialogFolderFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                // When getOrientation() is true, the sheet spans the width and takes 70% of
                // getScreenHeight. For example, 2000 px gives 1400 px, and the int cast drops any
                // fraction. Otherwise the window wraps its content in the center.
                int height = getScreenHeight(getContext());
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int) (height * 0.7);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }
            window.setAttributes(params);
        }
    }

    private void initView() {
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The bottom bar holds Reset and Confirm, both handled by onClick(View) through their view
        // ids.
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.tvReset.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
        groupAdapter = new QQSingerFilterGroupAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.menuList.setLayoutManager(manager);
        binding.menuList.setAdapter(groupAdapter);
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Reset leaves the dialog open so the user can pick again.
        if (id == R.id.tv_reset) {
            if (groupAdapter != null) {
                groupAdapter.reSet();
            }
        } else if (id == R.id.tv_confirm) {
            if (groupAdapter != null && mListener != null) {
                mListener.onClick(true, groupAdapter.getSelectKeyParams());
                dismiss();
            }
        }
    }

    public QQMusicSingerFilterDialog setTitle(String title) {
        binding.title.setText(title);
        return this;
    }

    public QQMusicSingerFilterDialog setSingerFilterList(List<QQMusicFilterInfo> list) {
        // The adapter exists for every dialog built through the constructor, so the list always
        // reaches it.
        if (groupAdapter != null) {
            groupAdapter.setList(list);
        }
        return this;
    }

    public QQMusicSingerFilterDialog setSelectKeys(List<String> keys) {
        // Copying keeps the caller's later edits out of the dialog; a null list throws
        // NullPointerException.
        this.selectFilterKeys = new ArrayList<>(keys);
        if (groupAdapter != null) {
            groupAdapter.setSelectKeyParams(selectFilterKeys);
        }
        return this;
    }

    public QQMusicSingerFilterDialog setOnDialogClickListener(QQDialogClickListener<List<String>> listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public boolean isShowBottomAnimation() {
        return true;
    }
}
