/*
 * Keeps the views of the fragment_podcast_search layout in typed fields, under a FrameLayout root.
 * bind searches for eleven children by ID in a fixed order. It throws NullPointerException with
 * the resource name of the first one that is absent, so later children are never checked once one
 * fails. None of the children is the root itself, so unlike the refresh-based bindings no field
 * shares the root object.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.podcastui.R;

public final class FragmentPodcastSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSearchPodcast;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView retry;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView titleBack;

  /**
   * In this layout title_layout is a LinearLayout, while the main layout binds the same ID as a
   * RelativeLayout. Each binding reads only its own layout, so the types do not clash.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout titleSearch;

  private FragmentPodcastSearchBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etSearchPodcast, @NonNull ImageView filter, @NonNull ImageView noDataIcon,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView retry, @NonNull ImageView search,
      @NonNull ImageView titleBack, @NonNull LinearLayout titleLayout,
      @NonNull LinearLayout titleSearch) {
    this.rootView = rootView;
    this.etSearchPodcast = etSearchPodcast;
    this.filter = filter;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataTitle = noDataTitle;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.search = search;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleSearch = titleSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentPodcastSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is not attached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is declined here so the inflater returns the layout root. The lines below attach
    // it when asked.
    View root = inflater.inflate(R.layout.fragment_podcast_search, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches. A null result breaks to the throw below with id still
    // naming that view.
    missingId: {
      id = R.id.et_search_podcast;
      // The generic findViewById casts to EditText. A view with this ID of another type throws
      // ClassCastException, not the missing-ID error.
      EditText etSearchPodcast = rootView.findViewById(id);
      if (etSearchPodcast == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.noDataIcon;
      ImageView noDataIcon = rootView.findViewById(id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = rootView.findViewById(id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // retry is a TextView here, so a layout that swaps it for another view type fails at this
      // assignment.
      id = R.id.retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_search;
      LinearLayout titleSearch = rootView.findViewById(id);
      if (titleSearch == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all eleven lookups. A wrong root type
      // therefore surfaces as ClassCastException only when every child was found.
      return new FragmentPodcastSearchBinding((FrameLayout) rootView, etSearchPodcast, filter,
          noDataIcon, noDataLayout, noDataTitle, recyclerView, retry, search, titleBack,
          titleLayout, titleSearch);
    }
    // Converts the failed ID to its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
