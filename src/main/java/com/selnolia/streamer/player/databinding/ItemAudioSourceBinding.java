/*
 * Captures the nine child views of the item_audio_source layout, among them the scanProgress
 * SeekBar and the path, progress and state text views, as final fields next to the RelativeLayout
 * root. inflate creates the view tree and hands it to bind; bind walks the ids one by one and
 * either constructs the binding with every reference filled or throws for the first absent id.
 * Callers use getRoot for the row view and the public fields to update it, with no further
 * lookups.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;

public final class ItemAudioSourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View focus;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView path;

  @NonNull
  public final TextView progress;

  /**
   * The lookup in bind assigns to this type, so a view with the scanProgress id that is not a
   * SeekBar fails with ClassCastException.
   */
  @NonNull
  public final SeekBar scanProgress;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView title;

  private ItemAudioSourceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull View focus, @NonNull RoundedImageView icon, @NonNull ImageView more,
      @NonNull TextView path, @NonNull TextView progress, @NonNull SeekBar scanProgress,
      @NonNull TextView state, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.focus = focus;
    this.icon = icon;
    this.more = more;
    this.path = path;
    this.progress = progress;
    this.scanProgress = scanProgress;
    this.state = state;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root; attaching is done explicitly
    // below when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_audio_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioSourceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Nine checks in fixed order; if more and state are both missing, arrow, focus and icon
      // succeed, the fourth lookup breaks out and the message names more.
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.focus;
      View focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.path;
      TextView path = rootView.findViewById(id);
      if (path == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scanProgress;
      SeekBar scanProgress = rootView.findViewById(id);
      if (scanProgress == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root cast needs a RelativeLayout.
      return new ItemAudioSourceBinding((RelativeLayout) rootView, arrow, focus, icon, more, path,
          progress, scanProgress, state, title);
    }
    // id still holds the id of the failed lookup, which getResourceName turns into readable text
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
