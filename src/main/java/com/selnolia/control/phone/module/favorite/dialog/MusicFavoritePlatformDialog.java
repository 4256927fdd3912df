/*
 * Bottom dialog that shows the music platforms it is given in a two-column grid and reports the
 * tapped one. The constructor only stores the context, list and callback. onCreate inflates the
 * binding, sizes the window, then calls initView, which builds the grid, fills it from the stored
 * list and wires both the item taps and the close button to dismiss the dialog.
 */
package com.selnolia.control.phone.module.favorite.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogMusicFavoritePlatformBinding;
import com.selnolia.control.phone.module.allsearch.bean.MusicPlatformInfo;
import com.selnolia.control.phone.module.favorite.adapter.MusicPlatformGridAdapter;

import java.util.List;

/**
 * 平台收藏弹窗
 *
 */
public class MusicFavoritePlatformDialog extends BaseThemeBottomDialog {

    private Context context;
    private OnMusicPlatformClickListener onMusicPlatformClickListener;
    private MusicPlatformGridAdapter musicPlatformGridAdapter;
    private DialogMusicFavoritePlatformBinding mBinding;
    /**
     * The reference passed to the constructor; it is read only when initView fills the adapter.
     */
    private List<MusicPlatformInfo> dialogTags;

    public MusicFavoritePlatformDialog(Context context, List<MusicPlatformInfo> dialogTags, OnMusicPlatformClickListener onMusicPlatformClickListener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.onMusicPlatformClickListener = onMusicPlatformClickListener;
        this.dialogTags = dialogTags;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogMusicFavoritePlatformBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // getWindow can return null, so the layout tweaks are skipped rather than risking a crash.
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // When getOrientation returns true the dialog spans the full width and sits at the
            // bottom like a sheet; otherwise it wraps its content and is centered.
            if (OrientationUtil.getOrientation()) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
            } else {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
            window.setAttributes(lp);
        }
        initView();
    }

    private void initView() {
        // Two columns that scroll vertically, not reversed: a list of 5 platforms fills 3 rows,
        // the last with one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        mBinding.platformList.setLayoutManager(gridLayoutManager);
        musicPlatformGridAdapter = new MusicPlatformGridAdapter(getContext());
        mBinding.platformList.setAdapter(musicPlatformGridAdapter);
        musicPlatformGridAdapter.setList(dialogTags);
        musicPlatformGridAdapter.setOnItemClickListener((view, list, position) -> {
            if (onMusicPlatformClickListener != null) {
                // The item comes from the list the adapter passes back, together with its position
                // in that list.
                onMusicPlatformClickListener.onItemClick(list.get(position), position);
            }
            // Runs even when no listener was given, so a tap always closes the dialog.
            dismiss();
        });
        mBinding.close.setOnClickListener(v -> dismiss());
    }

    /**
     * Receives the chosen platform and its grid position just before the dialog closes.
     */
    public interface OnMusicPlatformClickListener {
        void onItemClick(MusicPlatformInfo tag, int position);
    }
}
