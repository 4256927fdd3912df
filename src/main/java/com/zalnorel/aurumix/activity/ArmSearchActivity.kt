/*
 * Runs a search screen. Typing in etSearch asks mViewModel for suggestion tips. A tvSearch click,
 * the keyboard search action, a history chip or a tip sends the keyword to five result fragments
 * shown in a ViewPager2 with tabs. Each searched keyword is also saved, newest first, in a
 * comma-joined string in SPUtil under "sp_search_history_word_key". Two flags tie these paths
 * together: isEditSetTextByCode stops text set by code from starting a tip lookup, and
 * isClickSearch makes tip callbacks that arrive after a search leave the views alone.
 */
package com.zalnorel.aurumix.activity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.HistoryAdapter
import com.zalnorel.aurumix.adapter.MyFragmentAdapter
import com.zalnorel.aurumix.adapter.SearchTipAdapter
import com.zalnorel.aurumix.base.ArmBaseActivity
import com.zalnorel.aurumix.base.ArmBaseFragment
import com.zalnorel.aurumix.databinding.ArmActivitySearchLayoutBinding
import com.zalnorel.aurumix.dialog.ArmCommonDialog
import com.zalnorel.aurumix.fragment.ComprehensiveFragment
import com.zalnorel.aurumix.fragment.SearchCommonFragment
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.mylibrary.utils.SPUtil
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar

class ArmSearchActivity : ArmBaseActivity<ArmActivitySearchLayoutBinding>() {

    private val historyAdapter by lazy { HistoryAdapter() }
    /**
     * Last keyword actually sent to the fragments. An empty string means none, and ivClean resets
     * it so that the next search runs in full.
     */
    private var keyword = ""
    internal val searchTipAdapter by lazy { SearchTipAdapter() }

    /**
     * True only while a history or tip click writes into etSearch and fires the search, so
     * afterTextChanged skips fetching tips for text the code set.
     */
    private var isEditSetTextByCode = false
    /**
     * Set by the tvSearch click and cleared when the user edits the text; the tip callback reads
     * it to drop results that arrive after a search.
     */
    internal var isClickSearch = false

    /**
     * Kept for the activity's lifetime so that the tvSearch click updates the same instances the
     * pager shows.
     */
    private val comprehensiveFragment by lazy { ComprehensiveFragment() }
    private val songFragment by lazy { SearchCommonFragment(0, "Search", "Song") }
    private val albumFragment by lazy { SearchCommonFragment(1, "Search", "Album") }
    private val playlistFragment by lazy { SearchCommonFragment(2, "Search", "Playlist") }
    private val singerFragment by lazy { SearchCommonFragment(3, "Search", "Singer") }

    override fun getReportPageName(): String {
        return "Search"
    }

    override fun createViewBinding(): ArmActivitySearchLayoutBinding {
        return ArmActivitySearchLayoutBinding.inflate(layoutInflater)
    }

    override fun initData() {
        updateKeywordHistory()
    }

    override fun initView() {
        // Focuses the field and raises the keyboard 100 ms after initView has run, not
        // immediately.
        Handler(mainLooper).postDelayed({
            mBinding.etSearch.requestFocus()
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(mBinding.etSearch, 0)
        }, 100)

        mBinding.rvHistory.adapter = historyAdapter
        // Lays history chips out left to right and wraps them onto new lines, keeping left
        // alignment.
        val historyLayoutManager = FlexboxLayoutManager(this)
        historyLayoutManager.flexDirection = FlexDirection.ROW
        historyLayoutManager.flexWrap = FlexWrap.WRAP
        historyLayoutManager.justifyContent = JustifyContent.FLEX_START
        mBinding.rvHistory.layoutManager = historyLayoutManager
        historyAdapter.setOnItemClickListener { item, _ ->
            sendPageClickEvent("SearchHistory")
            // performClick runs the search listener synchronously, so the flag covers both setText
            // and the search, and is cleared once they finish.
            isEditSetTextByCode = true
            mBinding.etSearch.setText(item)
            mBinding.etSearch.setSelection(item.length)
            // Set by hand because the text watcher skips its work while the flag is true, so it
            // would not show ivClean here.
            mBinding.ivClean.visibility = View.VISIBLE
            mBinding.tvSearch.performClick()
            isEditSetTextByCode = false
        }

        mBinding.rvSearchTip.adapter = searchTipAdapter
        mBinding.rvSearchTip.layoutManager = LinearLayoutManager(this)
        searchTipAdapter.setOnItemClickListener { item, _ ->
            sendPageClickEvent("Sug")
            isEditSetTextByCode = true
            mBinding.etSearch.setText(item.hint_info)
            // A null hint_info leaves the field empty with the cursor at 0, and the search click
            // then returns early on the blank text.
            mBinding.etSearch.setSelection(item.hint_info?.length ?: 0)
            mBinding.tvSearch.performClick()
            isEditSetTextByCode = false
        }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!isEditSetTextByCode) {
                    isClickSearch = false
                    // Emptying the field by typing hides tips and history and shows llResult; it
                    // does not bring the history back.
                    if (s.isNullOrEmpty()) {
                        mBinding.rvSearchTip.visibility = View.GONE
                        mBinding.llHistory.visibility = View.GONE
                        mBinding.llResult.visibility = View.VISIBLE
                        mBinding.ivClean.visibility = View.GONE
                    } else {
                        // The callback rechecks isClickSearch and the current text, so tips that
                        // come back after a search or after the field is cleared change nothing.
                        mViewModel.searchTips(s.toString()) { tipList ->
                            if (isClickSearch || mBinding.etSearch.text.isNullOrEmpty()) {
                                //点击搜索触发查询API的onSuccess就不再执行任何代码
                                return@searchTips
                            }
                            // An empty tip list hides tips and history but leaves llResult in
                            // whatever state it already had.
                            if (tipList.isNullOrEmpty()) {
                                mBinding.rvSearchTip.visibility = View.GONE
                                mBinding.llHistory.visibility = View.GONE
                            } else {
                                searchTipAdapter.setDataList(tipList)
                                mBinding.rvSearchTip.visibility = View.VISIBLE
                                mBinding.llHistory.visibility = View.GONE
                                mBinding.llResult.visibility = View.GONE
                            }
                        }
                        mBinding.ivClean.visibility = View.VISIBLE
                    }
                }
            }
        })

        mBinding.tvSearch.setOnClickListener {
            // 获取输入框的内容
            val keyword = mBinding.etSearch.text.toString()
            // Blank input does nothing. Repeating the last searched keyword only shows its results
            // again. Clearing through ivClean resets the stored keyword to "", so the same word can
            // be searched again afterwards.
            if (keyword.isNullOrEmpty() || keyword.isBlank()) {
                return@setOnClickListener
            }
            // Example: after searching "jazz", typing "jazz" again and tapping search only hides
            // tips and shows results. The fragments are not queried again and the history is not
            // reordered.
            if (this@ArmSearchActivity.keyword == keyword) {
                isClickSearch = true
                mBinding.llResult.visibility = View.VISIBLE
                mBinding.rvSearchTip.visibility = View.GONE
                mBinding.llHistory.visibility = View.GONE
                return@setOnClickListener
            }
            // Jumps back to the first tab without animation; the panel swap is delayed 100 ms,
            // while the fragments get the keyword at once.
            mBinding.vpFragment.setCurrentItem(0, false)
            Handler(Looper.getMainLooper()).postDelayed({
                mBinding.llResult.visibility = View.VISIBLE
                mBinding.rvSearchTip.visibility = View.GONE
                mBinding.llHistory.visibility = View.GONE
            }, 100)

            // Set before the fragments are updated so that any tip callback still pending for the
            // typed text does nothing.
            isClickSearch = true
            songFragment.setSearchKeyword(keyword)
            albumFragment.setSearchKeyword(keyword)
            playlistFragment.setSearchKeyword(keyword)
            singerFragment.setSearchKeyword(keyword)

            comprehensiveFragment.setSearchKeyword(keyword)

            // Saves to history first and then records the keyword, so the repeat check above
            // compares against the new word.
            saveKeyword(keyword)
            this@ArmSearchActivity.keyword = keyword
        }

        mBinding.ivBack.setOnClickListener {
            this@ArmSearchActivity.finish()
        }

        mBinding.ivClean.setOnClickListener {
            sendPageClickEvent("DeleteHistory")
            // The empty text runs the watcher (the flag is false), which hides history and shows
            // llResult; the next two lines undo that, so they must stay after setText.
            mBinding.etSearch.setText("")
            mBinding.llResult.visibility = View.GONE
            mBinding.llHistory.visibility = View.VISIBLE

            // Hides llHistory again if the stored history is empty, so order matters with the line
            // above.
            updateKeywordHistory()

            keyword = ""
        }

        mBinding.ivCleanHistory.setOnClickListener {
            ArmCommonDialog().apply {
                message = this@ArmSearchActivity.getString(R.string.arm_delete_the_historical_search)
                // Writes an empty string to clear the history; updateKeywordHistory then hides
                // llHistory because the stored value is empty.
                onclickConfirm = {
                    SPUtil.putString(
                        this@ArmSearchActivity, "aurumix_data", "sp_search_history_word_key", ""
                    )
                    updateKeywordHistory()
                }
            }.show(getSupportFragmentManager())
        }

        // Only the keyboard's search action is handled: it runs the same search click, hides the
        // keyboard and consumes the event. Other actions return false and are left to the default
        // handling.
        mBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 触发搜索操作
                mBinding.tvSearch.performClick()
                // 关闭输入法
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mBinding.tvSearch.windowToken, 0)
                true
            } else {
                false
            }
        }

        initSearchResultView()
    }

    /**
     * Reads the comma-joined history, moves or inserts the keyword at the front, keeps at most 20
     * entries and writes it back. Example: "a,b,c" with "b" becomes "b,a,c", and with "d" becomes
     * "d,a,b,c".
     */
    private fun saveKeyword(keyword: String) {
        val searchKeyWord =
            SPUtil.getString(this@ArmSearchActivity, "aurumix_data", "sp_search_history_word_key", "")
        val keyWordList = mutableListOf<String>()
        // Splitting an empty string would give one empty entry, so an empty store starts from an
        // empty list.
        if (searchKeyWord.isNotEmpty()) {
            keyWordList.addAll(searchKeyWord.split(","))
        }
        // Removing and then re-adding keeps each keyword once, at position 0.
        if (keyWordList.contains(keyword)) {
            keyWordList.remove(keyword)
            keyWordList.add(0, keyword)
        } else {
            keyWordList.add(0, keyword)
        }

        // With 21 entries, the oldest (last) one is dropped.
        val finalList = if (keyWordList.size > 20) {
            keyWordList.take(20).toMutableList()
        } else {
            keyWordList
        }
        SPUtil.putString(
            this@ArmSearchActivity,
            "aurumix_data",
            "sp_search_history_word_key",
            finalList.joinToString(",")
        )
    }

    /**
     * Shows llHistory with at most the first 20 stored keywords, or hides it when nothing is
     * stored.
     */
    internal fun updateKeywordHistory() {
        val searchKeyWord =
            SPUtil.getString(this@ArmSearchActivity, "aurumix_data", "sp_search_history_word_key", "")
        if (searchKeyWord.isNotEmpty()) {
            val keyWordList = searchKeyWord.split(",").toList()
            mBinding.llHistory.visibility = View.VISIBLE

            val filterList = if (keyWordList.size > 20) {
                keyWordList.subList(0, 20)
            } else {
                keyWordList
            }
            historyAdapter.setDataList(filterList)
        } else {
            mBinding.llHistory.visibility = View.GONE
        }
    }

    private fun initSearchResultView() {
        // Titles and fragments are matched by index: comprehensive, single, playlist, album,
        // singer. Playlist comes before album here, and the click report and
        // setCurrentFragmentItem use the same order.
        val tabs = mutableListOf(
            getString(R.string.arm_comprehensive),
            getString(R.string.arm_single),
            getString(R.string.arm_playlist),
            getString(R.string.arm_album),
            getString(R.string.arm_singer),
        )
        val fragments = mutableListOf<ArmBaseFragment<*>>(
            comprehensiveFragment, songFragment, playlistFragment, albumFragment, singerFragment
        )

        val fragmentAdapter = MyFragmentAdapter(this, fragments)
        mBinding.vpFragment.adapter = fragmentAdapter
        // A limit of 5 covers every page, so all fragments stay created and can take a keyword
        // even when not shown.
        mBinding.vpFragment.offscreenPageLimit = fragments.size // 保持所有页面

        // 关联ViewPager2和TabLayout
        TabLayoutMediator(mBinding.tabLayout, mBinding.vpFragment) { tab, position ->
            tab.text = tabs[position]
            // Long press is turned off, and the click handler both switches pages without
            // animation and reports the tab by its index.
            tab.view.isLongClickable = false
            tab.view.setOnLongClickListener { true }
            tab.view.setOnClickListener { v: View? ->
                mBinding.vpFragment.setCurrentItem(position, false)
                //上报点击埋点
                when (position) {
                    0 -> sendPageClickEvent("Comprehensive")
                    1 -> sendPageClickEvent("Song")
                    2 -> sendPageClickEvent("Playlist")
                    3 -> sendPageClickEvent("Album")
                    4 -> sendPageClickEvent("Singer")
                }
            }
        }.attach()

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selection is shown by setting the text colour from a theme attribute on the tab's
            // default text view, if it has one; the unselect path below sets the other colour.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val textView = tab.view.findViewById<TextView>(
                    com.google.android.material.R.id.text
                )
                textView?.setTextColor(
                    getAttrColor(
                        this@ArmSearchActivity, R.attr.arm_tab_text_color_f
                    )
                )
                tab.view.isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = tab.view.findViewById<TextView>(
                    com.google.android.material.R.id.text
                )
                textView?.setTextColor(
                    getAttrColor(
                        this@ArmSearchActivity, R.attr.arm_tab_text_color_d_v1
                    )
                )
                tab.view.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Starts on the comprehensive tab without animation.
        mBinding.vpFragment.setCurrentItem(0, false)
    }

    /**
     * Switches pages without animation; position follows the tab order used in
     * initSearchResultView.
     */
    fun setCurrentFragmentItem(position: Int) {
        mBinding.vpFragment.setCurrentItem(position, false)
    }

    override fun initStatusBar() {
        // The navigation bar colour defaults to bg_color, is white for the light theme and
        // play_nav_color for the dark one, and goes back to bg_color whenever getFuntionTheme
        // returns false.
        var bgColor = R.color.bg_color
        if (SPUtil.isLightTheme(this@ArmSearchActivity)) {
            bgColor = R.color.white
        } else if (SPUtil.isDarkTheme(this@ArmSearchActivity)) {
            bgColor = R.color.play_nav_color
        }
        if (!getFuntionTheme()) {
            bgColor = R.color.bg_color
        }
        // Dark status bar text and dark navigation icons are used only when getFuntionTheme is
        // true and the light theme is on; llTitle is padded as the title bar.
        ImmersionBar.with(this).fitsSystemWindows(false).titleBar(mBinding.llTitle)
            .statusBarDarkFont(
                if (getFuntionTheme()) SPUtil.isLightTheme(this@ArmSearchActivity) else false
            ).navigationBarColor(bgColor).navigationBarDarkIcon(
                SPUtil.isLightTheme(this@ArmSearchActivity) && getFuntionTheme()
            ).init()
    }
}
