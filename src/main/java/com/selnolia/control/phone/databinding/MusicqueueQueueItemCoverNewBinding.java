/*
 * Binds the musicqueue_queue_item_cover_new layout to typed final fields. It resolves the same
 * fifteen ids as MusicqueueQueueItemCoverBinding, in the same order and with the same view types,
 * and differs only in the layout it inflates. Instances are built through bind, directly or via
 * inflate. bind throws on the first id it cannot find, so every field of a built instance refers
 * to a view found in the bound hierarchy.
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
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class MusicqueueQueueItemCoverNewBinding implements ViewBinding {
  /**
   * Holds the same root as the public rootView field and is what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView isMQA;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LinearLayout layoutIcon;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView move;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind, which has already rejected null views; the arguments are stored as
   * given.
   */
  private MusicqueueQueueItemCoverNewBinding(@NonNull RelativeLayout rootView_,
      @NonNull RoundedImageView cover, @NonNull RelativeLayout coverLayout,
      @NonNull RoundedImageView icon, @NonNull TextView info, @NonNull LinearLayout infoLayout,
      @NonNull ImageView isMQA, @NonNull LinearLayout itemLayout, @NonNull LinearLayout layoutIcon,
      @NonNull View line, @NonNull ImageView move, @NonNull TextView parentTitle,
      @NonNull ImageView playing, @NonNull ImageView remove, @NonNull RelativeLayout rootView,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.cover = cover;
    this.coverLayout = coverLayout;
    this.icon = icon;
    this.info = info;
    this.infoLayout = infoLayout;
    this.isMQA = isMQA;
    this.itemLayout = itemLayout;
    this.layoutIcon = layoutIcon;
    this.line = line;
    this.move = move;
    this.parentTitle = parentTitle;
    this.playing = playing;
    this.remove = remove;
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MusicqueueQueueItemCoverNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the root gets no parent layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicqueueQueueItemCoverNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens only through addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.musicqueue_queue_item_cover_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicqueueQueueItemCoverNewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block keeps id at the value that failed. When nothing is
    // missing, the block returns and the throw below is never reached.
    missingId: {
      id = R.id.cover;
      RoundedImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.coverLayout;
      RelativeLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.isMQA;
      ImageView isMQA = rootView.findViewById(id);
      if (isMQA == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      LinearLayout layoutIcon = rootView.findViewById(id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.move;
      ImageView move = rootView.findViewById(id);
      if (move == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = rootView.findViewById(id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      // The cast comes after remove and before subtitle. A root that is not a RelativeLayout
      // therefore surfaces as ClassCastException only once the first thirteen ids are found.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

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

      // The same root appears twice in this call, as rootView_ and as rootView.
      return new MusicqueueQueueItemCoverNewBinding((RelativeLayout) rootView, cover, coverLayout,
          icon, info, infoLayout, isMQA, itemLayout, layoutIcon, line, move, parentTitle, playing,
          remove, rootView2, subtitle, title);
    }
    // Example: if only title is missing, fourteen lookups and the cast succeed, and id is
    // R.id.title when the block is left. The message then ends with its package:id/title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
