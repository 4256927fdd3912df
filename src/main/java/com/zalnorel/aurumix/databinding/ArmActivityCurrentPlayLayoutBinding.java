/*
 * Exposes the views of the current-play screen as typed fields. These are a title bar with back
 * and clean-all icons, album, playlist and song text views, an album list container and a play
 * layout. Inflate creates the view tree from the current play layout resource and passes the root
 * to bind. Bind fetches each child by ID and constructs the holder through the private
 * constructor. Eight child views are required, and a missing one aborts binding with its resource
 * name in the message. The play layout is optional and may be null, and getRoot returns the bound
 * root.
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

public final class ArmActivityCurrentPlayLayoutBinding implements ViewBinding {
    /**
     * Set from the view handed to bind, which casts it to ConstraintLayout; any other root type
     * fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flAlbumList;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivCleanAll;

    @NonNull
    public final FrameLayout llTitle;

    /**
     * Nullable because bind skips the null check for play_layout; every other field here is
     * guaranteed non-null.
     */
    @Nullable
    public final RelativeLayout playLayout;

    @NonNull
    public final AppCompatTextView tvAlbum;

    @NonNull
    public final AppCompatTextView tvPlaylist;

    @NonNull
    public final AppCompatTextView tvSong;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ArmActivityCurrentPlayLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flAlbumList, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivCleanAll, @NonNull FrameLayout llTitle,
            @Nullable RelativeLayout playLayout, @NonNull AppCompatTextView tvAlbum,
            @NonNull AppCompatTextView tvPlaylist, @NonNull AppCompatTextView tvSong,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.flAlbumList = flAlbumList;
        this.ivBack = ivBack;
        this.ivCleanAll = ivCleanAll;
        this.llTitle = llTitle;
        this.playLayout = playLayout;
        this.tvAlbum = tvAlbum;
        this.tvPlaylist = tvPlaylist;
        this.tvSong = tvSong;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArmActivityCurrentPlayLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent: no layout params come from a container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArmActivityCurrentPlayLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here on purpose, so the inflater returns the root itself instead of the
        // parent. The parent still supplies layout params, and attaching is done by hand just
        // below.
        View root = inflater.inflate(R.layout.arm_activity_current_play_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind receives the inflated root in both the attached and detached cases, so the binding
        // is built the same way either way.
        return bind(root);
    }

    @NonNull
    public static ArmActivityCurrentPlayLayoutBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one is reported by its ID.
        int id;
        // Break targets the end of this labeled block, where id still holds the last ID assigned.
        // If tv_playlist is missing, for instance, the lookups for fl_album_list through tv_album
        // succeed, id becomes R.id.tv_playlist, and that name appears in the exception.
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

            id = R.id.iv_clean_all;
            AppCompatImageView ivCleanAll = rootView.findViewById(id);
            if (ivCleanAll == null) {
                break missingId;
            }

            id = R.id.ll_title;
            FrameLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            // The lookup uses the ID directly instead of id, and no break follows, so absence of
            // play_layout never reaches the throw.
            RelativeLayout playLayout = rootView.findViewById(R.id.play_layout);

            id = R.id.tv_album;
            AppCompatTextView tvAlbum = rootView.findViewById(id);
            if (tvAlbum == null) {
                break missingId;
            }

            id = R.id.tv_playlist;
            AppCompatTextView tvPlaylist = rootView.findViewById(id);
            if (tvPlaylist == null) {
                break missingId;
            }

            id = R.id.tv_song;
            AppCompatTextView tvSong = rootView.findViewById(id);
            if (tvSong == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Constructed only after all eight required views were found, preserving the @NonNull
            // contracts on those fields.
            return new ArmActivityCurrentPlayLayoutBinding((ConstraintLayout) rootView, flAlbumList,
                    ivBack, ivCleanAll, llTitle, playLayout, tvAlbum, tvPlaylist, tvSong, tvTitle);
        }
        // Resolves the integer ID to a readable package:type/entry resource name before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
