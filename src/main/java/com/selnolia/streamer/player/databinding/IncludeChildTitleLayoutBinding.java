/*
 * Binds the include_child_title_layout views to final fields: a back area, title and parent-title
 * texts, a number text, a Switch with its info layout, and images for add_device, scan and tips.
 * inflate builds the tree and passes it to bind. bind looks up nine ids in order and creates the
 * instance only when every one exists. The first missing id is reported in a NullPointerException
 * by its resource name.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class IncludeChildTitleLayoutBinding implements ViewBinding {
    /**
     * The top view given to bind, cast to RelativeLayout. getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView addDevice;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final Switch lmsEnable;

    @NonNull
    public final LinearLayout lmsInfoLayout;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView parentTitle;

    @NonNull
    public final ImageView scan;

    @NonNull
    public final ImageView tips;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances exist only after bind has found all nine views.
     */
    private IncludeChildTitleLayoutBinding(@NonNull RelativeLayout rootView,
                                           @NonNull ImageView addDevice, @NonNull LinearLayout back, @NonNull Switch lmsEnable,
                                           @NonNull LinearLayout lmsInfoLayout, @NonNull TextView number,
                                           @NonNull TextView parentTitle, @NonNull ImageView scan, @NonNull ImageView tips,
                                           @NonNull TextView title) {
        this.rootView = rootView;
        this.addDevice = addDevice;
        this.back = back;
        this.lmsEnable = lmsEnable;
        this.lmsInfoLayout = lmsInfoLayout;
        this.number = number;
        this.parentTitle = parentTitle;
        this.scan = scan;
        this.tips = tips;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no container layout parameters are applied and nothing is
     * attached.
     */
    @NonNull
    public static IncludeChildTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeChildTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; addView below does. This keeps the inflated view, not the
        // parent, as the value passed to bind.
        View root = inflater.inflate(R.layout.include_child_title_layout, parent, false);
        // A null parent with attachToParent set to true fails here at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeChildTitleLayoutBinding bind(@NonNull View rootView) {
        // Records the id being searched, so a break leaves it pointing at the missing view.
        int id;
        missingId:
        {
            // Lookups stop at the first miss. With add_device present but back missing, the
            // message names back and lms_enable is never searched.
            id = R.id.add_device;
            ImageView addDevice = rootView.findViewById(id);
            if (addDevice == null) {
                break missingId;
            }

            id = R.id.back;
            LinearLayout back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.lms_enable;
            Switch lmsEnable = rootView.findViewById(id);
            if (lmsEnable == null) {
                break missingId;
            }

            id = R.id.lmsInfoLayout;
            LinearLayout lmsInfoLayout = rootView.findViewById(id);
            if (lmsInfoLayout == null) {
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

            id = R.id.scan;
            ImageView scan = rootView.findViewById(id);
            if (scan == null) {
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

            // The top view must be a RelativeLayout; otherwise this cast throws ClassCastException
            // after all lookups have passed.
            return new IncludeChildTitleLayoutBinding((RelativeLayout) rootView, addDevice, back,
                    lmsEnable, lmsInfoLayout, number, parentTitle, scan, tips, title);
        }
        // The message uses the id's resource name instead of its generated integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
