/*
 * Holds typed, final references to the twelve required views of R.layout.activity_emby_setting
 * plus its RelativeLayout root. inflate builds the tree and hands its root to bind. bind finds
 * each view by ID and calls the private constructor only after every lookup succeeds. A missing
 * view ends bind with a NullPointerException naming that ID, so an instance never holds a null
 * field.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;

public final class ActivityEmbySettingBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the View passed to bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Library RoundedImageView type, so bind's cast fails with ClassCastException if iv_head is a
   * plain ImageView.
   */
  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final RelativeLayout serverLayout;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView tvChangeServer;

  @NonNull
  public final TextView tvChangeUser;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMyServer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout userLayout;

  /**
   * Only bind calls this. Six parameters are TextView, so their order must match bind's call or
   * views would be silently swapped.
   */
  private ActivityEmbySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout back, @NonNull ImageView ivArrow, @NonNull RoundedImageView ivHead,
      @NonNull RelativeLayout serverLayout, @NonNull ImageView titleBack,
      @NonNull TextView tvChangeServer, @NonNull TextView tvChangeUser, @NonNull TextView tvLogout,
      @NonNull TextView tvMyServer, @NonNull TextView tvTitle, @NonNull TextView tvUserName,
      @NonNull LinearLayout userLayout) {
    this.rootView = rootView;
    this.back = back;
    this.ivArrow = ivArrow;
    this.ivHead = ivHead;
    this.serverLayout = serverLayout;
    this.titleBack = titleBack;
    this.tvChangeServer = tvChangeServer;
    this.tvChangeUser = tvChangeUser;
    this.tvLogout = tvLogout;
    this.tvMyServer = tvMyServer;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, so the root gets no parent LayoutParams.
   */
  @NonNull
  public static ActivityEmbySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, never parent, so bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.activity_emby_setting, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbySettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null lookup breaks to the throw below with id still naming the view that was not found.
    missingId: {
      id = R.id.back;
      RelativeLayout back = (RelativeLayout) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = (RoundedImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.server_layout;
      RelativeLayout serverLayout = (RelativeLayout) rootView.findViewById(id);
      if (serverLayout == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = (ImageView) rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.tv_change_server;
      TextView tvChangeServer = (TextView) rootView.findViewById(id);
      if (tvChangeServer == null) {
        break missingId;
      }

      id = R.id.tv_change_user;
      TextView tvChangeUser = (TextView) rootView.findViewById(id);
      if (tvChangeUser == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = (TextView) rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_my_server;
      TextView tvMyServer = (TextView) rootView.findViewById(id);
      if (tvMyServer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = (LinearLayout) rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      // Runs only when all twelve views were found. The root must be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new ActivityEmbySettingBinding((RelativeLayout) rootView, back, ivArrow, ivHead,
          serverLayout, titleBack, tvChangeServer, tvChangeUser, tvLogout, tvMyServer, tvTitle,
          tvUserName, userLayout);
    }
    // For example, if user_layout is absent, the eleven earlier lookups succeed, id is
    // R.id.user_layout, and the message ends with a resource name such as package:id/user_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
