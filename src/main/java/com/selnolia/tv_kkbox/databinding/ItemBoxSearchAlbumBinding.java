/*
 * Gives typed access to the views of the item_box_search_album layout. inflate builds that
 * layout's tree and passes its root to bind, which can also bind a tree the caller holds. bind
 * finds three child views by id in order and throws on the first one missing. It also exposes the
 * root itself a second time as rLayout.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.tv_kkbox.R;

public final class ItemBoxSearchAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final TextView sub;

  @NonNull
  public final TextView text;

  private ItemBoxSearchAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull RelativeLayout rLayout, @NonNull TextView sub,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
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
  public static ItemBoxSearchAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxSearchAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only supplies layout params, so attachToParent true needs a
    // non-null parent for the manual add.
    View root = inflater.inflate(R.layout.item_box_search_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxSearchAlbumBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is set before each lookup, so a break names the missing view, and a full set returns
    // before the throw.
    missingId: {
      id = R.id.image;
      RoundedImageView image = (RoundedImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // rLayout is not looked up. It is the root cast to RelativeLayout, so rLayout and getRoot
      // return the same object and can never be the missing view.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.sub;
      TextView sub = (TextView) rootView.findViewById(id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ItemBoxSearchAlbumBinding((RelativeLayout) rootView, image, rLayout, sub, text);
    }
    // Example: with image present and sub absent, id is still R.id.sub, since the rLayout step
    // leaves it unchanged, and the message ends in id/sub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
