/* Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner.holder), not served by any
 * registry here: one page of a ConvenientBanner; createView makes the page's view and UpdateUI
 * fills it with the data of a position. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
