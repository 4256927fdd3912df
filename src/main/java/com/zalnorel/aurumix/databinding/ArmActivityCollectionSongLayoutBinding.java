/*
 * Exposes the views of the song collection screen as typed fields for callers. These are a
 * sortable list with pull-to-refresh, a progress bar, an empty-state text and a title bar. Each
 * inflate overload inflates the song collection layout and passes its root to bind. Bind looks up
 * every child by ID and feeds the results to the private constructor. Eight child views are
 * required, and the first lookup that returns null ends binding with a NullPointerException that
 * names the ID. The play layout alone is optional and may be null, and getRoot returns the root
 * view.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ArmActivityCollectionSongLayoutBinding implements ViewBinding {
    /**
     * The bound root, cast by bind to ConstraintLayout; kept private so callers reach it only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * Required like the other image views: bind throws if iv_sort is absent, so this field never
     * holds null after construction.
     */
    @NonNull
    public final AppCompatImageView ivSort;

    @NonNull
    public final FrameLayout llTitle;

    /**
     * Nullable field: bind stores the play_layout lookup result directly with no check, so code
     * using it must handle null.
     */
    @Nullable
    public final RelativeLayout playLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvAlbumList;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final AppCompatTextView tvEmpty;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ArmActivityCollectionSongLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSort,
            @NonNull FrameLayout llTitle, @Nullable RelativeLayout playLayout,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAlbumList,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView tvEmpty,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSort = ivSort;
        this.llTitle = llTitle;
        this.playLayout = playLayout;
        this.progressBar = progressBar;
        this.rvAlbumList = rvAlbumList;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArmActivityCollectionSongLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach false, so no parent is consulted and the
        // returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArmActivityCollectionSongLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only to build layout params for the root. Attaching
        // happens in the addView call below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.arm_activity_collection_song_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind runs on the root whether or not it was attached, so a binding failure can leave an
        // attached root behind in the parent.
        return bind(root);
    }

    @NonNull
    public static ArmActivityCollectionSongLayoutBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one is reported by its ID.
        int id;
        // The labeled block acts as a shared exit for failed lookups. Each check sets id first,
        // then breaks on null, which skips the constructor call and lands on the throw with id
        // naming the failed view. For example, if only iv_sort is absent, the iv_back lookup
        // succeeds and the throw reports R.id.iv_sort.
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_sort;
            AppCompatImageView ivSort = rootView.findViewById(id);
            if (ivSort == null) {
                break missingId;
            }

            id = R.id.ll_title;
            FrameLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            // id is neither set nor checked for this lookup, so a missing play_layout is not
            // reported and simply yields a null field.
            RelativeLayout playLayout = rootView.findViewById(R.id.play_layout);

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rv_album_list;
            RecyclerView rvAlbumList = rootView.findViewById(id);
            if (rvAlbumList == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            AppCompatTextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only if all eight required lookups returned views; the same rootView is
            // stored and later returned by getRoot.
            return new ArmActivityCollectionSongLayoutBinding((ConstraintLayout) rootView, ivBack,
                    ivSort, llTitle, playLayout, progressBar, rvAlbumList, smartRefreshLayout,
                    tvEmpty, tvTitle);
        }
        // getResourceName maps the failing ID to its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
