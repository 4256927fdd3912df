/*
 * Binds the dialog_local layout: a LinearLayout root holding a cancel text, three RelativeLayout
 * entries and a plain View named line. inflate creates the layout and passes it to bind, which
 * finds the five children by id in order and fails with an exception naming the first one missing.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.podcastui.R;

public final class DialogLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RelativeLayout contentOpml;

  @NonNull
  public final RelativeLayout contentRss;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout phoneFileOpml;

  private DialogLocalBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull RelativeLayout contentOpml, @NonNull RelativeLayout contentRss, @NonNull View line,
      @NonNull RelativeLayout phoneFileOpml) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.contentOpml = contentOpml;
    this.contentRss = contentRss;
    this.line = line;
    this.phoneFileOpml = phoneFileOpml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent, which the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below rather than by the inflater, so a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocalBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so that a failure can name it.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content_opml;
      RelativeLayout contentOpml = rootView.findViewById(id);
      if (contentOpml == null) {
        break missingId;
      }

      id = R.id.content_rss;
      RelativeLayout contentRss = rootView.findViewById(id);
      if (contentRss == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.phone_file_opml;
      RelativeLayout phoneFileOpml = rootView.findViewById(id);
      if (phoneFileOpml == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogLocalBinding((LinearLayout) rootView, cancel, contentOpml, contentRss, line,
          phoneFileOpml);
    }
    // The message gives the resource name of the first id whose lookup returned null, for example
    // content_rss if only that entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
