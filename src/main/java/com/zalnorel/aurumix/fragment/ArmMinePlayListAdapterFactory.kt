/*
 * Acts as a () -> MinePlayListAdapter factory, so the adapter can be created lazily. Each call
 * returns a new instance.
 */
package com.zalnorel.aurumix.fragment

import com.zalnorel.aurumix.adapter.MinePlayListAdapter

/**
 * 延迟构建歌单列表适配器的工厂。
 */
internal class ArmMinePlayListAdapterFactory : () -> MinePlayListAdapter {
    /**
     * 创建歌单列表适配器实例。
     *
     * @return [MinePlayListAdapter] 对象
     */
    override fun invoke(): MinePlayListAdapter {
        return MinePlayListAdapter()
    }
}
