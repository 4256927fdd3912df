/*
 * Builds the "my" screen. On view creation it asks for the current user's profile asynchronously
 * and fills in the name, description and avatar when the reply arrives. It shows either the
 * logged-in or the logged-out layout from the stored login state, and fills a vertical list from a
 * string array, where tapping an entry opens a list activity with a title and a type code. The
 * logout button asks for confirmation, then starts a device deauthorization request and closes the
 * hosting activity.
 */
package com.selnolia.tv_kkbox.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.selnolia.kkboxapi.api.KKBoxDataApi
import com.selnolia.kkboxapi.bean.BoxBase
import com.selnolia.kkboxapi.bean.BoxMyBean
import com.selnolia.kkboxapi.bean.BoxUser
import com.selnolia.kkboxapi.config.KKBoxConfig
import com.selnolia.tv_kkbox.R
import com.selnolia.tv_kkbox.activity.KKBoxListActivity
import com.selnolia.tv_kkbox.activity.KKBoxPlayListActivity
import com.selnolia.tv_kkbox.adapter.BoxMyAdapter
import com.selnolia.tv_kkbox.base.KKBoxBaseFragment
import com.selnolia.tv_kkbox.databinding.FragmentBoxMyBinding
import com.selnolia.tv_kkbox.dialog.KKBoxQuestionDialog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BoxMyFragment : KKBoxBaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView before initView runs, so every method that touches views depends on
     * onCreateView having run first.
     */
    private lateinit var binding: FragmentBoxMyBinding
    private var adapter: BoxMyAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Inflated before initView because both initView and the profile callback reach the views
        // through binding.
        binding = FragmentBoxMyBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onDetach() {
        super.onDetach()
    }

    private fun initView() {
        // The profile request is sent whatever the login state, and its reply writes into the
        // views later.
        getMe()
        binding.logout.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        isLoginView()
        binding.myList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = BoxMyAdapter()
        val list = ArrayList<BoxMyBean>()
        // Tags, icons and type keys are matched by index, so the tag array sets the item count.
        val tags = resources.getStringArray(R.array.box_my_tags).toList()
        // Type codes go out as the "type" extra: position 0 gets 5, and positions 1 to 3 get 30,
        // 31 and 32.
        val keys = intArrayOf(5, 30, 31, 32)
        val res = intArrayOf(
            R.drawable.kkbox_my_collcetion_tracks,
            R.drawable.kkbox_my_collcetion_album,
            R.drawable.kkbox_my_collcetion_playlist,
            R.drawable.kkbox_my_collcetion_createplaylist,
        )
        for (i in tags.indices) {
            // Icons wrap by modulo, so a fifth tag (i = 4) reuses res[0]; every item gets -1 as
            // its third field.
            list.add(BoxMyBean(tags[i], res[i % res.size], -1))
        }
        adapter?.setList(list)
        adapter?.setItemClickListener { _, position ->
            var intent: Intent = Intent(requireActivity(), KKBoxListActivity::class.java)
            // Only the first item opens KKBoxPlayListActivity; every other position opens
            // KKBoxListActivity.
            if (position == 0) {
                intent = Intent(requireActivity(), KKBoxPlayListActivity::class.java)
            }
            intent.putExtra("title", tags[position])
            intent.putExtra("type", keys[position])
            startActivity(intent)
        }
        // D-pad left in column 0 moves focus to the logout button and consumes the key; any other
        // key returns false, so default handling goes on.
        adapter?.setItemKeyListener { _, _, column, keyCode ->
            if (column == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                binding.logout.requestFocus()
                return@setItemKeyListener true
            }
            return@setItemKeyListener false
        }
        binding.myList.adapter = adapter
    }

    private fun isLoginView() {
        // loginLayout is shown when KKBoxConfig reports a login and unLoginLayout otherwise, so
        // exactly one of the two is visible.
        val login = KKBoxConfig.isLogin(context)
        if (login) {
            binding.loginLayout.visibility = View.VISIBLE
            binding.unLoginLayout.visibility = View.GONE
        } else {
            binding.loginLayout.visibility = View.GONE
            binding.unLoginLayout.visibility = View.VISIBLE
        }
    }

    private fun getMe() {
        KKBoxDataApi.getInstance(context).getMe().enqueue(object : Callback<BoxUser> {
            override fun onResponse(call: Call<BoxUser>, response: Response<BoxUser>) {
                try {
                    val user: BoxUser? = response.body()
                    // A null body, as Retrofit gives for a non-2xx reply, leaves the views
                    // unchanged; the avatar uses the second image entry, and any exception while
                    // filling the views is caught and printed.
                    user?.let {
                        binding.tvName.text = it.name
                        binding.tvVip.text = it.description
                        Glide.with(context!!).load(it.images[1].url).centerCrop()
                            .into(binding.ivHead)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<BoxUser>, t: Throwable) {

            }
        })
    }

    /**
     * Dispatches on view id; a click on logout opens the confirmation dialog.
     */
    override fun onClick(p0: View?) {
        if (p0?.id == R.id.logout) {
            showLogoutDialog()
        }
    }

    private fun showLogoutDialog() {
        // Only a positive answer acts; a negative one does nothing in this listener.
        KKBoxQuestionDialog(
            requireContext()
        ).setTitleRes(R.string.box_logout).setContentRes(R.string.box_logout_tip)
            .setOnDialogClickListener { isOk, _ ->
                if (isOk) {
                    // The deauthorization is queued asynchronously, and the activity finishes at
                    // once without waiting for its result.
                    deviceDeAuthorize()
                    requireActivity().finish()
                }
            }.show()
    }

    private fun deviceDeAuthorize() {
        // Sends the device deauthorization request through Retrofit's asynchronous queue.
        KKBoxDataApi.getInstance(context).setDeviceDeauthorize()
            .enqueue(object : Callback<BoxBase> {
                override fun onResponse(call: Call<BoxBase>, response: Response<BoxBase>) {
                    val body = response.body()
                }

                override fun onFailure(call: Call<BoxBase>, t: Throwable) {
                }

            })
    }

}
