/*
 * View binding for a playlist dialog item whose RelativeLayout root holds a title TextView.
 * inflate builds the view and can attach it to a parent, then hands it to bind. bind looks up the
 * title and throws a NullPointerException naming its id if it is missing.
 */
package com.selnolia.sonymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.sonymusic.R;

public final class ItemSonyPlaylistDialogFBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rLayout;

    @NonNull
    public final TextView title;

    private ItemSonyPlaylistDialogFBinding(@NonNull RelativeLayout rootView,
        @NonNull RelativeLayout rLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.rLayout = rLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSonyPlaylistDialogFBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSonyPlaylistDialogFBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can be generated, with attach false.
        // Attaching is then done by hand, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_sony_playlist_dialog_f, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSonyPlaylistDialogFBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out with id holding the missing view's id,
        // which leads to the shared error below.
        missingId: {
            // The root itself serves as rLayout. A root of any other type fails this cast with a
            // ClassCastException rather than the missing-view error.
            RelativeLayout rLayout = (RelativeLayout) rootView;

            TextView title = rootView.findViewById(R.id.title);
            id = R.id.title;
            if (title == null) {
                break missingId;
            }

            return new ItemSonyPlaylistDialogFBinding((RelativeLayout) rootView, rLayout, title);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
