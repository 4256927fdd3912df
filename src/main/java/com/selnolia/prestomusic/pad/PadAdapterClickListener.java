/*
 * Single callback that passes the Fragment for a clicked item to its implementer.
 */
package com.selnolia.prestomusic.pad;

import androidx.fragment.app.Fragment;

public interface PadAdapterClickListener {

    void onItemClick(Fragment fragment);
}
