/*
 * Holds direct references to the views of the calmradio_fragment_home_account layout, so callers
 * can reach them without repeated lookups. Either inflate overload creates the view tree and
 * passes it to bind. bind finds each required child by ID, throws as soon as one is absent, and
 * only then builds the holder through the private constructor. All ten public child fields are
 * final and set once, so a returned instance always has every child present. getRoot returns the
 * RelativeLayout that bind was given.
 */
package com.zalnorel.calmradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.calmradio.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valbedex.androidx.view.FocusRecyclerView;

public final class CalmradioFragmentHomeAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final FrameLayout logoutLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FocusRecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final LinearLayout userLayout;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * the null checks there.
   */
  private CalmradioFragmentHomeAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull RoundedImageView ivHead,
      @NonNull LinearLayout layoutEmpty, @NonNull FrameLayout logoutLayout,
      @NonNull ProgressBar progressBar, @NonNull FocusRecyclerView recyclerView,
      @NonNull TextView tvEmpty, @NonNull TextView tvName, @NonNull TextView tvVip,
      @NonNull LinearLayout userLayout) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivHead = ivHead;
    this.layoutEmpty = layoutEmpty;
    this.logoutLayout = logoutLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvVip = tvVip;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalmradioFragmentHomeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalmradioFragmentHomeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. The parent still
    // supplies layout params, and the explicit addView below adds the root. This way bind receives
    // the layout root and not the parent, which LayoutInflater would return if it attached the
    // view itself.
    View root = inflater.inflate(R.layout.calmradio_fragment_home_account, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView, so a
    // caller that asks to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalmradioFragmentHomeAccountBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. When a lookup fails, the labeled break leaves id set to
    // exactly that ID, and the error message after the block reports it.
    int id;
    // Each break leaves this block, skips the return and lands on the throw. The lookups run in a
    // fixed order, so if both iv_head and tv_name are missing, the message names iv_head, the
    // first one tried.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.logout_layout;
      FrameLayout logoutLayout = rootView.findViewById(id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      FocusRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type raises
      // ClassCastException here, after all the children were found.
      return new CalmradioFragmentHomeAccountBinding((RelativeLayout) rootView, ivArrow, ivHead,
          layoutEmpty, logoutLayout, progressBar, recyclerView, tvEmpty, tvName, tvVip,
          userLayout);
    }
    // getResourceName turns the integer ID into its full resource name, for example one ending in
    // id/iv_arrow, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
