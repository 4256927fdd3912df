/*
 * Shows a full-screen list picker for target entries. freshData and setCurrentFile can refresh the
 * list and the current entry while the dialog is open, and they push the change to the adapter
 * only once onCreate has built it. Tapping an item reports it to the listener and leaves the
 * dialog open. The adapter's menu callback opens a DrcEditFileDialog for that entry, using the
 * menu listener given to setOnMenuListener.
 */
package com.selnolia.control.phone.module.drc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.drc.adapter.DrcTargetSelectAdapter;
import com.selnolia.control.phone.module.drc.bean.TargetData;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.widget.old.SnapRecyclerView;

public class DrcTargetSelectDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<TargetData> {
    private Activity mActivity;

    /**
     * Before onCreate, only the field is updated, and onCreate later applies it to the new
     * adapter.
     */
    public void setCurrentFile(TargetData currentFile) {
        this.currentFile = currentFile;
        if (drcTargetSelectAdapter!=null){
            drcTargetSelectAdapter.setCurrentFilel(currentFile);
        }
    }

    private TargetData currentFile;
    private List<TargetData> fileList;
    private OnTargetSelectListener onTargetSelectListener;

    public DrcTargetSelectDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    private String title;
    /**
     * This field is read when a menu opens, not when the adapter is built, so setOnMenuListener
     * can be called at any time before a menu is tapped.
     */
    private DrcEditFileDialog.OnMenuListener onMenuListener;

    private DrcTargetSelectAdapter drcTargetSelectAdapter;

    public DrcTargetSelectDialog(Activity context, List<TargetData> list, TargetData currentFile, OnTargetSelectListener onTargetSelectListener) {
        super(context, R.style.FullscreenDialogTheme);
        mActivity = context;
        this.fileList = list;
        this.currentFile = currentFile;
        this.onTargetSelectListener = onTargetSelectListener;
    }
    /**
     * Stores the list so a later onCreate uses it. If the adapter already exists it gets the new
     * list, but the view redraws only while the dialog is showing.
     */
    public void freshData(List<TargetData> fileList) {
        this.fileList=fileList;
        if (drcTargetSelectAdapter != null) {
            drcTargetSelectAdapter.setList(fileList);
        }
        if (isShowing()) {
            if (drcTargetSelectAdapter != null) {
                drcTargetSelectAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_drc_select);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.drawable.room_bg);

        }
        ((TextView) findViewById(R.id.title)).setText(title);
        SnapRecyclerView recyclerView = findViewById(R.id.srl_eq_select_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The callback ignores its second argument, and each tap builds a new DrcEditFileDialog.
        drcTargetSelectAdapter = new DrcTargetSelectAdapter(getContext(), (data, list) -> {
                    new DrcEditFileDialog(mActivity, data, onMenuListener).show();
                }

        );
        drcTargetSelectAdapter.setList(fileList);
        recyclerView.setAdapter(drcTargetSelectAdapter);
        drcTargetSelectAdapter.setOnItemClickListener(this);
        drcTargetSelectAdapter.setCurrentFilel(currentFile);
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }


    /**
     * Does not dismiss, so the dialog stays open after a selection until Close is tapped or the
     * caller dismisses it.
     */
    @Override
    public void onItemClick(View v, List<TargetData> list, int pos) {
        TargetData file = list.get(pos);
        onTargetSelectListener.onTargetSelect(file);
    }


    public interface OnTargetSelectListener {
        void onTargetSelect(TargetData file);

    }

    /**
     * Stores the listener for later menu taps and does not touch the adapter.
     */
    public void setOnMenuListener(DrcEditFileDialog.OnMenuListener onEditListener) {
        this.onMenuListener = onEditListener;
    }
}
