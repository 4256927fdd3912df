/*
 * Binds the item_filter_type layout to a RelativeLayout root and three child views. The inflate
 * overloads inflate the layout, attach it by hand if asked, and pass the root to bind. bind checks
 * bgLayout, isCheck and name in that order. It builds the instance only when all three exist and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class ItemFilterTypeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bgLayout;

    /**
     * Typed as plain View, so the layout may use any view class under R.id.isCheck. Callers get
     * only View methods without a cast.
     */
    @NonNull
    public final View isCheck;

    @NonNull
    public final TextView name;

    /**
     * Private: bind, its only caller, has already rejected null for each argument.
     */
    private ItemFilterTypeBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bgLayout, @NonNull View isCheck, @NonNull TextView name) {
        this.rootView = rootView;
        this.bgLayout = bgLayout;
        this.isCheck = isCheck;
        this.name = name;
    }

    /**
     * Returns the RelativeLayout root, narrowing ViewBinding's View return type.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed false so the inflater returns the layout root. A non-null parent
        // still supplies layout params, and attachToParent true requires it non-null.
        View root = inflater.inflate(R.layout.item_filter_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a thrown error may leave the root inside parent.
        return bind(root);
    }

    @NonNull
    public static ItemFilterTypeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed check breaks to the throw with id still set. For example, if bgLayout is found
        // but isCheck is not, the message names R.id.isCheck and name is never looked up.
        missingId: {
            id = R.id.bgLayout;
            RelativeLayout bgLayout = rootView.findViewById(id);
            if (bgLayout == null) {
                break missingId;
            }

            id = R.id.isCheck;
            View isCheck = rootView.findViewById(id);
            if (isCheck == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // Casts the root to RelativeLayout. This throws if the layout's top element is another
            // class.
            return new ItemFilterTypeBinding((RelativeLayout) rootView, bgLayout, isCheck, name);
        }
        // Resolves the failing id to its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
