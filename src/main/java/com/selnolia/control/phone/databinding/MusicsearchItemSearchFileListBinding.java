/*
 * Maps the musicsearch_item_search_file_list layout onto typed view fields. inflate creates the
 * layout and passes its root to bind, which finds nine child views by id in a fixed order. bind
 * then casts the root to RelativeLayout and builds the binding through the private constructor.
 * Because bind throws on the first absent child, an instance exists only with every field set, and
 * callers can use the fields without null checks.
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
import com.selnolia.control.phone.R;

public final class MusicsearchItemSearchFileListBinding implements ViewBinding {
  /**
   * Same object as rootView, and the one getRoot returns.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final RoundedImageView fromIcon;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView infos;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView right;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only bind calls this, after all lookups succeed. Several parameters share a type, so the
   * argument order in bind must follow this list exactly, since a swap would still compile.
   */
  private MusicsearchItemSearchFileListBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout content, @NonNull RelativeLayout coverLayout,
      @NonNull RoundedImageView fromIcon, @NonNull RoundedImageView icon, @NonNull TextView infos,
      @NonNull View line, @NonNull ImageView more, @NonNull TextView name, @NonNull ImageView right,
      @NonNull RelativeLayout rootView) {
    this.root = root;
    this.content = content;
    this.coverLayout = coverLayout;
    this.fromIcon = fromIcon;
    this.icon = icon;
    this.infos = infos;
    this.line = line;
    this.more = more;
    this.name = name;
    this.right = right;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MusicsearchItemSearchFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicsearchItemSearchFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens through addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.musicsearch_item_search_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static MusicsearchItemSearchFileListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Checked in this order, so if both content and right are missing, only content is reported
      // because the block exits at the first null.
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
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

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.infos;
      TextView infos = rootView.findViewById(id);
      if (infos == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      // Here the cast comes after every lookup, so a root of another type is rejected only once
      // all nine children were found.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      return new MusicsearchItemSearchFileListBinding((RelativeLayout) rootView, content,
          coverLayout, fromIcon, icon, infos, line, more, name, right, rootView2);
    }
    // getResourceName gives the full package:type/entry name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
