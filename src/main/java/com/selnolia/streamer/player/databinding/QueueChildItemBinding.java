/*
 * Typed access to one row of the queue child list: a focus view, two image views (playing and pre)
 * and title and subtitle texts inside a RelativeLayout. inflate creates the row and hands it to
 * bind, which resolves every child by ID and throws naming the first one missing.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class QueueChildItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View focus;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final ImageView pre;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private QueueChildItemBinding(@NonNull RelativeLayout rootView, @NonNull View focus,
      @NonNull ImageView playing, @NonNull ImageView pre, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.focus = focus;
    this.playing = playing;
    this.pre = pre;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueueChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached but against the parent so it gets that container's layout
    // params. Adding happens afterwards only on request, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.queue_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueChildItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here, leaving id set to the missing view's ID for the message below.
    missingId: {
      id = R.id.focus;
      View focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.pre;
      ImageView pre = rootView.findViewById(id);
      if (pre == null) {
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

      // The cast assumes the row layout's root is a RelativeLayout.
      return new QueueChildItemBinding((RelativeLayout) rootView, focus, playing, pre, subtitle,
          title);
    }
    // The message carries the resource name, not the number, of the first view not found in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
