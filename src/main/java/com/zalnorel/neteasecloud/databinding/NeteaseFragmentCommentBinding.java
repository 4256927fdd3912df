/*
 * Gives typed access to the seven child views of the comment layout. Either inflate overload
 * inflates the layout and passes its root to bind, which finds each view by ID and builds the
 * binding only if none is absent; otherwise it throws, naming the first absent ID.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NeteaseFragmentCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView artistBg;

  /**
   * Here back is a LinearLayout, so a layout whose back view is of another class fails with
   * ClassCastException in bind, not with the missing-view error.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView noResult;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, after every argument has passed its null check.
   */
  private NeteaseFragmentCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView artistBg, @NonNull LinearLayout back, @NonNull LinearLayout contentLayout,
      @NonNull RoundedImageView ivCover, @NonNull TextView noResult,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.artistBg = artistBg;
    this.back = back;
    this.contentLayout = contentLayout;
    this.ivCover = ivCover;
    this.noResult = noResult;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseFragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseFragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout root itself; parent, if given,
    // only supplies layout parameters until the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.netease_fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseFragmentCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.artistBg;
      // findViewById takes its result type from the variable, so a view with this ID but another
      // class throws ClassCastException here rather than taking the null path.
      ImageView artistBg = rootView.findViewById(id);
      if (artistBg == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // noResult must be present in the layout even when there are results, because bind checks
      // that the view exists, not whether it is visible.
      id = R.id.noResult;
      TextView noResult = rootView.findViewById(id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NeteaseFragmentCommentBinding((RelativeLayout) rootView, artistBg, back,
          contentLayout, ivCover, noResult, recyclerView, tvTitle);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // the view that stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
