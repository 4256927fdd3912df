/*
 * Binds the views of the dialog_podcast_info layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and callers can also pass bind a
 * root they inflated themselves. bind looks up each id under that root, stops at the first
 * required view it cannot find and throws, and otherwise builds one immutable holder. Only
 * ivContentInfo, ivPlayAll, ivPlayNext and ivPlayQueue are looked up without a check, so they
 * alone may be null.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;

public final class DialogPodcastInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentFavor;

  @NonNull
  public final LinearLayout contentInfo;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView favor;

  @NonNull
  public final TextView favorTitle;

  /**
   * May be null when the layout has no view with this id, because bind stores the lookup result
   * unchecked; test it before use, as with the next three fields.
   */
  @Nullable
  public final ImageView ivContentInfo;

  @Nullable
  public final ImageView ivPlayAll;

  @Nullable
  public final ImageView ivPlayNext;

  @Nullable
  public final ImageView ivPlayQueue;

  @NonNull
  public final LinearLayout playAll;

  @NonNull
  public final LinearLayout playNext;

  @NonNull
  public final LinearLayout playQueue;

  @NonNull
  public final RoundedImageView podcastCover;

  @NonNull
  public final TextView title;

  private DialogPodcastInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull LinearLayout content, @NonNull LinearLayout contentFavor,
      @NonNull LinearLayout contentInfo, @NonNull TextView description, @NonNull ImageView favor,
      @NonNull TextView favorTitle, @Nullable ImageView ivContentInfo, @Nullable ImageView ivPlayAll,
      @Nullable ImageView ivPlayNext, @Nullable ImageView ivPlayQueue, @NonNull LinearLayout playAll,
      @NonNull LinearLayout playNext, @NonNull LinearLayout playQueue,
      @NonNull RoundedImageView podcastCover, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.contentFavor = contentFavor;
    this.contentInfo = contentInfo;
    this.description = description;
    this.favor = favor;
    this.favorTitle = favorTitle;
    this.ivContentInfo = ivContentInfo;
    this.ivPlayAll = ivPlayAll;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayQueue = ivPlayQueue;
    this.playAll = playAll;
    this.playNext = playNext;
    this.playQueue = playQueue;
    this.podcastCover = podcastCover;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPodcastInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPodcastInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only lets LayoutInflater build the root's
    // layout params, and attaching happens below when asked. Passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_podcast_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPodcastInfoBinding bind(@NonNull View rootView) {
    // When a required view is missing, id still holds that view's id.
    int id;
    // The labeled block gives every failed required lookup one exit: break skips the constructor
    // and lands on the throw below.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_favor;
      LinearLayout contentFavor = rootView.findViewById(id);
      if (contentFavor == null) {
        break missingId;
      }

      id = R.id.content_info;
      LinearLayout contentInfo = rootView.findViewById(id);
      if (contentInfo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.favor;
      ImageView favor = rootView.findViewById(id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.favor_title;
      TextView favorTitle = rootView.findViewById(id);
      if (favorTitle == null) {
        break missingId;
      }

      // This lookup and the next three have no null check, so a layout without them still binds.
      // id changes here but is reassigned before any later break reads it.
      id = R.id.iv_content_info;
      ImageView ivContentInfo = rootView.findViewById(id);

      id = R.id.iv_play_all;
      ImageView ivPlayAll = rootView.findViewById(id);

      id = R.id.iv_play_next;
      ImageView ivPlayNext = rootView.findViewById(id);

      id = R.id.iv_play_queue;
      ImageView ivPlayQueue = rootView.findViewById(id);

      id = R.id.play_all;
      LinearLayout playAll = rootView.findViewById(id);
      if (playAll == null) {
        break missingId;
      }

      id = R.id.play_next;
      LinearLayout playNext = rootView.findViewById(id);
      if (playNext == null) {
        break missingId;
      }

      id = R.id.play_queue;
      LinearLayout playQueue = rootView.findViewById(id);
      if (playQueue == null) {
        break missingId;
      }

      id = R.id.podcast_cover;
      RoundedImageView podcastCover = rootView.findViewById(id);
      if (podcastCover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here rather than the missing-view error.
      return new DialogPodcastInfoBinding((LinearLayout) rootView, cancel, content, contentFavor,
          contentInfo, description, favor, favorTitle, ivContentInfo, ivPlayAll, ivPlayNext,
          ivPlayQueue, playAll, playNext, playQueue, podcastCover, title);
    }
    // Reached only by a break. getResourceName turns the numeric id into a package:type/name
    // string, so a layout lacking favor gives "Missing required view with ID: <package>:id/favor".
    // Lookup stops at the first gap, so later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
