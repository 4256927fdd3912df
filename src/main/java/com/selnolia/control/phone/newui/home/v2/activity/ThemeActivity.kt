/*
 * Shows a settings list where the user picks a dark or light theme and stores the choice through
 * SPUtil. On create it records the theme in effect, builds the rows from the stored preferences
 * and wires up the RecyclerView. Each row click writes a new style, rebuilds the rows and
 * refreshes the adapter. On leaving, finish compares the stored theme with the one recorded at
 * start and, if they differ, relaunches WelcomeActivity.
 */
package com.selnolia.control.phone.newui.home.v2.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnorel.mylibrary.base.BaseThemeActivity
import com.zalnorel.mylibrary.utils.SPUtil
import com.selnolia.control.phone.R
import com.selnolia.control.phone.client.main.WelcomeActivity
import com.selnolia.control.phone.databinding.ActivitySystemSettingBinding
import com.selnolia.control.phone.module.setting.bean.SelectedItemBean
import com.selnolia.control.phone.newui.home.v2.adapter.ThemeAdapter

class ThemeActivity : BaseThemeActivity() {

    private lateinit var mAdapter: ThemeAdapter
    /**
     * setThemeData rebuilds this list in place, and it is the list handed to setList, so a click
     * refreshes the rows the adapter already shows.
     */
    private val themeList = ArrayList<SelectedItemBean.ItemsBean>()
    private lateinit var binding: ActivitySystemSettingBinding
    //0 暗黑 1明亮 2高级黑
    private var themeMode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemeStyle()
        binding = ActivitySystemSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun initView() {
        // Theme at entry, compared in finish; dark wins if both checks are true, and 2 covers any
        // state that is neither dark nor light.
        themeMode = if (SPUtil.isDarkTheme(this)) 0 else if (SPUtil.isLightTheme(this)) 1 else 2
        val mData = getDevice()
        mAdapter = ThemeAdapter(mData)
        mAdapter.setOnItemClickListener { _, data, position ->
            val tag = data[position].tag
            when (tag) {
                "dark" -> {
                    SPUtil.setThemeStyle(this,0)
                }
                "light" -> {
                    SPUtil.setThemeStyle(this,1)
                }
                "black" -> {
                    SPUtil.setThemeStyle(this,2)
                }
                "default" -> {
                    SPUtil.setUIMode(this,0)
                }
            }
            toast(getString(R.string.success))
            // Rebuilds the rows from the newly stored preference so the switch marks move to the
            // picked row.
            setThemeData()
            mAdapter.notifyDataSetChanged()
        }
        binding.systemSettingRl.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.systemSettingRl.adapter = mAdapter
        binding.titleText.text = getString(R.string.theme_change)
        binding.titleBack.setOnClickListener {
            finish()
        }
        setThemeData()
        mAdapter.setList(themeList)
    }

    private fun setThemeData(){
        themeList.clear()
        var bean = SelectedItemBean.ItemsBean().apply {
            tag = "dark"
            title = getString(R.string.dark)
            isSwitchStatus = SPUtil.isDarkTheme(this@ThemeActivity)
        }
        themeList.add(bean)
        themeList.add(SelectedItemBean.ItemsBean().apply {
            tag = "light"
            title = getString(R.string.light)
            isSwitchStatus = SPUtil.isLightTheme(this@ThemeActivity)
        })
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Sends back navigation through finish so the restart check there also runs.
        finish()
    }

    override fun finish() {
        super.finish()
        // Example: entering in dark gives themeMode 0; picking light makes themeNow 1, so the app
        // restarts, while picking dark again keeps both at 0 and only this screen closes.
        val themeNow = if (SPUtil.isDarkTheme(this)) 0 else if (SPUtil.isLightTheme(this)) 1 else 2
        if (themeMode != themeNow){
            // Restart the app so the new theme is applied everywhere
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Together with NEW_TASK this drops the existing back stack, so no earlier screen
            // stays open under the old theme.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }
}
