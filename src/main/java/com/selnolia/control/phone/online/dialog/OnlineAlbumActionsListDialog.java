/*
 * Builds a bottom-sheet menu of actions for an online album or playlist, shown above its cover,
 * title, artist subtitle and description. The constructor turns the actions bean into SelectBean
 * rows by serializing it with Gson and walking every nested "actions" entry, then adds play and
 * queue rows depending on the root bean and the device. onCreate binds the list, the description
 * links and the window layout. A tapped row goes to the caller's OnSelectListener, except type
 * 103, which first opens a local-playlist picker. On the branch where
 * OrientationUtil.getOrientation() is false, links and "more" open fragments through the listener
 * given to setPadListener.
 */
package com.selnolia.control.phone.online.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.OnlineAlbumBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.SelectBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.WebMusicUtils;
import com.google.gson.Gson;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.activity.OnlineAlbumActivity;
import com.selnolia.control.phone.online.activity.OnlineArtistActivity;
import com.selnolia.control.phone.online.activity.OnlineDescriptionActivity;
import com.selnolia.control.phone.online.adapter.OnlineActionsListAdapter;
import com.selnolia.control.phone.online.databinding.DialogOnlineActionsBinding;
import com.selnolia.control.phone.online.fragment.OnlineAlbumFragment;
import com.selnolia.control.phone.online.fragment.OnlineArtistFragment;
import com.selnolia.control.phone.online.fragment.OnlineDescriptionFragment;
import com.selnolia.soundcloud.interfaces.OnPadListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

public class OnlineAlbumActionsListDialog extends BaseThemeBottomDialog {
    private OnlineActionsListAdapter mAdapter;
    private OnSelectListener onSelectListener;
    private ZcpDevice device;
    private OnlineRootBean mOnlineRootBean;
    private String title;
    private String image;
    private ActionsBean actionsBean;
    /**
     * Rows handed to the adapter. Action rows are appended in JSON key order, and play rows are
     * later inserted at indices 0 to 3 ahead of them.
     */
    private List<SelectBean> selectBeans = new ArrayList<>();
    private String id;
    /**
     * Inflated during construction, right after the superclass constructor returns, so the root
     * already exists when the constructor body calls setContentView.
     */
    private DialogOnlineActionsBinding mBinding = DialogOnlineActionsBinding.inflate(getLayoutInflater());
    private OnPadListener padListener;

    public OnlineAlbumActionsListDialog(Context context,
                                        ZcpDevice device,
                                        String title,
                                        OnlineRootBean data,
                                        String image,
                                        ActionsBean actionsBean,
                                        OnSelectListener onSelectListener) {
        super(context, R.style.BottomDialog);
        setContentView(mBinding.getRoot());
        mAdapter = new OnlineActionsListAdapter(context);
        this.title = title;
        this.device = device;
        this.mOnlineRootBean = data;
        this.actionsBean = actionsBean;
        this.image = image;
        this.onSelectListener = onSelectListener;
        // Only the first id is used, as the platform tag. It supplies the platform name used in
        // localized titles and is checked against "tidal" for HTML descriptions. An empty id list
        // throws here.
        id = data.getId().get(0);

        String name = WebMusicUtils.getWebPlatformNameByTag(id);
        Gson gson = new Gson();
        try {
            // The Gson round trip exposes the bean's fields as JSON keys so they can be iterated
            // generically. Each top-level value is expected to be an object holding an "actions"
            // object whose entries carry "title" and "url".
            JSONObject object = new JSONObject(gson.toJson(actionsBean));
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // A top-level key whose value is not an object, or has no "actions", is skipped on
                // its own and the loop moves on.
                try {
                    JSONObject object1 = object.getJSONObject(key);
                    JSONObject object2 = object1.getJSONObject("actions");
                    Iterator<String> iterator1 = object2.keys();
                    while (iterator1.hasNext()) {
                        // An action missing "title" or "url" drops only that row.
                        try {
                            String key1 = iterator1.next();
                            JSONObject object3 = object2.getJSONObject(key1);
                            String text = object3.getString("title");
                            String url = object3.getString("url");

                            // Server titles are matched by English keywords and replaced with
                            // localized strings formatted with the platform name. For example,
                            // "Remove from favourites" becomes menu_web_cancel_favor. The order
                            // matters: a title containing "into", "playlist" and "Delete" takes
                            // the add-to-playlist wording. Titles that match no branch are kept
                            // unchanged.
                            if (text.contains("Remove") && text.contains("favourites")) {
                                text = String.format(context.getString(R.string.menu_web_cancel_favor), name);
                            } else if (text.contains("Add") && text.contains("favourites")) {
                                text = String.format(context.getString(R.string.menu_web_favor), name);
                            } else if (text.contains("into") && text.contains("playlist")) {
                                text = String.format(context.getString(R.string.menu_web_all_add_playlist), name);
                            } else if (text.contains("Delete") && text.contains("playlist")) {
                                text = String.format(context.getString(R.string.menu_web_delete_playlist), name);
                            }

                            SelectBean selectBean = new SelectBean();
                            // The action url becomes the row id, so onSelected later receives it
                            // as its url argument. The row type is not set here.
                            selectBean.setId(url);
                            selectBean.setTitle(text);
                            selectBeans.add(selectBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The view-artist row is type 1, carries the artist url as its id, and always comes
            // after the action rows.
            OnlineAlbumBean.ArtistBean artist = data.getArtist();
            if (artist != null && artist.getUrl() != null) {
                String url = artist.getUrl();
                SelectBean selectBean = new SelectBean();
                selectBean.setId(url);
                selectBean.setType(1);
                selectBean.setTitle(context.getString(R.string.box_view_artist2));
                selectBeans.add(selectBean);
            }

            // A JSONException from parsing the Gson output jumps past this call and also skips the
            // artist row. The later setList still runs.
            mAdapter.setList(selectBeans);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Play rows are added for any non-radio root, and for a radio only when it is not Amazon
        // and the device app code is above 134. For example, a non-Amazon radio on app code 134
        // gets no play rows.
        if (!mOnlineRootBean.isRadio() || (!mOnlineRootBean.isAmazon() && (device != null && device.getAppCode() > 134))) {
            // oldSize is the number of rows present before insertion. The separator under the last
            // inserted row is drawn only when earlier rows follow it.
            int oldSize = selectBeans.size();
            SelectBean selectBean = new SelectBean();
            selectBean.setType(100);
            selectBean.setTitle(context.getString(R.string.online_play_all_now));
            // Types 100, 101 and 102 fill indices 0, 1 and 2 in this order: play now, play next,
            // add to queue.
            selectBeans.add(0, selectBean);

            SelectBean selectBean1 = new SelectBean();
            selectBean1.setType(101);
            selectBean1.setTitle(context.getString(R.string.online_play_all_next));
            selectBeans.add(1, selectBean1);

            SelectBean selectBean2 = new SelectBean();
            selectBean2.setType(102);
            selectBean2.setTitle(context.getString(R.string.online_add_all_play_queue));
            selectBeans.add(2, selectBean2);
            if (oldSize > 0) {
                selectBean2.setHasLine(true);
            }

            final boolean isSelnolia = SPUtil.isSelnolia(context);
            // && binds tighter than ||, so each app code threshold applies only to its own isSelnolia
            // value.
            if (device != null && (isSelnolia && device.getAppCode() >= 7857 || !isSelnolia && device.getAppCode() >= 7828)) {
                SelectBean selectBean3 = new SelectBean();
                selectBean3.setType(103);
                selectBean3.setTitle(getContext().getString(R.string.add_all_local_playlist));
                selectBeans.add(3, selectBean3);

                if (oldSize > 0) {
                    selectBean2.setHasLine(false);
                    selectBean3.setHasLine(true);
                }
            }
        }

        // Called again because rows were inserted after the first setList. It also covers the case
        // where the JSON parse failed.
        mAdapter.setList(selectBeans);
    }


    /**
     * Type 103 opens the local-playlist picker. Every other type, including 100 to 102 and the
     * artist row, goes straight to onSelected with -1 as the third argument. The menu is dismissed
     * in both cases, after the picker has been shown.
     */
    private BaseRecyclerAdapter.OnItemClickListener<SelectBean> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<SelectBean>() {
        @Override
        public void onItemClick(View view, List<SelectBean> data, int position) {
            if (data.get(position).getType() == 103) {
                showLocalPlaylistDialog(data.get(position));
                dismiss();
            } else {
                onSelectListener.onSelected(data.get(position).getId(), data.get(position).getType(), -1);
                dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mOnlineRootBean == null) {
            return;
        }
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mBinding.list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.list.setAdapter(mAdapter);
        // The placeholder is resolved from the current theme's album icon attribute, so it follows
        // theme changes.
        Glide.with(getContext()).load(image).placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_album_default_icon)).into(mBinding.albumCover);
        mBinding.title.setText(title);

        String description = mOnlineRootBean.getDescription();
        mBinding.more.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mBinding.more.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(description)) {
            mBinding.description.setVisibility(View.VISIBLE);
            // Only the "tidal" description is rendered as HTML. Every other platform gets plain
            // text, although the link listener below is attached either way.
            if (id.equals("tidal")) {
                mBinding.description.setHtml(description);
            } else {
                mBinding.description.setText(description);
            }

            mBinding.description.setOnClickATagListener(new OnClickATagListener() {
                @Override
                public boolean onClick(View widget, String spannedText, @Nullable String href) {
                    // An href containing "album" is checked before "artist", so a link containing
                    // both opens the album. Other hrefs do nothing. Returning true marks every
                    // click as handled.
                    if (href != null) {
                        if (href.contains("album")) {
                            if (OrientationUtil.getOrientation()) {
                                Intent intent = new Intent(getContext(), OnlineAlbumActivity.class);
                                intent.putExtra("url", href);
                                intent.putExtra("isAlbum", true);
                                getContext().startActivity(intent);
                            } else {
                                padListener.toFragment(OnlineAlbumFragment.startOnlineAlbumFragment(null, true, href, ""));
                            }
                        } else if (href.contains("artist")) {
                            if (OrientationUtil.getOrientation()) {
                                Intent intent = new Intent(getContext(), OnlineArtistActivity.class);
                                intent.putExtra("url", href);
                                getContext().startActivity(intent);
                            } else {
                                padListener.toFragment(OnlineArtistFragment.newInstance(href, ""));
                            }
                        }
                    }
                    return true;
                }
            });
        } else {
            mBinding.description.setVisibility(View.GONE);
        }

        // The subtitle shows the artist title and is hidden when there is no artist or the title
        // is empty.
        if (mOnlineRootBean.getArtist() != null) {
            String subtitle = mOnlineRootBean.getArtist().getTitle();
            if (TextUtils.isEmpty(subtitle)) {
                mBinding.subtitle.setVisibility(View.GONE);
            } else {
                mBinding.subtitle.setVisibility(View.VISIBLE);
                mBinding.subtitle.setText(subtitle);
            }
        } else {
            mBinding.subtitle.setVisibility(View.GONE);
        }

        mBinding.cancel.setOnClickListener(v -> dismiss());

        // "more" is visible only when the description is non-empty. It passes the title, the full
        // description and the platform id, then closes this menu.
        mBinding.more.setOnClickListener(v -> {
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(getContext(), OnlineDescriptionActivity.class);
                intent.putExtra("title", mOnlineRootBean.getTitle());
                intent.putExtra("description", mOnlineRootBean.getDescription());
                intent.putExtra("id", id);
                getContext().startActivity(intent);
            } else {
                padListener.toFragment(OnlineDescriptionFragment.newInstance(mOnlineRootBean.getTitle(), mOnlineRootBean.getDescription(), id));
            }

            dismiss();
        });

        // When getOrientation() is true, the dialog is a full-width sheet pinned to the bottom.
        // Otherwise it wraps its content and is centered.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }
            window.setAttributes(params);
        }
    }

    /**
     * Returns the rows as the adapter holds them, including any rows inserted by the constructor.
     */
    public List<SelectBean> getSelectBeans() {
        return mAdapter.getList();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * The picker is titled with the row's text. A chosen playlist is reported as type 103, with
     * the playlist's id in the third argument instead of -1.
     */
    private void showLocalPlaylistDialog(SelectBean data) {
        new AddToLocalPlaylistDialog(getContext(), data.getTitle())
                .setOnSelectPlaylistListener(songList -> {
                    onSelectListener.onSelected(data.getId(), 103, songList.getId());
                })
                .show();
    }

    /**
     * Returns this so it can be chained after construction and before show().
     */
    public OnlineAlbumActionsListDialog setPadListener(OnPadListener padListener) {
        this.padListener = padListener;
        return this;
    }

    /**
     * onSelected receives the row id, the row type, and either -1 or a local playlist id. onEdit
     * is never called from this dialog.
     */
    public interface OnSelectListener {
        void onSelected(String url, int type, int layoutStyle);

        void onEdit(String url);
    }
}
