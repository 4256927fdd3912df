/*
 * Binds the es_dialog_online_userinfo layout: a LinearLayout root with a RoundedImageView, name
 * and sub text views and a logout button. inflate creates the tree and hands it to bind. bind
 * finds the four children by id, then either returns a binding whose fields are all non-null or
 * throws naming the absent id.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 用户信息框 {@code R.layout.es_dialog_online_userinfo}
 */
public final class EsDialogOnlineUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  /**
   * The cast in bind needs the view at R.id.iv_head to be a RoundedImageView from the
   * roundedimageview library, or a subclass, or it throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSub;

  private EsDialogOnlineUserinfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull RoundedImageView ivHead, @NonNull TextView tvName, @NonNull TextView tvSub) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsDialogOnlineUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsDialogOnlineUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only sets layout parameters; addView attaches when
    // asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.es_dialog_online_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsDialogOnlineUserinfoBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order btn_logout, iv_head, tv_name, tv_sub, and the first one
    // missing stops the search with id still set to it.
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = (Button) rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = (RoundedImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = (TextView) rootView.findViewById(id);
      if (tvSub == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when rootView is not a LinearLayout; this is
      // checked only after all four lookups.
      return new EsDialogOnlineUserinfoBinding((LinearLayout) rootView, btnLogout, ivHead, tvName,
          tvSub);
    }
    // getResourceName expands the int id to its full package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
