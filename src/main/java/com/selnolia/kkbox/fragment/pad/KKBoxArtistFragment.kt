/*
 * Shows one artist's page: a header with name, cover and blurred background, play and shuffle
 * buttons, and a tab strip driving a non-swipeable ViewPager of BoxListFragment lists. initView
 * reads the arguments written by newInstance, wires clicks and touch feedback, builds pages from a
 * string array, and attaches custom tab views through TabLayoutMediator. It finally reads the
 * number property, which fires three requests and writes their totals into the tab views. Those
 * callbacks find each tab by index and read the BoxTabViewHolder stored in its tag, so the tabs
 * must already be built.
 */
package com.selnolia.kkbox.fragment.pad

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selnolia.kkbox.R
import com.selnolia.kkbox.adapter.BoxTabPageAdapter
import com.selnolia.kkbox.adapter.BoxTabViewHolder
import com.selnolia.kkbox.databinding.FragmentBoxArtistBinding
import com.selnolia.kkbox.dialog.KKBoxAlbumMenuDialog
import com.selnolia.kkbox.fragment.BoxListFragment
import com.selnolia.kkbox.util.PlaylistImageUtil
import com.selnolia.kkboxapi.api.KKBoxDataApi
import com.selnolia.kkboxapi.bean.BoxAlbumQuery
import com.selnolia.kkboxapi.bean.BoxArtistQuery
import com.selnolia.kkboxapi.bean.BoxTrackQuery
import com.selnolia.kkboxapi.util.AreaCodeUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.math.abs

class KKBoxArtistFragment : KKBoxBaseFragment<FragmentBoxArtistBinding>(), View.OnClickListener,
    View.OnTouchListener {
    private var title: String? = null
    private var artistId: String? = null
    private var artistImageUrl: String? = null
    /**
     * Kept in step with the selected tab by the tab listener. The mediator also reads it when
     * building each tab view, to mark which label starts selected.
     */
    private var selectedPos = 0//tab选中项的位置
    /**
     * Holds the expanded app bar height, captured once after layout. While it is still 0, the
     * scroll fade stays at 0.
     */
    private var bgHeight = 0
    private var tabPageAdapter: BoxTabPageAdapter? = null
    /**
     * The page at tab 0, through which play, shuffle and the play-count label all work. It stays
     * null if the tab array has no first entry.
     */
    private var trackFragment: BoxListFragment? = null
    /**
     * Requires fm to be set beforehand; if it is null, the !! throws.
     */
    override fun getFM(): FragmentManager {
        return fm!!
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBoxArtistBinding {
       return FragmentBoxArtistBinding.inflate(inflater,container,false)
    }

    override fun initView() {
        // The keys match those written by newInstance. Missing arguments leave the fields null,
        // and the empty checks below then skip the title and image setup.
        title = arguments?.getString("title")
        artistId = arguments?.getString("artistId")
        artistImageUrl = arguments?.getString("artistImageUrl")
        if (!TextUtils.isEmpty(title)) {
            mBinding.tvAlbumName.text = title
        }
        if (!TextUtils.isEmpty(artistImageUrl)) {
            Glide.with(requireContext()).load(artistImageUrl)
                .into(mBinding.ivCover)
            PlaylistImageUtil.loadVagueBg(requireContext(), artistImageUrl, mBinding.ivBg)
        }
        mBinding.back.setOnClickListener(this)
        mBinding.ivMenu.setOnClickListener(this)
        mBinding.llPlay.setOnClickListener(this)
        mBinding.llShufflePlay.setOnClickListener(this)
        mBinding.llPlay.setOnTouchListener(this)
        mBinding.llShufflePlay.setOnTouchListener(this)
        // post defers the read until the app bar has been laid out, because its height is 0 before
        // that.
        mBinding.appBarLayout.post { bgHeight = mBinding.appBarLayout.height }
        // verticalOffset is 0 when fully expanded and grows negative as the bar collapses, so the
        // overlay alpha equals the collapsed fraction, capped at 1. For example, with bgHeight
        // 600, an offset of -150 gives 0.25, and an offset of -700 gives about 1.17, which is
        // clamped to 1.
        mBinding.appBarLayout.addOnOffsetChangedListener { _: AppBarLayout?, verticalOffset: Int ->
            val alpha: Float = if (bgHeight > 0) abs(verticalOffset.toFloat()) / bgHeight else 0f
            mBinding.ivAlpha.alpha = if (alpha > 1.0f) 1.0f else alpha
        }
        tabPageAdapter = BoxTabPageAdapter(requireActivity())
        val tabList = resources.getStringArray(R.array.box_artist_titles)
            .toList()
        // Pages are created before setAdapter and the mediator so that both see the full list.
        // addFragment only handles positions 0 to 2, so any extra titles add no page.
        for (i in tabList.indices) {
            addFragment(i, tabList[i])
        }
        mBinding.tabLayout.setTabMode(if (AreaCodeUtil.isChinese(requireContext())) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE)
        mBinding.tabLayout.setTabRippleColor(null)
        mBinding.viewPager.setPageTransformer(null)
        // With swiping disabled and every page kept offscreen, pages change only through the tabs,
        // and each list stays alive when left.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.offscreenPageLimit = tabList.size
        mBinding.viewPager.setAdapter(tabPageAdapter)
        // The two false flags turn off auto-refresh of the tabs on adapter changes and smooth
        // scrolling on tab clicks. Each tab gets a custom view whose holder is stored as its tag,
        // which the selection listener and the count callbacks read back.
        TabLayoutMediator(
            mBinding.tabLayout, mBinding.viewPager, false, false
        ) { tab: TabLayout.Tab, position: Int ->
            val view: View = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_box_art_tab, null)
            val viewHolder = BoxTabViewHolder(view)
            viewHolder.text.setText(tabPageAdapter?.getPageTitle(position))
            viewHolder.text.setSelected(position == selectedPos)
            if (viewHolder.rLayout != null) {
                // Chinese locales use fixed tabs with no padding. Other locales use scrollable
                // tabs with the sw_15dp dimension as left and right padding.
                if (AreaCodeUtil.isChinese(requireContext())) {
                    viewHolder.rLayout.setPadding(0, 0, 0, 0)
                } else {
                    viewHolder.rLayout.setPadding(resources.getDimension(R.dimen.sw_15dp).toInt(), 0, resources.getDimension(R.dimen.sw_15dp).toInt(), 0)
                }
            }
            tab.setTag(viewHolder)
            tab.setCustomView(view)
        }.attach()
        // Only the label's selected state and selectedPos change here; the mediator handles the
        // page switching.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val viewHolder = tab.getTag() as BoxTabViewHolder?
                if (viewHolder != null) {
                    selectedPos = tab.getPosition()
                    viewHolder.text.setSelected(true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val viewHolder = tab.getTag() as BoxTabViewHolder?
                if (viewHolder != null) {
                    viewHolder.text.setSelected(false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Selects the tab at selectedPos, which is 0 on first creation. The mediator has already
        // marked that label selected when it built the view.
        setSelectedPos(selectedPos)
        //listview item数量改变
        if (trackFragment != null) {
            // Each time the track list reports its item count, the play label is reformatted with
            // that count through box_play2.
            trackFragment!!.setSummaryListener { summary: Int -> mBinding.tvPlay.text = getString(R.string.box_play2, summary) }
        }
        number
    }

    /**
     * The position-0 page is also saved in trackFragment so the header buttons can reach it. Every
     * page receives the same artistId and the fragment manager fm.
     */
    private fun addFragment(pos: Int, title: String) {
        when (pos) {
            0 -> {
                trackFragment = BoxListFragment(4, artistId)
                trackFragment!!.setmFragmentmanager(fm)
                tabPageAdapter!!.addFragment(trackFragment!!, title)
            }
            1 -> {
                tabPageAdapter!!.addFragment(BoxListFragment(25, artistId).also { it1 -> it1.setmFragmentmanager(fm) }, title)
            }
            2 -> {
                tabPageAdapter!!.addFragment(BoxListFragment(26, artistId).also { it1 -> it1.setmFragmentmanager(fm) }, title)
            }
        }
    }

    fun setSelectedPos(pos: Int) {
        selectedPos = pos
        setSelectedPos()
    }

    /**
     * An index outside the tab range makes getTabAt return null, so nothing is selected; any other
     * exception is only logged.
     */
    private fun setSelectedPos() {
        try {
            val tab = mBinding.tabLayout.getTabAt(selectedPos)
            tab?.select()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取数量
     */
    private val number: Unit
        /**
         * Reading this property starts three asynchronous calls by artistId, for tracks, albums
         * and artists, and writes each summary total, converted with toInt, into the count view of
         * tab 0, 1 or 2. A null body or summary leaves that count unchanged, and a failure is
         * ignored. An exception from a missing tab or holder is caught and logged.
         */
        private get() {
            KKBoxDataApi.getInstance(requireContext())
                .getTrackListByArtistId(artistId, 0, 1).enqueue(object : Callback<BoxTrackQuery?> {
                    override fun onResponse(call: Call<BoxTrackQuery?>, response: Response<BoxTrackQuery?>) {
                        try {
                            val boxMusicQuery = response.body()
                            if (null != boxMusicQuery && null != boxMusicQuery.summary) {
                                val tab = mBinding.tabLayout.getTabAt(0)
                                val viewHolder = tab!!.tag as BoxTabViewHolder?
                                if (viewHolder != null) {
                                    viewHolder.num.setText("" + boxMusicQuery.summary.getTotal().toInt())
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(call: Call<BoxTrackQuery?>, t: Throwable) {}
                })
            KKBoxDataApi.getInstance(requireContext())
                .getAlbumListByArtistId(artistId, 0, 1).enqueue(object : Callback<BoxAlbumQuery?> {
                    override fun onResponse(call: Call<BoxAlbumQuery?>, response: Response<BoxAlbumQuery?>) {
                        try {
                            val boxMusicQuery = response.body()
                            if (null != boxMusicQuery && null != boxMusicQuery.summary) {
                                val tab = mBinding.tabLayout.getTabAt(1)
                                val viewHolder = tab!!.tag as BoxTabViewHolder?
                                if (viewHolder != null) {
                                    viewHolder.num.setText("" + boxMusicQuery.summary.getTotal().toInt())
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(call: Call<BoxAlbumQuery?>, t: Throwable) {}
                })
            KKBoxDataApi.getInstance(requireContext())
                .getArtistListByArtistId(artistId, 0, 1).enqueue(object : Callback<BoxArtistQuery?> {
                    override fun onResponse(call: Call<BoxArtistQuery?>, response: Response<BoxArtistQuery?>) {
                        try {
                            val boxMusicQuery = response.body()
                            if (null != boxMusicQuery && null != boxMusicQuery.summary) {
                                val tab = mBinding.tabLayout.getTabAt(2)
                                val viewHolder = tab!!.tag as BoxTabViewHolder?
                                if (viewHolder != null) {
                                    viewHolder.num.setText("" + boxMusicQuery.summary.getTotal().toInt())
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(call: Call<BoxArtistQuery?>, t: Throwable) {}
                })
        }

    /**
     * Play and shuffle do nothing while trackFragment is null. The menu dialog receives the title,
     * an empty string, the image URL, artistId, and the fixed values 4 and true.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> remove()
            R.id.ll_play -> if (trackFragment != null) {
                trackFragment!!.playAll()
            }
            R.id.ll_shuffle_play -> if (trackFragment != null) {
                trackFragment!!.shufflePlayAll()
            }
            R.id.iv_menu -> KKBoxAlbumMenuDialog(requireContext()).setInfo(title, "", artistImageUrl, artistId, 4, true).show()
        }
    }

    /**
     * Dims the view to half alpha on press and restores full alpha on any other action, including
     * moves. Returning false lets the click listener still fire.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            v.alpha = 0.5f
        } else {
            v.alpha = 1.0f
        }
        return false
    }

    companion object {
        /**
         * Stores the three values under the keys that initView reads back. Creating the fragment
         * this way, rather than with the bare constructor, is what gives the header and the lists
         * their data.
         */
        fun newInstance(title: String, id: String, imgUrl: String):Fragment {
            val args = Bundle()
            args.putString("title", title)
            args.putString("artistId", id)
            args.putString("artistImageUrl", imgUrl)
            val fragment = KKBoxArtistFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
