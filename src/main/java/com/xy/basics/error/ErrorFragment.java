/*
 * Sets up a tab view inside MainActivity. It inflates cuotiben_basics, reads the user from the
 * host activity and makes btn1 open ErrorBasicsActivity. btn2 is left disabled with an empty click
 * handler.
 */
package com.xy.basics.error;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.xy.basics.R;
import com.xy.basics.main.MainActivity;
import com.xy.basics.main.ParentFragment;

public class ErrorFragment extends ParentFragment {
    private View view;
    ImageButton btn1, btn2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cuotiben_basics,container,false);

        // The cast requires the host activity to be MainActivity, and any other host throws
        // ClassCastException here.
        activity = ((MainActivity) getActivity());
        user = activity.dataApp.getUser_2();

        btn1 = (ImageButton) view.findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去情景错题页面
                Intent intent = new Intent(activity, ErrorBasicsActivity.class);
                startActivity(intent);
            }
        });
        btn2 = (ImageButton) view.findViewById(R.id.btn2);
        // While disabled, taps on btn2 do nothing.
        btn2.setEnabled(false);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return view;
    }
}
