/*
 * Shows one station's name, location and artwork with a vertical action menu. The menu is built
 * only after the asynchronous favorite check answers, while a separate station-info request fills
 * mGenres for the details screen. A click is handled by the entry's type code, not its position.
 * The dialog closes as soon as the action's request starts. Favorite changes and record deletions
 * post a StationEvent (type 5 or 4) carrying the stream URL. The list fragments use those events
 * to remove the card. A non-empty tag adds the delete entry.
 */
package com.selnolia.lautfm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.activity.StationDesActivity;
import com.selnolia.lautfm.adapter.StationMenuAdapter;
import com.selnolia.lautfm.bean.LautStationBean;
import com.selnolia.lautfm.bean.StationEvent;
import com.selnolia.lautfm.bean.StationFavorBean;
import com.selnolia.lautfm.bean.StationInfoBean;
import com.selnolia.lautfm.bean.StationMenuInfo;
import com.selnolia.lautfm.databinding.DialogStationMenuBinding;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.view.tv_recyclerview.utils.TvRecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * description : 电台信息对话框
 */
public class BottomStationMenuDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<StationMenuInfo> {

    protected Context mContext;
    private DialogStationMenuBinding mBinding;
    private LautStationBean mStationBean;
    /**
     * Starts as an empty list so that case 3 has a list to pass if the info request has not
     * answered yet or has failed.
     */
    private List<String> mGenres=new ArrayList<>();
    /**
     * Only tested for emptiness: any non-empty value adds the delete entry, and its text is never
     * read.
     */
    private String tag;

    /**
     * FavorStationFragment passes "" and RecentlyListenedStationFragment passes "tag", so only the
     * play-record list gets a delete entry.
     */
    public BottomStationMenuDialog(Context context, LautStationBean stationBean, String stationTag) {
        super(context, R.style.DefaultDialog);
        mContext = context;
        mStationBean = stationBean;
        tag=stationTag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which writes into its views at once.
        mBinding = DialogStationMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    /**
     * The header (title, location, icon) shows at once. The menu entries wait for the favorite
     * check. If that check returns no data, the dialog opens with an empty menu. If it fails,
     * the menu is built without the favorite entry.
     */
    private void initView() {
        mBinding.title.setText(mStationBean.getDisplay_name());
        mBinding.subInfo.setText(mStationBean.getLocation());
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.laut_placeholder)
                .error(R.drawable.laut_placeholder);
        Glide.with(mContext).load(mStationBean.getImageUrl()).apply(requestOptions).into(mBinding.icon);

        StationMenuAdapter stationMenuAdapter = new StationMenuAdapter(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.menuList.setLayoutManager(manager);
        mBinding.menuList.setAdapter(stationMenuAdapter);
        stationMenuAdapter.setOnItemClickListener(this);
        // Created outside the callbacks so that whichever of onSuccess or onError runs fills the
        // same list.
        List<StationMenuInfo> menu = new ArrayList<>();

        // The favorite state is looked up by stream URL, the same key that the click handlers send
        // and post.
        LAutFmApiUtils.getInstance().checkLAutFmFavorite(mStationBean.getStream_url(), new RequestCallback<StationFavorBean>() {
            @Override
            public void onSuccess(StationFavorBean result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                // 根据返回的电台数据动态添加菜单选项

                boolean favor = result.getData().isFavor();
                // The first number is the type code that onItemClick switches on. Favorited with
                // tag "tag" gives the types in order 0, 2, 4, 3.
                menu.add(new StationMenuInfo(0, R.string.menu_play_now, true));
                if (favor) {
                    menu.add(new StationMenuInfo(2, R.string.station_tv_favorited, true));
                } else {
                    menu.add(new StationMenuInfo(1, R.string.station_tv_favorite, true));
                }
                if (!TextUtils.isEmpty(tag)){
                    menu.add(new StationMenuInfo(4, R.string.delete, true));
                }
                menu.add(new StationMenuInfo(3, R.string.menu_view_station_info, false));
                // Focus goes to entry 0 after the list is set, so the D-pad starts on the play
                // entry.
                stationMenuAdapter.setList(menu);
                // 刷新菜单项并设置焦点
                TvRecyclerViewUtils.setFocusView(mBinding.menuList, 0);
            }

            @Override
            public void onError(String message) {
                // Without a favorite state, neither favorite entry is offered. Failure with tag
                // "tag" gives the types 0, 4, 3.
                menu.add(new StationMenuInfo(0, R.string.menu_play_now, true));
                if (!TextUtils.isEmpty(tag)){
                    menu.add(new StationMenuInfo(4, R.string.delete, true));
                }
                menu.add(new StationMenuInfo(3, R.string.menu_view_station_info, false));
                stationMenuAdapter.setList(menu);
                TvRecyclerViewUtils.setFocusView(mBinding.menuList, 0);
            }
        });

        // Keyed by station name rather than stream URL. Only the genres are kept, for the info
        // screen in case 3.
        LAutFmApiUtils.getInstance().getStationInfo(mStationBean.getName(), new RequestCallback<StationInfoBean>() {
            @Override
            public void onSuccess(StationInfoBean result) {

                 mGenres = result.getGenres();
            }

            @Override
            public void onError(String message) {

            }
        });
    }


    @Override
    public void onItemClick(View view, List<StationMenuInfo> list, int position) {
        // The switch uses the stored type, so reordering the menu in initView does not change what
        // an entry does.
        int type = list.get(position).getType();

        switch (type) {
            case 0:
                //播放当前电台
                LAutFmApiUtils.getInstance().playLAutFmStation(mStationBean.getStream_url(), mStationBean.getName(), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                });
                break;
            case 1:
                // 收藏当前电台
                LAutFmApiUtils.getInstance().getLAutFmFavoriteOrCancel(mStationBean.getStream_url(), mStationBean.getName(), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // 刷新数据
                        EventBus.getDefault().post(new StationEvent(5,mStationBean.getStream_url()));
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
                break;
            case 2:
                // 取消收藏
                LAutFmApiUtils.getInstance().getLAutFmFavoriteOrCancel(mStationBean.getStream_url(),mStationBean.getName(), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        EventBus.getDefault().post(new StationEvent(5,mStationBean.getStream_url()));
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
                break;
            case 3:
                // 查看当前电台信息
                Bundle bundle=new Bundle();
                bundle.putString("imageUrl",mStationBean.getImageUrl());
                bundle.putStringArrayList("genres", (ArrayList<String>) mGenres);
                bundle.putString("description",mStationBean.getDescription());
                bundle.putString("displayName",mStationBean.getDisplay_name());
                bundle.putString("format",mStationBean.getFormat());
                bundle.putString("location",mStationBean.getLocation());
                Intent intent=new Intent(mContext, StationDesActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case 4:
                //删除播放记录中的电台数据
                LAutFmApiUtils.getInstance().deleteLAutFmRecords(mStationBean.getStream_url(),mStationBean.getName(), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Type 4 reaches RecentlyListenedStationFragment, which removes the record
                        // with this stream URL.
                        EventBus.getDefault().post(new StationEvent(4,mStationBean.getStream_url()));
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
                break;
        }

        // The dialog closes for every type without waiting for the request. The callbacks post
        // only through EventBus, so they touch none of the dialog's views.
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The menu key that opens this dialog from the station grids also closes it. Other
            // keys, such as back, get the default Dialog handling.
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
