/*
 * Binds the library screen layout to typed fields. inflate builds the view tree from the layout
 * and hands it to bind, which looks up each required child by id and either returns an instance
 * holding all of them or throws with the first id it could not find. Three nested include blocks
 * are wrapped in their own binding objects rather than kept as raw views, and two of them share
 * the loading binding type. Instances never change once built, so callers reach views through the
 * public final fields and reach the whole tree through getRoot.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SpreakerMainFragmentLibraryBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and exposed only through getRoot, which narrows the
   * return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSignOut;

  @NonNull
  public final SpreakerIncludeEmptyBinding includeListEmpty;

  /**
   * includeListLoading and includeLoading share the loading binding type but come from different
   * include ids, so each wraps its own separate subtree.
   */
  @NonNull
  public final SpreakerIncludeLoadingBinding includeListLoading;

  @NonNull
  public final SpreakerIncludeLoadingBinding includeLoading;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  /**
   * Private, and in this class it is called only from bind after every lookup has succeeded, so an
   * existing instance never holds a null field.
   */
  private SpreakerMainFragmentLibraryBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSignOut, @NonNull SpreakerIncludeEmptyBinding includeListEmpty,
      @NonNull SpreakerIncludeLoadingBinding includeListLoading,
      @NonNull SpreakerIncludeLoadingBinding includeLoading,
      @NonNull RoundedImageView ivAvatar, @NonNull FrameLayout layoutContent,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvEmail, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnSignOut = btnSignOut;
    this.includeListEmpty = includeListEmpty;
    this.includeListLoading = includeListLoading;
    this.includeLoading = includeLoading;
    this.ivAvatar = ivAvatar;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static SpreakerMainFragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerMainFragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call and is done by hand below, so bind always receives
    // the layout's own root rather than the parent; the parent, if given, only supplies layout
    // params for that root.
    View root = inflater.inflate(R.layout.spreaker__main__fragment_library, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerMainFragmentLibraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and the first failure skips the rest; if both tv_email and
    // tv_name were absent, only tv_email would be reported.
    missingId: {
      id = R.id.btn_signOut;
      Button btnSignOut = rootView.findViewById(id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.include_listEmpty;
      View includeListEmpty = rootView.findViewById(id);
      if (includeListEmpty == null) {
        break missingId;
      }
      // The found include root is passed to the nested binding's own bind, and the field stores
      // the resulting object, not the raw view.
      SpreakerIncludeEmptyBinding binding_includeListEmpty = SpreakerIncludeEmptyBinding.bind(includeListEmpty);

      id = R.id.include_listLoading;
      View includeListLoading = rootView.findViewById(id);
      if (includeListLoading == null) {
        break missingId;
      }
      SpreakerIncludeLoadingBinding binding_includeListLoading = SpreakerIncludeLoadingBinding.bind(includeListLoading);

      id = R.id.include_loading;
      View includeLoading = rootView.findViewById(id);
      if (includeLoading == null) {
        break missingId;
      }
      SpreakerIncludeLoadingBinding binding_includeLoading = SpreakerIncludeLoadingBinding.bind(includeLoading);

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a root of any other type fails here
      // with a ClassCastException even though every child was found.
      return new SpreakerMainFragmentLibraryBinding((FrameLayout) rootView, btnSignOut,
          binding_includeListEmpty, binding_includeListLoading, binding_includeLoading, ivAvatar,
          layoutContent, recyclerView, smartRefreshLayout, tvEmail, tvName);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns that integer into a readable name of the form package:id/entry, such as one ending in
    // id/tv_name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
