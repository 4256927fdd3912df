/*
 * Shows the per-track JRiver menu and carries out queue, rating and playlist actions for one
 * track. A caller first picks a setTrackInfo variant. The Music variant copies fields into a new
 * item bean and, if no authorization is stored, fetches login info before building a two-row menu
 * in initView. The item-bean variant builds the fuller menu at once. onItemClick dispatches on the
 * tapped type code, then reports the type and track to the optional listener and dismisses; the
 * rating dialog gets the same listener and reports through it.
 */
package com.selnolia.jriver.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.jriver.R;
import com.selnolia.jriver.adapter.JRiverMenuAdapter;
import com.selnolia.jriver.databinding.DialogJriverTrackMenuBinding;
import com.selnolia.jriverapi.JRiverUserManager;
import com.selnolia.jriverapi.api.JRiverApi;
import com.selnolia.jriverapi.api.JRiverDeviceApi;
import com.selnolia.jriverapi.bean.JRiverItemBean;
import com.selnolia.jriverapi.bean.JRiverMenuInfo;
import com.selnolia.jriverapi.bean.devicebean.JRiverBaseBean;
import com.selnolia.jriverapi.bean.devicebean.JRiverLoginInfo;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JRiverTrackMenuDialog extends BaseThemeBottomDialog implements BaseRecyclerAdapter.OnItemClickListener<JRiverMenuInfo> {
    private DialogJriverTrackMenuBinding binding;
    private JRiverMenuAdapter adapter;
    private JRiverItemBean mInfo;
    /**
     * Optional; when null the completion callback is skipped.
     */
    private JRiverMenuListener mListener;

    public JRiverTrackMenuDialog(Context context) {
        this(context,0);
    }

    public JRiverTrackMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
        binding= DialogJriverTrackMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window  window=getWindow();
        if (window!=null){
            WindowManager.LayoutParams params=window.getAttributes();
            if (OrientationUtil.getOrientation()){
                params.width=WindowManager.LayoutParams.MATCH_PARENT;
                params.height=WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity= Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }else{
                params.width=WindowManager.LayoutParams.WRAP_CONTENT;
                params.height=WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity=Gravity.CENTER;
            }
            window.setAttributes(params);
        }
    }

    public JRiverTrackMenuDialog setMenuListener(JRiverMenuListener listener){
        this.mListener = listener;
        return this;
    }

    public JRiverTrackMenuDialog setTrackInfo(Music music){
        mInfo = new JRiverItemBean();
        mInfo.setRating(music.getStars());
        // The id is narrowed to int by the cast before it becomes the bean's key.
        mInfo.setKey((int) music.getId());
        mInfo.setName(music.getTitle());
        mInfo.setAlbum(music.getAlbum());
        mInfo.setArtist(music.getArtist());
        // Without a stored authorization the menu is built only after the login lookup returns, so
        // this method returns before the views are filled; with one, initView runs right away.
        if (TextUtils.isEmpty(JRiverApi.getInstance(getContext()).getAuthorization())){
            JRiverDeviceApi.getInstance(getContext())
                    .getJRiverLoginInfo().enqueue(new Callback<JRiverLoginInfo>() {
                        @Override
                        public void onResponse(Call<JRiverLoginInfo> call, Response<JRiverLoginInfo> response) {
                            JRiverLoginInfo result=response.body();
                            // Only a non-null body whose data reports a logged-in state saves the
                            // base URL, token and authorization and builds the view; any other
                            // response leaves the header and menu unfilled and the dialog open.
                            if (result!=null&&result.getData()!=null&&result.getData().isIsLogin()){
                                JRiverLoginInfo.Data data=result.getData();
                                JRiverUserManager.getInstance(getContext()).saveLoginUrl(data.getBaseUrl());
                                JRiverUserManager.getInstance(getContext()).saveLoginToken(data.getToken());
                                JRiverUserManager.getInstance(getContext()).saveAuthorization(data.getBaseUrl(),data.getAuthorization());
                                JRiverApi jRiverApi=new JRiverApi(getContext(),data.getBaseUrl());
                                jRiverApi.setToken(data.getToken());
                                jRiverApi.setAuthorization(data.getAuthorization());
                                initView();
                            }
                        }

                        @Override
                        public void onFailure(Call<JRiverLoginInfo> call, Throwable t) {
                            // A transport failure closes the dialog, since its menu was never
                            // built.
                            ToastUtil.showToast(getContext(), R.string.operate_fail);
                            dismiss();
                        }
                    });
        }else{
            initView();
        }
        return this;
    }

    /**
     * Offers only rating and add-to-playlist (types 33 and 3), with no queue rows; it reads mInfo,
     * so it must run after a setTrackInfo variant has set it.
     */
    public void initView(){
        binding.title.setText(mInfo.getName());
        binding.subInfo.setText(mInfo.getAlbum());
        String url = JRiverApi.getInstance(getContext()).getFileImageUrl(this.mInfo.getKey());
        Glide.with(getContext())
                .load(url)
                .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_track_default_icon))
                .centerCrop()
                .into(binding.icon);
        List<JRiverMenuInfo> list=new ArrayList<>();
        list.add(new JRiverMenuInfo(33,getContext().getString(R.string.jriver_rating)));
        // The label is a format string filled with the server name "JRiver".
        list.add(new JRiverMenuInfo(3,String.format(getContext().getString(R.string.menu_web_add_playlist),"JRiver")));
        adapter = new JRiverMenuAdapter(getContext(), list);
        adapter.setOnItemClickListener(this);
        binding.menuList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.menuList.setAdapter(adapter);
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Same rule as the album menu, min(rows, 5) * 50 dp in pixels: the two rows here take
        // 2*50*3.0 = 300 px at density 3.0.
        ViewGroup.LayoutParams layoutParams=binding.menuList.getLayoutParams();
        float density=getContext().getResources().getDisplayMetrics().density;
        layoutParams.height=(int) (Math.min(list.size(),5)*50*density);
        binding.menuList.setLayoutParams(layoutParams);
    }

    /**
     * Keeps the caller's bean itself rather than a copy, so a rating later stored on mInfo by the
     * rating dialog is visible to the caller.
     */
    public JRiverTrackMenuDialog setTrackInfo(JRiverItemBean bean, boolean isPlaylist){
        mInfo = bean;
        binding.title.setText(bean.getName());
        binding.subInfo.setText(bean.getAlbum());
        String url = JRiverApi.getInstance(getContext()).getFileImageUrl(this.mInfo.getKey());
        Glide.with(getContext())
                .load(url)
                .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_track_default_icon))
                .centerCrop()
                .into(binding.icon);
        List<JRiverMenuInfo> list=new ArrayList<>();
        list.add(new JRiverMenuInfo(24,R.string.box_play_now));
        list.add(new JRiverMenuInfo(4,R.string.box_play_next));
        list.add(new JRiverMenuInfo(20,R.string.box_add_play_queue,true));
        // Rating and playlist rows need a stored authorization, and the remove row (type 7) also
        // needs isPlaylist, so the menu has three, five or six rows.
        if (!TextUtils.isEmpty(JRiverApi.getInstance(getContext()).getAuthorization())){
            list.add(new JRiverMenuInfo(33,getContext().getString(R.string.jriver_rating)));
            list.add(new JRiverMenuInfo(3,String.format(getContext().getString(R.string.menu_web_add_playlist),"JRiver")));
            if (isPlaylist){
                list.add(new JRiverMenuInfo(7,String.format(getContext().getString(R.string.menu_web_remove_from_playlist),"JRiver")));
            }
        }
        adapter = new JRiverMenuAdapter(getContext(), list);
        adapter.setOnItemClickListener(this);
        binding.menuList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.menuList.setAdapter(adapter);
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ViewGroup.LayoutParams layoutParams=binding.menuList.getLayoutParams();
        float density=getContext().getResources().getDisplayMetrics().density;
        layoutParams.height=(int) (Math.min(list.size(),5)*50*density);
        binding.menuList.setLayoutParams(layoutParams);
        return this;
    }

    @Override
    public void onItemClick(View view, List<JRiverMenuInfo> list, int position) {

        // Rating returns early and skips both the listener and the dismiss below, because
        // showRatingDialog dismisses this menu and the rating dialog reports to the listener once
        // the rating is saved.
        switch (list.get(position).getType()){
            case 33://评分
                showRatingDialog();
                return;
            case 24://立即播放
                addTrackToQueue(mInfo.getKey(),0);
                break;
            case 4://下一首播放
                addTrackToQueue(mInfo.getKey(),1);
                break;
            case 3://追加到播放列表
                showAddToPlayDialog();
                break;
            case 20://添加到播放队列
                addTrackToQueue(mInfo.getKey(),2);
                break;
        }
        // Types with no case above, such as 7, do nothing here but still reach the listener
        // together with the current bean.
        if (mListener!=null){
            mListener.handleCompleted(list.get(position).getType(),mInfo);
        }
        dismiss();
    }

    /**
     * Passes the same bean and listener on, then closes this menu so only the rating dialog
     * remains.
     */
    private void showRatingDialog() {
        new JRiverTrackRatingDialog(getContext())
                .setTrackInfo(mInfo)
                .setMenuListener(mListener)
                .show();
        dismiss();
    }

    /**
     * Same outcome rule as the album queue request: a non-null body with status 200 shows success,
     * anything else the failure toast; the call may finish after this dialog has been dismissed.
     */
    private void addTrackToQueue(int id,int type){
        JRiverDeviceApi.getInstance(getContext()).addJRiverMusicToPlayQueue(id,type)
                .enqueue(new Callback<JRiverBaseBean>() {
                    @Override
                    public void onResponse(Call<JRiverBaseBean> call, Response<JRiverBaseBean> response) {
                        JRiverBaseBean bean=response.body();
                        if (bean!=null&&bean.getStatus()==200){
                            ToastUtil.showToast(getContext(), R.string.operate_success);
                        }else{
                            ToastUtil.showToast(getContext(), R.string.operate_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<JRiverBaseBean> call, Throwable t) {
                        ToastUtil.showToast(getContext(), R.string.operate_fail);
                    }
                });
    }

    private void showAddToPlayDialog() {
        // Hands over the single track, where the album menu passes a whole track list.
        new JRiverAddToPlaylistDialog(getContext())
                .setTrackInfo(mInfo)
                .show();
    }
}
