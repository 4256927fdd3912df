/*
 * Binds the featured fragment layout, whose root is a NoScrollView holding a recommended image
 * inside a RelativeLayout, three LinearLayout sections, three RecyclerViews and two text views.
 * inflate loads the layout, attaches it if asked and passes the root to bind. bind locates all ten
 * child views by ID, in alphabetical ID order, and returns a binding holding them. If any view is
 * absent, no binding is made and a NullPointerException names the first missing ID.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.view.NoScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.tv_kkbox.R;

public final class FragmentBoxFeaturedBinding implements ViewBinding {
  @NonNull
  private final NoScrollView rootView;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RoundedImageView ivRecommended;

  @NonNull
  public final RelativeLayout recommendedLayout;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final RecyclerView recyclerNewTheme;

  @NonNull
  public final RecyclerView recyclerSession;

  @NonNull
  public final LinearLayout sessionLayout;

  @NonNull
  public final LinearLayout themeLayout;

  @NonNull
  public final TextView tvDaily;

  @NonNull
  public final TextView tvSession;

  /**
   * All ten views and the root are passed in together, so a binding never holds a partial set.
   */
  private FragmentBoxFeaturedBinding(@NonNull NoScrollView rootView,
      @NonNull LinearLayout historyLayout, @NonNull RoundedImageView ivRecommended,
      @NonNull RelativeLayout recommendedLayout, @NonNull RecyclerView recyclerHistory,
      @NonNull RecyclerView recyclerNewTheme, @NonNull RecyclerView recyclerSession,
      @NonNull LinearLayout sessionLayout, @NonNull LinearLayout themeLayout,
      @NonNull TextView tvDaily, @NonNull TextView tvSession) {
    this.rootView = rootView;
    this.historyLayout = historyLayout;
    this.ivRecommended = ivRecommended;
    this.recommendedLayout = recommendedLayout;
    this.recyclerHistory = recyclerHistory;
    this.recyclerNewTheme = recyclerNewTheme;
    this.recyclerSession = recyclerSession;
    this.sessionLayout = sessionLayout;
    this.themeLayout = themeLayout;
    this.tvDaily = tvDaily;
    this.tvSession = tvSession;
  }

  @Override
  @NonNull
  public NoScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root, not parent, because attachToRoot is false; bind below relies on
    // receiving that root.
    View root = inflater.inflate(R.layout.fragment_box_featured, parent, false);
    // If attachToParent is true, parent must be non-null here, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxFeaturedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.history_layout;
      // This is the first lookup; if history_layout is missing, the block is left at once and none
      // of the other nine IDs are searched.
      LinearLayout historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.iv_recommended;
      RoundedImageView ivRecommended = rootView.findViewById(id);
      if (ivRecommended == null) {
        break missingId;
      }

      id = R.id.recommended_layout;
      RelativeLayout recommendedLayout = rootView.findViewById(id);
      if (recommendedLayout == null) {
        break missingId;
      }

      id = R.id.recycler_history;
      // Typed as plain RecyclerView, so a view with this ID of any RecyclerView subclass satisfies
      // the cast.
      RecyclerView recyclerHistory = rootView.findViewById(id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.recycler_new_theme;
      RecyclerView recyclerNewTheme = rootView.findViewById(id);
      if (recyclerNewTheme == null) {
        break missingId;
      }

      id = R.id.recycler_session;
      RecyclerView recyclerSession = rootView.findViewById(id);
      if (recyclerSession == null) {
        break missingId;
      }

      id = R.id.session_layout;
      LinearLayout sessionLayout = rootView.findViewById(id);
      if (sessionLayout == null) {
        break missingId;
      }

      id = R.id.theme_layout;
      LinearLayout themeLayout = rootView.findViewById(id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.tv_daily;
      TextView tvDaily = rootView.findViewById(id);
      if (tvDaily == null) {
        break missingId;
      }

      id = R.id.tv_session;
      TextView tvSession = rootView.findViewById(id);
      if (tvSession == null) {
        break missingId;
      }

      // The root cast needs a NoScrollView or a subclass of it; a tree with any other root type
      // passes the child lookups but throws ClassCastException here.
      return new FragmentBoxFeaturedBinding((NoScrollView) rootView, historyLayout, ivRecommended,
          recommendedLayout, recyclerHistory, recyclerNewTheme, recyclerSession, sessionLayout,
          themeLayout, tvDaily, tvSession);
    }
    // Example: with only tv_daily absent, nine lookups succeed, tv_session is never checked, and
    // the message ends in id/tv_daily.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
