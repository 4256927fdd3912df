/*
 * Binds the views of the tunein_fragment_see_more layout, including an included title layout that
 * is wrapped in its own TuneinIncludeTitleLayoutBinding. inflate builds the tree and passes it to
 * bind. bind looks up each required ID in order, breaks out of its labeled block at the first one
 * missing and throws a NullPointerException naming it. playbackLayout is optional and may be null,
 * and the nested title binding is created only after its container view has been found.
 */
package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.tunein.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TuneinFragmentSeeMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noResult;

  @Nullable
  public final RelativeLayout playbackLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A nested binding rather than a view, so the title bar's own views are reached as fields of
   * this object.
   */
  @NonNull
  public final TuneinIncludeTitleLayoutBinding titleLayout;

  private TuneinFragmentSeeMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView noResult,
      @Nullable RelativeLayout playbackLayout, @NonNull ProgressBar progressBar,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TuneinIncludeTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.list = list;
    this.noResult = noResult;
    this.playbackLayout = playbackLayout;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuneinFragmentSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuneinFragmentSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tunein_fragment_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuneinFragmentSeeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.noResult;
      TextView noResult = rootView.findViewById(id);
      if (noResult == null) {
        break missingId;
      }

      // Not guarded, and id is not updated, so a missing playbackLayout leaves the field null
      // instead of failing.
      RelativeLayout playbackLayout = rootView.findViewById(R.id.playbackLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Kept as a plain View because only its presence is checked here; its concrete type is left
      // to the nested binding.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The found view becomes the root for TuneinIncludeTitleLayoutBinding.bind, so the views of
      // the included layout are looked up inside it rather than in the whole tree.
      TuneinIncludeTitleLayoutBinding binding_titleLayout = TuneinIncludeTitleLayoutBinding.bind(titleLayout);

      // Requires the root to be a ConstraintLayout for the cast.
      return new TuneinFragmentSeeMoreBinding((ConstraintLayout) rootView, list, noResult,
          playbackLayout, progressBar, refreshLayout, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
