/*
 * Lets the user pick a playlist, or name a new one, from the "select" fields of a server response,
 * then either sends that choice to the server or hands it to a listener. setAdapterList turns each
 * select field's options into SelectBean rows and records whether any "text" field exists. The
 * click listener maps row 0 to the name editor and each later row to a list entry shifted by one.
 * When type is 0, picks and creations go through clickButtonUrl using mBean's url; otherwise they
 * go to OnSelectListener and the dialog closes. A successful creation shows the progress bar and
 * reloads listUrl, and a reply whose id contains "playlist-selection" rebuilds the rows from its
 * fields.
 */
package com.selnolia.online.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.SelectBean;
import com.zalnorel.online.R;
import com.google.gson.Gson;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.online.adapter.OnlineAddToplayListAdapter;
import com.selnolia.online.utils.MyListItemDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineAddToSongListDialog extends Dialog {
    private RecyclerView mListView;
    private Context context;
    private OnlineAddToplayListAdapter mAdapter;
    private List<SelectBean> selectBeans;
    private OnSelectListener onSelectListener;
    /**
     * Fields from the constructor, used only for the first build in onCreate; later rebuilds take
     * their fields from the reload reply.
     */
    private List<OnlineAlbumButtonBean.FieldsBean>  fields;
    /**
     * Address fetched after a successful creation to refresh the rows; it is read only in the
     * 10001 success branch.
     */
    private String listUrl;
    private ProgressBar pbLoad;

    /**
     * The content view and adapter are set up here, before onCreate, so the adapter already exists
     * when onCreate wires and fills it. fields must not be null, because setAdapterList iterates
     * it.
     */
    public OnlineAddToSongListDialog(Context context, List<OnlineAlbumButtonBean.FieldsBean> fields, OnSelectListener onSelectListener) {
        super(context, R.style.DefaultDialog);
        setContentView(R.layout.es_dialog_online_add_to_song_list);
        this.context = context;
        mAdapter = new OnlineAddToplayListAdapter(context);
        this.fields = fields;
        this.onSelectListener = onSelectListener;
    }

    /**
     * Only 0 sends picks and creations to the server; the default -1 and any other value send them
     * to onSelectListener.
     */
    private int type = -1;

    public void setType(int type) {
        this.type = type;
    }

    public void setListUrl(String listUrl) {
        this.listUrl = listUrl;
    }

    /**
     * Read only when type is 0, so in that mode it must be set before the user clicks.
     */
    private OnlineAlbumButtonBean mBean;
    public void setOnlineAlbumButtonBean(OnlineAlbumButtonBean mBean) {
        this.mBean = mBean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pbLoad = findViewById(R.id.pb_load);
        mListView = findViewById(R.id.list);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mListView.addItemDecoration(new MyListItemDecoration(getContext()));
        mListView.setAdapter(mAdapter);
        // Created here because setAdapterList clears and refills this same list before handing it
        // to the adapter.
        selectBeans = new ArrayList<>();
        setAdapterList(fields);
        // Posted so it runs after the first layout, when row views exist; if no child exists yet,
        // the exception is logged and no row takes focus.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mListView.getLayoutManager().getChildAt(0).requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds selectBeans in place, so each call replaces the previous rows rather than adding to
     * them.
     */
    private void setAdapterList(List<OnlineAlbumButtonBean.FieldsBean> fields){
        selectBeans.clear();
        Gson gson = new Gson();
        // Set when any field in the list has type "text", wherever it appears; such fields add no
        // rows themselves.
        boolean b = false;
        for (OnlineAlbumButtonBean.FieldsBean fieldsBean : fields) {
            if(fieldsBean.getType().equals("text")){
                b= true;
            }else if(fieldsBean.getType().equals("select")){
                // Options are serialized back to JSON text and parsed with org.json so their keys
                // can be walked as a map without a typed model. For example, options
                // {"p1":{"title":"Mix","selectable":true}} give one row with id "p1", title "Mix",
                // selectable true and null images.
                String s = gson.toJson(fieldsBean.getOptions());
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String name = keys.next();
                        JSONObject data = jsonObject.getJSONObject(name);
                        SelectBean selectBean = new SelectBean();
                        selectBean.setId(name);
                        // Title, selectable and images are each read in their own try, so a
                        // missing key leaves only that property unset and the row is still added.
                        try {
                            selectBean.setTitle(data.getString("title"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            selectBean.setSelectable(data.getBoolean("selectable"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Stays null when the option has no "images" array; if an element fails to
                        // convert, the images converted before it are kept.
                        List<OnlineRootBean.ImagesBean> imagesBeans = null;
                        try {
                            JSONArray images = data.getJSONArray("images");
                            imagesBeans = new ArrayList<>();
                            for(int i = 0 ; i < images.length();i++) {
                                imagesBeans.add(gson.fromJson(images.get(i).toString(), OnlineRootBean.ImagesBean.class));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        selectBean.setImages(imagesBeans);
                        selectBeans.add(selectBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        mAdapter.setHasAdd(b);
        mAdapter.setList(selectBeans);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private BaseRecyclerAdapter.OnItemClickListener<SelectBean> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<SelectBean>() {
        @Override
        public void onItemClick(View itemView, List<SelectBean> list, int position) {
            try {
                if (position == 0) {
                    new EditDialog<>(getContext())
                            .setTitleRes(R.string.es_song_list_name)
                            .setOnEditListener(new EditDialog.OnEditListener<Object>() {
                                @Override
                                public boolean onEdit(Object data, String text) {
                                    try {
                                        // The name is URL-encoded as UTF-8 before it goes into a
                                        // query string or to the listener; empty input encodes to
                                        // an empty string and is rejected with false.
                                        String encode = URLEncoder.encode(text, "utf-8");
                                        if (TextUtils.isEmpty(encode)){
                                            return false;
                                        }
                                        // In server mode the dialog stays open so the reload after
                                        // a successful creation can refresh its rows; in listener
                                        // mode the encoded name is passed on and the dialog
                                        // closes.
                                        if(type == 0){
                                            String formatString = mBean.getUrl() + "?title=" + encode;
                                            clickButtonUrl(formatString,10001);
                                        }else {
                                            onSelectListener.onEdit(encode);
                                            dismiss();
                                        }
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    return true;
                                }
                            }).show();
                } else {
                    if(type == 0){
                        // For example, position 2 with entry id "42" requests mBean's url plus
                        // "?playlist=42" under code 10002.
                        String playlistId = list.get(position -1).getId();
                        String formatString = mBean.getUrl() + "?playlist=" + playlistId;
                        clickButtonUrl(formatString,10002);
                    }else {
                        onSelectListener.onSelected(list.get(position - 1).getId());
                    }
                    // Closes in both modes, so with type 0 the add result is reported only by
                    // toast.
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The int parameter shadows the type field: inside this method it is a request code, 10001 for
     * create, 10002 for add and 10003 for reloading listUrl. The request runs on the io scheduler
     * and its callbacks on the main thread, so they can touch views directly.
     */
    private void clickButtonUrl(String url,int type){
        OnlineApi.getInstance(context).clickButton(context, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OnlineAlbumButtonBean>() {
                    @Override
                    public void onCompleted() {
                        // Only the reload shows the progress bar, so only it hides the bar on
                        // completion.
                        if(type == 10003) {
                            pbLoad.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed create or add reports by toast; a failed reload just hides the
                        // progress bar and keeps the current rows.
                        switch (type){
                            case 10001:
                                ZalnorelTool.toast(context,getContext().getString(R.string.box_create_fail));
                                break;
                            case 10002:
                                ZalnorelTool.toast(context,getContext().getString(R.string.box_add_fail));
                                break;
                            case 10003:
                                pbLoad.setVisibility(View.GONE);
                                break;
                        }
                    }

                    @Override
                    public void onNext(OnlineAlbumButtonBean onlineAlbumButtonBean) {
                        // A null reply is ignored for every code, so no toast or reload follows
                        // it.
                        if (onlineAlbumButtonBean == null) {
                            return;
                        }
                        switch (type){
                            case 10001:
                                ZalnorelTool.toast(context,getContext().getString(R.string.box_create_success));
                                // A successful creation chains a reload of listUrl under 10003,
                                // which hides the bar again when it completes or fails.
                                pbLoad.setVisibility(View.VISIBLE);
                                clickButtonUrl(listUrl,10003);
                                break;
                            case 10002:
                               ZalnorelTool.toast(context,getContext().getString(R.string.box_add_success));
                                break;
                            case 10003:
                                pbLoad.setVisibility(View.GONE);
                                // Only a reply whose id contains "playlist-selection" replaces the
                                // rows; any other reply leaves them unchanged.
                                if (onlineAlbumButtonBean.getId().contains("playlist-selection")) {
                                    List<OnlineAlbumButtonBean.FieldsBean> fields = onlineAlbumButtonBean.getFields();
                                    setAdapterList(fields);
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * onSelected gets the chosen entry's id and onEdit gets the URL-encoded new name; both are
     * called only when type is not 0.
     */
    public interface OnSelectListener{
        void onSelected(String id);
        void onEdit(String id);
    }
}
