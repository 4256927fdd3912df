/*
 * Binds the search screen's views into the given fragment: the query input and the result list
 * become fields, and the back view's clicks are sent to the fragment's onClick through a
 * debouncing listener. unbind reverses this.
 */
package com.selnolia.control.old.phone.module.music.phoneserver.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnolia.control.old.phone.R;

public class SearchSongsFragment_ViewBinding implements Unbinder {
  private SearchSongsFragment target;

  private View view7f0900a1;

  public SearchSongsFragment_ViewBinding(final SearchSongsFragment target, View source) {
    this.target = target;

    View view;
    target.editQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editQuery'", EditText.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchSongsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editQuery = null;
    target.searchView = null;

    // Removing the listener stops the back view from calling into a fragment whose fields have
    // already been cleared.
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
  }
}
