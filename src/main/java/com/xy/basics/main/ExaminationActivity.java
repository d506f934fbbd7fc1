/*
 * Hosts the examination screen. After setting its layout, it keeps the DataApplicationJichu
 * singleton in a public field and adds a fresh ExaminationFragment to the container. This happens
 * in every onCreate call, including recreations.
 */
package com.xy.basics.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.xy.basics.R;
import com.xy.basics.examination.ExaminationFragment;

public class ExaminationActivity extends WorkListBaseActivity {

    public DataApplicationJichu dataApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_examination_basics);


        dataApp = DataApplicationJichu.getInstance();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment fragment = new ExaminationFragment();
        transaction.add(R.id.examination_fragment_container, fragment);
        transaction.commit();


    }

}
