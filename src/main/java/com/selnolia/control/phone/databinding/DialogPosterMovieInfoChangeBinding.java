/*
 * Gives typed access to the views of the dialog_poster_movie_info_change layout: an EditText, a
 * back icon, a NestedScrollView, and save and title labels. inflate creates the tree from that
 * layout and passes its root to bind. bind looks up five children by id in a fixed order, casts
 * the root in between, and returns a holder only when all are found. A missing child makes bind
 * throw a NullPointerException that names the first absent id.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogPosterMovieInfoChangeBinding implements ViewBinding {
    /**
     * Shares its object with rLayout; both are the view bind received.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText edit;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rLayout;

    /**
     * Resolved by id like the others, unlike rLayout, which is the root itself.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    private DialogPosterMovieInfoChangeBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText edit, @NonNull ImageView ivBack, @NonNull RelativeLayout rLayout,
            @NonNull NestedScrollView scrollView, @NonNull TextView tvSave,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.edit = edit;
        this.ivBack = ivBack;
        this.rLayout = rLayout;
        this.scrollView = scrollView;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPosterMovieInfoChangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root is left free and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPosterMovieInfoChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater never attaches; the addView below does it once when
        // asked. A null parent with attachToParent true fails with NullPointerException at that
        // call.
        View root = inflater.inflate(R.layout.dialog_poster_movie_info_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPosterMovieInfoChangeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.edit;
            EditText edit = rootView.findViewById(id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            // This cast sits between the iv_back and scroll_view lookups. A root that is not a
            // RelativeLayout throws ClassCastException here, even if scroll_view, tv_save or
            // tv_title are also missing.
            RelativeLayout rLayout = (RelativeLayout) rootView;

            id = R.id.scroll_view;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = rootView.findViewById(id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogPosterMovieInfoChangeBinding((RelativeLayout) rootView, edit, ivBack,
                    rLayout, scrollView, tvSave, tvTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the message; with
        // edit found and iv_back missing, id is R.id.iv_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
