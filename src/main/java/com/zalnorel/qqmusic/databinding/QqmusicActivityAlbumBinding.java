/*
 * Holds typed references to the views of the album layout, so callers can reach them without their
 * own lookups. A caller gets an instance from inflate, which builds the view tree from the layout
 * resource and passes its root to bind, or calls bind directly on a tree that already exists. bind
 * looks up every required view by ID in a fixed order and checks each result for null. Only when
 * all are found does it call the private constructor, so each public field of a returned instance
 * points into that one tree. The fields are final and the class keeps no other state.
 */
package com.zalnorel.qqmusic.databinding;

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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class QqmusicActivityAlbumBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same cast object here and as
   * rLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout albumCoverLayout;

  @NonNull
  public final RoundedImageView artistCover1;

  @NonNull
  public final RoundedImageView artistCover2;

  @NonNull
  public final RoundedImageView artistCover3;

  @NonNull
  public final LinearLayout artistLayout;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivColorExtraction;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RoundedImageView ivCoverMask;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final ProgressBar pb;

  /**
   * Not found by ID: bind fills it with the root view itself, so it is the same RelativeLayout
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private, so instances come only from bind, which passes each argument after its null check;
   * the constructor stores the references without checking them again.
   */
  private QqmusicActivityAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout albumCoverLayout, @NonNull RoundedImageView artistCover1,
      @NonNull RoundedImageView artistCover2, @NonNull RoundedImageView artistCover3,
      @NonNull LinearLayout artistLayout, @NonNull FrameLayout fLayout,
      @NonNull LinearLayout infoLayout, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivCollection, @NonNull ImageView ivColorExtraction,
      @NonNull RoundedImageView ivCover, @NonNull RoundedImageView ivCoverMask,
      @NonNull ImageView ivMore, @NonNull ImageView ivSort, @NonNull LinearLayout llCollection,
      @NonNull LinearLayout llPlay, @NonNull ProgressBar pb, @NonNull RelativeLayout rLayout,
      @NonNull NestedScrollView scrollView, @NonNull ImageView titleBg,
      @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvArtistName, @NonNull TextView tvCollection, @NonNull TextView tvInfo,
      @NonNull TextView tvName, @NonNull TextView tvPlay, @NonNull TextView tvTime,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.albumCoverLayout = albumCoverLayout;
    this.artistCover1 = artistCover1;
    this.artistCover2 = artistCover2;
    this.artistCover3 = artistCover3;
    this.artistLayout = artistLayout;
    this.fLayout = fLayout;
    this.infoLayout = infoLayout;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCollection = ivCollection;
    this.ivColorExtraction = ivColorExtraction;
    this.ivCover = ivCover;
    this.ivCoverMask = ivCoverMask;
    this.ivMore = ivMore;
    this.ivSort = ivSort;
    this.llCollection = llCollection;
    this.llPlay = llPlay;
    this.pb = pb;
    this.rLayout = rLayout;
    this.scrollView = scrollView;
    this.titleBg = titleBg;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.tvArtistName = tvArtistName;
    this.tvCollection = tvCollection;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
    this.tvTime = tvTime;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * Returns the root as a RelativeLayout, the type bind casts it to, rather than the plain View
   * the ViewBinding interface promises.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout parameters
   * for any container, and the result stays detached for the caller to place, for example with
   * setContentView.
   */
  @NonNull
  public static QqmusicActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach, and adds the root itself only when asked. Passing parent to
   * inflate still lets the root's layout attributes become layout parameters for that parent's
   * type. With attachToParent true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static QqmusicActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qqmusic_activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups, so a layout that lacks a required ID fails here, at inflation time.
    return bind(root);
  }

  /**
   * Looks up each required view beneath rootView, and findViewById also checks rootView itself. On
   * the first null result it leaves the labeled block and throws. For example, if the tree has no
   * tv_name view, every lookup through tv_info succeeds, id is left holding R.id.tv_name, and the
   * exception message names that resource.
   */
  @NonNull
  public static QqmusicActivityAlbumBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // A break from this label skips the return and lands on the exception code after the block;
    // the block itself can only end in that return, so the code below runs only for a missing
    // view.
    missingId: {
      id = R.id.album_cover_layout;
      RelativeLayout albumCoverLayout = rootView.findViewById(id);
      if (albumCoverLayout == null) {
        break missingId;
      }

      id = R.id.artist_cover1;
      RoundedImageView artistCover1 = rootView.findViewById(id);
      if (artistCover1 == null) {
        break missingId;
      }

      id = R.id.artist_cover2;
      RoundedImageView artistCover2 = rootView.findViewById(id);
      if (artistCover2 == null) {
        break missingId;
      }

      id = R.id.artist_cover3;
      RoundedImageView artistCover3 = rootView.findViewById(id);
      if (artistCover3 == null) {
        break missingId;
      }

      id = R.id.artist_layout;
      LinearLayout artistLayout = rootView.findViewById(id);
      if (artistLayout == null) {
        break missingId;
      }

      id = R.id.f_layout;
      FrameLayout fLayout = rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_color_extraction;
      ImageView ivColorExtraction = rootView.findViewById(id);
      if (ivColorExtraction == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_mask;
      RoundedImageView ivCoverMask = rootView.findViewById(id);
      if (ivCoverMask == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ll_collection;
      LinearLayout llCollection = rootView.findViewById(id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = rootView.findViewById(id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException here, before the lookups from scroll_view onward run.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bg;
      ImageView titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_artist_name;
      TextView tvArtistName = rootView.findViewById(id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = rootView.findViewById(id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no constructor argument is null.
      return new QqmusicActivityAlbumBinding((RelativeLayout) rootView, albumCoverLayout,
          artistCover1, artistCover2, artistCover3, artistLayout, fLayout, infoLayout, ivBack, ivBg,
          ivCollection, ivColorExtraction, ivCover, ivCoverMask, ivMore, ivSort, llCollection,
          llPlay, pb, rLayout, scrollView, titleBg, titleLayout, topLayout, tvArtistName,
          tvCollection, tvInfo, tvName, tvPlay, tvTime, tvTitle2);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException; the resource name in the message tells
    // which ID was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
