/*
 * Binds a layout whose root is a RelativeLayout and exposes seven required descendants: an
 * ImageView, a RoundedImageView, a LinearLayout, a RelativeLayout, a RecyclerView and two
 * TextViews. Both inflate overloads inflate the layout and pass the root to bind. bind finds every
 * view, or throws naming the first one missing, before calling the private constructor. An
 * instance therefore always carries a complete set of non-null, final references.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.tv_kkbox.R;

/**
 * FragmentBoxSettingsBinding 设置中心页面的UI
 */

public final class FragmentBoxSettingsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final RoundedImageView ivHead;

    /**
     * Typed LinearLayout here. A field of the same name in FragmentBoxMyBinding is a
     * RelativeLayout, because each binding follows the view type declared in its own layout.
     */
    @NonNull
    public final LinearLayout loginLayout;

    /**
     * Typed RelativeLayout, so the view at logout_layout must be a RelativeLayout or a subclass
     * for bind to succeed.
     */
    @NonNull
    public final RelativeLayout logoutLayout;

    @NonNull
    public final RecyclerView recyclerQuality;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvVip;

    /**
     * Private. bind is the single entry point, which keeps all eight arguments non-null.
     */
    private FragmentBoxSettingsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
                                       @NonNull RoundedImageView ivHead, @NonNull LinearLayout loginLayout,
                                       @NonNull RelativeLayout logoutLayout,
                                       @NonNull RecyclerView recyclerQuality, @NonNull TextView tvName,
                                       @NonNull TextView tvVip) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivHead = ivHead;
        this.loginLayout = loginLayout;
        this.logoutLayout = logoutLayout;
        this.recyclerQuality = recyclerQuality;
        this.tvName = tvName;
        this.tvVip = tvVip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBoxSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root gets no container layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBoxSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflates detached so that attachment is an explicit addView below. attachToParent true
        // therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_box_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBoxSettingsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups go in alphabetical order of id. For example, if recycler_quality and tv_name are
        // both absent, the exception reports recycler_quality, the first one reached.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_head;
            // Assigned to RoundedImageView, so a plain ImageView at iv_head would throw
            // ClassCastException here.
            RoundedImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.login_layout;
            LinearLayout loginLayout = rootView.findViewById(id);
            if (loginLayout == null) {
                break missingId;
            }

            id = R.id.logout_layout;
            RelativeLayout logoutLayout = rootView.findViewById(id);
            if (logoutLayout == null) {
                break missingId;
            }

            id = R.id.recycler_quality;
            RecyclerView recyclerQuality = rootView.findViewById(id);
            if (recyclerQuality == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_vip;
            TextView tvVip = rootView.findViewById(id);
            if (tvVip == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the bound view is a RelativeLayout.
            return new FragmentBoxSettingsBinding((RelativeLayout) rootView, ivArrow, ivHead, loginLayout,
                    logoutLayout, recyclerQuality, tvName, tvVip);
        }
        // Reports the failed id by its resource name rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
