/*
 * Wraps the views of the create-folder dialog layout: a title, an editable name field, a clear
 * icon, a number label, and confirm and cancel text views under a LinearLayout root. The inflate
 * methods inflate the layout and pass the root to bind. bind resolves the six children by ID in a
 * fixed order and builds the instance only when all exist. Otherwise it throws with the first
 * missing ID, so a constructed binding never holds a null view.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;

/**
 * 创建文件夹对话框视图绑定类。
 * <p>
 * 用于访问 `qqmusic_dialog_create_folder.xml` 布局中的组件。
 */
public final class QqmusicDialogCreateFolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    /**
     * Typed as EditText, so the view under et_name must be an EditText or a subclass for bind's
     * cast to pass.
     */
    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvNumber;

    /**
     * Private, so an instance exists only after bind has confirmed all six views are present.
     */
    private QqmusicDialogCreateFolderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull EditText etName,
            @NonNull ImageView ivClear, @NonNull TextView title, @NonNull TextView tvNumber) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etName = etName;
        this.ivClear = ivClear;
        this.title = title;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QqmusicDialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false. The root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QqmusicDialogCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind always receives the inflated root. parent still
        // supplies layout params for it.
        View root = inflater.inflate(R.layout.qqmusic_dialog_create_folder, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QqmusicDialogCreateFolderBinding bind(@NonNull View rootView) {
        // 任一必需视图缺失时跳出，并以其 ID 报错
        int id;
        // Each successful lookup overwrites id before the next one. After a break, id names
        // exactly the view whose lookup returned null, for example R.id.iv_clear when only the
        // clear icon is missing.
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

            id = R.id.et_name;
            EditText etName = (EditText) rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = (ImageView) rootView.findViewById(id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = (TextView) rootView.findViewById(id);
            if (tvNumber == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // LinearLayout.
            return new QqmusicDialogCreateFolderBinding((LinearLayout) rootView, btnCancel,
                    btnConfirm, etName, ivClear, title, tvNumber);
        }
        // Builds the exception text from the remembered ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
