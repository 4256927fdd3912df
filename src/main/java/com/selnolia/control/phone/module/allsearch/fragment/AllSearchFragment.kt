/*
 * Runs a search across several music and radio platforms and shows the results as one tab per
 * content type. At setup, initView keeps only the built-in platform tags that the stored online
 * tag list contains and passes them to getPlatformChooseTags. That method loads the server's
 * platform list, starts a login or token fetch for certain tags and works out the chosen tags
 * minus any hidden ones. It then calls searchContentType, which loads the content types, and
 * startSearch builds one SearchContentFragment page per type. A search needs three shared fields
 * to be set: searchKeyword (from afterTextChanged), searchTypeInfoBean and platformChooseTags, and
 * each arrives asynchronously.
 */
package com.selnolia.control.phone.module.allsearch.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.transition.ChangeBounds
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.zalnorel.applemusicapi.AppleMusicManager
import com.zalnorel.applemusicapi.selnolia.LoginInfoDto
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi
import com.zalnorel.applemusicapi.selnolia.SelnoliaManager
import com.zalnorel.applemusicapi.selnolia.SelnoliaResult
import com.zalnorel.mylibrary.appbase.App
import com.zalnorel.mylibrary.play.ThemeManager
import com.zalnorel.mylibrary.tool.OrientationUtil
import com.zalnorel.mylibrary.utils.SPUtil
import com.zalnorel.mylibrary.view.AutoFlowLayoutManager
import com.zalnorel.neteaseapi.NeteaseApi
import com.zalnorel.neteaseapi.bean.AccessToken
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig
import com.zalnorel.neteasecloud.util.Utils
import com.zalnorel.spreakerapi.SPUtils
import com.zalnorel.spreakerapi.selnolia.LoginInfo
import com.zalnorel.tunein.adapter.FragmentViewPagerAdapter
import com.zalnorel.tunein.bean.TuneinLoginResult
import com.zalnorel.tuneinapi.TuneinApi
import com.zalnorel.tuneinapi.config.TuneinConfig
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.selnolia.calmradioapi.config.CalmRadioConfig
import com.selnolia.control.phone.R
import com.selnolia.control.phone.base.BaseFragment
import com.selnolia.control.phone.databinding.FragmentAllSearchBinding
import com.selnolia.control.phone.module.allsearch.AllSearchActivity
import com.selnolia.control.phone.module.allsearch.MusicSearchUtils
import com.selnolia.control.phone.module.allsearch.adapter.MusicSearchHistoryAdapter
import com.selnolia.control.phone.module.allsearch.api.AllSearchApi
import com.selnolia.control.phone.module.allsearch.bean.MusicPlatformInfo
import com.selnolia.control.phone.module.allsearch.bean.PlatformBean
import com.selnolia.control.phone.module.allsearch.bean.SearchTypeInfoBean
import com.selnolia.control.phone.module.allsearch.dialog.AllSearchDialog
import com.selnolia.control.phone.module.allsearch.dialog.MusicSearchPlatformDialog
import com.selnolia.control.phone.module.allsearch.dialog.MusicSearchTipsDialog
import com.selnolia.control.phone.newui.eventbus.DeviceChangedEvent
import com.selnolia.control.phone.newui.eventbus.HomeEventBus
import com.selnolia.control.phone.online.utils.StringUtils
import com.selnolia.kkboxapi.config.KKBoxConfig
import com.selnolia.prestoapi.config.PrestoUserManager
import com.selnolia.sonymusiclibrary.config.SonyConfig
import com.selnolia.soundcloudapi.SoundUserManager
import com.selnolia.soundcloudapi.api.SoundCloudApi
import com.selnolia.soundcloudapi.bean.SoundUserInfo

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the TextWatcher for the search box, so afterTextChanged is where the keyword and the
 * clear, results and history visibility are kept up to date.
 */
class AllSearchFragment : BaseFragment(), TextWatcher, TextView.OnEditorActionListener {
    /**
     * Set by setFromFavor or by the argument in onCreate. Together with isHasBack it decides
     * whether the back button is shown.
     */
    private var isFromFavor = false
    private var isHasBack = true
    /**
     * Becomes true the first time initHistorySearchData runs. After that, a successful
     * searchContentType no longer forces the history list visible.
     */
    private var hasInitHistory = false
    /**
     * The trimmed search text, or null before the first edit. Only afterTextChanged writes it, and
     * startSearch passes it to every result page.
     */
    private var searchKeyword: String? = null
    lateinit var binding: FragmentAllSearchBinding
    /**
     * The content type list from the latest successful searchContentType. Each entry in its data
     * becomes one tab and page. While it is null, every search path returns without doing
     * anything.
     */
    private var searchTypeInfoBean: SearchTypeInfoBean? = null
    private var searchPageAdapter: FragmentViewPagerAdapter? = null
    private lateinit var searchHistoryAdapter: MusicSearchHistoryAdapter
    private var targetViewHeight = 0
    /**
     * The comma-joined platform tags given to each result page. It starts as "" and is replaced
     * once the platform list loads, or when the filter dialog returns a new choice.
     */
    var platformChooseTags: String? = ""
    /**
     * The platform list from the server. It is handed to MusicPlatformSearchDialog so the user can
     * hide platforms.
     */
    var dialogTags: List<MusicPlatformInfo>? = null
    /**
     * A comma-separated tag list read from SPUtil. Only tags that also appear in the built-in
     * array in initView are used.
     */
    private var onlineTags: String = ""
    private var isFromHome: Boolean = false
    /**
     * Index of the last selected tab. startSearch restores it when the pages are rebuilt, and
     * getTabView uses it for the initial tab styling.
     */
    private var currentPos: Int = 0
    private var fragmentManager: FragmentManager? = null
    /**
     * Rebuilt from the server platform list on each successful getPlatformChooseTags response. It
     * is separate from the local array of the same name in initView.
     */
    private val defaultTags = StringBuilder()
    /**
     * The mediator and listener are kept in fields so that each rebuild in startSearch can detach
     * or remove the previous ones before attaching new ones.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    fun setFromHome(fromHome: Boolean) {
        isFromHome = fromHome
    }

    fun setFromFavor(fromFavor: Boolean) {
        this.isFromFavor = fromFavor
    }

    /**
     * Values in arguments override anything the setters stored. When arguments exist but have no
     * isFromHome key, isFromHome becomes true. For example, newInstance(false) leaves that key
     * out, so the shared-element transitions are enabled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isFromFavor = it.getBoolean(ARG_IS_FROM_FAVOR, false)
            isHasBack = it.getBoolean(ARG_HAS_BACK, true)
            isFromHome = it.getBoolean(ARG_IS_FROM_HOME, true)
            if (isFromHome) {
                // The 500 ms ChangeBounds transitions animate the view whose transitionName is
                // "homeSearch", which onCreateView sets on titleLayout.
                sharedElementEnterTransition = ChangeBounds().apply {
                    duration = 500
                    interpolator = AccelerateDecelerateInterpolator()
                }
                sharedElementReturnTransition = ChangeBounds().apply {
                    duration = 500
                    interpolator = AccelerateDecelerateInterpolator()
                }
                enterTransition = ChangeBounds()
                exitTransition = ChangeBounds()
            }
        }
    }

    fun setFm(fm: FragmentManager) {
        fragmentManager = fm
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created before initView, which reads and wires every view through it.
        binding = FragmentAllSearchBinding.inflate(inflater, container, false)
        // Must match the transition name on the launching screen for the shared-element animation
        // to pair the two views.
        binding.titleLayout.transitionName = "homeSearch"
        initView()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so DeviceChangedEvent is only delivered while
        // the fragment is started.
        HomeEventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        HomeEventBus.getDefault().unregister(this)
    }

    /**
     * MAIN_ORDERED queues delivery onto the main thread. The handler only logs the device count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: DeviceChangedEvent) {
        Log.d("AllSearchFragment", "onEvent: ${event.deviceCount}")
    }

    private fun initView() {
        // Read on every initView call, so a new view picks up changes to the stored tags.
        onlineTags = SPUtil.getOnlineTags(context)
        if (isFromHome) {
            if (SPUtil.isBlackTheme(context)) {
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.bg_color)
                )
            }
            if (SPUtil.isDarkTheme(context)) {
                binding.root.setBackgroundResource(R.drawable.play_ui_bg_dark)
            }
        }
        // This local array hides the field of the same name. Its order sets the order of the
        // joined tag string, whatever order the stored tags are in.
        val defaultTags = arrayOf(
            "local",
            "tidal",
            "qobuz",
            "tuneInradio",
            "highresaudio",
            "amazon",
            "deezer",
            "idagio",
            "neteasemusic",
            "kkboxmusic",
            "sonymusic",
            "soundcloud",
            "calmradio",
            "podcastsdk",
            "prestomusicsdk",
            "applemusicsdks",
            "baiducloud",
            "aliyuncloud",
            "lautfmsdk",
            "spreakersdk",
            "aurumixsdk",
            "qqmusicsdk"
        )
        val builder = StringBuilder()
        var list = listOf<String>()
        // The split drops trailing empty pieces. For example, "podcastsdk,local," becomes
        // [podcastsdk, local], and the loop below then outputs "local,podcastsdk" in array order.
        if (onlineTags.isNotEmpty()) {
            list = onlineTags.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        }
        for (i in defaultTags.indices) {
            val tag = defaultTags[i]
            if (list.contains(tag)) {
                if (builder.toString().isEmpty()) {
                    builder.append(tag)
                } else {
                    builder.append(",").append(tag)
                }
            }
        }
        // When no known tag is enabled, the method returns early. No text watcher, history
        // adapter, back, clear or history handlers, or keyboard request are set up.
        if (builder.toString().isEmpty()) {
            return
        }
        // Swiping is disabled, so pages only change through tab selection.
        binding.viewPager.isUserInputEnabled = false
        // Starts the asynchronous chain: platform list, then token fetches, then content types,
        // then optional search.
        getPlatformChooseTags(builder.toString())
        // While isShowMusicSearchTips is false, the search button is bound only after the platform
        // list request in initTipDialog completes. Once it is true, the button searches directly.
        if (!SPUtil.isShowMusicSearchTips(context)) {
            initTipDialog(builder.toString())
        } else {
            binding.search.setOnClickListener {
                if (searchKeyword.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                startSearch(searchTypeInfoBean, platformChooseTags)
            }
        }

        // Registers this fragment as the watcher, so every edit runs afterTextChanged.
        binding.searchContent.addTextChangedListener(this)
        // The lateinit adapter is created here. initHistorySearchData calls later in the chain
        // rely on initView having reached this line.
        searchHistoryAdapter = MusicSearchHistoryAdapter(binding.historyList.context, isFromHome)
        binding.historyList.layoutManager = AutoFlowLayoutManager()
        binding.historyList.adapter = searchHistoryAdapter
        // Shown only when OrientationUtil.getOrientation() or isFromFavor is true, and isHasBack
        // is also true.
        binding.back.visibility =
            if (((OrientationUtil.getOrientation()) || (isFromFavor)) && isHasBack) View.VISIBLE else View.GONE
        // Inside AllSearchActivity the whole activity finishes. Otherwise, pending AllSearchApi
        // requests are cancelled before remove() so their callbacks do not act on this fragment.
        binding.back.setOnClickListener {
            if (requireActivity() is AllSearchActivity) {
                requireActivity().finish()
            } else {
                AllSearchApi.getInstance(context).cancelAll()
                remove()
            }
        }
        binding.clear.setOnClickListener {
            binding.searchContent.setText("")
        }
        // History is deleted only after the user confirms in AllSearchDialog.
        binding.deleteHistory.setOnClickListener {
            val dialog = AllSearchDialog(requireContext())
            dialog.setTitle(dialog.context.getString(R.string.box_delete_search_history_tip))
            dialog.setOnDialogClickListener { isConfirm, _ ->
                if (isConfirm) {
                    // Uses the fully qualified SPUtil, which is the same store that
                    // initHistorySearchData reads, not the SPUtil imported at the top.
                    com.selnolia.sonymusiclibrary.utils.SPUtil.deleteAllSearchText(dialog.context)
                    binding.searchHistoryLayout.visibility = View.GONE
                }
            }
            dialog.show()
        }
        // Focus and the soft keyboard (SHOW_IMPLICIT) are requested 300 ms after setup.
        binding.searchContent.postDelayed(Runnable {
            binding.searchContent.requestFocus()
            val inputManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(binding.searchContent, InputMethodManager.SHOW_IMPLICIT)
        }, 300)
        // Fires on the IME search action or on an Enter key-down. It returns true only for those,
        // so other editor actions keep their default handling.
        binding.searchContent.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            ) {
                search()
                true
            } else false
        }
    }

    /**
     * Does nothing unless the keyword is non-blank, the content types have loaded and
     * platformChooseTags is not null. An Enter press before the types load is silently ignored.
     */
    fun search() {
        if (searchKeyword != null && searchKeyword!!.trim() != "" && searchTypeInfoBean != null && platformChooseTags != null) {
            startSearch(searchTypeInfoBean, platformChooseTags)
        }
    }

    /**
     * The history layout is visible only when isShow is true and the stored list is not empty.
     * Passing false always hides it, which is how startSearch clears it away.
     */
    private fun initHistorySearchData(isShow: Boolean) {
        hasInitHistory = true
        val searchTextList = com.selnolia.sonymusiclibrary.utils.SPUtil.getAllSearchText(context)
        binding.searchHistoryLayout.visibility =
            if (isShow && searchTextList.isNotEmpty()) View.VISIBLE else View.GONE
        searchHistoryAdapter.setList(searchTextList)
        // The click listener is set again on every call, which replaces the previous one.
        searchHistoryAdapter.setOnItemClickListener { view, items, position ->
            binding.searchContent.setText(items[position])
            // Puts the cursor at the end of the filled-in text.
            binding.searchContent.setSelection(items[position].length)
            startSearch(searchTypeInfoBean, platformChooseTags)
        }
    }

    /**
     * Loads the content types for the given tags. When a keyword is already typed, the search runs
     * again at once, so changing the platform filter refreshes the shown results.
     */
    internal fun searchContentType(tags: String?) {
        AllSearchApi.getInstance(context).getContentTypeList(
            tags, object : AllSearchApi.JsonCallback<SearchTypeInfoBean?>() {
                override fun onSuccess(result: SearchTypeInfoBean?) {
                    // A null result or a fragment that is no longer added leaves the state
                    // untouched. A failure also leaves searchTypeInfoBean as it was.
                    if (result == null || !isAdded) {
                        return
                    }
                    searchTypeInfoBean = result
                    if (searchKeyword != null && searchKeyword!!.isNotEmpty()) {
                        startSearch(searchTypeInfoBean, tags)
                    }
                    // Shows the history only on the first load, so it does not cover results when
                    // the list is reloaded later.
                    if (!hasInitHistory) {
                        initHistorySearchData(true)
                    }
                }

                override fun onFailure(e: IOException?) {
                }
            })
    }

    /**
     * Replaces every result page: each SearchTypeBean becomes one SearchContentFragment with the
     * same tags and keyword. A null bean, null tags or null data list returns with the current
     * pages kept.
     */
    private fun startSearch(t: SearchTypeInfoBean?, platformChooseTags: String?) {
        if (t == null || platformChooseTags == null) {
            return
        }
        val fragmentList: MutableList<Fragment> = ArrayList()
        val dataList = t.data ?: return
        for (typeBean in dataList) {
            val searchContentFragment = SearchContentFragment.newInstance(platformChooseTags,
                typeBean.searchType.toString(),
                searchKeyword,
                childFragmentManager)
            fragmentList.add(searchContentFragment)
        }
        searchPageAdapter = FragmentViewPagerAdapter(lifecycleActivity, fragmentList)
        // Keeps one page on each side alive, so switching between neighbouring tabs does not
        // recreate their fragments.
        binding.viewPager.offscreenPageLimit = 1
        // With saving disabled, the pager's state is not stored in the view hierarchy's saved
        // state.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.adapter = searchPageAdapter
        // Restores the previous tab. ViewPager2 clamps the index if the new type list is shorter.
        binding.viewPager.setCurrentItem(currentPos)
        // The old mediator is detached first, so only the new one keeps the tabs in sync with the
        // new adapter.
        tabLayoutMediator?.detach()
        // The configure lambda sets nothing on the tab, because the titles come from the custom
        // views set in the loop below.
        tabLayoutMediator = TabLayoutMediator(
            binding.searchResultTabs,
            binding.viewPager
        ) { _, _ ->
        }.apply { attach() }
        // Once the mediator is attached, there is one tab per page. Long press is disabled and the
        // tooltip cleared; tooltipText exists only from API 26, hence the version check.
        for (i in 0..<binding.searchResultTabs.tabCount) {
            val tab = binding.searchResultTabs.getTabAt(i)
            if (tab != null) {
                tab.view.isLongClickable = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tab.view.tooltipText = null
                }
                // The custom view's title and indicator are styled from currentPos, because the
                // listener added below does not exist yet when the tabs are first selected.
                tab.customView = getTabView(dataList, i)
            }
        }
        // The previous listener is removed so that each tab change is handled once.
        tabSelectedListener?.let { binding.searchResultTabs.removeOnTabSelectedListener(it) }
        tabSelectedListener = object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Jumps without the smooth-scroll animation and stores the index for the next
                // rebuild.
                binding.viewPager.setCurrentItem(tab.position, false)
                setTabItemSelectedStyle(tab, true)
                currentPos = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabItemSelectedStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }
        binding.searchResultTabs.addOnTabSelectedListener(tabSelectedListener!!)

        // Reveals the results, records the keyword in the search history and then hides the
        // history panel by passing false.
        binding.searchResultLayout.visibility = View.VISIBLE
        MusicSearchUtils.saveMusicPlatformSearchHistory(context, searchKeyword)
        initHistorySearchData(false)
    }

    /**
     * Requests the server platform list for the enabled tags. The two context null checks stop
     * work once the fragment has lost its context.
     */
    private fun getPlatformChooseTags(tags: String) {
        AllSearchApi.getInstance(context)
            .getPlatformList(tags, object : AllSearchApi.JsonCallback<PlatformBean?>() {
                override fun onSuccess(result: PlatformBean?) {
                    if (context == null) {
                        return
                    }
                    dialogTags = result?.data
                    if (context == null) {
                        return
                    }
                    if (dialogTags != null) {
                        // Hook up the platform filter button after a short delay
                        lifecycleScope.launch(Dispatchers.IO) {
                            delay(200)
                            withContext(Dispatchers.Main) {
                                binding.filter.setOnClickListener {
                                    // The dialog gets the current selection and the full list. Its
                                    // callback returns the new tag string, the tags to hide and
                                    // whether a filter is active, which sets the filter button's
                                    // selected state.
                                    val musicSearchPlatformDialog = MusicSearchPlatformDialog(
                                        requireActivity(), platformChooseTags, dialogTags,
                                    ) { tags, hideTags, isNeedFilter ->
                                        binding.filter.isSelected = isNeedFilter
                                        // When the current selection is non-empty or the dialog
                                        // returned a different string, the new tags and hidden
                                        // tags are stored and the content types are reloaded. For
                                        // example, current "" and returned "" skips the reload.
                                        if (!TextUtils.isEmpty(platformChooseTags) || tags != platformChooseTags) {
                                            platformChooseTags = tags
                                            SPUtil.setMusicSearchHideTags(binding.filter.context,
                                                hideTags)
                                            platformChooseTags?.let { it1 ->
                                                searchContentType(
                                                    it1
                                                )
                                            }
                                        }
                                    }
                                    musicSearchPlatformDialog.show()
                                }
                            }
                        }
                        // Cleared first, so a repeated response does not append the tags twice.
                        defaultTags.setLength(0)
                        // For each tag in the server list that has a case below, a login or token
                        // fetch is started. None of them is awaited before the search continues.
                        for (info in dialogTags!!) {
                            when (info.tag) {
                                "kkboxmusic" -> {
                                    KKBoxConfig.getCurrentToken(context)
                                }

                                "sonymusic" -> {
                                    SonyConfig.getToken(context)
                                }

                                "calmradio" -> {
                                    CalmRadioConfig.getCalmRadioToken(context)
                                }

                                "neteasemusic" -> {
                                    getNeteaseMusicToken()
                                }

                                "soundcloud" -> {
                                    getSoundCloudToken()
                                }

                                "applemusicsdks" -> {
                                    getAppleMusicLoginInfo()
                                }

                                "prestomusicsdk" -> {
                                    PrestoUserManager.getTokenInfo(context)
                                }

                                "tuneInradio" -> getTuneinRadioLoginInfo()
                                "spreakersdk" -> getSpreakerLoginInfo()
                            }
                            // Every tag is appended, including those with no token step. For
                            // example, [local, podcastsdk] produces "local,podcastsdk,", and the
                            // trailing comma is removed below.
                            defaultTags.append(info.tag).append(",")
                        }
                        if (defaultTags.isNotEmpty()) {
                            defaultTags.deleteCharAt(defaultTags.length - 1)
                        }
                        // Inside apply, this is the Context, which the SPUtil and MusicSearchUtils
                        // calls need.
                        context?.apply {
                            val hideTags = SPUtil.getMusicSearchHideTags(this)
                            // With stored hidden tags, the filter button shows as selected and
                            // MusicSearchUtils derives the choice from dialogTags. Without them,
                            // every server tag is chosen.
                            platformChooseTags = if (!TextUtils.isEmpty(hideTags)) {
                                binding.filter.isSelected = true
                                MusicSearchUtils.getMusicPlatformChooseTags(
                                    this,
                                    dialogTags,
                                    hideTags
                                )
                            } else {
                                binding.filter.isSelected = false
                                defaultTags.toString()
                            }
                            // Continues the chain: the content types load, then the search runs if
                            // a keyword is present.
                            searchContentType(platformChooseTags)
                        }

                    }
                }

                // On failure, the filter button stays unbound and platformChooseTags keeps its
                // previous value.
                override fun onFailure(e: IOException?) {
                }
            })
    }

    /**
     * Joins, in list order, every platform tag that is not in the hidden list. For example, tags
     * [local, podcastsdk, calmradio] with hideTags "podcastsdk," give "local,calmradio". An empty
     * hideTags keeps them all.
     */
    private fun getPlatformChooseTags(
        tags: List<MusicPlatformInfo>,
        hideTags: String,
    ): String {
        var platformChooseTags = ""
        val hideTagArray = hideTags.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        for (tag in tags) {
            val source = tag.tag
            if (hideTagArray.contains(source)) {
                continue
            }
            if (platformChooseTags.isEmpty()) {
                platformChooseTags = source
            } else {
                platformChooseTags = platformChooseTags + "," + source
            }
        }
        return platformChooseTags
    }

    /**
     * The platform titles are joined with commas and shown in the first-search tip. The search
     * button is bound when the list has data, and searches without the tip if the request fails.
     */
    private fun initTipDialog(tags: String) {
        AllSearchApi.getInstance(context)
            .getPlatformList(tags, true, object : AllSearchApi.JsonCallback<PlatformBean?>() {
                override fun onSuccess(result: PlatformBean?) {
                    val builder = StringBuilder()
                    // When the result or its data is null, no click listener is set here, so the
                    // search button has no handler from this path.
                    if (result != null) {
                        val platformBeanList = result.data
                        if (platformBeanList != null) {
                            for (platformBean in platformBeanList) {
                                // Joins the platform titles with commas, such as "A,B,C" for three
                                // platforms, for the tip text.
                                if (builder.toString().isEmpty()) {
                                    builder.append(platformBean.title)
                                } else {
                                    builder.append(",").append(platformBean.title)
                                }
                            }
                            binding.search.setOnClickListener {
                                if (searchKeyword.isNullOrEmpty()) {
                                    return@setOnClickListener
                                }
                                // The flag is checked at click time. The first click shows the
                                // tip; once the dialog's callback stores true, later clicks search
                                // directly.
                                if (!SPUtil.isShowMusicSearchTips(context)) {
                                    val content = String.format(
                                        getString(R.string.musicsearch_dialog_content_tips),
                                        builder
                                    )
                                    val musicSearchTipsDialog = MusicSearchTipsDialog(
                                        context,
                                        getString(R.string.home_item_all_search),
                                        content
                                    ) {
                                        // In the dialog callback, the flag is saved first so the
                                        // tip is never shown again. Then the keyboard is hidden
                                        // and the search runs if a keyword is still present.
                                        SPUtil.setShowMusicSearchTips(
                                            context,
                                            true
                                        )
                                        Utils.hideKeyboard(binding.searchContent)
                                        if (!searchKeyword.isNullOrEmpty()) {
                                            startSearch(searchTypeInfoBean, platformChooseTags)
                                        }
                                    }
                                    musicSearchTipsDialog.show()
                                } else {
                                    startSearch(searchTypeInfoBean, platformChooseTags)
                                }
                            }
                        }
                    }
                }

                override fun onFailure(e: IOException?) {
                    binding.search.setOnClickListener {
                        if (searchKeyword.isNullOrEmpty()) {
                            return@setOnClickListener
                        }
                        startSearch(searchTypeInfoBean, platformChooseTags)
                    }
                }
            })
    }

    /**
     * Fetches the user info asynchronously with Retrofit's enqueue and saves it through
     * SoundUserManager. Retrofit gives a null body for non-2xx responses, so those save nothing,
     * and failures are ignored.
     */
    fun getSoundCloudToken() {
        context?.apply {
            SoundCloudApi.getInstance(context).userInfo.enqueue(object : Callback<SoundUserInfo?> {
                override fun onResponse(
                    call: Call<SoundUserInfo?>,
                    response: Response<SoundUserInfo?>,
                ) {
                    val info = response.body()
                    if (info != null) {
                        SoundUserManager.getInstance(this@AllSearchFragment.context)
                            .saveUserInfo(info)
                    }
                }

                override fun onFailure(call: Call<SoundUserInfo?>, t: Throwable) {
                }
            })
        }

    }

    /**
     * The singletons are initialised on the calling thread, and the network call runs on a new
     * thread. An exception, a null result or a missing root ends the thread without changing
     * anything.
     */
    fun getAppleMusicLoginInfo() {
        AppleMusicManager.getInstance().init()
        SelnoliaManager.getInstance().init(App.context)
        Thread {
            val loginInfo: SelnoliaResult<LoginInfoDto>
            try {
                loginInfo = SelnoliaApi.getLoginInfo() ?: return@Thread
            } catch (e: Exception) {
                return@Thread
            }
            if (loginInfo.root == null) {
                return@Thread
            }
            val appleMusicManager = AppleMusicManager.getInstance()
            // Copies the developer token, user token and country code into the shared
            // AppleMusicManager, which other code reads.
            appleMusicManager.developerToken = loginInfo.root.developerToken
            appleMusicManager.musicUserToken =
                loginInfo.root.appleMusicUserToken
            appleMusicManager.countryCode = loginInfo.root.countryCode
            // The language tag list is replaced only when the response includes one.
            // defaultLanguageTag is always assigned, even when it is null.
            if (loginInfo.root.supportedLanguageTags != null) {
                appleMusicManager.supportedLanguageTags.clear()
                appleMusicManager.supportedLanguageTags.addAll(loginInfo.root.supportedLanguageTags)
            }
            appleMusicManager.defaultLanguageTag =
                loginInfo.root.defaultLanguageTag
        }.start()
    }


    /**
     * Fetches this platform's login info from the device that getDevice() returns, through OkGo.
     * The JSON is parsed inside try, so a missing field or bad body only prints the stack trace.
     */
    private fun getTuneinRadioLoginInfo() {
        val device = getDevice()
        val url = String.format(
            "/SelnoliaMusicControl/v2/getMusicServicePlatformLoginInfo?tag=%s",
            "tuneInradio"
        )
        OkGo.get(com.zalnorel.mylibrary.tool.Utils.toUrl(device, url))
            .execute(object : StringCallback() {
                override fun onSuccess(result: String?, call: okhttp3.Call?, response: okhttp3.Response?) {
                    try {
                        val jsonObject = JSONObject(result)
                        val status = jsonObject.getInt("status")
                        // Fallback coordinates, stored as strings whenever the response gives a
                        // blank or null value.
                        val defLongitude = "-77.0"
                        val defLatitude = "38.8833"
                        // On status 200, coordinates and both tokens are saved and the token setup
                        // runs. If the data cannot be parsed into a bean, nothing is saved.
                        if (status == 200) {
                            val data = jsonObject.getJSONObject("data")
                            val bean: TuneinLoginResult? =
                                Gson().fromJson(data.toString(), TuneinLoginResult::class.java)
                            if (bean != null) {
                                // A null longitude becomes "" and then the fallback. For example,
                                // longitude null gives "-77.0".
                                var longitude = bean.longitude ?: ""
                                var latitude = bean.latitude ?: ""
                                longitude =
                                    if (!TextUtils.isEmpty(longitude)) longitude else defLongitude
                                latitude =
                                    if (!TextUtils.isEmpty(latitude)) latitude else defLatitude
                                TuneinConfig.setTuneinLongitude(context, longitude)
                                TuneinConfig.setTuneinLatitude(context, latitude)
                                TuneinConfig.setTuneinAccessToken(
                                    context,
                                    bean.accessToken
                                )
                                TuneinConfig.setTuneinRefreshToken(
                                    context,
                                    bean.refreshToken
                                )
                                TuneinApi.getInstance(context).initTuneinToken()
                            }
                        } else {
                            // On any other status, only coordinates are saved: from data when
                            // present, or the fallbacks otherwise. The stored tokens stay as they
                            // were, and initTuneinToken still runs.
                            if (jsonObject.has("data")) {
                                val data = jsonObject.getJSONObject("data")
                                val bean: TuneinLoginResult? =
                                    Gson().fromJson(data.toString(), TuneinLoginResult::class.java)
                                if (bean != null) {
                                    var longitude = bean.longitude ?: ""
                                    var latitude = bean.latitude ?: ""
                                    longitude =
                                        if (!TextUtils.isEmpty(longitude)) longitude else defLongitude
                                    latitude =
                                        if (!TextUtils.isEmpty(latitude)) latitude else defLatitude
                                    TuneinConfig.setTuneinLongitude(context, longitude)
                                    TuneinConfig.setTuneinLatitude(context, latitude)
                                }
                            } else {
                                TuneinConfig.setTuneinLongitude(context, "-77.0")
                                TuneinConfig.setTuneinLatitude(context, "38.8833")
                            }
                            TuneinApi.getInstance(context).initTuneinToken()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Loads stored login tokens from the device's endpoint. Only status 200 with a parsable data
     * object saves both tokens and runs initToken; any other status is ignored.
     */
    fun getNeteaseMusicToken() {
        val url = "/ZidooMusicControl/v2/getNeteaseCloudLoginInfo"
        val device = getDevice()
        OkGo.get(com.zalnorel.mylibrary.tool.Utils.toUrl(device, url))
            .execute(object : StringCallback() {
                override fun onSuccess(body: String?, call: okhttp3.Call?, response: okhttp3.Response?) {
                    try {
                        val jsonObject = JSONObject(body)
                        val status = jsonObject.getInt("status")
                        if (status == 200) {
                            val data = jsonObject.getJSONObject("data")
                            val bean =
                                Gson().fromJson(data.toString(), AccessToken::class.java)
                            if (bean != null) {
                                NeteaseCloudConfig.setNeteaseAccessToken(
                                    context,
                                    bean.accessToken
                                )
                                NeteaseCloudConfig.setNeteaseRefreshToken(
                                    context,
                                    bean.refreshToken
                                )
                                NeteaseApi.getInstance(context).initToken()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * The text is trimmed, so input made only of spaces counts as empty. Typing never starts a
     * search; that needs the search button, Enter or a history item.
     */
    override fun afterTextChanged(p0: Editable?) {
        searchKeyword = p0?.toString()?.trim()
        val isEmpty = StringUtils.isEmpty(searchKeyword)
        // Clearing the text hides the clear button and the results and shows the history again.
        // The search button is dimmed to 0.5 alpha only when the fragment came from home.
        if (isEmpty) {
            binding.clear.visibility = View.GONE
            binding.searchResultLayout.visibility = View.GONE
            initHistorySearchData(true)
            binding.search.alpha = if (isFromHome) 0.5f else 1.0f
        } else {
            binding.clear.visibility = View.VISIBLE
            binding.search.alpha = 1.0f
        }
    }

    /**
     * Builds the tab's custom view. It is inflated with a null parent, so the root's layout_
     * attributes are not applied. The tab at currentPos gets the selected text colour and a
     * visible indicator.
     */
    private fun getTabView(
        searchTypeBeanList: MutableList<SearchTypeInfoBean.SearchTypeBean>,
        position: Int,
    ): View {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.item_all_search_tab, null)
        val tabTv = rootView.findViewById<TextView>(R.id.tab_item_title)
        tabTv.text = searchTypeBeanList[position].title
        val indicator = rootView.findViewById<TextView>(R.id.indicator)
        indicator.visibility = if (position == currentPos) View.VISIBLE else View.GONE
        if (position == currentPos) {
            // Colours come from theme attributes through ThemeManager, so they follow the current
            // theme.
            val color = ThemeManager.getInstance()
                .getColor(context, R.attr.rb_tab_select_text_color)
            tabTv.setTextColor(color)
        } else {
            val color = ThemeManager.getInstance()
                .getColor(context, R.attr.rb_tab_text_color)
            tabTv.setTextColor(color)
        }
        return rootView
    }

    /**
     * Applies the same selected or unselected styling as getTabView when the selection changes.
     * Tabs without a custom view are left alone.
     */
    private fun setTabItemSelectedStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        val customView = tab.customView ?: return
        val tabTv = customView.findViewById<TextView>(R.id.tab_item_title)
        val indicator = customView.findViewById<TextView>(R.id.indicator)
        indicator.visibility = if (isSelected) View.VISIBLE else View.GONE
        if (isSelected) {
            val color = ThemeManager.getInstance()
                .getColor(context, R.attr.rb_tab_select_text_color)
            tabTv.setTextColor(color)
        } else {
            val color = ThemeManager.getInstance()
                .getColor(context, R.attr.rb_tab_text_color)
            tabTv.setTextColor(color)
        }
    }

    /**
     * Runs the blocking login request on a new thread. A null result stores nothing; otherwise the
     * info is saved with App.context rather than the fragment's context.
     */
    private fun getSpreakerLoginInfo() {
        Thread {
            val loginInfo: LoginInfo =
                com.zalnorel.spreakerapi.selnolia.SelnoliaApi.getLoginInfo() ?: return@Thread
            SPUtils.setLoginInfo(App.context, loginInfo)
        }.start()
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    /**
     * Always reports the action as handled. The search box uses the lambda set in initView, not
     * this method.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return true
    }

    companion object {
        private const val ARG_IS_FROM_FAVOR = "isFromFavor"
        private const val ARG_HAS_BACK = "hasBack"
        private const val ARG_IS_FROM_HOME = "isFromHome"

        /**
         * Only the favour flag is put in the arguments, so onCreate reads hasBack and isFromHome
         * as true.
         */
        fun newInstance(isFromFavor: Boolean): AllSearchFragment {
            val fragment = AllSearchFragment()
            fragment.setFromFavor(isFromFavor)
            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_FROM_FAVOR, isFromFavor)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The setters and the Bundle get the same values, so the flags are set both before
         * onCreate and after the fragment is recreated from its arguments.
         */
        fun newInstance(
            isFromFavor: Boolean,
            hasBack: Boolean,
            isFromHome: Boolean,
        ): AllSearchFragment {
            val fragment = AllSearchFragment()
            fragment.setFromFavor(isFromFavor)
            fragment.setFromHome(isFromHome)
            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_FROM_FAVOR, isFromFavor)
            bundle.putBoolean(ARG_HAS_BACK, hasBack)
            bundle.putBoolean(ARG_IS_FROM_HOME, isFromHome)
            fragment.arguments = bundle
            return fragment
        }
    }
}
