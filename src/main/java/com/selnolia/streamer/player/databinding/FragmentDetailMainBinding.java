/*
 * Wraps the detail screen's layout, a RelativeLayout root with about forty named child views, in
 * one object that holds a typed, non-null reference to each child. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated root straight to bind. bind looks up every child by id in a fixed order and builds the
 * object only when all of them are found. Otherwise it throws with the resource name of the first
 * id it could not find, so a partly bound object is never returned.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * @noinspection ALL
 */
public final class FragmentDetailMainBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast
     * to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is set once in the constructor and is non-null, because bind only
     * calls the constructor after every lookup has returned a view.
     */
    @NonNull
    public final ImageView albumBlurBg;

    @NonNull
    public final ImageView back;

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
    public final FrameLayout detailContainer;

    @NonNull
    public final ImageView disconnectBT;

    @NonNull
    public final ImageView dsp;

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

    /**
     * Holds the view with id souce_subtitle; the field keeps that id's spelling, so renaming the
     * id in the layout also means changing the lookup in bind.
     */
    @NonNull
    public final TextView souceSubtitle;

    @NonNull
    public final ImageView sourceFrom;

    @NonNull
    public final ImageView sourceIcon;

    @NonNull
    public final LinearLayout sourceTitleLayout;

    @NonNull
    public final ImageView spectrum;

    @NonNull
    public final LinearLayout titleLayout;

    /**
     * Private, so bind is the only way to get an instance; the argument order here must match the
     * call at the end of bind, since many parameters share the ImageView type and a swap would
     * still compile.
     */
    private FragmentDetailMainBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView albumBlurBg, @NonNull ImageView back, @NonNull ImageView bluetooth,
            @NonNull ImageView changeTheme, @NonNull ImageView channelChange,
            @NonNull ImageView chooseStream, @NonNull ImageView comment,
            @NonNull FrameLayout detailContainer, @NonNull ImageView disconnectBT,
            @NonNull ImageView dsp, @NonNull TextView duration, @NonNull ImageView eq,
            @NonNull ImageView favorite, @NonNull TextView isLive, @NonNull ImageView last,
            @NonNull LinearLayout leftLayout, @NonNull LinearLayout llControl,
            @NonNull ImageView lmsPage, @NonNull WLoadingView loading, @NonNull ImageView model,
            @NonNull ImageView more, @NonNull ImageView next, @NonNull LinearLayout panel,
            @NonNull ImageView playOrPause, @NonNull ImageView playVu, @NonNull TextView position,
            @NonNull SeekBar progress, @NonNull ProgressBar progressBar, @NonNull ImageView queue,
            @NonNull LinearLayout rightLayout, @NonNull LinearLayout rlSeekbar,
            @NonNull ImageView score, @NonNull ImageView searchLyrics,
            @NonNull TextView souceSubtitle, @NonNull ImageView sourceFrom,
            @NonNull ImageView sourceIcon, @NonNull LinearLayout sourceTitleLayout,
            @NonNull ImageView spectrum, @NonNull LinearLayout titleLayout) {
        // Plain assignments with no checks, because bind has already rejected any null view before
        // calling here.
        this.rootView = rootView;
        this.albumBlurBg = albumBlurBg;
        this.back = back;
        this.bluetooth = bluetooth;
        this.changeTheme = changeTheme;
        this.channelChange = channelChange;
        this.chooseStream = chooseStream;
        this.comment = comment;
        this.detailContainer = detailContainer;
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
        this.souceSubtitle = souceSubtitle;
        this.sourceFrom = sourceFrom;
        this.sourceIcon = sourceIcon;
        this.sourceTitleLayout = sourceTitleLayout;
        this.spectrum = spectrum;
        this.titleLayout = titleLayout;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers can use the root without a
     * cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes from XML get no parent to build
     * LayoutParams from; the result is not attached anywhere.
     */
    @NonNull
    public static FragmentDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is optional unless attachToParent is true.
     */
    @NonNull
    public static FragmentDetailMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater only uses parent to build the root's LayoutParams;
        // attaching is then done by hand below, and the returned view is always the layout's own
        // root, not the parent.
        View root = inflater.inflate(R.layout.fragment_detail_main, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so if a required view is missing the root has already
        // been added to parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the required ids, since findViewById searches the view
     * and its descendants; if an id occurs more than once, the first match found is used.
     */
    @NonNull
    public static FragmentDetailMainBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in "id".
        int id;
        // The labeled block acts as a single early exit: any failed lookup breaks out, and only
        // the fully successful path reaches the return inside it.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss. For example, if
            // albumBlurBg and back are found but bluetooth is not, id is left at R.id.bluetooth
            // and no later view is checked.
            id = R.id.albumBlurBg;
            ImageView albumBlurBg = (ImageView) rootView.findViewById(id);
            if (albumBlurBg == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = (ImageView) rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bluetooth;
            ImageView bluetooth = (ImageView) rootView.findViewById(id);
            if (bluetooth == null) {
                break missingId;
            }

            id = R.id.changeTheme;
            ImageView changeTheme = (ImageView) rootView.findViewById(id);
            if (changeTheme == null) {
                break missingId;
            }

            // The id and the field are spelled differently here (channel_change versus
            // channelChange); the same holds for several later ids with underscores.
            id = R.id.channel_change;
            ImageView channelChange = (ImageView) rootView.findViewById(id);
            if (channelChange == null) {
                break missingId;
            }

            id = R.id.chooseStream;
            ImageView chooseStream = (ImageView) rootView.findViewById(id);
            if (chooseStream == null) {
                break missingId;
            }

            id = R.id.comment;
            ImageView comment = (ImageView) rootView.findViewById(id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.detail_container;
            FrameLayout detailContainer = (FrameLayout) rootView.findViewById(id);
            if (detailContainer == null) {
                break missingId;
            }

            id = R.id.disconnectBT;
            ImageView disconnectBT = (ImageView) rootView.findViewById(id);
            if (disconnectBT == null) {
                break missingId;
            }

            id = R.id.dsp;
            ImageView dsp = (ImageView) rootView.findViewById(id);
            if (dsp == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = (TextView) rootView.findViewById(id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.eq;
            ImageView eq = (ImageView) rootView.findViewById(id);
            if (eq == null) {
                break missingId;
            }

            id = R.id.favorite;
            ImageView favorite = (ImageView) rootView.findViewById(id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.isLive;
            TextView isLive = (TextView) rootView.findViewById(id);
            if (isLive == null) {
                break missingId;
            }

            id = R.id.last;
            ImageView last = (ImageView) rootView.findViewById(id);
            if (last == null) {
                break missingId;
            }

            id = R.id.leftLayout;
            LinearLayout leftLayout = (LinearLayout) rootView.findViewById(id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.ll_control;
            LinearLayout llControl = (LinearLayout) rootView.findViewById(id);
            if (llControl == null) {
                break missingId;
            }

            id = R.id.lmsPage;
            ImageView lmsPage = (ImageView) rootView.findViewById(id);
            if (lmsPage == null) {
                break missingId;
            }

            // Each cast is unchecked until run time: a view with this id of another class throws
            // ClassCastException, while a null result passes the cast and is caught by the check
            // below.
            id = R.id.loading;
            WLoadingView loading = (WLoadingView) rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.model;
            ImageView model = (ImageView) rootView.findViewById(id);
            if (model == null) {
                break missingId;
            }

            id = R.id.more;
            ImageView more = (ImageView) rootView.findViewById(id);
            if (more == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView next = (ImageView) rootView.findViewById(id);
            if (next == null) {
                break missingId;
            }

            id = R.id.panel;
            LinearLayout panel = (LinearLayout) rootView.findViewById(id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.play_or_pause;
            ImageView playOrPause = (ImageView) rootView.findViewById(id);
            if (playOrPause == null) {
                break missingId;
            }

            id = R.id.play_vu;
            ImageView playVu = (ImageView) rootView.findViewById(id);
            if (playVu == null) {
                break missingId;
            }

            id = R.id.position;
            TextView position = (TextView) rootView.findViewById(id);
            if (position == null) {
                break missingId;
            }

            // progress (a SeekBar) and progressBar (a ProgressBar) are separate ids and separate
            // views, both required.
            id = R.id.progress;
            SeekBar progress = (SeekBar) rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.queue;
            ImageView queue = (ImageView) rootView.findViewById(id);
            if (queue == null) {
                break missingId;
            }

            id = R.id.rightLayout;
            LinearLayout rightLayout = (LinearLayout) rootView.findViewById(id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.rl_seekbar;
            LinearLayout rlSeekbar = (LinearLayout) rootView.findViewById(id);
            if (rlSeekbar == null) {
                break missingId;
            }

            id = R.id.score;
            ImageView score = (ImageView) rootView.findViewById(id);
            if (score == null) {
                break missingId;
            }

            id = R.id.searchLyrics;
            ImageView searchLyrics = (ImageView) rootView.findViewById(id);
            if (searchLyrics == null) {
                break missingId;
            }

            id = R.id.souce_subtitle;
            TextView souceSubtitle = (TextView) rootView.findViewById(id);
            if (souceSubtitle == null) {
                break missingId;
            }

            id = R.id.source_from;
            ImageView sourceFrom = (ImageView) rootView.findViewById(id);
            if (sourceFrom == null) {
                break missingId;
            }

            id = R.id.sourceIcon;
            ImageView sourceIcon = (ImageView) rootView.findViewById(id);
            if (sourceIcon == null) {
                break missingId;
            }

            id = R.id.sourceTitleLayout;
            LinearLayout sourceTitleLayout = (LinearLayout) rootView.findViewById(id);
            if (sourceTitleLayout == null) {
                break missingId;
            }

            id = R.id.spectrum;
            ImageView spectrum = (ImageView) rootView.findViewById(id);
            if (spectrum == null) {
                break missingId;
            }

            // Last required lookup; passing it means all views were found.
            id = R.id.title_layout;
            LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // Casting the root means the layout's root must be a RelativeLayout, or this line
            // throws ClassCastException even though every child was found.
            return new FragmentDetailMainBinding((RelativeLayout) rootView, albumBlurBg, back,
                    bluetooth, changeTheme, channelChange, chooseStream, comment, detailContainer,
                    disconnectBT, dsp, duration, eq, favorite, isLive, last, leftLayout, llControl,
                    lmsPage, loading, model, more, next, panel, playOrPause, playVu, position,
                    progress, progressBar, queue, rightLayout, rlSeekbar, score, searchLyrics,
                    souceSubtitle, sourceFrom, sourceIcon, sourceTitleLayout, spectrum, titleLayout);
        }
        // Only reached through a break; getResourceName turns the numeric id into its
        // "package:type/entry" form, such as an entry of "id/bluetooth" in the example above.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws an unchecked NullPointerException instead of returning null, so callers never
        // receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
