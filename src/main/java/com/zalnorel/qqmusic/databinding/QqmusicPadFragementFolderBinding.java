/*
 * Binds the folder layout, whose root is a RelativeLayout, to twenty-five typed fields: image,
 * rounded image, linear, frame and relative layouts, a progress bar, a NestedScrollView and text
 * views. The inflate overloads create the tree from R.layout.qqmusic_pad_fragement_folder and
 * forward the root to bind. bind resolves each child by id in a fixed order and builds the holder
 * only after all lookups succeed, while rLayout is set from the root itself rather than looked up.
 * Any absent child stops the sequence and raises a NullPointerException naming that id, so callers
 * never receive a partly filled holder.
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

public final class QqmusicPadFragementFolderBinding implements ViewBinding {
  /**
   * Same object as rLayout: bind passes the root cast to RelativeLayout for both, so the two
   * fields are interchangeable.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout artistLayout;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivColorExtraction;

  /**
   * Declared as RoundedImageView, so the layout must use that class under iv_cover or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShufflePlay;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llShufflePlay;

  @NonNull
  public final ProgressBar pb;

  /**
   * Not looked up by id; it is set from the root, so it cannot be missing and has no entry on the
   * error path.
   */
  @NonNull
  public final RelativeLayout rLayout;

  /**
   * Typed as the AndroidX NestedScrollView; a platform ScrollView under scroll_view would fail the
   * cast in bind.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvShufflePlay;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private and reached only from bind; parameters are in the same order as the call at the end of
   * bind and must stay in step with it, since many share a type and a swapped pair would still
   * compile.
   */
  private QqmusicPadFragementFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout artistLayout, @NonNull FrameLayout fLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivCollection,
      @NonNull ImageView ivColorExtraction, @NonNull RoundedImageView ivCover,
      @NonNull ImageView ivDelete, @NonNull ImageView ivMore, @NonNull ImageView ivShufflePlay,
      @NonNull LinearLayout llCollection, @NonNull LinearLayout llPlay,
      @NonNull LinearLayout llShufflePlay, @NonNull ProgressBar pb,
      @NonNull RelativeLayout rLayout, @NonNull NestedScrollView scrollView,
      @NonNull ImageView titleBg, @NonNull RelativeLayout titleLayout,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvCollection, @NonNull TextView tvInfo,
      @NonNull TextView tvName, @NonNull TextView tvPlay, @NonNull TextView tvShufflePlay,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.artistLayout = artistLayout;
    this.fLayout = fLayout;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCollection = ivCollection;
    this.ivColorExtraction = ivColorExtraction;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivMore = ivMore;
    this.ivShufflePlay = ivShufflePlay;
    this.llCollection = llCollection;
    this.llPlay = llPlay;
    this.llShufflePlay = llShufflePlay;
    this.pb = pb;
    this.rLayout = rLayout;
    this.scrollView = scrollView;
    this.titleBg = titleBg;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.tvCollection = tvCollection;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
    this.tvShufflePlay = tvShufflePlay;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicPadFragementFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which leaves the root unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicPadFragementFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so addView below does the attaching; with attachToParent true and
    // parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.qqmusic_pad_fragement_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicPadFragementFolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, so when several children are absent the message names the
    // earliest; with iv_back and tv_name both missing it names iv_back.
    missingId: {
      id = R.id.artist_layout;
      LinearLayout artistLayout = (LinearLayout) rootView.findViewById(id);
      if (artistLayout == null) {
        break missingId;
      }

      id = R.id.f_layout;
      FrameLayout fLayout = (FrameLayout) rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = (ImageView) rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      // Typed only as ImageView, so any ImageView subclass satisfies the cast.
      id = R.id.iv_color_extraction;
      ImageView ivColorExtraction = (ImageView) rootView.findViewById(id);
      if (ivColorExtraction == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = (RoundedImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_shuffle_play;
      ImageView ivShufflePlay = (ImageView) rootView.findViewById(id);
      if (ivShufflePlay == null) {
        break missingId;
      }

      id = R.id.ll_collection;
      LinearLayout llCollection = (LinearLayout) rootView.findViewById(id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = (LinearLayout) rootView.findViewById(id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_shuffle_play;
      LinearLayout llShufflePlay = (LinearLayout) rootView.findViewById(id);
      if (llShufflePlay == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = (ProgressBar) rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      // Taken from the root without a lookup; id still holds R.id.pb here, which does no harm
      // since no break follows before id is reassigned.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      // findViewById also checks the root's own id, so an id placed on the root would satisfy a
      // lookup just as a child would.
      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bg;
      ImageView titleBg = (ImageView) rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = (TextView) rootView.findViewById(id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = (TextView) rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_shuffle_play;
      TextView tvShufflePlay = (TextView) rootView.findViewById(id);
      if (tvShufflePlay == null) {
        break missingId;
      }

      // Last lookup; getting past it means every field is non-null, which the @NonNull annotations
      // on the fields rely on.
      id = R.id.tv_title2;
      TextView tvTitle2 = (TextView) rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new QqmusicPadFragementFolderBinding((RelativeLayout) rootView, artistLayout, fLayout,
          ivBack, ivBg, ivCollection, ivColorExtraction, ivCover, ivDelete, ivMore, ivShufflePlay,
          llCollection, llPlay, llShufflePlay, pb, rLayout, scrollView, titleBg, titleLayout,
          topLayout, tvCollection, tvInfo, tvName, tvPlay, tvShufflePlay, tvTitle2);
    }
    // The id left from the failed lookup becomes the resource name in the message; an id unknown
    // to the resources would make getResourceName throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
