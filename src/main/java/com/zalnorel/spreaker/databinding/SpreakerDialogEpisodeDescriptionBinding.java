/*
 * Exposes the views of the spreaker__dialog__episode_description layout as typed fields for code
 * that fills in the dialog. Both inflate overloads create the view tree and hand its root to bind.
 * bind looks up seventeen children by id in a fixed order and passes them with the
 * ConstraintLayout root to the private constructor. Because the constructor is reached only after
 * every lookup succeeded, all public fields of an instance are non-null. If any lookup fails, bind
 * throws NullPointerException naming the id.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;

public final class SpreakerDialogEpisodeDescriptionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so the layout must
   * have one at the top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ImageView found under the cancel id; bind requires it like every other view here.
   */
  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout layoutAuthor;

  @NonNull
  public final LinearLayout layoutCategories;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout layoutOrganization;

  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final LinearLayout layoutWebsite;

  /**
   * A ProgressBar looked up under progressBar; the shared id constant means its type must match
   * wherever this layout uses it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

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
   * Takes many parameters of the same types, seven LinearLayouts and eight TextViews. Swapping two
   * arguments of one type in bind's call would still compile and silently assign the wrong view to
   * a field, so the argument order there must match this list.
   */
  private SpreakerDialogEpisodeDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancel, @NonNull LinearLayout layoutAuthor,
      @NonNull LinearLayout layoutCategories, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutEmail, @NonNull LinearLayout layoutOrganization,
      @NonNull LinearLayout layoutTags, @NonNull LinearLayout layoutWebsite,
      @NonNull ProgressBar progressBar, @NonNull TextView tvAuthor, @NonNull TextView tvCategories,
      @NonNull TextView tvDescription, @NonNull TextView tvEmail, @NonNull TextView tvOrganization,
      @NonNull TextView tvTags, @NonNull TextView tvTitle, @NonNull TextView tvWebsite) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.layoutAuthor = layoutAuthor;
    this.layoutCategories = layoutCategories;
    this.layoutContent = layoutContent;
    this.layoutEmail = layoutEmail;
    this.layoutOrganization = layoutOrganization;
    this.layoutTags = layoutTags;
    this.layoutWebsite = layoutWebsite;
    this.progressBar = progressBar;
    this.tvAuthor = tvAuthor;
    this.tvCategories = tvCategories;
    this.tvDescription = tvDescription;
    this.tvEmail = tvEmail;
    this.tvOrganization = tvOrganization;
    this.tvTags = tvTags;
    this.tvTitle = tvTitle;
    this.tvWebsite = tvWebsite;
  }

  /**
   * Returns the root given to bind; no inflation or lookup happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerDialogEpisodeDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerDialogEpisodeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only shapes the root's layout params,
    // and attaching is left to addView.
    View root = inflater.inflate(R.layout.spreaker__dialog__episode_description, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    // Binding right after inflation means a layout lacking any of the seventeen ids fails at
    // creation time instead of at first use.
    return bind(root);
  }

  @NonNull
  public static SpreakerDialogEpisodeDescriptionBinding bind(@NonNull View rootView) {
    // Every view is required; the id of the first missing one is reported.
    int id;
    // id is reassigned before each lookup, so when a break leaves this labelled block, id still
    // holds the value that produced null.
    missingId: {
      id = R.id.cancel;
      // findViewById searches rootView and its descendants and casts the match to the declared
      // type; a view of another type under this id throws ClassCastException here.
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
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

      id = R.id.layout_tags;
      LinearLayout layoutTags = rootView.findViewById(id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.layout_website;
      LinearLayout layoutWebsite = rootView.findViewById(id);
      if (layoutWebsite == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of id name. When several views are missing, the one
      // reported is the first in this sequence, not the first in the layout file.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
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

      // Reached only when every lookup above returned a view. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout, and the argument order must follow the
      // constructor's parameter list.
      return new SpreakerDialogEpisodeDescriptionBinding((ConstraintLayout) rootView, cancel,
          layoutAuthor, layoutCategories, layoutContent, layoutEmail, layoutOrganization, layoutTags,
          layoutWebsite, progressBar, tvAuthor, tvCategories, tvDescription, tvEmail,
          tvOrganization, tvTags, tvTitle, tvWebsite);
    }
    // getResourceName gives the id's full package:type/entry name, so a missing tv_website yields
    // a message ending in id/tv_website.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
