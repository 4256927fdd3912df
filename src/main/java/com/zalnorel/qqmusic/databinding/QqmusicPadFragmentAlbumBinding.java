/*
 * Holds typed references to the views of the album page layout so callers do not repeat id
 * lookups. A caller gets an instance from one of the inflate overloads, which inflate the layout
 * and pass its root to bind. A caller can also call bind directly on a view tree that is already
 * inflated. bind resolves each required child by id in a fixed order, then either builds the
 * instance through the private constructor or throws, naming the first id it could not find. Once
 * built, every public field is final and non-null, and getRoot returns the same root that bind
 * received.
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

public final class QqmusicPadFragmentAlbumBinding implements ViewBinding {
  /**
   * The root passed to bind. It is kept private and exposed through getRoot, so the ViewBinding
   * contract returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout albumCoverLayout;

  /**
   * Each of the three artist cover views is looked up under its own id, so bind fails if any one
   * of them is absent even when the other two exist.
   */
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
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child. Any change made through one field is visible through the other.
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
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null. The constructor just stores the arguments without checking them again.
   */
  private QqmusicPadFragmentAlbumBinding(@NonNull RelativeLayout rootView,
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
   * Returns the root exactly as it was given to bind. This is also the object held in rLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent-specific layout parameters are built and nothing is
   * attached. The caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static QqmusicPadFragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicPadFragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that suit it, but
    // attachment is always false here. With attachment true, the inflater would return the parent
    // rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.qqmusic_pad_fragment_album, parent, false);
    // When attachToParent is true, parent must be non-null. A null parent on this path makes the
    // addView call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RelativeLayout and which contains every required id.
   * Each findViewById searches the root and its descendants, and the first id that cannot be found
   * ends the search.
   */
  @NonNull
  public static QqmusicPadFragmentAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into the shared variable before the lookup. When a lookup returns
    // null and breaks out of this labeled block, the variable still holds the failing id. Example:
    // if album_cover_layout through iv_color_extraction are all found but iv_cover is not, the
    // break leaves id equal to R.id.iv_cover, and the lookups after it never run.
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

      // rLayout needs no lookup because it is the root. This cast throws ClassCastException when
      // the root is not a RelativeLayout, and that happens before the remaining lookups, from
      // scroll_view on, are tried.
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

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // argument, so rootView and rLayout hold the same reference.
      return new QqmusicPadFragmentAlbumBinding((RelativeLayout) rootView, albumCoverLayout,
          artistCover1, artistCover2, artistCover3, artistLayout, fLayout, infoLayout, ivBack, ivBg,
          ivCollection, ivColorExtraction, ivCover, ivCoverMask, ivMore, ivSort, llCollection,
          llPlay, pb, rLayout, scrollView, titleBg, titleLayout, topLayout, tvArtistName,
          tvCollection, tvInfo, tvName, tvPlay, tvTime, tvTitle2);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name. In the example
    // above, the message therefore ends in id/iv_cover rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so bind declares no checked
    // exception. The failure shows up at binding time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
