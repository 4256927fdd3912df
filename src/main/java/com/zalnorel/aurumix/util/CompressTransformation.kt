package com.zalnorel.aurumix.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.io.ByteArrayOutputStream
import java.security.MessageDigest

/**
 * 此类用于在使用 Glide 进行图片加载时，对图片进行压缩处理
 *
 * @param quality 压缩质量参数，取值范围为 0（最差质量）到 100（最佳质量）
 */
 class CompressTransformation(private val quality: Int) : BitmapTransformation() {

    /**
     * 该方法在 Glide 完成图片解码后会被调用，用于对解码后的 Bitmap 进行转换处理
     *
     * @param pool Glide 的 Bitmap 池，用于复用 Bitmap 资源，提高性能
     * @param toTransform 待转换的 Bitmap 对象，即 Glide 从网络或本地加载并解码得到的图片
     * @param outWidth 目标输出图片的宽度
     * @param outHeight 目标输出图片的高度
     * @return 经过压缩处理后的新 Bitmap 对象
     */
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // JPEG has no alpha channel, so transparent areas come out opaque after this round trip.
        val stream = ByteArrayOutputStream()
        // Quality is passed through unchecked; Bitmap.compress throws IllegalArgumentException
        // outside 0..100.
        toTransform.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        val byteArray = stream.toByteArray()
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    /**
     * 该方法用于更新磁盘缓存的 key，确保不同压缩质量的图片在磁盘缓存中有不同的存储标识
     *
     * @param messageDigest 用于生成磁盘缓存 key 的消息摘要对象
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Quality is part of the key, so quality 80 and quality 90 results are cached separately.
        messageDigest.update("compress $quality".toByteArray())
    }
}
