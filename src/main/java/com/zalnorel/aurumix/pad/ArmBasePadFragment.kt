/*
 * Base for pad-screen fragments that stack inner pages on a supplied FragmentManager and close
 * themselves with a slide-out animation. switchFragment adds pages on top of the inner container;
 * remove() pops this fragment and then decides from the remaining fragments whether to hide the
 * inside container.
 */
package com.zalnorel.aurumix.pad

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.base.ArmBaseFragment
import java.util.concurrent.atomic.AtomicInteger

abstract class ArmBasePadFragment<VB : ViewBinding>(private var fm: FragmentManager) : ArmBaseFragment<VB>() {

    /**
     * Adds rather than replaces, so earlier pages stay underneath; the commit runs synchronously,
     * and any exception is only printed, never passed to the caller.
     */
    protected fun switchFragment(fragment: Fragment) {
        try {
            fm.beginTransaction()
                    .add(R.id.fragment_container_inner, fragment)
                    .commitNow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removal is committed synchronously, so the fragment list read afterwards no longer contains
     * this fragment.
     */
    override fun remove() {
        fm?.let { fm ->
            fm.beginTransaction().setCustomAnimations(0, com.zalnorel.mylibrary.R.anim.right_out).remove(this)
                    .commitNow()
            val fragments = this.fm.fragments
            // With at most one fragment left the container is hidden without checking types; with
            // three left, none an ArmBaseFragment, it is hidden, but one ArmBaseFragment among
            // them keeps it visible.
            if (fragments.size > 1) {
                var count = AtomicInteger()
                for (fragment in fragments) {
                    if (fragment is ArmBaseFragment<*>) {
                        count.getAndIncrement()
                    }
                }
                // Hide the inner container once no pad fragment is left on top
                if (count.get() == 0) {
                    lifecycleActivity?.findViewById<View>(R.id.fragment_container_inside)
                            ?.visibility = View.GONE
                }
            }else{
                lifecycleActivity?.findViewById<View>(R.id.fragment_container_inside)
                    ?.visibility = View.GONE
            }
        }
    }
}
