/*
 * Exposes the views of the singer collection screen, a list with pull-to-refresh, a progress bar
 * and an empty-state text, as typed fields. Both inflate overloads inflate the same layout
 * resource and end in bind. Bind finds each child under the root and builds the holder through the
 * private constructor. Seven child views are required, and a failed lookup throws with the name of
 * the missing ID. The play layout is looked up without a check and may therefore be null, and
 * getRoot hands back the view bind was given.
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

public final class ArmActivityCollectionSingerLayoutBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot. Bind casts the incoming view to ConstraintLayout, so the
     * layout's top element must be one or binding ends in a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final FrameLayout llTitle;

    /**
     * May be null: bind stores whatever findViewById returns for play_layout without testing it,
     * unlike every other field here.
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

    private ArmActivityCollectionSingerLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack, @NonNull FrameLayout llTitle,
            @Nullable RelativeLayout playLayout, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rvAlbumList, @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull AppCompatTextView tvEmpty, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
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
    public static ArmActivityCollectionSingerLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Convenience overload: equivalent to inflating with no parent and no attach, so the
        // caller must place getRoot into a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArmActivityCollectionSingerLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, with attach false. The manual addView below
        // then attaches the root when requested, so the return value is always the inflated root,
        // never the parent.
        View root = inflater.inflate(R.layout.arm_activity_collection_singer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArmActivityCollectionSingerLayoutBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one is reported by its ID.
        int id;
        // Lookups run in field order, and each one records its ID in id before testing the result.
        // If progressBar is absent, the lookups for ivBack and llTitle succeed, id becomes
        // R.id.progressBar, and control jumps past the return to the throw.
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_title;
            FrameLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            // Optional view, so its lookup neither updates id nor breaks; absence is tolerated and
            // stored as null.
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

            // All seven required views are non-null at this point; the cast of rootView happens
            // here as well.
            return new ArmActivityCollectionSingerLayoutBinding((ConstraintLayout) rootView, ivBack,
                    llTitle, playLayout, progressBar, rvAlbumList, smartRefreshLayout, tvEmpty,
                    tvTitle);
        }
        // Converts the last ID tried into its resource name so the exception names the view rather
        // than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
