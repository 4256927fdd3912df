/*
 * Wraps the music list item layout, a RelativeLayout root with five children, in typed fields.
 * bind looks up artist, expandCollapse, extension, pre and title in that order. It either
 * constructs the binding with all five or throws naming the first id not found. Both inflate
 * overloads end in bind.
 */
package com.selnolia.control.old.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.old.phone.R;

public final class OldAppItemMusicBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final TextView extension;

  @NonNull
  public final ImageView pre;

  @NonNull
  public final TextView title;

  private OldAppItemMusicBinding(@NonNull RelativeLayout rootView, @NonNull TextView artist,
      @NonNull ImageView expandCollapse, @NonNull TextView extension, @NonNull ImageView pre,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.expandCollapse = expandCollapse;
    this.extension = extension;
    this.pre = pre;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, which after inflate is the freshly inflated item.
    return rootView;
  }

  @NonNull
  public static OldAppItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldAppItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false still lets the item's layout attributes be
    // resolved against that parent, while leaving attachment to the caller.
    View root = inflater.inflate(R.layout.old_app_item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldAppItemMusicBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break.
    int id;
    missingId: {
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.expand_collapse;
      ImageView expandCollapse = rootView.findViewById(id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.extension;
      TextView extension = rootView.findViewById(id);
      if (extension == null) {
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

      // The cast to RelativeLayout throws ClassCastException if the layout's root is another
      // class.
      return new OldAppItemMusicBinding((RelativeLayout) rootView, artist, expandCollapse, extension,
          pre, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names a single id; after that view is added, any later missing id surfaces on
    // the next bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
