/*
 * Binds the spreaker__main__item_user layout: a root LinearLayout with avatar, name, likes image
 * and text, a sign-out frame, and account and likes areas typed as FocusZoomLinearLayout. inflate
 * builds the tree and delegates to bind, which finds each child by id in declaration order and
 * fails with a NullPointerException naming the first missing one. UserViewHolder looks up the same
 * ids for account, sign-out, avatar, name and likes directly on its item view.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valbedex.androidx.view.FocusZoomLinearLayout;

public final class SpreakerMainItemUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final RoundedImageView ivLikes;

  /**
   * Declared as FocusZoomLinearLayout, so the layout must use that class for layout_account or
   * bind throws ClassCastException.
   */
  @NonNull
  public final FocusZoomLinearLayout layoutAccount;

  @NonNull
  public final FocusZoomLinearLayout layoutLikes;

  @NonNull
  public final FrameLayout layoutSignOut;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvName;

  private SpreakerMainItemUserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivAvatar, @NonNull RoundedImageView ivLikes,
      @NonNull FocusZoomLinearLayout layoutAccount, @NonNull FocusZoomLinearLayout layoutLikes,
      @NonNull FrameLayout layoutSignOut, @NonNull TextView tvLikes, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLikes = ivLikes;
    this.layoutAccount = layoutAccount;
    this.layoutLikes = layoutLikes;
    this.layoutSignOut = layoutSignOut;
    this.tvLikes = tvLikes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerMainItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerMainItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spreaker__main__item_user, parent, false);
    if (attachToParent) {
      // Added to parent by hand after inflating; parent must be non-null whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerMainItemUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable tracks the lookup in progress, so the exception after the block names the
    // first absent view, e.g. a layout lacking both tv_likes and tv_name reports tv_likes.
    missingId: {
      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_likes;
      RoundedImageView ivLikes = rootView.findViewById(id);
      if (ivLikes == null) {
        break missingId;
      }

      id = R.id.layout_account;
      FocusZoomLinearLayout layoutAccount = rootView.findViewById(id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layout_likes;
      FocusZoomLinearLayout layoutLikes = rootView.findViewById(id);
      if (layoutLikes == null) {
        break missingId;
      }

      id = R.id.layout_signOut;
      FrameLayout layoutSignOut = rootView.findViewById(id);
      if (layoutSignOut == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      TextView tvLikes = rootView.findViewById(id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // This cast demands a LinearLayout root; any other class throws ClassCastException.
      return new SpreakerMainItemUserBinding((LinearLayout) rootView, ivAvatar, ivLikes,
          layoutAccount, layoutLikes, layoutSignOut, tvLikes, tvName);
    }
    // getResourceName yields the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
