/*
 * Wraps the activity_play_detail layout by finding two child views under a RelativeLayout root.
 * The root is exposed twice, through getRoot and through the public rootView field, and both refer
 * to the same object. inflate creates the tree, and bind checks the child ids and throws on the
 * first one that is missing.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class ActivityPlayDetailBinding implements ViewBinding {
  /**
   * Backs getRoot; the public rootView field below holds the same instance, since bind passes the
   * same cast root for both.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView changeTheme;

  @NonNull
  public final FrameLayout flContent;

  /**
   * The layout root itself, not a child; it is set from the view passed to bind, so reading it
   * gives the same object as getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  private ActivityPlayDetailBinding(@NonNull RelativeLayout root, @NonNull ImageView changeTheme,
      @NonNull FrameLayout flContent, @NonNull RelativeLayout rootView) {
    this.root = root;
    this.changeTheme = changeTheme;
    this.flContent = flContent;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPlayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_play_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.changeTheme;
      ImageView changeTheme = rootView.findViewById(id);
      if (changeTheme == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      // No lookup happens here: the root is taken as is, so this step cannot break out, and id
      // still holds fl_content.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      // Both RelativeLayout arguments are the same view cast twice; a root of another type throws
      // ClassCastException at the first cast.
      return new ActivityPlayDetailBinding((RelativeLayout) rootView, changeTheme, flContent,
          rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only changeTheme or fl_content can be named here, because they are the only views that are
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
