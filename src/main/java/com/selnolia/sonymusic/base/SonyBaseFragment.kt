/*
 * Base fragment for view-binding screens: onCreateView builds the binding through createBinding
 * and runs initView, and onDestroyView drops it. Subclasses supply getFM, whose manager
 * switchFragment adds screens to and removeInPlay inspects. switchFragment also gives that manager
 * to the new fragment as fm, and remove only updates the inner container for fragments that have
 * fm set. Favorite requests go through SonyDeviceApi, are parsed with Gson and report back through
 * open callback methods. The class also offers login checks with a prompt, toasts, playback
 * requests and a search for the manager holding the inner container.
 */
package com.selnolia.sonymusic.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.lzy.okgo.callback.AbsCallback
import com.selnolia.sonymusic.R
import com.selnolia.sonymusic.dialog.SonyLoginDialog
import com.selnolia.sonymusic.dialog.SonyQuestionDialog
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase
import com.selnolia.sonymusiclibrary.utils.SPUtil
import com.selnolia.tv_kkbox.util.ToastUtils
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Call
import okhttp3.Response

abstract class SonyBaseFragment<VB : ViewBinding> : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: VB? = null
    val binding get() = _binding!!
    /**
     * Set by switchFragment on the fragment it adds; a non-null value makes remove also run
     * removeInPlay.
     */
    var fm: FragmentManager?=null
    private val _fragmentManager: FragmentManager
        /**
         * Calls getFM on every access instead of keeping the first result.
         */
        private get() = getFM()

    abstract fun getFM(): FragmentManager
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createBinding(inflater, container)
        // initView runs before the view is returned, so it can already use binding while the view
        // is not yet attached to the container.
        initView()
        return binding?.root!!
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    protected abstract fun initView()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun switchFragment(fragment: Fragment) {
        // The cast throws for a fragment that is not a SonyBaseFragment; the catch below only
        // prints it, so nothing is added in that case.
        try {
            (fragment as SonyBaseFragment<*>).fm = _fragmentManager
            // commitNow runs the transaction synchronously, so the fragment is added before this
            // method returns.
            _fragmentManager.beginTransaction()
                .add(R.id.fragment_container_inner, fragment)
                .commitNow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun remove() {
        try {
            // Removes through the manager that owns this fragment, using only an exit animation;
            // commitAllowingStateLoss does not throw after state is saved and runs the transaction
            // later.
            requireFragmentManager().beginTransaction()
                .setCustomAnimations(
                    0,
                    com.zalnorel.mylibrary.R.anim.right_out,
                )
                .remove(this@SonyBaseFragment)
                .commitAllowingStateLoss()
            // Only fragments opened through switchFragment have fm set, so only they update the
            // inner container.
            if (fm!=null){
                removeInPlay()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun removeInPlay(){
        if (requireActivity().findViewById<View>(R.id.fragment_container_inside)!=null){
            if (fm==null){
                fm=requireActivity().supportFragmentManager
            }
            // Counts fragments in the getFM manager, which can differ from the one used in remove;
            // because the removal commit is asynchronous, this fragment can still be in the list.
            val fragments = _fragmentManager.fragments
            if (fragments.size > 1) {
                // Example: a list holding one non-SonyBaseFragment plus this fragment gives a
                // count of 1 and hides the container, while two SonyBaseFragment screens give 2
                // and keep it visible.
                val i = AtomicInteger()
                for (f in fragments) {
                    if (f is SonyBaseFragment<*>) {
                        i.andIncrement
                    }
                }
                // Hide the container once only this fragment remains
                if (i.get() == 1) {
                    requireActivity().findViewById<View>(R.id.fragment_container_inside)!!
                        .visibility = View.GONE
                }
            } else {
                // With one fragment or none left, the container is hidden without counting.
                requireActivity().findViewById<View>(R.id.fragment_container_inside)!!.visibility =
                    View.GONE
            }
        }
    }

    protected open fun showToast(msg: String?) {
        // Toasts from this class use the long duration.
        ToastUtils.toastLong(requireContext(), msg)
    }

    open fun showToast(resId: Int) {
        ToastUtils.toastLong(requireContext(), resId)
    }

    /**
     * Queries whether an item is a favorite; the result goes to [isFavoriteItemCallback].
     */
    protected open fun isFavoriteItem(type:Int, itemId:Int) {
        // A null parsed result counts as not favorite; the callback is invoked only from
        // onSuccess.
        SonyDeviceApi.getInstance(requireContext()).sonyItemIsFavorite(type, itemId, object : AbsCallback<SonyDeviceBase>() {
            override fun onSuccess(info: SonyDeviceBase?, call: Call, response: Response) {
                isFavoriteItemCallback(info?.isFavorite == true)
            }

            override fun convertSuccess(response: Response): SonyDeviceBase {
                // Reads the whole body as a string and maps it to SonyDeviceBase; a null body
                // throws here.
                return Gson().fromJson(response.body!!.string(), SonyDeviceBase::class.java)
            }

        })
    }

    /**
     * Adds an item to favorites; the result goes to [favoriteItemCallback].
     */
    protected open fun addFavoriteItem(type: Int, itemId: Int) {
        // The true argument selects adding, and isSuccess from the parsed response becomes the
        // callback's second value.
        SonyDeviceApi.getInstance(requireContext()).sonyFavoriteItemOrCancel(type, itemId, true, object : AbsCallback<SonyDeviceBase>() {
            override fun onSuccess(info: SonyDeviceBase, call: Call, response: Response) {
                favoriteItemCallback(true, info.isSuccess)
            }

            override fun convertSuccess(response: Response): SonyDeviceBase {
                return Gson().fromJson(response.body!!.string(), SonyDeviceBase::class.java)
            }

        })
    }

    /**
     * Removes an item from favorites; the result goes to [favoriteItemCallback].
     */
    protected open fun removeFavoriteItem(type: Int, itemId: Int) {
        // Same request as addFavoriteItem but with false, so the callback receives isFavorite =
        // false.
        SonyDeviceApi.getInstance(requireContext()).sonyFavoriteItemOrCancel(type, itemId, false, object : AbsCallback<SonyDeviceBase>() {
            override fun onSuccess(info: SonyDeviceBase, call: Call, response: Response) {
                favoriteItemCallback(false, info.isSuccess)
            }

            override fun convertSuccess(response: Response): SonyDeviceBase {
                return Gson().fromJson(response.body!!.string(), SonyDeviceBase::class.java)
            }

        })
    }

    /**
     * Returns true if logged in, otherwise shows the login prompt.
     */
    open fun isLogin(): Boolean {
        // Login state is read from SPUtil; when it is false, the prompt is shown as a side effect
        // before returning.
        if (SPUtil.isLogin(requireContext())) {
            return true
        }
        showLoginDialog()
        return false
    }

    open fun showLoginDialog() {
        SonyQuestionDialog(requireContext())
            .setTitleRes(R.string.sony_tip)
            .setContentRes(R.string.sony_current_no_login)
            .setConfirmRes(R.string.sony_to_login)
            .setConfirmGradeBg()
            .setOnDialogClickListener { isClick, data ->
                if (isClick) {
                    // Only the confirming choice opens the login dialog.
                    SonyLoginDialog(requireContext()).show()
                }
            }.show()
    }

    open fun playMusic(mode: Int, itemId: Int, isChange: Boolean, isShuffle: Boolean, trackId:Int){
        SonyDeviceApi.getInstance(context).playSonyMusic(mode, itemId, isChange, isShuffle, trackId, object : AbsCallback<SonyDeviceBase>() {
            override fun onSuccess(data: SonyDeviceBase?, call: Call, response: Response) {
                // A toast appears only when the parsed status is 200; other statuses and null
                // results give no feedback.
                if (data!=null&&data.status==200){
                    ToastUtils.toastLong(context,com.zalnorel.mylibrary.R.string.operate_success)
                }
            }

            override fun convertSuccess(response: Response): SonyDeviceBase {
                return Gson().fromJson(response.body!!.string(), SonyDeviceBase::class.java)
            }

        })
    }

    open fun playMusic2(itemId: Int, mode: Int, playType:Int, playlistId: Int){
        // Queues playback through playAllSonyMusicQueue, with success feedback following the same
        // status-200 rule as playMusic.
        SonyDeviceApi.getInstance(context).playAllSonyMusicQueue(itemId, mode, playType, playlistId, object : AbsCallback<SonyDeviceBase>() {
            override fun onSuccess(data: SonyDeviceBase?, call: Call, response: Response) {
                if (data!=null&&data.status==200){
                    ToastUtils.toastLong(context,com.zalnorel.mylibrary.R.string.operate_success)
                }
            }

            override fun convertSuccess(response: Response): SonyDeviceBase {
                return Gson().fromJson(response.body!!.string(), SonyDeviceBase::class.java)
            }

        })
    }

    /**
     * Finds the FragmentManager that owns fragment_container_inner.
     *
     * @param parentFragmentManager manager to start the search from
     * @return the matching FragmentManager, or [parentFragmentManager] if none is found
     */
    fun getContainerFragmentManager(parentFragmentManager: FragmentManager): FragmentManager {
        val fragments = parentFragmentManager.fragments
        var topFragment: Fragment? = null
        var innerView: View? = null
        // An empty list skips the search and leaves topFragment null, so the given manager is
        // returned.
        if (!fragments.isEmpty()) {
            // Walk from the top-most fragment down to the first one with a view
            for (i in fragments.indices.reversed()) {
                topFragment = fragments[i]
                if (topFragment.view != null) {
                    innerView = topFragment.requireView().findViewById<View>(R.id.fragment_container_inner)
                    break
                }
            }
        }
        if (topFragment != null && innerView == null) {
            // The top fragment has no container, so continue in its own child manager
            val fm = topFragment.childFragmentManager
            // Stops the recursion when the child manager is the same as the one being searched.
            if (fm != parentFragmentManager) {
                return getContainerFragmentManager(fm)
            }
        }
        // In a nested call this is the child manager reached at that level, so a failed search
        // returns the deepest manager visited rather than the one first passed in.
        return parentFragmentManager
    }

    /**
     * Called with the result of [addFavoriteItem] or [removeFavoriteItem].
     * @param isFavorite true when adding, false when removing
     * @param isSuccess whether the request succeeded
     */
    protected open fun favoriteItemCallback(isFavorite: Boolean, isSuccess: Boolean) {}

    /**
     * Called with the result of [isFavoriteItem].
     */
    protected open fun isFavoriteItemCallback(isFavorite: Boolean) {}

    /**
     * Called when the screen's tab is shown again; the list screens reload their data.
     */
    open fun currentFresh() {}
}
