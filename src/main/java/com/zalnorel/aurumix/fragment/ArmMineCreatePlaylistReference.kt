/*
 * Adapts ArmMineFragment.createPlaylist into a (String) -> Unit callback that forwards the entered
 * playlist name unchanged.
 */
package com.zalnorel.aurumix.fragment

/**
 * 将输入的歌单名称传递给 createPlaylist
 */
internal class ArmMineCreatePlaylistReference(
    private var receiver: ArmMineFragment,
) : (String) -> Unit {
    override fun invoke(playlistName: String) {
        receiver.createPlaylist(playlistName)
    }
}
