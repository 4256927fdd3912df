/*
 * Binds music_item_online_content, a RelativeLayout holding a plain focus view, a RoundedImageView
 * icon and a title text. inflate builds the tree from the layout resource, and bind looks up the
 * three ids. bind returns the binding, or throws with the resource name of the first id missing.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class MusicItemOnlineContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so any view class with the id focus is accepted.
   */
  @NonNull
  public final View focus;

  /**
   * The id icon must resolve to a RoundedImageView here; an ordinary ImageView with that id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView title;

  private MusicItemOnlineContentBinding(@NonNull RelativeLayout rootView, @NonNull View focus,
      @NonNull RoundedImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.focus = focus;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicItemOnlineContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicItemOnlineContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the item root as the return value;
    // attaching is done by addView only when requested.
    View root = inflater.inflate(R.layout.music_item_online_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicItemOnlineContentBinding bind(@NonNull View rootView) {
    int id;
    // focus, icon and title are checked in that order, and the first one absent ends the block.
    missingId: {
      id = R.id.focus;
      View focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The bound view must be a RelativeLayout, or this cast throws ClassCastException.
      return new MusicItemOnlineContentBinding((RelativeLayout) rootView, focus, icon, title);
    }
    // id still holds the failed lookup's id, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
