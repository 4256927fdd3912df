/*
 * Wraps a layout made of a LinearLayout root holding a RecyclerView, a rounded icon, a "more"
 * LinearLayout and a title. The constructor is private, so instances come only from the static
 * methods. Both inflate paths end in bind, which verifies four ids in order and throws a
 * NullPointerException naming the first absent one.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class FavoriteItemLocalContentEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TextView title;

  private FavoriteItemLocalContentEntriesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentList, @NonNull RoundedImageView icon,
      @NonNull LinearLayout more, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.icon = icon;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItemLocalContentEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteItemLocalContentEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to resolve layout params; attaching afterwards with addView
    // keeps root as the inflated LinearLayout that bind casts.
    View root = inflater.inflate(R.layout.favorite_item_local_content_entries, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails on this call with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemLocalContentEntriesBinding bind(@NonNull View rootView) {
    int id;
    // Each check that fails breaks to the code after this block with id unchanged. For example, if
    // contentList and icon are found but more is not, id equals R.id.more at the break, so the
    // message names more.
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

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here.
      return new FavoriteItemLocalContentEntriesBinding((LinearLayout) rootView, contentList, icon,
          more, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
