/*
 * Shows a fixed action menu for a podcast item: play now, play next, add to end, and show info.
 * The title and artwork come from the constructor, so unlike BottomPodcastMoreDialog no network
 * call is needed before the menu appears. The three play entries send a queue request with the
 * stored sort, isList, enclosureUrl and feedUrl, and the info entry opens
 * PodcastDescriptionActivity. Any pick closes the dialog.
 */
package com.selnolia.podcastui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.adapter.PodcastMenuAdapter;
import com.selnolia.podcastui.bean.PodcastMenuInfo;
import com.selnolia.podcastui.databinding.DialogPodcastMoreMenuBinding;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.ui.activity.PodcastDescriptionActivity;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class BottomPodcastMusicDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<PodcastMenuInfo> {

    private DialogPodcastMoreMenuBinding mBinding;
    private String mTitle;
    private String mImageUrl;
    private String mDescription;
    private String feedUrl;
    protected Context mContext;
    private String enclosureUrl;
    /**
     * Queue mode for the next request: onItemClick sets 3, 1 or 2 for entry types 5, 6 and 7.
     */
    private int type;
    private int sort;
    private boolean isList;

    /**
     * Argument order is title, description, imageUrl, the reverse of the image and description
     * pair in BottomPodcastMoreDialog.
     */
    public BottomPodcastMusicDialog(Context context, String title, String description, String imageUrl, String feedUrl, String enclosureUrl, int sort, boolean isList) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
        this.mTitle = title;
        this.mImageUrl = imageUrl;
        this.mDescription = description;
        this.feedUrl = feedUrl;
        this.enclosureUrl = enclosureUrl;
        this.sort = sort;
        this.isList = isList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mBinding = DialogPodcastMoreMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initView();
    }

    private void initView(){
        mBinding.title.setText(mTitle);
        Glide.with(mContext)
                .load(mImageUrl)
                .placeholder(R.drawable.music_track_default)
                .centerCrop()
                .into(mBinding.icon);

        // Type codes match those in BottomPodcastMoreDialog, so the same switch values apply;
        // there is no subscribe entry 0 here.
        List<PodcastMenuInfo> list = new ArrayList<>();
        list.add(new PodcastMenuInfo(5, R.string.menu_play_now));
        list.add(new PodcastMenuInfo(6, R.string.menu_add_to_nextplay));
        list.add(new PodcastMenuInfo(7, R.string.menu_add_to_end_play));
        list.add(new PodcastMenuInfo(1, R.string.podcast_info));

        ListLayoutManager manager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.VERTICAL);
        mBinding.menuList.setLayoutManager(manager);
        // The adapter is kept only locally because the list never changes after this method.
        PodcastMenuAdapter adapter = new PodcastMenuAdapter(getContext());
        adapter.setOnItemClickListener(this);
        mBinding.menuList.setAdapter(adapter);
        adapter.setList(list);
        // Focus goes to the first entry after the list is set, so key navigation starts at play
        // now.
        TvRecyclerViewUtils.setFocusView(mBinding.menuList, 0);
    }

    @Override
    public void onItemClick(View view, List<PodcastMenuInfo> items, int position) {
        // Example: choosing the entry with type 7 sets type to 2 and then sends the request; an
        // unlisted type falls to default and only closes the dialog.
        switch (items.get(position).getType()){
            case 5: //播放全部
                type = 3;
                addPodcastToPlayQueue();
                break;
            case 6:
                type = 1;
                addPodcastToPlayQueue();
                break;
            case 7:
                type = 2;
                addPodcastToPlayQueue();
                break;
            case 1:
                // Passes the stored title, description and image address to the description screen
                // under the keys title, info and imageUrl.
                Intent intent = new Intent(mContext, PodcastDescriptionActivity.class);
                intent.putExtra("title", mTitle);
                intent.putExtra("info", mDescription);
                intent.putExtra("imageUrl", mImageUrl);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
        // Dismissing does not cancel a request already sent; its toast still shows through
        // mContext.
        dismiss();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Menu key closes the dialog; other keys keep the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void addPodcastToPlayQueue() {
        // Sends both enclosureUrl and feedUrl along with sort and isList. A failed request shows
        // the error text.
        PodcastRetrofitUtil.getInstance().getApiService().addPodcastToPlayQueue(type, sort, isList, enclosureUrl, feedUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(getContext(), false) {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.operate_success));
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtil.showToast(mContext, error);
                    }
                });
    }
}
