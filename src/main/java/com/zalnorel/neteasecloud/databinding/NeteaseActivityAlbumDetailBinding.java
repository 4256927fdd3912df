/*
 * Inflates a layout resource with a ConstraintLayout root and exposes twenty-four of its views as
 * public final fields, among them a RecyclerView, a NestedScrollView, a SmartRefreshLayout from an
 * external library and a ProgressBar. Creation runs in one direction: either inflate overload
 * produces a View, bind resolves all twenty-four IDs against it, and only then does the private
 * constructor store them. A failed lookup throws before any instance exists, so a caller never
 * holds a partly filled binding. getRoot returns the ConstraintLayout for the host to display, and
 * no field changes after construction.
 */
package com.zalnorel.neteasecloud.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class NeteaseActivityAlbumDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumBg;

  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final TextView artist;

  /**
   * R.id.back is typed ImageView here but LinearLayout in other bindings of this package; each
   * binding's field type follows its own lookup, and a mismatch with the inflated view surfaces as
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageView back;

  /**
   * Also a LinearLayout here, unlike the TextView another binding in this package reads from
   * R.id.description.
   */
  @NonNull
  public final LinearLayout description;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView header;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final RoundedImageView mask;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final TextView noResult;

  @NonNull
  public final LinearLayout play;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView songCount;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView trackCount;

  /**
   * Takes the root plus twenty-four views in the same alphabetical order as the fields; seven of
   * them are TextViews and five are ImageViews, so a transposed argument at the call site compiles
   * silently and must be checked by name.
   */
  private NeteaseActivityAlbumDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumBg, @NonNull RoundedImageView albumCover,
      @NonNull TextView albumName, @NonNull TextView artist, @NonNull ImageView back,
      @NonNull LinearLayout description, @NonNull ImageView edit, @NonNull ImageView header,
      @NonNull LinearLayout headerView, @NonNull RoundedImageView mask, @NonNull ImageView more,
      @NonNull RecyclerView musicList, @NonNull TextView noResult, @NonNull LinearLayout play,
      @NonNull LinearLayout playLayout, @NonNull RelativeLayout playbackLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView publishTime,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView songCount, @NonNull FrameLayout titleLayout, @NonNull TextView titleView,
      @NonNull TextView trackCount) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.albumCover = albumCover;
    this.albumName = albumName;
    this.artist = artist;
    this.back = back;
    this.description = description;
    this.edit = edit;
    this.header = header;
    this.headerView = headerView;
    this.mask = mask;
    this.more = more;
    this.musicList = musicList;
    this.noResult = noResult;
    this.play = play;
    this.playLayout = playLayout;
    this.playbackLayout = playbackLayout;
    this.progressBar = progressBar;
    this.publishTime = publishTime;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.songCount = songCount;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.trackCount = trackCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, leaving the returned root unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is passed only so the root gets LayoutParams from it; attaching is left
    // to the explicit addView below so that inflate returns the root itself.
    View root = inflater.inflate(R.layout.netease_activity_album_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null here; with attachToParent true and a null parent, addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseActivityAlbumDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Twenty-four lookups follow in ASCII order of field name, which puts playLayout before
      // playbackLayout and decides which ID is reported first.
      id = R.id.albumBg;
      ImageView albumBg = rootView.findViewById(id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.albumCover;
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.albumName;
      TextView albumName = rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // These resource entries use underscores (header_view here, title_layout and title_view
      // below), so the error message names those entries rather than the camel-case fields.
      id = R.id.header_view;
      LinearLayout headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.mask;
      RoundedImageView mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.musicList;
      RecyclerView musicList = rootView.findViewById(id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.noResult;
      TextView noResult = rootView.findViewById(id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.play;
      LinearLayout play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playLayout;
      LinearLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.playbackLayout;
      RelativeLayout playbackLayout = rootView.findViewById(id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.publishTime;
      TextView publishTime = rootView.findViewById(id);
      if (publishTime == null) {
        break missingId;
      }

      // Like albumCover and mask earlier, this lookup casts findViewById's generic result to a
      // library class, so the layout must declare that class or a subclass at this ID.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.songCount;
      TextView songCount = rootView.findViewById(id);
      if (songCount == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.trackCount;
      TextView trackCount = rootView.findViewById(id);
      if (trackCount == null) {
        break missingId;
      }

      // Every reference passed here is non-null, which is what lets the fields carry @NonNull; the
      // cast of rootView throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new NeteaseActivityAlbumDetailBinding((ConstraintLayout) rootView, albumBg,
          albumCover, albumName, artist, back, description, edit, header, headerView, mask, more,
          musicList, noResult, play, playLayout, playbackLayout, progressBar, publishTime,
          refreshLayout, scrollView, songCount, titleLayout, titleView, trackCount);
    }
    // Example: if musicList and trackCount are both absent, the sequence breaks at musicList
    // first, so id is R.id.musicList and only that entry is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
