/*
 * Binds the sixteen child views of the netease_activity_daily_track_detail layout to public final
 * fields under a ConstraintLayout root. The children include a RecyclerView musicList, a plain
 * ScrollView, play and shuffle controls, and song and track count texts. inflate creates the tree
 * and always ends in bind, which resolves every child by id before calling the private
 * constructor. If any child is missing, bind throws a NullPointerException naming the first absent
 * id and no binding is produced. The fields are set once, so a binding belongs to exactly one view
 * tree.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NeteaseActivityDailyTrackDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView fmBg;

  @NonNull
  public final ImageView header;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final LinearLayout play;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout shufflePlay;

  @NonNull
  public final TextView songCount;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView trackCount;

  /**
   * Reached only from bind, so every argument has already been checked for null; the parameters
   * follow the lookup order.
   */
  private NeteaseActivityDailyTrackDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull RoundedImageView coverImage, @NonNull ImageView edit,
      @NonNull ImageView fmBg, @NonNull ImageView header, @NonNull RecyclerView musicList,
      @NonNull LinearLayout play, @NonNull LinearLayout playLayout,
      @NonNull RelativeLayout playbackLayout, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull LinearLayout shufflePlay,
      @NonNull TextView songCount, @NonNull FrameLayout titleLayout, @NonNull TextView titleView,
      @NonNull TextView trackCount) {
    this.rootView = rootView;
    this.back = back;
    this.coverImage = coverImage;
    this.edit = edit;
    this.fmBg = fmBg;
    this.header = header;
    this.musicList = musicList;
    this.play = play;
    this.playLayout = playLayout;
    this.playbackLayout = playbackLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.shufflePlay = shufflePlay;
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
  public static NeteaseActivityDailyTrackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root carries no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseActivityDailyTrackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create layout params for the root, and attachToRoot false makes
    // the call return the root instead of parent. A true attachToParent requires a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.netease_activity_daily_track_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseActivityDailyTrackDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each lookup below either falls through to the next or breaks out of this block; only if all
    // sixteen pass does control reach the return.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.fmBg;
      ImageView fmBg = rootView.findViewById(id);
      if (fmBg == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.musicList;
      RecyclerView musicList = rootView.findViewById(id);
      if (musicList == null) {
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

      id = R.id.scrollView;
      // scrollView is typed as android.widget.ScrollView, and findViewById casts to it on
      // assignment. An element of an incompatible class throws ClassCastException rather than
      // reaching the null check.
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shufflePlay;
      LinearLayout shufflePlay = rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.songCount;
      TextView songCount = rootView.findViewById(id);
      if (songCount == null) {
        break missingId;
      }

      // title_layout and title_view are snake_case ids in the layout and are stored as titleLayout
      // and titleView.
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

      // The cast requires the layout's top element to be a ConstraintLayout; a different root
      // class throws ClassCastException here, after all sixteen lookups succeeded.
      return new NeteaseActivityDailyTrackDetailBinding((ConstraintLayout) rootView, back,
          coverImage, edit, fmBg, header, musicList, play, playLayout, playbackLayout, progressBar,
          scrollView, shufflePlay, songCount, titleLayout, titleView, trackCount);
    }
    // id keeps the constant whose lookup broke out of the block. If edit (third) and trackCount
    // (last) were both absent, only edit is named. getResourceName gives the package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
