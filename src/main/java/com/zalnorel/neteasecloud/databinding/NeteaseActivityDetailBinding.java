/*
 * Holds the views of the detail screen layout in final fields, found once by id so callers use
 * them by name. The two inflate methods create the layout and pass its root to bind, which checks
 * twenty-one views in a fixed order and builds the binding only when all are present; getRoot
 * gives back the ConstraintLayout root. When any view is absent, bind throws a
 * NullPointerException naming the first missing id in that order.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.view.WyyRecyclerview;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.view.CenterHorizontalRecyclerView;

public final class NeteaseActivityDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot and never looked up by id; it is the view bind receives, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumBg;

  @NonNull
  public final ImageView albumBgColor;

  @NonNull
  public final ImageView albumBgGradient;

  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView creator;

  @NonNull
  public final LinearLayout creatorLayout;

  @NonNull
  public final ImageButton favor;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ImageButton info;

  @NonNull
  public final ImageButton more;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ImageButton play;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton shufflePlay;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final CenterHorizontalRecyclerView tabView;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final RelativeLayout trackLayout;

  @NonNull
  public final WyyRecyclerview trackList;

  /**
   * Only bind calls this constructor, and only after every lookup has passed, so no field is ever
   * null.
   */
  private NeteaseActivityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumBg, @NonNull ImageView albumBgColor,
      @NonNull ImageView albumBgGradient, @NonNull RoundedImageView albumCover,
      @NonNull TextView createTime, @NonNull TextView creator, @NonNull LinearLayout creatorLayout,
      @NonNull ImageButton favor, @NonNull FrameLayout fragmentContent, @NonNull ImageButton info,
      @NonNull ImageButton more, @NonNull TextView noData, @NonNull ImageButton play,
      @NonNull TextView playCount, @NonNull ProgressBar progressBar,
      @NonNull ImageButton shufflePlay, @NonNull ConstraintLayout tabLayout,
      @NonNull CenterHorizontalRecyclerView tabView, @NonNull TextView titleName,
      @NonNull RelativeLayout trackLayout, @NonNull WyyRecyclerview trackList) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.albumBgColor = albumBgColor;
    this.albumBgGradient = albumBgGradient;
    this.albumCover = albumCover;
    this.createTime = createTime;
    this.creator = creator;
    this.creatorLayout = creatorLayout;
    this.favor = favor;
    this.fragmentContent = fragmentContent;
    this.info = info;
    this.more = more;
    this.noData = noData;
    this.play = play;
    this.playCount = playCount;
    this.progressBar = progressBar;
    this.shufflePlay = shufflePlay;
    this.tabLayout = tabLayout;
    this.tabView = tabView;
    this.titleName = titleName;
    this.trackLayout = trackLayout;
    this.trackList = trackList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not fitted to any container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; the root is attached by addView
    // afterwards, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.netease_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below; id is set
    // before each search, so it names the missing view, for example R.id.favor if favor is the
    // first one absent.
    missingId: {
      id = R.id.album_bg;
      ImageView albumBg = rootView.findViewById(id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.album_bg_color;
      ImageView albumBgColor = rootView.findViewById(id);
      if (albumBgColor == null) {
        break missingId;
      }

      id = R.id.album_bg_gradient;
      ImageView albumBgGradient = rootView.findViewById(id);
      if (albumBgGradient == null) {
        break missingId;
      }

      id = R.id.album_cover;
      // As with every lookup here, a view that has this id but is of another class fails the
      // assignment with ClassCastException instead of reaching the null check.
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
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

      id = R.id.creatorLayout;
      LinearLayout creatorLayout = rootView.findViewById(id);
      if (creatorLayout == null) {
        break missingId;
      }

      id = R.id.favor;
      ImageButton favor = rootView.findViewById(id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.fragment_content;
      FrameLayout fragmentContent = rootView.findViewById(id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.info;
      ImageButton info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.more;
      ImageButton more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      // Here no_data is a TextView, while the search screen binding looks up no_data as a
      // LinearLayout; each binding follows its own layout.
      id = R.id.no_data;
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.play;
      ImageButton play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playCount;
      TextView playCount = rootView.findViewById(id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shuffle_play;
      ImageButton shufflePlay = rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ConstraintLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_view;
      CenterHorizontalRecyclerView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.track_layout;
      RelativeLayout trackLayout = rootView.findViewById(id);
      if (trackLayout == null) {
        break missingId;
      }

      id = R.id.track_list;
      WyyRecyclerview trackList = rootView.findViewById(id);
      if (trackList == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; arguments follow the
      // constructor's parameter order.
      return new NeteaseActivityDetailBinding((ConstraintLayout) rootView, albumBg, albumBgColor,
          albumBgGradient, albumCover, createTime, creator, creatorLayout, favor, fragmentContent,
          info, more, noData, play, playCount, progressBar, shufflePlay, tabLayout, tabView,
          titleName, trackLayout, trackList);
    }
    // Reached only through a break, so id holds the missing view's id; getResourceName turns it
    // into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
