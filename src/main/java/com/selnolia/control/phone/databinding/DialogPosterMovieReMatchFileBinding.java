/*
 * Gives typed access to the views of the dialog_poster_movie_re_match_file layout: a LinearLayout,
 * cancel, save and title labels, a plain View under the id line, and a RecyclerView for files.
 * inflate builds the tree and passes its root to bind. bind resolves six children by id in order
 * and casts the root to RelativeLayout after the line lookup. It returns a holder only when all
 * are found, and otherwise throws naming the first missing id.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogPosterMovieReMatchFileBinding implements ViewBinding {
    /**
     * The same object is stored again in rLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnLayout;

    @NonNull
    public final TextView cancel;

    /**
     * Typed as View, so any widget under R.id.line satisfies bind; only its absence fails.
     */
    @NonNull
    public final View line;

    @NonNull
    public final RelativeLayout rLayout;

    @NonNull
    public final RecyclerView recyclerFile;

    @NonNull
    public final TextView save;

    @NonNull
    public final TextView title;

    private DialogPosterMovieReMatchFileBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout btnLayout, @NonNull TextView cancel, @NonNull View line,
            @NonNull RelativeLayout rLayout, @NonNull RecyclerView recyclerFile,
            @NonNull TextView save, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.cancel = cancel;
        this.line = line;
        this.rLayout = rLayout;
        this.recyclerFile = recyclerFile;
        this.save = save;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPosterMovieReMatchFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, no attach: the root carries no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPosterMovieReMatchFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater does not attach; addView below does so once when
        // attachToParent is set. A null parent with true makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.dialog_poster_movie_re_match_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPosterMovieReMatchFileBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_layout;
            LinearLayout btnLayout = rootView.findViewById(id);
            if (btnLayout == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.line;
            // The result is kept as a plain View, so unlike the other lookups this one cannot
            // throw ClassCastException.
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException at this cast, before recycler_file,
            // save and title are looked up.
            RelativeLayout rLayout = (RelativeLayout) rootView;

            id = R.id.recycler_file;
            RecyclerView recyclerFile = rootView.findViewById(id);
            if (recyclerFile == null) {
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

            return new DialogPosterMovieReMatchFileBinding((RelativeLayout) rootView, btnLayout,
                    cancel, line, rLayout, recyclerFile, save, title);
        }
        // id names the failed lookup; with btn_layout and cancel found but line missing, the
        // message carries the resource name of R.id.line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
