/*
 * Shows a membership purchase screen. initView sets up three horizontal lists (product tabs,
 * benefit icons and price options) and the click handlers, then starts three SonyApi requests.
 * Each request's convertSuccess parses the JSON body with Gson, and onSuccess writes the result
 * into the views. The product response goes to showData, which turns grade-300 items into tabs and
 * selects the first one through setPriceData. currentProductId and isAlipay are shared state:
 * price and payment-method clicks set them, and showPayDialog reads them when the price text is
 * tapped.
 */
package com.selnolia.sonymusic.pad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.AbsCallback
import com.selnolia.sonymusic.R
import com.selnolia.sonymusic.adapter.SonyMyLikeAdapter
import com.selnolia.sonymusic.adapter.SonyPriceAdapter
import com.selnolia.sonymusic.adapter.SonyProductTabAdapter
import com.selnolia.sonymusic.base.SonyBaseFragment
import com.selnolia.sonymusic.databinding.FragmentSonyMembershipBinding
import com.selnolia.sonymusic.dialog.SonyMemberPayDialog
import com.selnolia.sonymusic.utils.getStyleDrawableResId
import com.selnolia.sonymusiclibrary.api.SonyApi
import com.selnolia.sonymusiclibrary.bean.SonyBaseBean
import com.selnolia.sonymusiclibrary.bean.SonyMyLikeBean
import com.selnolia.sonymusiclibrary.bean.SonyOpenBean
import com.selnolia.sonymusiclibrary.bean.SonyProductPage
import com.selnolia.sonymusiclibrary.bean.SonyUserInfo
import com.selnolia.sonymusiclibrary.utils.SPUtil
import okhttp3.Call
import okhttp3.Response

class SonyMembershipFragment : SonyBaseFragment<FragmentSonyMembershipBinding>(),
    View.OnClickListener {

    /**
     * Assigned in initView, so initView must run before showData, setPriceData or any click
     * reaches these adapters.
     */
    private lateinit var tabAdapter: SonyProductTabAdapter
    private lateinit var iconAdapter: SonyMyLikeAdapter
    private lateinit var sonyPriceAdapter: SonyPriceAdapter
    /**
     * Starts as Alipay. Only the ali and wechat layout clicks change it, and showPayDialog reads
     * it.
     */
    private var isAlipay = true
    /**
     * Stays 0 until setPriceData or a price click sets it from the selected product.
     */
    private var currentProductId=0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSonyMembershipBinding {
        return  FragmentSonyMembershipBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener(this)
        binding.tvPrice.setOnClickListener(this)
        val tabLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        tabAdapter = SonyProductTabAdapter(requireContext())
        binding.recyclerTab.layoutManager = tabLayoutManager
        binding.recyclerTab.adapter = tabAdapter
        // A tab click highlights the tab and rebuilds the icons and prices from that item, which
        // also moves the price selection back to the first option.
        tabAdapter.setItemClickListener { item, position ->
            tabAdapter.setSelectPos(position)
            setPriceData(item)
        }
        val iconLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerEquity.layoutManager = iconLayoutManager
        iconAdapter = SonyMyLikeAdapter()
        iconAdapter.setLayoutId(R.layout.item_sony_product_icon)
        binding.recyclerEquity.adapter = iconAdapter
        val priceLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerPrice.layoutManager = priceLayoutManager
        sonyPriceAdapter = SonyPriceAdapter(requireContext())
        binding.recyclerPrice.adapter = sonyPriceAdapter
        // If the clicked item is null, only the highlight moves, and tvPrice and currentProductId
        // keep their earlier values.
        sonyPriceAdapter.setItemClickListener { item, position ->
            sonyPriceAdapter.setSelectPos(position)
            item?.let {
                binding.tvPrice.text = getString(R.string.product_price, it.discountPrice)
                currentProductId = it.productId
            }
        }
        // The requests start after every adapter is assigned, because their callbacks write into
        // the adapters.
        checkPay()
        getUserInfo()
        getSonyOpenId()
        getMembershipProducts()
    }

    private fun checkPay() {
        binding.aliLayout.setOnClickListener(this)
        binding.wechatLayout.setOnClickListener(this)
    }

    private fun getUserInfo() {
        SonyApi.getInstance(requireContext()).getMembershipUser(
            this, object : AbsCallback<SonyBaseBean<SonyUserInfo>>() {
                override fun onSuccess(data: SonyBaseBean<SonyUserInfo>?, call: Call, response: Response) {
                    data?.body?.let {
                        // tvDate is set only when gradeName is present, with the grade name
                        // followed by the formatted end date.
                        if (it.gradeName != null) {
                            binding.tvDate.text ="${data.body?.gradeName}: ${
                                getString(
                                    R.string.date_membership, checkNotNull(data.body).endDate?.toString()
                                )
                            }"
                        }
                        // Grades 200 and 300 each pick a different VIP tag icon. Any other grade,
                        // or a null one, leaves ivVip unchanged.
                        if (it.grade != null && it.grade == 200) {
                            binding.ivVip.setImageResource(getStyleDrawableResId(requireContext(),R.attr.sony_vip_icon_tag_pl))

                        } else if (checkNotNull(data.body).grade != null && checkNotNull(data.body).grade == 300) {
                            binding.ivVip.setImageResource(getStyleDrawableResId(requireContext(),R.attr.sony_vip_icon_tag_pr))
                        }
                    }
                }

                // convertSuccess produces the bean that onSuccess receives. The TypeToken keeps
                // the generic type so Gson can build the nested SonyUserInfo. checkNotNull throws
                // IllegalStateException when the response has no body.
                override fun convertSuccess(response: Response): SonyBaseBean<SonyUserInfo> {
                    val type = object : TypeToken<SonyBaseBean<SonyUserInfo>>() {}
                    return Gson().fromJson(
                        checkNotNull(response.body).string(), type.type
                    )
                }
            }
        )
    }

    private fun getSonyOpenId(){
        SonyApi.getInstance(requireContext()).getSonySelectOpenId(
            this ,object : AbsCallback<SonyBaseBean<SonyOpenBean>>(){
                override fun onSuccess(data: SonyBaseBean<SonyOpenBean>?, call: Call, response: Response) {
                    data?.let {
                        // Shows a fixed mask followed by phoneTailNo. Without a body, tvName keeps
                        // its current text.
                        if (it.body!=null){
                            binding.tvName.text="1******"+ checkNotNull(data.body).phoneTailNo
                        }
                    }
                }

                override fun convertSuccess(response: Response): SonyBaseBean<SonyOpenBean> {
                    val type = object : TypeToken<SonyBaseBean<SonyOpenBean>>() {}
                    return  Gson().fromJson(checkNotNull(response.body).string(), type.type)
                }

            }
        )
    }


    private fun getMembershipProducts() {
        SonyApi.getInstance(requireContext()).getMembershipProducts(
            this ,object : AbsCallback<SonyBaseBean<SonyProductPage>>(){
                override fun onSuccess(data: SonyBaseBean<SonyProductPage>?, call: Call, response: Response) {
                    data?.let {
                        showData(it)
                    }
                }
                override fun convertSuccess(response: Response): SonyBaseBean<SonyProductPage> {
                    val type = object : TypeToken<SonyBaseBean<SonyProductPage>>() {}
                    return  Gson().fromJson(checkNotNull(response.body).string(), type.type)
                }

            }
        )
    }

    private fun showData(page: SonyBaseBean<SonyProductPage>) {
        try {
            // The stored user grade is compared with each product item's grade below.
            val grade= SPUtil.getUserGrade(requireContext())
            val data=page.body
            val list=ArrayList<SonyProductPage.Item>()
            // Only items with grade 300 become tabs. For example, items with grades 200, 300 and
            // 300 give two tabs. When the stored grade is above 300, the item is unchecked before
            // it is added.
            if (data!=null&&data.items.size>0) {
                for (i in data.items.indices){
                    if (data.items[i].grade!=null&&data.items[i].grade==300){
                        if (grade> checkNotNull(data.items[i].grade)){
                            data.items[i].setCheck(false)
                        }
                        list.add(data.items[i])

                    }
                }
                // If no item has grade 300, list[0] throws IndexOutOfBoundsException after the
                // tabs are cleared. The catch below prints it, and the price views are left as
                // they were.
                tabAdapter.setList(list)
                setPriceData(list[0])
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun setPriceData(item: SonyProductPage.Item?) {
        // A null item is ignored, so the icons and prices stay as they are.
        if (item==null) return
        try {
            // A null grade makes checkNotNull throw. The catch swallows it, and neither adapter is
            // updated.
            val resultList = getIconList(checkNotNull(item.grade))
            iconAdapter.setList(resultList)
            // The first price option is preselected, and its discountPrice and productId become
            // current. An empty androidproducts list fills the adapter and then throws at index 0,
            // which is caught, so tvPrice keeps its earlier text.
            if (item.androidproducts !=null){
                sonyPriceAdapter.setList(item.androidproducts)
                sonyPriceAdapter.setSelectPos(0)
                binding.tvPrice.text = getString(R.string.product_price, item.androidproducts!![0].discountPrice)
                currentProductId = item.androidproducts!![0].productId
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Builds one benefit entry per title in sony_vip_titles, each with count -1. The index picks
     * the icon. For indices 2 and 4, the icon depends on whether grade is 300: grade 200 gives
     * 192_k and pl, while grade 300 gives 192 and pr. Titles past index 4 get no icon.
     */
    private fun getIconList(grade: Int): List<SonyMyLikeBean>{
        val resultList=ArrayList<SonyMyLikeBean>()
        val titleArray=resources.getStringArray(R.array.sony_vip_titles).toList();
        for (i in titleArray.indices){
            val sonyMyLikeBean=SonyMyLikeBean()
            sonyMyLikeBean.setTitle(titleArray[i])
            sonyMyLikeBean.setCount(-1)
            when(i){
                0->{   sonyMyLikeBean.setIcon(getStyleDrawableResId(requireContext(),R.attr.sony_vip_icon_tag_48));}
                1->{ sonyMyLikeBean.setIcon(getStyleDrawableResId(requireContext(),R.attr.sony_vip_icon_tag_96))}
                2->{ if (grade == 300) {
                    sonyMyLikeBean.setIcon(getStyleDrawableResId(requireContext(),R.attr.sony_vip_icon_tag_192))
                } else {
                    sonyMyLikeBean.setIcon(getStyleDrawableResId(requireContext(),R.attr.sony_vip_icon_tag_192_k))
                }}
                3->{ sonyMyLikeBean.setIcon(getStyleDrawableResId(requireContext(),R.attr.sony_vip_icon_tag_360))}
                4->{   if (grade == 300) {
                    sonyMyLikeBean.setIcon(getStyleDrawableResId(requireContext(),R.attr.sony_vip_icon_tag_pr))
                } else {
                    sonyMyLikeBean.setIcon(getStyleDrawableResId(requireContext(),R.attr.sony_vip_icon_tag_pl))
                }}
            }
            resultList.add(sonyMyLikeBean)
        }
        return resultList
    }

    /**
     * Throws IllegalStateException when fm is null.
     */
    override fun getFM(): FragmentManager {
        return checkNotNull(fm)
    }

    /**
     * One listener handles back, price, both payment layouts and explain, and dispatches on the
     * view id.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_back->{
                remove()
            }

            R.id.tv_price->{
                showPayDialog()
            }

            // The Alipay and WeChat branches mirror each other. Each sets isAlipay and swaps the
            // selected and default icons, so only one method appears selected.
            R.id.ali_layout->{
                isAlipay = true
                binding.ivAlipay.setImageResource(getStyleDrawableResId(requireContext(),R.attr.sony_vip_pay_selected))
                binding.ivWechat.setImageResource(getStyleDrawableResId(requireContext(),R.attr.sony_vip_pay_default))
            }

            R.id.wechat_layout->{
                isAlipay = false
                binding.ivWechat.setImageResource(getStyleDrawableResId(requireContext(),R.attr.sony_vip_pay_selected))
                binding.ivAlipay.setImageResource(getStyleDrawableResId(requireContext(),R.attr.sony_vip_pay_default))
            }

            // Switches to SonyWebFragment with an empty arguments bundle.
            R.id.tv_explain->{
                switchFragment(SonyWebFragment().apply {
                    arguments = Bundle()
                })
            }

        }
    }

    private fun showPayDialog() {
        // The pay type string and currentProductId together form the URL from SonyApi.getCodeHtml.
        val payType = if (isAlipay) "PAY_TYPE_ALIPAY" else "PAY_TYPE_WECHAT"
        val url = SonyApi.getCodeHtml(currentProductId, payType)
        val dialog = SonyMemberPayDialog(requireContext())
        dialog.setProductId(currentProductId,false)
        // The URL and the title for the chosen method replace this fragment's arguments bundle.
        // The dialog itself gets only the product id, through setProductId.
        arguments = Bundle().apply {
            putString("url", url)
            putString("title", getString(if (isAlipay) R.string.sony_alipay else R.string.sony_wechat))
        }
        dialog.show()
    }

}
