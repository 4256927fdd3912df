/*
 * Builds a bottom-sheet menu for a whole JRiver album or playlist and sends the chosen action to
 * the server. Callers chain isAlbum(...) and setAlbumInfo(...) before show(). setAlbumInfo fills
 * the header, loads the cover by tag id and builds the rows. onItemClick later reads the stored
 * tag id, list and album flag. Queue actions go through one asynchronous device API call whose
 * outcome shows only as a toast, while the playlist action passes the track list to a separate
 * dialog.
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

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JRiverAlbumMenuDialog extends BaseThemeBottomDialog  implements BaseRecyclerAdapter.OnItemClickListener<JRiverMenuInfo> {
    private DialogJriverTrackMenuBinding binding;
    private JRiverMenuAdapter adapter;
    private List<JRiverItemBean> mList;
    /**
     * Read at tap time and false by default, so unless isAlbum(true) was called the tag id is sent
     * as a playlist.
     */
    private boolean isAlbum;
    /**
     * Server tag id, used both for the cover image URL and for the queue request.
     */
    private String mTagId;

    public JRiverAlbumMenuDialog(Context context) {
        this(context,0);
    }

    public JRiverAlbumMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Inflated in the constructor rather than in onCreate so that setAlbumInfo can fill the
        // views before the dialog is shown.
        binding= DialogJriverTrackMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window  window=getWindow();
        if (window!=null){
            WindowManager.LayoutParams params=window.getAttributes();
            // When OrientationUtil.getOrientation() is true the dialog spans the full width at the
            // bottom; otherwise it wraps its content and is centred.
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

    public JRiverAlbumMenuDialog isAlbum(boolean isAlbum){
        this.isAlbum=isAlbum;
        return this;
    }

    public JRiverAlbumMenuDialog setAlbumInfo(String title,String tagId,List<JRiverItemBean> list){
        mList = list;
        mTagId=tagId;
        binding.title.setText(title);
        binding.subInfo.setVisibility(View.GONE);
        String url = JRiverApi.getInstance(getContext()).getImageUrl(tagId);
        Glide.with(getContext())
                .load(url)
                .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_album_default_icon))
                .centerCrop()
                .into(binding.icon);
        // Each entry pairs a type code, matched by the switch in onItemClick, with its label; only
        // the queue entry passes the third argument.
        List<JRiverMenuInfo> list1=new ArrayList<>();
        list1.add(new JRiverMenuInfo(24,R.string.online_play_all_now));
        list1.add(new JRiverMenuInfo(4,R.string.online_play_all_next));
        list1.add(new JRiverMenuInfo(20,R.string.online_add_all_play_queue,true));
        // The insert-into-playlist row is offered only when an authorization value is stored, so
        // without one the menu has three rows.
        if (!TextUtils.isEmpty(JRiverApi.getInstance(getContext()).getAuthorization())){
            list1.add(new JRiverMenuInfo(3,R.string.online_all_insert_playlist));
        }
        adapter = new JRiverMenuAdapter(getContext(), list1);
        adapter.setOnItemClickListener(this);
        binding.menuList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.menuList.setAdapter(adapter);
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Caps the list at five rows of 50 dp, in pixels: four rows at density 2.0 give 4*50*2 =
        // 400 px, while seven rows are capped at 5*50*2 = 500 px and must scroll.
        ViewGroup.LayoutParams layoutParams=binding.menuList.getLayoutParams();
        float density=getContext().getResources().getDisplayMetrics().density;
        layoutParams.height=(int) (Math.min(list1.size(),5)*50*density);
        binding.menuList.setLayoutParams(layoutParams);
        return this;
    }

    @Override
    public void onItemClick(View view, List<JRiverMenuInfo> list, int position) {
        // Each queue entry maps to its own mode value for the device API, and types without a case
        // do nothing; dismiss then runs for every tap, also after the playlist dialog has been
        // opened.
        switch (list.get(position).getType()){
            case 24://播放全部
                addTrackListToQueue(0);
                break;
            case 4://下一首播放
                addTrackListToQueue(1);
                break;
            case 3://追加到播放列表
                showAddToPlayDialog();
                break;
            case 20://添加到播放队列
                addTrackListToQueue(2);
                break;
        }
        dismiss();
    }

    private void showAddToPlayDialog() {
        new JRiverAddToPlaylistDialog(getContext())
                .setTrackList(mList)
                .show();
    }

    /**
     * Enqueued asynchronously, so the toast can appear after this dialog is gone; only a non-null
     * body with status 200 counts as success, and a transport failure shows the failure toast.
     */
    private void addTrackListToQueue(int type){
        JRiverDeviceApi.getInstance(getContext())
                .addJRiverMusicListToPlayQueue(mTagId, isAlbum? JRiverUserManager.J_RIVER_ALBUM:JRiverUserManager.J_RIVER_PLAYLIST,type)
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
}
