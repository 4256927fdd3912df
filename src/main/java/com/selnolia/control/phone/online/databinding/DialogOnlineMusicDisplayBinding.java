/*
 * Binds the music display dialog layout (R.layout.dialog_online_music_display) to typed
 * references. bind looks up four required child views by ID; the window background is not looked
 * up but is the RelativeLayout root itself. The inflate overloads create the tree and pass it to
 * bind. A missing child ends binding with a NullPointerException naming its ID, and a root that is
 * not a RelativeLayout ends it with a ClassCastException.
 */
package com.selnolia.control.phone.online.databinding;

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

import com.selnolia.control.phone.online.R;

public final class DialogOnlineMusicDisplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  /**
   * Refers to the same object as rootView, so changing it changes the root returned by getRoot.
   */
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
    // The parent supplies LayoutParams only; it is attached below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_online_music_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineMusicDisplayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel;
      View cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root is taken as the background; this step
      // can fail only through the cast.
      RelativeLayout windowBackground = (RelativeLayout) rootView;

      // The same cast root is passed twice, once as the root and once as windowBackground.
      return new DialogOnlineMusicDisplayBinding((RelativeLayout) rootView, cancel, close, list,
          title, windowBackground);
    }
    // Only the four child lookups can break out, so id names one of cancel, close, list or title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
