/*
 * Binds the dialog_emby_music_options layout, a LinearLayout root with a rounded album cover, a
 * LinearLayout named content, a list view, and title and subtitle texts. Both inflate overloads
 * end in bind. bind finds all five ids before it calls the private constructor, so each public
 * field is non-null. If an id is absent, bind throws and names the first one missing.
 */
package com.selnolia.embytvmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.embytvmusic.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class DialogEmbyMusicOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CenterVerticalRecyclerView list;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The arguments are positional. subtitle and title share a type, so swapping them in bind's call
   * would compile but would swap the two texts.
   */
  private DialogEmbyMusicOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView albumCover, @NonNull LinearLayout content,
      @NonNull CenterVerticalRecyclerView list, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.content = content;
    this.list = list;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmbyMusicOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmbyMusicOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and addView attaches the root when asked, so bind
    // always gets the layout root. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_emby_music_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmbyMusicOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is album_cover, content, list, subtitle, title. With both content and
      // title absent, the message names content.
      id = R.id.album_cover;
      // The view with id album_cover must be a RoundedImageView. Another type fails this
      // assignment with ClassCastException.
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.list;
      CenterVerticalRecyclerView list = rootView.findViewById(id);
      if (list == null) {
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

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogEmbyMusicOptionsBinding((LinearLayout) rootView, albumCover, content, list,
          subtitle, title);
    }
    // For an absent subtitle, id is R.id.subtitle here, so the message ends in id/subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
