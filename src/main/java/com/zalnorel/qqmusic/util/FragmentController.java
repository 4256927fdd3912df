/*
 * Switches fragments in a single container and holds back transactions that cannot be committed
 * yet. Each public operation goes through safeCommit, which runs it at once when the
 * FragmentManager's state is not saved and nothing older is waiting; otherwise it joins a FIFO
 * queue. The queue drains before each new operation, on back stack changes, on onHostResume, and
 * on ON_RESUME of the optional lifecycle owner. current records the fragment this controller last
 * made visible. onHostDestroy discards the queue and removes both listeners.
 */
package com.zalnorel.qqmusic.util;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class FragmentController {
    private final FragmentManager fm;
    private final int containerId;
    /**
     * Only this class's operations update current, so fragments changed through fm elsewhere are
     * not reflected.
     */
    private Fragment current;

    /**
     * FIFO, so deferred operations run in the order they were requested.
     */
    private final Deque<Runnable> pendingOps = new ArrayDeque<>();
    private final LifecycleOwner lifecycleOwner;

    /**
     * While false, showFragment behaves exactly like replaceFragment.
     */
    private boolean allowShowHide = false;

    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            processPendingOperations();
        }
    };

    // Kept as a field so the same instance can be unregistered later
    private final FragmentManager.OnBackStackChangedListener backStackListener = () -> {
        processPendingOperations();
    };

    public FragmentController(FragmentManager fm, @IdRes int containerId) {
        this(fm, containerId, null);
    }

    public FragmentController(FragmentManager fm, @IdRes int containerId, LifecycleOwner owner) {
        this.fm = fm;
        this.containerId = containerId;
        this.lifecycleOwner = owner;

        if (owner != null) {
            owner.getLifecycle().addObserver(lifecycleObserver);
        }

        // Stays registered until onHostDestroy removes this same instance.
        fm.addOnBackStackChangedListener(backStackListener);
    }

    public void setAllowShowHide(boolean allow) {
        this.allowShowHide = allow;
    }

    /* -------------------------
     *   Public Fragment APIs
     * ------------------------- */

    public void showFragment(Fragment target) {
        safeCommit(() -> {
            if (!allowShowHide) {
                FragmentTransaction ft = fm.beginTransaction();
                // The tag is the simple class name, so two instances of one class share a tag.
                ft.replace(containerId, target, target.getClass().getSimpleName());
                // The commit is asynchronous, so current already points at target before the
                // transaction executes.
                ft.commitAllowingStateLoss();
                current = target;
                return;
            }
            FragmentTransaction ft = fm.beginTransaction();
            // The outgoing fragment is hidden and capped at STARTED, so it is paused but keeps its
            // view.
            if (current != null && current != target) {
                ft.hide(current);
                ft.setMaxLifecycle(current, Lifecycle.State.STARTED);
            }

            if (!target.isAdded()) {
                ft.add(containerId, target, target.getClass().getSimpleName());
            } else if (target.getView() == null) {
                ft.remove(target);
                ft.add(containerId, target, target.getClass().getSimpleName());
            } else {
                ft.show(target);
            }

            ft.setMaxLifecycle(target, Lifecycle.State.RESUMED);
            current = target;
            ft.commitAllowingStateLoss();
        });
    }

    public void replaceFragment(Fragment target) {
        safeCommit(() -> {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(containerId, target, target.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            current = target;
        });
    }

    /**
     * Removes target, then brings back the last non-null fragment in fm.getFragments() other than
     * target. That fragment is re-added if it has no view, or else shown, and in both cases
     * resumed. With no such fragment, current becomes null. Target is skipped by hand because the
     * list is read before this transaction runs.
     */
    public void removeFragment(Fragment target) {
        safeCommit(() -> {
            FragmentTransaction ft = fm.beginTransaction();
            if (target != null && target.isAdded()) ft.remove(target);

            Fragment last = null;
            List<Fragment> list = fm.getFragments();
            for (int i = list.size() - 1; i >= 0; i--) {
                Fragment f = list.get(i);
                if (f == target || f == null) continue;
                last = f;
                break;
            }

            if (last != null) {
                if (last.getView() == null){
                    String tag =  last.getClass().getSimpleName();
                    ft.remove(last);
                    ft.add(containerId, last, tag);
                }else{
                    ft.show(last);
                }
                ft.setMaxLifecycle(last, Lifecycle.State.RESUMED);

                current = last;
            } else {
                current = null;
            }
            ft.commitAllowingStateLoss();
        });
    }

    public void popBackStack() {
        // The back stack change that results also triggers processPendingOperations through
        // backStackListener.
        safeCommit(() -> fm.popBackStack());
    }

    /**
     * Queued operations are dropped without running.
     */
    public void clearPendingOperations() {
        pendingOps.clear();
    }

    /* -------------------------
     *   Safe commit machine
     * ------------------------- */

    /**
     * If FragmentManager is inactive (saved state) or older operations are still queued, queue
     * operation. Otherwise run immediately.
     */
    private void safeCommit(Runnable op) {
        // Draining first keeps the order: older queued work commits before op.
        if (!fm.isStateSaved()) processPendingOperations();
        if (!fm.isStateSaved() && pendingOps.isEmpty()) {
            op.run();
        } else {
            pendingOps.addLast(op);
        }
    }

    private void processPendingOperations() {
        if (pendingOps.isEmpty()) return;

        if (fm.isStateSaved()) return;

        // isStateSaved is checked again before each operation, so if state becomes saved partway
        // through, the rest stay queued. Each failure is printed and swallowed so it does not
        // block the operations after it.
        while (!pendingOps.isEmpty() && !fm.isStateSaved()) {
            Runnable op = pendingOps.pollFirst();
            if (op != null) {
                try {
                    op.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /* -------------------------
     *   Activity/Fragment bridge
     * ------------------------- */

    public void onHostResume() {
        // For hosts that passed no LifecycleOwner and forward their resume by hand.
        processPendingOperations();
    }

    public void onHostDestroy() {
        // Queued operations are discarded, not run.
        pendingOps.clear();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        }

        fm.removeOnBackStackChangedListener(backStackListener);
    }
}
