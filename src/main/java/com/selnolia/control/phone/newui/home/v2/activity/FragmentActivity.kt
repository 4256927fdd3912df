/*
 * Shows one music page in this screen, picked by the launching intent's "type" extra: the
 * recent-play list, the device playlist, or a song list built from a serialized SongList. onCreate
 * applies the saved theme before inflating the layout, adds the chosen fragment to the content
 * container, and then tints the status bar from a theme attribute.
 */
package com.selnolia.control.phone.newui.home.v2.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalnorel.mylibrary.base.BaseThemeActivity
import com.zalnorel.mylibrary.musicbean.SongList
import com.zalnorel.mylibrary.play.ThemeManager
import com.zalnorel.mylibrary.utils.SPUtil
import com.gyf.immersionbar.ImmersionBar
import com.selnolia.control.phone.R
import com.selnolia.control.phone.databinding.ActivityRecentPlayBinding
import com.selnolia.control.phone.module.music.fragment.PlayListFragment
import com.selnolia.control.phone.module.music.fragment.sub.RecentPlayFragment
import com.selnolia.control.phone.module.music.fragment.sub.SongListFragment

class FragmentActivity : BaseThemeActivity() {
    private lateinit var binding: ActivityRecentPlayBinding
    /**
     * Every branch of the when below either assigns this or finishes the activity and returns, so
     * it is set before the transaction uses it.
     */
    private lateinit var fragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set before inflation so the views resolve their attributes against it.
        setThemeStyle()
        binding = ActivityRecentPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val type = intent.getIntExtra("type",0)
        val songList = intent.getSerializableExtra("songlist")
        // A missing "type" reads as 0 and falls to the else branch. Any type other than 4 or 2
        // therefore needs a SongList under "songlist"; without one there is no page to show and
        // the screen closes.
        when (type) {
            4 -> {
                fragment = RecentPlayFragment(true)
            }
            2 -> fragment = PlayListFragment().setTitle(getString(R.string.device_playlist))
            else-> songList?.let {
                 fragment = SongListFragment.newInstance(it as SongList, true)
             } ?: return finish()
        }
        supportFragmentManager.beginTransaction().add(R.id.content, fragment).commit()
        // Runs after setThemeStyle, so the attribute lookup uses the chosen theme's color.
        ImmersionBar.with(this).statusBarColorInt(
            ThemeManager.getInstance().getColor(this, R.attr.play_child_bg_color)
        ).init()
    }
    /**
     * With theming off, the default theme is used. Otherwise light, dark and black are checked in
     * that order, the first match wins, and default is the fallback.
     */
    override fun setThemeStyle() {
        if (SPUtil.isApplyTheme()) {
            if (SPUtil.isLightTheme(this)) {
                setTheme(R.style.app_ThemeLight)
            } else if (SPUtil.isDarkTheme(this)) {
                setTheme(R.style.app_ThemeDark)
            } else if (SPUtil.isBlackTheme(this)) {
                setTheme(R.style.app_ThemeBlack)
            } else {
                setTheme(R.style.app_ThemeDefault)
            }
        } else {
            setTheme(R.style.app_ThemeDefault)
        }
    }
}
