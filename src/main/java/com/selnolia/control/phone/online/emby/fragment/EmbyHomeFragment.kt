/*
 * Hosts the media-server home screen: it checks the current user, loads the server's libraries and
 * builds a tabbed pager for the chosen library. onCreateView calls initView, which parses the sort
 * options and starts the user request. When that request succeeds, getLibrary runs, then
 * initPager, which fills fragments and attaches the tab row to the pager. The library and sort
 * popups share this fragment as their listener, and the popup's choice comes back through
 * onClick(String, Int). The fields data, fragments, tabPosition and sortPosition are shared
 * between the network callbacks, the tab listeners and the click handlers, so the popup handlers
 * and setIcon index fragments by tabPosition.
 */
package com.selnolia.control.phone.online.emby.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.zalnorel.mylibrary.base.BaseActivity
import com.zalnorel.mylibrary.utils.SPUtil
import com.zalnorel.neteasecloud.fragment.home.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selnolia.control.phone.online.R
import com.selnolia.control.phone.online.databinding.FragmentEmbyHomeBinding
import com.selnolia.control.phone.online.emby.adapter.EmbyTabAdapterV2
import com.selnolia.control.phone.online.emby.api.EmbyApi
import com.selnolia.control.phone.online.emby.bean.EmbyLibraryBean
import com.selnolia.control.phone.online.emby.bean.EmbySortBean
import com.selnolia.control.phone.online.emby.bean.EmbyUser
import com.selnolia.control.phone.online.emby.dailog.EmbyMusicFilterDialog
import com.selnolia.control.phone.online.emby.dailog.OnFilterConfirmListener
import com.selnolia.control.phone.online.emby.popup.EmbyLibraryWindow
import com.selnolia.control.phone.online.emby.popup.OnWindowClickListener
import com.selnolia.control.phone.online.emby.utils.ActivityManager
import com.selnolia.control.phone.online.emby.video.EmbyMyVideoFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmbyHomeFragment : BaseFragment(), View.OnClickListener, OnWindowClickListener<String> {
    /**
     * Created lazily on the first tap on the library title; the same instance is reused after
     * that.
     */
    private var libraryWindow: EmbyLibraryWindow? = null
    private var sortWindow: EmbyLibraryWindow? = null
    /**
     * Set only by a successful getLibrary response and null until then; popup positions and
     * getLibraryPosition index into this list.
     */
    private var data: List<EmbyLibraryBean.Data>? = null
    private var sortData: ArrayList<EmbySortBean>? = null
    /**
     * Rebuilt by each initPager call; each index matches a tab position, so tabPosition and
     * setIcon positions index it directly.
     */
    private var fragments: ArrayList<Fragment>? = null
    private var homeBinding: FragmentEmbyHomeBinding? = null
    private var libraryId: String? = null
    private var libraryType: String? = null
    /**
     * Updated by the tab listeners and by restoring the stored page in initPager; the sort and
     * filter handlers read the page at this index.
     */
    var tabPosition = 0
    private var sortPosition = 0
    /**
     * 1 makes the search button open search; showTip(2) sets it to 2, which makes the same button
     * open settings.
     */
    private var searchType = 1
    /**
     * Holds every listener added by the tab configuration callback, so the next initPager can
     * remove them before building new ones.
     */
    private val tabSelectedListeners = ArrayList<TabLayout.OnTabSelectedListener>()

    /**
     * The library and sort popups both report here, so the handler works out the source by
     * checking which window is currently showing.
     */
    override fun onClick(item: String, position: Int) {
        if (data != null && libraryWindow != null) {
            if (libraryWindow!!.isShowing) {
                // The library window was built from libraryString, which lists names in the same
                // order as data, so position picks the matching entry.
                libraryId = data!![position].id
                libraryType = data!![position].collectionType
                SPUtil.putString(requireContext(), "config", "emby_current_library_id", libraryId)
                libraryWindow!!.dismiss()
                homeBinding!!.tvLibrary.text = data!![position].name
                // initPager then replaces this with the page stored under emby_current_page if it
                // reads that value without an exception.
                tabPosition = 0
                initPager(libraryId, libraryType)
            }
        }
        if (sortWindow != null) {
            if (sortWindow!!.isShowing) {
                sortPosition = position
                // sortString lists names in sortData order, so the popup position indexes sortData
                // directly.
                val sortBean = sortData!![position]
                val fragment = fragments!![tabPosition]
                // Only EmbyMusicFragment pages take a sort; other pages close the popup without
                // any change.
                if (fragment is EmbyMusicFragment) {
                    fragment.setSort(
                        position,
                        sortBean.sortName,
                        sortBean.sortOrder
                    )
                }
                sortWindow!!.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        homeBinding = FragmentEmbyHomeBinding.inflate(inflater, container, false)
        // Casting the host to BaseActivity throws ClassCastException if the fragment sits in any
        // other activity.
        ActivityManager.getInstance().addActivity(requireActivity() as BaseActivity)
        initView()
        return homeBinding?.root
    }

    private fun initView() {
        val cl: View.OnClickListener = this
        homeBinding!!.search.setOnClickListener(cl)
        homeBinding!!.sort.setOnClickListener(cl)
        homeBinding!!.filter.setOnClickListener(cl)
        homeBinding!!.titleLibrary.setOnClickListener(cl)
        // Sets the shared server type before any EmbyApi request is made; onHiddenChanged applies
        // it again each time the fragment becomes visible.
        EmbyApi.serverType = "emby"
        // Runs before the user request so sortData exists before the sort popup can be opened.
        getSortData()
        getUserDate()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            EmbyApi.serverType = "emby"
        }
    }

    /**
     * Server and user details are saved only for status 200 with a non-empty token. Any other
     * reply, an empty token included, or a failed call shows the server screen.
     */
    private fun getUserDate() {
        // The progress bar stays visible until one of the two callbacks hides it.
        homeBinding!!.pbLoad.isVisible = true
        EmbyApi.newInstance(requireContext()).embyCurrentUserInfo.enqueue(object : Callback<EmbyUser?> {
            override fun onResponse(call: Call<EmbyUser?>, response: Response<EmbyUser?>) {
                // The reply can arrive after the fragment is detached, and requireContext or
                // requireActivity would then throw, so the callback stops here.
                if (!isAdded) return
                homeBinding!!.pbLoad.isVisible = false
                val user = response.body()
                if (user != null) {
                    if (user.status != null && user.status == 200) {
                        if (!TextUtils.isEmpty(user.data.token)) {
                            SPUtil.putString(
                                requireActivity(),
                                "config",
                                "emby_server_ip",
                                user.data.serverIp
                            )
                            SPUtil.putString(
                                requireActivity(),
                                "config",
                                "emby_server_name",
                                user.data.serverName
                            )
                            SPUtil.putString(
                                requireActivity(),
                                "config",
                                "emby_user_id",
                                user.data.userId
                            )
                            SPUtil.putString(
                                requireActivity(),
                                "config",
                                "emby_user_name",
                                user.data.userName
                            )
                            // The title row, with the library picker, appears only after the user
                            // check succeeds.
                            homeBinding!!.titleLayout.isVisible = true
                            getLibrary()
                            return
                        }
                    }
                }
                // Reached for a null body, a null status, a status other than 200 or an empty token.
                showTip(1)
            }

            override fun onFailure(call: Call<EmbyUser?>, t: Throwable) {
                if (!isAdded) return
                homeBinding!!.pbLoad.isVisible = false
                showTip(1)
            }
        })
    }

    /**
     * 1 未连接服务器 2 无媒体库
     */
    private fun showTip(type: Int) {
        when (type) {
            // commitNow adds the server screen synchronously on top of the inner container and
            // leaves the pager beneath it.
            1 -> childFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.right_in,
                    R.anim.right_out
                ).add(R.id.fragment_container_inner, EmbyServerFragment()).commitNow()

            2 -> {
                // After this, the search button opens settings instead of search; see
                // onClick(View).
                searchType = 2
                homeBinding!!.noContentLayout.isVisible = true
                homeBinding!!.noContentHint.setText(R.string.emby_no_library)
                homeBinding!!.search.setImageResource(R.drawable.emby_my_icon_setting)
            }
        }
    }

    private fun getSortData() {
        // A new list is made on each call, so calling again does not add duplicates.
        sortData = ArrayList()
        try {
            val sortNameKeyArray =
                resources.getStringArray(R.array.emby_music_sort_key)
            var snArray: Array<String>
            for (sortNameKey in sortNameKeyArray) {
                // Each entry has the form name|sortName|sortOrder, so "A|B|C" gives name A,
                // sortName B and sortOrder C. dropLastWhile removes trailing empty parts, so
                // "A|B|" yields two parts, snArray[2] throws, and the catch ends parsing with only
                // the earlier entries kept.
                snArray = sortNameKey.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val sortBean = EmbySortBean()
                sortBean.name = snArray[0]
                sortBean.sortName = snArray[1]
                sortBean.sortOrder = snArray[2]
                sortData?.add(sortBean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getLibrary() {
        EmbyApi.getInstance(requireContext()).embyLibraryList.enqueue(object : Callback<EmbyLibraryBean?> {
            override fun onResponse(
                call: Call<EmbyLibraryBean?>,
                response: Response<EmbyLibraryBean?>
            ) {
                // This is the same detached-fragment guard as in the user callback. Below it, a
                // null body or null data leaves the screen unchanged.
                if (!isAdded) return
                val libraryBean = response.body()
                if (libraryBean != null && libraryBean.data != null) {
                    data = libraryBean.data
                    if (data != null && data!!.isNotEmpty()) {
                        var position = 0
                        libraryId = SPUtil.getString(
                            requireActivity(),
                            "config",
                            "emby_current_library_id",
                            ""
                        )
                        // An empty saved id skips the lookup and keeps position 0, the first
                        // library.
                        if (!TextUtils.isEmpty(libraryId)) {
                            position = getLibraryPosition(libraryId)
                        }
                        // getLibraryPosition returns 0 when the saved id is missing from the list,
                        // so a removed library falls back to the first entry, and its id replaces
                        // the stale one.
                        libraryId = data!![position].id
                        libraryType = data!![position].collectionType
                        homeBinding!!.tvLibrary.text = data!![position].name
                        initPager(libraryId, libraryType)
                    } else {
                        showTip(2)
                    }
                }
            }

            override fun onFailure(call: Call<EmbyLibraryBean?>, t: Throwable) {
                if (!isAdded) return
                showTip(1)
            }
        })
    }

    private fun initPager(libraryId: String?, libraryType: String?) {
        // Stores the chosen id on every build, so it also runs after getLibrary restores a saved
        // id.
        SPUtil.putString(requireActivity(), "config", "emby_current_library_id", libraryId)
        fragments = ArrayList()
        var titles: List<String> = ArrayList()
        // Page 0 is the type's own fragment, and each later page is an EmbyMusicFragment whose
        // second argument is the tab index plus an offset per type. For example, the third movie
        // tab gets 302 and the second TV tab gets 401. Any other collection type leaves titles and
        // fragments empty, so the pager has no pages.
        when (libraryType) {
            "music" -> {
                titles = resources.getStringArray(R.array.emby_music_tab).asList()
                for (i in titles.indices) {
                    if (i == 0) fragments!!.add(
                        EmbyMyFragment(libraryId).setFragmentManager(childFragmentManager)
                    ) else fragments!!.add(
                        EmbyMusicFragment(
                            libraryId,
                            i
                        ).setFragmentManager(childFragmentManager)
                    )
                }
            }

            "movies" -> {
                titles = resources.getStringArray(R.array.emby_movie_tab).asList()
                for (i in titles.indices) {
                    if (i == 0) fragments!!.add(EmbyMyVideoFragment(libraryId).setFragmentManager(
                        childFragmentManager
                    ))
                    else fragments!!.add(
                        EmbyMusicFragment(
                            libraryId,
                            i + 300
                        ).setFragmentManager(childFragmentManager)
                    )
                }
            }

            "tvshows" -> {
                titles = resources.getStringArray(R.array.emby_tv_tab).asList()
                for (i in titles.indices) {
                    if (i == 0) fragments!!.add(EmbyMyVideoFragment(libraryId).setFragmentManager(
                        childFragmentManager
                    ))
                    else fragments!!.add(
                        EmbyMusicFragment(
                            libraryId,
                            i + 400
                        ).setFragmentManager(childFragmentManager)
                    )
                }
            }
        }
        val adapter = EmbyTabAdapterV2(
            requireActivity(),
            fragments,
            titles.toTypedArray(),
            childFragmentManager
        )
        homeBinding!!.musicPager.adapter = adapter
        if (fragments!!.isNotEmpty()) {
            // With the limit equal to the page count, every page stays created. The isNotEmpty
            // check avoids 0, which ViewPager2 rejects with IllegalArgumentException.
            homeBinding!!.musicPager.offscreenPageLimit = fragments!!.size
        }
        // Listeners from the previous build hold views and positions from the old tabs; removing
        // them stops old tabs from reacting on the rebuilt row.
        for (listener in tabSelectedListeners) {
            homeBinding!!.musicTab.removeOnTabSelectedListener(listener)
        }
        tabSelectedListeners.clear()
        // The two false arguments turn off auto-refresh and smooth scrolling. The lambda runs once
        // per tab, so n tabs add n listeners.
        TabLayoutMediator(
            homeBinding!!.musicTab, homeBinding!!.musicPager, false, false
        ) { tab, position ->
            val inflater = LayoutInflater.from(tab.view.context)
            val tabView: View = inflater.inflate(R.layout.item_tab_title, null)
            val tvTitle = tabView.findViewById<TextView>(R.id.tab_title)!!
            val indicator = tabView.findViewById<View>(R.id.indicator)!!
            val title = titles[position]
            tvTitle.text = title
            tab.customView = tabView
            homeBinding!!.musicTab
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(selected: TabLayout.Tab) {
                        // Every listener receives every selection event, so each one acts only
                        // when the event is for its own tab position.
                        if (selected.position == position) {
                            tvTitle.isSelected = true
                            indicator.isVisible = true
                            tabPosition = position
                            setIcon(position)
                        }
                    }

                    override fun onTabUnselected(unselected: TabLayout.Tab) {
                        if (unselected.position == position) {
                            tvTitle.isSelected = false
                            indicator.isVisible = false
                        }
                    }

                    override fun onTabReselected(reselected: TabLayout.Tab) {
                    }
                }.also { tabSelectedListeners.add(it) })
        }.attach()
        try {
            // The stored value is cast to Int; a failed cast, or an exception from setIcon, is
            // caught and printed without breaking the pager that was just built.
            tabPosition = SPUtil.get(
                requireActivity(),
                "config",
                "emby_current_page",
                0
            ) as Int
            homeBinding!!.musicPager.currentItem = tabPosition
            setIcon(tabPosition)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置首页顶部图标
     */
    fun setIcon(position: Int) {
        // The filter shows on positions 1 and 4, and the sort button on 1, 2, 3, 4 and 6; position
        // 2 therefore shows sort without filter. For sort positions, fragments must hold an entry
        // at that index.
        homeBinding!!.filter.isVisible = position == 1 || position == 4
        if (position == 1 || position == 2 || position == 3 || position == 4 || position == 6) {
            homeBinding!!.sort.isVisible = true
            val fragment = fragments!![position]
            if (fragment is EmbyMusicFragment) {
                // This brings sortPosition in line with the page that is now showing, so each page
                // keeps its own sort choice.
                sortPosition = fragment.sortPosition
            }
        } else {
            homeBinding!!.sort.isVisible = false
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.search) {
            // searchType decides between opening search and opening settings, and
            // EmbyApi.isJellyfit() picks the settings variant, 1 or 0.
            if (searchType == 1) switchFragment(EmbySearchFragment()) else {
                if (EmbyApi.isJellyfit()){
                    switchFragment(SettingFragment.newInstance(1))
                } else {
                    switchFragment(SettingFragment.newInstance(0))
                }
            }
        } else if (id == R.id.title_library) {
            if (libraryWindow == null) {
                // The name list is captured when the window is first created; later opens only
                // update the highlighted position.
                libraryWindow =
                    EmbyLibraryWindow(requireContext(), libraryString, getLibraryPosition(libraryId))
                libraryWindow!!.setOnWindowClickListener(this)
            }
            // The highlight follows the current libraryId; an id that is not found highlights
            // entry 0.
            libraryWindow!!.setSelectPosition(getLibraryPosition(libraryId))
            libraryWindow!!.showAsDropDown(v)
        } else if (id == R.id.sort) {
            if (sortWindow == null) {
                sortWindow =
                    EmbyLibraryWindow(requireContext(), sortString, sortPosition)
                sortWindow!!.setOnWindowClickListener(this)
            }
            // The sort popup opens only when the current page is an EmbyMusicFragment, and it is
            // preset to that page's sortPosition.
            val fragment = fragments!![tabPosition]
            if (fragment is EmbyMusicFragment) {
                sortWindow!!.setSelectPosition(fragment.sortPosition)
                sortWindow!!.showAsDropDown(v)
            }
        } else if (id == R.id.filter) {
            showFilterDialog()
        }
    }

    private fun showFilterDialog() {
        // The dialog gets the current page's option lists and selections, and both confirm
        // callbacks pass results back to that same page.
        val fragment = fragments!![tabPosition]
        if (fragment is EmbyMusicFragment) {
            EmbyMusicFilterDialog(
                requireContext(),
                fragment.styleList,
                fragment.yearList,
                fragment.studioList,
                fragment.styleSelectList,
                fragment.yearSelectList,
                fragment.studioSelectList
            ).setLevelData(fragment.levelList, fragment.levelSelectList)
                .setOnFilterConfirmListener(object : OnFilterConfirmListener {
                    override fun onConfirm(
                        styleList: MutableList<Int?>,
                        yearList: MutableList<Int?>,
                        studioList: MutableList<Int?>
                    ) {
                        fragment.setFilter(styleList, yearList, studioList)
                    }

                    override fun onMovieLevel(levelList: MutableList<Int?>) {
                        fragment.setLevelFilter(levelList)
                    }
                })
                .show()
        }
    }

    /**
     * This is a linear search by id. It returns 0 when data is null or no id matches, which looks
     * the same as a match at index 0.
     */
    fun getLibraryPosition(libraryId: String?): Int {
        if (data != null) {
            for (i in data!!.indices) {
                if (TextUtils.equals(data!![i].id, libraryId)) return i
            }
        }
        return 0
    }

    /**
     * Returns names in data order, or an empty list while data is null; position-based lookups
     * rely on this order.
     */
    val libraryString: MutableList<String>
        get() {
            val libraries: MutableList<String> = ArrayList()
            if (data != null) {
                for (libData in data!!) {
                    libraries.add(libData.name)
                }
            }
            return libraries
        }
    /**
     * Requires sortData to be non-null, which getSortData ensures once initView has run.
     */
    val sortString: MutableList<String>
        get() {
            val sortName: MutableList<String> = ArrayList()
            for (data in sortData!!) {
                sortName.add(data.name)
            }
            return sortName
        }

    /**
     * Returns the distance from the view's horizontal centre to the right edge of the display. For
     * example, a display width of 1080, an x position of 900 and a view width of 100 give 1080 -
     * 900 - 50 = 130.
     */
    fun getXOffset(view: View): Int {
        val dm = DisplayMetrics()
        val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(dm)
        val widthPixels = dm.widthPixels

        //1.计算被点击图标的X坐标
        val location = IntArray(2)
        //计算view在窗口的坐标getLocationInWindow
        view.getLocationInWindow(location)

        //2.计算被点击图标的宽度
        val width = view.width

        //3.计算水平偏移
        return widthPixels - location[0] - width / 2
    }

    /**
     * A null fragment is ignored. The new screen is added rather than replacing anything, so
     * earlier screens in the inner container stay beneath it.
     */
    override fun switchFragment(fragment: Fragment?) {
        fragment?.let {
            childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                            com.zalnorel.neteasecloud.R.anim.right_in,
                            com.zalnorel.neteasecloud.R.anim.right_out
                    )
                    .add(R.id.fragment_container_inner, it)
                    .commitNow()
        }
    }

    fun startServerActivity() {}
}
