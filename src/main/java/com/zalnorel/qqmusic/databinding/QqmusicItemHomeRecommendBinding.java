/*
 * Holds typed references to the views of the home recommendation item layout, so callers reach
 * each view through a field instead of looking it up by id. The inflate overloads build the layout
 * from R.layout.qqmusic_item_home_recommend and hand its root to bind. bind looks up every view
 * and returns a binding only when all required views exist. Every field except chartName is
 * required. A missing required view makes bind throw instead of returning a partly filled binding.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class QqmusicItemHomeRecommendBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot hands it back so callers can attach
   * or reuse the whole item.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chartLayout;

  /**
   * The only field that may be null, because bind never aborts when it is absent; callers must
   * null-check it before use.
   */
  @Nullable
  public final TextView chartName;

  @NonNull
  public final TextView chartTitle;

  @NonNull
  public final RelativeLayout dailyLayout;

  @NonNull
  public final TextView dailySongName;

  @NonNull
  public final TextView dailyTitle;

  @NonNull
  public final TextView favoriteTitle;

  @NonNull
  public final RoundedImageView ivChartBg;

  @NonNull
  public final RoundedImageView ivDailyBg;

  @NonNull
  public final ImageView ivDailyPlay;

  @NonNull
  public final RoundedImageView ivNewSongBg;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivYouLikeBg;

  @NonNull
  public final ImageView ivYouLikeBg2;

  @NonNull
  public final RoundedImageView ivYouLikeCover;

  @NonNull
  public final ImageView ivYouLikeCoverBg;

  @NonNull
  public final RelativeLayout newSongLayout;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final RelativeLayout youLikeLayout;

  @NonNull
  public final TextView youLikeSongName;

  @NonNull
  public final TextView youLikeTitle;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after each
   * required lookup returned a non-null view.
   */
  private QqmusicItemHomeRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chartLayout, @Nullable TextView chartName, @NonNull TextView chartTitle,
      @NonNull RelativeLayout dailyLayout, @NonNull TextView dailySongName,
      @NonNull TextView dailyTitle, @NonNull TextView favoriteTitle,
      @NonNull RoundedImageView ivChartBg, @NonNull RoundedImageView ivDailyBg,
      @NonNull ImageView ivDailyPlay, @NonNull RoundedImageView ivNewSongBg,
      @NonNull ImageView ivPlay, @NonNull ImageView ivYouLikeBg, @NonNull ImageView ivYouLikeBg2,
      @NonNull RoundedImageView ivYouLikeCover, @NonNull ImageView ivYouLikeCoverBg,
      @NonNull RelativeLayout newSongLayout, @NonNull RelativeLayout playLayout,
      @NonNull RelativeLayout youLikeLayout, @NonNull TextView youLikeSongName,
      @NonNull TextView youLikeTitle) {
    this.rootView = rootView;
    this.chartLayout = chartLayout;
    this.chartName = chartName;
    this.chartTitle = chartTitle;
    this.dailyLayout = dailyLayout;
    this.dailySongName = dailySongName;
    this.dailyTitle = dailyTitle;
    this.favoriteTitle = favoriteTitle;
    this.ivChartBg = ivChartBg;
    this.ivDailyBg = ivDailyBg;
    this.ivDailyPlay = ivDailyPlay;
    this.ivNewSongBg = ivNewSongBg;
    this.ivPlay = ivPlay;
    this.ivYouLikeBg = ivYouLikeBg;
    this.ivYouLikeBg2 = ivYouLikeBg2;
    this.ivYouLikeCover = ivYouLikeCover;
    this.ivYouLikeCoverBg = ivYouLikeCoverBg;
    this.newSongLayout = newSongLayout;
    this.playLayout = playLayout;
    this.youLikeLayout = youLikeLayout;
    this.youLikeSongName = youLikeSongName;
    this.youLikeTitle = youLikeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the binding decides attachment itself and the
    // returned root is the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.qqmusic_item_home_recommend, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; passing null here fails with a
      // NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemHomeRecommendBinding bind(@NonNull View rootView) {
    // Set just before each required lookup, so that after a failed check it still names the view
    // that was not found.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and falling through
    // to the throw below; the block is only left normally by returning.
    missingId: {
      id = R.id.chart_layout;
      RelativeLayout chartLayout = rootView.findViewById(id);
      if (chartLayout == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      TextView chartName = rootView.findViewById(R.id.chart_name);

      // id still holds R.id.chart_layout through the chart_name lookup, which has no check, so a
      // missing chart_name never reaches the error path.
      id = R.id.chart_title;
      TextView chartTitle = rootView.findViewById(id);
      if (chartTitle == null) {
        break missingId;
      }

      id = R.id.daily_layout;
      RelativeLayout dailyLayout = rootView.findViewById(id);
      if (dailyLayout == null) {
        break missingId;
      }

      id = R.id.daily_song_name;
      TextView dailySongName = rootView.findViewById(id);
      if (dailySongName == null) {
        break missingId;
      }

      id = R.id.daily_title;
      TextView dailyTitle = rootView.findViewById(id);
      if (dailyTitle == null) {
        break missingId;
      }

      id = R.id.favorite_title;
      TextView favoriteTitle = rootView.findViewById(id);
      if (favoriteTitle == null) {
        break missingId;
      }

      id = R.id.iv_chart_bg;
      RoundedImageView ivChartBg = rootView.findViewById(id);
      if (ivChartBg == null) {
        break missingId;
      }

      id = R.id.iv_daily_bg;
      RoundedImageView ivDailyBg = rootView.findViewById(id);
      if (ivDailyBg == null) {
        break missingId;
      }

      id = R.id.iv_daily_play;
      ImageView ivDailyPlay = rootView.findViewById(id);
      if (ivDailyPlay == null) {
        break missingId;
      }

      id = R.id.iv_new_song_bg;
      RoundedImageView ivNewSongBg = rootView.findViewById(id);
      if (ivNewSongBg == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_you_like_bg;
      ImageView ivYouLikeBg = rootView.findViewById(id);
      if (ivYouLikeBg == null) {
        break missingId;
      }

      id = R.id.iv_you_like_bg2;
      ImageView ivYouLikeBg2 = rootView.findViewById(id);
      if (ivYouLikeBg2 == null) {
        break missingId;
      }

      id = R.id.iv_you_like_cover;
      RoundedImageView ivYouLikeCover = rootView.findViewById(id);
      if (ivYouLikeCover == null) {
        break missingId;
      }

      id = R.id.iv_you_like_cover_bg;
      ImageView ivYouLikeCoverBg = rootView.findViewById(id);
      if (ivYouLikeCoverBg == null) {
        break missingId;
      }

      id = R.id.new_song_layout;
      RelativeLayout newSongLayout = rootView.findViewById(id);
      if (newSongLayout == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.you_like_layout;
      RelativeLayout youLikeLayout = rootView.findViewById(id);
      if (youLikeLayout == null) {
        break missingId;
      }

      id = R.id.you_like_song_name;
      TextView youLikeSongName = rootView.findViewById(id);
      if (youLikeSongName == null) {
        break missingId;
      }

      id = R.id.you_like_title;
      TextView youLikeTitle = rootView.findViewById(id);
      if (youLikeTitle == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a RelativeLayout; any other root type
      // fails here with a ClassCastException after all lookups succeed.
      return new QqmusicItemHomeRecommendBinding((RelativeLayout) rootView, chartLayout, chartName,
          chartTitle, dailyLayout, dailySongName, dailyTitle, favoriteTitle, ivChartBg, ivDailyBg,
          ivDailyPlay, ivNewSongBg, ivPlay, ivYouLikeBg, ivYouLikeBg2, ivYouLikeCover,
          ivYouLikeCoverBg, newSongLayout, playLayout, youLikeLayout, youLikeSongName, youLikeTitle);
    }
    // Only the first missing view in check order is reported: if daily_title and you_like_title
    // are both absent, the message names daily_title, because its check runs first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
