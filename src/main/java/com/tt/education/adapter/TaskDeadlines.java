package com.tt.education.adapter;

import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.javabean.MainTaskNewBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The deadlines of a task list's rows on the elapsed-time clock, fixed when the list arrives (the
 * adapter's data change), since toTime is the seconds left at that moment; a task still listed
 * keeps its deadline. Registered as the adapter's data observer.
 */
class TaskDeadlines extends RecyclerView.AdapterDataObserver {
    private final List<MainTaskNewBean> list;
    private Map<MainTaskNewBean, Long> deadlines = new HashMap<>();

    TaskDeadlines(List<MainTaskNewBean> list) {
        this.list = list;
    }

    @Override
    public void onChanged() {
        Map<MainTaskNewBean, Long> known = deadlines;
        deadlines = new HashMap<>();
        for (MainTaskNewBean bean : list) {
            Long deadline = known.get(bean);
            deadlines.put(bean, deadline != null ? deadline : SystemClock.elapsedRealtime() + Long.parseLong(bean.getToTime()) * 1000);
        }
    }

    /** The milliseconds left until the task's deadline. */
    long millisLeft(MainTaskNewBean bean) {
        return deadlines.get(bean) - SystemClock.elapsedRealtime();
    }
}
