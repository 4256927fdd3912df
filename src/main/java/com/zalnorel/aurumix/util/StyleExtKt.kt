/*
 * Provides theme-based color and drawable lookups, dp-to-pixel conversion and a tint taken from a
 * background image. getColorByBGWithTheme picks saturation and brightness by theme. getColorByBG
 * then loads a 40×40 bitmap through Glide off the main thread, and extractDominantHueFast builds a
 * histogram of its hues. The snapped hue becomes an HSV color passed to the callback on the main
 * thread. A null context, or any failure while loading or analysing, falls back to a theme color,
 * and the first-argument wrappers at the end only forward to the extensions.
 */
package com.zalnorel.aurumix.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.AttrRes
import com.bumptech.glide.Glide
import com.zalnorel.aurumix.R
import com.zalnorel.mylibrary.play.ThemeManager
import com.zalnorel.mylibrary.utils.SPUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun Context?.getAttrColor(@AttrRes attrId: Int): Int {
    return ThemeManager.getInstance().getColor(this, attrId)
}

fun Context?.getAttrDrawable(@AttrRes attrId: Int): Int {
    return ThemeManager.getInstance().getResourceId(this, attrId)
}

fun Context?.dpToPx(dp: Float): Int {
    if (this == null) {
        return 0
    }
    // Truncates rather than rounds: 1.5dp at density 2.75 gives 4.125, returned as 4.
    return (dp * resources.displayMetrics.density).toInt()
}

fun shbToHex(s: Float, h: Float, v: Float) : Int {
    // The array is read as hue, saturation, value, so the first argument fills the hue slot;
    // getColorByBG passes its hue there.
    return Color.HSVToColor(floatArrayOf( s, h, v))
}

/**
 * 异步获取背景图的色相并转换为 HSV 颜色
 *
 * @receiver 用于加载图片的 Context，为空时直接回调默认颜色
 * @param path       背景图的路径（文件路径或 URL）
 * @param defaultS   生成颜色的饱和度，默认值为 0.5
 * @param defaultV   生成颜色的亮度，默认值为 0.3
 * @param defaultColor 默认颜色，默认取主题属性 arm_editor_picks_layer_color
 * @param onLoadColor  结果回调，返回提取到的 HSV 颜色或默认颜色
 */
fun Context?.getColorByBG(
    path: String,
    defaultS: Float = 0.5f,
    defaultV: Float = 0.3f,
    defaultColor: Int = getAttrColor(R.attr.arm_editor_picks_layer_color),
    onLoadColor: (Int) -> Unit
) {
    val context = this
    if (context == null) {
        onLoadColor(defaultColor)
        return
    }

    // The blocking Glide wait runs on the IO dispatcher, while the callback below runs on the main
    // thread.
    CoroutineScope(Dispatchers.Main).launch {
        val extractedColor = withContext(Dispatchers.IO) {
            runCatching {
                val future = Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .override(40, 40)
                    .centerCrop()
                    .submit()

                // The finally block clears the Glide request even if analysis throws, and
                // runCatching turns any exception from loading or analysis into defaultColor.
                val hue = try {
                    extractDominantHueFast(future.get())
                } finally {
                    Glide.with(context).clear(future)
                }
                if (hue == -1f) defaultColor
                else {
                    // Snaps the hue down to a multiple of 20, so a dominant hue of 30 becomes 20
                    // and 50 becomes 40.
                    val newHue = ((hue.toInt() / 20) * 20).toFloat()
                    shbToHex(newHue, defaultS, defaultV)
                }
            }.getOrDefault(defaultColor)
        }

        onLoadColor(extractedColor)
    }
}

private fun extractDominantHueFast(bitmap: Bitmap): Float {
    val width = bitmap.width
    val height = bitmap.height
    val pixels = IntArray(width * height)
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

    // There are 36 buckets of 10 degrees each, and a return of -1 means too few colored pixels.
    val hueCounts = IntArray(36)
    var maxCount = 0
    var dominantHueIndex = 0
    // The 5% cutoff counts against all pixels, so a 40×40 bitmap needs at least 80 colored pixels.
    var totalColoredPixels = 0

    for (i in pixels.indices) {
        val pixel = pixels[i]
        val r = (pixel shr 16) and 0xFF
        val g = (pixel shr 8) and 0xFF
        val b = pixel and 0xFF

        val cmax = maxOf(r, g, b)
        val cmin = minOf(r, g, b)
        val delta = cmax - cmin

        // 跳过几乎无饱和度的像素（灰度）、亮度太暗的像素，以及过亮且饱和度低的像素
        if (delta < 10 || cmax < 38 || (cmax > 242 && delta < 25)) continue

        val hue = when (cmax) {
            // Uses the standard RGB-to-hue formula. For r=200, g=100, b=50, cmax is r and delta is
            // 150, so hue is 60×50/150 = 20, which falls in bucket 2.
            r -> 60f * ((g - b).toFloat() / delta)
            g -> 60f * (2 + (b - r).toFloat() / delta)
            else -> 60f * (4 + (r - g).toFloat() / delta)
        }.let { if (it < 0) it + 360 else it }

        val bucket = hue.toInt() % 360 / 10
        hueCounts[bucket]++
        totalColoredPixels++
    }

    // 若彩色像素太少（< 5%），说明是灰度或暗色图，直接返回无效
    if (totalColoredPixels < pixels.size * 0.05) return -1f

    // The strict comparison keeps the lowest bucket on ties, and the result is the bucket's lower
    // bound, so bucket 3 returns 30.
    for (i in hueCounts.indices) {
        if (hueCounts[i] > maxCount) {
            maxCount = hueCounts[i]
            dominantHueIndex = i
        }
    }

    return (dominantHueIndex * 10).toFloat()
}

/**
 * 根据背景图和主题提取颜色
 */
fun Context?.getColorByBGWithTheme(path: String, onLoadColor: (Int) -> Unit) {
    if (this == null) {
        onLoadColor.invoke(getAttrColor(R.attr.arm_editor_picks_layer_color))
        return
    }

    // Light themes get a more saturated, brighter tint (0.68, 0.6) than the 0.5, 0.3 defaults.
    if (SPUtil.isLightTheme(this)) {
        getColorByBG(path, 0.68f, 0.6f, onLoadColor = onLoadColor)
    } else {
        getColorByBG(path, onLoadColor = onLoadColor)
    }
}

// The same helpers in the form most callers use: the context as first argument.
@JvmName("getAttrColorOf")
fun getAttrColor(context: Context?, @AttrRes attrId: Int): Int = context.getAttrColor(attrId)

@JvmName("getAttrDrawableOf")
fun getAttrDrawable(context: Context?, @AttrRes attrId: Int): Int = context.getAttrDrawable(attrId)

@JvmName("dpToPxOf")
fun dpToPx(context: Context?, dp: Float): Int = context.dpToPx(dp)

@JvmName("getColorByBGWithThemeOf")
fun getColorByBGWithTheme(context: Context?, path: String, onLoadColor: (Int) -> Unit) =
    context.getColorByBGWithTheme(path, onLoadColor)
