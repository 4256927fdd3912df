/*
 * Shows one song's details. The song id and user level come in through the arguments. The
 * presenter is asked for the song info, and also for the default auth when the level is 0. Its
 * replies fill the cover, the text fields, the rating distribution bars and the rating icon.
 * Tapping the favorite icon opens a score dialog for levels above 1, and otherwise a login dialog
 * that can switch to a register dialog and back. Login, register and rating replies update the
 * level or the icon and are posted on the default EventBus. The music manager is reset with the
 * device in initPresenter and onResume, and stopped in onPause.
 */
package com.selnolia.control.phone.online.rp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalnorel.mylibrary.base.RPBaseFragment;
import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.bean.RPCommentBean;
import com.zalnorel.mylibrary.bean.RPHistoryBean;
import com.selnolia.control.phone.online.bean.RPHomeBean;
import com.zalnorel.mylibrary.bean.RPLoginBean;
import com.zalnorel.mylibrary.bean.RPRatingBean;
import com.selnolia.control.phone.online.bean.RPSongInfo;
import com.selnolia.control.phone.online.bean.RPUpDownCommentBean;
import com.zalnorel.mylibrary.bean.RPUserBean;
import com.selnolia.control.phone.online.rp.activity.RPMusicDetailDialogActivity;
import com.selnolia.control.phone.online.rp.dialog.MusicLoginDialog;
import com.selnolia.control.phone.online.rp.dialog.MusicRegisterDialog;
import com.selnolia.control.phone.online.rp.dialog.RPScoreDialog;
import com.selnolia.control.phone.online.rp.mvp.RPContract;
import com.selnolia.control.phone.online.rp.mvp.RPModel;
import com.selnolia.control.phone.online.rp.mvp.RPPresenter;
import com.selnolia.radioparadise.view.VerticalProgressBar;
import com.selnolia.radioparadise.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RPMusicInfoFragment extends RPBaseFragment<RPPresenter, RPModel> implements RPContract.RPIView {

    private ImageView albumIcon;
    private String songId;
    private int level;
    /**
     * Drawable id of the current rating icon from BitmapUtil, where 0 means no rating icon. The
     * favorite click handler passes resId != 0 to the score dialog as whether a rating already
     * exists.
     */
    private int resId = 0;
    private MusicLoginDialog musicLoginDialog;
    private MusicRegisterDialog musicRegisterDialog;
    /**
     * Stores channel under "songId" and userLevel under "level", the keys onCreate reads back. A
     * level of 0 triggers a default auth request, and only a level above 1 may rate.
     */
    public static RPMusicInfoFragment newInstance(String channel,int userLevel) {

        RPMusicInfoFragment fragment = new RPMusicInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("songId", channel);
        bundle.putInt("level", userLevel);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments, songId stays null and level stays 0, so initView then also asks for
        // the default auth.
        if (arguments != null) {
            songId = arguments.getString("songId");
            level = arguments.getInt("level");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rb_song_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
        MusicManager.reset(getDevice());
    }

    @Override
    public void initView() {
        albumIcon = mView.findViewById(R.id.iv_album_icon);
        // The reply arrives in onGetRPSongInfo. When level is 0, onGetRPDefaultAuth may later
        // replace level with the server's value.
        mPresenter.getRPSongInfo(songId);

        if (level == 0) {
            mPresenter.getRPDefaultAuth();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicManager.reset(getDevice());
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void onGetRPHomeList(RPHomeBean bean) {

    }

    @Override
    public void onGetRPHistoryList(RPHistoryBean bean) {

    }

    @Override
    public void onGetRPSongInfo(RPSongInfo bean) {
        RPSongInfo.DataBean data = bean.getData();
        // When the reply has no data nothing is filled in, and the favorite icon gets no click
        // listener.
        if(data != null) {
            // The theme attribute resolves to the default album image, used both while the cover
            // loads and when it fails.
            int resourceId = ThemeManager.getInstance().getResourceId(mContext, R.attr.play_img_album_default_icon);
            Glide.with(albumIcon)
                    .load(data.getCover())
                    .placeholder(resourceId)
                    .error(resourceId)
                    .into(albumIcon);
            ((TextView)mView.findViewById(R.id.title)).setText(data.getTitle());
            ((TextView)mView.findViewById(R.id.album)).setText(data.getAlbum());
            ((TextView)mView.findViewById(R.id.artist)).setText(data.getArtist());
            ((TextView)mView.findViewById(R.id.tv_released)).setText(data.getRelease_date());
            ((TextView)mView.findViewById(R.id.tv_released_start)).setVisibility(View.VISIBLE);
            ((TextView)mView.findViewById(R.id.tv_length)).setText(data.getLength());
            ((TextView)mView.findViewById(R.id.tv_length_start)).setVisibility(View.VISIBLE);
            ((TextView)mView.findViewById(R.id.vote)).setText("" + data.getAvg_rating());
            ((TextView)mView.findViewById(R.id.vote_number)).setText("("+data.getRatings_num()+")");
            ((RPMusicDetailDialogActivity) getLifecycleActivity()).setArtist(data.getWiki_html());
            ((RPMusicDetailDialogActivity) getLifecycleActivity()).setLyrics(data.getLyrics());

            VerticalProgressBar verticalProgressBar = mView.findViewById(R.id.vp_progress);
            // The distribution is scaled so the largest bucket becomes 100. For example, [2, 5,
            // 10] has max 10 and gives [20, 50, 100] to the progress bar.
            int max = getMaxForList(data.getRatings_dist());
            List<Integer> list = getRateList(data.getRatings_dist(), max);
            verticalProgressBar.setRatingRateList(list);
            // Keeps the returned id in resId so later clicks know whether the song is already
            // rated.
            resId = setRes(data.getRating());

            mView.findViewById(R.id.favorite).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.favorite).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Levels 0 and 1 cannot rate and are sent to login instead.
                    if(level > 1) {
                        new RPScoreDialog(getContext(),resId != 0, new RPScoreDialog.OnScoreSelectedListener() {
                            @Override
                            public void onScoreSelected(int score) {
                                // The result is handled in onRatingRP, which refreshes the icon.
                                mPresenter.ratingRP(songId, score);
                            }
                        }).show();
                    } else {
                        showLoginDialog();
                    }
                }
            });

        }
    }

    @Override
    public void onGetRPSongComments(RPCommentBean bean) {

    }

    @Override
    public void onGetRPDefaultAuth(RPUserBean bean) {
        RPUserBean.DataBean data = bean.getData();
        // With no data, the level from the arguments is kept.
        if(data != null){
            level = data.getLevel();
        }
    }

    @Override
    public void onUserValidRP(BaseRespose bean) {

    }

    @Override
    public void onInsertRPComment(BaseRespose bean) {

    }

    @Override
    public void onUpRPComment(RPUpDownCommentBean bean) {

    }

    @Override
    public void playRPStation(BaseRespose bean) {

    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.stop();
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
    }

    private void showLoginDialog() {
        // Each call builds a new dialog and overwrites the field, so onLoginRP dismisses only the
        // most recently shown login dialog.
        musicLoginDialog = new MusicLoginDialog.Builder(getContext()).setOnLoginListener(new MusicLoginDialog.OnLoginListener() {
            @Override
            public void onLogin(String userName, String password) {
                mPresenter.loginRP(userName, password);
            }

            @Override
            public void showRegister() {
                showRegisterDialog();
            }
        }).create();
        musicLoginDialog.show();
    }

    private void showRegisterDialog() {
        // Besides its register listener, the register dialog gets a login listener that behaves
        // like the one in showLoginDialog, so either path ends in loginRP or registerRP.
        musicRegisterDialog = new MusicRegisterDialog.Builder(getContext(), new MusicRegisterDialog.OnRegisterListener() {
            @Override
            public void showLoginDialog() {
                RPMusicInfoFragment.this.showLoginDialog();
            }

            @Override
            public void onRegister(String userName,String password,String mailAddress) {
                mPresenter.registerRP(userName,password);
            }
        }, new MusicLoginDialog.OnLoginListener() {
            @Override
            public void onLogin(String userName, String password) {
                mPresenter.loginRP(userName, password);
            }

            @Override
            public void showRegister() {
                showRegisterDialog();
            }
        }).create();
        musicRegisterDialog.show();
    }

    @Override
    public void onLoginRP(RPLoginBean bean) {
        RPLoginBean.DataBean data = bean.getData();
        // When the reply has no data, the dialog stays open, the level is unchanged and nothing is
        // posted.
        if(data!=null){
            if(musicLoginDialog != null) {
                musicLoginDialog.dismiss();
            }
            // Updating level here lets the next favorite tap open the score dialog without another
            // request if the new level is above 1.
            level = data.getLevel();
            EventBus.getDefault().post(bean);
        }
    }

    @Override
    public void onLogoutRP(RPLoginBean bean) {

    }

    @Override
    public void onRatingRP(RPRatingBean bean) {
        RPRatingBean.DataBean data = bean.getData();
        if (data!=null){
            // The numeric rating is turned into a string and parsed again inside setRes, which
            // updates both the icon and resId.
            setRes("" + data.getRating());
        }
        // Unlike login and register, the rating bean is posted even when it has no data.
        EventBus.getDefault().post(bean);
    }

    @Override
    public void onRegisterRP(RPLoginBean bean) {
        RPLoginBean.DataBean data = bean.getData();
        if(data != null) {
            if (musicRegisterDialog != null){
                musicRegisterDialog.dismiss();
            }
            level = data.getLevel();
            EventBus.getDefault().post(bean);
        }
    }
    /**
     * When the text does not parse as a number, the catch leaves resId at its previous value, so
     * the icon keeps the last rating image. A nonzero id is shown, and 0 falls back to the theme's
     * default rating icon.
     */
    private int setRes(String st) {
        try {
            resId = BitmapUtil.getDrawable(Double.parseDouble(st));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (resId != 0) {
            ((ImageView) mView.findViewById(R.id.favorite)).setImageResource(resId);
        } else {
            ((ImageView) mView.findViewById(R.id.favorite)).setImageResource(ThemeManager.getInstance().getResourceId(mContext, R.attr.rp_rating_default_icon));
        }
        return resId;
    }

    private int getMaxForList(List<Integer> list) {
        // Starting at 0 means an empty list, or one with no positive entries, yields 0.
        int max = 0;
        for (Integer i : list) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    private List<Integer> getRateList(List<Integer> list, int max) {
        List<Integer> cacheList = new ArrayList<>();
        for (Integer i : list) {
            // Multiplying by 1d forces floating-point division, and the cast truncates: 1 of max 3
            // gives 33. When max is 0, a zero entry gives NaN, which the int cast turns into 0.
            cacheList.add((int)(i * 1d / max * 100));
        }
        return cacheList;
    }

}
