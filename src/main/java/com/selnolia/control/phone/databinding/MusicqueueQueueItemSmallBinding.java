/*
 * Binds the views of the small music-queue item layout to typed fields so callers reach each child
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind finds fifteen child views by id, casts the root to RelativeLayout and passes everything to
 * the private constructor. A binding exists only once every lookup has succeeded, because bind
 * throws otherwise, so each public field is non-null for the binding's lifetime. The root view is
 * held twice: as the private root returned by getRoot and as the public rootView field.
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

public final class MusicqueueQueueItemSmallBinding implements ViewBinding {
  /**
   * Same instance as the public rootView field, since both come from the single view passed to
   * bind.
   */
  @NonNull
  private final RelativeLayout root;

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

  /**
   * Public handle on the root layout; it refers to the very object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private so instances come only from bind, which has already checked every view for null. Many
   * parameters share a type, so a swapped argument in bind would still compile.
   */
  private MusicqueueQueueItemSmallBinding(@NonNull RelativeLayout root,
      @NonNull RoundedImageView cover, @NonNull RelativeLayout coverLayout,
      @NonNull RoundedImageView icon, @NonNull TextView info, @NonNull LinearLayout infoLayout,
      @NonNull ImageView isMQA, @NonNull LinearLayout itemLayout,
      @NonNull LinearLayout layoutIcon, @NonNull View line, @NonNull ImageView move,
      @NonNull TextView parentTitle, @NonNull ImageView playing, @NonNull ImageView remove,
      @NonNull RelativeLayout rootView, @NonNull TextView subtitle, @NonNull TextView title) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static MusicqueueQueueItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicqueueQueueItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root, and attaching
    // happens in the addView below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.musicqueue_queue_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static MusicqueueQueueItemSmallBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so a layout missing both cover
      // and title reports only cover.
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

      // The cast sits after the remove lookup. A non-RelativeLayout root that also lacks, say,
      // icon fails with the missing-id error, while one lacking only subtitle fails here first.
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

      // Reached only when all fifteen lookups returned non-null. The root is cast again here, so
      // the root and rootView parameters get the same instance.
      return new MusicqueueQueueItemSmallBinding((RelativeLayout) rootView, cover, coverLayout,
          icon, info, infoLayout, isMQA, itemLayout, layoutIcon, line, move, parentTitle, playing,
          remove, rootView2, subtitle, title);
    }
    // id still holds the last value assigned before the break, for example R.id.title if only
    // title was absent. getResourceName turns it into the package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
