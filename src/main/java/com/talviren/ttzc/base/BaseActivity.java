package com.talviren.ttzc.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.talviren.ttzc.R;

/**
 * Base of the app's screens: a title bar with a back button above the content of getLayoutId().
 * The title comes from getTitleText(); then initView() and loadData() run, in that order.
 */
public abstract class BaseActivity extends FragmentActivity {
    private TextView titleView;
    private View backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        getLayoutInflater().inflate(getLayoutId(), findViewById(R.id.fl_base_content));
        titleView = findViewById(R.id.tv_title);
        backView = findViewById(R.id.tv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitleText(getTitleText());
        initView();
        loadData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void loadData();

    public abstract String getTitleText();

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setBackVisible(boolean visible) {
        backView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
