/*
 * Gives typed access to the views of the recommend screen layout: a banner, four horizontal lists,
 * one plain list and their headings, plus refresh, scroll, progress and empty-state views. Either
 * inflate overload builds the tree and passes it to bind, which checks the fifteen required ids in
 * a fixed order before it builds the binding. The first id it cannot find ends bind with a
 * NullPointerException, so a binding either holds every view or is never created.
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
import com.zalnorel.aurumix.view.HorizontalRecyclerView;
import com.zalnorel.aurumix.view.scroller.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * The constructor is private and bind is the only caller, so each instance holds views that were
 * all found together in one tree.
 */
public final class ArmPadFragmentRecommendLayoutBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the found root to that class. A layout with another
   * root class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Declared as ConsecutiveScrollerLayout, so code using this field gets that class's API whatever
   * the id suggests.
   */
  @NonNull
  public final ConsecutiveScrollerLayout nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final HorizontalRecyclerView rvEditorPicks;

  @NonNull
  public final HorizontalRecyclerView rvPerfectionAlbums;

  @NonNull
  public final HorizontalRecyclerView rvPopularAlbum;

  /**
   * This is the only list held as a plain RecyclerView; the other four lists are
   * HorizontalRecyclerView.
   */
  @NonNull
  public final RecyclerView rvRecommendedPlaylist;

  @NonNull
  public final HorizontalRecyclerView rvRecommendedPlaylistV1;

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
   * Arguments arrive in the same order bind looks them up, and each one is non-null by then.
   */
  private ArmPadFragmentRecommendLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Banner banner, @NonNull ConsecutiveScrollerLayout nestedScrollView,
      @NonNull ProgressBar progressBar, @NonNull HorizontalRecyclerView rvEditorPicks,
      @NonNull HorizontalRecyclerView rvPerfectionAlbums,
      @NonNull HorizontalRecyclerView rvPopularAlbum,
      @NonNull RecyclerView rvRecommendedPlaylist,
      @NonNull HorizontalRecyclerView rvRecommendedPlaylistV1,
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
    this.rvRecommendedPlaylistV1 = rvRecommendedPlaylistV1;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topSpace = topSpace;
    this.tvEditorPicks = tvEditorPicks;
    this.tvEmpty = tvEmpty;
    this.tvPerfectionAlbums = tvPerfectionAlbums;
    this.tvPopularAlbum = tvPopularAlbum;
    this.tvRecommendedPlaylist = tvRecommendedPlaylist;
  }

  /**
   * Returns the FrameLayout cast in bind, which holds every other field as itself or a descendant.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent drops the layout parameters declared on the resource root and
   * leaves the view unattached.
   */
  @NonNull
  public static ArmPadFragmentRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout parameters during inflation. Attaching happens
   * afterwards through addView, and only when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static ArmPadFragmentRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arm_pad_fragment_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind comes after addView, a failed bind leaves the inflated root already added to
    // parent.
    return bind(root);
  }

  /**
   * bind accepts any view tree. The first view found depth first for each id is the one bound, and
   * a view of a different class than declared throws ClassCastException on assignment.
   */
  @NonNull
  public static ArmPadFragmentRecommendLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step first stores the id in id, so that a break leaves behind the id that failed.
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
      HorizontalRecyclerView rvEditorPicks = rootView.findViewById(id);
      if (rvEditorPicks == null) {
        break missingId;
      }

      id = R.id.rv_perfection_albums;
      HorizontalRecyclerView rvPerfectionAlbums = rootView.findViewById(id);
      if (rvPerfectionAlbums == null) {
        break missingId;
      }

      id = R.id.rv_popular_album;
      HorizontalRecyclerView rvPopularAlbum = rootView.findViewById(id);
      if (rvPopularAlbum == null) {
        break missingId;
      }

      id = R.id.rv_recommended_playlist;
      RecyclerView rvRecommendedPlaylist = rootView.findViewById(id);
      if (rvRecommendedPlaylist == null) {
        break missingId;
      }

      id = R.id.rv_recommended_playlist_v1;
      HorizontalRecyclerView rvRecommendedPlaylistV1 = rootView.findViewById(id);
      if (rvRecommendedPlaylistV1 == null) {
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

      // Reached only after all fifteen lookups succeed. The FrameLayout cast happens last, after
      // every view is known to exist.
      return new ArmPadFragmentRecommendLayoutBinding((FrameLayout) rootView, banner,
          nestedScrollView, progressBar, rvEditorPicks, rvPerfectionAlbums, rvPopularAlbum,
          rvRecommendedPlaylist, rvRecommendedPlaylistV1, smartRefreshLayout, topSpace,
          tvEditorPicks, tvEmpty, tvPerfectionAlbums, tvPopularAlbum, tvRecommendedPlaylist);
    }
    // For example, if banner and topSpace are both absent, the check on banner comes first and
    // breaks, so only banner's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
