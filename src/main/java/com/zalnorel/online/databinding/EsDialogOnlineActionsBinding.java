/*
 * Binds the es_dialog_online_actions layout into typed fields, and exposes its LinearLayout top
 * view both through getRoot and through the public rootView field. bind looks up eight children by
 * id in order and throws a NullPointerException with the resource name of the first one that is
 * absent. inflate builds the layout and delegates to bind.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class EsDialogOnlineActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView description;

  /**
   * Typed as a plain View because bind fetches it without a narrower class, so a view of any type
   * with the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CenterVerticalRecyclerView list;

  @NonNull
  public final ProgressBar pbLoad;

  /**
   * The same object as root: bind assigns it by casting the bound view, not by an id lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private EsDialogOnlineActionsBinding(@NonNull LinearLayout root,
      @NonNull RoundedImageView albumCover, @NonNull LinearLayout content,
      @NonNull TextView description, @NonNull View line, @NonNull CenterVerticalRecyclerView list,
      @NonNull ProgressBar pbLoad, @NonNull LinearLayout rootView, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.root = root;
    this.albumCover = albumCover;
    this.content = content;
    this.description = description;
    this.line = line;
    this.list = list;
    this.pbLoad = pbLoad;
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EsDialogOnlineActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsDialogOnlineActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.es_dialog_online_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsDialogOnlineActionsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's resource id for the error message.
    int id;
    missingId: {
      id = R.id.album_cover;
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list;
      CenterVerticalRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      // There is no findViewById here, because the top view is reused directly, so this field can
      // never be missing. A top view that is not a LinearLayout throws ClassCastException at this
      // point, after the first six lookups have passed.
      LinearLayout rootView_ = (LinearLayout) rootView;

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

      // The same top view is passed twice, once as root and once as rootView_, so both fields
      // refer to one object.
      return new EsDialogOnlineActionsBinding((LinearLayout) rootView, albumCover, content,
          description, line, list, pbLoad, rootView_, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
