/*
 * Binds the fragment_child layout, whose RelativeLayout root backs fifteen public fields. Fourteen
 * of them are views and one is a nested IncludeChildTitleLayoutBinding for the included title.
 * inflate builds the tree and calls bind, which checks each id in sequence and casts the root
 * itself for childLayout instead of searching. It delegates the included title to that holder's
 * bind and throws a NullPointerException naming the first absent id. Once built, the holder only
 * stores references and performs no further lookups.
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

import org.garrotec.widget.old.SnapRecyclerView;

public final class FragmentChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addSongList;

  @NonNull
  public final ImageView audio;

  @NonNull
  public final ImageView backLibrary;

  /**
   * This is the same object as the private root, so getRoot() and childLayout refer to one view.
   */
  @NonNull
  public final RelativeLayout childLayout;

  @NonNull
  public final SnapRecyclerView childList;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView folder;

  /**
   * A holder, not a view; its own fields reach into the included title layout.
   */
  @NonNull
  public final IncludeChildTitleLayoutBinding layoutTitle;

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

  @NonNull
  public final ImageView sort;

  @NonNull
  public final TextView total;

  private FragmentChildBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addSongList, @NonNull ImageView audio, @NonNull ImageView backLibrary,
      @NonNull RelativeLayout childLayout, @NonNull SnapRecyclerView childList,
      @NonNull TextView count, @NonNull ImageView folder,
      @NonNull IncludeChildTitleLayoutBinding layoutTitle, @NonNull ImageView noDataIcon,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataSubTitle,
      @NonNull TextView noDataTitle, @NonNull ProgressBar progressBar, @NonNull ImageView sort,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.addSongList = addSongList;
    this.audio = audio;
    this.backLibrary = backLibrary;
    this.childLayout = childLayout;
    this.childList = childList;
    this.count = count;
    this.folder = folder;
    this.layoutTitle = layoutTitle;
    this.noDataIcon = noDataIcon;
    this.noDataLayout = noDataLayout;
    this.noDataSubTitle = noDataSubTitle;
    this.noDataTitle = noDataTitle;
    this.progressBar = progressBar;
    this.sort = sort;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_child, parent, false);
    // With attachToParent true the parent must be non-null; addView then attaches the root that
    // inflate returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check below jumps past the return with id holding the failed lookup. For
    // example, if folder is absent, the five lookups before it have passed and the message names
    // folder.
    missingId: {
      id = R.id.addSongList;
      LinearLayout addSongList = rootView.findViewById(id);
      if (addSongList == null) {
        break missingId;
      }

      id = R.id.audio;
      ImageView audio = rootView.findViewById(id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.backLibrary;
      ImageView backLibrary = rootView.findViewById(id);
      if (backLibrary == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root itself serves as childLayout. The root
      // must be a RelativeLayout, or this cast throws ClassCastException before childList is
      // searched.
      RelativeLayout childLayout = (RelativeLayout) rootView;

      id = R.id.childList;
      SnapRecyclerView childList = rootView.findViewById(id);
      if (childList == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.folder;
      ImageView folder = rootView.findViewById(id);
      if (folder == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      // A missing included root is caught here and reported as layout_title, because id was set
      // before the lookup.
      if (layoutTitle == null) {
        break missingId;
      }
      // Children of the included layout are checked inside that bind call. Whatever it throws
      // passes through, since nothing here catches it.
      IncludeChildTitleLayoutBinding binding_layoutTitle = IncludeChildTitleLayoutBinding.bind(layoutTitle);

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

      id = R.id.noDataSubTitle;
      TextView noDataSubTitle = rootView.findViewById(id);
      if (noDataSubTitle == null) {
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

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // childLayout and the cast root are the same reference, so both constructor slots receive
      // one view.
      return new FragmentChildBinding((RelativeLayout) rootView, addSongList, audio, backLibrary,
          childLayout, childList, count, folder, binding_layoutTitle, noDataIcon, noDataLayout,
          noDataSubTitle, noDataTitle, progressBar, sort, total);
    }
    // Only a break reaches here, so id always names a lookup that returned null. getResourceName
    // gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
