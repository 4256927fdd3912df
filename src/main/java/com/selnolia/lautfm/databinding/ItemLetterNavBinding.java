/*
 * Binds item_letter_nav, a RelativeLayout root holding a RelativeLayout named content, an
 * ImageView hot and a TextView tv_title. inflate loads the layout and passes it to bind. bind
 * requires all three ids and throws a NullPointerException naming the first one missing.
 */
package com.selnolia.lautfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.lautfm.R;

public final class ItemLetterNavBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is a separate view from getRoot() unless the root's own id is content, because
     * findViewById also matches the root itself.
     */
    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final ImageView hot;

    @NonNull
    public final TextView tvTitle;

    private ItemLetterNavBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
            @NonNull ImageView hot, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.content = content;
        this.hot = hot;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLetterNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params only. The explicit addView does any attach and requires a
     * non-null parent.
     */
    @NonNull
    public static ItemLetterNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_letter_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLetterNavBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing id is reported.
        int id;
        // Looked up in the order content, hot, tv_title. On the first null, the break skips the
        // return and id names the missing view.
        missingId: {
            id = R.id.content;
            RelativeLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.hot;
            ImageView hot = rootView.findViewById(id);
            if (hot == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Built only after all three checks pass. The cast requires a RelativeLayout root.
            return new ItemLetterNavBinding((RelativeLayout) rootView, content, hot, tvTitle);
        }
        // Turns the failed numeric id into its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
