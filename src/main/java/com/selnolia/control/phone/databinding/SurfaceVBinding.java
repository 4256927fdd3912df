/*
 * Binds the surface_v layout to typed fields. The layout has a LinearLayout root, ImageButtons for
 * close and back, a row of navigation buttons that includes nav_change and nav_input, a
 * SurfaceView, a tip text view, and a volume panel driven by a framework SeekBar. inflate builds
 * the hierarchy and delegates to bind. bind checks each child in alphabetical order of id name and
 * stops at the first absent one. The private root and the public rootView are filled with the same
 * object.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class SurfaceVBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same instance as the public rootView field.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageButton close;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final SurfaceView decoderSurface;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final LinearLayout llVolume;

    /**
     * Looked up under nav_change. This layout has no change, input, nav_home or nav_info ids, so
     * SurfaceBinding's bind would reject it.
     */
    @NonNull
    public final ImageButton navChange;

    @NonNull
    public final ImageButton navInput;

    @NonNull
    public final LinearLayout navLayout;

    @NonNull
    public final ImageButton navNext;

    @NonNull
    public final ImageButton navPlay;

    @NonNull
    public final ImageButton navPrevious;

    /**
     * A public alias of the root. bind supplies the same object for this field and for root.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tip;

    @NonNull
    public final TextView tvVolum;

    @NonNull
    public final ImageView volumeDown;

    @NonNull
    public final ImageView volumeIcon;

    /**
     * A standard SeekBar, unlike the VerticalSeekBar in the other surface layouts. Any SeekBar
     * subclass under volume_seek still passes the cast.
     */
    @NonNull
    public final SeekBar volumeSeek;

    @NonNull
    public final ImageView volumeUp;

    /**
     * Only bind calls this constructor, after every lookup has succeeded. The parameters follow
     * field order, with the root passed first and again as rootView.
     */
    private SurfaceVBinding(@NonNull LinearLayout root, @NonNull ImageButton close,
            @NonNull RelativeLayout content, @NonNull SurfaceView decoderSurface,
            @NonNull ImageButton ibBack, @NonNull LinearLayout llVolume,
            @NonNull ImageButton navChange, @NonNull ImageButton navInput,
            @NonNull LinearLayout navLayout, @NonNull ImageButton navNext,
            @NonNull ImageButton navPlay, @NonNull ImageButton navPrevious,
            @NonNull LinearLayout rootView, @NonNull TextView tip, @NonNull TextView tvVolum,
            @NonNull ImageView volumeDown, @NonNull ImageView volumeIcon,
            @NonNull SeekBar volumeSeek, @NonNull ImageView volumeUp) {
        this.root = root;
        this.close = close;
        this.content = content;
        this.decoderSurface = decoderSurface;
        this.ibBack = ibBack;
        this.llVolume = llVolume;
        this.navChange = navChange;
        this.navInput = navInput;
        this.navLayout = navLayout;
        this.navNext = navNext;
        this.navPlay = navPlay;
        this.navPrevious = navPrevious;
        this.rootView = rootView;
        this.tip = tip;
        this.tvVolum = tvVolum;
        this.volumeDown = volumeDown;
        this.volumeIcon = volumeIcon;
        this.volumeSeek = volumeSeek;
        this.volumeUp = volumeUp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SurfaceVBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes layout params during inflation. When attachToParent is true, addView
     * attaches the root and needs parent to be non-null.
     */
    @NonNull
    public static SurfaceVBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.surface_v, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurfaceVBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        missingId:
        {
            // id is set before every lookup. After a break it therefore still holds the view that
            // was not found.
            id = R.id.close;
            ImageButton close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.content;
            RelativeLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.decoder_surface;
            SurfaceView decoderSurface = rootView.findViewById(id);
            if (decoderSurface == null) {
                break missingId;
            }

            id = R.id.ib_back;
            ImageButton ibBack = rootView.findViewById(id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.ll_volume;
            LinearLayout llVolume = rootView.findViewById(id);
            if (llVolume == null) {
                break missingId;
            }

            id = R.id.nav_change;
            ImageButton navChange = rootView.findViewById(id);
            if (navChange == null) {
                break missingId;
            }

            id = R.id.nav_input;
            ImageButton navInput = rootView.findViewById(id);
            if (navInput == null) {
                break missingId;
            }

            id = R.id.nav_layout;
            LinearLayout navLayout = rootView.findViewById(id);
            if (navLayout == null) {
                break missingId;
            }

            id = R.id.nav_next;
            ImageButton navNext = rootView.findViewById(id);
            if (navNext == null) {
                break missingId;
            }

            id = R.id.nav_play;
            ImageButton navPlay = rootView.findViewById(id);
            if (navPlay == null) {
                break missingId;
            }

            id = R.id.nav_previous;
            ImageButton navPrevious = rootView.findViewById(id);
            if (navPrevious == null) {
                break missingId;
            }

            // The root is cast before tip and the volume lookups. A root that is not a
            // LinearLayout throws ClassCastException here, and the remaining ids are never
            // checked.
            LinearLayout rootView1 = (LinearLayout) rootView;

            id = R.id.tip;
            TextView tip = rootView.findViewById(id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.tv_volum;
            TextView tvVolum = rootView.findViewById(id);
            if (tvVolum == null) {
                break missingId;
            }

            id = R.id.volume_down;
            ImageView volumeDown = rootView.findViewById(id);
            if (volumeDown == null) {
                break missingId;
            }

            id = R.id.volume_icon;
            ImageView volumeIcon = rootView.findViewById(id);
            if (volumeIcon == null) {
                break missingId;
            }

            id = R.id.volume_seek;
            // The result is cast to SeekBar on assignment. A view of an unrelated class under this
            // id throws ClassCastException, not the missing-view error.
            SeekBar volumeSeek = rootView.findViewById(id);
            if (volumeSeek == null) {
                break missingId;
            }

            id = R.id.volume_up;
            ImageView volumeUp = rootView.findViewById(id);
            if (volumeUp == null) {
                break missingId;
            }

            // The same root is passed for the private root and, through rootView1, for the public
            // rootView field.
            return new SurfaceVBinding((LinearLayout) rootView, close, content, decoderSurface, ibBack,
                    llVolume, navChange, navInput, navLayout, navNext, navPlay, navPrevious, rootView1,
                    tip, tvVolum, volumeDown, volumeIcon, volumeSeek, volumeUp);
        }
        // Example: if every id through nav_previous is present but tip is absent, id holds
        // R.id.tip. The exception then names that resource, and tv_volum and the later ids are
        // never checked.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
