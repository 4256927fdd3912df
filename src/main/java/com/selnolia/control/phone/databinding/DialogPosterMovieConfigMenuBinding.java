/*
 * Gives typed access to the views of the dialog_poster_movie_config_menu layout: close and save
 * labels, an add icon, a RecyclerView menu list, a title and an empty-content label. The inflate
 * methods build the view tree from that layout and pass its root to bind. bind can also be called
 * directly on a tree inflated elsewhere. bind resolves each child by id in a fixed order and
 * returns a holder only when every one is present; otherwise it throws and names the first missing
 * id. The root has to be a RelativeLayout and is reachable through both getRoot and rLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogPosterMovieConfigMenuBinding implements ViewBinding {
    /**
     * Same object as rLayout; both come from casting the view handed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView close;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final RecyclerView menuList;

    @NonNull
    public final RelativeLayout rLayout;

    @NonNull
    public final TextView save;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvNoContent;

    /**
     * Private, so a holder only exists after bind has found every view.
     */
    private DialogPosterMovieConfigMenuBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView close, @NonNull ImageView ivAdd, @NonNull RecyclerView menuList,
            @NonNull RelativeLayout rLayout, @NonNull TextView save, @NonNull TextView title,
            @NonNull TextView tvNoContent) {
        this.rootView = rootView;
        this.close = close;
        this.ivAdd = ivAdd;
        this.menuList = menuList;
        this.rLayout = rLayout;
        this.save = save;
        this.title = title;
        this.tvNoContent = tvNoContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPosterMovieConfigMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPosterMovieConfigMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params; false keeps it from
        // attaching, and the explicit addView below does that instead. With attachToParent true
        // and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_poster_movie_config_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPosterMovieConfigMenuBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.close;
            TextView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.iv_add;
            ImageView ivAdd = rootView.findViewById(id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.menu_list;
            RecyclerView menuList = rootView.findViewById(id);
            if (menuList == null) {
                break missingId;
            }

            // Not a lookup: rLayout is the root itself. A root of another type throws
            // ClassCastException here, before save, title and tv_no_content are checked.
            RelativeLayout rLayout = (RelativeLayout) rootView;

            id = R.id.save;
            TextView save = rootView.findViewById(id);
            if (save == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_no_content;
            TextView tvNoContent = rootView.findViewById(id);
            if (tvNoContent == null) {
                break missingId;
            }

            return new DialogPosterMovieConfigMenuBinding((RelativeLayout) rootView, close, ivAdd,
                    menuList, rLayout, save, title, tvNoContent);
        }
        // id still holds the failed lookup; if close is found but iv_add is not, the message
        // carries the resource name of R.id.iv_add.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
