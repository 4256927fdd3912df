/*
 * Wraps one row layout holding an edit icon and two text views, giving callers typed references
 * that are found once instead of on every use. Either inflate builds the layout and hands its root
 * to bind, or bind is called on a view the caller already holds. Both paths reach the private
 * constructor only after all three child views are found, so a layout missing one fails at once
 * instead of leaving a null field.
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

public final class ItemNavidromeRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView serverAddress;

  @NonNull
  public final TextView userName;

  private ItemNavidromeRadioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit,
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
  public static ItemNavidromeRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavidromeRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new row rather than parent, while parent still
    // supplies layout params. The row is attached by hand just below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_navidrome_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavidromeRadioBinding bind(@NonNull View rootView) {
    int id;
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

      return new ItemNavidromeRadioBinding((LinearLayout) rootView, ivEdit, serverAddress,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
