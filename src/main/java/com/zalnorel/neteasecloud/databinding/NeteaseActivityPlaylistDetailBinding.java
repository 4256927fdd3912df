/*
 * Maps the playlist detail layout onto one object with final typed fields for its ConstraintLayout
 * root and thirty-two child views, among them a RecyclerView, a NestedScrollView, a
 * SmartRefreshLayout and two RoundedImageViews. A caller gets an instance from inflate, which
 * inflates R.layout.netease_activity_playlist_detail and passes the result to bind, or from bind
 * on a view it already has. bind checks every ID in the order the fields are declared and throws a
 * NullPointerException naming the first view it cannot find, so a partly bound object is never
 * returned. The binding holds no state beyond these final references.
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

public final class NeteaseActivityPlaylistDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView creator;

  @NonNull
  public final LinearLayout creatorLayout;

  @NonNull
  public final LinearLayout describeLayout;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final LinearLayout favor;

  @NonNull
  public final TextView favorCount;

  @NonNull
  public final ImageView favorIcon;

  @NonNull
  public final TextView favorText;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView info;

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
  public final TextView playCount;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final TextView playText;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ImageView playlistBg;

  @NonNull
  public final RoundedImageView playlistCover;

  @NonNull
  public final TextView playlistName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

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
   * Takes one parameter per view in field order and only stores them, doing no checks, because
   * bind has already rejected any null.
   */
  private NeteaseActivityPlaylistDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull TextView createTime, @NonNull TextView creator,
      @NonNull LinearLayout creatorLayout, @NonNull LinearLayout describeLayout,
      @NonNull ImageView edit, @NonNull LinearLayout favor, @NonNull TextView favorCount,
      @NonNull ImageView favorIcon, @NonNull TextView favorText, @NonNull ImageView header,
      @NonNull TextView info, @NonNull RoundedImageView mask, @NonNull ImageView more,
      @NonNull RecyclerView musicList, @NonNull TextView noResult, @NonNull LinearLayout play,
      @NonNull TextView playCount, @NonNull LinearLayout playLayout, @NonNull TextView playText,
      @NonNull RelativeLayout playbackLayout, @NonNull ImageView playlistBg,
      @NonNull RoundedImageView playlistCover, @NonNull TextView playlistName,
      @NonNull ProgressBar progressBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout shufflePlay,
      @NonNull TextView songCount, @NonNull FrameLayout titleLayout, @NonNull TextView titleView,
      @NonNull TextView trackCount) {
    this.rootView = rootView;
    this.back = back;
    this.createTime = createTime;
    this.creator = creator;
    this.creatorLayout = creatorLayout;
    this.describeLayout = describeLayout;
    this.edit = edit;
    this.favor = favor;
    this.favorCount = favorCount;
    this.favorIcon = favorIcon;
    this.favorText = favorText;
    this.header = header;
    this.info = info;
    this.mask = mask;
    this.more = more;
    this.musicList = musicList;
    this.noResult = noResult;
    this.play = play;
    this.playCount = playCount;
    this.playLayout = playLayout;
    this.playText = playText;
    this.playbackLayout = playbackLayout;
    this.playlistBg = playlistBg;
    this.playlistCover = playlistCover;
    this.playlistName = playlistName;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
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
    // This ConstraintLayout is the view that must be attached to a window or parent for any of the
    // bound child views to show.
    return rootView;
  }

  @NonNull
  public static NeteaseActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation has no container to resolve the root's XML layout parameters
    // against, and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the new root instead of the parent; when
    // attachToParent is true, addView below runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.netease_activity_playlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All thirty-two lookups run on every call, each a search of the view tree, so callers should
   * keep the returned binding instead of calling bind again.
   */
  @NonNull
  public static NeteaseActivityPlaylistDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the thirty-two checks break out early with id still naming the
    // view that failed; only the final return leaves the block normally.
    missingId: {
      id = R.id.back;
      // findViewById searches rootView and all its descendants, so each ID may sit at any depth,
      // and the first descendant carrying it is the one bound.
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

      id = R.id.creatorLayout;
      LinearLayout creatorLayout = rootView.findViewById(id);
      if (creatorLayout == null) {
        break missingId;
      }

      id = R.id.describeLayout;
      LinearLayout describeLayout = rootView.findViewById(id);
      if (describeLayout == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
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

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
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

      id = R.id.playCount;
      TextView playCount = rootView.findViewById(id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.playLayout;
      LinearLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.playText;
      TextView playText = rootView.findViewById(id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.playbackLayout;
      RelativeLayout playbackLayout = rootView.findViewById(id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.playlistBg;
      ImageView playlistBg = rootView.findViewById(id);
      if (playlistBg == null) {
        break missingId;
      }

      id = R.id.playlistCover;
      RoundedImageView playlistCover = rootView.findViewById(id);
      if (playlistCover == null) {
        break missingId;
      }

      id = R.id.playlistName;
      TextView playlistName = rootView.findViewById(id);
      if (playlistName == null) {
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

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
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

      // Reached only when every lookup succeeded; twelve TextViews, six ImageViews and six
      // LinearLayouts share types, so swapping two arguments here would still compile and bind a
      // field to the wrong view.
      return new NeteaseActivityPlaylistDetailBinding((ConstraintLayout) rootView, back, createTime,
          creator, creatorLayout, describeLayout, edit, favor, favorCount, favorIcon, favorText,
          header, info, mask, more, musicList, noResult, play, playCount, playLayout, playText,
          playbackLayout, playlistBg, playlistCover, playlistName, progressBar, refreshLayout,
          scrollView, shufflePlay, songCount, titleLayout, titleView, trackCount);
    }
    // Example: if the layout lacked R.id.trackCount, all thirty-one earlier lookups would pass,
    // the break would leave id at R.id.trackCount, and the message would end with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
