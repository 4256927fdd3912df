package com.selnolia.control.phone.online.databinding;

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
import com.selnolia.control.phone.online.R;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binding for dialog_online_actions, written from what its screen reads: the views below, by these ids.
 */
public final class DialogOnlineActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumCover;

  @NonNull
  public final View cancel;

  @NonNull
  public final HtmlTextView description;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogOnlineActionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView albumCover, @NonNull View cancel, @NonNull HtmlTextView description, @NonNull RecyclerView list, @NonNull TextView more, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.cancel = cancel;
    this.description = description;
    this.list = list;
    this.more = more;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlineActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlineActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_online_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_cover;
      ImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.cancel;
      View cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.description;
      HtmlTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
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

      return new DialogOnlineActionsBinding((LinearLayout) rootView, albumCover, cancel, description, list, more, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
