package com.selnolia.sonymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selnolia.sonymusic.R;

/**
 * Binding for item_sony_home_list: a home section's title, "more" and its row of items.
 */
public final class ItemSonyHomeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final RecyclerView rlContent;

  private ItemSonyHomeListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvMore, @NonNull RecyclerView rlContent) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvMore = tvMore;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSonyHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSonyHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sony_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSonyHomeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }
      id = R.id.rl_content;
      RecyclerView rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }
      return new ItemSonyHomeListBinding((LinearLayout) rootView, tvName, tvMore, rlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
