/*
 * Binds the info section layout used on the DAC home screen: up and down buttons, a disconnect
 * area, a volume bar with its SeekBar, and four text views, under a ConstraintLayout root. It can
 * be created standalone through inflate, or through bind on an existing subtree, as
 * PlayDacHomeFragmentBinding does for its include_info section. bind checks nine ids in order and
 * throws a NullPointerException naming the first one that is absent. Otherwise it casts the root
 * and builds the instance.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class PlayDacHomeInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the view it is given to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDown;

    @NonNull
    public final ImageView ivUp;

    @NonNull
    public final FrameLayout layoutDisconnectBT;

    @NonNull
    public final LinearLayout layoutVolumeBar;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvBtInfo;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvVolume;

    private PlayDacHomeInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDown,
            @NonNull ImageView ivUp, @NonNull FrameLayout layoutDisconnectBT,
            @NonNull LinearLayout layoutVolumeBar, @NonNull SeekBar seekBar,
            @NonNull TextView tvBtInfo, @NonNull TextView tvInfo, @NonNull TextView tvUnit,
            @NonNull TextView tvVolume) {
        this.rootView = rootView;
        this.ivDown = ivDown;
        this.ivUp = ivUp;
        this.layoutDisconnectBT = layoutDisconnectBT;
        this.layoutVolumeBar = layoutVolumeBar;
        this.seekBar = seekBar;
        this.tvBtInfo = tvBtInfo;
        this.tvInfo = tvInfo;
        this.tvUnit = tvUnit;
        this.tvVolume = tvVolume;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayDacHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayDacHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params only; the layout's own root is what bind
        // receives, and it is attached to parent afterwards only if asked.
        View root = inflater.inflate(R.layout.play_dac_home_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView may be the root of any subtree. findViewById searches it and its descendants only,
     * so ids elsewhere in a larger hierarchy are not seen.
     */
    @NonNull
    public static PlayDacHomeInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, carrying the failing id in id to the throw
        // below.
        missingId: {
            id = R.id.iv_down;
            ImageView ivDown = rootView.findViewById(id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.iv_up;
            ImageView ivUp = rootView.findViewById(id);
            if (ivUp == null) {
                break missingId;
            }

            id = R.id.layout_disconnectBT;
            FrameLayout layoutDisconnectBT = rootView.findViewById(id);
            if (layoutDisconnectBT == null) {
                break missingId;
            }

            id = R.id.layout_volumeBar;
            LinearLayout layoutVolumeBar = rootView.findViewById(id);
            if (layoutVolumeBar == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_btInfo;
            TextView tvBtInfo = rootView.findViewById(id);
            if (tvBtInfo == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = rootView.findViewById(id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tv_volume;
            TextView tvVolume = rootView.findViewById(id);
            if (tvVolume == null) {
                break missingId;
            }

            // The cast runs after all nine lookups, so a root that is not a ConstraintLayout and
            // also lacks a child is reported as the missing child.
            return new PlayDacHomeInfoBinding((ConstraintLayout) rootView, ivDown, ivUp,
                    layoutDisconnectBT, layoutVolumeBar, seekBar, tvBtInfo, tvInfo, tvUnit,
                    tvVolume);
        }
        // Example: if tv_unit is absent, the seven lookups before it have succeeded and id holds
        // R.id.tv_unit, so the message names tv_unit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
