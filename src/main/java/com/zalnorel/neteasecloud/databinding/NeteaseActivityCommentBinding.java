/*
 * Binds the netease_activity_comment layout, a RelativeLayout root with thirteen required
 * children. These include a RecyclerView list and a NestedScrollView, a noResult text, a
 * ProgressBar, and song, artist and comment texts. inflate builds the tree and passes it to bind,
 * which finds every view by id and throws on the first one absent, so the constructor only ever
 * sees non-null views. Callers reach the root through getRoot and the children through the public
 * final fields, which stay fixed for the life of the binding.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NeteaseActivityCommentBinding implements ViewBinding {
  /**
   * Unlike the children this field is private; getRoot is its only accessor and returns it typed
   * as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noResult;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvSongName;

  /**
   * Private, so the only way to an instance is bind, after all thirteen lookups have passed.
   */
  private NeteaseActivityCommentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout commentLayout, @NonNull RoundedImageView coverImage,
      @NonNull RecyclerView list, @NonNull TextView noResult,
      @NonNull RelativeLayout playbackLayout, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleView, @NonNull TextView tvArtistName, @NonNull TextView tvComment,
      @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.back = back;
    this.commentLayout = commentLayout;
    this.coverImage = coverImage;
    this.list = list;
    this.noResult = noResult;
    this.playbackLayout = playbackLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.tvArtistName = tvArtistName;
    this.tvComment = tvComment;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the root is returned detached, without layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater lets it derive layout params for the root, while attachToRoot
    // false keeps the return value the root itself. With attachToParent true, parent cannot be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.netease_activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseActivityCommentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this block past the return, so the code after it runs only on
    // failure, with id naming the view that was not found.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Snake_case ids in the layout, such as comment_layout, tv_artist_name, tv_comment and
      // tv_song_name, map to camelCase fields.
      id = R.id.comment_layout;
      RelativeLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.list;
      // findViewById's generic result is cast to RecyclerView on assignment. An element of another
      // class would throw ClassCastException rather than be treated as missing.
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.noResult;
      TextView noResult = rootView.findViewById(id);
      if (noResult == null) {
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
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_artist_name;
      TextView tvArtistName = rootView.findViewById(id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = rootView.findViewById(id);
      if (tvSongName == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a RelativeLayout; any other root class
      // throws ClassCastException here, after every child was found.
      return new NeteaseActivityCommentBinding((RelativeLayout) rootView, back, commentLayout,
          coverImage, list, noResult, playbackLayout, progressBar, scrollView, titleLayout,
          titleView, tvArtistName, tvComment, tvSongName);
    }
    // Example: if coverImage (third) and list (fourth) were both absent, only coverImage is
    // reported, because the block is left at the first gap. getResourceName gives the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
