/*
 * Binds the fragment_mike2 layout, a ConstraintLayout root holding sixteen views, to typed final
 * fields so callers reach those views without their own lookups. The inflate overloads build the
 * view tree and then call bind. bind resolves every field by id in a fixed order and constructs
 * the binding only once all sixteen views are found. The fields are set once in the private
 * constructor and never reassigned, so a binding stays tied to the tree it was built from.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class FragmentMike2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ConstraintLayout mike;

  @NonNull
  public final TextView mikeClick;

  @NonNull
  public final ImageView mikeHelp;

  @NonNull
  public final ImageView mikeImg;

  @NonNull
  public final TextView mikeTitle;

  @NonNull
  public final TextView mikeValue;

  /**
   * Declared as a plain View, so the layout may put any view class under the next id without
   * breaking the binding.
   */
  @NonNull
  public final View next;

  @NonNull
  public final ImageView stepImg;

  @NonNull
  public final ConstraintLayout target;

  @NonNull
  public final TextView targetClick;

  @NonNull
  public final ImageView targetHelp;

  @NonNull
  public final TextView targetTitle;

  @NonNull
  public final TextView targetValue;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentMike2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconArrow,
      @NonNull ConstraintLayout mike, @NonNull TextView mikeClick, @NonNull ImageView mikeHelp,
      @NonNull ImageView mikeImg, @NonNull TextView mikeTitle, @NonNull TextView mikeValue,
      @NonNull View next, @NonNull ImageView stepImg, @NonNull ConstraintLayout target,
      @NonNull TextView targetClick, @NonNull ImageView targetHelp, @NonNull TextView targetTitle,
      @NonNull TextView targetValue, @NonNull TextView title1, @NonNull TextView title2) {
    this.rootView = rootView;
    this.iconArrow = iconArrow;
    this.mike = mike;
    this.mikeClick = mikeClick;
    this.mikeHelp = mikeHelp;
    this.mikeImg = mikeImg;
    this.mikeTitle = mikeTitle;
    this.mikeValue = mikeValue;
    this.next = next;
    this.stepImg = stepImg;
    this.target = target;
    this.targetClick = targetClick;
    this.targetHelp = targetHelp;
    this.targetTitle = targetTitle;
    this.targetValue = targetValue;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMike2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMike2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value as the layout's own root. With true the inflater
    // would return the parent instead, which bind could not cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_mike2, parent, false);
    // Attaching by hand needs a non-null parent; attachToParent true with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMike2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so at a break id still names the view that was
      // not found. For example, if mike_help is absent, id equals R.id.mike_help at the break, and
      // the three views already found are discarded.
      id = R.id.icon_arrow;
      // The result takes the type of the variable it is assigned to. A view of another class under
      // this id throws ClassCastException instead of taking the missing-view path.
      ImageView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.mike;
      ConstraintLayout mike = rootView.findViewById(id);
      if (mike == null) {
        break missingId;
      }

      id = R.id.mike_click;
      TextView mikeClick = rootView.findViewById(id);
      if (mikeClick == null) {
        break missingId;
      }

      id = R.id.mike_help;
      ImageView mikeHelp = rootView.findViewById(id);
      if (mikeHelp == null) {
        break missingId;
      }

      id = R.id.mike_img;
      ImageView mikeImg = rootView.findViewById(id);
      if (mikeImg == null) {
        break missingId;
      }

      id = R.id.mike_title;
      TextView mikeTitle = rootView.findViewById(id);
      if (mikeTitle == null) {
        break missingId;
      }

      id = R.id.mike_value;
      TextView mikeValue = rootView.findViewById(id);
      if (mikeValue == null) {
        break missingId;
      }

      id = R.id.next;
      View next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.step_img;
      ImageView stepImg = rootView.findViewById(id);
      if (stepImg == null) {
        break missingId;
      }

      id = R.id.target;
      ConstraintLayout target = rootView.findViewById(id);
      if (target == null) {
        break missingId;
      }

      id = R.id.target_click;
      TextView targetClick = rootView.findViewById(id);
      if (targetClick == null) {
        break missingId;
      }

      id = R.id.target_help;
      ImageView targetHelp = rootView.findViewById(id);
      if (targetHelp == null) {
        break missingId;
      }

      id = R.id.target_title;
      TextView targetTitle = rootView.findViewById(id);
      if (targetTitle == null) {
        break missingId;
      }

      id = R.id.target_value;
      TextView targetValue = rootView.findViewById(id);
      if (targetValue == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root cast requires the layout's top
      // view to be a ConstraintLayout.
      return new FragmentMike2Binding((ConstraintLayout) rootView, iconArrow, mike, mikeClick,
          mikeHelp, mikeImg, mikeTitle, mikeValue, next, stepImg, target, targetClick, targetHelp,
          targetTitle, targetValue, title1, title2);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like Missing required view with ID: <package>:id/mike_help rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
