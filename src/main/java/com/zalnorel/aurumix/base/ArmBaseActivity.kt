/*
 * Base activity that sets the theme from stored preferences, builds the view binding, and gets an
 * ArmViewModel. It wires the view model's toast and loading LiveData to the activity's UI. Loading
 * of type DIALOG uses a shared ArmLoadingDialog, and PROGRESS goes to hooks that subclasses
 * override. Page click events are sent through the view model under the page name from
 * getReportPageName.
 */
package com.zalnorel.aurumix.base

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.dialog.ArmLoadingDialog
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.vm.ArmViewModel
import com.zalnorel.mylibrary.base.BaseActivity
import com.zalnorel.mylibrary.utils.SPUtil

abstract class ArmBaseActivity<VB : ViewBinding> : BaseActivity() {

    open lateinit var mBinding : VB
        protected set
    open lateinit var mViewModel : ArmViewModel
        protected set

    private val loadingDialog by lazy { ArmLoadingDialog() }

    /**
     * The first matching preference wins, checked in the order light, dark, black; otherwise the
     * default theme is used.
     */
    override fun setThemeStyle() {
        when {
            SPUtil.isLightTheme(this) -> setTheme(R.style.ARMThemeLight)
            SPUtil.isDarkTheme(this) -> setTheme(R.style.ARMThemeDark)
            SPUtil.isBlackTheme(this) -> setTheme(R.style.ARMThemeBlack)
            else -> setTheme(R.style.ARMThemeDefault)
        }
    }

    override fun getFuntionTheme() = true

    /**
     * The order matters: the binding must exist before setContentView, and mViewModel must be set
     * before registerData, because the observers use it.
     */
    override fun initialize() {
        mBinding = createViewBinding()
        setContentView(mBinding.root)
        mViewModel = ViewModelProvider(this).get(ArmViewModel::class.java)
        registerData()
        initView()
        initData()
    }

    protected abstract fun createViewBinding(): VB

    protected abstract fun initView()

    protected abstract fun initData()

    protected open fun registerData() {
        mViewModel.toastLiveData.observe(this) { showToast(it) }
        mViewModel.loadingLiveData.observe(this) {
            // The pair's first value is the LoadingType; its second value is true to show and
            // false to hide.
            if (it.second) showLoading(it.first) else hideLoading(it.first)
        }
    }

    /**
     * No-op hooks for LoadingType.PROGRESS, meant for subclasses to override.
     */
    protected open fun showLoading() {

    }

    protected open fun hideLoading() {

    }

    open fun showLoading(loadingType: LoadingType) {
        when(loadingType) {
            // The visibility check stops the dialog from being shown again while it is already on
            // screen.
            LoadingType.DIALOG -> { if (!loadingDialog.isVisible) loadingDialog.show(supportFragmentManager) }
            LoadingType.PROGRESS -> showLoading()
            else -> {}
        }
    }

    open fun hideLoading(loadingType: LoadingType) {
        when(loadingType) {
            LoadingType.DIALOG -> { loadingDialog.dismiss() }
            LoadingType.PROGRESS -> hideLoading()
            else -> {}
        }
    }

    open fun showToast(message: String) {
        toast(message)
    }

    protected abstract fun getReportPageName(): String

    open fun sendPageClickEvent(elemName: String) {
        sendPageClickEvent(getReportPageName(), elemName)
    }

    protected open fun sendPageClickEvent(reportPageName: String, elemName: String) {
        mViewModel.sendPageClickEvent(reportPageName, elemName)
    }

    /**
     * The dialog is dismissed so it does not stay on screen after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.dismiss()
    }
}
