/*
 * Binds the close button, the ViewPager2 and the tips container of the fragment_swap_detail layout
 * to final fields. inflate creates the tree and passes it to bind. bind looks up the three ids in
 * turn and creates the instance only if all of them exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selnolia.streamer.player.R;

public final class FragmentSwapDetailBinding implements ViewBinding {
    /**
     * The top view given to bind, cast to RelativeLayout. getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button closeDetailTips;

    @NonNull
    public final ViewPager2 detailPager;

    @NonNull
    public final RelativeLayout swapDetailControlTips;

    private FragmentSwapDetailBinding(@NonNull RelativeLayout rootView,
                                      @NonNull Button closeDetailTips, @NonNull ViewPager2 detailPager,
                                      @NonNull RelativeLayout swapDetailControlTips) {
        this.rootView = rootView;
        this.closeDetailTips = closeDetailTips;
        this.detailPager = detailPager;
        this.swapDetailControlTips = swapDetailControlTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSwapDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSwapDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does that. This way bind receives the
        // inflated view and not the parent it was added to.
        View root = inflater.inflate(R.layout.fragment_swap_detail, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSwapDetailBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the error path reports the view that was not
        // found.
        int id;
        missingId:
        {
            // The order is closeDetailTips, then detailPager, then swapDetailControlTips. The
            // first miss ends the search, so later ids are not checked.
            id = R.id.closeDetailTips;
            Button closeDetailTips = rootView.findViewById(id);
            if (closeDetailTips == null) {
                break missingId;
            }

            id = R.id.detailPager;
            ViewPager2 detailPager = rootView.findViewById(id);
            if (detailPager == null) {
                break missingId;
            }

            id = R.id.swapDetailControlTips;
            RelativeLayout swapDetailControlTips = rootView.findViewById(id);
            if (swapDetailControlTips == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a RelativeLayout, which can only
            // happen after all three lookups have passed.
            return new FragmentSwapDetailBinding((RelativeLayout) rootView, closeDetailTips,
                    detailPager, swapDetailControlTips);
        }
        // The id is converted to its resource name for the message, so it can be read without
        // looking up the generated integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
