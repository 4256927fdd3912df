/*
 * Shows a track's comments in a pull-to-refresh list and pages them from
 * SoundCloudApi.getTrackComments in blocks of limit entries. setTrackInfo fills the header, stores
 * the track id and duration, and starts the first load. Pulling down resets offset to 0 and
 * reloads, and pulling up advances offset by one page. Both response paths end in
 * finishFreshLayout, which stops the spinners. The write button opens SoundEditTextDialog for the
 * same track and, on success, triggers a refresh so the list starts again from the first page.
 */
package com.selnolia.soundcloud.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.adapter.SoundCommentAdapter;
import com.selnolia.soundcloud.databinding.DialogSoundTrackCommentBinding;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.bean.SoundTrackComment;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SoundTrackCommentDialog extends SoundBaseDialog implements View.OnClickListener {
    private Context context;
    private DialogSoundTrackCommentBinding commentBinding;
    private SoundCommentAdapter commentAdapter;
    private String trackId;
    /**
     * Kept only to pass on to SoundEditTextDialog when writing a comment.
     */
    private int duration;
    /**
     * Start index of the page being requested. It is shared by refresh, load-more and the response
     * callbacks; with limit 45 it goes 0, 45, 90 as pages load.
     */
    private int offset = 0;
    private int limit = 45;

    public SoundTrackCommentDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        commentBinding = DialogSoundTrackCommentBinding.inflate(getLayoutInflater());
        this.setContentView(commentBinding.getRoot());
        // initView runs from the constructor, so the list and the refresh listeners exist before
        // setTrackInfo starts the first request.
        initView();
    }

    public SoundTrackCommentDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if(null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // When ScreenUtils.isLand reports true the dialog becomes a full-height panel on the
            // end edge; otherwise it is a full-width sheet at the bottom.
            if(ScreenUtils.isLand(context)){
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.END;
            }else{
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
            window.setAttributes(lp);
        }
    }

    private void initView() {
        commentBinding.cancel.setOnClickListener(this);
        commentBinding.tvWrite.setOnClickListener(this);
        ClassicsHeader header = new ClassicsHeader(context);
        header.setEnableLastTime(false);
        commentBinding.refreshLayout.setRefreshHeader(header);
        ClassicsFooter classicsFooter = new ClassicsFooter(context);
        classicsFooter.setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14);
        commentBinding.refreshLayout.setRefreshFooter(classicsFooter);
        commentBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                getTrackComment();
            }
        });
        commentBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances one page, for example from 45 to 90. The callbacks undo this step when
                // the page does not arrive.
                offset = offset + limit;
                getTrackComment();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        commentBinding.playlistList.setLayoutManager(layoutManager);
        commentBinding.playlistList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        commentAdapter = new SoundCommentAdapter(context, new ArrayList<>());
        commentBinding.playlistList.setAdapter(commentAdapter);
    }


    public SoundTrackCommentDialog setTrackInfo(SoundTrackInfo info) {
        commentBinding.title.setText(info.getTitle());
        // info and its user must not be null here.
        commentBinding.subInfo.setText(info.getUser().getUsername());
        Glide.with(context).load(info.getArtworkUrl()).error(ThemeManager.getInstance().getResourceId(context, R.attr.play_img_track_default_icon)).centerCrop().into(commentBinding.icon);
        // The numeric id is turned into a String by concatenation, because the comments call takes
        // a String id.
        trackId = info.getId() +"";
        duration = info.getDuration();
        // The centre progress bar is shown only for this first load; finishFreshLayout hides it
        // again.
        commentBinding.pbLoad.setVisibility(View.VISIBLE);
        getTrackComment();
        return this;
    }

    private void getTrackComment() {
        Call<List<SoundTrackComment>> commentCall = SoundCloudApi.getInstance(context).getTrackComments(trackId, offset, limit);
        commentCall.enqueue(new Callback<List<SoundTrackComment>>() {
            @Override
            public void onResponse(Call<List<SoundTrackComment>> call, Response<List<SoundTrackComment>> response) {
                List<SoundTrackComment> trackComments = response.body();
                if (trackComments != null) {
                    int length = trackComments.size();
                    // An offset of 0 means a first load or a refresh, so the list is replaced; any
                    // other offset appends the page.
                    if (offset == 0) {
                        commentAdapter.setList(trackComments);
                    } else {
                        commentAdapter.addList(trackComments);
                    }
                    // A short page ends paging. With limit 45, a page of 30 comments turns further
                    // load-more off, while exactly 45 leaves it on.
                    commentBinding.refreshLayout.setNoMoreData(length < limit);
                } else if (offset > 0) {
                    offset -= limit;
                }

                finishFreshLayout();
                // The empty hint depends on the whole list, not on this page, so an empty page
                // after earlier ones leaves the hint hidden.
                if (commentAdapter != null && commentAdapter.getItemCount() != 0) {
                    commentBinding.tvEmpty.setVisibility(View.GONE);
                } else {
                    commentBinding.tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<SoundTrackComment>> call, Throwable t) {
                // On failure the spinners stop and a load-more offset steps back a page. The list
                // and the empty hint keep their previous state.
                if (offset > 0) {
                    offset -= limit;
                }
                finishFreshLayout();
            }
        });
    }


    /**
     * Both finish calls are made because this method is shared by the refresh and load-more paths.
     * It also hides the first-load progress bar.
     */
    private void finishFreshLayout() {
        if (commentBinding != null) {
            commentBinding.refreshLayout.finishRefresh();
            commentBinding.refreshLayout.finishLoadMore();
            commentBinding.pbLoad.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.tv_write) {
            showWriteDialog();
        }
    }

    private void showWriteDialog() {
        // The editor gets the same trackId and duration. Only an isOk result triggers autoRefresh,
        // which goes through onRefresh and so reloads from offset 0.
        new SoundEditTextDialog(context).setTrackId(trackId).setDuration(duration).setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean isOk, int type) {
                if(isOk){
                    commentBinding.refreshLayout.autoRefresh();
                }
            }
        }).show();
    }

}
