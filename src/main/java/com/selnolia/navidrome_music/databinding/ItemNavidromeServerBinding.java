/*
 * Looks up an edit icon and two text views inside one inflated row and keeps them in final fields,
 * so callers can bind data without calling findViewById again. The static inflate overloads create
 * the row and pass its root to bind, and bind can also take a view that already exists. The
 * constructor runs only when every lookup succeeds, and the root must be a LinearLayout or the
 * cast fails.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.navidrome_music.R;

public final class ItemNavidromeServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView serverAddress;

  @NonNull
  public final TextView userName;

  private ItemNavidromeServerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit,
      @NonNull TextView serverAddress, @NonNull TextView userName) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.serverAddress = serverAddress;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavidromeServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavidromeServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_navidrome_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavidromeServerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the first view not found and the
    // message below names that one. For example, a row lacking iv_edit is reported as id/iv_edit,
    // and the text views are never checked.
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.serverAddress;
      TextView serverAddress = (TextView) rootView.findViewById(id);
      if (serverAddress == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new ItemNavidromeServerBinding((LinearLayout) rootView, ivEdit, serverAddress,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
