/*
 * Gives typed, final references to 16 views of the dialog_artist_match layout plus its
 * RelativeLayout root. inflate builds the tree and delegates to bind. bind finds each id once in a
 * fixed order and either constructs the binding or throws naming the first id not found, so a
 * returned instance has no null field. Its lookups cover the same ids as DialogArtistImageBinding
 * plus ll_edit, with tag_click expected as a ConstraintLayout.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

import net.center.blurview.ShapeBlurView;

public final class DialogArtistMatchBinding implements ViewBinding {
  /**
   * Root handed to bind, narrowed to RelativeLayout by the cast in bind, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView artistList;

  @NonNull
  public final ShapeBlurView blurview;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView close;

  @NonNull
  public final EditText edit;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView iconArrow;

  /**
   * The one id this binding requires beyond those of the image dialog; bind on a tree lacking
   * ll_edit stops at that lookup, right after icon_arrow.
   */
  @NonNull
  public final ConstraintLayout llEdit;

  @NonNull
  public final TextView ok;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextView search;

  @NonNull
  public final TextView tag;

  /**
   * Declared as ConstraintLayout, so the view under R.id.tag_click must be one; a LinearLayout
   * there raises ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout tagClick;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final FrameLayout tagListLl;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind once every lookup has succeeded. Arguments of the same type, such as the
   * five TextViews or the two ConstraintLayouts llEdit and tagClick, must keep this order at the
   * call site, since a swap would still compile.
   */
  private DialogArtistMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView artistList, @NonNull ShapeBlurView blurview, @NonNull ImageView clear,
      @NonNull TextView close, @NonNull EditText edit, @NonNull LinearLayout emptyView,
      @NonNull ImageView iconArrow, @NonNull ConstraintLayout llEdit, @NonNull TextView ok,
      @NonNull ContentLoadingProgressBar progress, @NonNull TextView search, @NonNull TextView tag,
      @NonNull ConstraintLayout tagClick, @NonNull RecyclerView tagList,
      @NonNull FrameLayout tagListLl, @NonNull TextView title) {
    this.rootView = rootView;
    this.artistList = artistList;
    this.blurview = blurview;
    this.clear = clear;
    this.close = close;
    this.edit = edit;
    this.emptyView = emptyView;
    this.iconArrow = iconArrow;
    this.llEdit = llEdit;
    this.ok = ok;
    this.progress = progress;
    this.search = search;
    this.tag = tag;
    this.tagClick = tagClick;
    this.tagList = tagList;
    this.tagListLl = tagListLl;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArtistMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArtistMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the inflater returns the layout's own root; parent, if
    // any, only supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_artist_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArtistMatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still set to its own id; for example, a missing
    // ll_edit leaves id at R.id.ll_edit and skips ok and every later lookup.
    missingId: {
      id = R.id.artist_list;
      RecyclerView artistList = rootView.findViewById(id);
      if (artistList == null) {
        break missingId;
      }

      id = R.id.blurview;
      ShapeBlurView blurview = rootView.findViewById(id);
      if (blurview == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      ConstraintLayout llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_click;
      ConstraintLayout tagClick = rootView.findViewById(id);
      if (tagClick == null) {
        break missingId;
      }

      id = R.id.tag_list;
      RecyclerView tagList = rootView.findViewById(id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tag_list_ll;
      FrameLayout tagListLl = rootView.findViewById(id);
      if (tagListLl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all 16 lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new DialogArtistMatchBinding((RelativeLayout) rootView, artistList, blurview, clear,
          close, edit, emptyView, iconArrow, llEdit, ok, progress, search, tag, tagClick, tagList,
          tagListLl, title);
    }
    // Reached only by a break; the resource name, of the form package:id/entry, makes the message
    // identify the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
