/*
 * Gives typed access to the views of the dialog_poster_movie_re_match layout: an EditText, a
 * ProgressBar, a RecyclerView for posters, two LinearLayouts, and the cancel, save, search, title,
 * no-data and source labels. inflate creates the tree and passes its root to bind. bind runs
 * eleven lookups by id in a fixed order, with a cast of the root to RelativeLayout between the
 * pb_load and recycler_poster lookups. It returns a holder only when every lookup succeeds; the
 * first null stops the sequence and turns into a NullPointerException naming that id. getRoot and
 * rLayout both return the root.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogPosterMovieReMatchBinding implements ViewBinding {
    /**
     * Same view as rLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final EditText eText;

    /**
     * lLayout and sourceLayout share a type but come from different ids, l_layout and
     * source_layout.
     */
    @NonNull
    public final LinearLayout lLayout;

    @NonNull
    public final ProgressBar pbLoad;

    @NonNull
    public final RelativeLayout rLayout;

    @NonNull
    public final RecyclerView recyclerPoster;

    @NonNull
    public final TextView save;

    @NonNull
    public final TextView search;

    @NonNull
    public final LinearLayout sourceLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final TextView tvSource;

    /**
     * Private; bind calls it only after all eleven lookups and the root cast.
     */
    private DialogPosterMovieReMatchBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView cancel, @NonNull EditText eText, @NonNull LinearLayout lLayout,
            @NonNull ProgressBar pbLoad, @NonNull RelativeLayout rLayout,
            @NonNull RecyclerView recyclerPoster, @NonNull TextView save, @NonNull TextView search,
            @NonNull LinearLayout sourceLayout, @NonNull TextView title, @NonNull TextView tvNoData,
            @NonNull TextView tvSource) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.eText = eText;
        this.lLayout = lLayout;
        this.pbLoad = pbLoad;
        this.rLayout = rLayout;
        this.recyclerPoster = recyclerPoster;
        this.save = save;
        this.search = search;
        this.sourceLayout = sourceLayout;
        this.title = title;
        this.tvNoData = tvNoData;
        this.tvSource = tvSource;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPosterMovieReMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root is returned detached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPosterMovieReMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only layout params come from the parent; false stops the inflater from attaching, and
        // addView below attaches once on request. If attachToParent is true, parent must not be
        // null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_poster_movie_re_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPosterMovieReMatchBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.e_text;
            // Assignment to EditText casts the result, so a view under R.id.e_text of another
            // class throws ClassCastException here.
            EditText eText = rootView.findViewById(id);
            if (eText == null) {
                break missingId;
            }

            id = R.id.l_layout;
            LinearLayout lLayout = rootView.findViewById(id);
            if (lLayout == null) {
                break missingId;
            }

            id = R.id.pb_load;
            ProgressBar pbLoad = rootView.findViewById(id);
            if (pbLoad == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException at this cast, so in
            // that case the views after this point are never checked.
            RelativeLayout rLayout = (RelativeLayout) rootView;

            id = R.id.recycler_poster;
            RecyclerView recyclerPoster = rootView.findViewById(id);
            if (recyclerPoster == null) {
                break missingId;
            }

            id = R.id.save;
            TextView save = rootView.findViewById(id);
            if (save == null) {
                break missingId;
            }

            id = R.id.search;
            TextView search = rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }

            // Lookups are strictly ordered. If both search and source_layout are missing, only
            // search is reported, because the block exits at the first null.
            id = R.id.source_layout;
            LinearLayout sourceLayout = rootView.findViewById(id);
            if (sourceLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = rootView.findViewById(id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.tv_source;
            TextView tvSource = rootView.findViewById(id);
            if (tvSource == null) {
                break missingId;
            }

            return new DialogPosterMovieReMatchBinding((RelativeLayout) rootView, cancel, eText,
                    lLayout, pbLoad, rLayout, recyclerPoster, save, search, sourceLayout, title,
                    tvNoData, tvSource);
        }
        // id holds the lookup that broke out. With the first five views present but save absent,
        // the message names R.id.save.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
