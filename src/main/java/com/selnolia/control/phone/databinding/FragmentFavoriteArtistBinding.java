/*
 * Binds the fragment_favorite_artist layout's progress include, hint image and optional title
 * include. bind requires the first two and throws naming the first one it cannot find. The title
 * include is bound only if its view exists; otherwise the field is null.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.podcastui.databinding.IncludeProgressBinding;

public final class FragmentFavoriteArtistBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IncludeProgressBinding artistProgress;

  @NonNull
  public final ImageView hint;

  /**
   * Null when the inflated layout has no title_layout view, so callers must check it before
   * reaching the title's children.
   */
  @Nullable
  public final IncludeTitleBinding titleLayout;

  private FragmentFavoriteArtistBinding(@NonNull View rootView,
      @NonNull IncludeProgressBinding artistProgress, @NonNull ImageView hint,
      @Nullable IncludeTitleBinding titleLayout) {
    this.rootView = rootView;
    this.artistProgress = artistProgress;
    this.hint = hint;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned; when attaching is requested
    // it is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorite_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteArtistBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.artist_progress;
      View artistProgress = rootView.findViewById(id);
      if (artistProgress == null) {
        break missingId;
      }
      IncludeProgressBinding binding_artistProgress = IncludeProgressBinding.bind(artistProgress);

      id = R.id.hint;
      ImageView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      // No break follows this lookup, so even though id points at title_layout, this lookup never
      // reaches the error path.
      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      IncludeTitleBinding binding_titleLayout;
      // An absent title yields a null binding instead of an exception, and
      // IncludeTitleBinding.bind runs only on a view that was found.
      if (titleLayout == null) {
        binding_titleLayout = null;
      } else {
        binding_titleLayout = IncludeTitleBinding.bind(titleLayout);
      }

      return new FragmentFavoriteArtistBinding(rootView, binding_artistProgress, hint,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
