/*
 * Shows the favorite-song total and a stack of up to five album-cover slots on ArmMineFragment.
 * The leading songs are reversed and matched to slots ordered from image 5 down to image 1. Each
 * filled slot gets its cover and, for the first three, a width and bias from getLayoutConfig.
 * Empty slots and the container's top margin depend on how many songs are shown, and runCatching
 * drops any exception midway.
 */
package com.zalnorel.aurumix.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.util.dpToPx
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumix.util.safeTake
import com.zalnorel.aurumix.view.RotationImageView
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.aurumixapi.bean.SongsBean
import com.zalnorel.mylibrary.view.ShadowLayout
import kotlinx.coroutines.CoroutineScope

class FavoriteSongListCallback(
    private val scope: CoroutineScope,
    private val fragment: ArmMineFragment
) : (SongsBean?) -> Unit {

    override fun invoke(bean: SongsBean?) {
        runCatching {
            val total = bean?.total ?: 0
            fragment.mBinding.tvSongsNum.text = fragment.getString(R.string.arm_songs_num, total)
            val songs = (bean?.songs ?: emptyList<SongData>())
            // At most five songs are shown, and reversing gives slot image 5 the last of them:
            // songs [a, b, c] become [c, b, a], so image 5 shows c, image 4 b and image 3 a.
            val displayList = songs.safeTake(5).asReversed()
            val songCount = displayList.size

            // Slots are filled from the last image to the first
            val slotViews = listOf<Pair<RotationImageView, ShadowLayout>>(
                fragment.mBinding.ivCollectionImg5 to fragment.mBinding.slCollectionImg5,
                fragment.mBinding.ivCollectionImg4 to fragment.mBinding.slCollectionImg4,
                fragment.mBinding.ivCollectionImg3 to fragment.mBinding.slCollectionImg3,
                fragment.mBinding.ivCollectionImg2 to fragment.mBinding.slCollectionImg2,
                fragment.mBinding.ivCollectionImg1 to fragment.mBinding.slCollectionImg1
            )
            slotViews.forEachIndexed { index, (ivSong, slSong) ->
                val song = displayList.getOrNull(index)
                if (song != null) {
                    slSong.visibility = View.VISIBLE
                    // The tag holds the URL last requested for this view, so the same cover is not
                    // loaded again; it is written even when safeContext is null and no load
                    // started.
                    if (ivSong.tag != song.album_img) {
                        fragment.safeContext?.let { ctx ->
                            ctx.loadImage(song.album_img, ivSong)
                        }
                        ivSong.tag = song.album_img
                    }
                    // Only indices 0 to 2 have an entry, so with four or more songs the image 2
                    // and image 1 slots keep the constraints from the layout file.
                    getLayoutConfig(index, songCount)?.let { (widthPercent, bias) ->
                        val params = slSong.layoutParams as ConstraintLayout.LayoutParams
                        // Assigning layoutParams requests a new layout, so it is done only when a
                        // value differs.
                        if (params.matchConstraintPercentWidth != widthPercent ||
                            params.horizontalBias != bias
                        ) {
                            params.matchConstraintPercentWidth = widthPercent
                            params.horizontalBias = bias
                            slSong.layoutParams = params
                        }
                    }
                } else {
                    // With no songs every slot collapses; otherwise unused slots stay invisible
                    // but keep their space.
                    slSong.visibility = if (songCount == 0) View.GONE else View.INVISIBLE
                }
            }

            val clCollectionParams =
                fragment.mBinding.clCollectionSong.layoutParams as ConstraintLayout.LayoutParams
            // Four or more shown songs get a 20dp top margin, fewer get 10dp.
            val newTopMargin = fragment.safeContext.dpToPx(if (songCount >= 4) 20f else 10f)
            if (clCollectionParams.topMargin != newTopMargin) {
                clCollectionParams.topMargin = newTopMargin
                fragment.mBinding.clCollectionSong.layoutParams = clCollectionParams
            }
        }
    }


    companion object {

        //根据歌曲数量获得每个专辑图的宽度和horizontalBias
        private fun getLayoutConfig(
            index: Int,
            songCount: Int
        ): Pair<Float, Float>? {
            // Pairs are width percent and horizontal bias by song count and slot index, with every
            // count from 4 up sharing one set; for 2 songs, index 0 sits at bias 0.96 and index 1
            // at 0.66, further left, and any other count or index yields null.
            return when (songCount) {
                1 -> if (index == 0) Pair(0.4f, 0.96f) else null
                2 -> when (index) {
                    0 -> Pair(0.35f, 0.96f)
                    1 -> Pair(0.35f, 0.66f)
                    else -> null
                }
                3 -> when (index) {
                    0 -> Pair(0.30f, 0.96f)
                    1 -> Pair(0.30f, 0.72f)
                    2 -> Pair(0.30f, 0.47f)
                    else -> null
                }
                in 4..Int.MAX_VALUE -> when (index) {
                    0 -> Pair(0.30f, 1f)
                    1 -> Pair(0.30f, 0.76f)
                    2 -> Pair(0.30f, 0.50f)
                    else -> null
                }
                else -> null
            }
        }

    }
}
