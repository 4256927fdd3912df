/*
 * Binds an entries item whose root is a RelativeLayout to typed fields: a LinearLayout background,
 * a RecyclerView list, two TextViews and a title container. The inflate overloads produce the view
 * tree from the layout resource and hand it to bind. bind resolves the five children by id in
 * declaration order and throws on the first one that is absent.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;

public final class NeteaseItemDiscoverEntriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so the view with this id may be of any class without making bind fail.
   */
  @NonNull
  public final View titleLayout;

  private NeteaseItemDiscoverEntriesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bgLayout, @NonNull RecyclerView list, @NonNull TextView more,
      @NonNull TextView title, @NonNull View titleLayout) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.list = list;
    this.more = more;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseItemDiscoverEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so layout params still come from parent, then adds the root only
   * when asked; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static NeteaseItemDiscoverEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.netease_item_discover_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseItemDiscoverEntriesBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor and reaches the throw below, with id still
    // set to the lookup that returned null.
    missingId: {
      id = R.id.bgLayout;
      LinearLayout bgLayout = rootView.findViewById(id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed to bind is not a RelativeLayout.
      return new NeteaseItemDiscoverEntriesBinding((RelativeLayout) rootView, bgLayout, list, more,
          title, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
