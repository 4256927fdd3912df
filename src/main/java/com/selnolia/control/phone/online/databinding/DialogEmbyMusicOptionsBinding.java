/*
 * Binds the options dialog layout (R.layout.dialog_emby_music_options) to typed references for its
 * cover image, texts, list and divider. The inflate overloads create the tree and call bind, which
 * checks each view in turn and throws a NullPointerException naming the first required ID it
 * cannot find. The description view is the only one allowed to be absent, so it is the only field
 * callers must null-check before use.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;

public final class DialogEmbyMusicOptionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final View cancel;

  @NonNull
  public final LinearLayout content;

  /**
   * May be null when the inflated layout has no view with R.id.description; bind stores the lookup
   * result without a check.
   */
  @Nullable
  public final TextView description;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind; every argument except description has passed a null
   * check by the time it gets here.
   */
  private DialogEmbyMusicOptionsBinding(@NonNull View rootView,
      @NonNull RoundedImageView albumCover, @NonNull View cancel, @NonNull LinearLayout content,
      @Nullable TextView description, @NonNull View line, @NonNull RecyclerView list,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.cancel = cancel;
    this.content = content;
    this.description = description;
    this.line = line;
    this.list = list;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmbyMusicOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmbyMusicOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching LayoutParams; attaching happens explicitly below,
    // and only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_emby_music_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmbyMusicOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every required lookup sets id first, so a break carries the missing ID to the error path
    // after the block.
    missingId: {
      id = R.id.album_cover;
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.cancel;
      View cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      TextView description = rootView.findViewById(R.id.description);

      // The description lookup above neither sets id nor breaks, so its absence never stops
      // binding; id keeps R.id.content until this assignment.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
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

      // Reached only when every required view was found; description is passed through as found,
      // possibly null.
      return new DialogEmbyMusicOptionsBinding(rootView, albumCover, cancel, content, description,
          line, list, subtitle, title);
    }
    // Builds the error text from the full resource name of the ID that broke out, such as the app
    // package followed by ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
