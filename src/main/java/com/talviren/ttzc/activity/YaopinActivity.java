/*
 * Shows a single, unpaged list of channels from the server. Tapping a channel opens
 * YaopinGuideActivity for it. initView binds the views, makes the empty view a retry button and
 * builds the adapter on the items field. loadData relies on those views. It hides the empty view,
 * requests the list, and then either hands the parsed list to the adapter or shows the empty view.
 */
package com.talviren.ttzc.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.ttzc.R;
import com.talviren.ttzc.adapter.YaopinAdapter;
import com.talviren.ttzc.base.BaseActivity;
import com.talviren.ttzc.bean.YaopinBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用药品列表
 */
public class YaopinActivity extends BaseActivity {
    RecyclerView recyclerView;
    LinearLayout emptyView;
    YaopinAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yaopin;
    }

    List<YaopinBean> items = new ArrayList<>();
    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rcl_yaopin);
        emptyView = findViewById(R.id.ll_empty);
       // Tapping the empty placeholder repeats the request, so it works as a retry after a failure
       // or an empty result.
       emptyView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               loadData();
           }
       });
        setupList();
    }

    private void setupList() {
      adapter = new YaopinAdapter(R.layout.item_zhenliaoguide,items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //设置条目点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(YaopinActivity.this, YaopinGuideActivity.class);
                // The channel name becomes the title of the next screen. The channel id is
                // converted to a string because YaopinGuideActivity reads it back with
                // getStringExtra("id").
                intent.putExtra("title",YaopinActivity.this.adapter.getData().get(position).getChannel_name());
                intent.putExtra("id",""+YaopinActivity.this.adapter.getData().get(position).getChannel_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public String getTitleText() {
        return "常用药品";
    }

    @Override
    public void loadData() {
        emptyView.setVisibility(View.GONE);
        HttpUtil.request(YaopinActivity.this, "http://203.0.113.10:81/wsyk/vsMenuType/drug.shtml", new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object res) {
                // If the parse returns null or an empty list, setNewData is skipped. The adapter
                // keeps any earlier rows and the empty view is shown.
                items = JsonUtil.parseList(res.toString(),YaopinBean.class);
                if(items!=null&&items.size()>0){
                   adapter.setNewData(items);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the empty view is shown, and it can be tapped to send the request
                // again.
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }
}
