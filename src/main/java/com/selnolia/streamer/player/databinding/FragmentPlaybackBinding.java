/*
 * Binds the fragment_playback layout: inflate builds the tree and passes its root to bind, which
 * checks seven ids in turn and hands the views to a private constructor. The root doubles as
 * constraintLayout, so that field and getRoot return the same RelativeLayout. A missing id makes
 * bind throw, naming the first one not found.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.control.phone.module.apps.view.CircleProgressView;

public final class FragmentPlaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout constraintLayout;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final ImageButton play;

  @NonNull
  public final ImageButton previous;

  @NonNull
  public final CircleProgressView progress;

  @NonNull
  public final ImageButton queue;

  @NonNull
  public final TextView title;

  private FragmentPlaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout constraintLayout, @NonNull RoundedImageView icon,
      @NonNull ImageButton next, @NonNull ImageButton play, @NonNull ImageButton previous,
      @NonNull CircleProgressView progress, @NonNull ImageButton queue, @NonNull TextView title) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.icon = icon;
    this.next = next;
    this.play = play;
    this.previous = previous;
    this.progress = progress;
    this.queue = queue;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the call returns the layout root, not parent;
    // attaching, if asked for, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Breaking out leaves id set to the lookup that failed; the block ends in a return, so control
    // reaches the code after it only through a break.
    missingId: {
      // Because the cast comes first, a root that is not a RelativeLayout throws
      // ClassCastException before any lookup runs.
      RelativeLayout constraintLayout = (RelativeLayout) rootView;

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.next;
      ImageButton next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play;
      ImageButton play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageButton previous = rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.progress;
      CircleProgressView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.queue;
      ImageButton queue = rootView.findViewById(id);
      if (queue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so both of the first two arguments are
      // the same object.
      return new FragmentPlaybackBinding((RelativeLayout) rootView, constraintLayout, icon, next,
          play, previous, progress, queue, title);
    }
    // For example, if icon and next are found but play is not, id is R.id.play here and the
    // message holds its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
