/*
 * Binds the dialog_file_paste layout, the largest here: twenty-four child views under a
 * FrameLayout root. Their names form groups: close and titleTip; copy, merge and skip, each a
 * RelativeLayout with a title and a subtitle TextView; new and old sets, each with a
 * RelativeLayout, a title, an icon, a name and an infos view; and selector with selectorLl and
 * mainLl. inflate creates the tree, and bind resolves every view by ID or throws naming the first
 * one missing. All fields are final and non-null once construction succeeds.
 */
package com.selnolia.control.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.file.R;

public final class DialogFilePasteBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot and not itself looked up by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * The copy, merge and skip containers share a shape, a RelativeLayout plus separate title and
   * subtitle TextViews, and each of those child views is a field of its own.
   */
  @NonNull
  public final RelativeLayout copy;

  @NonNull
  public final TextView copySubtitle;

  @NonNull
  public final TextView copyTitle;

  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final RelativeLayout merge;

  @NonNull
  public final TextView mergeSubtitle;

  @NonNull
  public final TextView mergeTitle;

  /**
   * The new_ fields and old_ fields mirror each other one for one: an icon, an infos text, a name
   * text, a RelativeLayout container and a title.
   */
  @NonNull
  public final ImageView newFileIcon;

  @NonNull
  public final TextView newFileInfos;

  @NonNull
  public final TextView newFileName;

  @NonNull
  public final RelativeLayout newRl;

  @NonNull
  public final TextView newTitle;

  @NonNull
  public final ImageView oldFileIcon;

  @NonNull
  public final TextView oldFileInfos;

  @NonNull
  public final TextView oldFileName;

  @NonNull
  public final RelativeLayout oldRl;

  @NonNull
  public final TextView oldTitle;

  /**
   * selector is an ImageView and selectorLl the LinearLayout with the selector_ll ID; the two are
   * bound separately, and neither is looked up through the other.
   */
  @NonNull
  public final ImageView selector;

  @NonNull
  public final LinearLayout selectorLl;

  @NonNull
  public final RelativeLayout skip;

  @NonNull
  public final TextView skipSubtitle;

  @NonNull
  public final TextView skipTitle;

  @NonNull
  public final TextView titleTip;

  /**
   * Receives the twenty-four views in the same order as the lookups in bind; bind is the only
   * caller, and it calls this only after every lookup is non-null.
   */
  private DialogFilePasteBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull RelativeLayout copy, @NonNull TextView copySubtitle, @NonNull TextView copyTitle,
      @NonNull LinearLayout mainLl, @NonNull RelativeLayout merge,
      @NonNull TextView mergeSubtitle, @NonNull TextView mergeTitle,
      @NonNull ImageView newFileIcon, @NonNull TextView newFileInfos,
      @NonNull TextView newFileName, @NonNull RelativeLayout newRl, @NonNull TextView newTitle,
      @NonNull ImageView oldFileIcon, @NonNull TextView oldFileInfos,
      @NonNull TextView oldFileName, @NonNull RelativeLayout oldRl, @NonNull TextView oldTitle,
      @NonNull ImageView selector, @NonNull LinearLayout selectorLl, @NonNull RelativeLayout skip,
      @NonNull TextView skipSubtitle, @NonNull TextView skipTitle, @NonNull TextView titleTip) {
    this.rootView = rootView;
    this.close = close;
    this.copy = copy;
    this.copySubtitle = copySubtitle;
    this.copyTitle = copyTitle;
    this.mainLl = mainLl;
    this.merge = merge;
    this.mergeSubtitle = mergeSubtitle;
    this.mergeTitle = mergeTitle;
    this.newFileIcon = newFileIcon;
    this.newFileInfos = newFileInfos;
    this.newFileName = newFileName;
    this.newRl = newRl;
    this.newTitle = newTitle;
    this.oldFileIcon = oldFileIcon;
    this.oldFileInfos = oldFileInfos;
    this.oldFileName = oldFileName;
    this.oldRl = oldRl;
    this.oldTitle = oldTitle;
    this.selector = selector;
    this.selectorLl = selectorLl;
    this.skip = skip;
    this.skipSubtitle = skipSubtitle;
    this.skipTitle = skipTitle;
    this.titleTip = titleTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilePasteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilePasteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the FrameLayout root, as the cast in bind
    // requires.
    View root = inflater.inflate(R.layout.dialog_file_paste, parent, false);
    // parent is dereferenced here, so true must come with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilePasteBinding bind(@NonNull View rootView) {
    // Always set before its lookup, so after a break it identifies the view that was missing.
    int id;
    // Twenty-four lookups in a fixed order; the first null result breaks out to the throw. For
    // example, if both merge and skip were absent, merge would be reported because it is looked up
    // first.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // The ID names copy, merge and skip match both the field names and the resource entries; a
      // lookup depends only on the R.id constant.
      id = R.id.copy;
      RelativeLayout copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.copy_subtitle;
      TextView copySubtitle = rootView.findViewById(id);
      if (copySubtitle == null) {
        break missingId;
      }

      id = R.id.copy_title;
      TextView copyTitle = rootView.findViewById(id);
      if (copyTitle == null) {
        break missingId;
      }

      id = R.id.main_ll;
      LinearLayout mainLl = rootView.findViewById(id);
      if (mainLl == null) {
        break missingId;
      }

      id = R.id.merge;
      RelativeLayout merge = rootView.findViewById(id);
      if (merge == null) {
        break missingId;
      }

      id = R.id.merge_subtitle;
      TextView mergeSubtitle = rootView.findViewById(id);
      if (mergeSubtitle == null) {
        break missingId;
      }

      id = R.id.merge_title;
      TextView mergeTitle = rootView.findViewById(id);
      if (mergeTitle == null) {
        break missingId;
      }

      // The new_ lookups all come before the old_ ones, so a view missing from both sets is
      // reported from the new_ set.
      id = R.id.new_file_icon;
      ImageView newFileIcon = rootView.findViewById(id);
      if (newFileIcon == null) {
        break missingId;
      }

      id = R.id.new_file_infos;
      TextView newFileInfos = rootView.findViewById(id);
      if (newFileInfos == null) {
        break missingId;
      }

      id = R.id.new_file_name;
      TextView newFileName = rootView.findViewById(id);
      if (newFileName == null) {
        break missingId;
      }

      id = R.id.new_rl;
      RelativeLayout newRl = rootView.findViewById(id);
      if (newRl == null) {
        break missingId;
      }

      id = R.id.new_title;
      TextView newTitle = rootView.findViewById(id);
      if (newTitle == null) {
        break missingId;
      }

      id = R.id.old_file_icon;
      ImageView oldFileIcon = rootView.findViewById(id);
      if (oldFileIcon == null) {
        break missingId;
      }

      id = R.id.old_file_infos;
      TextView oldFileInfos = rootView.findViewById(id);
      if (oldFileInfos == null) {
        break missingId;
      }

      id = R.id.old_file_name;
      TextView oldFileName = rootView.findViewById(id);
      if (oldFileName == null) {
        break missingId;
      }

      id = R.id.old_rl;
      RelativeLayout oldRl = rootView.findViewById(id);
      if (oldRl == null) {
        break missingId;
      }

      id = R.id.old_title;
      TextView oldTitle = rootView.findViewById(id);
      if (oldTitle == null) {
        break missingId;
      }

      // selector is looked up before selector_ll; the two are separate views with separate IDs.
      id = R.id.selector;
      ImageView selector = rootView.findViewById(id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.selector_ll;
      LinearLayout selectorLl = rootView.findViewById(id);
      if (selectorLl == null) {
        break missingId;
      }

      id = R.id.skip;
      RelativeLayout skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.skip_subtitle;
      TextView skipSubtitle = rootView.findViewById(id);
      if (skipSubtitle == null) {
        break missingId;
      }

      id = R.id.skip_title;
      TextView skipTitle = rootView.findViewById(id);
      if (skipTitle == null) {
        break missingId;
      }

      // Last required view; reaching the constructor below means all twenty-four were found.
      id = R.id.title_tip;
      TextView titleTip = rootView.findViewById(id);
      if (titleTip == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a layout whose root has another type fails here with
      // ClassCastException.
      return new DialogFilePasteBinding((FrameLayout) rootView, close, copy, copySubtitle,
          copyTitle, mainLl, merge, mergeSubtitle, mergeTitle, newFileIcon, newFileInfos,
          newFileName, newRl, newTitle, oldFileIcon, oldFileInfos, oldFileName, oldRl, oldTitle,
          selector, selectorLl, skip, skipSubtitle, skipTitle, titleTip);
    }
    // Reached only through a break; the resource name in the message points to the one view that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
