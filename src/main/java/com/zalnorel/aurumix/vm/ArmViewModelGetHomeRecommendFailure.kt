/*
 * Maps a home-recommend failure to a null bean for onGetHomeRecommendDataResult, discarding the
 * message text.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.HomeRecommendBean

internal class ArmViewModelGetHomeRecommendFailure(
    private val onGetHomeRecommendDataResult: (HomeRecommendBean?) -> Unit,
) : (String) -> Unit {
    override fun invoke(message: String) {
        onGetHomeRecommendDataResult(null)
    }
}
