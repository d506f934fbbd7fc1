/*
 * Receives a list of saved mini-lesson drafts.
 */
package cn.briretix.upime;

import java.util.List;

public interface DraftCallback {
    void onDraftList(List<LessonInfo> list);
}
