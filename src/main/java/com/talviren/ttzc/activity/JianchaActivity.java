/*
 * Shows a list of JianchaBean records fetched from the server, and opens JianchaDetailActivity
 * with a tapped record's attachment list. initView binds the views and the adapter. loadData hides
 * the empty view and requests the list, then either hands the parsed records to the adapter or
 * shows the empty view when the result is empty, null or failed. Tapping the empty view calls
 * loadData again.
 */
package com.talviren.ttzc.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.ttzc.R;
import com.talviren.ttzc.adapter.JianchaAdapter;
import com.talviren.ttzc.base.BaseActivity;
import com.talviren.ttzc.bean.JianchaBean;
import com.talviren.ttzc.http.HttpUtil;
import com.talviren.ttzc.http.ResponseCallback;
import com.talviren.ttzc.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JianchaActivity extends BaseActivity {
    RecyclerView recyclerView;
    JianchaAdapter adapter;
    LinearLayout emptyView;

    List<JianchaBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_jiancha;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rcl_jiancha);
        emptyView = findViewById(R.id.ll_empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        setupAdapter();

    }

    private void setupAdapter() {
        // The adapter starts on the empty list; loadData later swaps in server data through
        // setNewData.
        adapter = new JianchaAdapter(R.layout.item_jiancha, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(JianchaActivity.this, JianchaDetailActivity.class);
                // The attachment list travels as a Serializable extra under "list", the key
                // JianchaDetailActivity reads; the cast throws ClassCastException if the list's
                // runtime class is not Serializable.
                intent.putExtra("list", (Serializable) JianchaActivity.this.adapter.getData().get(position).getAttlist());
                startActivity(intent);

            }
        });
    }

    @Override
    public void loadData() {
        emptyView.setVisibility(View.GONE);
        HttpUtil.request(this, "http://203.0.113.10:81/wsyk/vsToolkitCheck/checkList.shtml", new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The field is replaced by the parsed result, and the adapter keeps the old list
                // until setNewData runs.
                list = JsonUtil.parseList(o.toString(), JianchaBean.class);
                if (list != null && list.size() > 0) {
                    adapter.setNewData(list);
                } else {
                    // On an empty result the adapter keeps any rows it already had, and only the
                    // empty view is shown.
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String s) {
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public String getTitleText() {
        return "检查";
    }
}
