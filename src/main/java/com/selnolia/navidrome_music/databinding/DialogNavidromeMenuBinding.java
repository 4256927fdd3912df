/*
 * Binds the views of the dialog_navidrome_menu layout, whose root is a RelativeLayout, into one
 * object. It exposes a close text, a RoundedImageView, a RecyclerView, a progress bar, a nested
 * RelativeLayout and two more texts. inflate loads the layout and forwards the root to bind. bind
 * looks up the seven children one by one and either builds the binding from all of them or throws
 * a NullPointerException naming the first id not found.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.navidrome_music.R;

public final class DialogNavidromeMenuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed TextView rather than Button, so only TextView members are reachable through this
     * field.
     */
    @NonNull
    public final TextView btClose;

    @NonNull
    public final RoundedImageView icon;

    @NonNull
    public final RecyclerView menuList;

    @NonNull
    public final ProgressBar pbLoad;

    @NonNull
    public final RelativeLayout rLayout;

    @NonNull
    public final TextView subInfo;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this, after every argument has been checked for null.
     */
    private DialogNavidromeMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView btClose,
                                      @NonNull RoundedImageView icon, @NonNull RecyclerView menuList,
                                      @NonNull ProgressBar pbLoad, @NonNull RelativeLayout rLayout,
                                      @NonNull TextView subInfo, @NonNull TextView title) {
        this.rootView = rootView;
        this.btClose = btClose;
        this.icon = icon;
        this.menuList = menuList;
        this.pbLoad = pbLoad;
        this.rLayout = rLayout;
        this.subInfo = subInfo;
        this.title = title;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNavidromeMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNavidromeMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The third argument stays false even when attachToParent is true. Attaching through the
        // inflater would make it return the parent instead of the inflated root that bind expects.
        View root = inflater.inflate(R.layout.dialog_navidrome_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNavidromeMenuBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        missingId: {
            id = R.id.bt_close;
            TextView btClose = rootView.findViewById(id);
            if (btClose == null) {
                break missingId;
            }

            // icon must be a RoundedImageView in the layout. A view of another class under this id
            // would fail the implicit cast at this assignment instead of breaking out.
            id = R.id.icon;
            RoundedImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.menu_list;
            RecyclerView menuList = rootView.findViewById(id);
            if (menuList == null) {
                break missingId;
            }

            id = R.id.pb_load;
            ProgressBar pbLoad = rootView.findViewById(id);
            if (pbLoad == null) {
                break missingId;
            }

            id = R.id.r_layout;
            RelativeLayout rLayout = rootView.findViewById(id);
            if (rLayout == null) {
                break missingId;
            }

            id = R.id.sub_info;
            TextView subInfo = rootView.findViewById(id);
            if (subInfo == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Every local here is non-null, since each failed lookup leaves the block before
            // reaching this line.
            return new DialogNavidromeMenuBinding((RelativeLayout) rootView, btClose, icon, menuList,
                    pbLoad, rLayout, subInfo, title);
        }
        // For example, a layout lacking pb_load produces a message ending with that entry name
        // after id/.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
