/*
 * Binds arm_fragment_album_layout, which has a FrameLayout root, to twelve required views. These
 * include a ConsecutiveScrollerLayout, a SmartRefreshLayout, two RecyclerViews, a ProgressBar, and
 * several text, image and container views. inflate turns the resource into a view tree and passes
 * its root to bind. bind resolves each view by ID in a fixed order and reaches the private
 * constructor only when all twelve are found. The public final fields are set once there, so
 * callers read views directly and never see null. The binding keeps no state beyond these
 * references.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.zalnorel.aurumix.view.scroller.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ArmFragmentAlbumLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the same view that was passed to
   * bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivScreening;

  /**
   * Declared as FrameLayout, so the view with ID ll_album_title must be a FrameLayout. Otherwise
   * the typed findViewById assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout llAlbumTitle;

  @NonNull
  public final LinearLayoutCompat llAlbumTitleContent;

  @NonNull
  public final LinearLayoutCompat llBannerAlbum;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final RecyclerView rvPerfectionList;

  /**
   * ConsecutiveScrollerLayout comes from this app's view.scroller package, and bind requires it to
   * be present like every other field.
   */
  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  /**
   * SmartRefreshLayout is the scwang refresh container. The binding only holds the reference, and
   * any refresh listeners are set up by the caller.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvAlbum;

  @NonNull
  public final AppCompatTextView tvDataEmpty;

  @NonNull
  public final AppCompatTextView tvScreening;

  private ArmFragmentAlbumLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivScreening, @NonNull FrameLayout llAlbumTitle,
      @NonNull LinearLayoutCompat llAlbumTitleContent, @NonNull LinearLayoutCompat llBannerAlbum,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAlbum,
      @NonNull RecyclerView rvPerfectionList, @NonNull ConsecutiveScrollerLayout scrollerLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView tvAlbum,
      @NonNull AppCompatTextView tvDataEmpty, @NonNull AppCompatTextView tvScreening) {
    this.rootView = rootView;
    this.ivScreening = ivScreening;
    this.llAlbumTitle = llAlbumTitle;
    this.llAlbumTitleContent = llAlbumTitleContent;
    this.llBannerAlbum = llBannerAlbum;
    this.progressBar = progressBar;
    this.rvAlbum = rvAlbum;
    this.rvPerfectionList = rvPerfectionList;
    this.scrollerLayout = scrollerLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAlbum = tvAlbum;
    this.tvDataEmpty = tvDataEmpty;
    this.tvScreening = tvScreening;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmFragmentAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment. The caller gets a detached root and decides where to place
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmFragmentAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot stays false so inflate returns the
    // layout root itself, which is what bind expects. With true, inflate would return the parent.
    View root = inflater.inflate(R.layout.arm_fragment_album_layout, parent, false);
    // addView runs only after inflation, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmFragmentAlbumLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each findViewById, so breaking out of this block leaves it on the
    // first absent view. For example, if the first six views are found and rv_perfection_list is
    // missing, id is R.id.rv_perfection_list, and the remaining lookups never run.
    missingId: {
      id = R.id.iv_screening;
      AppCompatImageView ivScreening = rootView.findViewById(id);
      if (ivScreening == null) {
        break missingId;
      }

      id = R.id.ll_album_title;
      FrameLayout llAlbumTitle = rootView.findViewById(id);
      if (llAlbumTitle == null) {
        break missingId;
      }

      id = R.id.ll_album_title_content;
      LinearLayoutCompat llAlbumTitleContent = rootView.findViewById(id);
      if (llAlbumTitleContent == null) {
        break missingId;
      }

      id = R.id.ll_banner_album;
      LinearLayoutCompat llBannerAlbum = rootView.findViewById(id);
      if (llBannerAlbum == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = rootView.findViewById(id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.rv_perfection_list;
      RecyclerView rvPerfectionList = rootView.findViewById(id);
      if (rvPerfectionList == null) {
        break missingId;
      }

      id = R.id.scrollerLayout;
      ConsecutiveScrollerLayout scrollerLayout = rootView.findViewById(id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_album;
      AppCompatTextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_data_empty;
      AppCompatTextView tvDataEmpty = rootView.findViewById(id);
      if (tvDataEmpty == null) {
        break missingId;
      }

      id = R.id.tv_screening;
      AppCompatTextView tvScreening = rootView.findViewById(id);
      if (tvScreening == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded. The cast requires the root to be a
      // FrameLayout.
      return new ArmFragmentAlbumLayoutBinding((FrameLayout) rootView, ivScreening, llAlbumTitle,
          llAlbumTitleContent, llBannerAlbum, progressBar, rvAlbum, rvPerfectionList, scrollerLayout,
          smartRefreshLayout, tvAlbum, tvDataEmpty, tvScreening);
    }
    // getResourceName gives package:type/entry, for example com.zalnorel.aurumix:id/tv_screening,
    // so the message names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and both inflate overloads return a complete binding or fail; they
    // never return null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
