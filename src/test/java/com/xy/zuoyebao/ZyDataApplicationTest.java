/*
 * Checks two parts of the module's DataApplication under Robolectric against the stub server. A
 * recording queued before the modules start is uploaded on start, signed with the key from the
 * version check, and its file is then deleted. Unfinished homework is saved under a key that joins
 * the homework id and the current student id, so another student sees nothing and removal goes by
 * the same key. The server is started and reset once for the class, so both tests share one store.
 */
package com.xy.zuoyebao;

import android.content.Context;

import com.tt.education.TestSupport;
import com.tt.education.constans.App;
import com.tt.education.utils.PrivateShardedPreference;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.work.StudentSoundsTempPath;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** A1: the module application's stores and its recordings upload. */
@RunWith(RobolectricTestRunner.class)
public class ZyDataApplicationTest {

    /**
     * Runs once for the class; reset comes after start so both tests begin from the stub's seeded
     * data and not from writes left by an earlier class.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
        StubServer.reset();
    }

    @Test
    public void queuedRecordingsGoToTheHomeworkBucketOnStart() throws Exception {
        String key = TestSupport.keepOssKeysOfVersionCheck(); // an earlier start's version check
        DataApplication app = App.moduleApplication;
        // The path sits under the module's recordings folder for homework 1311, the folder the app
        // uploads from.
        File wav = new File(app.getExternalFilesDir(null), "zuoyebao/busyworkId1311/7006_r1.wav");
        // The folder may not exist yet on a fresh Robolectric file system, and Files.write below
        // would fail without it.
        wav.getParentFile().mkdirs();
        // Seven bytes, so the stored object's size checked below must read 7.
        Files.write(wav.toPath(), new byte[]{'R', 'I', 'F', 'F', 1, 2, 3});
        // Queued before the modules start, so the upload can only come from the start-up path; the
        // object name is the one looked up below with a default/ prefix.
        app.setStudentSoundsTempPathListData(new StudentSoundsTempPath(wav.getPath(), "9001_1311_7006_r1.wav", "9001_1311_7006_r1.wav"));
        // ossSigners collects the keys that signed uploads made inside the block, and exactly one,
        // the version check's, may appear.
        assertEquals("signed with the key the server gave", Collections.singleton(key), TestSupport.ossSigners(() -> {
            TestSupport.startModules();
            // Waits until the upload has emptied the queue, which only happens once the upload is
            // done.
            TestSupport.until(() -> app.getStudentSoundsTempPathListData().isEmpty());
        }));
        Map<String, Object> object = Store.first("ossObjects", "key", "default/9001_1311_7006_r1.wav");
        // Host and size are joined into one string so a failure shows both values at once.
        assertEquals("tttxhomework.oss-cn-zhangjiakou.aliyuncs.com 7", object.get("host") + " " + object.get("size"));
        // The local file is deleted once it has been uploaded.
        assertFalse(wav.exists());
    }

    @Test
    public void unfinishedWorkIsKeptPerHomeworkAndStudent() throws Exception {
        TestSupport.startModules();
        DataApplication app = DataApplication.getInstance();
        // The student id in the sharded preferences is part of the unfinished key, so it must be
        // set before saving.
        PrivateShardedPreference.getInstance(app).putString("student_id", "1001");
        app.setUnfinished(12, new JSONArray("[{\"id\":7001},{\"id\":7002}]"), 1, new JSONArray(), new ArrayList<>());
        // The saved question index, 1, comes back unchanged.
        assertEquals(1, app.getUnfinished(12).getInt("questionIndex"));
        // Only one entry exists, keyed by homework id then student id: 12 and 1001 give 121001.
        assertEquals("[121001]", app.getSharedPreferences("unfinished", Context.MODE_PRIVATE).getAll().keySet().toString());
        // With another student current, the key becomes 121002, so the same homework reads as
        // null.
        PrivateShardedPreference.getInstance(app).putString("student_id", "1002");
        assertNull(app.getUnfinished(12));
        // Switched back first so the removal is checked for the student who saved it; otherwise
        // the null below would prove nothing.
        PrivateShardedPreference.getInstance(app).putString("student_id", "1001");
        app.removeUnfinished(12);
        assertNull(app.getUnfinished(12));
    }
}
