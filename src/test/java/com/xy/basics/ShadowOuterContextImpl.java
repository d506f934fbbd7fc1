/*
 * Makes a broadcast receiver declared as an inner class of a Context get that enclosing Context in
 * onReceive, instead of the ContextImpl Robolectric passes. Both registerReceiver overloads swap
 * such a receiver for a wrapper before registering it. They record the pair so unregisterReceiver
 * removes the wrapper that was actually registered. Other receivers, and null, go through
 * unchanged.
 */
package com.xy.basics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Android hands a receiver that an activity registers that activity as its onReceive context; Robolectric hands it the
 * sender's ContextImpl. A receiver declared inside an activity (the racing match screen casts the context back to
 * itself) here gets that activity, as on a device.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowOuterContextImpl extends ShadowContextImpl {

    /**
     * Maps each wrapped receiver to its wrapper; weak keys let an entry go once nothing else holds
     * the receiver.
     */
    private static final Map<BroadcastReceiver, BroadcastReceiver> DELIVERERS = new WeakHashMap<>();

    private static BroadcastReceiver deliverer(BroadcastReceiver receiver) {
        if (receiver == null) return null;
        for (Field f : receiver.getClass().getDeclaredFields()) {
            // Only the outer-instance field the compiler adds to an inner class qualifies:
            // synthetic, named from this$, and typed as a Context.
            if (!f.isSynthetic() || !f.getName().startsWith("this$") || !Context.class.isAssignableFrom(f.getType())) continue;
            try {
                f.setAccessible(true);
                Context owner = (Context) f.get(receiver);
                BroadcastReceiver d = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        receiver.onReceive(owner, intent);
                    }
                };
                DELIVERERS.put(receiver, d);
                return d;
            } catch (IllegalAccessException e) {
                // If the outer field cannot be read, the receiver is registered as it is,
                // unwrapped.
                return receiver;
            }
        }
        return receiver;
    }

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return super.registerReceiver(deliverer(receiver), filter);
    }

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return super.registerReceiver(deliverer(receiver), filter, flags);
    }

    @Implementation
    @Override
    protected void unregisterReceiver(BroadcastReceiver receiver) {
        // A receiver registered without a wrapper has no entry here, so the receiver itself is
        // unregistered.
        BroadcastReceiver d = DELIVERERS.remove(receiver);
        super.unregisterReceiver(d != null ? d : receiver);
    }
}
