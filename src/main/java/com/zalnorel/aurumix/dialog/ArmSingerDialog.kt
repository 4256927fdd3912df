/*
 * Shows a full-screen list of singers and opens a singer's detail page when a row is tapped. That
 * page is an activity-style start through startSingerDetail when OrientationUtil.getOrientation()
 * is true. Otherwise it is an ArmPadSingerDetailFragment, passed to showFragment or added to a
 * fragment manager. While the list is shown, a background task asks ArmViewModel for details of
 * singers that have an id but no image. It writes the returned imgurl into the same singers list
 * the adapter displays and refreshes only the matching rows. The caller fills singers and the
 * optional fm, showFragment and page/element ids before the dialog is shown.
 */
package com.zalnorel.aurumix.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.ArmSingerAdapter
import com.zalnorel.aurumix.databinding.ArmDialogSingerLayoutBinding
import com.zalnorel.aurumix.pad.ArmBasePadFragment
import com.zalnorel.aurumix.pad.ArmPadSingerDetailFragment
import com.zalnorel.aurumix.util.startSingerDetail
import com.zalnorel.aurumix.vm.ArmViewModel
import com.zalnorel.aurumixapi.bean.SingerBean
import com.zalnorel.aurumixapi.bean.SingerDetailBean
import com.zalnorel.aurumixapi.bean.SingerInfoBean
import com.zalnorel.mylibrary.tool.OrientationUtil
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

class ArmSingerDialog: ArmBaseDialog<ArmDialogSingerLayoutBinding>() {
    private lateinit var mViewModel: ArmViewModel
    private val armSingerAdapter by lazy {
        ArmSingerAdapter()
    }
    /**
     * The adapter displays this same list, so the image updates below change it in place.
     */
    var singers = mutableListOf<SingerBean>()
    var fm: FragmentManager? = null
    /**
     * Forwarded unchanged to the detail page in both branches.
     */
    var lastPageId: String = ""
    var lastElemId: String = ""
    /**
     * When set, this callback is used instead of a direct fragment transaction.
     */
    var showFragment: ((Fragment) -> Unit)? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ArmDialogSingerLayoutBinding {
        return ArmDialogSingerLayoutBinding.inflate(inflater, container, false)
    }

    override fun viewGravity(): Int {
        return if (OrientationUtil.getOrientation()) Gravity.BOTTOM
        else Gravity.CENTER
    }

    override fun init() {
        // The ViewModel is scoped to this dialog, so it lives only as long as the dialog.
        mViewModel = ViewModelProvider(this)[ArmViewModel::class.java]
        mBinding.root.setOnClickListener {
            dismiss()
        }
        // This empty listener consumes taps on the content area so they do not reach the root's
        // dismiss listener.
        mBinding.llContent.setOnClickListener {

        }
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.recyclerView.adapter = armSingerAdapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        armSingerAdapter.setDataList(singers)
        armSingerAdapter.setOnItemClickListener { bean, _ ->
            if (OrientationUtil.getOrientation()) {
                startSingerDetail(
                    requireContext(),
                    bean.singer_id ?: "",
                    "",
                    bean.singer_name ?: "",
                    bean.imgurl ?: "",
                    lastPageId,
                    lastElemId
                )
            } else {
                // Fall back to the manager of the nearest pad fragment ancestor
                val fmTmp = fm ?: run {
                    // Climbs the parent chain until it reaches an ArmBasePadFragment. If none is
                    // found, fmTmp is null, no detail page opens, and the dialog still dismisses.
                    var p = parentFragment
                    while (p != null && p !is ArmBasePadFragment<*>) {
                        p = p.parentFragment
                    }
                    p?.parentFragmentManager
                }
                fmTmp?.let {
                    // Any exception while building or committing the fragment is printed and
                    // otherwise ignored.
                    try {
                        val fragment = ArmPadSingerDetailFragment(it,
                            SingerDetailBean(
                                bean.singer_id ?: "",
                                "",
                                bean.singer_name ?: "",
                                bean.imgurl ?: "",
                                lastPageId,
                                lastElemId
                            )
                        )
                        showFragment?.let {
                            it(fragment)
                        } ?: run {
                            // commitNow adds the fragment to fragment_container_inner immediately,
                            // before dismiss() runs.
                            fmTmp.beginTransaction()
                                .add(R.id.fragment_container_inner, fragment)
                                .commitNow()
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
            // Runs after either branch, whether or not a detail page was opened.
            dismiss()
        }
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        // Only singers that have an id but no imgurl are requested. For example, A(id "1", image
        // set) and B(id "2", no image) give ids ["2"].
        lifecycleScope.launch(Dispatchers.IO) {
            // Failures while building the id list or starting the request are swallowed.
            runCatching {
                val ids = singers.filter {
                    !it.singer_id.isNullOrEmpty() && it.imgurl.isNullOrEmpty()
                }.map {
                    it.singer_id!!
                }
                if (ids.isNotEmpty()) {
                    // The result maps each singer id to a nested map. Each value is turned back
                    // into JSON and parsed as a SingerInfoBean.
                    mViewModel.getSingerInfos(ids) {
                        // A failed cast stops the loop, but rows updated before the failure keep
                        // their new images.
                        runCatching {
                            it?.entries?.forEach { entry ->
                                val singerId = entry.key as String
                                val map = entry.value as Map<*, *>
                                val singerInfoBean = Gson().fromJson(Gson().toJson(map), SingerInfoBean::class.java)
                                // Only the first singer with a matching id is updated; an id not
                                // in the list gives -1 and is skipped. In the example above, "2"
                                // resolves to index 1.
                                val index = singers.indexOfFirst {
                                    it.singer_id == singerId
                                }
                                if (index != -1) {
                                    singers[index].imgurl = singerInfoBean.imgurl
                                    armSingerAdapter.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun isHeightMatchParent(): Boolean {
        return true
    }

    override fun isWidthMatchParent(): Boolean {
        return true
    }

}
