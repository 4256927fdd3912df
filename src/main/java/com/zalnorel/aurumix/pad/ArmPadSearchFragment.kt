/*
 * Runs a search screen in which typing in the field asks `mViewModel.searchTips` for suggestions,
 * and the history panel lists past keywords persisted through `SPUtil` under
 * `sp_search_history_word_key` as one comma-joined string. Tapping a history item or a suggestion
 * fills the field and clicks `tvSearch`, which is the one path that pushes the keyword into all
 * five result fragments and saves it to history. `isEditSetTextByCode` stops text written by code
 * from asking for suggestions, and `isClickSearch` drops suggestion callbacks that come back after
 * a search has started. The panels `llResult`, `rvSearchTip` and `llHistory` are shown and hidden
 * by hand in each handler.
 */
package com.zalnorel.aurumix.pad

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.HistoryAdapter
import com.zalnorel.aurumix.adapter.MyFragmentV1Adapter
import com.zalnorel.aurumix.adapter.SearchTipAdapter
import com.zalnorel.aurumix.base.ArmBaseFragment
import com.zalnorel.aurumix.databinding.ArmPadFragmentSearchLayoutBinding
import com.zalnorel.aurumix.dialog.ArmCommonDialog
import com.zalnorel.aurumix.fragment.ComprehensiveFragment
import com.zalnorel.aurumix.fragment.SearchCommonFragment
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.aurumixapi.bean.SongTip
import com.zalnorel.mylibrary.utils.SPUtil
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ArmPadSearchFragment(fm: FragmentManager) : ArmBasePadFragment<ArmPadFragmentSearchLayoutBinding>(fm) {
    val fm: FragmentManager = fm

    private val historyAdapter by lazy { HistoryAdapter() }
    /**
     * The last keyword actually searched, with empty meaning none yet; the search click compares
     * against it, and the clean button resets it.
     */
    private var keyword = ""

    private val searchTipAdapter by lazy { SearchTipAdapter() }
    /**
     * True only while a click handler writes the field, so `afterTextChanged` skips the suggestion
     * request for that text.
     */
    private var isEditSetTextByCode = false
    /**
     * Set when a search runs and cleared as soon as the user types, so a late suggestion result
     * cannot cover the results panel.
     */
    private var isClickSearch = false

    /**
     * Each result page is created once and the same instance is shared by the pager and the search
     * handler, so `setSearchKeyword` reaches the page being shown.
     */
    private val comprehensiveFragment by lazy { ComprehensiveFragment() }
    private val songFragment by lazy { SearchCommonFragment(0, "Search", "Song") }
    private val albumFragment by lazy { SearchCommonFragment(1, "Search", "Album") }
    private val playlistFragment by lazy { SearchCommonFragment(2, "Search", "Playlist") }
    private val singerFragment by lazy { SearchCommonFragment(3, "Search", "Singer") }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmPadFragmentSearchLayoutBinding {
        return ArmPadFragmentSearchLayoutBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        updateKeywordHistory()
    }

    override fun initView() {
        // Focus the search box and open the keyboard shortly after the view is set up
        safeContext?.let { ctx ->
            Handler(ctx.mainLooper).postDelayed({
                mBinding.etSearch.requestFocus()
                val inputMethodManager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.showSoftInput(mBinding.etSearch, 0)
            }, 100)
        }

        mBinding.rvHistory.adapter = historyAdapter
        val layoutManager = FlexboxLayoutManager(safeContext)
        val flexDirection = 0
        layoutManager.flexDirection = flexDirection
        // Wrapping lets history keywords flow onto further rows instead of one long line.
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = 0
        mBinding.rvHistory.layoutManager = layoutManager
        historyAdapter.setOnItemClickListener { keyword, position ->
            sendPageClickEvent("SearchHistory")
            // The flag is set before `setText`, and `performClick` runs synchronously, so the
            // search happens while the watcher is still muted. Because the watcher is skipped, the
            // clean button has to be shown by hand here.
            isEditSetTextByCode = true
            mBinding.etSearch.setText(keyword)
            mBinding.etSearch.setSelection((keyword.length))
            mBinding.ivClean.visibility = View.VISIBLE
            mBinding.tvSearch.performClick()
            isEditSetTextByCode = false
        }

        mBinding.rvSearchTip.adapter = searchTipAdapter
        mBinding.rvSearchTip.layoutManager = LinearLayoutManager(safeContext)
        searchTipAdapter.setOnItemClickListener { bean: SongTip, position: Int ->
            sendPageClickEvent("Sug")
            isEditSetTextByCode = true
            mBinding.etSearch.setText(bean.hint_info)
            // `hint_info` may be null, in which case the cursor goes to position 0.
            mBinding.etSearch.setSelection((bean.hint_info)?.length ?: 0)
            mBinding.tvSearch.performClick()
            isEditSetTextByCode = false
        }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Text set programmatically must not trigger suggestions
                if (isEditSetTextByCode) {
                    return
                }
                // Typing means any earlier search is no longer current, so later suggestion
                // results are allowed to show again.
                isClickSearch = false
                // An empty field hides suggestions and history and shows the results pane.
                if ((s?.length ?: 0) == 0) {
                    mBinding.rvSearchTip.visibility = View.GONE
                    mBinding.llHistory.visibility = View.GONE
                    mBinding.llResult.visibility = View.VISIBLE
                    mBinding.ivClean.visibility = View.GONE
                } else {
                    // The suggestion lookup answers through a callback, so the field may have been
                    // searched or cleared by the time it returns, which is why it is checked
                    // first.
                    mViewModel.searchTips(s.toString()) { it ->
                        // A search started meanwhile; suggestions are no longer wanted
                        if (isClickSearch || mBinding.etSearch.text.isNullOrEmpty()) {
                            return@searchTips
                        }
                        // An empty or null answer hides suggestions and history but leaves
                        // `llResult` in whatever state it already has.
                        if (it.isNullOrEmpty()) {
                            mBinding.rvSearchTip.visibility = View.GONE
                            mBinding.llHistory.visibility = View.GONE
                        } else {
                            searchTipAdapter.setDataList(it)
                            mBinding.rvSearchTip.visibility = View.VISIBLE
                            mBinding.llHistory.visibility = View.GONE
                            mBinding.llResult.visibility = View.GONE
                        }
                    }
                    mBinding.ivClean.visibility = View.VISIBLE
                }
            }
        })
        mBinding.tvSearch.setOnClickListener {
            val searchKey = mBinding.etSearch.text.toString()
            // Re-searching the current keyword only shows its results again; the clear button
            // resets keyword so the same term can run again.
            if (searchKey.isEmpty() || searchKey.isBlank()) {
                return@setOnClickListener
            }
            if (keyword == searchKey) {
                isClickSearch = true
                mBinding.llResult.visibility = View.VISIBLE
                mBinding.rvSearchTip.visibility = View.GONE
                mBinding.llHistory.visibility = View.GONE
                return@setOnClickListener
            }

            // A new search always starts on the first page, the comprehensive tab, without
            // animation.
            mBinding.vpFragment.setCurrentItem(0, false)

            // The panel switch runs 100 ms later, after the current click handling has finished.
            Handler(Looper.getMainLooper()).postDelayed({
                mBinding.llResult.visibility = View.VISIBLE
                mBinding.rvSearchTip.visibility = View.GONE
                mBinding.llHistory.visibility = View.GONE
            }, 100)

            // Set before the fragments get the keyword, so any suggestion callback still pending
            // is discarded.
            isClickSearch = true
            songFragment.setSearchKeyword(searchKey)
            albumFragment.setSearchKeyword(searchKey)
            playlistFragment.setSearchKeyword(searchKey)
            singerFragment.setSearchKeyword(searchKey)
            comprehensiveFragment.setSearchKeyword(searchKey)

            saveKeyword(searchKey)
            keyword = searchKey
        }

        mBinding.ivBack.setOnClickListener {
            remove()
        }

        mBinding.ivClean.setOnClickListener {
            sendPageClickEvent("DeleteHistory")
            // Clearing the field fires the watcher's empty branch, which shows `llResult`; the
            // next two lines then override that and show history instead, and
            // `updateKeywordHistory` hides history again if none is stored.
            mBinding.etSearch.setText("")
            mBinding.llResult.visibility = View.GONE
            mBinding.llHistory.visibility = View.VISIBLE
            updateKeywordHistory()
            // Resetting `keyword` means searching the same term again reloads the fragments
            // instead of only showing the old results.
            keyword = ""
        }
        mBinding.ivCleanHistory.setOnClickListener {
            val armCommonDialog = ArmCommonDialog()
            armCommonDialog.message = getString(R.string.arm_delete_the_historical_search)
            armCommonDialog.onclickConfirm = {
                SPUtil.putString(safeContext, "aurumix_data", "sp_search_history_word_key", "")
                updateKeywordHistory()
            }
            armCommonDialog.show(childFragmentManager)
        }
        mBinding.etSearch.setOnEditorActionListener { view, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mBinding.tvSearch.performClick()
                (safeContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(mBinding.tvSearch.windowToken, 0)
                return@setOnEditorActionListener true
            }
            false
        }
        initSearchResultView()
    }

    /**
     * Keeps history in most-recent-first order with no duplicates, capped at 20 entries. For
     * example, stored "a,b,c" plus a search for "b" becomes "b,a,c".
     */
    private fun saveKeyword(keyword: String) {
        val historyString =
            SPUtil.getString(safeContext, "aurumix_data", "sp_search_history_word_key", "")

        val keywordList: MutableList<String> = mutableListOf()
        // Splitting an empty string would yield one empty entry, so empty stored history is
        // skipped.
        if (historyString!!.isNotEmpty()) {
            keywordList.addAll(historyString.split(","))
        }

        // Most recent keyword goes first, without duplicates
        if (keywordList.contains(keyword)) {
            keywordList.remove(keyword)
            keywordList.add(0, keyword)
        } else {
            keywordList.add(0, keyword)
        }
        // `take(20)` keeps the newest 20, because new entries are inserted at index 0.
        val finalKeywordList = if (keywordList.size > 20) {
            keywordList.take(20).toMutableList()
        } else {
            keywordList
        }

        SPUtil.putString(
            safeContext,
            "aurumix_data",
            "sp_search_history_word_key",
            finalKeywordList.joinToString(",")
        )
    }

    /**
     * Reads the same stored string, limits it to 20 items and shows the history panel only when
     * something is stored.
     */
    private fun updateKeywordHistory() {
        val historyString =
            SPUtil.getString(safeContext, "aurumix_data", "sp_search_history_word_key", "")
        if (historyString!!.isNotEmpty()) {
            val data = historyString.split(",").toList()
            val finalKeywordList = if (data.size > 20) {
                data.subList(0, 20)
            } else {
                data
            }
            mBinding.llHistory.visibility = View.VISIBLE
            historyAdapter.setDataList(finalKeywordList)
        } else {
            mBinding.llHistory.visibility = View.GONE
        }
    }

    /**
     * `titles` and `fragments` must stay in the same order, because the tab at position n shows
     * `titles[n]` over `fragments[n]`. The pager position, not the first constructor argument of
     * `SearchCommonFragment`, decides which tab a page sits under.
     */
    private fun initSearchResultView() {
        val titles: MutableList<String> = mutableListOf(
            getString(R.string.arm_comprehensive), getString(R.string.arm_single), getString(R.string.arm_playlist),
            getString(R.string.arm_album), getString(R.string.arm_singer)
        )
        val fragments: MutableList<ArmBaseFragment<*>> = mutableListOf(
            comprehensiveFragment, songFragment,
            playlistFragment, albumFragment, singerFragment
        )

        val adapter = MyFragmentV1Adapter(this, fragments)
        mBinding.vpFragment.adapter = adapter
        // With the limit equal to the page count, all five pages stay retained while off screen.
        mBinding.vpFragment.offscreenPageLimit = fragments.size
        TabLayoutMediator(mBinding.tabLayout, mBinding.vpFragment) { tab, position ->
            tab.text = titles[position]
            // Long presses are disabled and consumed. Clicks jump straight to the page without
            // animation and report an event named by position, in the same order as `titles`.
            tab.view.isLongClickable = false
            tab.view.setOnLongClickListener { true }
            tab.view.setOnClickListener {
                mBinding.vpFragment.setCurrentItem(position, false)
                when (position) {
                    0 -> { sendPageClickEvent("Comprehensive") }
                    1 -> { sendPageClickEvent("Song") }
                    2 -> { sendPageClickEvent("Playlist") }
                    3 -> { sendPageClickEvent("Album") }
                    4 -> { sendPageClickEvent("Singer") }
                }
            }
        }.attach()

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selected and unselected tab text colours come from theme attributes, so they follow
            // the active theme.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.view.findViewById<TextView>(com.google.android.material.R.id.text)
                    ?.setTextColor(safeContext.getAttrColor(R.attr.arm_tab_text_color_f))
                tab.view.isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.view.findViewById<TextView>(com.google.android.material.R.id.text)
                    ?.setTextColor(safeContext.getAttrColor(R.attr.arm_tab_text_color_d_v1))
                tab.view.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        mBinding.vpFragment.setCurrentItem(0, false)
    }

    /**
     * Lets callers switch result pages without animation, using the same position order as
     * `initSearchResultView`.
     */
    fun setCurrentFragmentItem(position: Int) {
        mBinding.vpFragment.setCurrentItem(position, false)
    }

    override fun getReportPageName(): String {
        return "Search"
    }
}
