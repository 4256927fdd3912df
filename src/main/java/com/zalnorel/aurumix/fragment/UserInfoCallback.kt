/*
 * Binds a UserInfoBean to the ArmMineFragment header and stores the bean on the fragment. The
 * avatar is loaded with Glide into ivHead, using one theme-attribute drawable as both placeholder
 * and error image. The name falls back to a fixed text when empty, and one of three VIP
 * presentations is chosen from the two flags. A null bean changes nothing, and runCatching drops
 * any exception.
 */
package com.zalnorel.aurumix.fragment

import android.view.View
import com.bumptech.glide.Glide
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumixapi.bean.UserInfoBean
import kotlinx.coroutines.CoroutineScope

class UserInfoCallback(
    private val scope: CoroutineScope,
    private val fragment: ArmMineFragment
) : (UserInfoBean?) -> Unit {

    override fun invoke(bean: UserInfoBean?) {
        runCatching {
            bean?.let { userInfo ->
                fragment.userInfoBean = userInfo
                // Glide.with on the view ties the request to that view's lifecycle.
                Glide.with(fragment.mBinding.ivHead)
                    .load(userInfo.avatar)
                    .error(
                        fragment.mBinding.ivHead.context.getAttrDrawable(
                            R.attr.arm_my_user_head_d
                        )
                    )
                    .placeholder(
                        fragment.mBinding.ivHead.context.getAttrDrawable(
                            R.attr.arm_my_user_head_d
                        )
                    )
                    .into(fragment.mBinding.ivHead)
                // isNullOrEmpty covers both a null and an empty nickName, so the fallback text
                // shows in either case.
                fragment.mBinding.tvName.text = if (userInfo.nickName.isNullOrEmpty()) {
                    "用户名"
                } else {
                    userInfo.nickName
                }
                when {
                    // Ultra is tested before pro, so a user flagged as both gets the ultra end
                    // time, icon and background.
                    userInfo.isUltraVip == true -> {
                        fragment.mBinding.tvOpenVip.visibility = View.GONE
                        fragment.mBinding.llUltraVipEndTime.visibility = View.VISIBLE
                        fragment.mBinding.tvUltraVipEndTime.text =
                            fragment.getString(
                                R.string.arm_previously_valid,
                                fragment.getVipTime(userInfo.ultraVipEndTime)
                            )
                        fragment.mBinding.ivVipIcPremium.setImageResource(
                            fragment.safeContext.getAttrDrawable(
                                R.attr.arm_my_vip_ic_plus
                            )
                        )
                        fragment.mBinding.llOpenVip.setBackgroundResource(R.drawable.arm_shape_mine_vip_info_bg)
                    }

                    userInfo.isProVip == true -> {
                        fragment.mBinding.tvOpenVip.visibility = View.GONE
                        // The pro branch reuses the ultra end-time row to show proVipEndTime.
                        fragment.mBinding.llUltraVipEndTime.visibility = View.VISIBLE
                        fragment.mBinding.tvUltraVipEndTime.text =
                            fragment.getString(
                                R.string.arm_previously_valid,
                                fragment.getVipTime(userInfo.proVipEndTime)
                            )
                        fragment.mBinding.ivVipIcPremium.setImageResource(
                            fragment.safeContext.getAttrDrawable(
                                R.attr.arm_my_vip_ic_premium
                            )
                        )
                        fragment.mBinding.llOpenVip.setBackgroundResource(R.drawable.arm_shape_mine_vip_info_bg_v1)
                    }

                    // This holds whenever both branches above fail, so exactly one branch runs; it
                    // hides the end-time row without clearing its text and shares the v1
                    // background with the pro branch.
                    userInfo.isProVip != true && userInfo.isUltraVip != true -> {
                        fragment.mBinding.tvOpenVip.visibility = View.VISIBLE
                        fragment.mBinding.llUltraVipEndTime.visibility = View.GONE
                        fragment.mBinding.ivVipIcPremium.setImageResource(
                            fragment.safeContext.getAttrDrawable(
                                R.attr.arm_my_vip_ic_premium2
                            )
                        )
                        fragment.mBinding.llOpenVip.setBackgroundResource(R.drawable.arm_shape_mine_vip_info_bg_v1)
                    }
                }
            }
        }
    }
}
