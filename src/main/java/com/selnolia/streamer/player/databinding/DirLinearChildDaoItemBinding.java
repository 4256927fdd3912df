/*
 * Turns the dir_linear_child_dao_item layout into an object holding its RelativeLayout root and
 * five child views (two TextViews, two ImageViews and a plain View), each as a non-null final
 * field. Callers either inflate a fresh tree through inflate, which ends in bind, or call bind on
 * a view they already hold. bind fails fast if any of the five ids is absent, so an instance
 * always has every field set.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class DirLinearChildDaoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final View focus;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final ImageView pre;

  @NonNull
  public final TextView title;

  private DirLinearChildDaoItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView artist,
      @NonNull View focus, @NonNull ImageView playing, @NonNull ImageView pre,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.focus = focus;
    this.playing = playing;
    this.pre = pre;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirLinearChildDaoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirLinearChildDaoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dir_linear_child_dao_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirLinearChildDaoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the first absent view.
    // For example, if artist and focus are found but playing is missing, control leaves the block
    // with id equal to R.id.playing, the message names that resource, and pre and title are never
    // searched.
    missingId: {
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.focus;
      View focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.pre;
      ImageView pre = rootView.findViewById(id);
      if (pre == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the view handed to bind is itself a RelativeLayout. Any other root type
      // fails here with a ClassCastException, even when all five children were found.
      return new DirLinearChildDaoItemBinding((RelativeLayout) rootView, artist, focus, playing,
          pre, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
