/*
 * Holds references to the four child views of the item_audio_genres layout, taken once so callers
 * reach bg, focus, subTitle and title without their own lookups. Both inflate overloads funnel
 * into bind, which finds each child by id and either builds the binding or throws naming the first
 * id it could not resolve. The layout root must be a RelativeLayout, because bind casts it to that
 * type before storing it.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;

public final class ItemAudioGenresBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView bg;

  @NonNull
  public final RoundedImageView focus;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemAudioGenresBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView bg,
      @NonNull RoundedImageView focus, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.focus = focus;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioGenresBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params and the returned
    // view is the item root; attaching through inflate itself would return the parent instead.
    View root = inflater.inflate(R.layout.item_audio_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioGenresBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bg;
      RoundedImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.focus;
      RoundedImageView focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemAudioGenresBinding((RelativeLayout) rootView, bg, focus, subTitle, title);
    }
    // Reached only after a break, with id holding the failed lookup, which is converted to its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
