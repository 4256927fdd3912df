/*
 * Binds the include_detail_title_layout layout: a RelativeLayout root with two LinearLayouts,
 * three image views and three text views, held in final public fields. Both inflate overloads
 * build the view tree and hand its root to bind, which can also take a view inflated elsewhere.
 * bind checks every id in a fixed order and only calls the private constructor once all were
 * found, so a binding never holds a null view. A missing view yields a NullPointerException naming
 * its resource name, and a non-RelativeLayout root a ClassCastException.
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
public final class IncludeDetailTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    
    /**
     * Public fields are set once by bind from the ids of the same names and are final, so they
     * keep pointing at the views found at bind time.
     */
    @NonNull
    public final ImageView audio;
    @NonNull
    public final LinearLayout back;
    @NonNull
    public final ImageView favor;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView number;
    @NonNull
    public final TextView parentTitle;
    @NonNull
    public final ImageView sort;
    @NonNull
    public final TextView title;

    /**
     * Private, reached only from bind after all eight lookups succeeded.
     */
    private IncludeDetailTitleLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView audio, @NonNull LinearLayout back, @NonNull ImageView favor,
            @NonNull LinearLayout infoLayout, @NonNull TextView number,
            @NonNull TextView parentTitle, @NonNull ImageView sort, @NonNull TextView title) {
        this.rootView = rootView;
        this.audio = audio;
        this.back = back;
        this.favor = favor;
        this.infoLayout = infoLayout;
        this.number = number;
        this.parentTitle = parentTitle;
        this.sort = sort;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeDetailTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the XML layout params of the root are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeDetailTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot; with true, inflate would return the parent and
        // bind would search the parent instead of this layout's root.
        View root = inflater.inflate(R.layout.include_detail_title_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeDetailTitleLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out of this block to the throw below, with id still set to the id
        // that was just searched.
        missingId: {
            id = R.id.audio;
            ImageView audio = rootView.findViewById(id);
            if (audio == null) {
                break missingId;
            }

            id = R.id.back;
            LinearLayout back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.favor;
            ImageView favor = rootView.findViewById(id);
            if (favor == null) {
                break missingId;
            }

            id = R.id.infoLayout;
            LinearLayout infoLayout = rootView.findViewById(id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = rootView.findViewById(id);
            if (number == null) {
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

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The RelativeLayout cast throws ClassCastException for any other root class.
            return new IncludeDetailTitleLayoutBinding((RelativeLayout) rootView, audio, back,
                    favor, infoLayout, number, parentTitle, sort, title);
        }
        // Example: if audio and back are found but favor is not, id is R.id.favor and the message
        // ends with its package:id/favor name; later views are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
