/*
 * Typed view holder for the article screen layout, built by inflate or bind. bind looks up each
 * required child by ID in a fixed order and throws with the resource name of the first one
 * missing, so every field of a binding that exists is non-null. The root is a RelativeLayout,
 * exposed both by getRoot and as rLayout. ivUserHead is a RoundedImageView, so the layout must
 * declare that class for the lookup to succeed.
 */
package com.selnolia.prestomusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.prestomusic.R;

public final class ActivityPrestoArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final RoundedImageView ivUserHead;

  /**
   * Named pb after the layout ID R.id.pb.
   */
  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RelativeLayout playStateLayout;

  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserContent;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final RelativeLayout userLayout;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityPrestoArticleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLike, @NonNull RoundedImageView ivUserHead, @NonNull ProgressBar pb,
      @NonNull RelativeLayout playStateLayout, @NonNull RelativeLayout rLayout,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull TextView tvUserContent, @NonNull TextView tvUserName, @NonNull TextView tvUserType,
      @NonNull RelativeLayout userLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLike = ivLike;
    this.ivUserHead = ivUserHead;
    this.pb = pb;
    this.playStateLayout = playStateLayout;
    this.rLayout = rLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvUserContent = tvUserContent;
    this.tvUserName = tvUserName;
    this.tvUserType = tvUserType;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrestoArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrestoArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout itself. When attachToParent is true
    // the layout is added to parent afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_presto_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrestoArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives all failures a single exit path that builds the error. Each failed
    // lookup breaks out with id still set to that view's ID.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      // Assigning to RoundedImageView casts the found view, so a layout using a plain ImageView
      // here throws ClassCastException instead of reaching the null check.
      RoundedImageView ivUserHead = rootView.findViewById(id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.play_state_layout;
      RelativeLayout playStateLayout = rootView.findViewById(id);
      if (playStateLayout == null) {
        break missingId;
      }

      // The root itself, not a child lookup; a root that is not a RelativeLayout fails on this
      // cast.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_content;
      TextView tvUserContent = rootView.findViewById(id);
      if (tvUserContent == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      TextView tvUserType = rootView.findViewById(id);
      if (tvUserType == null) {
        break missingId;
      }

      id = R.id.user_layout;
      RelativeLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rLayout.
      return new ActivityPrestoArticleBinding((RelativeLayout) rootView, ivBack, ivLike,
          ivUserHead, pb, playStateLayout, rLayout, recyclerView, scrollView, tvDate, tvName,
          tvTitle, tvUserContent, tvUserName, tvUserType, userLayout);
    }
    // Built only on the failure path, so a successful bind never resolves resource names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
