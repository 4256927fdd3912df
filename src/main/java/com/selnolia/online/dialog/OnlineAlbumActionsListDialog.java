/*
 * Shows an album or playlist header and a focusable list of actions for it, then reports the
 * chosen action to a listener. onCreate fills the header from the root bean and builds the rows:
 * four fixed local actions with types 100 to 103, followed by server actions read from
 * ActionsBean. Server action titles are matched by keyword to types 3 to 6 or left as 0, and each
 * action's url is stored as the row id. A click on type 103 opens a local playlist picker and
 * reports only after a pick; any other click reports the id and type with a null SongList and
 * closes. The key listener wraps focus between the first and last rows.
 */
package com.selnolia.online.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.SelectBean;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.online.R;
import com.zalnorel.online.databinding.EsDialogOnlineActionsBinding;
import com.google.gson.Gson;
import com.selnolia.online.adapter.OnlineActionsListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineAlbumActionsListDialog extends Dialog {

    private EsDialogOnlineActionsBinding mBinding;
    private OnlineActionsListAdapter mAdapter;
    private String title;
    private List<SelectBean> selectBeans;
    private OnlineRootBean mOnlineRootBean;
    private String id;
    private ActionsBean actionsBean;
    private Context context;
    private String image;

    /**
     * The binding is inflated and set as content here, so its views exist when onCreate fills
     * them.
     */
    public OnlineAlbumActionsListDialog(Context context, String title, OnlineRootBean onlineRootBean, String image, ActionsBean actionsBean, OnSelectListener onSelectListener) {
        super(context, R.style.DefaultDialog);
        selectBeans = new ArrayList<>();
        mBinding = EsDialogOnlineActionsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        this.context = context;
        this.title = title;
        this.mOnlineRootBean = onlineRootBean;
        this.actionsBean = actionsBean;
        this.image = image;
        this.onSelectListener = onSelectListener;
    }

    private OnSelectListener onSelectListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new OnlineActionsListAdapter(context);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mAdapter.setOnItemKeyListener(mOnItemKeyListener);
        mBinding.list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.list.setAdapter(mAdapter);
        Glide.with(getContext()).load(image).placeholder(R.drawable.internal_placeholder_album).into(mBinding.albumCover);
        mBinding.title.setText(title);

        String description = mOnlineRootBean.getDescription();
        // The id list must have a first entry; when it is "tidal", the description is rendered
        // from HTML, and otherwise it is shown as plain text.
        id = mOnlineRootBean.getId().get(0);
        if (!TextUtils.isEmpty(description)) {
            mBinding.description.setVisibility(View.VISIBLE);
            if(id.equals("tidal")){
                Spanned spanned = Html.fromHtml(description);
                mBinding.description.setText(spanned);
            }else {
                mBinding.description.setText(description);
            }
        } else {
            mBinding.description.setVisibility(View.GONE);
        }

        // The subtitle shows the artist title only when an artist exists and its title is not
        // empty; in every other case it is hidden.
        if(mOnlineRootBean.getArtist() != null){
            String artist = mOnlineRootBean.getArtist().getTitle();
            if(TextUtils.isEmpty(artist)){
                mBinding.subtitle.setVisibility(View.GONE);
            }else {
                mBinding.subtitle.setVisibility(View.VISIBLE);
                mBinding.subtitle.setText(artist);
            }
        }else {
            mBinding.subtitle.setVisibility(View.GONE);
        }

        // Fixed rows come first, so server actions start at index 4, and their types 100 to 103
        // never collide with the 0 to 6 used for server actions.
        SelectBean bean = new SelectBean();
        bean.setType(100);
        bean.setTitle(context.getString(R.string.online_play_all_now));
        selectBeans.add(bean);

        SelectBean bean2 = new SelectBean();
        bean2.setType(101);
        bean2.setTitle(context.getString(R.string.online_play_all_next));
        selectBeans.add(bean2);

        SelectBean bean3 = new SelectBean();
        bean3.setType(102);
        bean3.setTitle(context.getString(R.string.online_add_all_play_queue));
        selectBeans.add(bean3);

        SelectBean bean4 = new SelectBean();
        bean4.setType(103);
        bean4.setTitle(context.getString(R.string.menu_add_to_local_playlist));
        // Only this last fixed row, the one just before the server actions, gets setHasLine(true).
        bean4.setHasLine(true);
        selectBeans.add(bean4);

        Gson gson = new Gson();
        try {
            // The bean is serialized and walked as two levels of keyed objects: each top-level
            // value holds an "actions" object whose entries have a "title" and a "url".
            JSONObject jsonObject = new JSONObject(gson.toJson(actionsBean));
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                // Each group and each entry has its own try, so a malformed one is skipped and
                // parsing continues with the next key.
                try {
                    String next = keys.next();
                    JSONObject jsonObject1 = jsonObject.getJSONObject(next);
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("actions");
                    Iterator<String> keys1 = jsonObject2.keys();
                    while (keys1.hasNext()) {
                        try {
                            String next1 = keys1.next();
                            JSONObject jsonObject3 = jsonObject2.getJSONObject(next1);
                            String title = jsonObject3.getString("title");
                            String url = jsonObject3.getString("url");
                            //按标题区分功能：取消收藏/收藏（3/4），添加到歌单（5），删除歌单（6），其他（0）
                            int type = 0;
                            // Checks run in order, so a title containing "Remove", "Add" and
                            // "favourites" becomes 3. For example, "Add to favourites" with url
                            // "/fav" gives type 4, the localized favor title and id "/fav", while
                            // an unmatched title keeps its server text and type 0.
                            if(title.contains("Remove") && title.contains("favourites")){
                                type = 3;
                                title = context.getString(R.string.box_cancel_favor);
                            }else if(title.contains("Add") && title.contains("favourites")){
                                type = 4;
                                title = context.getString(R.string.box_favor);
                            }else if(title.contains("into") && title.contains("playlist")){
                                type = 5;
                                title = context.getString(R.string.online_all_insert_playlist);
                            }else if(title.contains("Delete") && title.contains("playlist")){
                                type = 6;
                                title = context.getString(R.string.online_delete_playlist);
                            }
                            SelectBean selectBean= new SelectBean();
                            selectBean.setId(url);
                            selectBean.setTitle(title);
                            selectBean.setType(type);
                            selectBeans.add(selectBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            mAdapter.setList(selectBeans);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set after the try as well, so the fixed rows still appear when serializing or parsing
        // the actions fails.
        mAdapter.setList(selectBeans);
        // Posted to run after layout, when the first row exists; if it does not, the exception is
        // logged and nothing takes focus.
        mBinding.list.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mBinding.list.getLayoutManager().getChildAt(0).requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The url is the clicked row's id. This dialog reports type 103 with the picked SongList and
     * closes only when the picker calls onSelected; nothing else here closes it.
     */
    private void showLocalPlaylistDialog(String url) {
        AddToLocalPlaylistDialog playlistDialog = new AddToLocalPlaylistDialog(getContext());
        playlistDialog.setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
            @Override
            public void onSelected(SongList songList) {
                onSelectListener.onSelected(url,103, songList);
                dismiss();
            }
        });
        playlistDialog.show();
    }

    private BaseRecyclerAdapter.OnItemClickListener<SelectBean> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<SelectBean>() {
        @Override
        public void onItemClick(View itemView, List<SelectBean> list, int position) {
            // Type 103 is the fixed local-playlist row; every other type, fixed or from the
            // server, goes straight to the listener with a null SongList and closes the dialog.
            int type = list.get(position).getType();
            if(type == 103){
                showLocalPlaylistDialog(list.get(position).getId());
            }else {
                onSelectListener.onSelected(list.get(position).getId(),type, null);
                dismiss();
            }
        }
    };

    /**
     * onSelected receives the row id, its type (0 to 6 from the server, or 100 to 103 for fixed
     * rows) and, only for 103, the picked SongList.
     */
    public interface OnSelectListener {
        void onSelected(String id,int type, SongList songList);

        void onEdit(String id);
    }

    /**
     * Acts only on key-down presses. Returning true consumes the key so the default focus search
     * does not run; any exception is logged and the key is passed on with false.
     */
    private BaseRecyclerAdapter.OnItemKeyListener<SelectBean> mOnItemKeyListener = new BaseRecyclerAdapter.OnItemKeyListener<SelectBean>() {

        @Override
        public boolean onItemKey(View itemView, int keyCode, KeyEvent event, List<SelectBean> list, int position) {
            try {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Down on the last row scrolls to the top first, then focuses position 0
                        // in a post, because that view may not be attached until the scroll is
                        // laid out.
                        if (position == list.size() - 1) {
                            mBinding.list.scrollToPosition(0);
                            mBinding.list.post(new Runnable() {
                                @Override
                                public void run() {
                                    View first = mBinding.list.getLayoutManager().findViewByPosition(0);
                                    if (first != null) {
                                        first.requestFocus();
                                    }
                                }
                            });
                            return true;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        if (position == 0) {
                            // Up on the first row moves focus to the attached child at index
                            // list.size() - 1; if no such child is attached, the exception is
                            // caught and the key is not consumed.
                            mBinding.list.getLayoutManager().getChildAt(list.size() - 1).requestFocus();
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    };
}
