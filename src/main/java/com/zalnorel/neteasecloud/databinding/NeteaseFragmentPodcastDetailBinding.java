package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnorel.neteasecloud.R;

/**
 * Holds typed references to the views of R.layout.netease_fragment_podcast_detail.
 */
public final class NeteaseFragmentPodcastDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView creator;

  @NonNull
  public final LinearLayout describeLayout;

  @NonNull
  public final LinearLayout favor;

  @NonNull
  public final TextView favorCount;

  @NonNull
  public final ImageView favorIcon;

  @NonNull
  public final TextView favorText;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout play;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final ImageView podcastBg;

  @NonNull
  public final RoundedImageView podcastCover;

  @NonNull
  public final TabLayout podcastMenuTabs;

  @NonNull
  public final TextView podcastName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager2 viewPager;

  private NeteaseFragmentPodcastDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView createTime, @NonNull TextView creator, @NonNull LinearLayout describeLayout, @NonNull LinearLayout favor, @NonNull TextView favorCount, @NonNull ImageView favorIcon, @NonNull TextView favorText, @NonNull TextView info, @NonNull LinearLayout play, @NonNull TextView playCount, @NonNull ImageView podcastBg, @NonNull RoundedImageView podcastCover, @NonNull TabLayout podcastMenuTabs, @NonNull TextView podcastName, @NonNull ProgressBar progressBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.createTime = createTime;
    this.creator = creator;
    this.describeLayout = describeLayout;
    this.favor = favor;
    this.favorCount = favorCount;
    this.favorIcon = favorIcon;
    this.favorText = favorText;
    this.info = info;
    this.play = play;
    this.playCount = playCount;
    this.podcastBg = podcastBg;
    this.podcastCover = podcastCover;
    this.podcastMenuTabs = podcastMenuTabs;
    this.podcastName = podcastName;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseFragmentPodcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseFragmentPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.netease_fragment_podcast_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseFragmentPodcastDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.createTime;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.creator;
      TextView creator = rootView.findViewById(id);
      if (creator == null) {
        break missingId;
      }

      id = R.id.describeLayout;
      LinearLayout describeLayout = rootView.findViewById(id);
      if (describeLayout == null) {
        break missingId;
      }

      id = R.id.favor;
      LinearLayout favor = rootView.findViewById(id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.favorCount;
      TextView favorCount = rootView.findViewById(id);
      if (favorCount == null) {
        break missingId;
      }

      id = R.id.favorIcon;
      ImageView favorIcon = rootView.findViewById(id);
      if (favorIcon == null) {
        break missingId;
      }

      id = R.id.favorText;
      TextView favorText = rootView.findViewById(id);
      if (favorText == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.play;
      LinearLayout play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playCount;
      TextView playCount = rootView.findViewById(id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.podcastBg;
      ImageView podcastBg = rootView.findViewById(id);
      if (podcastBg == null) {
        break missingId;
      }

      id = R.id.podcastCover;
      RoundedImageView podcastCover = rootView.findViewById(id);
      if (podcastCover == null) {
        break missingId;
      }

      id = R.id.podcastMenuTabs;
      TabLayout podcastMenuTabs = rootView.findViewById(id);
      if (podcastMenuTabs == null) {
        break missingId;
      }

      id = R.id.podcastName;
      TextView podcastName = rootView.findViewById(id);
      if (podcastName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new NeteaseFragmentPodcastDetailBinding((LinearLayout) rootView, back, createTime, creator, describeLayout, favor, favorCount, favorIcon, favorText, info, play, playCount, podcastBg, podcastCover, podcastMenuTabs, podcastName, progressBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
