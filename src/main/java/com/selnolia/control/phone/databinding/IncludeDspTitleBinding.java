/*
 * Inflates or wraps the include_dsp_title layout and keeps typed references to its RelativeLayout
 * root and ten children found by id. Both inflate overloads end in bind, which looks up each child
 * under the root and either builds the instance through the private constructor or throws naming
 * the first missing id. The fields are final, so a binding stays tied to the one view tree it was
 * built from.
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

import com.selnolia.control.phone.R;

@SuppressWarnings("all")
public final class IncludeDspTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView help;

  @NonNull
  public final ImageView info;

  @NonNull
  public final LinearLayout presetEq;

  @NonNull
  public final ImageView reset;

  @NonNull
  public final ImageView resetEq;

  @NonNull
  public final ImageView selectEqGenre;

  @NonNull
  public final ImageView selectGenre;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBack;

  /**
   * Same object as the root: bind assigns the root itself here instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  private IncludeDspTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView help,
      @NonNull ImageView info, @NonNull LinearLayout presetEq, @NonNull ImageView reset,
      @NonNull ImageView resetEq, @NonNull ImageView selectEqGenre, @NonNull ImageView selectGenre,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.help = help;
    this.info = info;
    this.presetEq = presetEq;
    this.reset = reset;
    this.resetEq = resetEq;
    this.selectEqGenre = selectEqGenre;
    this.selectGenre = selectGenre;
    this.subtitle = subtitle;
    this.title = title;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDspTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDspTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater derive layout params for the root
    // from it; attaching is done by hand so bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.include_dsp_title, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDspTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Returning inside this labeled block skips the throw; each break lands on it with id set to
    // the lookup that failed.
    missingId: {
      // Lookups run in a fixed order, so if several views are missing only the first one is named.
      id = R.id.help;
      // A view with this id that is not an ImageView fails here with ClassCastException instead of
      // the missing-view error.
      ImageView help = (ImageView) rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = (ImageView) rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.preset_eq;
      LinearLayout presetEq = (LinearLayout) rootView.findViewById(id);
      if (presetEq == null) {
        break missingId;
      }

      id = R.id.reset;
      ImageView reset = (ImageView) rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.reset_eq;
      ImageView resetEq = (ImageView) rootView.findViewById(id);
      if (resetEq == null) {
        break missingId;
      }

      id = R.id.select_eq_genre;
      ImageView selectEqGenre = (ImageView) rootView.findViewById(id);
      if (selectEqGenre == null) {
        break missingId;
      }

      id = R.id.select_genre;
      ImageView selectGenre = (ImageView) rootView.findViewById(id);
      if (selectGenre == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = (ImageView) rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      // Cast without a lookup, so a root that is not a RelativeLayout throws ClassCastException
      // only after all ten children were found.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      return new IncludeDspTitleBinding((RelativeLayout) rootView, help, info, presetEq, reset,
          resetEq, selectEqGenre, selectGenre, subtitle, title, titleBack, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
