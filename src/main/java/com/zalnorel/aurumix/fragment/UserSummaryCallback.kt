/*
 * Stores a UserSummaryBean on ArmMineFragment and writes its favorite singer, favorite album and
 * recent play counts into three formatted labels.
 */
package com.zalnorel.aurumix.fragment

import com.zalnorel.aurumix.R
import com.zalnorel.aurumixapi.bean.UserSummaryBean

class UserSummaryCallback(
    private val fragment: ArmMineFragment
) : (UserSummaryBean?) -> Unit {

    override fun invoke(bean: UserSummaryBean?) {
        // A null bean is stored as null and every count shows 0.
        fragment.userSummaryBean = bean
        fragment.mBinding.tvCollectSingerNum.text = fragment.getString(R.string.arm_position_count, bean?.favorSingerCount ?: 0)
        fragment.mBinding.tvCollectAlbumNum.text = fragment.getString(R.string.arm_sheet_count, bean?.favoriteAlbumCount ?: 0)
        fragment.mBinding.tvRecentPlayNum.text = fragment.getString(R.string.arm_a_song_count, bean?.recentRecordCount ?: 0)
    }
}
