package com.selnolia.control.phone.online.rp.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.RPBaseFragment;
import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.bean.RPHistoryBean;
import com.zalnorel.mylibrary.bean.RPLoginBean;
import com.zalnorel.mylibrary.bean.RPRatingBean;
import com.zalnorel.mylibrary.bean.RPUserBean;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.ItemAdapterRPHistory;
import com.selnolia.control.phone.online.bean.RPCommentBean;
import com.selnolia.control.phone.online.bean.RPHomeBean;
import com.selnolia.control.phone.online.bean.RPSongInfo;
import com.selnolia.control.phone.online.bean.RPUpDownCommentBean;
import com.selnolia.control.phone.online.rp.dialog.MusicLoginDialog;
import com.selnolia.control.phone.online.rp.dialog.RPScoreDialog;
import com.selnolia.control.phone.online.rp.mvp.RPContract;
import com.selnolia.control.phone.online.rp.mvp.RPModel;
import com.selnolia.control.phone.online.rp.mvp.RPPresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * One tab of the hub's Radio Paradise history: the songs a channel played, newest first, from the
 * device (getRPHistory). Tapping a song's rating opens the score picker for a signed-in user
 * (level above 1), the sign-in dialog otherwise.
 */
public class RPHistoryFragment extends RPBaseFragment<RPPresenter, RPModel> implements RPContract.RPIView {
    private String chan;
    private int level;
    private ItemAdapterRPHistory mAdapter;
    private RPHistoryBean.DataBean.SongBean ratedSong;

    public static RPHistoryFragment newInstance(String chan, int level) {
        RPHistoryFragment fragment = new RPHistoryFragment();
        Bundle args = new Bundle();
        args.putString("chan", chan);
        args.putInt("level", level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            chan = getArguments().getString("chan");
            level = getArguments().getInt("level");
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rp_history;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ItemAdapterRPHistory();
        mAdapter.setOnMenuClickListener(song -> {
            if (level > 1) {
                ratedSong = song;
                new RPScoreDialog(mContext, song.getRating() != 0, score -> mPresenter.ratingRP(song.getSong_id(), score)).show();
            } else {
                new MusicLoginDialog.Builder(mContext).setOnLoginListener(new MusicLoginDialog.OnLoginListener() {
                    @Override
                    public void onLogin(String name, String pwd) {
                        mPresenter.loginRP(name, pwd);
                    }

                    @Override
                    public void showRegister() {

                    }
                }).create().show();
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getRPHistory(chan, "");
    }

    @Subscribe
    public void onEvent(RPLoginBean bean) {
        if (bean.getData() != null) {
            level = bean.getData().getLevel();
        }
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void onGetRPHistoryList(RPHistoryBean bean) {
        if (bean.getData() != null && bean.getData().getSong() != null) {
            mAdapter.setBaseUrl(bean.getData().getCover_base_url());
            mAdapter.setList(bean.getData().getSong());
        }
    }

    @Override
    public void onRatingRP(RPRatingBean bean) {
        // The song rated shows the user's new rating.
        if (ratedSong != null && bean.getData() != null && bean.getData().getRating() != null) {
            try {
                ratedSong.setRating(Integer.parseInt(bean.getData().getRating()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoginRP(RPLoginBean bean) {
        if (bean.getData() != null) {
            level = bean.getData().getLevel();
        }
    }

    @Override
    public void onGetRPHomeList(RPHomeBean bean) {

    }

    @Override
    public void onGetRPDefaultAuth(RPUserBean bean) {

    }

    @Override
    public void playRPStation(BaseRespose bean) {

    }

    @Override
    public void onGetRPSongInfo(RPSongInfo bean) {

    }

    @Override
    public void onGetRPSongComments(RPCommentBean bean) {

    }

    @Override
    public void onUpRPComment(RPUpDownCommentBean bean) {

    }

    @Override
    public void onRegisterRP(RPLoginBean bean) {

    }

    @Override
    public void onUserValidRP(BaseRespose bean) {

    }

    @Override
    public void onLogoutRP(RPLoginBean bean) {

    }

    @Override
    public void onInsertRPComment(BaseRespose bean) {

    }
}
