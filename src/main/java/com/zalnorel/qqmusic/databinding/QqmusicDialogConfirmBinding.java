/*
 * Wraps the views of the confirm dialog layout: a title, a message and the ok and cancel text
 * views, all under a LinearLayout root. Both inflate methods inflate the layout and delegate to
 * bind. bind finds the four text views by ID and constructs the instance only if none is missing,
 * so every field is non-null afterwards.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;

/**
 * 确认对话框视图绑定类。
 * <p>
 * 用于访问 `qqmusic_dialog_confirm.xml` 布局中的组件。
 */
public final class QqmusicDialogConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView ok;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after all four lookups have returned non-null views.
     */
    private QqmusicDialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
            @NonNull TextView message, @NonNull TextView ok, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.message = message;
        this.ok = ok;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QqmusicDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller is responsible for placing the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QqmusicDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here. Attaching happens in the next step,
        // and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.qqmusic_dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QqmusicDialogConfirmBinding bind(@NonNull View rootView) {
        // 任一必需视图缺失时跳出，并以其 ID 报错
        int id;
        // Lookups run in the order cancel, message, ok, tv_title. If message and ok are both
        // absent, id is R.id.message when the block exits, so only message is reported.
        missingId: {
            id = R.id.cancel;
            TextView cancel = (TextView) rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = (TextView) rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView ok = (TextView) rootView.findViewById(id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new QqmusicDialogConfirmBinding((LinearLayout) rootView, cancel, message, ok,
                    tvTitle);
        }
        // Reached only through a break. It turns the remembered ID into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
