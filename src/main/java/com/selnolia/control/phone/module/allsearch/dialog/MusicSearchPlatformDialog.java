/*
 * Lets the user pick which music platforms a search covers, shown as a two-column checklist, and
 * reports the choice through OnMusicSearchPlatformListener. The constructor trims the incoming
 * list. onCreate inflates the layout, sizes the window and calls initView. initView hands the list
 * to SearchMusicPlatformAdapter, which updates each item's choose flag as clicks arrive. On
 * confirm the flags are read back from the adapter and turned into comma-separated strings of
 * chosen and unchosen tags.
 */
package com.selnolia.control.phone.module.allsearch.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.MusicsearchDialogPlatformFilterBinding;
import com.selnolia.control.phone.module.allsearch.adapter.SearchMusicPlatformAdapter;
import com.selnolia.control.phone.module.allsearch.bean.MusicPlatformInfo;
import com.selnolia.control.phone.tool.ToastUtil;

import java.util.List;

public class MusicSearchPlatformDialog extends BaseThemeBottomDialog {
    private MusicsearchDialogPlatformFilterBinding mBinding;
    private OnMusicSearchPlatformListener onMusicSearchPlatformListener;
    private SearchMusicPlatformAdapter searchMusicPlatformAdapter;
    private List<MusicPlatformInfo> dialogTags;
    /**
     * Tag string handed to the adapter in initView; how it is read is up to the adapter.
     */
    private String selectTags = "";
    private Context context;

    public MusicSearchPlatformDialog(Context context, String selectTags, List<MusicPlatformInfo> platformInfoList, OnMusicSearchPlatformListener onMusicSearchPlatformListener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.selectTags = selectTags;
        this.onMusicSearchPlatformListener = onMusicSearchPlatformListener;
        // A leading entry tagged "my" is left out of the dialog. subList returns a view over the
        // caller's list, so either way the items shown are the caller's own objects, and their
        // choose flags change in place. An empty list leaves dialogTags null.
        if (platformInfoList.size() > 0) {
            if (TextUtils.equals(platformInfoList.get(0).getTag(), "my")) {
                this.dialogTags = platformInfoList.subList(1, platformInfoList.size());
            } else {
                this.dialogTags = platformInfoList;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created here, not in the constructor, so initView and anything else that
        // touches mBinding must run after this point.
        mBinding = MusicsearchDialogPlatformFilterBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
            // Docked at the bottom when getOrientation returns true and centered otherwise; the
            // width always matches the parent.
            layoutParams.gravity = OrientationUtil.getOrientation() ? Gravity.BOTTOM : Gravity.CENTER;//对齐方式
            window.setAttributes(layoutParams);
        }
        initView();
    }

    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        mBinding.platformList.setLayoutManager(gridLayoutManager);
        searchMusicPlatformAdapter = new SearchMusicPlatformAdapter(getContext());
        mBinding.platformList.setAdapter(searchMusicPlatformAdapter);
        searchMusicPlatformAdapter.setList(dialogTags);
        searchMusicPlatformAdapter.setSelectTags(selectTags);
        // Item clicks only update the adapter's selection; nothing reaches the listener until
        // confirm.
        searchMusicPlatformAdapter.setOnItemClickListener((view, list, position) -> {
            searchMusicPlatformAdapter.setMusicPlatformChoose(position);
        });
        mBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMusicSearchPlatformListener != null) {
                    List<MusicPlatformInfo> list = searchMusicPlatformAdapter.getList();
                    String selectPlatform = "";
                    int choose = 0;
                    boolean isSelectAll = false;
                    String unSelectPlatform = "";
                    // Walks the adapter's list in order, joining tags with commas. Example: for
                    // tags a, b and c with a and c chosen, selectPlatform becomes "a,c",
                    // unSelectPlatform becomes "b" and choose ends at 2.
                    for (MusicPlatformInfo musicPlatformInfo : list) {
                        boolean isChoose = musicPlatformInfo.isChoose();
                        String tag = musicPlatformInfo.getTag();
                        if (isChoose) {
                            choose++;
                            if (TextUtils.isEmpty(selectPlatform)) {
                                selectPlatform = tag;
                            } else {
                                selectPlatform = selectPlatform + "," + tag;
                            }
                        }else {
                            if (TextUtils.isEmpty(unSelectPlatform)) {
                                unSelectPlatform = tag;
                            } else {
                                unSelectPlatform = unSelectPlatform + "," + tag;
                            }
                        }
                    }
                    // With nothing chosen a toast is shown and the handler returns before dismiss,
                    // so the dialog stays open.
                    if (selectPlatform.isEmpty()) {
                        ToastUtil.showToast(context, R.string.musicsearch_choose_platform_tips);
                        return;
                    }
                    // isSelectAll ends up true exactly when at least one platform is left
                    // unchosen. In the example above choose 2 differs from size 3, so it is true;
                    // choosing all three leaves it false.
                    if (choose != list.size()) {
                        isSelectAll = true;
                    }
                    onMusicSearchPlatformListener.onPlatformChoose(selectPlatform, unSelectPlatform,isSelectAll);
                }
                // Without a listener the dialog closes without checking the selection at all.
                dismiss();
            }
        });
        mBinding.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks every item chosen and refreshes the adapter. The dialog stays open, and
                // the listener hears nothing until confirm.
                List<MusicPlatformInfo> list = searchMusicPlatformAdapter.getList();
                for (MusicPlatformInfo musicPlatformInfo : list) {
                    musicPlatformInfo.setChoose(true);
                }
                searchMusicPlatformAdapter.resetData(list);
            }
        });

        // Closes without notifying the listener; choose flags already changed on the items are not
        // reverted.
        mBinding.close.setOnClickListener(view -> dismiss());
    }


    /**
     * tags and unSelectPlatform are the comma-joined strings built on confirm; tags is never empty
     * when this is called.
     */
    public interface OnMusicSearchPlatformListener {
        void onPlatformChoose(String tags, String unSelectPlatform,boolean isSelectAll);
    }
}
