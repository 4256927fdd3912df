/*
 * Holds typed references into the dialog_bottom_play_control layout, whose root is a
 * RelativeLayout holding playback controls: ImageViews, position and duration TextViews, a
 * SeekBar, a ProgressBar, a WLoadingView and several LinearLayout containers. inflate inflates the
 * layout without attaching it, optionally adds it to the parent, then calls bind. bind looks up
 * every required view in a fixed order, stopping at the first absent id and throwing a
 * NullPointerException that names it. Only when all are present does it cast the root and
 * construct the binding; all fields are final and set once in the private constructor.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.custom.widget.WLoadingView;
import com.selnolia.streamer.player.R;

public final class DialogBottomPlayControlBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The name is spelled as it stands and matches the id R.id.backgroud, so searches in layouts
     * must use that spelling.
     */
    @NonNull
    public final ImageView backgroud;

    @NonNull
    public final ImageView bluetooth;

    @NonNull
    public final ImageView changeTheme;

    @NonNull
    public final ImageView channelChange;

    @NonNull
    public final ImageView chooseStream;

    @NonNull
    public final ImageView comment;

    @NonNull
    public final ImageView disconnectBT;

    @NonNull
    public final ImageView dsp;

    /**
     * duration and position are plain TextViews; any formatting of their text is up to the caller,
     * since this class only holds the references.
     */
    @NonNull
    public final TextView duration;

    @NonNull
    public final ImageView eq;

    @NonNull
    public final ImageView favorite;

    @NonNull
    public final TextView isLive;

    @NonNull
    public final ImageView last;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout llControl;

    @NonNull
    public final ImageView lmsPage;

    /**
     * Typed as the custom WLoadingView, so the view with id loading must be that class or a
     * subclass.
     */
    @NonNull
    public final WLoadingView loading;

    @NonNull
    public final ImageView model;

    @NonNull
    public final ImageView more;

    @NonNull
    public final ImageView next;

    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final ImageView playOrPause;

    @NonNull
    public final ImageView playVu;

    @NonNull
    public final TextView position;

    /**
     * progress is a SeekBar and progressBar a plain ProgressBar; they are separate views with
     * separate ids, R.id.progress and R.id.progressBar.
     */
    @NonNull
    public final SeekBar progress;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView queue;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final LinearLayout rlSeekbar;

    @NonNull
    public final ImageView score;

    @NonNull
    public final ImageView searchLyrics;

    @NonNull
    public final ImageView spectrum;

    /**
     * Parameters follow the field order, and many share the type ImageView, so swapping two
     * arguments at the call in bind would still compile and silently mix up the references.
     */
    private DialogBottomPlayControlBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backgroud, @NonNull ImageView bluetooth,
            @NonNull ImageView changeTheme, @NonNull ImageView channelChange,
            @NonNull ImageView chooseStream, @NonNull ImageView comment,
            @NonNull ImageView disconnectBT, @NonNull ImageView dsp, @NonNull TextView duration,
            @NonNull ImageView eq, @NonNull ImageView favorite, @NonNull TextView isLive,
            @NonNull ImageView last, @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout llControl, @NonNull ImageView lmsPage,
            @NonNull WLoadingView loading, @NonNull ImageView model, @NonNull ImageView more,
            @NonNull ImageView next, @NonNull LinearLayout panel, @NonNull ImageView playOrPause,
            @NonNull ImageView playVu, @NonNull TextView position, @NonNull SeekBar progress,
            @NonNull ProgressBar progressBar, @NonNull ImageView queue,
            @NonNull LinearLayout rightLayout, @NonNull LinearLayout rlSeekbar,
            @NonNull ImageView score, @NonNull ImageView searchLyrics,
            @NonNull ImageView spectrum) {
        this.rootView = rootView;
        this.backgroud = backgroud;
        this.bluetooth = bluetooth;
        this.changeTheme = changeTheme;
        this.channelChange = channelChange;
        this.chooseStream = chooseStream;
        this.comment = comment;
        this.disconnectBT = disconnectBT;
        this.dsp = dsp;
        this.duration = duration;
        this.eq = eq;
        this.favorite = favorite;
        this.isLive = isLive;
        this.last = last;
        this.leftLayout = leftLayout;
        this.llControl = llControl;
        this.lmsPage = lmsPage;
        this.loading = loading;
        this.model = model;
        this.more = more;
        this.next = next;
        this.panel = panel;
        this.playOrPause = playOrPause;
        this.playVu = playVu;
        this.position = position;
        this.progress = progress;
        this.progressBar = progressBar;
        this.queue = queue;
        this.rightLayout = rightLayout;
        this.rlSeekbar = rlSeekbar;
        this.score = score;
        this.searchLyrics = searchLyrics;
        this.spectrum = spectrum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomPlayControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent with attachToParent false: the root comes back detached, and the caller must
        // add it to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomPlayControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot so that inflate returns the layout root itself
        // rather than parent; the root is then added by hand when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_bottom_play_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomPlayControlBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a miss can report it.
        int id;
        // Labelled block: each failed lookup breaks out of it with id still naming that view,
        // skipping the return so control reaches the exception below.
        missingId: {
            // Lookup order decides which id is reported when several are missing: with both
            // backgroud and spectrum absent, only backgroud is named, because the first break ends
            // the search.
            id = R.id.backgroud;
            ImageView backgroud = rootView.findViewById(id);
            if (backgroud == null) {
                break missingId;
            }

            id = R.id.bluetooth;
            ImageView bluetooth = rootView.findViewById(id);
            if (bluetooth == null) {
                break missingId;
            }

            id = R.id.changeTheme;
            ImageView changeTheme = rootView.findViewById(id);
            if (changeTheme == null) {
                break missingId;
            }

            // Ids here use snake_case while fields use camelCase: channel_change becomes
            // channelChange, as do ll_control, play_or_pause, play_vu and rl_seekbar below.
            id = R.id.channel_change;
            ImageView channelChange = rootView.findViewById(id);
            if (channelChange == null) {
                break missingId;
            }

            id = R.id.chooseStream;
            ImageView chooseStream = rootView.findViewById(id);
            if (chooseStream == null) {
                break missingId;
            }

            id = R.id.comment;
            ImageView comment = rootView.findViewById(id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.disconnectBT;
            ImageView disconnectBT = rootView.findViewById(id);
            if (disconnectBT == null) {
                break missingId;
            }

            id = R.id.dsp;
            ImageView dsp = rootView.findViewById(id);
            if (dsp == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = rootView.findViewById(id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.eq;
            ImageView eq = rootView.findViewById(id);
            if (eq == null) {
                break missingId;
            }

            id = R.id.favorite;
            ImageView favorite = rootView.findViewById(id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.isLive;
            TextView isLive = rootView.findViewById(id);
            if (isLive == null) {
                break missingId;
            }

            id = R.id.last;
            ImageView last = rootView.findViewById(id);
            if (last == null) {
                break missingId;
            }

            // leftLayout, llControl, panel, rightLayout and rlSeekbar are LinearLayout containers;
            // findViewById searches the whole subtree of rootView, so they may sit at any depth
            // and still be found.
            id = R.id.leftLayout;
            LinearLayout leftLayout = rootView.findViewById(id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.ll_control;
            LinearLayout llControl = rootView.findViewById(id);
            if (llControl == null) {
                break missingId;
            }

            id = R.id.lmsPage;
            ImageView lmsPage = rootView.findViewById(id);
            if (lmsPage == null) {
                break missingId;
            }

            id = R.id.loading;
            WLoadingView loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.model;
            ImageView model = rootView.findViewById(id);
            if (model == null) {
                break missingId;
            }

            id = R.id.more;
            ImageView more = rootView.findViewById(id);
            if (more == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView next = rootView.findViewById(id);
            if (next == null) {
                break missingId;
            }

            id = R.id.panel;
            LinearLayout panel = rootView.findViewById(id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.play_or_pause;
            ImageView playOrPause = rootView.findViewById(id);
            if (playOrPause == null) {
                break missingId;
            }

            id = R.id.play_vu;
            ImageView playVu = rootView.findViewById(id);
            if (playVu == null) {
                break missingId;
            }

            id = R.id.position;
            TextView position = rootView.findViewById(id);
            if (position == null) {
                break missingId;
            }

            // A view with this id that is not a SeekBar would throw ClassCastException at this
            // assignment rather than the missing-view exception, since only null results take the
            // break.
            id = R.id.progress;
            SeekBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.queue;
            ImageView queue = rootView.findViewById(id);
            if (queue == null) {
                break missingId;
            }

            id = R.id.rightLayout;
            LinearLayout rightLayout = rootView.findViewById(id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.rl_seekbar;
            LinearLayout rlSeekbar = rootView.findViewById(id);
            if (rlSeekbar == null) {
                break missingId;
            }

            id = R.id.score;
            ImageView score = rootView.findViewById(id);
            if (score == null) {
                break missingId;
            }

            id = R.id.searchLyrics;
            ImageView searchLyrics = rootView.findViewById(id);
            if (searchLyrics == null) {
                break missingId;
            }

            // Last required view; getting past this check means every lookup above returned
            // non-null.
            id = R.id.spectrum;
            ImageView spectrum = rootView.findViewById(id);
            if (spectrum == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only here, after all lookups succeed, so a layout
            // with a different root type but missing views reports the missing id first; otherwise
            // this cast throws ClassCastException.
            return new DialogBottomPlayControlBinding((RelativeLayout) rootView, backgroud, bluetooth,
                    changeTheme, channelChange, chooseStream, comment, disconnectBT, dsp, duration,
                    eq, favorite, isLive, last, leftLayout, llControl, lmsPage, loading, model,
                    more, next, panel, playOrPause, playVu, position, progress, progressBar, queue,
                    rightLayout, rlSeekbar, score, searchLyrics, spectrum);
        }
        // getResourceName turns the int id into its full name in package:type/entry form, so the
        // message names the view by its layout id rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, so callers of bind and inflate receive
        // either a fully populated binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
