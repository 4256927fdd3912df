/*
 * Binds the dialog_bottom_sort layout, whose root LinearLayout holds a cancel ImageView, a
 * SnapRecyclerView sortList and a title TextView. inflate inflates the layout without attaching
 * it, adds it to the parent only on request, and passes the root to bind, which resolves cancel,
 * sortList and title in that order. A missing view aborts with a NullPointerException carrying its
 * resource name; otherwise the binding is built once and its fields stay fixed.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class DialogBottomSortBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final ImageView cancel;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SnapRecyclerView sortList;

    @NonNull
    public final TextView title;

    private DialogBottomSortBinding(@NonNull LinearLayout rootView_, @NonNull ImageView cancel,
            @NonNull LinearLayout rootView, @NonNull SnapRecyclerView sortList,
            @NonNull TextView title) {
        this.rootView_ = rootView_;
        this.cancel = cancel;
        this.rootView = rootView;
        this.sortList = sortList;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static DialogBottomSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_bottom_sort, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView; the
        // single-argument inflate avoids this by passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomSortBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a miss can report it.
        int id;
        missingId: {
            id = R.id.cancel;
            ImageView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            // Casting here means a root that is not a LinearLayout throws ClassCastException once
            // cancel has been found, before sortList and title are checked.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.sortList;
            SnapRecyclerView sortList = rootView.findViewById(id);
            if (sortList == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new DialogBottomSortBinding((LinearLayout) rootView, cancel, rootView_, sortList,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
