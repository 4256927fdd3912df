/*
 * Hosts one AllSearchFragment in fl_content and hands it the activity's fragment manager. It
 * catches Enter key presses to close the soft keyboard and run the fragment's search. Leaving by
 * back cancels all pending AllSearchApi requests.
 */
package com.selnolia.control.phone.module.allsearch

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import com.zalnorel.mylibrary.base.BaseThemeActivity
import com.selnolia.control.phone.R
import com.selnolia.control.phone.databinding.ActivityAllSearchBinding
import com.selnolia.control.phone.module.allsearch.api.AllSearchApi
import com.selnolia.control.phone.module.allsearch.fragment.AllSearchFragment

class AllSearchActivity : BaseThemeActivity() {
    private lateinit var binding : ActivityAllSearchBinding
    private lateinit var allSearchFragment: AllSearchFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAllSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView(){
        // findFragmentById returns the fragment the manager restored after recreation, so reusing
        // it keeps a second instance from stacking in fl_content.
        allSearchFragment = supportFragmentManager.findFragmentById(R.id.fl_content) as? AllSearchFragment ?: AllSearchFragment()
        // Called on both reused and new instances, so the fragment always holds the current
        // manager.
        allSearchFragment.setFm(supportFragmentManager)

        if (!allSearchFragment.isAdded) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.add(R.id.fl_content, allSearchFragment).commit()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Any action other than UP triggers the search, so held-key repeat DOWN events each run it
        // again, while UP events fall through to super.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action != KeyEvent.ACTION_UP) {
            //Enter pressed: hide the soft keyboard if it is active, then run the search
            val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            val active = manager.isActive
            if (active) {
                val currentFocus = currentFocus
                manager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            }
            allSearchFragment.search()
            // Returning true consumes Enter, so the focused view never receives it.
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, so requests are cancelled after the default back handling has started.
        AllSearchApi.getInstance(this).cancelAll()
    }

}
