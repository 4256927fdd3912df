/*
 * Binds the include_title_layout layout, whose root is a LinearLayout holding one LinearLayout and
 * five image views. The inflate overloads build the tree and hand its root to bind; bind can also
 * take a view inflated elsewhere. bind searches each child id once in a fixed order and passes the
 * results to the private constructor, so the final fields never change afterwards. Unlike the
 * other fields, constraintLayout is not searched: it is the root view itself.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

@SuppressWarnings("ALL")
public final class IncludeTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final LinearLayout add;
    /**
     * Refers to the same object as rootView, not a child view, because bind assigns it by casting
     * the root.
     */
    @NonNull
    public final LinearLayout constraintLayout;
    @NonNull
    public final ImageView devices;
    @NonNull
    public final ImageView filter;
    @NonNull
    public final ImageView settings;
    @NonNull
    public final ImageView sort;
    @NonNull
    public final ImageView view;

    /**
     * Private; bind passes the root twice, once as rootView and once as constraintLayout.
     */
    private IncludeTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout add,
            @NonNull LinearLayout constraintLayout, @NonNull ImageView devices,
            @NonNull ImageView filter, @NonNull ImageView settings, @NonNull ImageView sort,
            @NonNull ImageView view) {
        this.rootView = rootView;
        this.add = add;
        this.constraintLayout = constraintLayout;
        this.devices = devices;
        this.filter = filter;
        this.settings = settings;
        this.sort = sort;
        this.view = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root's XML layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot true, inflate would return the parent, so false is always passed and
        // attaching is done below.
        View root = inflater.inflate(R.layout.include_title_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeTitleLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks to the throw below; id holds the id that was being searched at
        // that moment.
        missingId: {
            id = R.id.add;
            LinearLayout add = rootView.findViewById(id);
            if (add == null) {
                break missingId;
            }

            // No id lookup here, so id is left unchanged and this line can never report a missing
            // view; a root that is not a LinearLayout throws ClassCastException here, before
            // devices and the later views are searched.
            LinearLayout constraintLayout = (LinearLayout) rootView;

            id = R.id.devices;
            ImageView devices = rootView.findViewById(id);
            if (devices == null) {
                break missingId;
            }

            id = R.id.filter;
            ImageView filter = rootView.findViewById(id);
            if (filter == null) {
                break missingId;
            }

            id = R.id.settings;
            ImageView settings = rootView.findViewById(id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.sort;
            ImageView sort = rootView.findViewById(id);
            if (sort == null) {
                break missingId;
            }

            id = R.id.view;
            ImageView view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            return new IncludeTitleLayoutBinding((LinearLayout) rootView, add, constraintLayout,
                    devices, filter, settings, sort, view);
        }
        // Example: if add is found but devices is not, id is R.id.devices, because the
        // constraintLayout step did not touch it, and the message names the id/devices resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
