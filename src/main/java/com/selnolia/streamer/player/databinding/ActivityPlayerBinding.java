/*
 * Wraps the activity_player layout, a RelativeLayout root with four child views found by id plus
 * the root itself, which is exposed again as mainLayout. The inflate overloads build the tree and
 * optionally attach it, then call bind. bind looks the ids up in a fixed order and throws on the
 * first one that is missing, so a returned binding has no null fields.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ibSearch;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final SnapRecyclerView navList;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Private; bind fills every parameter only after its lookup succeeds.
   */
  private ActivityPlayerBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ibSearch, @NonNull RelativeLayout mainLayout,
      @NonNull SnapRecyclerView navList, @NonNull RelativeLayout searchLayout) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ibSearch = ibSearch;
    this.mainLayout = mainLayout;
    this.navList = navList;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, which bind needs; a true flag
    // then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ib_search;
      ImageView ibSearch = rootView.findViewById(id);
      if (ibSearch == null) {
        break missingId;
      }

      // No lookup or break here: id stays ib_search, and a later failure overwrites it before
      // breaking.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // Checked after the root assignment, so if nav_list is missing, id holds nav_list when the
      // error is built.
      id = R.id.nav_list;
      SnapRecyclerView navList = rootView.findViewById(id);
      if (navList == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout, even when
      // every child was found.
      return new ActivityPlayerBinding((RelativeLayout) rootView, flContent, ibSearch, mainLayout,
          navList, searchLayout);
    }
    // Reached only through a break, so the name is that of the first child id in lookup order that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
