/*
 * ViewModel holding one flag for whether the list had focus, kept across configuration changes.
 */
package com.zalnorel.tunein.viewModle;

import androidx.lifecycle.ViewModel;

public class TuneinDetailTabsViewModel extends ViewModel {
    private boolean mListFocused;

    public boolean isListFocused() {
        return mListFocused;
    }

    public void setListFocused(boolean listFocused) {
        this.mListFocused = listFocused;
    }
}
