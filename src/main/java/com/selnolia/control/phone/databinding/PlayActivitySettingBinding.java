/*
 * Binds a settings screen layout: a RecyclerView and an included title section under a
 * LinearLayout root, with the title section wrapped in its own IncludeTitleBinding. bind resolves
 * the RecyclerView first and then the included section's root. It passes that view to
 * IncludeTitleBinding.bind, so the nested binding is built from the same hierarchy. A missing id
 * at either step ends in a NullPointerException naming that id.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class PlayActivitySettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView systemSettingRl;

    /**
     * A nested binding rather than a view; the title section's views are reached through it.
     */
    @NonNull
    public final IncludeTitleBinding titleLayout;

    private PlayActivitySettingBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView systemSettingRl, @NonNull IncludeTitleBinding titleLayout) {
        this.rootView = rootView;
        this.systemSettingRl = systemSettingRl;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.play_activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayActivitySettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.system_setting_rl;
            RecyclerView systemSettingRl = rootView.findViewById(id);
            if (systemSettingRl == null) {
                break missingId;
            }

            id = R.id.title_layout;
            // Looked up as a plain View because only its presence is checked here; typing its
            // contents is left to the nested bind.
            View titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind never receives null, and anything
            // it throws propagates out of this bind.
            IncludeTitleBinding binding_titleLayout = IncludeTitleBinding.bind(titleLayout);

            return new PlayActivitySettingBinding((LinearLayout) rootView, systemSettingRl,
                    binding_titleLayout);
        }
        // Reached only by a break, so id is whichever of the two ids failed last, for example
        // R.id.title_layout when the RecyclerView was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
