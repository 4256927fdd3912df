/*
 * Lets the user pick several long-audio categories in a grouped list. setCategoryList and
 * setSelectIds feed the adapter, Reset clears it through reSet, and Confirm hands the adapter's
 * selected ids to the listener and closes. The constructor builds everything, so the setters work
 * before show, and onCreate sizes the window on first creation. OrientationUtil.getOrientation()
 * drives both the background drawable and the window layout. True gives a full-width sheet at the
 * bottom; false gives a centered box 600dp wide.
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
import com.zalnorel.mylibrary.utils.DensityUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQCategoryGroupAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseDialog;
import com.zalnorel.qqmusic.databinding.QqmusicDialogFolderFilterBinding;
import com.tencent.qqmusic.openapisdk.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * 长音频分类过滤弹窗
 */
public class QQMusicLongAudioCategoryFilterDialog extends QQMusicBaseDialog implements View.OnClickListener {
    private QqmusicDialogFolderFilterBinding binding;
    private Context context;
    /**
     * Holds a copy of the ids given to setSelectIds; the confirmed result is read from the
     * adapter, not from this list.
     */
    private List<Integer> selectCategoryIds = new ArrayList<>();
    /**
     * Receives true and the selected ids on Confirm. While it is null, Confirm does nothing and
     * the dialog stays open.
     */
    private QQDialogClickListener<List<Integer>> mListener;
    private QQCategoryGroupAdapter groupAdapter;

    public QQMusicLongAudioCategoryFilterDialog(Context context) {
        super(context, R.style.QQMusicDialogThemeDefault);
        this.context = context;
        binding = QqmusicDialogFolderFilterBinding.inflate(getLayoutInflater());
        // The background is chosen from the orientation value at construction time, while the
        // window layout uses the value at onCreate.
        if (OrientationUtil.getOrientation()) {
            binding.rootLayout.setBackgroundResource(R.drawable.dialog_bottom_bg);
        } else {
            binding.rootLayout.setBackgroundResource(R.drawable.dialog_center_bg);
        }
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
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                // 600dp is converted to pixels for the current density, e.g. 1200 px at density 2.
                params.width = DensityUtil.dp2px(getContext(), 600f);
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
        // Reset and Confirm sit in the bottom bar and both route to onClick(View), which tells
        // them apart by view id.
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.tvReset.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
        groupAdapter = new QQCategoryGroupAdapter();
        // Multiple choice lets more than one category stay selected at once.
        groupAdapter.setMultipleChoice(true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.menuList.setLayoutManager(manager);
        binding.menuList.setAdapter(groupAdapter);
        // Only the top padding is set, giving the first group a gap below the title.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.sw_10dp);
        binding.menuList.setPadding(0, padding, 0, 0);
    }

    public QQMusicLongAudioCategoryFilterDialog setTitle(String title) {
        binding.title.setText(title);
        return this;
    }

    public QQMusicLongAudioCategoryFilterDialog setCategoryList(List<Category> list) {
        // The adapter is created by initView in the constructor, so this check passes for every
        // dialog built normally.
        if (groupAdapter != null) {
            groupAdapter.setList(list);
        }
        return this;
    }

    public QQMusicLongAudioCategoryFilterDialog setSelectIds(List<Integer> selectIds) {
        // Copying keeps later changes by the caller out of the dialog; a null list throws
        // NullPointerException here.
        this.selectCategoryIds = new ArrayList<>(selectIds);
        if (groupAdapter != null) {
            groupAdapter.setSelectIds(selectCategoryIds);
        }
        return this;
    }

    public QQMusicLongAudioCategoryFilterDialog setOnDialogClickListener(QQDialogClickListener<List<Integer>> listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_reset) {
            if (groupAdapter != null) {
                groupAdapter.reSet();
            }
        } else if (id == R.id.tv_confirm) {
            if (groupAdapter != null && mListener != null) {
                // The dialog closes only after the listener has returned.
                mListener.onClick(true, groupAdapter.getSelectIds());
                dismiss();
            }
        }
    }


    @Override
    public boolean isShowBottomAnimation() {
        return true;
    }
}
