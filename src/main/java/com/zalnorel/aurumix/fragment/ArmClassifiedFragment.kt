/*
 * Shows a paged grid of categories with pull-to-refresh and load-more, filled through
 * mViewModel.getCategoryList. initData runs the first load behind the progress bar, and initView
 * wires the adapter, the item spacing and both refresh listeners. The fields pageSize and
 * totalSize carry paging state between calls of getClassifiedData. Tapping a category opens a
 * detail screen as an activity when OrientationUtil.getOrientation() is true, and otherwise as a
 * fragment swapped in through the parent's fragment manager. The three view helpers set exactly
 * one of progress bar, list and empty text visible.
 */
package com.zalnorel.aurumix.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.activity.ArmClassifiedDetailActivity
import com.zalnorel.aurumix.adapter.ClassifiedAdapter
import com.zalnorel.aurumix.base.ArmBaseFragment
import com.zalnorel.aurumix.databinding.ArmFragmentClassifiedLayoutBinding
import com.zalnorel.aurumix.pad.ArmPadClassifiedDetailFragment
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumix.util.GridSpacingItemDecoration
import com.zalnorel.aurumix.util.dpToPx
import com.zalnorel.mylibrary.tool.OrientationUtil
import com.zalnorel.mylibrary.utils.SPUtil
import java.io.Serializable

class ArmClassifiedFragment : ArmBaseFragment<ArmFragmentClassifiedLayoutBinding>() {
    private var totalSize = 0
    /**
     * Despite its name this is the number of the next page to request, starting at 1.
     */
    private var pageSize = 1

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ArmFragmentClassifiedLayoutBinding {
        return ArmFragmentClassifiedLayoutBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        getClassifiedData(isRefresh = true, isSmartRefresh = false)
    }

    override fun getReportPageName(): String {
        return "CategoryTab"
    }

    override fun initView() {
        mBinding.recyclerView.adapter = classifiedAdapter
        classifiedAdapter.setOnItemClickListener { result, position ->
            sendPageClickEvent((result.category_id ?: -1).toString())
            if (OrientationUtil.getOrientation()) {
                startActivity(Intent(safeContext, ArmClassifiedDetailActivity::class.java)
                    .putExtra("key_classified_detail_category_id", result.category_id as Serializable?)
                    .putExtra("key_classified_detail_name", result.name))
            } else {
                // When there is no parent fragment or manager, the tap opens nothing.
                parentFragment?.parentFragmentManager?.let { parentFragmentManager ->
                    val categoryId = result.category_id ?: -1
                    val name = result.name ?: ""
                    switchFragment(parentFragmentManager,
                        ArmPadClassifiedDetailFragment(categoryId, name, parentFragmentManager),
                        R.id.fragment_container_inner)
                }
            }
        }

        val space =
            safeContext.dpToPx(5.5f)
        mBinding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                space,
                (mBinding.recyclerView.layoutManager as GridLayoutManager).spanCount,
                false
            )
        )

        // 刷新监听
        mBinding.smartRefreshLayout.setOnRefreshListener {
            getClassifiedData(isRefresh = true, isSmartRefresh = true)
        }

        // 加载更多监听
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            getClassifiedData(isRefresh = false, isSmartRefresh = true)
        }
    }

    /**
     * Built on first access in initView, so the theme is read once per fragment instance.
     */
    private val classifiedAdapter: ClassifiedAdapter by lazy {
        ClassifiedAdapter(
            SPUtil.isLightTheme(
                safeContext
            )
        )
    }

    private fun getClassifiedData(isRefresh: Boolean, isSmartRefresh: Boolean) {
        if (isRefresh) {
            // Clears the flag a previous full load set, so load-more works again after a refresh.
            mBinding.smartRefreshLayout.setNoMoreData(false)
            pageSize = 1
            if (!isSmartRefresh) {
                // Pull-to-refresh shows its own header, so the full-screen spinner is used only
                // for the first load.
                showProgress()
            }
        }
        // pageSize advances only on success, so a failed load-more requests the same page again
        // next time.
        mViewModel.getCategoryList(pageSize, Constant.LIMIT_SIZE) { isSuccess, bean ->
            if (isSuccess) pageSize++
            totalSize = bean?.total ?: 0

            if (isRefresh) {
                classifiedAdapter.setDataList(bean?.categorys)
                mBinding.smartRefreshLayout.finishRefresh()
            } else {
                // Appends to the rows already shown instead of replacing them.
                classifiedAdapter.addDataList(bean?.categorys)
                mBinding.smartRefreshLayout.finishLoadMore()
            }

            // 判断是否已加载全部数据
            if (classifiedAdapter.dataList.size >= totalSize) {
                // With a total of 25, load-more stays enabled while 20 rows are shown and stops
                // once all 25 are in.
                mBinding.smartRefreshLayout.setNoMoreData(true)
            }

            if (classifiedAdapter.dataList.isEmpty()) {
                showEmpty()
            } else {
                // Any load with rows restores the list, also a pull-to-refresh after an empty
                // first load left the empty text up.
                hideProgress()
            }
        }
    }

    private fun showProgress() {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.recyclerView.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.GONE
    }

    private fun hideProgress() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.recyclerView.visibility = View.VISIBLE
        mBinding.tvEmpty.visibility = View.GONE
    }

    private fun showEmpty() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.recyclerView.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.VISIBLE
    }
}
