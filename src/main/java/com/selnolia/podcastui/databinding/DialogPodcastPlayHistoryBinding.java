/*
 * Binds the seventeen views of the dialog_podcast_play_history layout to typed fields for direct
 * access. inflate creates the view tree and always routes its root through bind, which can also be
 * called on a root the caller already has. bind resolves the ids one by one and throws at the
 * first required view that is missing, naming it by resource name. Otherwise it fills one
 * immutable holder. ivContentDelete, ivContentInfo and ivOpenPodcast are the only lookups without
 * a check, so only they may be null.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.podcastui.R;

public final class DialogPodcastPlayHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other dialog holders here that type cancel as ImageView, this one binds it as a
   * Button, so the layout's cancel view must be a Button or a subclass.
   */
  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentDelete;

  @NonNull
  public final LinearLayout contentInfo;

  @NonNull
  public final LinearLayout contentOpenPodcast;

  @NonNull
  public final LinearLayout contentPlayer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView favor;

  /**
   * Null when the layout lacks this id, since bind keeps the unchecked result; the same holds for
   * ivContentInfo and ivOpenPodcast.
   */
  @Nullable
  public final ImageView ivContentDelete;

  @Nullable
  public final ImageView ivContentInfo;

  @Nullable
  public final ImageView ivOpenPodcast;

  /**
   * Typed as plain View, so any view class with the id line satisfies this binding.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView more;

  @NonNull
  public final RoundedImageView podcastCover;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPlayer;

  /**
   * Private so that construction goes through bind and its null checks.
   */
  private DialogPodcastPlayHistoryBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull LinearLayout content, @NonNull LinearLayout contentDelete,
      @NonNull LinearLayout contentInfo, @NonNull LinearLayout contentOpenPodcast,
      @NonNull LinearLayout contentPlayer, @NonNull TextView description, @NonNull ImageView favor,
      @Nullable ImageView ivContentDelete, @Nullable ImageView ivContentInfo,
      @Nullable ImageView ivOpenPodcast, @NonNull View line, @NonNull TextView more,
      @NonNull RoundedImageView podcastCover, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull TextView tvPlayer) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.contentDelete = contentDelete;
    this.contentInfo = contentInfo;
    this.contentOpenPodcast = contentOpenPodcast;
    this.contentPlayer = contentPlayer;
    this.description = description;
    this.favor = favor;
    this.ivContentDelete = ivContentDelete;
    this.ivContentInfo = ivContentInfo;
    this.ivOpenPodcast = ivOpenPodcast;
    this.line = line;
    this.more = more;
    this.podcastCover = podcastCover;
    this.subtitle = subtitle;
    this.title = title;
    this.tvPlayer = tvPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPodcastPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller is responsible for placing the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPodcastPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so LayoutInflater only uses the parent for layout params; the explicit
    // addView below does any attaching. A true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_podcast_play_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPodcastPlayHistoryBinding bind(@NonNull View rootView) {
    // When a required view is missing, id still holds that view's id.
    int id;
    // Each break in this block exits to the throw below with id still naming the view that was not
    // found.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_delete;
      LinearLayout contentDelete = rootView.findViewById(id);
      if (contentDelete == null) {
        break missingId;
      }

      id = R.id.content_info;
      LinearLayout contentInfo = rootView.findViewById(id);
      if (contentInfo == null) {
        break missingId;
      }

      id = R.id.content_open_podcast;
      LinearLayout contentOpenPodcast = rootView.findViewById(id);
      if (contentOpenPodcast == null) {
        break missingId;
      }

      id = R.id.content_player;
      LinearLayout contentPlayer = rootView.findViewById(id);
      if (contentPlayer == null) {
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

      id = R.id.iv_content_delete;
      ImageView ivContentDelete = rootView.findViewById(id);

      id = R.id.iv_content_info;
      ImageView ivContentInfo = rootView.findViewById(id);

      id = R.id.iv_open_podcast;
      ImageView ivOpenPodcast = rootView.findViewById(id);

      id = R.id.line;
      // A View-typed lookup cannot hit a ClassCastException on assignment, unlike the typed
      // lookups around it.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.podcast_cover;
      RoundedImageView podcastCover = rootView.findViewById(id);
      if (podcastCover == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_player;
      TextView tvPlayer = rootView.findViewById(id);
      if (tvPlayer == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root has
      // another type.
      return new DialogPodcastPlayHistoryBinding((LinearLayout) rootView, cancel, content,
          contentDelete, contentInfo, contentOpenPodcast, contentPlayer, description, favor,
          ivContentDelete, ivContentInfo, ivOpenPodcast, line, more, podcastCover, subtitle, title,
          tvPlayer);
    }
    // Reached only via break. For example, a layout without tv_player ends here with id set to
    // R.id.tv_player, and getResourceName renders it as <package>:id/tv_player in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
