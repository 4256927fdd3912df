/*
 * Exposes the views of the activity_control_home layout as final fields that bind fills once. Both
 * inflate overloads end in bind. bind checks twelve child ids in a fixed order, from bt_layout to
 * title_layout, and throws for the first one not found, so an instance exists only when every
 * field is non-null. The root is exposed as a RelativeLayout, the type bind casts it to.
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
import com.selnolia.view.CenterVerticalRecyclerView;

import org.garrotec.widget.old.SnapRecyclerView;

public final class ActivityControlHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, not a child looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btLayout;

  @NonNull
  public final LinearLayout changeDeviceLayout;

  @NonNull
  public final ImageView dsp;

  @NonNull
  public final ImageView eq;

  @NonNull
  public final CenterVerticalRecyclerView list;

  @NonNull
  public final ImageView mouse;

  @NonNull
  public final SnapRecyclerView rlModelList;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final ImageView source;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private and called only from bind after all twelve lookups succeed.
   */
  private ActivityControlHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btLayout, @NonNull LinearLayout changeDeviceLayout,
      @NonNull ImageView dsp, @NonNull ImageView eq,
      @NonNull CenterVerticalRecyclerView list, @NonNull ImageView mouse,
      @NonNull SnapRecyclerView rlModelList, @NonNull LinearLayout searchLayout,
      @NonNull ImageView settings, @NonNull ImageView source, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.btLayout = btLayout;
    this.changeDeviceLayout = changeDeviceLayout;
    this.dsp = dsp;
    this.eq = eq;
    this.list = list;
    this.mouse = mouse;
    this.rlModelList = rlModelList;
    this.searchLayout = searchLayout;
    this.settings = settings;
    this.source = source;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityControlHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControlHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout's own root, which bind
    // needs. When attachToParent is set, addView attaches it afterwards, and parent also supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_control_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControlHomeBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value names the lookup that failed.
    int id;
    missingId: {
      // Each id is set before its findViewById call. The call searches rootView and its
      // descendants and returns null when no view carries the id.
      id = R.id.bt_layout;
      LinearLayout btLayout = rootView.findViewById(id);
      if (btLayout == null) {
        break missingId;
      }

      id = R.id.changeDeviceLayout;
      LinearLayout changeDeviceLayout = rootView.findViewById(id);
      if (changeDeviceLayout == null) {
        break missingId;
      }

      id = R.id.dsp;
      ImageView dsp = rootView.findViewById(id);
      if (dsp == null) {
        break missingId;
      }

      id = R.id.eq;
      ImageView eq = rootView.findViewById(id);
      if (eq == null) {
        break missingId;
      }

      id = R.id.list;
      CenterVerticalRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mouse;
      ImageView mouse = rootView.findViewById(id);
      if (mouse == null) {
        break missingId;
      }

      id = R.id.rl_model_list;
      SnapRecyclerView rlModelList = rootView.findViewById(id);
      if (rlModelList == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.source;
      ImageView source = rootView.findViewById(id);
      if (source == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only if none of the twelve lookups broke out; the cast fails with
      // ClassCastException when the root is not a LinearLayout or other non-RelativeLayout type.
      return new ActivityControlHomeBinding((RelativeLayout) rootView, btLayout,
          changeDeviceLayout, dsp, eq, list, mouse, rlModelList, searchLayout, settings, source,
          title, titleLayout);
    }
    // For example, if mouse is missing, the five earlier views were found and id holds R.id.mouse.
    // The NullPointerException message then ends with the resource name id/mouse in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
