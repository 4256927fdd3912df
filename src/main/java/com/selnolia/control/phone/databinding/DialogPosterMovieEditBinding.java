/*
 * Gives typed access to the views of the dialog_poster_movie_edit layout: cancel, save, title and
 * tv_number labels, an input EditText and a clear icon. Either inflate method creates the tree
 * from that layout and passes the root to bind. bind resolves six children by id in order and
 * throws naming the first one absent. Only a complete set of views produces a holder, and getRoot
 * returns the RelativeLayout root.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogPosterMovieEditBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final EditText input;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final TextView save;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvNumber;

    /**
     * Reached only from bind, so every field is set to a view that was found.
     */
    private DialogPosterMovieEditBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView cancel, @NonNull EditText input, @NonNull ImageView ivClear,
            @NonNull TextView save, @NonNull TextView title, @NonNull TextView tvNumber) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.input = input;
        this.ivClear = ivClear;
        this.save = save;
        this.title = title;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPosterMovieEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflate with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPosterMovieEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; the inflater gets false and attachment is done below by
        // addView, so the root is added once. A null parent combined with attachToParent true
        // throws NullPointerException there.
        View root = inflater.inflate(R.layout.dialog_poster_movie_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPosterMovieEditBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.input;
            // The target type is EditText, so a view under R.id.input of some other class throws
            // ClassCastException here instead of reaching the null check.
            EditText input = rootView.findViewById(id);
            if (input == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = rootView.findViewById(id);
            if (ivClear == null) {
                break missingId;
            }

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

            id = R.id.tv_number;
            TextView tvNumber = rootView.findViewById(id);
            if (tvNumber == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all six lookups, so a wrong root type
            // surfaces as ClassCastException at this point.
            return new DialogPosterMovieEditBinding((RelativeLayout) rootView, cancel, input, ivClear, save, title, tvNumber);
        }
        // id is whatever the last assignment before the break set. If input is missing, the
        // message names R.id.input, and views later in the order are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
