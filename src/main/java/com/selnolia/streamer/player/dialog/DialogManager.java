/*
 * Keeps one process-wide count of open dialogs and reports every change to a single listener.
 */
package com.selnolia.streamer.player.dialog;

public class DialogManager {
    private static DialogManager sManager = new DialogManager();

    /**
     * Not clamped, so each show must be paired with one dismiss or the count drifts.
     */
    private int count = 0;

    private OnCountChangeListener listener = null;

    public static DialogManager getInstance() {
        return sManager;
    }

    public void setListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

    public int getDialogCount() {
        return count;
    }

    /**
     * The listener is called on the caller's thread while the lock is held.
     */
    public synchronized void notifyDialogShow() {
        count++;
        notifyChanged();
    }

    public synchronized void notifyDialogDismiss() {
        count--;
        notifyChanged();
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onDialogCountChanged(count);
        }
    }


    public interface OnCountChangeListener {
        void onDialogCountChanged(int count);
    }
}
