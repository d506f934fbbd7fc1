package com.tt.education;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on Robolectric (the host of this build) and drives it: not a test, run by the README's start command.
 * -Dapp.activity=class (default: the launcher), -Dapp.extras=key=value,key=i:1,key=b:true, -Dapp.steps=step;step where a
 * step is click:idName (or click:@text), type:idName=text, drag:idName=idName, draw:idName=x,y x,y|x,y (percent), back, wait:ms, result:extras or
 * start:class[,extras] (idName#n: the n-th shown view of that id,
 * from 0). After the start and each step it prints the screen (activity,
 * open dialog, visible texts) and saves a PNG in -Dapp.out (default target/run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    /** The started screens' controllers: a controller keeps its screen when the app recreates it. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;
    private android.widget.Toast toast;

    @Test
    public void run() throws Exception {
        if (System.getProperty("app.log") != null) ShadowLog.stream = System.out;
        SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        TestSupport.startServer();
        TestSupport.playSounds(); // question sounds, the stand-in's audio
        String cls = System.getProperty("app.activity", "");
        Intent intent;
        if (cls.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            cls = found.get(0).activityInfo.name;
        }
        if (!cls.startsWith("com.tt.education.")) TestSupport.startModules(); // a module's screen, as if from the app's MainActivity
        intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(cls));
        putExtras(intent, System.getProperty("app.extras", ""));
        start(intent);
        print("start");
        for (String step : System.getProperty("app.steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            try {
                perform(step);
            } catch (Throwable t) {
                System.out.println("!!! step '" + step + "' failed: " + t);
                t.printStackTrace(System.out);
            }
            print(step);
        }
    }

    /** key=value,key=i:1,key=b:true (a comma not followed by key= stays in the value, e.g. in JSON). */
    private static void putExtras(Intent intent, String extras) {
        for (String e : extras.split(",(?=[\\w.]+=)")) {
            if (!e.contains("=")) continue;
            String k = e.substring(0, e.indexOf('=')), v = e.substring(e.indexOf('=') + 1);
            if (v.startsWith("i:")) intent.putExtra(k, Integer.parseInt(v.substring(2)));
            else if (v.startsWith("b:")) intent.putExtra(k, Boolean.parseBoolean(v.substring(2)));
            else intent.putExtra(k, v);
        }
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = stack.peek();
        try {
            stack.push(Robolectric.buildActivity(c, intent).setup());
            if (below != null) life(() -> below.pause().stop()); // the screen below goes to the background
        } catch (Throwable t) {
            System.out.println("!!! " + c.getName() + " failed to start: " + t);
            t.printStackTrace(System.out);
        }
        TestSupport.settle();
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void perform(String step) throws Exception {
        Activity top = top();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && !dialog.isShowing()) dialog = null;
        if (step.equals("back")) {
            if (dialog != null) dialog.onBackPressed();
            else top.onBackPressed();
        } else if (step.startsWith("start:")) { // start:class[,extras]: a screen started by intent from the current one
            String spec = step.substring(6);
            Intent intent = new Intent(top, Class.forName(spec.replaceFirst(",.*", "")));
            putExtras(intent, spec.contains(",") ? spec.substring(spec.indexOf(',') + 1) : "");
            top.startActivity(intent);
        } else if (step.startsWith("fragment:")) { // fragment:class: a fragment the code hosts in the current screen (tab content, else content)
            androidx.fragment.app.Fragment f = (androidx.fragment.app.Fragment) Class.forName(step.substring(9)).getDeclaredConstructor().newInstance();
            int box = top.findViewById(android.R.id.tabcontent) != null ? android.R.id.tabcontent : android.R.id.content;
            ((androidx.fragment.app.FragmentActivity) top).getSupportFragmentManager().beginTransaction().replace(box, f).commitNow();
        } else if (step.startsWith("result:")) { // result:extras: the top screen, started for a result (e.g. the scanner), hands back RESULT_OK with them
            Intent data = new Intent();
            putExtras(data, step.substring(7));
            if (dialog != null) dialog.dismiss(); // e.g. the scanner's camera error: here no camera opens
            ActivityController<? extends Activity> done = stack.pop();
            done.get().setResult(Activity.RESULT_OK, data);
            done.get().finish();
            life(() -> done.pause().stop().destroy());
            life(() -> stack.peek().restart());
            shadowOf(top()).receiveResult(done.getIntent(), Activity.RESULT_OK, data);
            life(() -> stack.peek().resume());
            top = top();
        } else if (step.startsWith("wait:")) {
            TestSupport.waitMs(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("drag:")) { // drag:idName=idName: press on one view, let go on another
            String[] ends = step.substring(5).split("=");
            ShadowDragClipData.drag(view(top, dialog, ends[0]), view(top, dialog, ends[1]));
        } else if (step.startsWith("draw:")) { // draw:idName=x,y x,y|x,y ...: finger strokes, points in percent of the view
            String arg = step.substring(5);
            View v = view(top, dialog, arg.substring(0, arg.indexOf('=')));
            for (String stroke : arg.substring(arg.indexOf('=') + 1).split("\\|")) {
                String[] points = stroke.trim().split(" ");
                for (int i = 0; i < points.length; i++) {
                    String[] xy = points[i].split(",");
                    long t = android.os.SystemClock.uptimeMillis();
                    android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t, i == 0 ? 0 : 2, v.getWidth() * Float.parseFloat(xy[0]) / 100, v.getHeight() * Float.parseFloat(xy[1]) / 100, 0);
                    v.dispatchTouchEvent(e);
                    if (i == points.length - 1) v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 1, e.getX(), e.getY(), 0));
                }
            }
        } else {
            String arg = step.substring(step.indexOf(':') + 1);
            View v = view(top, dialog, arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg);
            if (step.startsWith("type:")) ((EditText) v).setText(arg.substring(arg.indexOf('=') + 1));
            else {
                while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent(); // a tap reaches the clickable row
                if (!v.isClickable() && v.getParent() instanceof android.widget.AdapterView) { // a row of a ListView: the list's item click
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                    list.performItemClick(v, list.getPositionForView(v), list.getItemIdAtPosition(list.getPositionForView(v)));
                } else v.performClick();
            }
        }
        TestSupport.settle(20_000, 3_000); // a user waits for the server's reply, which a loaded machine gives late
        Intent next;
        while (top != null && (next = TestSupport.started()) != null) {
            System.out.println("=== started " + next);
            if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) { // the user allows
                org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                TestSupport.settle();
                continue;
            }
            if (next.getComponent() == null) {
                List<ResolveInfo> r = top.getPackageManager().queryIntentActivities(next, 0);
                if (r.isEmpty()) continue;
                next.setClassName(top.getPackageName(), r.get(0).activityInfo.name);
            }
            start(next);
            top = top();
        }
        while (stack.size() > 1 && top().isFinishing()) {
            ActivityController<? extends Activity> ended = stack.pop();
            life(() -> ended.pause().stop().destroy());
            if (!top().isFinishing()) life(() -> stack.peek().restart().resume()); // back in the foreground
        }
    }

    /** A lifecycle step as Android runs it on a screen change. */
    private static void life(Runnable step) {
        try {
            step.run();
            TestSupport.settle();
        } catch (Throwable t) {
            System.out.println("!!! lifecycle: " + t);
        }
    }

    private void print(String step) throws Exception {
        Activity top = top();
        System.out.println("=== after " + step + ": " + (top == null ? "no activity" : top.getClass().getName()
                + (top.isFinishing() ? " (finishing)" : "")));
        if (top == null) return;
        View root = top.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("texts: " + TestSupport.texts(root));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("popup: " + TestSupport.texts(popup.getContentView()));
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        View over = null;
        if (dialog != null && dialog.isShowing()) {
            over = dialog.getWindow().getDecorView();
            System.out.println("dialog " + dialog.getClass().getName() + ": " + TestSupport.texts(over));
        }
        File dir = new File(System.getProperty("app.out", "target/run"));
        dir.mkdirs();
        if (root.getWidth() == 0) return;
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        root.draw(canvas);
        if (over != null) {
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - over.getWidth()) / 2f, (root.getHeight() - over.getHeight()) / 2f);
            over.draw(canvas);
        }
        File png = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png.getAbsolutePath());
    }

    /** The shown view an idName (idName#n: the n-th, from 0; @text: the one showing that text) names, in an open popup, dialog or the screen. */
    private static View view(Activity top, Dialog dialog, String name) {
        if (name.startsWith("@")) {
            View v = TestSupport.withText(dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView(), name.substring(1));
            if (v == null) throw new IllegalArgumentException("no view showing " + name.substring(1));
            return v;
        }
        int nth = name.contains("#") ? Integer.parseInt(name.substring(name.indexOf('#') + 1)) : 0;
        String idName = name.replaceFirst("#.*", "");
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<View> found = popup != null && popup.isShowing() ? TestSupport.shown(popup.getContentView(), idName) : List.of();
        if (dialog != null && found.isEmpty()) found = TestSupport.shown(dialog.getWindow().getDecorView(), idName);
        if (found.isEmpty()) found = TestSupport.shown(top.getWindow().getDecorView(), idName);
        if (nth >= found.size()) throw new IllegalArgumentException("no view with id " + name + " on the screen");
        return found.get(nth);
    }
}
