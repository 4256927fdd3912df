/*
 * Binds a layout with a FrameLayout root to twenty views and two nested bindings for its included
 * empty-state and loading sections. The inflate overloads build the tree and pass it to bind. bind
 * looks up every required ID in a fixed order, wrapping each included section with its own
 * binding's bind as soon as it is found. It then stores everything in final public fields. The
 * result is either a binding with no null field or a NullPointerException naming the first ID that
 * was not found. Any exception from a nested bind comes out of this bind unchanged.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;

public final class SpreakerDescriptionFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a View, made from the view with ID include_empty. Its children
   * are reached through that object, not through this class.
   */
  @NonNull
  public final SpreakerIncludeEmptyBinding includeEmpty;

  /**
   * Nested binding for the view with ID include_loading, built the same way as includeEmpty.
   */
  @NonNull
  public final SpreakerIncludeLoadingBinding includeLoading;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final LinearLayout layoutAuthor;

  @NonNull
  public final LinearLayout layoutCategories;

  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutOrganization;

  @NonNull
  public final FrameLayout layoutSubTopBar;

  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final FrameLayout layoutTopBar;

  @NonNull
  public final LinearLayout layoutWebsite;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCategories;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvOrganization;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWebsite;

  /**
   * Private so that instances come only from bind, which passes a non-null value for every
   * argument.
   */
  private SpreakerDescriptionFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SpreakerIncludeEmptyBinding includeEmpty,
      @NonNull SpreakerIncludeLoadingBinding includeLoading, @NonNull ImageView ivBackground,
      @NonNull ImageFilterView ivCover, @NonNull LinearLayout layoutAuthor,
      @NonNull LinearLayout layoutCategories, @NonNull FrameLayout layoutClose,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutEmail,
      @NonNull LinearLayout layoutOrganization, @NonNull FrameLayout layoutSubTopBar,
      @NonNull LinearLayout layoutTags, @NonNull FrameLayout layoutTopBar,
      @NonNull LinearLayout layoutWebsite, @NonNull TextView tvAuthor,
      @NonNull TextView tvCategories, @NonNull TextView tvDescription, @NonNull TextView tvEmail,
      @NonNull TextView tvOrganization, @NonNull TextView tvTags, @NonNull TextView tvTitle,
      @NonNull TextView tvWebsite) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.includeLoading = includeLoading;
    this.ivBackground = ivBackground;
    this.ivCover = ivCover;
    this.layoutAuthor = layoutAuthor;
    this.layoutCategories = layoutCategories;
    this.layoutClose = layoutClose;
    this.layoutContent = layoutContent;
    this.layoutEmail = layoutEmail;
    this.layoutOrganization = layoutOrganization;
    this.layoutSubTopBar = layoutSubTopBar;
    this.layoutTags = layoutTags;
    this.layoutTopBar = layoutTopBar;
    this.layoutWebsite = layoutWebsite;
    this.tvAuthor = tvAuthor;
    this.tvCategories = tvCategories;
    this.tvDescription = tvDescription;
    this.tvEmail = tvEmail;
    this.tvOrganization = tvOrganization;
    this.tvTags = tvTags;
    this.tvTitle = tvTitle;
    this.tvWebsite = tvWebsite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerDescriptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerDescriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. When attachToParent is true the root is added with
    // addView afterwards, so parent must be non-null then.
    View root = inflater.inflate(R.layout.spreaker__description__fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerDescriptionFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is kept outside the labeled block so that, after any break, it still holds the ID whose
    // lookup failed. The code after the block reads it to build the error message.
    missingId: {
      id = R.id.include_empty;
      // Looked up as a plain View because only its ID is required here. Its real contents are
      // checked by the nested bind on the next line.
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup. If it throws, the IDs after include_empty
      // are never checked and this method's own missing-ID message is not produced.
      SpreakerIncludeEmptyBinding binding_includeEmpty = SpreakerIncludeEmptyBinding.bind(includeEmpty);

      id = R.id.include_loading;
      View includeLoading = rootView.findViewById(id);
      if (includeLoading == null) {
        break missingId;
      }
      // Bound right after it is found, like includeEmpty. A failure inside this nested bind
      // escapes before iv_background and later IDs are tried.
      SpreakerIncludeLoadingBinding binding_includeLoading = SpreakerIncludeLoadingBinding.bind(includeLoading);

      // From here on, each lookup is a direct findViewById on the root's subtree, and the first
      // null stops the chain. For example, if layout_email is missing, every ID up to
      // layout_content succeeds, id becomes layout_email, and the break skips the remaining
      // checks.
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_author;
      LinearLayout layoutAuthor = rootView.findViewById(id);
      if (layoutAuthor == null) {
        break missingId;
      }

      id = R.id.layout_categories;
      LinearLayout layoutCategories = rootView.findViewById(id);
      if (layoutCategories == null) {
        break missingId;
      }

      id = R.id.layout_close;
      FrameLayout layoutClose = rootView.findViewById(id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_email;
      LinearLayout layoutEmail = rootView.findViewById(id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_organization;
      LinearLayout layoutOrganization = rootView.findViewById(id);
      if (layoutOrganization == null) {
        break missingId;
      }

      id = R.id.layout_subTopBar;
      FrameLayout layoutSubTopBar = rootView.findViewById(id);
      if (layoutSubTopBar == null) {
        break missingId;
      }

      id = R.id.layout_tags;
      LinearLayout layoutTags = rootView.findViewById(id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.layout_topBar;
      FrameLayout layoutTopBar = rootView.findViewById(id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.layout_website;
      LinearLayout layoutWebsite = rootView.findViewById(id);
      if (layoutWebsite == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_categories;
      TextView tvCategories = rootView.findViewById(id);
      if (tvCategories == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_organization;
      TextView tvOrganization = rootView.findViewById(id);
      if (tvOrganization == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = rootView.findViewById(id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = rootView.findViewById(id);
      if (tvWebsite == null) {
        break missingId;
      }

      // Reached only when both includes were bound and all twenty lookups returned views. The root
      // must be a FrameLayout or this cast throws ClassCastException.
      return new SpreakerDescriptionFragmentBinding((FrameLayout) rootView, binding_includeEmpty,
          binding_includeLoading, ivBackground, ivCover, layoutAuthor, layoutCategories, layoutClose,
          layoutContent, layoutEmail, layoutOrganization, layoutSubTopBar, layoutTags, layoutTopBar,
          layoutWebsite, tvAuthor, tvCategories, tvDescription, tvEmail, tvOrganization, tvTags,
          tvTitle, tvWebsite);
    }
    // Turns the failing ID into its resource name, so the message names a view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
