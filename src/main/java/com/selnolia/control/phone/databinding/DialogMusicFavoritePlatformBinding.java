/*
 * Gives typed access to the dialog_music_favorite_platform layout: a LinearLayout root holding a
 * close icon, a RecyclerView named platformList and a title. Both inflate overloads end in bind.
 * bind finds the three children by id and throws naming the first one absent; otherwise the
 * private constructor stores them.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogMusicFavoritePlatformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView platformList;

  @NonNull
  public final TextView title;

  private DialogMusicFavoritePlatformBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull RecyclerView platformList, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.platformList = platformList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicFavoritePlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicFavoritePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching lets the inflater set layout params for parent and still
    // return the new root; addView attaches it only when the flag asks.
    View root = inflater.inflate(R.layout.dialog_music_favorite_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicFavoritePlatformBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run close, platformList, title, so a layout missing both close and title reports
    // close.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // The id constant mirrors the layout's entry name exactly, here in camelCase, so renaming it
      // in the layout breaks this reference at compile time.
      id = R.id.platformList;
      RecyclerView platformList = rootView.findViewById(id);
      if (platformList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the three lookups succeed.
      return new DialogMusicFavoritePlatformBinding((LinearLayout) rootView, close, platformList,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
