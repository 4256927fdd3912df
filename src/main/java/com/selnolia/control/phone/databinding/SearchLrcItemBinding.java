/*
 * Wraps one inflated search_lrc_item hierarchy, whose root must be a LinearLayout, and keeps typed
 * references to its three required children. Both inflate overloads end in bind, and bind alone
 * finds and checks the children, so a returned binding never has a null field.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class SearchLrcItemBinding implements ViewBinding {
    /**
     * This is the same object getRoot returns. It is stored already cast, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView effectHook;

    @NonNull
    public final TextView effectTitle;

    @NonNull
    public final View line2;

    private SearchLrcItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView effectHook,
            @NonNull TextView effectTitle, @NonNull View line2) {
        this.rootView = rootView;
        this.effectHook = effectHook;
        this.effectTitle = effectTitle;
        this.line2 = line2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchLrcItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchLrcItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by hand below. When attachToParent is true, parent must be non-null,
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.search_lrc_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchLrcItemBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        missingId:
        {
            // Lookups run in this fixed order, and the first absent id stops the scan. id is set
            // before each lookup, so after a break it holds the view that was missing.
            id = R.id.effect_hook;
            ImageView effectHook = rootView.findViewById(id);
            if (effectHook == null) {
                break missingId;
            }

            id = R.id.effect_title;
            TextView effectTitle = rootView.findViewById(id);
            if (effectTitle == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            return new SearchLrcItemBinding((LinearLayout) rootView, effectHook, effectTitle, line2);
        }
        // Example: if effect_hook exists but effect_title does not, id stays R.id.effect_title.
        // The message then ends with that resource's full name, in package:type/entry form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
