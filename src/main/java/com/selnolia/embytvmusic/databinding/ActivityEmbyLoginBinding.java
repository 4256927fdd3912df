/*
 * Binds the login layout's progress bar, horizontal user list and title text under a
 * RelativeLayout root. inflate creates the layout and passes its root to bind. bind finds the
 * three views in order, then either builds the binding or throws with the resource name of the
 * first missing id.
 */
package com.selnolia.embytvmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.embytvmusic.R;
import com.selnolia.view.CenterHorizontalRecyclerView;

/** A ViewBinding implementation for {@code R.layout.activity_emby_login} */
public final class ActivityEmbyLoginBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is bind's argument cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar pbLoad;

    @NonNull
    public final CenterHorizontalRecyclerView recyclerUser;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so a binding exists only after bind has found all three views.
     */
    private ActivityEmbyLoginBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbLoad,
            @NonNull CenterHorizontalRecyclerView recyclerUser, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.pbLoad = pbLoad;
        this.recyclerUser = recyclerUser;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEmbyLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmbyLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so parent only shapes the layout params; the addView
        // below attaches the root on request, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_emby_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEmbyLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // If both pb_load and tv_title are absent, the break happens at pb_load, so pb_load is the
        // id reported.
        missingId: {
            id = R.id.pb_load;
            ProgressBar pbLoad = rootView.findViewById(id);
            if (pbLoad == null) {
                break missingId;
            }

            id = R.id.recycler_user;
            CenterHorizontalRecyclerView recyclerUser = rootView.findViewById(id);
            if (recyclerUser == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityEmbyLoginBinding((RelativeLayout) rootView, pbLoad, recyclerUser,
                    tvTitle);
        }
        // getResourceName gives the full package:id/name form, and the failure is reported as a
        // NullPointerException carrying that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
