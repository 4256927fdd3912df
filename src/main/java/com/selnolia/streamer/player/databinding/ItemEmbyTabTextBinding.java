/*
 * Binds the item_emby_tab_text layout, whose LinearLayout root holds one required TextView.
 * inflate inflates the layout, optionally attaches it, and passes the root to bind. bind throws a
 * NullPointerException naming tv_label if that view is absent.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class ItemEmbyTabTextBinding implements ViewBinding {
    /**
     * Typed LinearLayout. bind casts the supplied root to this, so other root classes throw
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLabel;

    private ItemEmbyTabTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmbyTabTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmbyTabTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned for bind. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_emby_tab_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmbyTabTextBinding bind(@NonNull View rootView) {
        // With only one lookup there is no labeled block: the single null check throws directly.
        int id = R.id.tv_label;
        TextView tvLabel = rootView.findViewById(id);
        if (tvLabel == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the passed view itself to be a LinearLayout, not just a view
        // containing tv_label.
        return new ItemEmbyTabTextBinding((LinearLayout) rootView, tvLabel);
    }
}
