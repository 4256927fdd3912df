/*
 * Binds the root of an inflated work-list row layout to typed fields for its arrow, source icon
 * and title, plus the root itself. inflate creates the views and passes the root to bind. bind
 * checks each required id in turn and fails with the first missing id's resource name; otherwise
 * it builds the instance.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class MusicsearchItemSearchWorkListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final RoundedImageView fromIcon;

    /**
     * bind fills this with the root view, so this field and getRoot refer to one object.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView title;

    private MusicsearchItemSearchWorkListBinding(@NonNull RelativeLayout rootView_,
            @NonNull ImageView arrow, @NonNull RoundedImageView fromIcon,
            @NonNull RelativeLayout rootView, @NonNull TextView title) {
        this.rootView_ = rootView_;
        this.arrow = arrow;
        this.fromIcon = fromIcon;
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static MusicsearchItemSearchWorkListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MusicsearchItemSearchWorkListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params but without attaching, so the returned view is
        // this layout's root; it is attached afterwards only if attachToParent is true.
        View root = inflater.inflate(R.layout.musicsearch_item_search_work_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicsearchItemSearchWorkListBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break carries the failing id to the error code
        // below.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = rootView.findViewById(id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.fromIcon;
            RoundedImageView fromIcon = rootView.findViewById(id);
            if (fromIcon == null) {
                break missingId;
            }

            // Cast before the title check, so a root of the wrong type throws ClassCastException
            // before a missing title could be reported.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new MusicsearchItemSearchWorkListBinding((RelativeLayout) rootView, arrow,
                    fromIcon, rootView_, title);
        }
        // For example, a missing arrow leaves id at R.id.arrow, and the NullPointerException
        // message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
