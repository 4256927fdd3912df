/*
 * Dialog that is also a LifecycleOwner, so lifecycle-aware observers can follow it. Its own
 * onCreate, onStart and onStop send the matching lifecycle events into a LifecycleRegistry.
 * Starting sends start and resume together, and stopping sends pause, stop and destroy.
 */
package com.valbedex.androidx.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class TidyBaseDialog extends Dialog implements LifecycleOwner {

    private final Lifecycle mLifecycle = new LifecycleRegistry(this);


    public TidyBaseDialog(Context context) {
        super(context);
    }

    public TidyBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TidyBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A Dialog has no resume callback, so observers see it resumed as soon as it starts.
        dispatchEvent(Lifecycle.Event.ON_START);
        dispatchEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onStop() {
        // Events go down in reverse order before the Dialog's own onStop work runs.
        dispatchEvent(Lifecycle.Event.ON_PAUSE);
        dispatchEvent(Lifecycle.Event.ON_STOP);
        dispatchEvent(Lifecycle.Event.ON_DESTROY);
        super.onStop();
    }

    /**
     * The field is typed as Lifecycle, so it is cast back to LifecycleRegistry to push events.
     */
    private void dispatchEvent(Lifecycle.Event event) {
        ((LifecycleRegistry) mLifecycle).handleLifecycleEvent(event);
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }
}
