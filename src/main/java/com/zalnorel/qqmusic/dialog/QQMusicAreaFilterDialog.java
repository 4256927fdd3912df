/*
 * Shows a titled list of AreaInfo choices in a three-column grid and reports the one the user
 * taps. The constructor inflates the layout, picks the background from
 * OrientationUtil.getOrientation() and wires up the list. Because of that, the chained setters can
 * be called right after construction and before show(). onCreate then sizes the window with the
 * same orientation test: true gives a full-width sheet docked at the bottom, and false gives a
 * wrap-content box in the centre. A tap on an item passes it to the QQDialogClickListener and
 * closes the dialog.
 */
package com.zalnorel.qqmusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQAreaSubAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseDialog;
import com.zalnorel.qqmusic.databinding.QqmusicDialogFolderFilterBinding;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.qqmusic.openapisdk.model.AreaInfo;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQMusicAreaFilterDialog extends QQMusicBaseDialog {

    private Context context;
    private QqmusicDialogFolderFilterBinding binding;

    private QQDialogClickListener<AreaInfo> mListener;

    private QQAreaSubAdapter areaSubAdapter;

    public QQMusicAreaFilterDialog(@NonNull Context context) {
        super(context, R.style.QQMusicDialogThemeDefault);
        this.context = context;
        binding = QqmusicDialogFolderFilterBinding.inflate(getLayoutInflater());
        // This uses the same test as onCreate, so the bottom-sheet background always pairs with
        // the bottom-docked window and the centre background with the centred window.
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
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
            }
            // Changes made to the params take effect only once they are passed back to the window
            // here.
            window.setAttributes(layoutParams);
        }
    }

    private void initView() {
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        areaSubAdapter = new QQAreaSubAdapter();

        // The grid has three columns, scrolls vertically and is not reversed; for example, seven
        // areas fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);

        // The list gets 50dp of padding on the left and 20dp on top, with none on the right or
        // bottom.
        binding.menuList.setPadding(DensityUtil.dp2px(50), DensityUtil.dp2px(20), 0, 0);
        binding.menuList.setLayoutManager(layoutManager);
        binding.menuList.setAdapter(areaSubAdapter);

        areaSubAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AreaInfo>() {
            @Override
            public void onItemClick(View view, List<AreaInfo> items, int pos) {
                AreaInfo child = items.get(pos);
                //点击回调
                if (null != mListener && child != null) {
                    mListener.onClick(true, child);
                    dismiss();
                }
            }
        });
    }

    public QQMusicAreaFilterDialog setTitle(String title) {
        binding.title.setText(title);
        return this;
    }

    public QQMusicAreaFilterDialog setAreaList(List<AreaInfo> areaList) {
        //筛选标签列表
        if (areaSubAdapter != null) {
            areaSubAdapter.setList(areaList);
        }
        return this;
    }

    public QQMusicAreaFilterDialog setSelectId(int selectId) {
        //设置当前选中的id
        if (areaSubAdapter != null) {
            // The selected id is only forwarded to the adapter; this class keeps no copy of it.
            areaSubAdapter.setSelectId(selectId);
        }
        return this;
    }

    public QQMusicAreaFilterDialog setOnDialogClickListener(QQDialogClickListener<AreaInfo> listener) {
        mListener = listener;
        return this;
    }

    @Override
    public boolean isShowBottomAnimation() {
        return true;
    }
}
