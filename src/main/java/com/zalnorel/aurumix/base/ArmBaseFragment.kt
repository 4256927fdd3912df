/*
 * Base fragment with the same binding, view model, loading and toast setup as the activity base,
 * run from onCreateView. Here observers are tied to the view's lifecycle and the loading dialog
 * uses the child fragment manager. It also adds checks for when the binding or context is usable,
 * a helper that adds a child fragment at once, and page click reporting that skips empty names.
 */
package com.zalnorel.aurumix.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.zalnorel.aurumix.dialog.ArmLoadingDialog
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.vm.ArmViewModel
import com.zalnorel.mylibrary.base.BaseFragment

abstract class ArmBaseFragment<VB : ViewBinding> : BaseFragment() {

    open lateinit var mBinding : VB
        protected set
    open lateinit var mViewModel : ArmViewModel
        protected set

    private val loadingDialog by lazy { ArmLoadingDialog() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs each time the view is created, so the binding and observers are rebuilt when
        // the fragment's view is recreated. ViewModelProvider(this) gives the fragment its own
        // ArmViewModel.
        mBinding = createViewBinding(inflater, container)
        mViewModel = ViewModelProvider(this).get(ArmViewModel::class.java)
        registerData()
        initView()
        initData()
        return mBinding.root
    }

    protected abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    protected abstract fun initView()

    protected abstract fun initData()

    protected open fun registerData() {
        // viewLifecycleOwner removes these observers when the view is destroyed, so a recreated
        // view does not get duplicate callbacks.
        mViewModel.toastLiveData.observe(viewLifecycleOwner) { showToast(it) }
        mViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it.second) showLoading(it.first) else hideLoading(it.first)
        }
    }

    protected open fun showLoading() {

    }

    protected open fun hideLoading() {

    }

    fun showLoading(loadingType: LoadingType) {
        when(loadingType) {
            LoadingType.DIALOG -> showLoadingDialog()
            LoadingType.PROGRESS -> showLoading()
            else -> {}
        }
    }

    fun hideLoading(loadingType: LoadingType) {
        when(loadingType) {
            LoadingType.DIALOG -> hideLoadingDialog()
            LoadingType.PROGRESS -> hideLoading()
            else -> {}
        }
    }

    protected open fun showLoadingDialog() {
        // The dialog is shown with childFragmentManager, so it belongs to this fragment rather
        // than the host activity.
        if (!loadingDialog.isVisible) loadingDialog.show(childFragmentManager)
    }

    protected open fun hideLoadingDialog() {
        loadingDialog.dismiss()
    }

    open fun showToast(message: String) {
        toast(message)
    }


    /**
     * Lets subclasses check whether onCreateView has set mBinding before they touch it.
     */
    protected open fun isBindingInitialized(): Boolean {
        return ::mBinding.isInitialized
    }

    protected abstract fun getReportPageName(): String

    open fun sendPageClickEvent(elemName: String) {
        // Nothing is sent when either the page name or the element name is empty.
        getReportPageName().takeIf { it.isNotEmpty() && elemName.isNotEmpty() }?.let { sendPageClickEvent(it, elemName) }
    }

    protected open fun sendPageClickEvent(reportPageName: String, elemName: String) {
        mViewModel.sendPageClickEvent(reportPageName, elemName)
    }

    /**
     * The fragment is added on top of what is already in the container, not swapped in, and
     * commitNow applies it at once. Any exception, such as a commit after the state was saved, is
     * only printed.
     */
    open fun switchFragment(fragmentManager: FragmentManager, fragment: Fragment, containerViewId: Int) {
        try {
        fragmentManager.beginTransaction()
            .add(containerViewId, fragment)
            .commitNow()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Null when the fragment is not attached, so callers can skip work that needs a context.
     */
    val safeContext: Context?
        get() = if (isAdded && context != null) context else null

    /**
     * The dialog is dismissed here so it does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.dismiss()
    }
}
