/*
 * Shows a TargetLineChartFragment, passing it the serializable "file" TargetData extra from the
 * launching intent as its "file" argument. The fragment is added only on first creation. After
 * recreation the fragment manager restores the one it already holds. The status bar is made
 * transparent, with light icons and content drawn behind it.
 */
package com.selnolia.control.phone.module.drc.activity

import android.os.Build
import android.os.Bundle
import com.zalnorel.mylibrary.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.selnolia.control.phone.R
import com.selnolia.control.phone.databinding.ActivityLineChartBinding
import com.selnolia.control.phone.module.drc.bean.TargetData
import com.selnolia.control.phone.module.drc.fragment.TargetLineChartFragment

class LineChartActivity : BaseActivity() {
    private lateinit var binding: ActivityLineChartBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLineChartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        var targetLineChartFragment = TargetLineChartFragment()
        val bundle = Bundle()
        intent?.let {
            // From API 33 the typed getSerializableExtra overload is used. Older versions use the
            // untyped call plus a nullable cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.putSerializable("file", it.getSerializableExtra("file", TargetData::class.java))
            } else {
                bundle.putSerializable("file", it.getSerializableExtra("file") as TargetData?)
            }
        }
        targetLineChartFragment.arguments = bundle
        // Skipping the add when state is restored keeps a second fragment from stacking in the
        // container.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.fragment_container, targetLineChartFragment).commit()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .init()
    }
}
