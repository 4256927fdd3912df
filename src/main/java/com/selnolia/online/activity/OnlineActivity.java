/*
 * Builds the list of music services from a configuration string kept in shared preferences, and
 * opens OnlineRootActivity for the service that is tapped. The stored string has its first five
 * characters dropped, and the rest is Base64-decoded and parsed as OnlineConfigBean JSON. Only the
 * first enabled data group tagged "musicservice" is read. Any exception in that chain is caught,
 * and the list is shown with whatever entries were added before the failure.
 */
package com.selnolia.online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.api.OnlineConstant;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.utils.Base64;
import com.zalnorel.online.R;
import com.google.gson.Gson;
import com.selnolia.online.adapter.OnlineMainIconAdapter;
import com.selnolia.online.utils.MyListItemDecoration;
import com.selnolia.online.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.es_activity_online_main);
        initView();
    }

    public void initView() {
        // The list is created at the start of the try block, so after any failure the adapter gets
        // an empty or partly filled list, never null.
        List<OnlineConfigBean.DataBean.ContentsBean> list = null;
        try {
            list = new ArrayList<>();
            String sourceString = SPUtil.getString(this,"config","onlineConfig","");
            // A missing or empty preference leaves the list empty.
            if (!TextUtils.isEmpty(sourceString)){
                // A stored string shorter than five characters throws here, and the catch block
                // absorbs it.
                String subString = sourceString.substring(5);
                // The decoded bytes become a String in the platform default charset.
                String dncodeString = new String(Base64.decode(subString.toCharArray()));
                OnlineConfigBean config = new Gson().fromJson(dncodeString, OnlineConfigBean.class);
                List<OnlineConfigBean.DataBean> data = config.getData();
                for (OnlineConfigBean.DataBean dataBean:data){
                    if (dataBean.isEnble()&&dataBean.getTag().equals("musicservice")){
                        List<OnlineConfigBean.DataBean.ContentsBean> contents = dataBean.getContents();
                        for (OnlineConfigBean.DataBean.ContentsBean contentsBean:contents){

                            String locale = Locale.getDefault().getLanguage();
                            boolean isEffective = false;
                            // An entry qualifies if either option flag is true or its language
                            // value contains the device language as a substring. For example, with
                            // device language "de", any language value containing "de" qualifies.
                            if (contentsBean.isModelOption() ||
                                    contentsBean.isLanguageOption() ||
                                    contentsBean.getLanguage().contains(locale)){
                                isEffective = true;
                            }
                            if (isEffective){
                                if (contentsBean.isEnble()){
                                    // This is a static field, so each added entry overwrites it,
                                    // and the base URL of the last added entry remains.
                                    OnlineConstant.baseUrl = contentsBean.getBaseurl();
                                    list.add(contentsBean);
                                }
                            }
                        }
                        // Stops after the first enabled "musicservice" group, even if later groups
                        // have the same tag.
                        break;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        RecyclerView rl_list = findViewById(R.id.rl_list);
        rl_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rl_list.addItemDecoration(new MyListItemDecoration(this));
        OnlineMainIconAdapter mainIconAdapter = new OnlineMainIconAdapter();
        mainIconAdapter.setList(list);
        rl_list.setAdapter(mainIconAdapter);
        mainIconAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineConfigBean.DataBean.ContentsBean>() {
            @Override
            public void onItemClick(View v, List<OnlineConfigBean.DataBean.ContentsBean> list, int position) {
                // The tapped entry's url is sent as the "label" extra and its tag as "tag".
                Intent intent = new Intent(OnlineActivity.this,OnlineRootActivity.class);
                intent.putExtra("label", list.get(position).getUrl());
                intent.putExtra("tag", list.get(position).getTag());
                startActivity(intent);
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
