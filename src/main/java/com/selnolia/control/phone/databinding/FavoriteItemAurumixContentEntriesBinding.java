/*
 * Holds typed references to the views of a layout with a LinearLayout root: a RecyclerView, an
 * icon, a create image, a "more" container and a title. Both inflate overloads end in bind, which
 * looks up the five children by id in a fixed order. It then either builds the holder or throws at
 * the first child it cannot find. The fields are final, so an instance stays tied to the view tree
 * it was bound from.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class FavoriteItemAurumixContentEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final AppCompatImageView ivCreate;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TextView title;

  private FavoriteItemAurumixContentEntriesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentList, @NonNull RoundedImageView icon,
      @NonNull AppCompatImageView ivCreate, @NonNull LinearLayout more, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.icon = icon;
    this.ivCreate = ivCreate;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItemAurumixContentEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteItemAurumixContentEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from the layout's own attributes, while still returning the inflated root that bind
    // expects rather than the parent.
    View root = inflater.inflate(R.layout.favorite_item_aurumix_content_entries, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the one-argument overload
      // passes null with false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemAurumixContentEntriesBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the id that failed. For
    // example, with icon and title both absent, the break happens at icon, so icon is the name
    // reported.
    missingId: {
      id = R.id.contentList;
      RecyclerView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_create;
      AppCompatImageView ivCreate = rootView.findViewById(id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FavoriteItemAurumixContentEntriesBinding((LinearLayout) rootView, contentList,
          icon, ivCreate, more, title);
    }
    // Reached only through a break above; getResourceName turns the failed numeric id into its
    // readable resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
