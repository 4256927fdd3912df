/*
 * Holds one menu row's label, icon resource, global flag and click callback.
 */
package com.zalnorel.aurumix.dialog.menu

data class ArmMenuItemBean(
    var name: String,
    var icon: Int,
    var isGlobal: Boolean = false,
    var onItemClickAction: () -> Unit,
)
