/*
 * Binds the spreaker__main__fragment_library2 layout: a root frame holding account, likes and
 * sign-out areas with avatar, name and likes views, a content column, a RecyclerView, a frame
 * under the smartRefreshLayout id, and an included loading layout exposed as its own binding.
 * inflate creates the tree and passes it to bind, which looks up every child in a fixed order,
 * wraps the include, and stores everything in final fields. A missing child stops the lookups and
 * raises a NullPointerException naming that id.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SpreakerMainFragmentLibrary2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included layout, built from the include's root view rather than from
   * this root.
   */
  @NonNull
  public final SpreakerIncludeLoadingBinding includeLoading;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final RoundedImageView ivLikes;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutLikes;

  @NonNull
  public final FrameLayout layoutSignOut;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain FrameLayout, so only FrameLayout methods are reachable through this field.
   */
  @NonNull
  public final FrameLayout smartRefreshLayout;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvName;

  private SpreakerMainFragmentLibrary2Binding(@NonNull FrameLayout rootView,
      @NonNull SpreakerIncludeLoadingBinding includeLoading, @NonNull ImageFilterView ivAvatar,
      @NonNull RoundedImageView ivLikes, @NonNull LinearLayout layoutAccount,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutLikes,
      @NonNull FrameLayout layoutSignOut, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout smartRefreshLayout, @NonNull TextView tvLikes, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.includeLoading = includeLoading;
    this.ivAvatar = ivAvatar;
    this.ivLikes = ivLikes;
    this.layoutAccount = layoutAccount;
    this.layoutContent = layoutContent;
    this.layoutLikes = layoutLikes;
    this.layoutSignOut = layoutSignOut;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvLikes = tvLikes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerMainFragmentLibrary2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerMainFragmentLibrary2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is always the inflated root that bind
    // expects.
    View root = inflater.inflate(R.layout.spreaker__main__fragment_library2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerMainFragmentLibrary2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The include is found by the id on its include tag, and the view found is the root handed
      // to the nested binding below.
      id = R.id.include_loading;
      View includeLoading = rootView.findViewById(id);
      if (includeLoading == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates straight out of this method; the missingId
      // block only covers lookups made here.
      SpreakerIncludeLoadingBinding binding_includeLoading = SpreakerIncludeLoadingBinding.bind(includeLoading);

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_likes;
      RoundedImageView ivLikes = rootView.findViewById(id);
      if (ivLikes == null) {
        break missingId;
      }

      id = R.id.layout_account;
      LinearLayout layoutAccount = rootView.findViewById(id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_likes;
      LinearLayout layoutLikes = rootView.findViewById(id);
      if (layoutLikes == null) {
        break missingId;
      }

      id = R.id.layout_signOut;
      FrameLayout layoutSignOut = rootView.findViewById(id);
      if (layoutSignOut == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // findViewById infers FrameLayout here, so a view of another class under this id fails with
      // ClassCastException at this assignment.
      FrameLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      TextView tvLikes = rootView.findViewById(id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another class throws ClassCastException.
      return new SpreakerMainFragmentLibrary2Binding((FrameLayout) rootView, binding_includeLoading,
          ivAvatar, ivLikes, layoutAccount, layoutContent, layoutLikes, layoutSignOut, recyclerView,
          smartRefreshLayout, tvLikes, tvName);
    }
    // Converts the id recorded before the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
