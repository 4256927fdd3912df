/*
 * Shows a small menu for one podcast entry with items to open its feed, read its description or
 * delete it from a server-side list. The constructor stores the entry's title, description, image,
 * feed URL, enclosure URL, origin tag and list type. onCreate then builds the header and three
 * fixed menu items. onItemClick switches on each item's numeric type. Open and info start an
 * activity from the stored values. Delete calls the API for the list that type selects and, on
 * success, posts a RefreshPodcastEvent carrying that list name and the enclosure URL. The dialog
 * closes after any item click and on the menu key.
 */
package com.selnolia.podcastui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.dialog.ConfirmDialog;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.adapter.PodcastMenuAdapter;
import com.selnolia.podcastui.bean.PodcastMenuInfo;
import com.selnolia.podcastui.databinding.DialogPodcastMoreMenuBinding;
import com.selnolia.podcastui.event.RefreshPodcastEvent;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.net.RxHelper;
import com.selnolia.podcastui.ui.activity.PodcastDescriptionActivity;
import com.selnolia.podcastui.ui.activity.PodcastDetailsActivity;
import com.selnolia.podcastui.ui.activity.PodcastMainActivity;
import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;
import com.selnolia.view.tv_recyclerview.widget.ListLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class BottomPodcastPlayHistoryDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<PodcastMenuInfo> {
    protected PodcastMainActivity mContext;
    private DialogPodcastMoreMenuBinding mBinding;
    private String mDescription;
    private String mImageUrl;
    private String mTitle;
    private String feedUrl;
    private String author;
    /**
     * Identifies the record to the server in both delete requests and is echoed back in the
     * RefreshPodcastEvent after a successful delete.
     */
    private String mEnclosureUrl;
    private String formTag;
    /**
     * Chooses what delete does: 2 removes from "playHistory" after a confirmation, 3 removes from
     * "recentlyUpdated" at once, and any other value makes delete only close the dialog.
     */
    private int type;

    /**
     * Only stores the values; the views are built later, in onCreate, because the binding does not
     * exist yet.
     */
    public BottomPodcastPlayHistoryDialog(PodcastMainActivity context, String title,
                                          String description, String imageUrl,
                                          String feedUrl, String enclosureUrl,
                                          String formTag, int type) {
        super(context, R.style.DefaultDialog);
        mContext = context;
        mTitle = title;
        mDescription = description;
        mImageUrl = imageUrl;
        this.feedUrl = feedUrl;
        mEnclosureUrl = enclosureUrl;
        this.formTag = formTag;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogPodcastMoreMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        mBinding.title.setText(mTitle);
        Glide.with(mContext).load(mImageUrl)
                .placeholder(R.drawable.music_track_default).centerCrop().into(mBinding.icon);
        // The menu items are given in the order open, info, delete, and their first argument is
        // the type that onItemClick switches on, so the 3, 1 and 4 here must match the case labels
        // there.
        ListLayoutManager linearLayoutManager = new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.VERTICAL);
        mBinding.menuList.setLayoutManager(linearLayoutManager);
        List<PodcastMenuInfo> list = new ArrayList<>();
        list.add(new PodcastMenuInfo(3, R.string.podcast_open));
        list.add(new PodcastMenuInfo(1, R.string.podcast_info));
        list.add(new PodcastMenuInfo(4, R.string.delete));
        PodcastMenuAdapter menuAdapter = new PodcastMenuAdapter(getContext());
        menuAdapter.setOnItemClickListener(this);
        mBinding.menuList.setAdapter(menuAdapter);
        menuAdapter.setList(list);
        // Puts focus on position 0 so a remote's directional keys start on the open item.
        TvRecyclerViewUtils.setFocusView(mBinding.menuList, 0);
    }

    @Override
    public void onItemClick(View view, List<PodcastMenuInfo> data, int position) {
        // The switch reads the clicked item's type, not its position, so reordering the list above
        // does not change what each row does.
        switch (data.get(position).getType()) {
            case 1:
                Intent intent2 = new Intent(mContext, PodcastDescriptionActivity.class);
                intent2.putExtra("title", mTitle);
                intent2.putExtra("info", mDescription);
                intent2.putExtra("imageUrl", mImageUrl);
                mContext.startActivity(intent2);
                break;
            case 3:
                Intent intent1 = new Intent(mContext, PodcastDetailsActivity.class);
                // The origin tag travels with the feed URL so the details screen receives both.
                intent1.putExtra("form", formTag);
                intent1.putExtra("feedUrl", feedUrl);
                mContext.startActivity(intent1);
                break;
            case 4:
                // The confirmation dialog is built on the activity context, and its confirm
                // callback is what calls deletePodcastRecord; nothing is sent until the user
                // confirms.
                if(type == 2){
                    new ConfirmDialog<>(mContext).setTip(R.string.tip)
                            .setMessage(mContext.getString(R.string.podcast_delete_playhistory))
                            .setOnConfirmListener((view1, value) -> deletePodcastRecord())
                            .show();
                }else if(type == 3){
                    // The server removes the record identified by its enclosure URL from the
                    // "recentlyUpdated" list. A failure shows the error text, and the list on
                    // screen keeps the entry.
                    PodcastRetrofitUtil.getInstance().getApiService()
                            .deletePodcastRecord(mEnclosureUrl, "recentlyUpdated")
                            .compose(RxHelper.observableIO2Main(getContext()))
                            .subscribe(new BaseObserver<Object>(getContext(), false) {
                                @Override
                                public void onSuccess(Object model) {
                                    //通知刷新recentlyUpdatedRecords
                                    EventBus.getDefault().post(new RefreshPodcastEvent("recently", mEnclosureUrl));
                                }

                                @Override
                                public void onFailure(String e) {
                                    ToastUtil.showToast(mContext, e);
                                }
                            });
                }
                break;
        }
        // Runs for every item, including the confirm path, so this menu closes while the
        // confirmation dialog stays on screen.
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of the menu key is consumed to close the dialog; every other key and
        // action goes to the default Dialog handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:
                    dismiss();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the play-history delete for mEnclosureUrl, with RxHelper moving the call off and back
     * onto the main thread. Success posts a "playHistory" refresh event, and a failure only shows
     * the error text as a toast.
     */
    private void deletePodcastRecord(){
        PodcastRetrofitUtil.getInstance().getApiService()
                .deletePodcastRecord(mEnclosureUrl, "playHistory")
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<Object>(getContext(), false) {
                    @Override
                    public void onSuccess(Object model) {
                        //通知刷新playHistory
                        EventBus.getDefault().post(new RefreshPodcastEvent("playHistory", mEnclosureUrl));
                        // Closes the dialog again once the server confirms, which does nothing if
                        // it is already dismissed.
                        dismiss();
                    }

                    @Override
                    public void onFailure(String e) {
                        ToastUtil.showToast(mContext, e);
                    }
                });
    }
}
