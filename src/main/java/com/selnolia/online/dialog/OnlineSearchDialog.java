/*
 * Shows a bottom-anchored search panel whose option rows are built from the search definition
 * passed in, then turns the typed keyword and the chosen options into a query URL. onCreate fills
 * the two radio groups from the definition's "select" fields and sizes the window. onClick reads
 * the keyword and the checked button of each group, appends each button's tag to the URL, and
 * hands the result to the OnPlayStreamListener. Touches on the background view close the dialog.
 */
package com.selnolia.online.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.online.R;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 搜索对话框
 *
 */
public class OnlineSearchDialog extends Dialog implements View.OnTouchListener, View.OnClickListener {
    private OnPlayStreamListener onPlayStreamListener;
    private OnlineRootBean.SearchBean searchBean;
    /**
     * The label group and then the type group, in that order; onCreate fills them and onClick
     * reads one checked button from each, so both must exist before any click.
     */
    private List<RadioGroup> radioGroupArrayList;

    public OnlineSearchDialog(Context context, OnlineRootBean.SearchBean searchBean, OnPlayStreamListener onPlayStreamListener) {
        super(context, R.style.DefaultDialog);
        this.onPlayStreamListener = onPlayStreamListener;
        this.searchBean = searchBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.es_dialog_online_search);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        ((TextView) findViewById(R.id.play_mode)).setText("搜索");
        findViewById(R.id.bt_search).setOnClickListener(this);
        findViewById(R.id.dialog_tag).setOnTouchListener(this);
        findViewById(R.id.window_background).setOnTouchListener(this);

        RadioGroup radioGroup1 = (RadioGroup) findViewById(R.id.label_items);
        RadioGroup radioGroup2 = (RadioGroup) findViewById(R.id.type_items);

        radioGroupArrayList = new ArrayList<>();
        radioGroupArrayList.add(radioGroup1);
        radioGroupArrayList.add(radioGroup2);

        // Only fields whose type is "select" use a radio group, one group each in list order;
        // other field types are skipped and use no group.
        List<OnlineRootBean.SearchBean.FieldsBean> fields = searchBean.getFields();
        int radiogGroupIndex = 0;
        for (int i = 0; i < fields.size(); i++) {
            OnlineRootBean.SearchBean.FieldsBean fieldsBean = fields.get(i);
            try {
                if (fieldsBean.getType().equals("select")) {
                    Gson gson = new Gson();
                    String s = gson.toJson(fieldsBean.getOptions());
                    // The options object is turned back into JSON so its keys can be walked; each
                    // key maps to an object holding "selectable" and "title", and getBoolean or
                    // getString throw JSONException if those are missing.
                    JSONObject jsonObject = new JSONObject(s);
                    Iterator<String> iterator = jsonObject.keys();
                    // Only two groups exist, so a third "select" field ends the whole loop and the
                    // fields after it are ignored.
                    if (radiogGroupIndex >= radioGroupArrayList.size()) {
                        break;
                    }
                    RadioGroup radioGroup = radioGroupArrayList.get(radiogGroupIndex);
                    int selectableIndex = 0;
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        JSONObject jsonObjectItem = jsonObject.getJSONObject(key);
                        boolean selectable = jsonObjectItem.getBoolean("selectable");
                        if (selectable) {
                            String title = jsonObjectItem.getString("title");
                            RadioButton r1 = new RadioButton(getContext());
                            // The first selectable option is preselected, both as a view and as
                            // the group's checked id, so each filled group has a value for
                            // onClick.
                            if (selectableIndex == 0) {
                                r1.setSelected(true);
                            }
                            r1.setText(title);
                            // The tag is the query fragment for this choice; a field named "genre"
                            // with option key "rock" gives "genre=rock".
                            r1.setTag(fieldsBean.getName() + "=" + key);
                            radioGroup.addView(r1);
                            if (selectableIndex == 0) {
                                radioGroup.check(r1.getId());
                            }
                            selectableIndex++;
                        }
                    }
                    // The index moves on only after a field is fully parsed; a JSONException
                    // thrown earlier skips this, so the next "select" field reuses the same group.
                    radiogGroupIndex++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Full width, content height and bottom gravity make the window sit as a sheet along the
        // bottom of the screen.
        if (window != null) {
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(layoutParams);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int viewId = v.getId();
        // Only ACTION_DOWN on the background dismisses; other actions there return false.
        if (viewId == R.id.window_background) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
                return true;
            }
        } else if (viewId == R.id.dialog_tag) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // An empty or all-whitespace keyword does nothing, so no URL is sent.
        String keyword = ((EditText) findViewById(R.id.et_search)).getText().toString().trim();
        if (keyword.length() > 0) {
            try {
                // With url "U", keyword "a b" and groups tagged "genre=rock" and "type=album", the
                // result is "U?q=a+b&genre=rock&type=album"; URLEncoder turns the space into "+".
                String searchUrl = searchBean.getUrl() + "?q=" + URLEncoder.encode(keyword, "utf-8");
                for (RadioGroup radioGroup : radioGroupArrayList) {
                    // If a group has nothing checked, the lookup gives no button and getTag
                    // throws; the catch below prints it and the listener is not called.
                    RadioButton checkedRadioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    Object tag = checkedRadioButton.getTag();
                    searchUrl += ("&" + tag);
                }
                onPlayStreamListener.onPlayStream(searchUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean.StreamsBean>() {
        @Override
        public void onItemClick(View v, List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> list, int position) {
            onPlayStreamListener.onPlayStream(list.get(position).getUrlX());
        }
    };

    public interface OnPlayStreamListener {
        void onPlayStream(String url);
    }
}
