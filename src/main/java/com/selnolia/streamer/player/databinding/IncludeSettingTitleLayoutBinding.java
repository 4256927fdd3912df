/*
 * Binds the include_setting_title_layout layout: a RelativeLayout root with two LinearLayouts,
 * three image views and two text views, held in final public fields. Either inflate overload
 * inflates the layout and passes its root to bind, which also accepts views inflated elsewhere.
 * bind looks every id up once in a fixed order and builds the binding only if none is missing.
 * Otherwise it throws a NullPointerException naming the first missing resource.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

@SuppressWarnings("ALL")
public final class IncludeSettingTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    
    /**
     * Public fields come from bind under the ids of the same names; they are final and non-null
     * once the binding exists.
     */
    @NonNull
    public final LinearLayout back;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ImageView more;
    @NonNull
    public final TextView parentTitle;
    @NonNull
    public final ImageView sort;
    @NonNull
    public final ImageView tips;
    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the only way to get an instance and it has already checked every
     * argument.
     */
    private IncludeSettingTitleLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout back, @NonNull LinearLayout infoLayout, @NonNull ImageView more,
            @NonNull TextView parentTitle, @NonNull ImageView sort, @NonNull ImageView tips,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.infoLayout = infoLayout;
        this.more = more;
        this.parentTitle = parentTitle;
        this.sort = sort;
        this.tips = tips;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSettingTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's XML layout params are ignored and the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSettingTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root, not the parent;
        // attaching is a separate step.
        View root = inflater.inflate(R.layout.include_setting_title_layout, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeSettingTitleLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        // All failed lookups jump to the one throw below; id is updated before each search so it
        // names the failing view.
        missingId: {
            id = R.id.back;
            LinearLayout back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.infoLayout;
            LinearLayout infoLayout = rootView.findViewById(id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.more;
            ImageView more = rootView.findViewById(id);
            if (more == null) {
                break missingId;
            }

            id = R.id.parentTitle;
            TextView parentTitle = rootView.findViewById(id);
            if (parentTitle == null) {
                break missingId;
            }

            id = R.id.sort;
            ImageView sort = rootView.findViewById(id);
            if (sort == null) {
                break missingId;
            }

            id = R.id.tips;
            ImageView tips = rootView.findViewById(id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root of the layout is not a RelativeLayout.
            return new IncludeSettingTitleLayoutBinding((RelativeLayout) rootView, back, infoLayout,
                    more, parentTitle, sort, tips, title);
        }
        // Example: if only tips is missing, id is R.id.tips and the message ends with its
        // package:id/tips name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
