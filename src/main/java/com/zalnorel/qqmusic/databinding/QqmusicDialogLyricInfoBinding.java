/*
 * Wraps the two views of the lyric-info dialog layout, a back icon and a content text view, under
 * a RelativeLayout root. Both inflate methods inflate the layout and call bind, which finds both
 * children by ID and constructs the instance only when both exist.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;

/**
 * 歌词信息弹窗视图绑定类。
 * <p>
 * 用于访问 `qqmusic_dialog_lyric_info.xml` 布局中的组件。
 */
public final class QqmusicDialogLyricInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvContent;

    /**
     * Only bind calls this, so ivBack and tvContent are never null here.
     */
    private QqmusicDialogLyricInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBack, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QqmusicDialogLyricInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to derive layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QqmusicDialogLyricInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching. parent, if given, only sets layout params, and
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.qqmusic_dialog_lyric_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QqmusicDialogLyricInfoBinding bind(@NonNull View rootView) {
        // 任一必需视图缺失时跳出，并以其 ID 报错
        int id;
        // iv_back is checked before tv_content. If both are missing, the exception names iv_back.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new QqmusicDialogLyricInfoBinding((RelativeLayout) rootView, ivBack, tvContent);
        }
        // Reached only after a break. It reports the remembered ID by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
