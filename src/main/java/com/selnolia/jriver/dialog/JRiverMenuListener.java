/*
 * Callback through which track dialogs report a finished action's type and track.
 */
package com.selnolia.jriver.dialog;

import com.selnolia.jriverapi.bean.JRiverItemBean;

public interface JRiverMenuListener {
    void handleCompleted(int type, JRiverItemBean bean);
}
