/*
 * Root screen of the KKBox pad UI: it checks for a device login token and then builds a tabbed
 * pager of up to five child pages. initView starts getUserInfo. On success it saves the token and
 * calls getNewTerritory, which looks up the user's territory and then calls setView to build the
 * tabs. A missing token shows a no-login tip whose refresh button retries the same chain. The
 * selected tab index lives in selectedPos and is also driven by an activity-scoped BoxMainVM.
 * Search opens inside this fragment's child manager, and the back button, shown only when the
 * screen is opened from favorites, removes this fragment.
 */
package com.selnolia.kkbox.fragment.pad

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selnolia.kkbox.R
import com.selnolia.kkbox.adapter.BoxTabPageAdapter
import com.selnolia.kkbox.adapter.BoxTabViewHolder
import com.selnolia.kkbox.databinding.FragmentKkboxMainBinding
import com.selnolia.kkbox.fragment.BoxChildChartsFragment
import com.selnolia.kkbox.fragment.BoxChildFeaturedFragment
import com.selnolia.kkbox.fragment.BoxChildGenreFragment
import com.selnolia.kkbox.fragment.BoxChildMyFragment
import com.selnolia.kkbox.fragment.BoxChildRadioFragment
import com.selnolia.kkbox.viewmodel.BoxMainVM
import com.selnolia.kkboxapi.api.KKBoxDataApi
import com.selnolia.kkboxapi.api.KKBoxDeviceApi
import com.selnolia.kkboxapi.bean.BoxDeviceToken
import com.selnolia.kkboxapi.bean.BoxUser
import com.selnolia.kkboxapi.config.KKBoxConfig
import com.selnolia.kkboxapi.util.AreaCodeUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KKBoxMainFragment : KKBoxBaseFragment<FragmentKkboxMainBinding>(), View.OnClickListener {

    /**
     * When arguments exist, onCreate replaces this with their fromFavor value, defaulting to
     * false; newInstance writes both so they agree.
     */
    private var isFromFavor = false
    private var tabPageAdapter: BoxTabPageAdapter? = null
    /**
     * Index of the tab to show as selected; it may be set before the tabs exist and is applied
     * when setView finishes.
     */
    private var selectedPos = 0
    private lateinit var vm: BoxMainVM

    fun setFromFavor(fromFavor: Boolean) {
        isFromFavor = fromFavor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            isFromFavor = getBoolean("fromFavor", false)
        }
    }

    override fun getFM(): FragmentManager {
        // The child manager makes switchFragment and remove in the base class work on fragments
        // nested inside this one.
        return childFragmentManager
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentKkboxMainBinding {
        return FragmentKkboxMainBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Scoped to the activity, so every fragment of that activity shares this BoxMainVM and its
        // mainData selection.
        vm = ViewModelProvider(requireActivity())[BoxMainVM::class.java]
        vm.mainData.observe(viewLifecycleOwner) {
            setSelectedPos(it)
        }
        // Runs before getUserInfo, so the getInstance call there happens after setApiNull.
        KKBoxDeviceApi.setApiNull()
        mBinding.searchLayout.setOnClickListener(this)
        mBinding.ivRefresh.setOnClickListener(this)
        mBinding.ivBack.visibility = if (isFromFavor) View.VISIBLE else View.GONE
        mBinding.ivBack.setOnClickListener(this)

        // The tabs are not built here; setView runs only after the token and territory requests
        // answer.
        getUserInfo()
    }

    private fun setView() {
        tabPageAdapter = BoxTabPageAdapter(requireActivity())
        val list = resources.getStringArray(R.array.box_found_titles).asList()
        for (i in list.indices) {
            addFragment(i, list[i])
        }
        // Chinese locales fit all tabs in fixed mode; other locales scroll, with the sw_15dp side
        // padding per tab set below.
        mBinding.tabLayout.setTabMode(if (AreaCodeUtil.isChinese(requireContext()))
            TabLayout.MODE_FIXED
        else
            TabLayout.MODE_SCROLLABLE
        )
        mBinding.tabLayout.setTabRippleColor(null)
        mBinding.viewPager.setPageTransformer(null)
        // Swiping is off, so pages change only through tab selection, and the page limit keeps
        // every page alive once it is created.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.offscreenPageLimit = list.size
        mBinding.viewPager.setAdapter(tabPageAdapter)
        // autoRefresh and smoothScroll are false: tabs are not rebuilt on adapter changes, and
        // selecting a tab jumps straight to its page.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, false, false) { tab, position ->
            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_box_main_tab, null)
            val holder = BoxTabViewHolder(view)
            if (AreaCodeUtil.isChinese(requireContext())) {
                holder.text.setPadding(0, 0, 0, 0)
            } else {
                holder.text.setPadding(
                    resources.getDimension(R.dimen.sw_15dp).toInt(), 0,
                    resources.getDimension(R.dimen.sw_15dp).toInt(), 0
                )
            }
            holder.text.text = tabPageAdapter?.getPageTitle(position)
            // Initial styling follows selectedPos: the selected tab is bold at sw_16sp and the
            // rest are normal at sw_14sp, which matches the listener below.
            holder.text.setSelected(position == selectedPos)
            holder.text.setTypeface(null, if (position == selectedPos) Typeface.BOLD else Typeface.NORMAL)
            holder.text.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, requireContext().resources.getDimension(
                    if (position == selectedPos) R.dimen.sw_16sp else R.dimen.sw_14sp
                )
            )
            // The holder is kept in the tag so the selection listener can restyle the custom view.
            tab.tag = holder
            tab.setCustomView(view)
        }.attach()
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val holder = tab.tag as BoxTabViewHolder?
                if (holder != null) {
                    // Keeps selectedPos in step with user taps.
                    selectedPos = tab.position
                    holder.text.setSelected(true)
                    holder.text.setTypeface(null, Typeface.BOLD)
                    holder.text.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, requireContext().resources.getDimension(
                            R.dimen.sw_16sp
                        )
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val holder = tab.tag as BoxTabViewHolder?
                if (holder != null) {
                    holder.text.setSelected(false)
                    holder.text.setTypeface(null, Typeface.NORMAL)
                    holder.text.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, requireContext().resources.getDimension(
                            R.dimen.sw_14sp
                        )
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Applies a selection that mainData may have delivered before the tabs existed. Example:
        // if mainData emitted 2 earlier, getTabAt returned null then, and tab 2 is selected now.
        setSelectedPos()
    }

    fun getNewTerritory() {
        KKBoxDataApi.getInstance(context).me.enqueue(object : Callback<BoxUser> {
            override fun onResponse(call: Call<BoxUser>, response: Response<BoxUser>) {
                // The response may arrive after the fragment is detached, and setView's
                // requireActivity and requireContext calls would then throw.
                if (!isAdded) return
                val me = response.body()
                if (me != null) {
                    val array =
                        me.url.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    if (array.size > 3) {
                        val territory = AreaCodeUtil.getAreaName(array[3])
                        KKBoxConfig.saveKKBoxTerritory(context, territory)
                    }
                }
                // The tabs are built whether or not a territory was found.
                setView()
            }

            override fun onFailure(call: Call<BoxUser>, t: Throwable) {
                if (!isAdded) return
                // A failed lookup still builds the tabs.
                setView()
            }
        })
    }

    private fun getUserInfo() {
        mBinding.pbLoad.visibility = View.VISIBLE
        KKBoxDeviceApi.getInstance(requireContext()).getBoxToken(true)
            .enqueue(object : Callback<BoxDeviceToken?> {
                override fun onResponse(
                    call: Call<BoxDeviceToken?>,
                    response: Response<BoxDeviceToken?>
                ) {
                    if (!isAdded) return
                    val deviceToken: BoxDeviceToken? = response.body()
                    // A null body or null data is treated as not logged in; only a real token goes
                    // on to the territory lookup.
                    if (deviceToken == null || deviceToken.data == null) {
                        isShowNoLogin(true)
                    } else {
                        isShowNoLogin(false)
                        KKBoxConfig.saveLoginToken(requireContext(), deviceToken.data)
                        getNewTerritory()
                    }
                    mBinding.pbLoad.visibility = View.GONE
                }

                // On a network failure only the spinner is hidden; neither the tip nor the tabs
                // change.
                override fun onFailure(call: Call<BoxDeviceToken?>, t: Throwable) {
                    if (!isAdded) return
                    mBinding.pbLoad.visibility = View.GONE
                }
            })
    }

    /**
     * Entry point for the view model's mainData observer.
     */
    fun setSelectedPos(pos: Int) {
        selectedPos = pos
        setSelectedPos()
    }

    private fun setSelectedPos() {
        try {
            // getTabAt returns null before setView has run, so the call is skipped then.
            mBinding.tabLayout.getTabAt(selectedPos)?.select()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addFragment(index: Int, title: String) {
        // The index follows the order of box_found_titles; an index outside 0 to 4 adds no page.
        when (index) {
            0 -> setFragment(BoxChildFeaturedFragment(), title)

            1 -> setFragment(BoxChildChartsFragment(), title)

            2 -> setFragment(BoxChildGenreFragment(), title)

            3 -> setFragment(BoxChildRadioFragment(), title)

            4 -> {
                setFragment(BoxChildMyFragment(), title)
            }
        }
    }

    /**
     * These children extend a different KKBoxBaseFragment and get the child manager through
     * setmFragmentmanager.
     */
    private fun setFragment(fragment: com.selnolia.kkbox.base.KKBoxBaseFragment, title: String) {
        fragment.setmFragmentmanager(childFragmentManager)
        tabPageAdapter?.addFragment(fragment, title)
    }

    private fun isShowNoLogin(isShow: Boolean) {
        if (isShow) {
            mBinding.tipLayout.visibility = View.VISIBLE
            mBinding.ivRefresh.visibility = View.VISIBLE
            // Tabs and pager become INVISIBLE and keep their layout space, while the search bar
            // becomes GONE.
            mBinding.tabLayout.visibility = View.INVISIBLE
            mBinding.viewPager.visibility = View.INVISIBLE
            mBinding.searchLayout.visibility = View.GONE
        } else {
            mBinding.tipLayout.visibility = View.GONE
            mBinding.ivRefresh.visibility = View.GONE
            mBinding.tabLayout.visibility = View.VISIBLE
            mBinding.viewPager.visibility = View.VISIBLE
            mBinding.searchLayout.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.search_layout -> {
                // Added into fragment_container_inner through the child manager, with fm set on
                // the new fragment.
                switchFragment(KKBoxSearchFragment())
            }

            R.id.iv_refresh -> getUserInfo()

            R.id.iv_back -> {
                // Removes this fragment from its parent manager at once, playing right_out as the
                // exit animation.
                if (fragmentManager != null) {
                    requireFragmentManager().beginTransaction()
                        .setCustomAnimations(0, com.zalnorel.mylibrary.R.anim.right_out)
                        .remove(this).commitNow()
                }
            }
        }
    }

    companion object {
        /**
         * Writes the flag both to the field and to arguments; the arguments survive recreation,
         * and onCreate reads them back.
         */
        fun newInstance(isFromFavor: Boolean) = KKBoxMainFragment().apply {
            setFromFavor(isFromFavor)
            arguments = Bundle().apply {
                putBoolean("fromFavor", isFromFavor)
            }
        }
    }
}
