/*
 * Reports a tag-loading failure as a null tag list, discarding the message.
 */
package com.zalnorel.aurumix.vm

import com.zalnorel.aurumixapi.bean.Tag

internal class ArmViewModelGetPerfectionAlbumTagsFailure(
    private val onGetTagsResult: (List<Tag>?) -> Unit,
) : (String) -> Unit {
    override fun invoke(message: String) {
        onGetTagsResult(null)
    }
}
