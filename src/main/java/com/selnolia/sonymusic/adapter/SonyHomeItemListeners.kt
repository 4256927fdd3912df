package com.selnolia.sonymusic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.AbsCallback
import com.selnolia.sonymusic.databinding.ItemSonyHomeListBinding
import com.selnolia.sonymusic.viewmodel.HomeVM
import com.selnolia.sonymusiclibrary.bean.Content
import com.selnolia.sonymusiclibrary.bean.SonyBannerBean
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase
import com.selnolia.tv_kkbox.util.ToastUtils
import okhttp3.Call
import okhttp3.Response

/**
 * A home section of banners (middleBanner): its title over a row of its banners
 * (SonyHomeListAdapter of ITEM_CHILD_banner).
 */
class AdItemListener(private val mContext: Context, private val parentAdapter: SonyHomeListAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, SonyHomeListAdapter.ItemCommonVH> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): SonyHomeListAdapter.ItemCommonVH {
        return SonyHomeListAdapter.ItemCommonVH(ItemSonyHomeListBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBind(holder: SonyHomeListAdapter.ItemCommonVH, position: Int, item: Any?) {
        if (item !is Content) return
        val list: MutableList<Any> = ArrayList()
        item.resourcePage?.content?.forEach { list.add(HomeVM.convertBean(it, SonyBannerBean::class.java)) }
        holder.viewBinding.tvName.text = item.name
        holder.viewBinding.rlContent.layoutManager =
            LinearLayoutManager(holder.viewBinding.rlContent.context, RecyclerView.HORIZONTAL, false)
        val adapter = SonyHomeListAdapter(list, mContext).setItemType(SonyHomeListAdapter.ITEM_CHILD_banner)
        parentAdapter.childListener()?.let { adapter.setOnChildListener(it) }
        holder.viewBinding.rlContent.adapter = adapter
    }
}

/**
 * A home section of a column: its title over a row of the periods of all its issues
 * (SonyHomeListAdapter of ITEM_MUSIC_CHILD_period).
 */
class MusicPeriodItemListener(private val mContext: Context, private val parentAdapter: SonyHomeListAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, SonyHomeListAdapter.ItemCommonVH> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): SonyHomeListAdapter.ItemCommonVH {
        return SonyHomeListAdapter.ItemCommonVH(ItemSonyHomeListBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBind(holder: SonyHomeListAdapter.ItemCommonVH, position: Int, item: Any?) {
        if (item !is Content) return
        val list: MutableList<Any> = ArrayList()
        item.resourcePage?.content?.forEach { issue ->
            HomeVM.convertBean(issue, Content::class.java).resourceList?.let { list.addAll(it) }
        }
        holder.viewBinding.tvName.text = parentAdapter.convertText(item.name ?: "", "")
        holder.viewBinding.rlContent.layoutManager =
            LinearLayoutManager(holder.viewBinding.rlContent.context, RecyclerView.HORIZONTAL, false)
        val adapter = SonyHomeListAdapter(list, mContext).setItemType(SonyHomeListAdapter.ITEM_MUSIC_CHILD_period)
        parentAdapter.childListener()?.let { adapter.setOnChildListener(it) }
        holder.viewBinding.rlContent.adapter = adapter
    }
}

/**
 * The device's answer to a play: "done" when it answers status 200.
 */
class PlayMusicCallback : AbsCallback<SonyDeviceBase>() {
    override fun convertSuccess(response: Response): SonyDeviceBase {
        return Gson().fromJson(response.body!!.string(), SonyDeviceBase::class.java)
    }

    override fun onSuccess(data: SonyDeviceBase?, call: Call?, response: Response?) {
        if (data != null && data.status == 200) {
            ToastUtils.toastLong(OkGo.getContext(), com.zalnorel.mylibrary.R.string.operate_success)
        }
    }
}
