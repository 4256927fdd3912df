/*
 * Binds the item_module layout and exposes its children, plus the root itself, as public fields.
 * inflate creates the view tree and calls bind, which looks up seven children by ID and throws
 * naming the first one absent; otherwise it builds the binding. The root reference is stored
 * twice: privately as rootView_ for getRoot, and publicly as rootView, both pointing at the same
 * ConstraintLayout object.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

/**
 * This class holds a reference to a View hierarchy that binds fields defined
 * in an XML file.
 */
public final class ItemModuleBinding implements ViewBinding {
  /**
   * The root of this view hierarchy.
   */
  private final ConstraintLayout rootView_;

  public final LinearLayout file;

  public final ImageView icon;

  public final ImageView iconBg;

  public final RoundedImageView imgBg;

  /**
   * Holds the layout root itself, the same object getRoot returns through rootView_, not a child
   * found by ID.
   */
  public final ConstraintLayout rootView;

  public final ImageView tIcon;

  public final TextView title;

  public final ConstraintLayout titleLl;

  /**
   * The first and sixth parameters receive the same view from bind; the trailing underscore keeps
   * the private root field distinct from the public rootView field.
   */
  private ItemModuleBinding(ConstraintLayout rootView_, LinearLayout file, ImageView icon,
      ImageView iconBg, RoundedImageView imgBg, ConstraintLayout rootView, ImageView tIcon,
      TextView title, ConstraintLayout titleLl) {
    this.rootView_ = rootView_;
    this.file = file;
    this.icon = icon;
    this.iconBg = iconBg;
    this.imgBg = imgBg;
    this.rootView = rootView;
    this.tIcon = tIcon;
    this.title = title;
    this.titleLl = titleLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root; a given parent only lends layout
    // params, and attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that view; for instance, a missing t_icon leaves id
    // as R.id.t_icon after file, icon, iconBg and img_bg were found.
    missingId: {
      id = R.id.file;
      LinearLayout file = rootView.findViewById(id);
      if (file == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBg;
      ImageView iconBg = rootView.findViewById(id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.img_bg;
      RoundedImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no null check; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.t_icon;
      ImageView tIcon = rootView.findViewById(id);
      if (tIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_ll;
      ConstraintLayout titleLl = rootView.findViewById(id);
      if (titleLl == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as rootView_ and once as the already cast root for
      // the public field.
      return new ItemModuleBinding((ConstraintLayout) rootView, file, icon, iconBg, imgBg, root,
          tIcon, title, titleLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
