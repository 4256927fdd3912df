/*
 * Holds typed references to the views of layout R.layout.item_box_artist_album, whose root is a
 * RelativeLayout. The inflate overloads build the layout and pass its root to bind. bind finds
 * four children by id and takes the root itself as rLayout. If any lookup returns null, it throws
 * a NullPointerException naming that id. Otherwise it returns an immutable holder whose fields
 * callers use directly.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.tv_kkbox.R;

public final class ItemBoxArtistAlbumBinding implements ViewBinding {
    /**
     * The same object as rLayout; both come from the root passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final RelativeLayout rLayout;

    @NonNull
    public final TextView sub;

    @NonNull
    public final TextView text;

    /**
     * Private so that only bind, after its null checks, can create an instance.
     */
    private ItemBoxArtistAlbumBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundedImageView image, @NonNull ImageView ivRight,
            @NonNull RelativeLayout rLayout, @NonNull TextView sub, @NonNull TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.ivRight = ivRight;
        this.rLayout = rLayout;
        this.sub = sub;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBoxArtistAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBoxArtistAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives this layout's root rather than the parent.
        View root = inflater.inflate(R.layout.item_box_artist_album, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBoxArtistAlbumBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out to the error below.
        int id;
        // Lookups run image, iv_right, sub, text, with rLayout taken from the root between
        // iv_right and sub. The first null result ends the block.
        missingId: {
            id = R.id.image;
            RoundedImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            // Not looked up by id; the root is cast directly. This throws ClassCastException, not
            // the missing-view error, if the root has another type.
            RelativeLayout rLayout = (RelativeLayout) rootView;

            id = R.id.sub;
            TextView sub = rootView.findViewById(id);
            if (sub == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // rootView and rLayout receive the same object.
            return new ItemBoxArtistAlbumBinding((RelativeLayout) rootView, image, ivRight,
                    rLayout, sub, text);
        }
        // id holds the id of the failed lookup, and getResourceName turns it into the readable
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
