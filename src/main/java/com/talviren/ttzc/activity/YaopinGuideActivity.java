/*
 * Shows the unpaged entries of one channel, whose id and title come from the launching intent, and
 * opens a tapped entry as a web page. initView reads the extras, binds the views and builds the
 * adapter. channelId has to be set before loadData sends it as the id parameter. A successful
 * response replaces the adapter's rows. An empty or failed response shows the empty view, which
 * can be tapped to retry.
 */
package com.talviren.ttzc.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.ttzc.R;
import com.talviren.ttzc.adapter.YaopinGuideAdapter;
import com.talviren.ttzc.base.BaseActivity;
import com.talviren.ttzc.bean.YaopinGuideBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用药品指南
 * 分类具体内容
 */
public class YaopinGuideActivity extends BaseActivity {
    RecyclerView recyclerView;
    LinearLayout emptyView;
    YaopinGuideAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yaopin_guide;
    }

   List<YaopinGuideBean> items = new ArrayList<>();
    @Override
    public void initView() {
        // getTitleText returns an empty string, so the visible title is the channel name passed in
        // the title extra.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        setTitleText(title);
        // The id extra is stored once here and sent again unchanged on every retry from the empty
        // view.
        channelId = intent.getStringExtra("id");
        recyclerView = findViewById(R.id.rcl_yaopinguide);
        emptyView = findViewById(R.id.ll_empty);
       emptyView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               loadData();
           }
       });
        setupList();
    }

    private void setupList() {
      adapter = new YaopinGuideAdapter(R.layout.item_zhenliaoguide,items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(YaopinGuideActivity.this, MyWebActivity.class);
                intent.putExtra("title","详情");
                // The page address is a fixed prefix joined to the entry's weburl. The entry is
                // read from the adapter's current data so the position matches the tapped row.
                intent.putExtra("url","http://www.clinic-portal.example/web_service/"+YaopinGuideActivity.this.adapter.getData().get(position).getWeburl());
                startActivity(intent);
            }
        });
    }

    @Override
    public String getTitleText() {
        return "";
    }

    String channelId = "";
    @Override
    public void loadData() {
        emptyView.setVisibility(View.GONE);
        Map<String,String> map = new HashMap();
        // The channel id is the only request parameter. This list is fetched whole, with no start
        // or pageSize.
        map.put("id",channelId);
        HttpUtil.requestWithParams(YaopinGuideActivity.this, "http://203.0.113.10:81/wsyk/vsToolkit/drugList.shtml",map, new ResponseCallback() {
            @Override
            public void onSuccess(Object res) {
                // If the parse result is null or empty, the adapter keeps its previous rows and
                // the empty view is made visible over the list.
                items = JsonUtil.parseList(res.toString(),YaopinGuideBean.class);
                if(items!=null&&items.size()>0){
                   adapter.setNewData(items);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }
}
