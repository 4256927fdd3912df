/*
 * Gives typed access to the four TextViews of the dialog_poster_movie_confirm layout: cancel,
 * content, save and title. inflate builds the tree from that layout and hands the root to bind.
 * bind looks up each label by id and either returns a populated holder or throws naming the first
 * id it could not find. The root must be a RelativeLayout and is returned by getRoot.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogPosterMovieConfirmBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView save;

    @NonNull
    public final TextView title;

    /**
     * Private; bind is the only caller, and it calls only after all four lookups succeed.
     */
    private DialogPosterMovieConfirmBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView cancel, @NonNull TextView content, @NonNull TextView save,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.content = content;
        this.save = save;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPosterMovieConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPosterMovieConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent but false lets the inflater give the root the parent's layout params
        // without attaching it; attachment, if asked for, is a single addView. A null parent with
        // attachToParent true makes that addView throw NullPointerException.
        View root = inflater.inflate(R.layout.dialog_poster_movie_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPosterMovieConfirmBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.cancel;
            // findViewById checks rootView and its descendants. Because the result is assigned to
            // TextView, a view with this id of another type fails with ClassCastException instead
            // of being skipped.
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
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

            // The root is cast only here, after every lookup. A root that is not a RelativeLayout
            // but holds all four views fails with ClassCastException rather than the missing-view
            // error.
            return new DialogPosterMovieConfirmBinding((RelativeLayout) rootView, cancel, content,
                    save, title);
        }
        // Reached only through a break, so id is the lookup that returned null; with cancel and
        // content present but save absent, the message names R.id.save.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
