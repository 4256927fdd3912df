/*
 * Gives typed access to the activity_radio_main layout: inflate expands the layout unattached,
 * optionally adds it to a parent, and calls bind, which looks up nine child views by id in a fixed
 * order and wraps them with the root cast to RelativeLayout. The lookups stop at the first id not
 * found and throw NullPointerException carrying that id's resource name; a found view of the wrong
 * class, or a root that is not a RelativeLayout, fails with ClassCastException instead.
 */
package com.selnolia.radioparadise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.view.CenterHorizontalRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.radioparadise.R;

/**
 * A view binding for resource 'res/layout/activity_radio_main.xml'.
 */
public final class ActivityRadioMainBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, while each child view is a public final
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivLogo;

  /**
   * layoutHistory and layoutUser are typed RelativeLayout and layoutRefresh LinearLayout; changing
   * a container's class in the layout requires changing the matching cast in bind.
   */
  @NonNull
  public final RelativeLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutRefresh;

  @NonNull
  public final RelativeLayout layoutUser;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final CenterHorizontalRecyclerView recyclerView;

  @NonNull
  public final TextView tvUser;

  private ActivityRadioMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivHead, @NonNull ImageView ivHistory, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout layoutHistory, @NonNull LinearLayout layoutRefresh,
      @NonNull RelativeLayout layoutUser, @NonNull ProgressBar pb,
      @NonNull CenterHorizontalRecyclerView recyclerView, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivHistory = ivHistory;
    this.ivLogo = ivLogo;
    this.layoutHistory = layoutHistory;
    this.layoutRefresh = layoutRefresh;
    this.layoutUser = layoutUser;
    this.pb = pb;
    this.recyclerView = recyclerView;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must put getRoot() into a view hierarchy
    // itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_radio_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the field order above, so when several views are absent the exception names
    // only the first of them.
    missingId: {
      id = R.id.iv_head;
      RoundedImageView ivHead = (RoundedImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = (ImageView) rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_history;
      RelativeLayout layoutHistory = (RelativeLayout) rootView.findViewById(id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      LinearLayout layoutRefresh = (LinearLayout) rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_user;
      RelativeLayout layoutUser = (RelativeLayout) rootView.findViewById(id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = (ProgressBar) rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The cast requires the view under recycler_view to be a CenterHorizontalRecyclerView or a
      // subclass; a plain RecyclerView there throws ClassCastException.
      CenterHorizontalRecyclerView recyclerView =
          (CenterHorizontalRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = (TextView) rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      return new ActivityRadioMainBinding((RelativeLayout) rootView, ivHead, ivHistory, ivLogo,
          layoutHistory, layoutRefresh, layoutUser, pb, recyclerView, tvUser);
    }
    // Reached only by a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
