/*
 * Holds direct references to the views of the arm_fragment_recommend_layout layout, so callers
 * read fields instead of searching the tree by id. Either inflate overload builds the view tree
 * and hands it to bind. bind can also take a tree inflated elsewhere. It looks up each of the
 * fourteen child views once and builds the holder through the private constructor. Every field is
 * final, so the references stay fixed for the life of the object. A missing view ends with an
 * exception rather than a holder with null fields.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.zalnorel.aurumix.view.scroller.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Instances come only from bind, since the constructor is private, and every public field is
 * non-null once an instance is returned.
 */
public final class ArmFragmentRecommendLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout rather
   * than as a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConsecutiveScrollerLayout nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvEditorPicks;

  @NonNull
  public final RecyclerView rvPerfectionAlbums;

  @NonNull
  public final RecyclerView rvPopularAlbum;

  @NonNull
  public final RecyclerView rvRecommendedPlaylist;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final AppCompatTextView tvEditorPicks;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvPerfectionAlbums;

  @NonNull
  public final AppCompatTextView tvPopularAlbum;

  @NonNull
  public final AppCompatTextView tvRecommendedPlaylist;

  /**
   * Only stores the views bind has already found; no lookup or check happens here.
   */
  private ArmFragmentRecommendLayoutBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ConsecutiveScrollerLayout nestedScrollView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvEditorPicks, @NonNull RecyclerView rvPerfectionAlbums,
      @NonNull RecyclerView rvPopularAlbum, @NonNull RecyclerView rvRecommendedPlaylist,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Space topSpace,
      @NonNull AppCompatTextView tvEditorPicks, @NonNull AppCompatTextView tvEmpty,
      @NonNull AppCompatTextView tvPerfectionAlbums, @NonNull AppCompatTextView tvPopularAlbum,
      @NonNull AppCompatTextView tvRecommendedPlaylist) {
    this.rootView = rootView;
    this.banner = banner;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.rvEditorPicks = rvEditorPicks;
    this.rvPerfectionAlbums = rvPerfectionAlbums;
    this.rvPopularAlbum = rvPopularAlbum;
    this.rvRecommendedPlaylist = rvRecommendedPlaylist;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topSpace = topSpace;
    this.tvEditorPicks = tvEditorPicks;
    this.tvEmpty = tvEmpty;
    this.tvPerfectionAlbums = tvPerfectionAlbums;
    this.tvPopularAlbum = tvPopularAlbum;
    this.tvRecommendedPlaylist = tvRecommendedPlaylist;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmFragmentRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes take effect only once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmFragmentRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching stays false
    // here and is done by addView below, so the root reaches bind the same way in both cases.
    View root = inflater.inflate(R.layout.arm_fragment_recommend_layout, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ArmFragmentRecommendLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the view that failed. Only the
    // first missing view in this order is reported, even when later ones are missing too: if
    // progressBar is absent, the message names progressBar and the list lookups never run.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      ConsecutiveScrollerLayout nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_editor_picks;
      RecyclerView rvEditorPicks = rootView.findViewById(id);
      if (rvEditorPicks == null) {
        break missingId;
      }

      id = R.id.rv_perfection_albums;
      RecyclerView rvPerfectionAlbums = rootView.findViewById(id);
      if (rvPerfectionAlbums == null) {
        break missingId;
      }

      id = R.id.rv_popular_album;
      RecyclerView rvPopularAlbum = rootView.findViewById(id);
      if (rvPopularAlbum == null) {
        break missingId;
      }

      id = R.id.rv_recommended_playlist;
      RecyclerView rvRecommendedPlaylist = rootView.findViewById(id);
      if (rvRecommendedPlaylist == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_editor_picks;
      AppCompatTextView tvEditorPicks = rootView.findViewById(id);
      if (tvEditorPicks == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_perfection_albums;
      AppCompatTextView tvPerfectionAlbums = rootView.findViewById(id);
      if (tvPerfectionAlbums == null) {
        break missingId;
      }

      id = R.id.tv_popular_album;
      AppCompatTextView tvPopularAlbum = rootView.findViewById(id);
      if (tvPopularAlbum == null) {
        break missingId;
      }

      id = R.id.tv_recommended_playlist;
      AppCompatTextView tvRecommendedPlaylist = rootView.findViewById(id);
      if (tvRecommendedPlaylist == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a tree with another root type fails with
      // ClassCastException even when every child was found.
      return new ArmFragmentRecommendLayoutBinding((FrameLayout) rootView, banner, nestedScrollView,
          progressBar, rvEditorPicks, rvPerfectionAlbums, rvPopularAlbum, rvRecommendedPlaylist,
          smartRefreshLayout, topSpace, tvEditorPicks, tvEmpty, tvPerfectionAlbums, tvPopularAlbum,
          tvRecommendedPlaylist);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
