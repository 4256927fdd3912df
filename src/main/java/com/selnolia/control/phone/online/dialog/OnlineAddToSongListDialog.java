/*
 * A bottom-sheet picker for adding an item to a song list, built from form field descriptions.
 * onCreate scans the fields: a "text" field enables a leading create row, and a "select" field's
 * options become SelectBean rows for the adapter. Tapping the create row opens an EditDialog and
 * reports the URL-encoded name through onEdit. Tapping any other row reports that option's id
 * through onSelected. Either tap dismisses this dialog.
 */
package com.selnolia.control.phone.online.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.SelectBean;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.MyListItemDecoration;
import com.google.gson.Gson;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineAddToplayListAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineAddToSongListDialog extends BaseThemeBottomDialog {
    private RecyclerView mListView;
    private OnlineAddToplayListAdapter mAdapter;
    private OnSelectListener onSelectListener;
    /**
     * Field descriptions passed in by the caller and read only in onCreate.
     */
    private List<OnlineAlbumButtonBean.FieldsBean> fields;
    /**
     * Rows for the adapter. They stay null when no field has type "select".
     */
    private List<SelectBean> selectBeans;
    /**
     * True when a "text" field exists, which makes adapter row 0 the create entry.
     */
    private boolean hasEdit;

    public OnlineAddToSongListDialog(Context context, List<OnlineAlbumButtonBean.FieldsBean> fields, OnSelectListener listener) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_online_add_to_song_list);
        mAdapter = new OnlineAddToplayListAdapter(context);
        this.fields = fields;
        this.onSelectListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mListView = (RecyclerView) findViewById(R.id.list);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mListView.addItemDecoration(new MyListItemDecoration(getContext()));
        mListView.setAdapter(mAdapter);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // When the flag is true the sheet spans the width at the bottom; otherwise it is a
            // centered, content-sized box.
            if (OrientationUtil.getOrientation()) {
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
            }
            window.setAttributes(attributes);
        }
        Gson gson = new Gson();
        hasEdit = false;
        for (OnlineAlbumButtonBean.FieldsBean field : fields) {
            if (field.getType().equals("text")) {
                hasEdit = true;
            } else if (field.getType().equals("select")) {
                String filer_gson = gson.toJson(field.getOptions());
                // A new list is made for each "select" field, so only the last such field's
                // options reach the adapter.
                selectBeans = new ArrayList<>();
                try {
                    // Options are turned back into JSON with Gson and read as an object whose keys
                    // become row ids. A non-object result throws here and leaves the list empty.
                    JSONObject filed = new JSONObject(filer_gson);
                    Iterator<String> filed_info = filed.keys();
                    while (filed_info.hasNext()) {
                        String filed_info_item = filed_info.next();
                        JSONObject filed_info_item_json = filed.getJSONObject(filed_info_item);
                        SelectBean bean = new SelectBean();
                        bean.setId(filed_info_item);
                        // Title and selectable are read separately, so a missing key only leaves
                        // that property at the bean's default.
                        try {
                            bean.setTitle(filed_info_item_json.getString("title"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            bean.setSelectable(filed_info_item_json.getBoolean("selectable"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        List<OnlineRootBean.ImagesBean> images = null;
                        // A missing "images" array leaves images null. A failure partway through
                        // keeps the images parsed so far.
                        try {
                            JSONArray images_gson = filed_info_item_json.getJSONArray("images");
                            images = new ArrayList<>();
                            for (int j = 0; j < images_gson.length(); j++) {
                                OnlineRootBean.ImagesBean imagesBean = gson.fromJson(images_gson.get(j).toString(), OnlineRootBean.ImagesBean.class);
                                images.add(imagesBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bean.setImages(images);
                        selectBeans.add(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The adapter needs the create-row flag to match the position shift in
        // mOnItemClickListener.
        mAdapter.setHasAdd(hasEdit);
        mAdapter.setList(selectBeans);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private BaseRecyclerAdapter.OnItemClickListener<SelectBean> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<SelectBean>() {
        @Override
        public void onItemClick(View parent, List<SelectBean> list, int position) {
            try {
                // With a create row (hasEdit), row 0 is that entry and the list index is
                // position - 1. For example, position 3 selects list.get(2).
                if (hasEdit && position == 0) {
                    new EditDialog<>(getContext())
                            .setTitleRes(R.string.song_list_name)
                            .setOnEditListener(new EditDialog.OnEditListener<Object>() {
                                @Override
                                public boolean onEdit(Object o, String name) {
                                    try {
                                        // The name is URL-encoded as UTF-8 first, so "My List" is
                                        // passed as "My+List".
                                        onSelectListener.onEdit(URLEncoder.encode(name, "utf-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    return true;
                                }
                            })
                            .show();
                } else {
                    onSelectListener.onSelected(list.get(hasEdit ? position - 1 : position).getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after either branch, so the picker closes even while the EditDialog is still
            // open or when the lookup threw.
            dismiss();
        }
    };

    public interface OnSelectListener {
        void onEdit(String name);

        void onSelected(String id);
    }

}
