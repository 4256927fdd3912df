/*
 * Lists a song's comments with paging, four sort orders and up/down voting, where voting depends
 * on the account level. Song id and level come from the fragment arguments. initData asks for the
 * first 50 comments and, when no level was passed, requests the default auth. Results return
 * through RPIView callbacks: onGetRPSongComments fills or extends the adapter, while the login,
 * register and default-auth callbacks update the shared level and mUid fields and post the bean on
 * EventBus. Scrolling near the end loads the next page; a sort change or refresh clears the list
 * and starts again at offset 0.
 */
package com.selnolia.control.phone.online.rp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.RPBaseFragment;
import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.MyListItemDecoration;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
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
import com.selnolia.control.phone.online.rp.adapter.CommentAdapter;
import com.selnolia.control.phone.online.rp.dialog.MusicLoginDialog;
import com.selnolia.control.phone.online.rp.dialog.MusicRegisterDialog;
import com.selnolia.control.phone.online.rp.dialog.MusicValidDialog;
import com.selnolia.control.phone.online.rp.mvp.RPContract;
import com.selnolia.control.phone.online.rp.mvp.RPModel;
import com.selnolia.control.phone.online.rp.mvp.RPPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.garrotec.widget.old.SnapRecyclerView;

public class RPMusicCommentsFragment extends RPBaseFragment<RPPresenter, RPModel> implements RPContract.RPIView {

    private String songId;
    private SnapRecyclerView recyclerView;
    /**
     * -1 means no level was supplied. comment() maps the level to an action: 1 or below opens the
     * login dialog, 2 opens the validation dialog, and 3 or above sends the vote.
     */
    private int level = -1;
    private LinearLayout no_data;
    private MusicLoginDialog musicLoginDialog;
    private MusicRegisterDialog musicRegisterDialog;
    private CommentAdapter mAdapter;
    private String mUid;
    /**
     * The sort key sent with every comment request. It starts at most_popular to match the good
     * icon, which initView preselects.
     */
    private String mSort = "most_popular";
    /**
     * Holds the largest 1-based item index seen attached since the last reset. Because it only
     * grows, each index can trigger paging at most once per list.
     */
    private double focusPosition;
    /**
     * Makes sure the total comment count is handed to the host activity only from the first
     * response that carries data.
     */
    private boolean isInit = true;
    /**
     * Collects the four sort controls so that setSelect can highlight the clicked one and clear
     * the others.
     */
    private List<View> sortViewList = new ArrayList<>();

    public static RPMusicCommentsFragment newInstance(String songId, int level) {
        RPMusicCommentsFragment fragment = new RPMusicCommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("songId", songId);
        bundle.putInt("level", level);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // If no arguments were set, songId stays null and level stays -1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            songId = bundle.getString("songId");
            level = bundle.getInt("level");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        focusPosition = 0;
        loadMore(0, 50);
        // With no known level, the presenter's default-auth request fills in level and mUid
        // through onGetRPDefaultAuth.
        if (level == -1) {
            mPresenter.getRPDefaultAuth();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rb_song_comments;
    }

    @Override
    public void initPresenter() {
        this.mPresenter.setVM(this, this.mModel);
    }

    @Override
    public void initView() {
        recyclerView = mView.findViewById(R.id.rv_list);
        no_data = mView.findViewById(R.id.no_data);
        mView.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh resets the paging high-water mark and empties the list, so the reload
                // starts at offset 0 with the current sort.
                focusPosition = 0;
                mAdapter.setList(new ArrayList<>());
                loadMore(0, 50);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new MyListItemDecoration(mContext));
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        mAdapter = new CommentAdapter(getContext());
        mAdapter.setOnUpDownCommentClickListener(new CommentAdapter.OnUpDownCommentClickListener() {
            @Override
            public void onUpDownCommentClick(RPCommentBean.DataBean.CommentsBean item, int position, boolean up) {
                // Below level 3, the level is fetched again straight from the device before
                // deciding, because the cached value may be stale. If the response has no data,
                // the vote is dropped without any message.
                if (level < 3) {
                    OkGo.get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/getRPDefaultAuth")).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            RPUserBean rpUserBean = new Gson().fromJson(s, RPUserBean.class);
                            RPUserBean.DataBean dataBean = rpUserBean.getData();
                            if (dataBean != null) {
                                level = dataBean.getLevel();
                                mUid = dataBean.getUid();
                                comment(item, position, up);
                            }
                        }
                    });
                } else {
                    comment(item, position, up);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(true);
        ImageView good = mView.findViewById(R.id.iv_good);
        ImageView bad = mView.findViewById(R.id.iv_bad);
        TextView newest = mView.findViewById(R.id.tv_newest);
        TextView oldest = mView.findViewById(R.id.tv_oldest);
        sortViewList.add(good);
        sortViewList.add(bad);
        sortViewList.add(newest);
        sortViewList.add(oldest);
        // The initial highlight shows good as selected and bad as unselected, matching the
        // starting mSort.
        bad.setColorFilter(ThemeManager.getInstance().getColor(mContext, R.attr.play_item_title_color));
        good.setSelected(true);
        good.setColorFilter(ThemeManager.getInstance().getColor(mContext, R.attr.play_main_color));
        good.setOnClickListener(onClickListener);
        bad.setOnClickListener(onClickListener);
        newest.setOnClickListener(onClickListener);
        oldest.setOnClickListener(onClickListener);
    }

    private void comment(RPCommentBean.DataBean.CommentsBean item, int position, boolean up) {
        if (level <= 1) {
            showLoginDialog();
        } else if (level == 2) {
            showValidDialog();
        } else {
            upComment(item, position, up);
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each control maps to one sort key. Any other view leaves mSort unchanged but still
            // reloads the list.
            if (v.getId() == R.id.iv_good) {
                mSort = "most_popular";
            } else if (v.getId() == R.id.iv_bad) {
                mSort = "least_popular";
            } else if (v.getId() == R.id.tv_newest) {
                mSort = "newest";
            } else if (v.getId() == R.id.tv_oldest) {
                mSort = "oldest";
            }
            focusPosition = 0;
            mAdapter.setList(new ArrayList<>());
            // Does the same as loadMore(0, 50), restarting the list under the new sort.
            mPresenter.getRPSongComments(songId, 0, 50, mSort);
            setSelect(v);
        }
    };

    private void setSelect(View view) {
        for (View v : sortViewList) {
            // Views are matched by id, so every control in sortViewList needs a distinct id. Only
            // the ImageViews get tinted; the TextViews rely on their selected state.
            if (view.getId() == v.getId()) {
                v.setSelected(true);
                if (v instanceof ImageView) {
                    ((ImageView) v).setColorFilter(ThemeManager.getInstance().getColor(mContext, R.attr.play_main_color));
                }
            } else {
                v.setSelected(false);
                if (v instanceof ImageView) {
                    ((ImageView) v).setColorFilter(ThemeManager.getInstance().getColor(mContext, R.attr.play_item_title_color));
                }
            }
        }
    }

    RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // Reads the item view's tag as its adapter position and adds 1 to get a 1-based index.
            int index = (int) view.getTag() + 1;
            if (focusPosition < index) {
                focusPosition = index;
                // Loads the next page once the item five from the end attaches. For example, with
                // 50 items, position 44 gives index 45, which equals 50 − 5, so loadMore(50, 50)
                // requests 50 more starting at offset 50.
                if (view.getTag() != null && mAdapter.getItemCount() - 5 == index) {
                    loadMore(mAdapter.getItemCount(), 50);
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {

        }
    };

    /**
     * Despite its name, page receives an item offset: 0 for a fresh list, or the current item
     * count when paging.
     */
    private void loadMore(int page, int count) {
        mPresenter.getRPSongComments(songId, page, count, mSort);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtil.showToast(mContext, msg);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops MusicManager every time the fragment pauses.
        MusicManager.stop();
    }

    @Override
    public void onUpRPComment(RPUpDownCommentBean bean) {
        // The adapter applies the vote result to the matching comment and uses the RecyclerView to
        // refresh it.
        mAdapter.updateComment(bean, recyclerView);
    }

    @Override
    public void onGetRPSongComments(RPCommentBean rpCommentBean) {
        RPCommentBean.DataBean dataBean = rpCommentBean.getData();
        if (dataBean != null) {
            // A non-empty list means this response is a further page, so it is appended; otherwise
            // it replaces the list.
            if (mAdapter.getItemCount() > 0) {
                mAdapter.addAll(dataBean.getComments());
            } else {
                mAdapter.setList(dataBean.getComments());
            }
            // Depends on the host being RPMusicDetailDialogActivity, since the cast below would
            // otherwise fail.
            if (isInit) {
                isInit = false;
                ((RPMusicDetailDialogActivity) getLifecycleActivity()).setCommentsCount(dataBean.getTotal_comments());
            }
        }
    }

    @Override
    public void onGetRPSongInfo(RPSongInfo rpSongInfo) {

    }

    @Override
    public void onGetRPHistoryList(RPHistoryBean rpHistoryBean) {

    }

    @Override
    public void onGetRPHomeList(RPHomeBean rpHomeBean) {

    }

    @Override
    public void onInsertRPComment(BaseRespose bean) {

    }

    @Override
    public void onLoginRP(RPLoginBean rpLoginBean) {
        // On a successful login, the dialog is closed, the level and uid are stored, and the bean
        // is posted so other subscribers update too.
        RPLoginBean.DataBean dataBean = rpLoginBean.getData();
        if (dataBean != null) {
            if (musicLoginDialog != null) {
                musicLoginDialog.dismiss();
            }
            level = dataBean.getLevel();
            mUid = dataBean.getUid();
            EventBus.getDefault().post(rpLoginBean);
        }
    }

    @Override
    public void onGetRPDefaultAuth(RPUserBean bean) {
        // Closes the login dialog here as well, because a default-auth result can arrive while
        // that dialog is open.
        RPUserBean.DataBean dataBean = bean.getData();
        if (dataBean != null) {
            if (musicLoginDialog != null) {
                musicLoginDialog.dismiss();
            }
            level = dataBean.getLevel();
            mUid = dataBean.getUid();
            EventBus.getDefault().post(bean);
        }
    }

    @Override
    public void onRegisterRP(RPLoginBean rpLoginBean) {
        // A successful registration is handled like a login, except that the register dialog is
        // the one closed.
        RPLoginBean.DataBean dataBean = rpLoginBean.getData();
        if (dataBean != null) {
            if (musicRegisterDialog != null) {
                musicRegisterDialog.dismiss();
            }
            level = dataBean.getLevel();
            mUid = dataBean.getUid();
            EventBus.getDefault().post(rpLoginBean);
        }
    }

    @Override
    public void playRPStation(BaseRespose bean) {

    }

    @Override
    public void onUserValidRP(BaseRespose bean) {
        // Any status other than 200 leaves the user without feedback.
        if (bean.status == 200) {
            toast(R.string.send_success);
        }
    }

    @Override
    public void onRatingRP(RPRatingBean bean) {

    }

    @Override
    public void onLogoutRP(RPLoginBean bean) {

    }

    private void upComment(RPCommentBean.DataBean.CommentsBean item, int position, boolean up) {
        // The last argument tells the presenter whether the user has already voted in the chosen
        // direction. For example, an up vote on a comment with userupvotes of 1 passes true, and a
        // down vote with userdownvotes of 0 passes false.
        mPresenter.likeRPComment(songId, item.getCid(), up, up ? item.getUserupvotes() > 0 : item.getUserdownvotes() > 0);
    }

    private void showValidDialog() {
        // The dialog's button sends the validation request, and the reply arrives in
        // onUserValidRP.
        new MusicValidDialog.Builder(getContext()).setOnButtonClickListener(new MusicValidDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                mPresenter.userValidRP();
            }
        }).create().show();
    }

    private void showLoginDialog() {
        // The dialog is kept in a field so that onLoginRP and onGetRPDefaultAuth can dismiss it
        // later.
        musicLoginDialog = new MusicLoginDialog.Builder(getContext()).setOnLoginListener(new MusicLoginDialog.OnLoginListener() {
            @Override
            public void onLogin(String name, String pwd) {
                mPresenter.loginRP(name, pwd);
            }

            @Override
            public void showRegister() {
                showRegisterDialog();
            }
        }).create();
        musicLoginDialog.show();
    }

    private void showRegisterDialog() {
        // The register dialog gets both a register listener and a login listener. Its
        // showLoginDialog hook goes back to this fragment's login dialog, replacing the
        // musicLoginDialog field.
        musicRegisterDialog = new MusicRegisterDialog.Builder(getContext(), new MusicRegisterDialog.OnRegisterListener() {
            @Override
            public void showLoginDialog() {
                RPMusicCommentsFragment.this.showLoginDialog();
            }

            @Override
            public void onRegister(String name, String pwd, String pwdConfirm) {
                mPresenter.registerRP(name, pwd);
            }
        }, new MusicLoginDialog.OnLoginListener() {
            @Override
            public void onLogin(String name, String pwd) {
                mPresenter.loginRP(name, pwd);
            }

            @Override
            public void showRegister() {
                // A request to show registration from the login listener simply re-shows this same
                // register dialog.
                musicRegisterDialog.show();
            }
        }).create();
        musicRegisterDialog.show();
    }

    /**
     * Keeps level and mUid in step with RPLoginBean posts on EventBus, including the ones this
     * fragment posts itself. RPUserBean posts are not handled here.
     */
    @Subscribe
    public void onEvent(RPLoginBean bean) {
        RPLoginBean.DataBean dataBean = bean.getData();
        if (dataBean != null) {
            level = dataBean.getLevel();
            mUid = dataBean.getUid();
        }
    }
}
