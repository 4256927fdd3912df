/*
 * Binds the dialog_online_music_display layout: a close image, a list, a title and a cancel view
 * inside a RelativeLayout root. bind looks up four children and throws on the first that is
 * missing. The fifth field, windowBackground, needs no lookup because it is the root itself. The
 * inflate methods only create the tree and delegate to bind.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

public final class DialogOnlineMusicDisplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so any view type with the cancel id is accepted.
   */
  @NonNull
  public final View cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout windowBackground;

  private DialogOnlineMusicDisplayBinding(@NonNull RelativeLayout rootView, @NonNull View cancel,
      @NonNull ImageView close, @NonNull RecyclerView list, @NonNull TextView title,
      @NonNull RelativeLayout windowBackground) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.list = list;
    this.title = title;
    this.windowBackground = windowBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlineMusicDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlineMusicDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; addView attaches the root, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_online_music_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineMusicDisplayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cancel;
      // No cast here, matching the field's View type.
      View cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // windowBackground is the root under a second name. No id is looked up, so it can never
      // cause the missing-view exception, and getRoot and this field return the same object.
      RelativeLayout windowBackground = (RelativeLayout) rootView;

      return new DialogOnlineMusicDisplayBinding((RelativeLayout) rootView, cancel, close, list,
          title, windowBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
