package com.xy.basics.workjichu;

import android.content.Intent;

import com.tt.education.TestSupport;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

/** The rules the basics homework rests on: the answer's similarity to the recognised speech, and the stars it earns. */
@RunWith(RobolectricTestRunner.class)
public class BasicsRulesTest {

    @Test
    public void similarityIsOneLessTheShareOfEdits() {
        TestSupport.startModules();
        WorkBasicsActivity work = Robolectric.buildActivity(WorkBasicsActivity.class).get();
        assertEquals(1f, work.levenshtein("it is red", "it is red"), 0f);
        assertEquals(1f - 1f / 9, work.levenshtein("it is red", "it is bed"), 1e-6);
        assertEquals(0f, work.levenshtein("abc", ""), 0f);
        assertEquals(1f, work.levenshtein("", ""), 0f);
    }

    /** Stars for a spoken sentence: above 0.6 similar three, above 0.2 two, above 0.06 one; case and punctuation don't count. */
    @Test
    public void spokenSentenceEarnsStarsBySimilarity() throws Exception {
        TestSupport.startModules();
        String[] said = {"it is red", "It is", "d", ""};
        int[] stars = {3, 2, 1, 0};
        for (int i = 0; i < said.length; i++) {
            WorkBasicsActivity work = Robolectric.buildActivity(WorkBasicsActivity.class, new Intent()).get();
            ReflectionHelpers.setField(work, "questions", new JSONArray("[{\"id\":8001,\"wordAnswer\":\"It is red.\"}]"));
            ReflectionHelpers.setField(work, "resultSentence", said[i]);
            work.pingfenqingjing();
            assertEquals(said[i], stars[i], (int) ReflectionHelpers.getField(work, "maxStar"));
        }
    }
}
