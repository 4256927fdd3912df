/*
 * Hosts a directory screen. It reads title, label, url and type from the intent and either shows
 * OnlineDirectoryFragment at once or, when type is "genre", asks the presenter for the directory
 * first and picks a fragment from the reply. The toolbar filter and sort buttons talk to other
 * components through the default EventBus. Clicks post "showFilterDialog" or "showSortDialog", and
 * incoming "setFilterVisibility" and "setSortVisibility" events show or hide the buttons. The
 * activity registers in onCreate and onResume and unregisters in onPause and onDestroy. It
 * therefore receives events from creation until the first pause, then again after each resume.
 */
package com.selnolia.control.phone.online.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.bean.EventType;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.TidalLoginBean;
import com.zalnorel.mylibrary.contract.OnlineContract;
import com.zalnorel.mylibrary.model.OnlineModel;
import com.zalnorel.mylibrary.presenter.OnlinePresenter;
import com.zalnorel.online.R;
import com.selnolia.control.phone.online.fragment.OnlineDirectoryFragment;
import com.selnolia.control.phone.online.fragment.OnlineHomeFragment;
import com.selnolia.control.phone.online.fragment.OnlineTidalExploreFragment;
import com.selnolia.util.AnimationUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OnlineDirectoryActivity extends OnlineBaseActivity<OnlinePresenter, OnlineModel> implements OnlineContract.OnlineIView, View.OnClickListener, View.OnFocusChangeListener {

    private String title,label,url,type;
    private TextView tvTitle;
    private View back;
    private ImageView filter,sort;
    /**
     * The four launch helpers build identical intents. The tag becomes the title, label is "into",
     * and url comes from the entry. No "type" extra is set, so initView takes the fragment path,
     * not the genre request.
     */
    public static Intent launchViewAllFavoriteMixPlaylist(Context context, OnlineRootBean.ContentBean.EntriesBean entry,String tag) {
        Intent intent = new Intent(context, OnlineDirectoryActivity.class);
        intent.putExtra("title",tag);
        intent.putExtra("label", "into");
        intent.putExtra("url", entry.getUrl());
        return intent;
    }


    public static Intent launchViewAllFavoriteAlbum(Context context, OnlineRootBean.ContentBean.EntriesBean entry,String tag) {
        Intent intent = new Intent(context, OnlineDirectoryActivity.class);
        intent.putExtra("title",tag);
        intent.putExtra("label", "into");
        intent.putExtra("url", entry.getUrl());
        return intent;
    }

    public static Intent launchViewAllFavoritePlaylist(Context context, OnlineRootBean.ContentBean.EntriesBean entry,String tag) {
        Intent intent = new Intent(context, OnlineDirectoryActivity.class);
        intent.putExtra("title",tag);
        intent.putExtra("label", "into");
        intent.putExtra("url", entry.getUrl());
        return intent;
    }

    public static Intent launchViewAllFavoriteArtist(Context context, OnlineRootBean.ContentBean.EntriesBean entry,String tag) {
        Intent intent = new Intent(context, OnlineDirectoryActivity.class);
        intent.putExtra("title",tag);
        intent.putExtra("label", "into");
        intent.putExtra("url", entry.getUrl());
        return intent;
    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.es_activity_online_directory;
    }

    @Override
    public void initPresenter() {
        // Binds this view and the model into the presenter so that replies such as
        // onGetDirectoryContent come back to this activity.
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused the activity is unregistered, so visibility events posted in that time are
        // not delivered to onEvent.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again after a pause. The guard skips the first resume, since onCreate already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        label = intent.getStringExtra("label");
        url = intent.getStringExtra("url");
        type = intent.getStringExtra("type");
        tvTitle = findViewById(R.id.tv_title);
        back = findViewById(R.id.title_back);
        back.setOnClickListener(this);
        filter = findViewById(R.id.filter);
        sort = findViewById(R.id.sort);
        filter.setOnClickListener(this);
        sort.setOnClickListener(this);
        filter.setOnFocusChangeListener(this);
        sort.setOnFocusChangeListener(this);

        tvTitle.setText(title);
        // TextUtils.equals accepts a null type, which falls to the fragment branch.
        if (TextUtils.equals(type,"genre")){
            // Progress display is switched off before the directory request. The result arrives in
            // onGetDirectoryContent.
            mPresenter.setShowProgress(false);
            mPresenter.getDirectoryContent(url);
        }else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, OnlineDirectoryFragment.newInstance(label,url,false,"")).commit();
        }
    }


    @Subscribe
    public void onEvent(EventType eventType){
        // Events with any other message are ignored, and the flag selects VISIBLE or GONE.
        if (eventType.getMessage().equals("setFilterVisibility")){
            filter.setVisibility(eventType.getFlag()?View.VISIBLE:View.GONE);
        }else if (eventType.getMessage().equals("setSortVisibility")){
            sort.setVisibility(eventType.getFlag()?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void showErrorTip(String error) {

    }

    /**
     * Of the OnlineIView callbacks in this class, only onGetDirectoryContent has a body.
     */
    @Override
    public void onGetHomeDirectoryContent(int offset, OnlineRootBean bean) {

    }

    @Override
    public void onGetDirectoryContent(OnlineRootBean bean) {
        // Only the fragment type depends on the reply, and both fragments get the intent's label
        // and url. For example, if one entry has a non-empty contains list, OnlineHomeFragment is
        // shown; if all are empty, OnlineTidalExploreFragment is shown.
        if (isDirectoryGenre(bean)){
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, OnlineHomeFragment.newInstance(label,url)).commit();
        }else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, OnlineTidalExploreFragment.newInstance(label,url)).commit();
        }
    }
    /**
     * Returns true if at least one entry has a non-empty getContains(). For entries whose contains
     * sizes are 0, 0 and 2, it returns true. A null bean, content or entries list returns false.
     * The loop does not stop early, but that does not change the result.
     */
    public boolean isDirectoryGenre(OnlineRootBean bean){
        boolean isDirectoryGenre = false;
        if (bean!=null&&bean.getContent()!=null&&bean.getContent().getEntries()!=null){
            for (OnlineRootBean.ContentBean.EntriesBean entry:bean.getContent().getEntries()) {
                if (entry.getContains().size()>0){
                    isDirectoryGenre = true;
                }
            }
        }
        return isDirectoryGenre;
    }

    @Override
    public void onGetDirectoryMoreContent(OnlineRootBean bean) {

    }

    @Override
    public void onLogin(TidalLoginBean bean) {

    }

    @Override
    public void onGetAccount(OnlineRootBean bean) {

    }

    @Override
    public void onGetLoginWebUrl(OnlineWebLoginUrlBean bean) {

    }

    @Override
    public void onClickButton(OnlineAlbumButtonBean bean) {

    }

    @Override
    public void onGetMusicInfo(OnlineRootBean.ContentBean.EntriesBean bean) {

    }

    @Override
    public void onQobuzLogin(TidalLoginBean bean) {

    }

    @Override
    public void onClick(View v) {
        // Filter and sort only post an event with an empty second argument; any registered
        // subscriber decides what to show.
        if (v.getId() == R.id.title_back) {
            onBackPressed();
        }else if (v.getId() == R.id.filter){
            EventBus.getDefault().post(new EventType("showFilterDialog",""));
        }else if (v.getId() == R.id.sort){
            EventBus.getDefault().post(new EventType("showSortDialog",""));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If onPause already unregistered the activity, the guard skips this call.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Scales the focused button up to 1.05 and back to 1.0 when it loses focus.
        AnimationUtil.showItemViewAnimation(v, 1.0f, hasFocus ? 1.05f : 1.0f, hasFocus);
    }
}
