/*
 * Wraps the genres screen layout, a RelativeLayout root holding a content frame, a letter label,
 * two RecyclerViews, a no-data block with icon, title and retry text, and a progress bar. bind
 * finds the nine children in order and throws NullPointerException naming the first absent one.
 * swipeRefresh is not looked up but is the root itself, so it and getRoot return the same view.
 */
package com.selnolia.lautfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.lautfm.R;

public final class FragmentGenresBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView letter;

  @NonNull
  public final RecyclerView navigationList;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView retry;

  /**
   * Holds the root RelativeLayout, the same object as rootView.
   */
  @NonNull
  public final RelativeLayout swipeRefresh;

  /**
   * Private; only bind builds instances, after every lookup has succeeded, so the public fields
   * are never null.
   */
  private FragmentGenresBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
      @NonNull TextView letter, @NonNull RecyclerView navigationList, @NonNull ImageView noDataIcon,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataTitle,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView retry,
      @NonNull RelativeLayout swipeRefresh) {
    this.rootView = rootView;
    this.content = content;
    this.letter = letter;
    this.navigationList = navigationList;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataTitle = noDataTitle;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so attachToParent set to true requires a non-null
    // parent or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so they fail the same way as a direct bind.
    return bind(root);
  }

  @NonNull
  public static FragmentGenresBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the failing view's id for the message;
      // with retry absent, the message names the retry resource.
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.letter;
      TextView letter = rootView.findViewById(id);
      if (letter == null) {
        break missingId;
      }

      id = R.id.navigation_list;
      RecyclerView navigationList = rootView.findViewById(id);
      if (navigationList == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root of another type fails with
      // ClassCastException only once every child was found.
      RelativeLayout swipeRefresh = (RelativeLayout) rootView;

      return new FragmentGenresBinding((RelativeLayout) rootView, content, letter, navigationList,
          noDataIcon, noDataLayout, noDataTitle, progressBar, recyclerView, retry, swipeRefresh);
    }
    // Only reached by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
