package com.zalnorel.aurumix.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An album cover on the mine page's favourite-songs stack; its callers use it as a plain image
 * view (image, tag, visibility).
 */
class RotationImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
