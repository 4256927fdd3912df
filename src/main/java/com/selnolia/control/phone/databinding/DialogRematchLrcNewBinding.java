/*
 * Binds the dialog_rematch_lrc_new layout to typed fields for its LinearLayout root and seventeen
 * child views, one of them a MyManyLrcView from the streamer player package and one a
 * RecyclerView. inflate expands the layout and passes the root to bind. bind looks the children up
 * by id in a fixed order, throws naming the first one absent, and otherwise builds the binding in
 * one constructor call. windowBackground is not a separate view but the root, shared with getRoot.
 * Every field is non-null in any instance, since no code path constructs one with a missing view.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.streamer.player.view.MyManyLrcView;

public final class DialogRematchLrcNewBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; windowBackground refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout contentList;

  @NonNull
  public final LinearLayout contentLyricsView;

  @NonNull
  public final LinearLayout contentSave;

  @NonNull
  public final RelativeLayout contentSearch;

  @NonNull
  public final ImageView edit;

  /**
   * Typed as MyManyLrcView, so bind's lookup requires the view under lyrics_view to be that class
   * or a subclass.
   */
  @NonNull
  public final MyManyLrcView lyricsView;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RecyclerView rlLrc;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvLyricsTips;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set in bind from the root itself, not from a lookup.
   */
  @NonNull
  public final LinearLayout windowBackground;

  private DialogRematchLrcNewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cancelLayout, @NonNull ImageView close, @NonNull RelativeLayout content,
      @NonNull RelativeLayout contentList, @NonNull LinearLayout contentLyricsView,
      @NonNull LinearLayout contentSave, @NonNull RelativeLayout contentSearch,
      @NonNull ImageView edit, @NonNull MyManyLrcView lyricsView,
      @NonNull TextView musicName, @NonNull ContentLoadingProgressBar progress,
      @NonNull RecyclerView rlLrc, @NonNull LinearLayout search, @NonNull TextView tvComplete,
      @NonNull TextView tvLyricsTips, @NonNull TextView tvNoData, @NonNull TextView tvTitle,
      @NonNull LinearLayout windowBackground) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.close = close;
    this.content = content;
    this.contentList = contentList;
    this.contentLyricsView = contentLyricsView;
    this.contentSave = contentSave;
    this.contentSearch = contentSearch;
    this.edit = edit;
    this.lyricsView = lyricsView;
    this.musicName = musicName;
    this.progress = progress;
    this.rlLrc = rlLrc;
    this.search = search;
    this.tvComplete = tvComplete;
    this.tvLyricsTips = tvLyricsTips;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
    this.windowBackground = windowBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRematchLrcNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRematchLrcNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind needs; a parent, if
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_rematch_lrc_new, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRematchLrcNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves the block with id set to the view that was not found; only the success
    // path returns from inside.
    missingId: {
      id = R.id.cancel_layout;
      RelativeLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_list;
      RelativeLayout contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.content_lyrics_view;
      LinearLayout contentLyricsView = rootView.findViewById(id);
      if (contentLyricsView == null) {
        break missingId;
      }

      id = R.id.content_save;
      LinearLayout contentSave = rootView.findViewById(id);
      if (contentSave == null) {
        break missingId;
      }

      id = R.id.content_search;
      RelativeLayout contentSearch = rootView.findViewById(id);
      if (contentSearch == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.lyrics_view;
      // A view of a different class under lyrics_view makes this assignment throw
      // ClassCastException instead of taking the missing-view path.
      MyManyLrcView lyricsView = rootView.findViewById(id);
      if (lyricsView == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = rootView.findViewById(id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_lrc;
      RecyclerView rlLrc = rootView.findViewById(id);
      if (rlLrc == null) {
        break missingId;
      }

      id = R.id.search;
      LinearLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_lyrics_tips;
      TextView tvLyricsTips = rootView.findViewById(id);
      if (tvLyricsTips == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root itself becomes windowBackground, so it needs no lookup or null check; both
      // casts require the root to be a LinearLayout.
      LinearLayout windowBackground = (LinearLayout) rootView;

      return new DialogRematchLrcNewBinding((LinearLayout) rootView, cancelLayout, close, content,
          contentList, contentLyricsView, contentSave, contentSearch, edit, lyricsView, musicName,
          progress, rlLrc, search, tvComplete, tvLyricsTips, tvNoData, tvTitle, windowBackground);
    }
    // getResourceName gives the package:type/name form of the failed id. For example, a missing
    // rl_lrc is reported by its resource name, while the views after it, such as search, are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
