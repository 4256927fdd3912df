/*
 * Wraps the views of the question dialog layout: a title, a content text, and confirm and cancel
 * text views under a LinearLayout root. Both inflate methods inflate the layout and delegate to
 * bind. bind resolves the four text views by ID in a fixed order and builds the instance only when
 * none is missing, so all fields are non-null afterwards.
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
 * 询问对话框视图绑定类。
 * <p>
 * 用于访问 `qqmusic_dialog_question.xml` 布局中的组件。
 */
public final class QqmusicDialogQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind after all four lookups have succeeded.
     */
    private QqmusicDialogQuestionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QqmusicDialogQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root. The caller places it, for example as a dialog's content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QqmusicDialogQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so bind gets the inflated root. parent contributes only
        // layout params.
        View root = inflater.inflate(R.layout.qqmusic_dialog_question, parent, false);
        if (attachToParent) {
            // Called only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QqmusicDialogQuestionBinding bind(@NonNull View rootView) {
        // 任一必需视图缺失时跳出，并以其 ID 报错
        int id;
        // The order is btn_cancel, btn_confirm, tv_content, tv_title. If tv_content is the only
        // missing view, the first two lookups succeed, id is R.id.tv_content at the break, and
        // that ID is reported.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = (TextView) rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = (TextView) rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the top element of the layout is not a LinearLayout.
            return new QqmusicDialogQuestionBinding((LinearLayout) rootView, btnCancel, btnConfirm,
                    tvContent, tvTitle);
        }
        // Converts the remembered numeric ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
