/*
 * Binds the activity_emby_setting layout: inflate builds the tree from that layout, and bind
 * resolves eleven child views by id and passes them with the root to the private constructor.
 * Lookups run in alphabetical field order and stop at the first id that returns null, which
 * becomes a NullPointerException naming that id, so every public field of a returned binding is
 * set.
 */
package com.selnolia.embytvmusic.databinding;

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
import com.selnolia.embytvmusic.R;

/**
 * Each field, constructor parameter and lookup in bind must change together when an id or view
 * type in the layout changes.
 */
public final class ActivityEmbySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * back is typed as a RelativeLayout, not an image, as is serverLayout, so code using them must
   * treat them as ViewGroups.
   */
  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final RelativeLayout serverLayout;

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
   * Private, so bind is the only way to get an instance; it stores its arguments unchecked and
   * relies on bind having rejected nulls.
   */
  private ActivityEmbySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout back, @NonNull ImageView ivArrow, @NonNull RoundedImageView ivHead,
      @NonNull RelativeLayout serverLayout, @NonNull TextView tvChangeServer,
      @NonNull TextView tvChangeUser, @NonNull TextView tvLogout, @NonNull TextView tvMyServer,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName, @NonNull LinearLayout userLayout) {
    this.rootView = rootView;
    this.back = back;
    this.ivArrow = ivArrow;
    this.ivHead = ivHead;
    this.serverLayout = serverLayout;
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

  @NonNull
  public static ActivityEmbySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent, if any, only lends LayoutParams; attaching
    // happens in addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_emby_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbySettingBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so the code after the labeled block knows which lookup broke
    // out.
    int id;
    missingId: {
      id = R.id.back;
      RelativeLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The XML element must be a RoundedImageView or a subclass; otherwise this assignment throws
      // ClassCastException.
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.server_layout;
      RelativeLayout serverLayout = rootView.findViewById(id);
      if (serverLayout == null) {
        break missingId;
      }

      id = R.id.tv_change_server;
      TextView tvChangeServer = rootView.findViewById(id);
      if (tvChangeServer == null) {
        break missingId;
      }

      id = R.id.tv_change_user;
      TextView tvChangeUser = rootView.findViewById(id);
      if (tvChangeUser == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_my_server;
      TextView tvMyServer = rootView.findViewById(id);
      if (tvMyServer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be the layout's RelativeLayout root; anything
      // else throws ClassCastException.
      return new ActivityEmbySettingBinding((RelativeLayout) rootView, back, ivArrow, ivHead,
          serverLayout, tvChangeServer, tvChangeUser, tvLogout, tvMyServer, tvTitle, tvUserName,
          userLayout);
    }
    // Reached only from a break. getResourceName turns the numeric id into a readable name, e.g.
    // "com.selnolia.embytvmusic:id/tv_logout", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract, so callers of bind and
    // inflate need no null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
