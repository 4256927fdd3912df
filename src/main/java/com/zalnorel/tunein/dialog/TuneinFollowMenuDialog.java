/*
 * Shows a bottom-themed dialog that lists the options of a FollowDTO and returns the URL of the
 * chosen option to a listener. The constructor stores the DTO and listener and reads the screen
 * density. onCreate inflates the layout, fills the list through initView, then sizes the window
 * according to OrientationUtil. Choosing an option or pressing cancel closes the dialog.
 */
package com.zalnorel.tunein.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.tunein.adapter.TuneinFollowMenuAdapter;
import com.zalnorel.tunein.base.TuneinBaseThemeBottomDialog;
import com.zalnorel.tunein.databinding.TuneinDialogFollowMenuBinding;
import com.zalnorel.tuneinapi.bean.FollowDTO;
import com.zalnorel.tuneinapi.bean.OptionsDTO;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class TuneinFollowMenuDialog extends TuneinBaseThemeBottomDialog implements BaseRecyclerAdapter.OnItemClickListener<OptionsDTO> {
    private FollowDTO followDTO;
    private OnTuneinFollowMenuListener onTuneinFollowMenuListener;
    private Context context;
    private TuneinDialogFollowMenuBinding mBinding;
    private float density;

    public TuneinFollowMenuDialog(@NonNull Context context, FollowDTO followDTO, OnTuneinFollowMenuListener onTuneinFollowMenuListener) {
        super(context);
        this.context = context;
        this.followDTO = followDTO;
        this.onTuneinFollowMenuListener = onTuneinFollowMenuListener;
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The density is cached here so onCreate can turn the fixed dialog width into pixels.
        density = dm.density;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = TuneinDialogFollowMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();

        // 设置窗口属性
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // When getOrientation returns true, the dialog spans the full width and sits at the
            // bottom. Otherwise it gets a fixed width and is centered.
            if(OrientationUtil.getOrientation()) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                //宽高可以设置具体大小
                params.width = (int) (450 * density);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }

            window.setAttributes(params);
        }
    }

    private void initView() {
        mBinding.cancel.setOnClickListener(v -> dismiss());
        mBinding.menuList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        TuneinFollowMenuAdapter adapter = new TuneinFollowMenuAdapter();
        mBinding.menuList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The adapter gets its listener before the options are set. Every item click then goes to
        // onItemClick on this dialog.
        adapter.setList(followDTO.getOptions());
    }


    @Override
    public void onItemClick(View view, List<OptionsDTO> list, int position) {
        // Reads the URL of the clicked option by position. The listener is optional, and the
        // dialog is dismissed whether or not one is set.
        String url = list.get(position).getUrl();
        if(onTuneinFollowMenuListener != null) {
            onTuneinFollowMenuListener.onFollowMenuItemUrlClick(url);
        }
        dismiss();
    }

    /**
     * Receives the URL of the chosen option. It is called once per selection, just before the
     * dialog closes.
     */
    public interface OnTuneinFollowMenuListener{
        void onFollowMenuItemUrlClick(String url);
    }
}
