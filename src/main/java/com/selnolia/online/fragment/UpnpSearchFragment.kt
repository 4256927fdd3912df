/*
 * Lets the user search cloud drive files by keyword and browse or play the results. Arguments are
 * read in onCreate, before onCreateView builds the views, so the history key and network type are
 * set before stored history is loaded. Typing updates searchKeyword, and search runs the query on
 * an IO coroutine. It parses the JSON reply with Gson into upnpItemBean and fills the result list
 * on the main thread. When the list scrolls near its end, loadMore uses the nextLink of the last
 * page to fetch and append the next page, except when netType is 4.
 */
package com.selnolia.online.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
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
import com.zalnorel.mylibrary.bean.UpnpDeviceBean
import com.zalnorel.mylibrary.bean.UpnpDeviceBean.FileListBean
import com.zalnorel.mylibrary.dialog.ConfirmDialog
import com.zalnorel.mylibrary.utils.SPUtil
import com.zalnorel.mylibrary.utils.SpaceItemDecoration
import com.zalnorel.mylibrary.view.AutoFlowLayoutManager
import com.zalnorel.online.R
import com.zalnorel.online.databinding.FragmentUpnpSearchBinding
import com.google.gson.Gson
import com.selnolia.online.activity.UpnpActivity
import com.selnolia.online.activity.UpnpSearchActivity
import com.selnolia.online.adapter.OnlineSearchTagAdapter
import com.selnolia.online.adapter.UpnpFileItemAdapter
import com.selnolia.online.dialog.SortPopWindow
import com.selnolia.online.utils.UpnpSearchApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.garrotec.tool.recycle.BaseRecyclerAdapter.OnItemClickListener
import java.io.Serializable

class UpnpSearchFragment : BaseFragment(), TextWatcher, TextView.OnEditorActionListener, OnItemClickListener<FileListBean> {
    private var upnpItemBean: UpnpDeviceBean? = null
    /**
     * One more than the highest result position that has attached so far; reset to 0 by each new
     * search or an emptied query, so each position can trigger paging once.
     */
    private var focusPosition = 0.0
    private var directoryUrl: String? = null
    private var netType = 0
    /**
     * Held so that search() can cancel a page fetch still in flight before it replaces the
     * results.
     */
    private var loadMoreJob: Job? = null

    // Drive ID
    private var driveId: String = ""
    /**
     * Preference key for the stored search history; initData picks one value for netType 4 and
     * another for every other type.
     */
    private var key: String = "baidu"
    private var mId = 0L
    /**
     * 搜索类型 1 当前文件夹 0 所有文件夹
     */
    private var sortType = 0
    private var mSort = 0

    private var searchKeyword: String = ""
    private var mode = 0

    private var fragmentManager: FragmentManager? = null

    lateinit var binding: FragmentUpnpSearchBinding


    private lateinit var  searchHistoryAdapter: OnlineSearchTagAdapter // 历史记录
    var mUpnpDeviceListAdapter: UpnpFileItemAdapter? = null // 搜索结果列表

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        binding = FragmentUpnpSearchBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    fun setFm(fm: FragmentManager) {
        fragmentManager = fm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    private fun initData() {
        val arguments = arguments
        if (arguments != null) {
            directoryUrl = arguments.getString("directoryUrl")
            netType = arguments.getInt("netType")
            mId = arguments.getLong("mId")
            mode = arguments.getInt("mode")
            driveId = arguments.getString("driveId", "")
        }
        // Runs before initView reads history, so the history shown belongs to this network type.
        key = if (netType == 4) "baidu" else "aliyun" // 搜索历史存储的键
    }

    private fun initView() {

        val rHistoryList = binding.historyList
        searchHistoryAdapter = OnlineSearchTagAdapter(requireContext())
        rHistoryList.layoutManager = AutoFlowLayoutManager() // 自动流式布局，历史记录搜索
        rHistoryList.adapter = searchHistoryAdapter
        val rResultList = binding.resultList
        rResultList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mUpnpDeviceListAdapter = UpnpFileItemAdapter()
        rResultList.adapter = mUpnpDeviceListAdapter
        rResultList.addItemDecoration(SpaceItemDecoration(requireContext(), 0, 5, 0, 0, 1))
        mUpnpDeviceListAdapter?.setOnItemClickListener(this)
        // 滚动监听以加载更多
        rResultList.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Tracks how far the user has scrolled. For example, with 50 items, attaching
                // position 47 gives 48, which equals 50 - 2, so the next page is requested.
                // Positions already passed never trigger again, because focusPosition only grows.
                val position = view.tag as Int
                if (focusPosition < position + 1) {
                    focusPosition = (position + 1).toDouble()
                    if (view.tag != null) {
                        if (mUpnpDeviceListAdapter!!.itemCount - 1 - 1 == position + 1) {
                            loadMore()
                        }
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })

        binding.back.setOnClickListener{
            // Hosted in UpnpSearchActivity the back button closes the whole activity; otherwise
            // only this fragment is removed.
            if(requireActivity() is UpnpSearchActivity){requireActivity().finish()} else{remove()}
        }
        binding.searchContent.addTextChangedListener(this)
        binding.searchContent.setOnEditorActionListener(this)
        binding.clear.setOnClickListener {
            binding.searchContent.setText("")
        }
        binding.deleteHistory.setOnClickListener {
            val dialog: ConfirmDialog<Any?> = ConfirmDialog<Any?>(requireContext())
            dialog.setMessage(R.string.box_delete_search_history_tip)
            // Removes the stored history for the current key only after the user confirms, then
            // hides the history section.
            dialog.setOnConfirmListener { view, which ->
                SPUtil.deleteUpnpSearchText(requireContext(), key)
                binding.searchHistoryLayout.visibility = View.GONE
            }
            dialog.show()
        }
        // 显示搜索历史
        initHistorySearchData(true)

        // 自动弹出键盘
        binding.searchContent.postDelayed({
            binding.searchContent.requestFocus()
            val imm = binding.searchContent.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.searchContent, InputMethodManager.SHOW_IMPLICIT)
        }, 300)
        binding.filterLayout.setOnClickListener {v -> sort(v)  }
        binding.search.setOnClickListener {
            // The search button does nothing while the trimmed keyword is empty.
            if (!TextUtils.isEmpty(searchKeyword)){
                search()
            }
        }

    }

    /**
     * 加载更多结果
     */
    private fun loadMore() {
        // Runs on IO; startProgress hops to the main thread itself, so it can be called from here.
        loadMoreJob = lifecycleScope.launch ( Dispatchers.IO){
            if (mUpnpDeviceListAdapter==null)return@launch
                startProgress(true)
            // Pages are not fetched for netType 4: the spinner is hidden again and nothing is
            // added.
            if(netType==4){
                startProgress(false)
                return@launch
            }else{
                   //阿里云 每页50首，拿next link
               val nextPageLink :String? = if(upnpItemBean!=null&&!TextUtils.isEmpty(upnpItemBean!!.nextLink)){
                   upnpItemBean!!.nextLink }else{null}
               if(nextPageLink==null){
                   startProgress(false)
                   return@launch
               }
               // The current item count is passed as the offset, with the same folder, mode, scope
               // and keyword as the first search.
               val searchResult = UpnpSearchApi.searchAliYunFileListBean( getDevice() , netType, 0, mUpnpDeviceListAdapter!!.itemCount, driveId , nextPageLink, directoryUrl, mode, sortType==0, searchKeyword)
               // If search() cancelled this job during the request, this throws, so a stale page
               // never overwrites upnpItemBean or reaches the list.
               ensureActive()
               // The new page replaces the previous reply, so its nextLink drives the following
               // loadMore.
               upnpItemBean = Gson().fromJson(searchResult, UpnpDeviceBean::class.java)
            }

            startProgress(false)
            val bean = upnpItemBean ?: return@launch
            withContext(Dispatchers.Main){
                // A status of -2 or an empty file list appends nothing and leaves the current
                // results in place.
                if(bean.status != -2 && bean.fileList!=null && !bean.fileList.isEmpty()){
                    mUpnpDeviceListAdapter?.addAll(bean.fileList)
                }else{
                    Log.d("23331", "loadMore: no more")
                }
            }


        }


    }

    /**
     * 排序筛选
     */
    private fun sort(v: View) {
        // Sizes are written in dp and scaled to pixels: the popup is 200 dp wide and drops 93 dp
        // to the left and 9 dp down from the filter button.
        val scale = resources.displayMetrics.density
        object : SortPopWindow(requireContext(),
            (200 * scale).toInt(), sortType) {
            override fun onCreateMenus(): List<MenuInfo?>? {
                val menus: MutableList<MenuInfo?> = ArrayList<MenuInfo?>()
                menus.add(
                    MenuInfo(
                        0,
                        R.string.all_kind
                    )
                )
                menus.add(
                    MenuInfo(
                        1,
                        R.string.current_kind
                    )
                )
                return menus
            }

            override fun onMenu(menu: MenuInfo) {
                // Menu type 0 or 1 becomes sortType, which is passed to the search API as the flag
                // sortType == 0.
                this@UpnpSearchFragment.sortType = menu.type
                binding.filterAll.text = menu.name
                // Changing the scope re-runs the current query at once; with no keyword it only
                // updates the label.
                if(!TextUtils.isEmpty(searchKeyword)) {
                    search()
                }
            }
        }.showAsDropDown(v, (-93 * scale).toInt(), (9 * scale).toInt())
    }



    private fun search() {
        // Cancels pending paging first, so an older page cannot be appended to the new results.
        loadMoreJob?.cancel()
        lifecycleScope.launch (Dispatchers.IO){
            //1. 搜索保存云盘历史
            SPUtil.saveUpnpSearchText(requireContext(), key, searchKeyword)
            // Resets paging state, so the attach listener and loadMore start again from the first
            // page.
            focusPosition = 0.0
            upnpItemBean = null
            startProgress(true)

            /**
             * 搜索文件
             */
            val path =
                if (netType == 4) UpnpSearchApi.searchBaiduFileListBean(getDevice(), netType, 0, 0, directoryUrl, mode, sortType==0, searchKeyword, 1)
                else  UpnpSearchApi.searchAliYunFileListBean(getDevice(), netType, 0, 0, driveId, null, directoryUrl, mode, sortType==0, searchKeyword)
            upnpItemBean = Gson().fromJson(path, UpnpDeviceBean::class.java)
            // If parsing gives null, the spinner is hidden and the previous views stay as they
            // were.
            val bean = upnpItemBean ?: run { startProgress(false); return@launch }
            withContext(Dispatchers.Main){
                startProgress(false)
                if(bean.status != -2 && bean.fileList!=null && !bean.fileList.isEmpty()){
                    // setList replaces the list rather than appending, because this is a fresh
                    // query.
                    mUpnpDeviceListAdapter?.setList(bean.fileList)
                    binding.searchResultLayout.visibility = View.VISIBLE
                    binding.searchHistoryLayout.visibility = View.GONE
                    binding.noData.visibility = View.GONE
                }else{
                    // A status of -2 or no files shows the empty view and clears old results.
                    binding.noData.visibility = View.VISIBLE
                    mUpnpDeviceListAdapter?.setList(emptyList())
                }
            }


        }
    }



    /**
     * Launches on lifecycleScope's main dispatcher, so callers on IO threads can toggle the
     * spinner safely; the change applies after the caller's current step.
     */
    fun startProgress(isShow:Boolean){
        lifecycleScope.launch{
            binding.progress.visibility = if(isShow){View.VISIBLE}else{View.GONE}
        }

    }

    /**
     * isSearch false always hides the history section. True shows it only when stored entries
     * exist; this file only calls it with true.
     */
    private fun initHistorySearchData(isSearch: Boolean) {
        val list: List<String> = SPUtil.getUpnpSearchHistory(requireContext(), key)
        if (isSearch) {
            if (list.isNotEmpty()) {
                binding.searchHistoryLayout.visibility = View.VISIBLE
            } else {
                binding.searchHistoryLayout.visibility = View.GONE
            }
        } else {
            binding.searchHistoryLayout.visibility = View.GONE
        }
        searchHistoryAdapter.list = list
        searchHistoryAdapter.setOnItemClickListener(object :OnItemClickListener<String>{
            override fun onItemClick(
                v: View?,
                list: List<String>,
                position: Int
            ) {
                // Tapping a history tag fills the box, puts the cursor at the end and searches at
                // once. setText also fires afterTextChanged, which sets the same keyword again.
                searchKeyword = list[position]
                binding.searchContent.setText(searchKeyword)
                binding.searchContent.setSelection(searchKeyword.length)
                search()
            }
        } )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // The text is trimmed, so a query of only spaces counts as empty.
        val key = editable?.toString()?.trim().toString()
        searchKeyword = key
        if (TextUtils.isEmpty(searchKeyword)) {
            // Clearing the box drops the paging state and the results and brings back the history
            // tags.
            focusPosition = 0.0
            upnpItemBean = null
            binding.clear.visibility = View.GONE
            binding.searchResultLayout.visibility = View.GONE
            initHistorySearchData(true)
        }else{
            binding.clear.visibility = View.VISIBLE
        }

    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // 搜索键盘操作
        if (actionId == EditorInfo.IME_ACTION_SEARCH && searchKeyword.isNotEmpty()) {
            // 搜索
            search()
            return true
        }
        return false
    }

    override fun onItemClick(v: View?, list: List<FileListBean>, position: Int) {
        val listBean = list[position]
        // Folders and devices open UpnpActivity on the tapped bean, with the network type and
        // drive ID needed to browse inside it.
        if (listBean.isIsDir||listBean.isIsDevice) {
            startActivity(
                Intent(requireActivity(), UpnpActivity::class.java)
                    .putExtra("netType", netType)
                    .putExtra("title", list[position].name)
                    .putExtra("fileListBean", listBean as Serializable)
                    .putExtra("driveId", driveId)
            )
        } else {
            // 检查支持格式
            if (!listBean.isSupported) {
                toast(R.string.not_support)
                return
            }
            val url = listBean.url
            // netType 7 takes the parent from the bean. Other types cut the URL at its last slash,
            // so "/music/a.mp3" gives "/music", and "/a.mp3" gives "", which becomes "/".
            val parent: String? = if(netType==7){listBean.parent}else{listBean.url.substring(0, listBean.url.lastIndexOf("/"))}
            val finalParent = if (parent.isNullOrEmpty()) "/" else parent
            // Playback is handed to the host only when it is UpnpSearchActivity; in any other
            // host, tapping a file has no effect.
            if(requireActivity() is UpnpSearchActivity){
                val host = requireActivity() as UpnpSearchActivity
                host.playAudio(finalParent, listBean)
            }

        }
    }

    override fun remove() {
        super.remove()
    }

    private fun switchFragment(fragment: Fragment) {
    }

    companion object {
        const val count = 50
    }


}
