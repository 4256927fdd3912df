/*
 * Binds the surface layout to typed fields. The layout has a LinearLayout root, a set of
 * ImageButtons including a row of navigation buttons, a volume panel built on the project's
 * VerticalSeekBar, a RelativeLayout container, and a SurfaceView. inflate builds the hierarchy and
 * passes it to bind. bind checks each child in alphabetical order of id name and stops at the
 * first absent one. The private root and the public rootView end up as the same object, so either
 * can serve as the top view.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.remotescreen.view.VerticalSeekBar;

public final class SurfaceBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same instance as the public rootView field.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageButton change;

    @NonNull
    public final ImageButton close;

    @NonNull
    public final RelativeLayout content;

    /**
     * Found as a SurfaceView under decoder_surface. This differs from SurfaceAndroid15Binding,
     * which expects a RelativeLayout container under a different id.
     */
    @NonNull
    public final SurfaceView decoderSurface;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final ImageButton input;

    @NonNull
    public final LinearLayout llVolume;

    @NonNull
    public final ImageButton navHome;

    @NonNull
    public final ImageButton navInfo;

    @NonNull
    public final LinearLayout navLayout;

    @NonNull
    public final ImageButton navNext;

    @NonNull
    public final ImageButton navPlay;

    @NonNull
    public final ImageButton navPrevious;

    /**
     * A public alias of the root. bind passes the same object for root and for this field.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvVolum;

    @NonNull
    public final ImageView volumeDown;

    @NonNull
    public final ImageView volumeIcon;

    /**
     * The project's VerticalSeekBar, so the layout's volume_seek view must be of that class.
     */
    @NonNull
    public final VerticalSeekBar volumeSeek;

    @NonNull
    public final ImageView volumeUp;

    /**
     * Only bind calls this constructor, after all nineteen lookups and the root cast have
     * succeeded. The arguments follow field order.
     */
    private SurfaceBinding(@NonNull LinearLayout root, @NonNull ImageButton change,
            @NonNull ImageButton close, @NonNull RelativeLayout content,
            @NonNull SurfaceView decoderSurface, @NonNull ImageButton ibBack,
            @NonNull ImageButton input, @NonNull LinearLayout llVolume,
            @NonNull ImageButton navHome, @NonNull ImageButton navInfo,
            @NonNull LinearLayout navLayout, @NonNull ImageButton navNext,
            @NonNull ImageButton navPlay, @NonNull ImageButton navPrevious,
            @NonNull LinearLayout rootView, @NonNull TextView tvVolum,
            @NonNull ImageView volumeDown, @NonNull ImageView volumeIcon,
            @NonNull VerticalSeekBar volumeSeek, @NonNull ImageView volumeUp) {
        this.root = root;
        this.change = change;
        this.close = close;
        this.content = content;
        this.decoderSurface = decoderSurface;
        this.ibBack = ibBack;
        this.input = input;
        this.llVolume = llVolume;
        this.navHome = navHome;
        this.navInfo = navInfo;
        this.navLayout = navLayout;
        this.navNext = navNext;
        this.navPlay = navPlay;
        this.navPrevious = navPrevious;
        this.rootView = rootView;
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
    public static SurfaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. Attachment is done with addView,
     * which throws NullPointerException if attachToParent is true and parent is null.
     */
    @NonNull
    public static SurfaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.surface, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurfaceBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        missingId:
        {
            // Assigning id before each lookup keeps it pointing at the view being searched. A null
            // result therefore breaks out with the right id for the error message.
            id = R.id.change;
            ImageButton change = rootView.findViewById(id);
            if (change == null) {
                break missingId;
            }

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
            // The result is cast on assignment. A non-SurfaceView under this id throws
            // ClassCastException rather than the missing-view error.
            SurfaceView decoderSurface = rootView.findViewById(id);
            if (decoderSurface == null) {
                break missingId;
            }

            id = R.id.ib_back;
            ImageButton ibBack = rootView.findViewById(id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.input;
            ImageButton input = rootView.findViewById(id);
            if (input == null) {
                break missingId;
            }

            id = R.id.ll_volume;
            LinearLayout llVolume = rootView.findViewById(id);
            if (llVolume == null) {
                break missingId;
            }

            id = R.id.nav_home;
            ImageButton navHome = rootView.findViewById(id);
            if (navHome == null) {
                break missingId;
            }

            id = R.id.nav_info;
            ImageButton navInfo = rootView.findViewById(id);
            if (navInfo == null) {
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

            // The root is cast after the nav lookups and before tv_volum. A root that is not a
            // LinearLayout fails here with ClassCastException, and the volume views are never
            // looked up.
            LinearLayout rootView1 = (LinearLayout) rootView;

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
            // A plain framework SeekBar under this id would fail the cast to VerticalSeekBar with
            // ClassCastException.
            VerticalSeekBar volumeSeek = rootView.findViewById(id);
            if (volumeSeek == null) {
                break missingId;
            }

            id = R.id.volume_up;
            ImageView volumeUp = rootView.findViewById(id);
            if (volumeUp == null) {
                break missingId;
            }

            // The root appears twice in this call: as the private root and, through rootView1, as
            // the public rootView field.
            return new SurfaceBinding((LinearLayout) rootView, change, close, content, decoderSurface,
                    ibBack, input, llVolume, navHome, navInfo, navLayout, navNext, navPlay, navPrevious,
                    rootView1, tvVolum, volumeDown, volumeIcon, volumeSeek, volumeUp);
        }
        // Example: if content is found but decoder_surface is missing, id equals
        // R.id.decoder_surface after the break. The thrown message is "Missing required view with
        // ID: " followed by that resource's full name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
