/*
 * Exposes the views of the playlist collection screen layout as typed fields so callers do not
 * repeat ID lookups. Either inflate overload builds the layout and hands its root to bind. Bind
 * resolves each child by ID and passes the results to the private constructor, which stores them
 * in final fields. Seven child views are required, and bind throws if any of them cannot be found.
 * The play layout may be absent, in which case its field stays null, and getRoot returns the same
 * view that bind received.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;

public final class ArmActivityCollectionPlayListLayoutBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to ConstraintLayout, so a root of any other type fails
     * with a ClassCastException before this object exists.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flAlbumList;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivCreate;

    @NonNull
    public final FrameLayout llTitle;

    /**
     * Marked nullable because bind looks it up without a null check, so a layout variant without
     * play_layout still binds and this field is null; check it before use.
     */
    @Nullable
    public final RelativeLayout playLayout;

    @NonNull
    public final AppCompatTextView tvCollection;

    @NonNull
    public final AppCompatTextView tvOwn;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ArmActivityCollectionPlayListLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flAlbumList, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivCreate, @NonNull FrameLayout llTitle,
            @Nullable RelativeLayout playLayout, @NonNull AppCompatTextView tvCollection,
            @NonNull AppCompatTextView tvOwn, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.flAlbumList = flAlbumList;
        this.ivBack = ivBack;
        this.ivCreate = ivCreate;
        this.llTitle = llTitle;
        this.playLayout = playLayout;
        this.tvCollection = tvCollection;
        this.tvOwn = tvOwn;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArmActivityCollectionPlayListLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the inflater has no container from which to build layout
        // params for the root, and the root is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArmActivityCollectionPlayListLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToParent false lets the inflater derive layout params for
        // the root from the parent while still returning the root itself. Attaching is done as a
        // separate step below.
        View root = inflater.inflate(R.layout.arm_activity_collection_play_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing required view throws only after the root has
        // already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static ArmActivityCollectionPlayListLayoutBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one is reported by its ID.
        int id;
        // Any failed lookup breaks out of this labeled block and skips the return, leaving id
        // holding the ID that failed. For example, if tv_own is absent, id is R.id.tv_own when the
        // throw below runs.
        missingId: {
            id = R.id.fl_album_list;
            FrameLayout flAlbumList = rootView.findViewById(id);
            if (flAlbumList == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_create;
            AppCompatImageView ivCreate = rootView.findViewById(id);
            if (ivCreate == null) {
                break missingId;
            }

            id = R.id.ll_title;
            FrameLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            // No ID is written to id here and no break follows, so a missing play layout is not an
            // error. The stale id is overwritten by the next lookup.
            RelativeLayout playLayout = rootView.findViewById(R.id.play_layout);

            id = R.id.tv_collection;
            AppCompatTextView tvCollection = rootView.findViewById(id);
            if (tvCollection == null) {
                break missingId;
            }

            id = R.id.tv_own;
            AppCompatTextView tvOwn = rootView.findViewById(id);
            if (tvOwn == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seven required lookups returned non-null, which makes the
            // @NonNull fields hold.
            return new ArmActivityCollectionPlayListLayoutBinding((ConstraintLayout) rootView,
                    flAlbumList, ivBack, ivCreate, llTitle, playLayout, tvCollection, tvOwn, tvTitle);
        }
        // getResourceName turns the integer ID into its resource name in package:type/entry form,
        // so the message names the view, for example a name ending in id/tv_own.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
