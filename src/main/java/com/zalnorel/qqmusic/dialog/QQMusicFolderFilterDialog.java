/*
 * Category filter dialog that lists Category groups vertically and reports the child category the
 * user taps. As in the area filter, OrientationUtil.getOrientation() chooses both the background
 * in the constructor and the window shape in onCreate. A child tap goes to each listener that is
 * set: the generic QQDialogClickListener, and the QQCategoryItemClickListener, which also receives
 * the parent group and position. Each listener that fires closes the dialog. The type set through
 * setType only feeds isLongAudioCategory.
 */
package com.zalnorel.qqmusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.DensityUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQCategoryGroupAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseDialog;
import com.zalnorel.qqmusic.databinding.QqmusicDialogFolderFilterBinding;
import com.tencent.qqmusic.openapisdk.model.Category;

import java.util.List;

public class QQMusicFolderFilterDialog extends QQMusicBaseDialog {

    /**
     * These are the values for setType; mType starts at 0, which matches neither.
     */
    public static final int TYPE_LONGAUDIO_CATEGORY = 1;//有声内容
    public static final int TYPE_PLAYLIST_CATEGORY = 2;//歌单

    private Context context;
    private QqmusicDialogFolderFilterBinding binding;
    private int mType = 0;

    private QQDialogClickListener<Category> mListener;

    private QQCategoryGroupAdapter groupAdapter;

    private QQCategoryItemClickListener<Category> categoryItemClickListener;

    public QQMusicFolderFilterDialog(@NonNull Context context) {
        super(context, R.style.QQMusicDialogThemeDefault);
        this.context = context;
        binding = QqmusicDialogFolderFilterBinding.inflate(getLayoutInflater());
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
                // In the true case, the window fills the width and takes 70% of the screen height
                // (for example, 2000 px gives 1400 px), docked at the bottom.
                int screenHeight = getScreenHeight(getContext());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (screenHeight * 0.7);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                // Otherwise, the window is a fixed 600 dp by 420 dp box in the centre, converted
                // to pixels for the current density.
                layoutParams.width = DensityUtil.dp2px(getContext(), 600);
                layoutParams.height = DensityUtil.dp2px(getContext(), 420);
                layoutParams.gravity = Gravity.CENTER;
            }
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

        groupAdapter = new QQCategoryGroupAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        binding.menuList.setLayoutManager(layoutManager);
        binding.menuList.setAdapter(groupAdapter);

        groupAdapter.setOnChildItemClickListener(new QQCategoryGroupAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(Category parent, List<Category> list, int position) {
                // The category is read from the child list at the given position before either
                // listener is checked.
                Category category = list.get(position);
                //点击回调
                if (null != mListener && category != null) {
                    mListener.onClick(true, category);
                    dismiss();
                }
                // This check is independent of the one above, so with both listeners set, both are
                // called and dismiss runs twice. With neither set, the tap leaves the dialog open.
                if (null != categoryItemClickListener && category != null) {
                    categoryItemClickListener.onCategoryItemClick(parent, list, position);
                    dismiss();
                }
            }
        });
    }

    public QQMusicFolderFilterDialog setTitle(String title) {
        binding.title.setText(title);
        return this;
    }

    public QQMusicFolderFilterDialog setCategoryList(List<Category> categoryList) {
        //筛选标签列表
        if (groupAdapter != null) {
            groupAdapter.setList(categoryList);
        }
        return this;
    }

    /**
     * The id is ignored and only the dialog is returned, so chained calls keep working.
     */
    public QQMusicFolderFilterDialog setSelectId(int selectId) {
        return this;
    }

    public QQMusicFolderFilterDialog setType(int type) {
        mType = type;
        return this;
    }

    public QQMusicFolderFilterDialog setOnDialogClickListener(QQDialogClickListener<Category> listener) {
        mListener = listener;
        return this;
    }

    public QQMusicFolderFilterDialog setOnCategoryItemClickListener(QQCategoryItemClickListener<Category> listener) {
        categoryItemClickListener = listener;
        return this;
    }

    /**
     * 类型判断
     */
    public boolean isLongAudioCategory() {
        // This is true only after setType(TYPE_LONGAUDIO_CATEGORY); the default 0 and
        // TYPE_PLAYLIST_CATEGORY both give false.
        return mType == TYPE_LONGAUDIO_CATEGORY;
    }

    @Override
    public boolean isShowBottomAnimation() {
        return true;
    }
}
