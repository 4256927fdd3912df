/*
 * Gives typed access to every required view of the activity_dpll layout, which uses the same ids
 * and view types as the crossover binding. Either inflate method inflates the layout and passes
 * the root to bind, or a caller passes an inflated root straight to bind. bind finds each child by
 * id, builds the nested title binding from the included view, and throws on the first child it
 * cannot find, so no field of a built instance is null.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

/**
 * Instances exist only through inflate and bind, since the constructor is private.
 */
public final class ActivityDpllBinding implements ViewBinding {
  /**
   * This is the private root that getRoot returns; bind casts it to ConstraintLayout, so the
   * layout's top view must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ImageView crDown;

  @NonNull
  public final TextView crMax;

  @NonNull
  public final TextView crMin;

  @NonNull
  public final SeekBar crSeekbar;

  @NonNull
  public final ImageView crUp;

  @NonNull
  public final ImageView hpDown;

  @NonNull
  public final TextView hpMax;

  @NonNull
  public final TextView hpMin;

  @NonNull
  public final SeekBar hpSeekbar;

  @NonNull
  public final ImageView hpUp;

  @NonNull
  public final TextView notifiText;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * This is the binding wrapped around the included title view, so its children are reached
   * through it.
   */
  @NonNull
  public final IncludeOnlineTitleBinding titleLayout;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  /**
   * Every argument has already been checked for null in bind, the only caller.
   */
  private ActivityDpllBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout cl2, @NonNull ImageView crDown, @NonNull TextView crMax,
      @NonNull TextView crMin, @NonNull SeekBar crSeekbar, @NonNull ImageView crUp,
      @NonNull ImageView hpDown, @NonNull TextView hpMax, @NonNull TextView hpMin,
      @NonNull SeekBar hpSeekbar, @NonNull ImageView hpUp, @NonNull TextView notifiText,
      @NonNull TextView title1, @NonNull TextView title2,
      @NonNull IncludeOnlineTitleBinding titleLayout, @NonNull TextView value1,
      @NonNull TextView value2) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.crDown = crDown;
    this.crMax = crMax;
    this.crMin = crMin;
    this.crSeekbar = crSeekbar;
    this.crUp = crUp;
    this.hpDown = hpDown;
    this.hpMax = hpMax;
    this.hpMin = hpMin;
    this.hpSeekbar = hpSeekbar;
    this.hpUp = hpUp;
    this.notifiText = notifiText;
    this.title1 = title1;
    this.title2 = title2;
    this.titleLayout = titleLayout;
    this.value1 = value1;
    this.value2 = value2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDpllBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDpllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // which bind needs; the parent, when given, still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_dpll, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDpllBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      // Setting id before each lookup lets the exception name the first missing view; if
      // everything up to hp_max is found but hp_min is not, id still holds R.id.hp_min after the
      // break.
      id = R.id.cl_1;
      ConstraintLayout cl1 = rootView.findViewById(R.id.cl_1);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_2;
      ConstraintLayout cl2 = rootView.findViewById(R.id.cl_2);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cr_down;
      ImageView crDown = rootView.findViewById(R.id.cr_down);
      if (crDown == null) {
        break missingId;
      }

      id = R.id.cr_max;
      TextView crMax = rootView.findViewById(R.id.cr_max);
      if (crMax == null) {
        break missingId;
      }

      id = R.id.cr_min;
      TextView crMin = rootView.findViewById(R.id.cr_min);
      if (crMin == null) {
        break missingId;
      }

      id = R.id.cr_seekbar;
      SeekBar crSeekbar = rootView.findViewById(R.id.cr_seekbar);
      if (crSeekbar == null) {
        break missingId;
      }

      id = R.id.cr_up;
      ImageView crUp = rootView.findViewById(R.id.cr_up);
      if (crUp == null) {
        break missingId;
      }

      id = R.id.hp_down;
      ImageView hpDown = rootView.findViewById(R.id.hp_down);
      if (hpDown == null) {
        break missingId;
      }

      id = R.id.hp_max;
      TextView hpMax = rootView.findViewById(R.id.hp_max);
      if (hpMax == null) {
        break missingId;
      }

      id = R.id.hp_min;
      TextView hpMin = rootView.findViewById(R.id.hp_min);
      if (hpMin == null) {
        break missingId;
      }

      id = R.id.hp_seekbar;
      SeekBar hpSeekbar = rootView.findViewById(R.id.hp_seekbar);
      if (hpSeekbar == null) {
        break missingId;
      }

      id = R.id.hp_up;
      ImageView hpUp = rootView.findViewById(R.id.hp_up);
      if (hpUp == null) {
        break missingId;
      }

      id = R.id.notifi_text;
      TextView notifiText = rootView.findViewById(R.id.notifi_text);
      if (notifiText == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(R.id.title1);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(R.id.title2);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }
      // The title binding is created right after its view is found, ahead of the value1 and value2
      // lookups.
      IncludeOnlineTitleBinding binding_titleLayout = IncludeOnlineTitleBinding.bind(titleLayout);

      id = R.id.value1;
      TextView value1 = rootView.findViewById(R.id.value1);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.value2;
      TextView value2 = rootView.findViewById(R.id.value2);
      if (value2 == null) {
        break missingId;
      }

      // Control gets here only if all eighteen lookups succeeded; otherwise a break skips past
      // this return to the throw.
      return new ActivityDpllBinding((ConstraintLayout) rootView, cl1, cl2, crDown, crMax, crMin,
          crSeekbar, crUp, hpDown, hpMax, hpMin, hpSeekbar, hpUp, notifiText, title1, title2,
          binding_titleLayout, value1, value2);
    }
    // getResourceName yields the readable package:type/entry name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
