/*
 * Abstract base for the KKBox pad fragments. Subclasses supply a view binding, a view setup step
 * and the FragmentManager that navigation uses. onCreateView inflates the binding and then calls
 * initView, so mBinding can be used from initView onward. switchFragment stacks a child into
 * fragment_container_inner through that manager and hands it the same manager in fm. remove takes
 * a fragment out and hides fragment_container_inside once at most one KKBoxBaseFragment remains.
 * Favorite and play requests go through KKBoxDeviceApi asynchronously, and favorite results reach
 * subclasses through favoriteCallback and a toast.
 */
package com.selnolia.kkbox.fragment.pad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.zalnorel.mylibrary.tool.OrientationUtil
import com.selnolia.kkbox.R
import com.selnolia.kkboxapi.api.KKBoxDeviceApi
import com.selnolia.kkboxapi.bean.BoxDeviceBase
import java.util.concurrent.atomic.AtomicInteger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class KKBoxBaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; mBinding below throws NullPointerException if it is read before then.
     */
    private var _binding: VB? = null
    /**
     * Manager this fragment was added through. switchFragment fills it on the new child, and
     * remove only runs a remove transaction when it is set.
     */
    var fm: FragmentManager? = null

    protected val mBinding: VB get() = _binding!!

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    protected abstract fun initView()

    protected abstract fun getFM(): FragmentManager

    /**
     * Hook called with true when the favorite request returned a body, and with false on a null
     * body or a network failure; it does nothing by default.
     */
    protected open fun favoriteCallback(isSuccess: Boolean) {}

    /**
     * Every transaction in this class goes through the subclass's getFM, not through fm.
     */
    private val _fragmentManager: FragmentManager get() = getFM()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When OrientationUtil.getOrientation() is false, the theme is set in onCreate so it is in
        // place before onCreateView inflates views.
        if (!OrientationUtil.getOrientation()) {
            context?.setTheme(R.style.Box_ThemeDefault)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = createBinding(inflater, container)
        // initView runs after _binding is set, so it may read mBinding.
        initView()
        return mBinding.root
    }

    protected fun switchFragment(fragment: Fragment) {
        try {
            (fragment as KKBoxBaseFragment<*>).fm = _fragmentManager
            // commitNow applies the add synchronously, so the child is attached when this returns.
            _fragmentManager.beginTransaction().add(R.id.fragment_container_inner, fragment)
                .commitNow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun favoriteOrCancelKKBoxItem(type: Int, itemId: String?, isFavorite: Boolean) {
        KKBoxDeviceApi.getInstance(requireContext())
            .favoriteOrCancelKKBoxItem(type, itemId, isFavorite)
            .enqueue(object : Callback<BoxDeviceBase> {
                override fun onResponse(
                    call: Call<BoxDeviceBase>,
                    response: Response<BoxDeviceBase>,
                ) {
                    // Retrofit gives a null body for non-2xx responses, so any parsed body counts
                    // as success whatever it contains. Example: isFavorite true with a null body
                    // calls favoriteCallback(false) and shows box_collect_fail.
                    if (response.body() != null) {
                        favoriteCallback(true)
                        val stringId =
                            if (isFavorite) R.string.box_collect_success else R.string.box_cancel_collect_success
                        toast(stringId)
                    } else {
                        favoriteCallback(false)
                        val stringId =
                            if (isFavorite) R.string.box_collect_fail else R.string.box_cancel_collect_fail
                        toast(stringId)
                    }
                }

                override fun onFailure(call: Call<BoxDeviceBase>, t: Throwable) {
                    favoriteCallback(false)
                    val stringId =
                        if (isFavorite) R.string.box_collect_fail else R.string.box_cancel_collect_fail
                    toast(stringId)
                }
            })
    }

    fun playMusic(
        mode: Int,
        itemId: String?,
        isChange: Boolean,
        isShuffle: Boolean,
        trackId: String?,
    ) {
        // Both callbacks are empty, so no result or error reaches the caller.
        KKBoxDeviceApi.getInstance(requireContext())
            .playKKBoxMusic(mode, itemId, isChange, isShuffle, trackId)
            .enqueue(object : Callback<BoxDeviceBase> {
                override fun onResponse(
                    call: Call<BoxDeviceBase>,
                    response: Response<BoxDeviceBase>,
                ) {
                }

                override fun onFailure(call: Call<BoxDeviceBase>, t: Throwable) {
                }
            })
    }

    protected fun remove() {
        if (fm != null) {
            // commitAllowingStateLoss lets the removal go through even after the state has been
            // saved.
            _fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
        removeInPlay()
    }


    private fun removeInPlay() {
        val fragmentContainerInside = requireActivity().findViewById<View>(R.id.fragment_container_inside)
        if (fragmentContainerInside == null) {
            return
        }
        if (fm == null) {
            fm = requireActivity().supportFragmentManager
        }
        val fragmentList = _fragmentManager.fragments
        // Only KKBoxBaseFragment instances among the manager's fragments are counted. Example: two
        // such fragments give 2 and the container stays visible; exactly 1 hides it.
        if (fragmentList.size > 1) {
            val size = AtomicInteger()
            for (fragment in fragmentList) {
                if (fragment is KKBoxBaseFragment<*>) {
                    size.getAndIncrement()
                }
            }
            if (size.get() == 1) {
                // ?. : this SDK's findViewById is @Nullable (the view was checked above).
                requireActivity().findViewById<View>(R.id.fragment_container_inside)
                    ?.setVisibility(View.GONE)
            }
        } else {
            // With one fragment or none in the manager, the inner container is hidden without
            // counting.
            requireActivity().findViewById<View>(R.id.fragment_container_inside)
                ?.setVisibility(View.GONE)
        }
    }

    /**
     * Shows nothing if the fragment is detached when this runs, including from a late network
     * callback.
     */
    fun toast(stringId: Int) {
        val ctx = context ?: return
        Toast.makeText(ctx, ctx.getString(stringId), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Unlike the Int overload, requireContext throws IllegalStateException if the fragment is
     * detached.
     */
    protected fun toast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
