/*
 * Extracts songExtraId from the bean and passes it on; a null bean yields a null id.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.SongExtraIdBean

internal class ArmViewModelGetMyFavoriteSongExtraIdResult(
    private val result: (String?) -> Unit,
) : (SongExtraIdBean?) -> Unit {
    override fun invoke(bean: SongExtraIdBean?) {
        result(bean?.songExtraId)
    }
}
