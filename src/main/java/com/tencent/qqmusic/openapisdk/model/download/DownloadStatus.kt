package com.tencent.qqmusic.openapisdk.model.download

/**
 * 下载状态常量
 */
object DownloadStatus {
    const val SUCCESS = 1
    const val FAILED = 2
    const val CANCELED = 3
    const val WAITING = 4
    const val DOWNLOADING = 5
    const val PAUSED = 6

    /**
     * 判断是否可以暂停
     *
     * @param status 下载状态
     * @return true 如果可以暂停, false 如果不能暂停
     */
    fun canPause(status: Int): Boolean {
        // FAILED, WAITING, DOWNLOADING and any unknown code all count as pausable.
        return when (status) {
            PAUSED -> false // 已暂停,不能再暂停
            SUCCESS -> false // 已完成,不能暂停
            CANCELED -> false // 已取消,不能暂停
            else -> true // 其他状态都可以暂停
        }
    }

    /**
     * 判断是否可以重新开始
     *
     * @param status 下载状态
     * @return true 如果可以重新开始, false 如果不能重新开始
     */
    fun canResume(status: Int): Boolean {
        // Unknown codes can resume too. FAILED is both pausable and resumable.
        return when (status) {
            SUCCESS -> false // 已成功,不能再开始
            WAITING -> false // 等待中,不能重复开始
            DOWNLOADING -> false // 正在下载中,不能重复开始
            else -> true // 其他状态(PAUSED、FAILED、CANCELED 等)都可以开始或重新开始
        }
    }
}
