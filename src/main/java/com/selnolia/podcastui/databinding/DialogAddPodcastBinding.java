/*
 * Inflates the add-podcast dialog layout and holds typed references to its cancel icon, two option
 * rows, title and root, so callers need no repeated lookups. The inflate overloads create the view
 * tree and hand it to bind, which finds every required child and then builds the instance through
 * the private constructor. bind can also be called on a view tree inflated elsewhere. The private
 * root field and the public rootView field hold the same LinearLayout.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.podcastui.R;

public final class DialogAddPodcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout contentAddOpml;

  @NonNull
  public final LinearLayout contentAddRss;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private DialogAddPodcastBinding(@NonNull LinearLayout root, @NonNull ImageView cancel,
      @NonNull LinearLayout contentAddOpml, @NonNull LinearLayout contentAddRss,
      @NonNull LinearLayout rootView, @NonNull TextView title) {
    this.root = root;
    this.cancel = cancel;
    this.contentAddOpml = contentAddOpml;
    this.contentAddRss = contentAddRss;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAddPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent can still supply layout params for the
    // root; when attaching is requested, addView does it separately before binding.
    View root = inflater.inflate(R.layout.dialog_add_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPodcastBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before searching, so breaking out of this labelled
    // block on the first null leaves id naming the view that was missing.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content_add_opml;
      LinearLayout contentAddOpml = rootView.findViewById(id);
      if (contentAddOpml == null) {
        break missingId;
      }

      id = R.id.content_add_rss;
      LinearLayout contentAddRss = rootView.findViewById(id);
      if (contentAddRss == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this throws ClassCastException rather than the
      // missing-view exception.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogAddPodcastBinding((LinearLayout) rootView, cancel, contentAddOpml,
          contentAddRss, rootView_, title);
    }
    // Reached only through a break. Turns the numeric id into its resource name so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
