/*
 * Lists singers and opens the tapped singer's page. setSingerList builds the adapter, the cancel
 * handler and the list height; onItemClick routes the choice and then closes. Routing prefers a
 * QQAllSearchClickListener when one is set. Otherwise it opens QQMusicArtistActivity when
 * OrientationUtil.getOrientation() is true, or adds a QQPadArtistFragment to QQPadMainFragment
 * when it is false. Call setSingerList before show, because the list and the cancel button are
 * wired only there.
 */
package com.zalnorel.qqmusic.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.activity.QQMusicArtistActivity;
import com.zalnorel.qqmusic.adapter.QQSingerAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseDialog;
import com.zalnorel.qqmusic.databinding.QqmusicDialogSeeSingerBinding;
import com.zalnorel.qqmusic.pad.QQPadArtistFragment;
import com.zalnorel.qqmusic.pad.QQPadMainFragment;
import com.tencent.qqmusic.openapisdk.model.Singer;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/*
    歌手列表弹窗
 */
public class QQMusicSingerListDialog extends QQMusicBaseDialog implements BaseRecyclerAdapter.OnItemClickListener<Singer> {
    private QqmusicDialogSeeSingerBinding binding;
    private QQSingerAdapter adapter;
    /**
     * Defaults to -1; a tap on the singer with this id only closes the dialog.
     */
    private long singerId = -1;
    /**
     * Sent to QQMusicArtistActivity as the "isLongAudio" extra.
     */
    private boolean isLongAudio = false;
    /**
     * When set, it receives every singer tap that passes the id check, in either orientation.
     */
    private QQAllSearchClickListener allSearchClickListener;

    public QQMusicSingerListDialog(Context context) {
        super(context, R.style.QQMusicDialogThemeDefault);
        binding = QqmusicDialogSeeSingerBinding.inflate(getLayoutInflater());
        // The background is picked from the orientation value at construction, while onCreate uses
        // the value at first creation for the window layout.
        if (OrientationUtil.getOrientation()) {
            binding.rLayout.setBackgroundResource(R.drawable.dialog_bottom_bg);
        } else {
            binding.rLayout.setBackgroundResource(R.drawable.dialog_center_bg);
        }
        setContentView(binding.getRoot());
    }

    public QQMusicSingerListDialog setAllSearchClickListener(
            QQAllSearchClickListener allSearchClickListener) {
        this.allSearchClickListener = allSearchClickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }
            window.setAttributes(params);
        }
        // Touching outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
    }

    public QQMusicSingerListDialog setSingerId(long singerId) {
        this.singerId = singerId;
        return this;
    }

    public QQMusicSingerListDialog setLongAudio(boolean longAudio) {
        isLongAudio = longAudio;
        return this;
    }

    public QQMusicSingerListDialog setSingerList(List<Singer> singerList) {
        // Each call builds a new adapter and layout manager, replacing any earlier list.
        adapter = new QQSingerAdapter();
        adapter.setLine(true);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setList(singerList);
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ViewGroup.LayoutParams params = binding.recyclerView.getLayoutParams();
        // Caps the visible height at five rows of sw_64dp: 3 singers give 3 rows, 8 give 5 and
        // scroll. An empty list gives height 0, and singerList must not be null because size() is
        // called on it.
        params.height = (int) (Math.min(singerList.size(), 5) * getContext().getResources().getDimension(R.dimen.sw_64dp));
        binding.recyclerView.setLayoutParams(params);
        return this;
    }


    @Override
    public void onItemClick(View view, List<Singer> list, int position) {
        Singer singer = list.get(position);
        // The int id widens to long for the comparison with singerId.
        int id = singer.getId();
        if (singerId != id) {
            //跳转歌手详情
            if (allSearchClickListener != null) {
                allSearchClickListener.onClickViewSinger(singer);
            } else if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(getContext(), QQMusicArtistActivity.class);
                // The Singer object travels as the "singer" extra together with isLongAudio.
                intent.putExtra("singer", singer).putExtra("isLongAudio", isLongAudio);
                getContext().startActivity(intent);
            } else {
                if (allSearchClickListener != null) {
                    allSearchClickListener.onClickViewSinger(singer);
                } else {
                    try {
                        // Exceptions while reaching QQPadMainFragment are printed and ignored; the
                        // dialog still closes.
                        QQPadMainFragment.getInstance().addFragment(QQPadArtistFragment.newInstance(singer));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Runs after every tap, including a tap on the current singer or a failed navigation.
        dismiss();
    }

    @Override
    public boolean isShowBottomAnimation() {
        return true;
    }
}
