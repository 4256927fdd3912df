/*
 * Holds typed references to the views of the fragment_main layout, built the same way as the other
 * bindings: inflate creates the tree, and bind looks up 18 child ids under the root before calling
 * the private constructor. A missing id stops bind with a NullPointerException naming it. The root
 * gets two fields, a private one behind getRoot and a public rootView, and bind fills both with
 * the same object without an id lookup.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.view.MusicSearchSideBar;

import org.garrotec.widget.old.SnapRecyclerView;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView addLibrary;

  @NonNull
  public final ImageView addPlaylist;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final ImageView exportPlaylist;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final ImageView importPlaylist;

  @NonNull
  public final TextView letter;

  /**
   * Filled from R.id.music_list and cast to SnapRecyclerView, so that layout element must be of
   * that class or a subclass.
   */
  @NonNull
  public final SnapRecyclerView musicList;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataSubTitle;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not found by id: bind stores the root view itself here, so this field and getRoot() always
   * refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MusicSearchSideBar searchSideBar;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final TextView total;

  @NonNull
  public final ImageView view;

  /**
   * rootView_ is the first parameter and rootView the sixteenth; bind passes the root to both, so
   * keep them aligned if parameters are reordered.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView addLibrary,
      @NonNull ImageView addPlaylist, @NonNull TextView count, @NonNull LinearLayout countLayout,
      @NonNull ImageView exportPlaylist, @NonNull ImageView filter,
      @NonNull ImageView importPlaylist, @NonNull TextView letter,
      @NonNull SnapRecyclerView musicList, @NonNull ImageView noDataIcon,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataSubTitle,
      @NonNull TextView noDataTitle, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rootView, @NonNull MusicSearchSideBar searchSideBar,
      @NonNull ImageView sort, @NonNull TextView total, @NonNull ImageView view) {
    this.rootView_ = rootView_;
    this.addLibrary = addLibrary;
    this.addPlaylist = addPlaylist;
    this.count = count;
    this.countLayout = countLayout;
    this.exportPlaylist = exportPlaylist;
    this.filter = filter;
    this.importPlaylist = importPlaylist;
    this.letter = letter;
    this.musicList = musicList;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataSubTitle = noDataSubTitle;
    this.noDataTitle = noDataTitle;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.searchSideBar = searchSideBar;
    this.sort = sort;
    this.total = total;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element gets no parent-derived layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's root, not the parent; attaching
    // is done by hand just below. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 18 ids in order and breaks out at the first null, leaving id on that id for the
   * error message.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addLibrary;
      ImageView addLibrary = (ImageView) rootView.findViewById(id);
      if (addLibrary == null) {
        break missingId;
      }

      id = R.id.addPlaylist;
      ImageView addPlaylist = (ImageView) rootView.findViewById(id);
      if (addPlaylist == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = (TextView) rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countLayout;
      LinearLayout countLayout = (LinearLayout) rootView.findViewById(id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.exportPlaylist;
      ImageView exportPlaylist = (ImageView) rootView.findViewById(id);
      if (exportPlaylist == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filter = (ImageView) rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.importPlaylist;
      ImageView importPlaylist = (ImageView) rootView.findViewById(id);
      if (importPlaylist == null) {
        break missingId;
      }

      id = R.id.letter;
      TextView letter = (TextView) rootView.findViewById(id);
      if (letter == null) {
        break missingId;
      }

      id = R.id.music_list;
      SnapRecyclerView musicList = (SnapRecyclerView) rootView.findViewById(id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.noDataIcon;
      ImageView noDataIcon = (ImageView) rootView.findViewById(id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = (LinearLayout) rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.noDataSubTitle;
      TextView noDataSubTitle = (TextView) rootView.findViewById(id);
      if (noDataSubTitle == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = (TextView) rootView.findViewById(id);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after the first 14 lookups have succeeded, and before
      // searchSideBar is looked up.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.searchSideBar;
      MusicSearchSideBar searchSideBar = (MusicSearchSideBar) rootView.findViewById(id);
      if (searchSideBar == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = (ImageView) rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = (TextView) rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.view;
      ImageView view = (ImageView) rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The first argument casts rootView again and rootView_ is that same object, so both root
      // fields end up pointing at one view.
      return new FragmentMainBinding((RelativeLayout) rootView, addLibrary, addPlaylist, count,
          countLayout, exportPlaylist, filter, importPlaylist, letter, musicList, noDataIcon,
          noDataLayout, noDataSubTitle, noDataTitle, progressBar, rootView_, searchSideBar, sort,
          total, view);
    }
    // Only reached through a break, with id naming the first view that was not found;
    // getResourceName gives its "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
