/*
 * Forwards the home-recommend bean unchanged, null included, to onGetHomeRecommendDataResult,
 * matching the null the failure adapter sends.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.HomeRecommendBean

internal class ArmViewModelGetHomeRecommendSuccess(
    private val onGetHomeRecommendDataResult: (HomeRecommendBean?) -> Unit,
) : (HomeRecommendBean?) -> Unit {
    override fun invoke(bean: HomeRecommendBean?) {
        onGetHomeRecommendDataResult(bean)
    }
}
