package com.briretix.plasoliveclassandroidsdk;

import cn.briretix.prtcw.Engines;

import com.briretix.plasoliveclassandroidsdk.newupime.FlutterUpimeActivity;

/**
 * Hosts a live class on screens that are not 16:9; the board runs in 4:3.
 */
public class upimefActivity extends FlutterUpimeActivity {
    @Override
    protected int boardMode() {
        return Engines.MODE_4x3;
    }
}
