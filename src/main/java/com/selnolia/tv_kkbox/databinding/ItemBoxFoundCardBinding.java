/*
 * Holds typed references to the views of layout R.layout.item_box_found_card, whose root is a
 * RelativeLayout. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up thirteen children by id, one after another, and takes none of them from the root itself. The
 * first lookup that returns null ends in a NullPointerException naming that id; otherwise the
 * private constructor stores all of them.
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
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.tv_kkbox.R;

public final class ItemBoxFoundCardBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; none of the other fields refers to it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * bg, head, image and play are all RoundedImageView fields, so the layout must declare each
     * with that type. Otherwise the inferred findViewById cast throws ClassCastException.
     */
    @NonNull
    public final RoundedImageView bg;

    @NonNull
    public final RelativeLayout collectLayout;

    @NonNull
    public final TextView description;

    @NonNull
    public final RoundedImageView head;

    /**
     * headLayout and layoutOne are LinearLayouts, while collectLayout and layoutTwo are
     * RelativeLayouts. The layout must match each of these types.
     */
    @NonNull
    public final LinearLayout headLayout;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final ImageView ivPlaying;

    @NonNull
    public final LinearLayout layoutOne;

    @NonNull
    public final RelativeLayout layoutTwo;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView number;

    @NonNull
    public final RoundedImageView play;

    @NonNull
    public final TextView title;

    /**
     * Private so that only bind, after checking each of the thirteen children for null, can create
     * an instance.
     */
    private ItemBoxFoundCardBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundedImageView bg, @NonNull RelativeLayout collectLayout,
            @NonNull TextView description, @NonNull RoundedImageView head,
            @NonNull LinearLayout headLayout, @NonNull RoundedImageView image,
            @NonNull ImageView ivPlaying, @NonNull LinearLayout layoutOne,
            @NonNull RelativeLayout layoutTwo, @NonNull TextView name, @NonNull TextView number,
            @NonNull RoundedImageView play, @NonNull TextView title) {
        this.rootView = rootView;
        this.bg = bg;
        this.collectLayout = collectLayout;
        this.description = description;
        this.head = head;
        this.headLayout = headLayout;
        this.image = image;
        this.ivPlaying = ivPlaying;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.name = name;
        this.number = number;
        this.play = play;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBoxFoundCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBoxFoundCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that the returned view is this layout's root;
        // parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.item_box_found_card, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBoxFoundCardBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out to the error below.
        int id;
        // Lookups follow the field order bg through title. For example, if head and title are both
        // missing, the error names head, because head is looked up fourth and title last.
        missingId: {
            id = R.id.bg;
            RoundedImageView bg = rootView.findViewById(id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.collect_layout;
            RelativeLayout collectLayout = rootView.findViewById(id);
            if (collectLayout == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            // head and head_layout are separate ids, checked one after the other; either one
            // missing stops the binding.
            id = R.id.head;
            RoundedImageView head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }

            id = R.id.head_layout;
            LinearLayout headLayout = rootView.findViewById(id);
            if (headLayout == null) {
                break missingId;
            }

            id = R.id.image;
            RoundedImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_playing;
            ImageView ivPlaying = rootView.findViewById(id);
            if (ivPlaying == null) {
                break missingId;
            }

            id = R.id.layout_one;
            LinearLayout layoutOne = rootView.findViewById(id);
            if (layoutOne == null) {
                break missingId;
            }

            id = R.id.layout_two;
            RelativeLayout layoutTwo = rootView.findViewById(id);
            if (layoutTwo == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = rootView.findViewById(id);
            if (number == null) {
                break missingId;
            }

            // The field is named play but its type is RoundedImageView, so the layout must declare
            // it as that type.
            id = R.id.play;
            RoundedImageView play = rootView.findViewById(id);
            if (play == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // All thirteen arguments are non-null here; the root cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new ItemBoxFoundCardBinding((RelativeLayout) rootView, bg, collectLayout,
                    description, head, headLayout, image, ivPlaying, layoutOne, layoutTwo, name,
                    number, play, title);
        }
        // id still holds the failed lookup's id; getResourceName converts it into the
        // package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
