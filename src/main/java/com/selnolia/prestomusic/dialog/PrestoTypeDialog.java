/*
 * A small two-row popup, with a "top" row and then an A–Z or "all" row, placed next to a screen
 * point. isAZ fills the rows and selects row 0. setLayout sizes the panel and positions it from an
 * anchor point. A row tap or a setIsTop call marks a row and tells the listener whether row 0 is
 * chosen, along with that row's label. The window covers the whole screen without dimming, and
 * tapping the surrounding parentLayout closes it.
 */
package com.selnolia.prestomusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoTabAdapter;
import com.selnolia.prestomusic.databinding.DialogPrestoTypeBinding;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PrestoTypeDialog extends PrestoThemeDefaultDialog {
    private DialogPrestoTypeBinding binding;
    private Context mContext;
    private OnDialogTypeListener mListener;
    private PrestoTabAdapter typeAdapter;
    private boolean isAz = false;


    public PrestoTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        binding = DialogPrestoTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    public PrestoTypeDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    private void initView() {
        // The full-screen background catches taps outside the panel, so this listener acts as the
        // outside-tap dismissal.
        binding.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        typeAdapter = new PrestoTabAdapter();
        typeAdapter.setIsTab(true);
        typeAdapter.setLayoutId(R.layout.item_presto_type);
        binding.recyclerView.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, List<String> data, int pos) {
                typeAdapter.setSelectPos(pos);
                // pos == 0 means the top row. mListener is called without a null check, so
                // setOnDialogTypeListener must come before any tap.
                mListener.onClick(pos == 0, data.get(pos));
                dismiss();
            }
        });
    }


    /**
     * The panel is fixed at 154×100 dp, centred horizontally on x and placed 20 dp below y. For
     * example, at a density of 2, x=500 gives width 308 px and leftMargin 346, and topMargin
     * becomes y+40. The cast requires rLayout's parent to be a LinearLayout.
     */
    public PrestoTypeDialog setLayout(int x, int y) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.rLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.dp2px(mContext, 154);
        layoutParams.height = ScreenUtils.dp2px(mContext, 100);
        layoutParams.leftMargin = x - layoutParams.width / 2;
        layoutParams.topMargin = y + ScreenUtils.dp2px(mContext, 20);

        binding.rLayout.setLayoutParams(layoutParams);

        return this;
    }

    public PrestoTypeDialog setOnDialogTypeListener(OnDialogTypeListener mListener) {
        this.mListener = mListener;
        return this;
    }

    /**
     * Acts only once the list has at least two rows, that is, after isAZ. It selects row 0 or row
     * 1 and notifies the listener straight away without dismissing. A null isTop throws when it is
     * unboxed, and the listener must already be set.
     */
    public PrestoTypeDialog setIsTop(Boolean isTop) {
        if (typeAdapter != null && typeAdapter.getItemCount() > 1) {
            typeAdapter.setSelectPos(isTop ? 0 : 1);
            mListener.onClick(isTop, typeAdapter.getItem(typeAdapter.getSelectPos()));
        }
        return this;
    }

    public PrestoTypeDialog isAZ(boolean isAz) {
        this.isAz = isAz;
        List<String> list = new ArrayList<>();
        list.add(mContext.getString(R.string.presto_top));
        // isAz only changes the label of the second row; in both cases it stays row 1.
        list.add(mContext.getString(isAz ? R.string.presto_az : R.string.presto_all));
        typeAdapter.setList(list);
        typeAdapter.setSelectPos(0);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // No dim and MATCH_PARENT make the window a transparent full-screen layer. The panel
            // can then be placed anywhere through setLayout's margins, and taps beside it reach
            // parentLayout, which dismisses the dialog.
            window.setDimAmount(0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }
}
