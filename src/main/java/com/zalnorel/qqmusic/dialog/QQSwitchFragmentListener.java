/*
 * A callback through which a component asks its host to show a fragment.
 */
package com.zalnorel.qqmusic.dialog;

import androidx.fragment.app.Fragment;

/**
 * ClassName QQSwitchFragmentListener
 * Description 切换Fragment回调
 */
public interface QQSwitchFragmentListener {
    void onSwitchFragment(Fragment fragment);
}
