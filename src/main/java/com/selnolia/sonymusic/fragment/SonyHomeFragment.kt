/*
 * Builds a home screen from sections fetched through the activity-scoped HomeVM: a banner
 * carousel, a column card, a favorites card and a vertical list of sections. initView wires the
 * list and banner first, then getData creates the view model and requests data, and its observers
 * fill the views whenever homeData, sonyAlbumDetail, sonyCollectNum or playlistData emit. Banner
 * taps either open a web page directly or request album or playlist details. The toAlbum and
 * toPlaylist flags make sure only a tap made here triggers the navigation when that detail
 * arrives. currentFresh repeats the request, or runs the whole setup if it has not run yet.
 */
package com.selnolia.sonymusic.fragment

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import com.selnolia.sonymusic.R
import com.selnolia.sonymusic.activity.SonyAlbumActivity
import com.selnolia.sonymusic.activity.SonyListActivity
import com.selnolia.sonymusic.activity.SonyMainActivity
import com.selnolia.sonymusic.activity.SonyPlaylistActivity
import com.selnolia.sonymusic.activity.SonyWebActivity
import com.selnolia.sonymusic.adapter.SonyBannerAdapter
import com.selnolia.sonymusic.adapter.SonyHomeListAdapter
import com.selnolia.sonymusic.base.SonyBaseFragment
import com.selnolia.sonymusic.databinding.FragmentSonyHomeBinding
import com.selnolia.sonymusic.utils.CheckGradeUtil
import com.selnolia.sonymusic.utils.ClickUtil
import com.selnolia.sonymusic.viewmodel.HomeVM
import com.selnolia.sonymusiclibrary.bean.Content
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean
import com.selnolia.sonymusiclibrary.bean.SonyBannerBean
import com.selnolia.sonymusiclibrary.bean.SonyPeriodBean
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean
import com.selnolia.sonymusiclibrary.utils.SPUtil
import java.io.Serializable

/**
 * Home tab fragment; its FragmentManager must be supplied through newInstance, because getFM
 * dereferences it with !!.
 */
class SonyHomeFragment : SonyBaseFragment<FragmentSonyHomeBinding>() {
    private val TAG = "HomeFragment"
    private lateinit var viewModel: HomeVM
    private val bannerList = ArrayList<SonyBannerBean>()
    private val latestList = ArrayList<SonyAlbumBean.Album>()
    private val albumList = ArrayList<SonyAlbumBean.Album>()
    private val middleList = ArrayList<SonyBannerBean>()
    private val recommendTrackList = ArrayList<SonyTrackBean>()
    private val sonyHomeListAdapter by lazy {
        SonyHomeListAdapter(emptyList(), requireContext())
    }

    /**
     * Set by a banner tap and cleared by the sonyAlbumDetail observer, so an album page opens once
     * per tap rather than on every emission.
     */
    @Volatile
    var toAlbum = false

    /**
     * Same one-shot role as toAlbum, for playlistData. A LiveData observer registered again on a
     * recreated view receives the last value, and this flag stops that value from opening the page
     * again.
     */
    @Volatile
    private var toPlaylist = false
    private var currentView: View? = null
    /**
     * Section order shown by the list, rebuilt on every homeData emission.
     */
    private val homeList = ArrayList<Content>()
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSonyHomeBinding {
        // Passes false for attachToParent, because the fragment's container adds the returned root
        // itself.
        return FragmentSonyHomeBinding.inflate(inflater, container, false)
    }


    override fun onResume() {
        super.onResume()
    }


    /**
     * The viewModel field is first assigned inside getData, so the playlistData observer can only
     * be registered after that call.
     */
    override fun initView() {
        initRecycleView()
        initBanner()
        getData()
        viewModel.playlistData.observe(viewLifecycleOwner) {
            // The spinner is hidden on any emission, including ones not requested from this
            // screen.
            binding.pbLoad.visibility = View.GONE
            if (!toPlaylist) return@observe
            toPlaylist = false
            context?.let { ctx ->
                ctx.startActivity(
                    Intent(
                        ctx, SonyPlaylistActivity::class.java
                    )
                        .putExtra("playlistDetail", it as Serializable)
                        .putExtra("id", it.resource.id.toInt())
                        .putExtra("type", 7)
                )
            }
        }
    }


    /**
     * Configures the carousel before create(); the indicator arguments are passed to the banner
     * library as they stand.
     */
    private fun initBanner() {
        with(binding.bannerView) {
            setAutoPlay(true)
            setScrollDuration(500)
            // 设置指示器的颜色
            setIndicatorSliderColor(
                resources.getColor(R.color.white50),
                resources.getColor(R.color.white)
            )
            setIndicatorStyle(4)
            setIndicatorSliderWidth(10, 25)
            setIndicatorMargin(0, 0, 20, 20)
            setIndicatorSlideMode(2)
            setIndicatorGravity(4)
            setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            setInterval(5000)
            // Ties auto-play to this fragment view's lifecycle; pages advance every 5000 ms with a 500
            // ms scroll.
            registerLifecycleObserver(viewLifecycleOwner.lifecycle)
            setAdapter(SonyBannerAdapter())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            })
            // Page taps reach clickBanner only when ClickUtil.isFast(500) returns false, and only
            // for items that are SonyBannerBean.
            setOnPageClickListener { view, position ->
                if (!ClickUtil.isFast(500)) {
                    data[position].let {
                        if (it is SonyBannerBean) {
                            clickBanner(it)
                        }
                    }
                }
            }
            create()
            // The overlay image has no page position of its own, so it acts on whichever page is
            // current.
            binding.ivBanner.setOnClickListener {
                binding.bannerView.data[binding.bannerView.currentItem].let {
                    if (it is SonyBannerBean) {
                        clickBanner(it)
                    }
                }
            }
        }
    }

    /**
     * Dispatches on resourceType; any type other than "link", "album" or "playlist" does nothing.
     */
    private fun clickBanner(
        it: SonyBannerBean
    ) {
        when (it.resourceType) {
            "link" -> {
                // A link without a URL is ignored rather than opening an empty web page.
                it.resourceUrl?.let {
                    requireContext().startActivity(
                        Intent(
                            requireContext(), SonyWebActivity::class.java
                        ).putExtra("url", it)
                    )
                }
            }

            "album" -> {
                // The spinner shown here is hidden again by the sonyAlbumDetail observer in
                // getData.
                binding.pbLoad.visibility = View.VISIBLE
                toAlbum = true
                viewModel.getAlbum(requireContext(), it.resourceId)
            }

            "playlist" -> {
                binding.pbLoad.visibility = View.VISIBLE
                toPlaylist = true
                viewModel.getPlaylist(requireContext(), it.resourceId)
            }
        }
    }

    private fun getData() {
        // Scoped to the activity, so the data outlives this fragment's view and is shared with
        // other screens of the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(HomeVM::class.java)
        requestHomeData()
        // Always hides the spinner, but starts SonyAlbumActivity only if a banner tap set toAlbum.
        viewModel.sonyAlbumDetail.observe(viewLifecycleOwner) {
            binding.pbLoad.visibility = View.GONE
            if (toAlbum) {
                toAlbum = false
                startActivity(
                    Intent(requireActivity(), SonyAlbumActivity::class.java)
                        .putExtra("albumDetail", it as Serializable)
                )
            }

        }
        viewModel.sonyCollectNum.observe(viewLifecycleOwner) {
            // A null count shows an empty label.
            binding.cardCollectCount.text = "${it?.toString() ?: ""}"
        }
        // Sections are inserted at capped positions, so the final order depends on the order in
        // which they arrive. For example, free, recommend, latest, playlist go: [free]; recommend
        // at 0 gives [recommend, free]; latest at min(2,1)=1 gives [recommend, latest, free];
        // playlist at min(3,4)=3 appends.
        viewModel.homeData.observe(viewLifecycleOwner) {
            bannerList.clear()
            homeList.clear()

            for (content in it) {
                when (content.code) {
                    "latest" -> {
                        homeList.add(
                            kotlin.math.min(
                                homeList.size,
                                1
                            ), content
                        )
                    }

                    "1column" -> {
                        binding.cardColumnName.text = content.description
                        // Keeps the first ten characters of updateTime before the update suffix.
                        binding.cardColumnTime.text = "${content.updateTime.substring(0, 10)}更新"
                        // Converts each entry of the resource page to a Content and concatenates
                        // their resourceLists into one list for the column card.
                        val tracks = ArrayList<SonyPeriodBean>().apply {
                            content.resourcePage?.let { resourcePage ->
                                resourcePage.content?.forEach {
                                    HomeVM.convertBean(
                                        it, Content::class.java
                                    )?.let { content ->
                                        content.resourceList?.let { addAll(it) }
                                    }
                                }
                            }
                        }
                        val bean = Content(tracks)
                        // The listener is replaced on each emission, so it always carries the
                        // latest column data and id.
                        binding.cardColumn.setOnClickListener {
                            val intent = Intent()
                            intent.putExtra("column", bean as Serializable)
                            intent.putExtra("title", content.description)
                            intent.setClass(requireActivity(), SonyListActivity::class.java)
                            intent.putExtra("type", 24)
                            intent.putExtra("channelId", content.id)
                            startActivity(intent)
                        }
                        // Consumes DPAD_RIGHT on key down so focus cannot leave the card to the
                        // right. Every other key, and every key up, passes through.
                        binding.cardColumn.setOnKeyListener { v, keyCode, event ->
                            if (event.action == KeyEvent.ACTION_DOWN) {
                                when (keyCode) {
                                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                        true
                                    }

                                    else -> {
                                        false
                                    }
                                }
                            } else {
                                false
                            }
                        }
                    }

                    "topBanner" -> {
                        // Each entry of the page becomes one carousel item, in server order;
                        // bannerList was cleared above, so the carousel shows only this emission's
                        // banners.
                        content.resourcePage?.let { resourcePage ->
                            resourcePage.content?.forEach {
                                val bean = HomeVM.convertBean(
                                    it, SonyBannerBean::class.java
                                )
                                bannerList.add(bean)
                            }
                        }
                    }

                    "middleBanner" -> {


                        // Goes to position 2, or to the end while fewer than two sections are
                        // present.
                        homeList.add(
                            kotlin.math.min(
                                homeList.size,
                                2
                            ), content
                        )
                    }

                    "free" -> {
                        // Appended after everything inserted so far.
                        homeList.add(content)
                    }

                    "recommend" -> {
                        // Always goes first at the time it is seen, but a later "recommend" would
                        // push it down.
                        homeList.add(0, content)
                    }

                    "recommend_track_S" -> {
                        homeList.add(
                            kotlin.math.min(
                                homeList.size,
                                3
                            ), content
                        )
                    }

                    "playlist" -> {
                        homeList.add(
                            kotlin.math.min(
                                homeList.size,
                                4
                            ), content
                        )
                    }

                    else -> {
                        // Codes containing "column" other than "1column" are appended. Any other
                        // unknown code is dropped.
                        if (content.code.contains("column")) {
                            homeList.add(content)
                        }
                    }
                }
            }
            binding.flBanner.visibility = View.VISIBLE
            // The banner adapter and the list adapter are updated only after the whole emission
            // has been sorted.
            binding.bannerView.refreshData(bannerList)
            sonyHomeListAdapter.submitList(homeList)
            binding.pbLoad.visibility = View.GONE
            binding.cardColumn.visibility = View.VISIBLE
            binding.cardCollect.visibility = View.VISIBLE
            // The first entry of sony_my_tags is used as both the card label and the opened page's
            // title.
            val list =
                listOf(*requireContext().resources.getStringArray(R.array.sony_my_tags))
            binding.cardCollect.setOnClickListener {
                // Logged-in users open the favorites playlist page as type 1; others get the login
                // dialog instead.
                if (SPUtil.isLogin(requireContext()))
                    startActivity(Intent().apply {
                        putExtra("title", list[0])
                        setClass(
                            requireContext(),
                            SonyPlaylistActivity::class.java
                        )
                        putExtra("type", 1)

                    })
                else {
                    CheckGradeUtil.showLoginDialog(
                        requireContext()
                    )
                }
            }
            // Same right-key blocking as the column card.
            binding.cardCollect.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            true
                        }

                        else -> {
                            false
                        }
                    }
                } else {
                    false
                }
            }
            binding.cardCollectName.text = list[0]
        }
    }

    private fun initRecycleView() {
        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // On the tablet the sections' albums and playlists open as pages over this one.
        sonyHomeListAdapter.setOnChildListener { fragment, _ -> switchFragment(fragment) }
        // Content items choose a target by code. Banner items reuse the banner tap handling.
        sonyHomeListAdapter.setOnItemClickListener { adapter, view, position ->
            when (val item = adapter.getItem(position)) {
                is Content -> {
                    val intent = Intent()
                    // Every branch below gets this title; the free and recommend_track_S branches
                    // set it again with the same value.
                    intent.putExtra("title", item.name)
                    when (item.code) {
                        "latest" -> {
                            // "latest" and "recommend" open the same list page as type 22, keyed
                            // by channelId.
                            intent.setClass(requireActivity(), SonyListActivity::class.java)
                            intent.putExtra("type", 22)
                            intent.putExtra("channelId", item.id)
                        }

                        "free" -> {
                            intent.putExtra("title", item.name)
                            // Type 23 pages are keyed by "id" rather than "channelId".
                            intent.putExtra("type", 23)
                            intent.putExtra("id", item.id)
                            intent.setClass(requireActivity(), SonyPlaylistActivity::class.java)
                        }

                        "recommend" -> {
                            intent.setClass(requireActivity(), SonyListActivity::class.java)
                            intent.putExtra("type", 22)
                            intent.putExtra("channelId", item.id)
                        }

                        "recommend_track_S" -> {
                            intent.putExtra("title", item.name)
                            intent.putExtra("type", 23)
                            intent.putExtra("id", item.id)
                            intent.setClass(requireActivity(), SonyPlaylistActivity::class.java)
                        }

                        "playlist" -> {
                            // Playlist sections open no page here. Inside SonyMainActivity they
                            // select position 2; elsewhere the tap does nothing.
                            if (requireActivity() is SonyMainActivity) (requireActivity() as SonyMainActivity).setSelectedPos(
                                2
                            )
                            return@setOnItemClickListener
                        }

                        else -> {
                            // Unknown codes are ignored, so the startActivity below runs only for
                            // the four matched codes.
                            return@setOnItemClickListener
                        }
                    }
                    startActivity(intent)

                }

                is SonyBannerBean -> {
                    clickBanner(item)
                }
            }

        }
        binding.homeList.apply {
            this.layoutManager = manager
            adapter = sonyHomeListAdapter
        }
    }


    override fun currentFresh() {
        super.currentFresh()
        // Scrolls back to the top, then requests the home data again.
        binding.scrollView.smoothScrollTo(0, 0)
        // When the refresh arrives before initView has run, the full setup is done instead; it
        // issues the first request itself, so the request below is skipped.
        if (!::viewModel.isInitialized) {
            initView()
            return
        }
        requestHomeData()
    }

    private fun requestHomeData() {
        // Hidden again by the homeData observer.
        binding.pbLoad.visibility = View.VISIBLE
        // Favorites are requested only for logged-in users, so for others the collect count keeps
        // its last value.
        if (SPUtil.isLogin(requireContext())) viewModel.getFavoriteTracks(requireContext())
        viewModel.getHomeData(requireContext())
    }

    /**
     * Receives playback state through the MusicView annotation. It stores any state, null
     * included, in MusicManager, but forwards only non-null states to the adapter.
     */
    @MusicView
    fun onStateChanged(state: MusicState?) {
        MusicManager.getInstance().setMusicState(state)
        state?.let {
            sonyHomeListAdapter.setPlayState(it)
        }
    }

    override fun getFM(): FragmentManager {
        // Throws if the fragment was created without newInstance, since fm is set nowhere else
        // here.
        return fm!!
    }

    companion object {
        /**
         * Stores the given FragmentManager on the new instance.
         */
        fun newInstance(fm: FragmentManager): SonyHomeFragment {
            val fragment = SonyHomeFragment()
            fragment.fm = fm
            return fragment
        }
    }
}
