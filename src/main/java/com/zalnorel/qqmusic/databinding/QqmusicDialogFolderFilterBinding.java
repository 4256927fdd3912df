/*
 * Wraps the views of the folder-filter dialog layout: a title, a cancel icon, a RecyclerView menu
 * list, and a bottom bar with confirm and reset buttons. The inflate methods inflate the layout
 * and call bind. bind looks up the children by ID and fails fast with the first missing ID.
 * rootLayout is not looked up. It is the root view itself, so rootLayout and getRoot return the
 * same RelativeLayout.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;

/**
 * 文件夹过滤弹窗视图绑定类。
 * <p>
 * 用于访问 `qqmusic_dialog_folder_filter.xml` 布局中的组件。
 */
public final class QqmusicDialogFolderFilterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView cancel;

    @NonNull
    public final RecyclerView menuList;

    /**
     * Always the same object as rootView, assigned in bind from the root rather than from a
     * lookup, so it can never be missing.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView title;

    /**
     * Typed as Button, so tv_confirm and tv_reset must be Button views despite their tv prefix, or
     * the casts in bind throw.
     */
    @NonNull
    public final Button tvConfirm;

    @NonNull
    public final Button tvReset;

    private QqmusicDialogFolderFilterBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull ImageView cancel,
            @NonNull RecyclerView menuList, @NonNull RelativeLayout rootLayout,
            @NonNull TextView title, @NonNull Button tvConfirm, @NonNull Button tvReset) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.cancel = cancel;
        this.menuList = menuList;
        this.rootLayout = rootLayout;
        this.title = title;
        this.tvConfirm = tvConfirm;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QqmusicDialogFolderFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching. The caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QqmusicDialogFolderFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. The explicit addView below does the attaching and
        // needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.qqmusic_dialog_folder_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QqmusicDialogFolderFilterBinding bind(@NonNull View rootView) {
        // 任一必需视图缺失时跳出，并以其 ID 报错
        int id;
        // The order is bottom_layout, cancel, menu_list, title, tv_confirm, tv_reset. The first
        // null in that order decides which ID is reported.
        missingId: {
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.cancel;
            ImageView cancel = (ImageView) rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.menu_list;
            RecyclerView menuList = (RecyclerView) rootView.findViewById(id);
            if (menuList == null) {
                break missingId;
            }

            // Takes the root directly, with no ID check and no change to id. A root that is not a
            // RelativeLayout throws ClassCastException here, before the remaining lookups.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            Button tvConfirm = (Button) rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            Button tvReset = (Button) rootView.findViewById(id);
            if (tvReset == null) {
                break missingId;
            }

            // rootView is passed twice in effect: once cast as the root and once as rootLayout.
            return new QqmusicDialogFolderFilterBinding((RelativeLayout) rootView, bottomLayout,
                    cancel, menuList, rootLayout, title, tvConfirm, tvReset);
        }
        // Turns the ID of the missing view into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
