/*
 * Shows one unpaged list fetched from the server and opens each entry as a web page. initView
 * binds the list and the empty view, makes the empty view a retry button and builds the adapter on
 * the data field. loadData needs those views to be bound already. It hides the empty view,
 * requests the list, and then either hands the parsed list to the adapter or shows the empty view
 * again.
 */
package com.talviren.ttzc.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.ttzc.R;
import com.talviren.ttzc.adapter.UseAdapter;
import com.talviren.ttzc.base.BaseActivity;
import com.talviren.ttzc.bean.UseBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class UseActivity extends BaseActivity {
    RecyclerView recyclerView;
    LinearLayout emptyView;
    UseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_use;
    }

    List<UseBean> data = new ArrayList<>();
    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rcl_use);
        emptyView = findViewById(R.id.ll_empty);
        // Tapping the empty placeholder reruns the whole request, so it acts as the retry control
        // after a failure or an empty result.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        setupList();
    }

    private void setupList() {
        adapter = new UseAdapter(R.layout.item_zhenliaoguide,data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //设置条目点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(UseActivity.this, MyWebActivity.class);
                intent.putExtra("title","详情");
                // The detail address is a fixed prefix joined to the item's weburl. The item is
                // read from the adapter's current data, so the position matches the row that was
                // tapped.
                intent.putExtra("url","http://www.clinic-portal.example/web_service/"+UseActivity.this.adapter.getData().get(position).getWeburl());
                startActivity(intent);
            }
        });
    }

    @Override
    public String getTitleText() {
        return "常用正常值";
    }

    @Override
    public void loadData() {
        emptyView.setVisibility(View.GONE);
        HttpUtil.request(UseActivity.this, "http://203.0.113.10:81/wsyk/vsToolkit/normalList.shtml", new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object res) {
                // A null or empty parse result goes to the else branch. setNewData is then
                // skipped, so the adapter keeps its earlier rows while the empty view is made
                // visible.
                data = JsonUtil.parseList(res.toString(),UseBean.class);
                if(data!=null&&data.size()>0){
                   adapter.setNewData(data);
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
