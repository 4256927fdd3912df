/*
 * Shows a phone-and-verification-code login screen that gives way to an ArmPadMainFragment once a
 * login check or a login succeeds. initData asks mViewModel whether the user is already logged in
 * and shows either the nested main fragment or the login form. initView wires validation, the
 * agreement checkbox state kept in llPrivacy.isSelected, and the code countdown, which flows from
 * mViewModel.startCountdown back through updateCodeUi. The nested fragment is added synchronously
 * so its isAdded flag can decide which views are shown. An ExitMainPageBus event, received once
 * registration has happened in onPause, calls remove().
 */
package com.zalnorel.aurumix.pad

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.base.ArmBaseFragment
import com.zalnorel.aurumix.bean.ExitMainPageBus
import com.zalnorel.aurumix.databinding.ArmPadFragmentLoginLayoutBinding
import com.zalnorel.aurumix.util.NoUnderlineNoHighlightMovementMethod
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.getResString
import com.zalnorel.aurumix.util.isValidChinesePhone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * isFavor is not used here directly; it is forwarded to each ArmPadMainFragment created after a
 * login check or login.
 */
class ArmPadLoginFragment(private val isFavor:Boolean = false) : ArmBaseFragment<ArmPadFragmentLoginLayoutBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ArmPadFragmentLoginLayoutBinding {
        // Inflates without the parent view group, so the viewGroup argument is not used.
        return ArmPadFragmentLoginLayoutBinding.inflate(inflater)
    }

    override fun getReportPageName(): String {
        return ""
    }

    override fun initData() {
        // The callback flag is true when the user is already logged in; the main fragment is only
        // attempted in that case, because && short-circuits.
        mViewModel.getCheckLogin{
            it ->
            if (it && switchFragmentAdded(ArmPadMainFragment(childFragmentManager,isFavor))) {
                //直接进入服务
                mBinding.clLogin.visibility = View.GONE
                // Hiding the progress bar here ends the loading state that showLoading starts,
                // since hideLoading does nothing.
                mBinding.progressBar.visibility = View.GONE
                mBinding.fragmentContainerInner.visibility = View.VISIBLE
            }else{
                // Reached both when the user is not logged in and when adding the main fragment
                // failed, so the form is shown as a fallback.
                mBinding.clLogin.visibility = View.VISIBLE
                mBinding.progressBar.visibility = View.GONE
                mBinding.clLoginMain.visibility = View.VISIBLE
                mBinding.fragmentContainerInner.visibility = View.GONE
            }
        }
    }

    override fun initView() {
        initPrivacyText()
        mBinding.btnLogin.setOnClickListener {
            val phoneNumber = mBinding.etPhone.text.toString()
            val codeNum = mBinding.etCode.text.toString()
            // Checks run in a fixed order: empty phone, then empty code, then phone format; only
            // the first failure is shown as a toast.
            if (phoneNumber.isEmpty()){
                showToast(getResString(R.string.arm_enter_mobile))
                return@setOnClickListener
            }
            if (codeNum.isEmpty()){
                showToast(getResString(R.string.arm_enter_verification_code))
                return@setOnClickListener
            }
            if (!phoneNumber.isValidChinesePhone()){
                showToast(getResString(R.string.arm_input_right_phone))
                return@setOnClickListener
            }
            mViewModel.login(phoneNumber,codeNum){
                // The login form is hidden only if the main fragment was really added; otherwise
                // the form stays visible.
                if (switchFragmentAdded(ArmPadMainFragment(childFragmentManager,isFavor))) {
                    mBinding.fragmentContainerInner.visibility = View.VISIBLE
                    mBinding.clLogin.visibility = View.GONE
                }
            }
        }
        mBinding.ivPhoneClean.setOnClickListener {
            mBinding.etPhone.setText("")
        }
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int){}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){}

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is visible only while the phone field has text.
                mBinding.ivPhoneClean.visibility =  if ( mBinding.etPhone.text.toString().isEmpty()) View.GONE else View.VISIBLE
                // Login is enabled only when both fields are non-empty and the agreement is
                // selected. The same expression appears in the code watcher and the privacy click
                // handler, so all three must change together.
                mBinding.btnLogin.isEnabled =  mBinding.etPhone.text.toString().isNotEmpty()&& mBinding.etCode.text.toString().isNotEmpty() && mBinding.llPrivacy.isSelected
            }

        })

        mBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int){}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){}

            override fun afterTextChanged(s: Editable?) {
                mBinding.btnLogin.isEnabled =  mBinding.etPhone.text.toString().isNotEmpty()&& mBinding.etCode.text.toString().isNotEmpty() && mBinding.llPrivacy.isSelected
            }

        })
        // Unlike login, requesting a code needs only a valid phone; the agreement state is not
        // checked.
        mBinding.tvGetCode.setOnClickListener {
            val phoneNumber = mBinding.etPhone.text.toString()
            if (phoneNumber.isEmpty()){
                showToast(getResString(R.string.arm_enter_mobile))
                return@setOnClickListener
            }
            if (!phoneNumber.isValidChinesePhone()){
                showToast(getResString(R.string.arm_input_right_phone))
                return@setOnClickListener
            }
            mViewModel.getUserMobileCode(phoneNumber){
                // The countdown starts only from the success callback, so a failed request leaves
                // the button as it was.
                startCountdown()
            }

        }
        mBinding.llPrivacy.setOnClickListener{
            // The selected flag on llPrivacy is the only record of whether the agreement was
            // accepted; the icon and the login button are both derived from it.
            mBinding.llPrivacy.isSelected = !mBinding.llPrivacy.isSelected
            mBinding.ivPrivacy.setImageResource(getAttrDrawable(safeContext,if( mBinding.llPrivacy.isSelected)R.attr.arm_login_selected_s else R.attr.arm_login_selected_d))
            mBinding.btnLogin.isEnabled =  mBinding.etPhone.text.toString().isNotEmpty()&& mBinding.etCode.text.toString().isNotEmpty() && mBinding.llPrivacy.isSelected
        }
    }


    override fun showLoading() {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.clLoginMain.visibility = View.GONE
    }

    override fun hideLoading() {

    }
    private fun initPrivacyText() {
        val agreement=  getString(R.string.arm_agreement)
        val privacy=  getString(R.string.arm_privacy)
        // The two link labels are formatted into one sentence and then located in it by text, so
        // both must appear in the formatted result. indexOf returns -1 when a label is missing,
        // and setSpan rejects that start.
        val fullRawText = getString(R.string.arm_agreement_and_privacy, agreement, privacy)
        val spannable = SpannableString(fullRawText)

        // 应用 <用户服务协议> 点击效果
        val agreementStart = fullRawText.indexOf(agreement)
        val agreementEnd = agreementStart + agreement.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://music.vendor.example/dmp/instruction/kugou_use.html"))
                startActivity(intent)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = safeContext.getAttrColor(R.attr.arm_privacy_color)
                // Underline and background are cleared so the links look like coloured text rather
                // than default styled links.
                ds.isUnderlineText = false
                ds.bgColor = Color.TRANSPARENT
            }
        }, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 应用<用户隐私协议> 点击效果
        val privacyStart = fullRawText.indexOf(privacy)
        val privacyEnd = privacyStart + privacy.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://music.vendor.example/dmp/instruction/kugou_private.html"))
                startActivity(intent)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = safeContext.getAttrColor(R.attr.arm_privacy_color)
                ds.isUnderlineText = false
                ds.bgColor = Color.TRANSPARENT
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding.tvPrivacy.text = spannable
        // A movement method is needed for ClickableSpan taps to reach onClick; this one is given
        // in place of the default link handling.
        mBinding.tvPrivacy.movementMethod = NoUnderlineNoHighlightMovementMethod.getInstance()
    }
    fun startCountdown() {

        showToast(getString(R.string.arm_sent_successfully))
        // Greys the code button while counting; updateCodeUi restores the normal colour only when
        // the countdown ends.
        mBinding.tvGetCode.setTextColor(safeContext.getAttrColor(R.attr.arm_author_name_text_color))
        mViewModel.startCountdown { remaining ->
            updateCodeUi(remaining)
        }
    }
    fun updateCodeUi(remaining: Int) {
        // Only a value of -1 or less ends the countdown. For example, remaining 1 and 0 still show
        // the retry text and keep the button disabled, and -1 restores the original label and
        // enables it.
        val isFinished = remaining <= -1
        mBinding.tvGetCode.text = if (isFinished) {
            getString(R.string.arm_get_verification_code)
        } else {
            getString(R.string.arm_retry_message, remaining)
        }
        if (isFinished){
            mBinding.tvGetCode.setTextColor(safeContext.getAttrColor(R.attr.arm_get_code_text_color))
        }
        mBinding.tvGetCode.isEnabled = isFinished
    }
    fun switchFragment(targetFragment: Fragment) {
        try {
            // commitNow runs the add synchronously, so the caller can read isAdded straight after.
            // Any exception is printed and swallowed, leaving the fragment unadded.
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_container_inner, targetFragment)
                .commitNow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun switchFragmentAdded(targetFragment: Fragment): Boolean {
        switchFragment(targetFragment)
        // Returns false when the transaction threw, which callers use to keep the login form
        // visible.
        return targetFragment.isAdded
    }
    override fun onPause() {
        super.onPause()
        // Subscription starts at the first pause, not at creation, so events posted before then
        // are not received; the isRegistered check keeps later pauses from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * MAIN_ORDERED queues delivery on the main thread instead of running it inside the poster's
     * call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMessageEvent(bus: ExitMainPageBus) {
        remove()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here ends delivery once the fragment is destroyed.
        EventBus.getDefault().unregister(this)

    }
}
