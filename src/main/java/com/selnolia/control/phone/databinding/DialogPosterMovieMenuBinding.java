/*
 * Gives typed access to the views of the dialog_poster_movie_menu layout: close, info, title and
 * empty-content labels plus a RecyclerView menu list. inflate builds the tree and passes its root
 * to bind. bind looks up five children by id in a fixed order and builds a holder only when none
 * is missing. The root must be a RelativeLayout and is exposed through both getRoot and rLayout,
 * which refer to the same view.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogPosterMovieMenuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView close;

    @NonNull
    public final TextView info;

    @NonNull
    public final RecyclerView menuList;

    @NonNull
    public final RelativeLayout rLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvNoContent;

    /**
     * Private, so callers obtain instances only through inflate or bind.
     */
    private DialogPosterMovieMenuBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView close, @NonNull TextView info, @NonNull RecyclerView menuList,
            @NonNull RelativeLayout rLayout, @NonNull TextView title,
            @NonNull TextView tvNoContent) {
        this.rootView = rootView;
        this.close = close;
        this.info = info;
        this.menuList = menuList;
        this.rLayout = rLayout;
        this.title = title;
        this.tvNoContent = tvNoContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPosterMovieMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPosterMovieMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so attaching stays under attachToParent and happens
        // once through addView. With a null parent and true, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_poster_movie_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPosterMovieMenuBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.close;
            TextView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.info;
            // Assigned to TextView, so a view found under R.id.info of another type throws
            // ClassCastException rather than reaching the null check.
            TextView info = rootView.findViewById(id);
            if (info == null) {
                break missingId;
            }

            id = R.id.menu_list;
            RecyclerView menuList = rootView.findViewById(id);
            if (menuList == null) {
                break missingId;
            }

            // Root cast placed after the menu_list lookup: a root of the wrong type throws
            // ClassCastException here, before title and tv_no_content are checked.
            RelativeLayout rLayout = (RelativeLayout) rootView;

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

            return new DialogPosterMovieMenuBinding((RelativeLayout) rootView, close, info,
                    menuList, rLayout, title, tvNoContent);
        }
        // Built from the last id assigned; with close, info and menu_list found but title missing,
        // the message names R.id.title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
