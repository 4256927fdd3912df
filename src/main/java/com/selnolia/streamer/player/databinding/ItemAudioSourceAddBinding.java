/*
 * Binds the item_audio_source_add layout: one inflate or bind call resolves its focus, icon and
 * title children by id and keeps them as final fields beside the RelativeLayout root. Inflation
 * always ends in bind, so a layout missing any of the three ids fails at creation with a
 * NullPointerException rather than later when a field is used.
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

public final class ItemAudioSourceAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View focus;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView title;

  private ItemAudioSourceAddBinding(@NonNull RelativeLayout rootView, @NonNull View focus,
      @NonNull RoundedImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.focus = focus;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioSourceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioSourceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audio_source_add, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioSourceAddBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order, so with both focus and title absent the error names focus.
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a RelativeLayout.
      return new ItemAudioSourceAddBinding((RelativeLayout) rootView, focus, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
