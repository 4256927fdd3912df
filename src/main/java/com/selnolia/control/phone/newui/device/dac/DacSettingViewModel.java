/*
 * Holds a single reload flag for the DAC settings screens, which is only stored and read here.
 */
package com.selnolia.control.phone.newui.device.dac;

import androidx.lifecycle.ViewModel;

public class DacSettingViewModel extends ViewModel {
    private boolean reloadSettings;

    public boolean isReloadSettings() {
        return reloadSettings;
    }

    public void setReloadSettings(boolean reloadSettings) {
        this.reloadSettings = reloadSettings;
    }
}
