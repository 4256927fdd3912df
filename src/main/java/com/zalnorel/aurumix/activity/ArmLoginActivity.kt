/*
 * Runs a phone-and-code sign-in screen. On start it asks the view model whether a session already
 * exists, then either jumps straight to the main screen or reveals the form. The login button,
 * clear icon, code-request link and agreement row all read the same bound views. Three places
 * recompute the button's enabled flag from a non-empty phone, a non-empty code and the selected
 * agreement row. Requesting a code checks the number, calls the view model, and its callback
 * starts a view-model countdown whose ticks drive updateCodeUi until a tick of -1 or lower
 * restores the link.
 */
package com.zalnorel.aurumix.activity

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.base.ArmBaseActivity
import com.zalnorel.aurumix.databinding.ArmActivityLoginLayoutBinding
import com.zalnorel.aurumix.util.NoUnderlineNoHighlightMovementMethod
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.getResString
import com.zalnorel.aurumix.util.isValidChinesePhone
import com.zalnorel.mylibrary.utils.SPUtil
import com.gyf.immersionbar.ImmersionBar

class ArmLoginActivity : ArmBaseActivity<ArmActivityLoginLayoutBinding>() {

    override fun createViewBinding(): ArmActivityLoginLayoutBinding {
        return ArmActivityLoginLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Shows only the progress bar; the form becomes visible again only in the not-logged-in branch
     * of initData.
     */
    override fun showLoading() {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.clLoginMain.visibility = View.GONE
    }

    override fun hideLoading() {

    }

    override fun initData() {
        mViewModel.getCheckLogin { isLogin ->
            if (isLogin) {
                // 在startActivity时禁用切换动画
                val intent = Intent(this, ArmMainActivity::class.java)
                // Zero for both animation resources means no enter or exit transition plays, so an
                // existing session skips the form without a visible flash.
                val options = ActivityOptions.makeCustomAnimation(this, 0, 0)
                startActivity(intent, options.toBundle())
                // Finishing removes the login screen from the back stack, so pressing back on the
                // main screen does not return here.
                finish()
            } else {
                mBinding.clLoginMain.visibility = View.VISIBLE
                mBinding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun initView() {
        initPrivacyText()
        mBinding.btnLogin.setOnClickListener {
            val phone = mBinding.etPhone.text.toString()
            val code = mBinding.etCode.text.toString()
            // The branches are checked in order and only the first failure shows a toast. For
            // example, phone "123" with an empty code reports the missing code, not the bad
            // number. The format check runs here because the enabled rule only tests for non-empty
            // fields.
            when {
                phone.isEmpty() -> {
                    showToast(getResString(R.string.arm_enter_mobile))
                    return@setOnClickListener
                }

                code.isEmpty() -> {
                    showToast(getResString(R.string.arm_enter_verification_code))
                    return@setOnClickListener
                }

                !isValidChinesePhone(phone) -> {
                    showToast(getResString(R.string.arm_input_right_phone))
                    return@setOnClickListener
                }

                else -> {
                    // Unlike the auto-login path, this start uses the default transition.
                    mViewModel.login(phone, code) {
                        startActivity(Intent(this, ArmMainActivity::class.java))
                        finish()
                    }
                }
            }
        }
        mBinding.ivPhoneClean.setOnClickListener {
            mBinding.etPhone.setText("")
        }
        // The watcher reads the field itself rather than the passed Editable. The result is the
        // same because afterTextChanged runs after the edit is applied.
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                mBinding.ivPhoneClean.visibility =
                    if (mBinding.etPhone.text.toString()
                            .isEmpty()
                    ) View.GONE else View.VISIBLE
                // The same three-part rule appears in the code watcher and the agreement click
                // handler, so changing the rule means changing all three copies.
                mBinding.btnLogin.isEnabled =
                    mBinding.etPhone.text.toString().isNotEmpty() &&
                            mBinding.etCode.text.toString().isNotEmpty() &&
                            mBinding.llPrivacy.isSelected
            }
        })

        mBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                mBinding.btnLogin.isEnabled =
                    mBinding.etPhone.text.toString().isNotEmpty() &&
                            mBinding.etCode.text.toString().isNotEmpty() &&
                            mBinding.llPrivacy.isSelected
            }
        })

        // Only the phone is checked here; a code can be requested before the agreement row is
        // selected or the code field is filled.
        mBinding.tvGetCode.setOnClickListener {
            val phone = mBinding.etPhone.text.toString()
            if (phone.isEmpty()) {
                showToast(getResString(R.string.arm_enter_mobile))
                return@setOnClickListener
            }
            if (!isValidChinesePhone(phone)) {
                showToast(getResString(R.string.arm_input_right_phone))
                return@setOnClickListener
            }
            // 调用获取验证码函数
            mViewModel.getUserMobileCode(phone) {
                startCountdown()
            }
        }

        mBinding.ivBack.setOnClickListener {
            finish()
        }

        mBinding.llPrivacy.setOnClickListener {
            // The row's selected state is the agreement flag read by every enabled check, and the
            // icon is picked from a theme attribute to match it.
            mBinding.llPrivacy.isSelected = !mBinding.llPrivacy.isSelected
            mBinding.ivPrivacy.setImageResource(
                getAttrDrawable(
                    this,
                    if (mBinding.llPrivacy.isSelected) {
                        R.attr.arm_login_selected_s
                    } else {
                        R.attr.arm_login_selected_d
                    }
                )
            )
            // Recomputed here so that ticking the row alone enables the button when both fields
            // are already filled.
            mBinding.btnLogin.isEnabled =
                mBinding.etPhone.text.toString().isNotEmpty() &&
                        mBinding.etCode.text.toString().isNotEmpty() &&
                        mBinding.llPrivacy.isSelected
        }
    }

    /**
     * Builds the agreement sentence from a format string with the two link names inserted, then
     * finds each name with indexOf to place its span. indexOf returns the first match, so a name
     * that also appears earlier in the sentence would put the span on that earlier copy.
     */
    private fun initPrivacyText() {
        val userAgreement = getString(R.string.arm_agreement)
        val privacyPolicy = getString(R.string.arm_privacy)

        val fullText = getString(R.string.arm_agreement_and_privacy, userAgreement, privacyPolicy)
        val spannable = SpannableString(fullText)

        // 设置"用户协议"点击事件
        val agreementStart = fullText.indexOf(userAgreement)
        // The end offset is exclusive. For example, a name of length 6 found at index 11 gives end
        // 17, and the span covers characters 11 through 16.
        val agreementEnd = agreementStart + userAgreement.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://docs.vendor.example/dmp/instruction/kugou_use.html")
                )
                startActivity(intent)
            }

            // Colors the link from a theme attribute and clears the underline and background,
            // replacing the default link look.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getAttrColor(this@ArmLoginActivity, R.attr.arm_privacy_color)
                ds.isUnderlineText = false
                ds.bgColor = Color.TRANSPARENT
            }
        }, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置"隐私权政策"点击事件
        val privacyStart = fullText.indexOf(privacyPolicy)
        val privacyEnd = privacyStart + privacyPolicy.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://docs.vendor.example/dmp/instruction/kugou_private.html")
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getAttrColor(this@ArmLoginActivity, R.attr.arm_privacy_color)
                ds.isUnderlineText = false
                ds.bgColor = Color.TRANSPARENT
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding.tvPrivacy.text = spannable
        // A TextView needs a movement method before its ClickableSpans receive taps; without it
        // both links would ignore clicks.
        val movementMethod = NoUnderlineNoHighlightMovementMethod.getInstance()
        mBinding.tvPrivacy.movementMethod = movementMethod
    }

    /**
     * 启动倒计时逻辑
     */
    fun startCountdown() {
         // Shows the sent toast and switches the link to a different theme color before the view
         // model begins pushing ticks into updateCodeUi.
         var isSend = getString(R.string.arm_sent_successfully)
        showToast(isSend)
        mBinding.tvGetCode.setTextColor(getAttrColor(this, R.attr.arm_author_name_text_color))
        mViewModel.startCountdown {
            updateCodeUi(it)
        }
    }

    fun updateCodeUi(tick: Int) {
        // Any tick of -1 or below ends the countdown, so a tick of 0 still counts as running. For
        // example, tick 59 shows the retry text with 59 and keeps the link disabled; tick -1
        // restores the original label and color and enables the link.
        val isFinished = (tick <= -1)

        mBinding.tvGetCode.text = if (isFinished) {
            getString(R.string.arm_get_verification_code)
        } else {
            getString(R.string.arm_retry_message, tick)
        }
        if (isFinished) {
            mBinding.tvGetCode.setTextColor(
                getAttrColor(
                    this,
                    R.attr.arm_get_code_text_color
                )
            )
        }

        // Keeping the link disabled while ticks are positive blocks repeated code requests during
        // the countdown.
        mBinding.tvGetCode.isEnabled = isFinished
    }

    override fun getReportPageName(): String {
        return ""
    }

    override fun initStatusBar() {
        // The default is bg_color, replaced by white for the light theme or play_nav_color for the
        // dark theme; any other theme keeps the default.
        var color = R.color.bg_color
        if (SPUtil.isLightTheme(this)) {
            color = R.color.white
        } else {
            if (SPUtil.isDarkTheme(this)) {
                color = R.color.play_nav_color
            }
        }
        // With fitsSystemWindows off, titleBar offsets the back button by the status bar height.
        // The picked navigation color and the dark icons apply only when funtionTheme is true, and
        // the dark icons also require the light theme.
        ImmersionBar.with(this).fitsSystemWindows(false)
            .titleBar(mBinding.ivBack)
            .statusBarDarkFont(SPUtil.isLightTheme(this) && funtionTheme)
            .navigationBarColor(if (funtionTheme) color else R.color.bg_color)
            .navigationBarDarkIcon((SPUtil.isLightTheme(this)) && funtionTheme).init()
    }

}
