/*
 * Produces a rounded-corner copy of a bitmap by painting it through a shader onto a new canvas of
 * the same size.
 */
package com.selnolia.control.phone.tool

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import kotlin.jvm.JvmStatic

object BitmapUtils {
    /**
     * 功能: 创建圆角矩形
     *
     * @param bitmap 原图
     * @param radius 圆角像素大小
     * @return 圆角矩形图
     */
    @JvmStatic
    fun createRoundedCornerBitmap(bitmap: Bitmap, radius: Float): Bitmap {
        // The ARGB_8888 target starts fully transparent, so everything outside the rounded rect
        // stays transparent. A radius of 0 gives a plain rectangular copy.
        val target = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(target)
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // Only sources that report alpha get a solid backing shape first, so their see-through
        // pixels show that colour inside the rounded outline.
        if (bitmap.hasAlpha()) {
            val backPainter = Paint().apply {
                color = Color.parseColor("#5B5B5B")
                isAntiAlias = true
            }
            canvas.drawRoundRect(rect, radius, radius, backPainter)
        }
        val painter = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        canvas.drawRoundRect(rect, radius, radius, painter)
        return target
    }
}
