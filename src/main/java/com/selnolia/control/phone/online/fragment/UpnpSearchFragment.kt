/*
 * Runs a keyword search against a remote file source through UpnpSearchApi and shows the results
 * as a paged list, with a per-source search history shown while the field is empty. A search
 * starts from the keyboard search action, the search button, a history item or a change of the
 * filter menu. search() saves the keyword, resets the paging state, fetches and parses the first
 * page off the main thread, then replaces the list. Scrolling near the end calls loadMore(), which
 * follows the nextLink of the last response and appends the page. Tapping a file hands playback to
 * the hosting screen, while tapping a folder or device opens it.
 */
package com.selnolia.control.phone.online.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnorel.mylibrary.base.BaseFragment
import com.zalnorel.mylibrary.bean.MenuInfo
import com.zalnorel.mylibrary.tool.OrientationUtil
import com.zalnorel.mylibrary.utils.SPUtil
import com.zalnorel.mylibrary.utils.SpaceItemDecoration
import com.zalnorel.mylibrary.view.AutoFlowLayoutManager
import com.google.gson.Gson
import com.selnolia.control.file.dialog.SortPopWindow
import com.selnolia.control.phone.online.R
import com.selnolia.control.phone.online.activity.UpnpActivity
import com.selnolia.control.phone.online.activity.UpnpSearchActivity
import com.selnolia.control.phone.online.adapter.UpnpFileItemAdapter
import com.selnolia.control.phone.online.adapter.UpnpSearchHistoryAdapter
import com.zalnorel.mylibrary.bean.UpnpDeviceBean
import com.zalnorel.mylibrary.bean.UpnpDeviceBean.FileListBean
import com.selnolia.control.phone.online.databinding.FragmentUpnpSearchBinding
import com.selnolia.control.phone.online.dialog.ConfirmDialog
import com.selnolia.control.phone.online.utils.StringUtils
import com.selnolia.control.phone.online.utils.UpnpSearchApi
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.garrotec.tool.recycle.BaseRecyclerAdapter

/**
 * Acts as its own text watcher, editor-action listener and result click listener, so all input
 * handling lives in the overrides below.
 */
class UpnpSearchFragment : BaseFragment(), TextWatcher, TextView.OnEditorActionListener, BaseRecyclerAdapter.OnItemClickListener<FileListBean> {
    companion object {
       const val count = 50
    }
    private lateinit var searchHistoryAdapter: UpnpSearchHistoryAdapter
    internal var mUpnpDeviceListAdapter: UpnpFileItemAdapter? = null
    internal lateinit var binding: FragmentUpnpSearchBinding
    private var netType = 0
    /**
     * Kept so search() can cancel a pending page load before it appends old results to a new list.
     */
    private var loadMoreJob: Job? = null
    private var directoryUrl: String? = null
    private var sortType = 0
    private var searchKeyword = ""
    /**
     * Highest attached child tag plus one seen so far. It only grows until a new search or an
     * empty field resets it to 0, so each position can trigger loadMore at most once per result
     * set.
     */
    private var focusPosition = 0.0
    /**
     * Last parsed response. Its nextLink is the cursor that loadMore() follows.
     */
    private var upnpItemBean: UpnpDeviceBean? = null
    /**
     * Must be set through setFm before a folder is opened in-place. While it is null,
     * switchFragment builds no transaction and nothing opens.
     */
    private var fragmentManager: FragmentManager? = null
    private var mId: Long = 0
    private var mode = 0
    private var mSort = 0
    private var driveId = ""
    /**
     * Selects which stored history list SPUtil reads, writes and deletes.
     */
    private var key = "baidu"

    fun setFm(fm: FragmentManager) {
        fragmentManager = fm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so key is already chosen when initView loads the history.
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUpnpSearchBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initData() {
        val bundle = arguments
        if (bundle != null) {
            // Without arguments every field keeps its default. netType stays 0, so key becomes
            // "aliyun".
            directoryUrl = bundle.getString("directoryUrl")
            netType = bundle.getInt("netType")
            mId = bundle.getLong("mId")
            mode = bundle.getInt("mode")
            driveId = bundle.getString("driveId", "")
        }
        // netType 4 is Baidu, everything else shares the Aliyun history
        key = if (netType == 4) "baidu" else "aliyun"
    }

    private fun initView() {
        // Hides the parent's right-hand area while searching. remove() shows it again.
        parentFragment.let {
            if (it is UpnpFragment) {
                it.showRight(false)
            }
        }
        binding.historyList.layoutManager = AutoFlowLayoutManager()
        searchHistoryAdapter = UpnpSearchHistoryAdapter(requireContext())
        binding.historyList.adapter = searchHistoryAdapter
        binding.resultList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mUpnpDeviceListAdapter = UpnpFileItemAdapter()
        binding.resultList.adapter = mUpnpDeviceListAdapter
        binding.resultList.addItemDecoration(
            SpaceItemDecoration(
                requireContext(),
                0,
                5,
                0,
                0,
                1
            )
        )
        mUpnpDeviceListAdapter?.setOnItemClickListener(this)
        binding.resultList.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val index = view.tag as Int + 1
                // Example with 20 items: the trigger below needs index 18, meaning a view whose
                // tag is 17. It only fires the first time focusPosition passes that index.
                if (focusPosition < index) {
                    focusPosition = index.toDouble()
                    if (view.tag != null) {
                        // Load the next page once the second-to-last item comes into view
                        if (mUpnpDeviceListAdapter!!.itemCount - 1 - 1 == index) {
                            loadMore()
                        }
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        binding.back.setOnClickListener {
            // As a standalone activity, back closes the activity. When embedded, it removes only
            // this fragment.
            if (requireActivity() is UpnpSearchActivity) {
                requireActivity().finish()
            } else {
                remove()
            }
        }
        binding.searchContent.addTextChangedListener(this)
        binding.searchContent.setOnEditorActionListener(this)
        // Setting empty text fires afterTextChanged, which clears the results and shows the
        // history again.
        binding.clear.setOnClickListener { binding.searchContent.setText("") }
        binding.deleteHistory.setOnClickListener {
            ConfirmDialog<Any>(requireContext()).apply {
                setMessage(com.zalnorel.tunein.R.string.box_delete_search_history_tip)
                setOnConfirmListener { _, _ ->
                    SPUtil.deleteUpnpSearchText(requireContext(),key)
                    binding.searchHistoryLayout.visibility = View.GONE
                }
                show()
            }
        }
        initHistorySearchData(true)
        // Delayed by 300 ms so the field exists on screen before it takes focus and the soft
        // keyboard is asked for.
        binding.searchContent.postDelayed({
            binding.searchContent.requestFocus()
            val manager = binding.searchContent.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(binding.searchContent, InputMethodManager.SHOW_IMPLICIT)
        }, 300)
        binding.filterAll.setOnClickListener { v: View -> sort(v) }
        binding.search.setOnClickListener {
            // An empty keyword does nothing here.
            if (!StringUtils.isEmpty(searchKeyword)) {
                search()
            }
        }
    }

    private fun loadMore() {
        loadMoreJob = lifecycleScope.launch(Dispatchers.IO){
            mUpnpDeviceListAdapter ?: return@launch
            // startProgress posts to lifecycleScope's main dispatcher, so it can be called from
            // this IO coroutine.
            startProgress(true)
            // Type 4 has no paging in this path. The spinner is shown, then hidden, and nothing is
            // appended.
            if (netType == 4) {
                startProgress(false)
                return@launch
            } else {
                // Other types page with the nextLink from the previous response. A missing or blank
                // link means there are no more pages.
                val nextLink = if (upnpItemBean == null || TextUtils.isEmpty(upnpItemBean!!.nextLink)) null else upnpItemBean!!.nextLink
                if (nextLink == null) {
                    startProgress(false)
                    return@launch
                }
                val body = UpnpSearchApi.searchAliYunFileListBean(
                    getDevice(), netType, 0,
                    mUpnpDeviceListAdapter!!.itemCount,
                    driveId, nextLink,
                    directoryUrl, mode, sortType == 0,
                    searchKeyword
                )
                // Throws if search() cancelled this job during the request, so an old page neither
                // overwrites upnpItemBean nor reaches the list.
                ensureActive()
                // Replaces the previous response, so the next call follows the new nextLink.
                upnpItemBean = Gson().fromJson(body, UpnpDeviceBean::class.java)
            }
            startProgress(false)
            upnpItemBean?.let {
                withContext(Dispatchers.Main){
                    // addAll appends the page, while search() uses setList to replace the whole
                    // list.
                    mUpnpDeviceListAdapter?.addAll(it.fileList)
                }
            }
        }
    }

    private fun sort(v: View) {
        val density = resources.displayMetrics.density
        // Popup width is 136 dp converted to pixels. At density 2 that is 272 px.
        object : SortPopWindow(requireContext(), (density * 136).toInt(), sortType) {
            override fun onCreateMenus(): List<MenuInfo> {
                return ArrayList<MenuInfo>().apply {
                    add(MenuInfo(0, com.zalnorel.tunein.R.string.all_kind))
                    add(MenuInfo(1, com.zalnorel.tunein.R.string.current_kind))
                }
            }

            override fun onMenu(menu: MenuInfo) {
                // Type 0 is the "all" entry. The API receives it as the boolean sortType == 0.
                sortType = menu.type
                binding.filterAll.setText(menu.name)
                if (!StringUtils.isEmpty(searchKeyword)) {
                    search()
                }
            }
        }.showAsDropDown(v, (density * -103).toInt(), (density * 9).toInt())
    }

    private fun search() {
        // Stops any page still loading from the previous query.
        loadMoreJob?.cancel()
        lifecycleScope.launch(Dispatchers.IO) {
            // The keyword is stored in history before the request, even if the request later fails
            // to parse.
            SPUtil.saveUpnpSearchText(requireContext(), key, searchKeyword)
            // Resets paging so the new list can trigger loadMore again and starts without a
            // nextLink.
            focusPosition = 0.0
            upnpItemBean = null
            startProgress(true)
            val body: String = if (netType == 4) {
                // Type 4 uses its own search call. Other types start the first page with a null
                // nextLink and offset 0.
                UpnpSearchApi.searchBaiduFileListBean(
                    getDevice(), netType, 0, 0, directoryUrl,
                    mode, sortType == 0, searchKeyword, 1
                )
            } else {
                UpnpSearchApi.searchAliYunFileListBean(
                    getDevice(), netType, 0, 0,
                    driveId, null,
                    directoryUrl, mode, sortType == 0,
                    searchKeyword
                )
            }
            // Gson returns null for an empty body. In that case the block below is skipped and the
            // old list stays on screen.
            upnpItemBean = Gson().fromJson(body, UpnpDeviceBean::class.java)
            startProgress(false)
            upnpItemBean?.let {
                withContext(Dispatchers.Main) {
                    binding.progress.visibility = View.GONE
                    binding.searchHistoryLayout.visibility = View.GONE
                    binding.searchResultLayout.visibility = View.VISIBLE
                    // setList replaces the whole result list for the new query.
                    mUpnpDeviceListAdapter?.setList(it.fileList)
                }
            }
        }
    }

    internal fun startProgress(isShow: Boolean) {
        // Launched without a dispatcher, so it runs on the lifecycle scope's main thread whatever
        // thread calls it.
        lifecycleScope.launch {
            binding.progress.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * With isShow false the history is always hidden. With true it is shown only when stored
     * entries exist. The adapter list and click listener are reset on every call.
     */
    private fun initHistorySearchData(isShow: Boolean) {
        val history = SPUtil.getUpnpSearchHistory(requireContext(),key)
        if (isShow) {
            if (history.isNotEmpty()) {
                binding.searchHistoryLayout.visibility = View.VISIBLE
            } else {
                binding.searchHistoryLayout.visibility = View.GONE
            }
        } else {
            binding.searchHistoryLayout.visibility = View.GONE
        }
        searchHistoryAdapter.setList(history)
        // A tapped history entry fills the field, puts the cursor at its end and runs the search
        // at once.
        searchHistoryAdapter.setItemClickListener { keyword: String, _: Int ->
            binding.searchContent.setText(keyword)
            searchKeyword = keyword
            binding.searchContent.setSelection(searchKeyword.length)
            search()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Surrounding spaces are trimmed, so a query of only spaces counts as empty.
        searchKeyword = s?.toString()?.trim().toString()
        // Clearing the field drops the paging state, hides the results and brings back the
        // history.
        if (StringUtils.isEmpty(searchKeyword)) {
            focusPosition = 0.0
            upnpItemBean = null
            binding.clear.visibility = View.GONE
            binding.searchResultLayout.visibility = View.GONE
            initHistorySearchData(true)
        } else {
            binding.clear.visibility = View.VISIBLE
        }
    }

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the keyboard's search action is handled. Returning true consumes it, and any other
        // action is left to the default handling.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchKeyword.isNotEmpty()) {
                search()
                return true
            } else {
                return false
            }
        } else {
            false
        }
    }

    override fun onItemClick(v: View?, list: List<FileListBean>, position: Int) {
        val bean: FileListBean = list[position]
        // Plain files go to playback. Directories and devices are opened instead.
        if (!bean.isIsDir && !bean.isIsDevice) {
            if (bean.isSupported) {
                // Type 7 takes the parent field. Others cut the url at its last slash:
                // "/music/a.mp3" gives "/music", while "/a.mp3" gives "" and falls back to "/".
                var url: String? = if (netType == 7) {
                    bean.parent
                } else {
                    bean.url.substring(0, bean.url.lastIndexOf("/"))
                }
                if (url.isNullOrEmpty()) {
                    url = "/"
                }
                // Playback is delegated to whichever host holds this fragment.
                if (requireActivity() is UpnpSearchActivity) {
                    (requireActivity() as UpnpSearchActivity).playAudio(url, bean)
                } else {
                    parentFragment.let {
                        if (it is UpnpFragment) {
                            it.playAudio(url, bean)
                        }
                    }
                }
            } else {
                toast(com.zalnorel.tunein.R.string.not_support)
            }
        } else {
            // When OrientationUtil returns true, the folder opens in a new UpnpActivity. Otherwise
            // it opens as a fragment in this screen.
            if (OrientationUtil.getOrientation()){
                startActivity(
                    Intent(
                        requireActivity(),
                        UpnpActivity::class.java
                    ).putExtra("netType", netType).putExtra("title", list[position].name).putExtra(
                        "fileListBean", bean as Serializable
                    ).putExtra("driveId",driveId)
                )
            }else{
                switchFragment(UpnpFragment.newInstance(list[position].name, netType, bean))
            }
        }
    }

    private fun switchFragment(fragment: Fragment) {
        val transaction = fragmentManager?.beginTransaction()
        // add rather than replace, tagged "search", so this fragment and its results remain
        // underneath.
        transaction?.add(R.id.fl_content, fragment, "search")?.commit()
    }

    /**
     * Restores the parent's right-hand area that initView hid.
     */
    override fun remove() {
        super.remove()
        parentFragment.let {
            if (it is UpnpFragment) {
                it.showRight(true)
            }
        }
    }
}
