/*
 * Shows three tool rows, each of which opens its own activity when tapped. onCreateView inflates
 * the layout, binds the rows and routes their clicks to onClick.
 */
package com.talviren.ttzc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talviren.ttzc.R;
import com.talviren.ttzc.activity.JianchaActivity;
import com.talviren.ttzc.activity.MainActivity;
import com.talviren.ttzc.activity.UseActivity;
import com.talviren.ttzc.activity.YaopinActivity;

public class ToolsFragment extends Fragment implements View.OnClickListener{
    /**
     * Cast from getActivity in onCreateView and used as the Context for the intents.
     */
    MainActivity activity;
    RelativeLayout tools1Layout;
    RelativeLayout tools2Layout;
    RelativeLayout tools3Layout;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gongjv_fragment, container, false);
        activity = (MainActivity)getActivity();
        bindViews(view);
        init();
        return view;
    }

    private void init() {
    }

    private void bindViews(View view) {
        tools1Layout = view.findViewById(R.id.rl_tools1);
        tools2Layout = view.findViewById(R.id.rl_tools2);
        tools3Layout = view.findViewById(R.id.rl_tools3);
        // All three rows share this fragment as their listener, so onClick tells them apart by
        // view id.
        tools1Layout.setOnClickListener(this);
        tools2Layout.setOnClickListener(this);
        tools3Layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each id starts one activity; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.rl_tools1:
                startActivity(new Intent(activity, UseActivity.class));
                break;
            case R.id.rl_tools2:
                startActivity(new Intent(activity, YaopinActivity.class));
                break;
            case R.id.rl_tools3:
                startActivity(new Intent(activity, JianchaActivity.class));
                break;

        }
    }
}
