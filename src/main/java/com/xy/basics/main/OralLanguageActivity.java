/*
 * Hosts the oral-language screen. It sets its layout, keeps the DataApplicationJichu singleton in
 * dataApp, and adds a new IndexFragment to the container whenever onCreate runs.
 */
package com.xy.basics.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.xy.basics.R;

public class OralLanguageActivity extends WorkListBaseActivity {

    public DataApplicationJichu dataApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_oral_language_basics);


        dataApp = DataApplicationJichu.getInstance();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment fragment = new IndexFragment();
        transaction.add(R.id.orallanguage_fragment_container, fragment);
        transaction.commit();


    }

}
