/*
 * Gives typed access to the program search result row. It binds the same set of views as the
 * podcast row, read from a different layout. The root must be a RelativeLayout, and the children
 * are the arrow and more icons, background and cover images, content container, cover layout,
 * source icon, TagTextView info and title. The inflate methods pass the new row to bind. bind
 * checks the ten ids in field order and throws on the first one missing. The private root and the
 * public rootView are one object.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.view.text.view.TagTextView;
import com.selnolia.control.phone.R;

public final class MusicsearchItemSearchProgramListBinding implements ViewBinding {
  /**
   * The same object as rootView. getRoot returns it with its RelativeLayout type intact.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RoundedImageView bg;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final RoundedImageView fromIcon;

  /**
   * Must be a TagTextView or subclass. Another TextView type at R.id.info triggers a
   * ClassCastException in bind.
   */
  @NonNull
  public final TagTextView info;

  @NonNull
  public final ImageView more;

  /**
   * Taken from the cast of the bound view rather than from a lookup by id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  private MusicsearchItemSearchProgramListBinding(@NonNull RelativeLayout root,
      @NonNull ImageView arrow, @NonNull RoundedImageView bg, @NonNull LinearLayout content,
      @NonNull RoundedImageView coverImage, @NonNull RelativeLayout coverLayout,
      @NonNull RoundedImageView fromIcon, @NonNull TagTextView info, @NonNull ImageView more,
      @NonNull RelativeLayout rootView, @NonNull TextView title) {
    this.root = root;
    this.arrow = arrow;
    this.bg = bg;
    this.content = content;
    this.coverImage = coverImage;
    this.coverLayout = coverLayout;
    this.fromIcon = fromIcon;
    this.info = info;
    this.more = more;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MusicsearchItemSearchProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the row comes back unattached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicsearchItemSearchProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the row itself. Attaching, when requested,
    // happens in the next step, and a null parent there would fail.
    View root = inflater.inflate(R.layout.musicsearch_item_search_program_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicsearchItemSearchProgramListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bg;
      RoundedImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.coverLayout;
      RelativeLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.fromIcon;
      RoundedImageView fromIcon = rootView.findViewById(id);
      if (fromIcon == null) {
        break missingId;
      }

      id = R.id.info;
      TagTextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException, before title is
      // looked up.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new MusicsearchItemSearchProgramListBinding((RelativeLayout) rootView, arrow, bg,
          content, coverImage, coverLayout, fromIcon, info, more, rootView1, title);
    }
    // id keeps the value of the lookup that broke out. For example, if info is absent, the message
    // names R.id.info's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
