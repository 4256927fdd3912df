/*
 * Gives typed access to the views of the dialog_poster_movie_re_match_file_edit layout: episode
 * and season EditTexts, tv_episode and tv_season TextViews, and cancel, save and title labels.
 * inflate creates the tree and passes its root to bind. bind looks up seven children by id in a
 * fixed order and builds a holder only if every one is found. The first missing child ends the
 * lookups and becomes a NullPointerException naming its id. The root must be a RelativeLayout and
 * is returned by getRoot.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogPosterMovieReMatchFileEditBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final EditText etEpisode;

    @NonNull
    public final EditText etSeason;

    @NonNull
    public final TextView save;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvEpisode;

    @NonNull
    public final TextView tvSeason;

    /**
     * Private; only bind constructs, after all seven lookups have returned views.
     */
    private DialogPosterMovieReMatchFileEditBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView cancel, @NonNull EditText etEpisode, @NonNull EditText etSeason,
            @NonNull TextView save, @NonNull TextView title, @NonNull TextView tvEpisode,
            @NonNull TextView tvSeason) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.etEpisode = etEpisode;
        this.etSeason = etSeason;
        this.save = save;
        this.title = title;
        this.tvEpisode = tvEpisode;
        this.tvSeason = tvSeason;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPosterMovieReMatchFileEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root is returned free of any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPosterMovieReMatchFileEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the later addView attaches once if requested.
        // attachToParent true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.dialog_poster_movie_re_match_file_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPosterMovieReMatchFileEditBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.et_episode;
            // Assignment to EditText casts, so a non-EditText under R.id.et_episode throws
            // ClassCastException here.
            EditText etEpisode = rootView.findViewById(id);
            if (etEpisode == null) {
                break missingId;
            }

            id = R.id.et_season;
            EditText etSeason = rootView.findViewById(id);
            if (etSeason == null) {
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

            // tv_episode is checked after et_episode and et_season. If et_season and tv_episode
            // are both missing, only et_season is reported.
            id = R.id.tv_episode;
            TextView tvEpisode = rootView.findViewById(id);
            if (tvEpisode == null) {
                break missingId;
            }

            id = R.id.tv_season;
            TextView tvSeason = rootView.findViewById(id);
            if (tvSeason == null) {
                break missingId;
            }

            // The root is cast only here, so a root of another type fails with ClassCastException
            // only after every lookup has passed.
            return new DialogPosterMovieReMatchFileEditBinding((RelativeLayout) rootView, cancel,
                    etEpisode, etSeason, save, title, tvEpisode, tvSeason);
        }
        // id still holds the lookup that returned null. If cancel is present and et_episode is
        // not, the message names R.id.et_episode.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
