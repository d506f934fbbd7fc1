/*
 * Home screen fragment that inflates three tiles and routes their taps. The examination tile opens
 * ExaminationActivity, the oral-language tile opens OralLanguageActivity, and the live tile calls
 * gotolive. Filling the header is inherited from ParentFragment.
 */
package com.xy.basics.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xy.basics.R;

public class HomeFragment extends ParentFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_basics, container, false);



        // ParentFragment.onResume reads activity.dataApp, so activity must be set here, before
        // onResume runs. The cast fails if the host is not a MainActivity.
        activity = (MainActivity) getActivity();
        rootView.findViewById(R.id.home_examination).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoexamination();
            }
        });
        rootView.findViewById(R.id.home_orallanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoorallanguage();
            }
        });
        rootView.findViewById(R.id.home_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotolive();
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        // Only the base call runs, which starts the clock and refreshes the header and points.
        super.onResume();


    }



    public void gotoexamination() {
        Intent intent = new Intent(getActivity(), ExaminationActivity.class);
        startActivity(intent);
    }


    public void gotoorallanguage() {
        Intent intent = new Intent(getActivity(), OralLanguageActivity.class);
        startActivity(intent);
    }


    public void gotolive() {

    }
}
