/*
 * Inflates a layout resource with a RelativeLayout root and keeps typed references to eleven of
 * its views, three of them RecyclerViews, plus a SmartRefreshLayout and a ProgressBar. Each
 * inflate overload ends in bind, which resolves the IDs one by one and calls the private
 * constructor only after the last succeeds, so a returned binding has every field set. getRoot
 * returns the root that bind cast, and all references stay fixed for the binding's lifetime.
 */
package com.zalnorel.neteasecloud.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class NeteaseActivityAllPodcastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RecyclerView catagoryList;

  @NonNull
  public final ImageView openTags;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final RecyclerView podcastList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView secondCatagoryList;

  @NonNull
  public final ImageView tagsBg;

  /**
   * This binding reads R.id.titleLayout, a different ID from the title_layout entry that other
   * bindings in this package use, so the two are not interchangeable when moving views between
   * layouts.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * RelativeLayout appears as the root and as playbackLayout and titleLayout, and three
   * RecyclerView parameters sit among them, so argument order at the call in bind has to match
   * this list exactly.
   */
  private NeteaseActivityAllPodcastBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout back, @NonNull RecyclerView catagoryList, @NonNull ImageView openTags,
      @NonNull TextView parentTitle, @NonNull RelativeLayout playbackLayout,
      @NonNull RecyclerView podcastList, @NonNull ProgressBar progressBar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView secondCatagoryList,
      @NonNull ImageView tagsBg, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.catagoryList = catagoryList;
    this.openTags = openTags;
    this.parentTitle = parentTitle;
    this.playbackLayout = playbackLayout;
    this.podcastList = podcastList;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.secondCatagoryList = secondCatagoryList;
    this.tagsBg = tagsBg;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseActivityAllPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent null and no attach: the returned root has no parent LayoutParams until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseActivityAllPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root; parent, if non-null, only
    // supplies LayoutParams here.
    View root = inflater.inflate(R.layout.netease_activity_all_podcast, parent, false);
    if (attachToParent) {
      // A true flag with a null parent ends in NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseActivityAllPodcastBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.catagoryList;
      RecyclerView catagoryList = rootView.findViewById(id);
      if (catagoryList == null) {
        break missingId;
      }

      id = R.id.openTags;
      ImageView openTags = rootView.findViewById(id);
      if (openTags == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = rootView.findViewById(id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.playbackLayout;
      RelativeLayout playbackLayout = rootView.findViewById(id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.podcastList;
      RecyclerView podcastList = rootView.findViewById(id);
      if (podcastList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.secondCatagoryList;
      RecyclerView secondCatagoryList = rootView.findViewById(id);
      if (secondCatagoryList == null) {
        break missingId;
      }

      // The resource entry is tags_bg, so a missing view reports tags_bg in the message while the
      // field is named tagsBg.
      id = R.id.tags_bg;
      ImageView tagsBg = rootView.findViewById(id);
      if (tagsBg == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only once all eleven lookups succeed; rootView must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new NeteaseActivityAllPodcastBinding((RelativeLayout) rootView, back, catagoryList,
          openTags, parentTitle, playbackLayout, podcastList, progressBar, refreshLayout,
          secondCatagoryList, tagsBg, titleLayout);
    }
    // For instance, with openTags missing, the break leaves id at R.id.openTags after back and
    // catagoryList were found, and the message carries that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
