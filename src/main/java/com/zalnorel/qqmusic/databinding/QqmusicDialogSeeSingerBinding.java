/*
 * Wraps the views of the see-singer dialog layout: a title, a cancel text view, a divider-like
 * plain view and a RecyclerView list, under a RelativeLayout root. The inflate methods inflate the
 * layout and call bind. bind looks up the children by ID and throws with the first missing ID.
 * rLayout is taken from the root itself, so it is the same object getRoot returns.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;

/**
 * 查看歌手弹窗视图绑定类。
 * <p>
 * 用于访问 `qqmusic_dialog_see_singer.xml` 布局中的组件。
 */
public final class QqmusicDialogSeeSingerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancel;

    /**
     * Kept as a plain View, so any view class under line2 is accepted and bind does no cast for
     * it.
     */
    @NonNull
    public final View line2;

    /**
     * Always the root view itself, assigned without a lookup, so it cannot be reported missing.
     */
    @NonNull
    public final RelativeLayout rLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    private QqmusicDialogSeeSingerBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView cancel, @NonNull View line2, @NonNull RelativeLayout rLayout,
            @NonNull RecyclerView recyclerView, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.line2 = line2;
        this.rLayout = rLayout;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QqmusicDialogSeeSingerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching. The caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QqmusicDialogSeeSingerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. When attachToParent is true it must be non-null,
        // because addView follows.
        View root = inflater.inflate(R.layout.qqmusic_dialog_see_singer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QqmusicDialogSeeSingerBinding bind(@NonNull View rootView) {
        // 任一必需视图缺失时跳出，并以其 ID 报错
        int id;
        // Lookups run cancel, line2, recycler_view, title, and the first null decides the ID in
        // the exception.
        missingId: {
            id = R.id.cancel;
            TextView cancel = (TextView) rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            // A direct cast of the root with no ID check. It throws ClassCastException here if the
            // root is not a RelativeLayout, before recycler_view and title are looked up.
            RelativeLayout rLayout = (RelativeLayout) rootView;

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // rootView serves as both the root and rLayout, so the two always refer to one view.
            return new QqmusicDialogSeeSingerBinding((RelativeLayout) rootView, cancel, line2,
                    rLayout, recyclerView, title);
        }
        // Runs only after a break. It names the missing view by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
