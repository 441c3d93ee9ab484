package start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import app.event.EventTracker;
import app.im.ImSocketManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric the way a person uses a phone: it launches the manifest's
 * launcher activity, starts each activity the app starts, taps, types, presses back, waits,
 * prints the top window and takes screenshots.
 */
public class Phone {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final Application app;
    private String lastToast;

    public Phone() {
        // blankj's SPUtils keeps the SharedPreferences of an earlier test's application in a
        // static map; each test's app starts with its own, empty preferences
        try {
            Field f = Class.forName("com.blankj.utilcode.util.SPUtils").getDeclaredField("SP_UTILS_MAP");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
            // ARouter keeps the first test's Application; let this test's app initialise it again
            Field h = Class.forName("com.alibaba.android.arouter.launcher.ARouter").getDeclaredField("hasInit");
            h.setAccessible(true);
            h.setBoolean(null, false);
            // the IM event bus keeps the screens of an earlier test's app listening; a new phone has none
            Field l = Class.forName("app.event.EventTracker").getDeclaredField("listeners");
            l.setAccessible(true);
            synchronized (l.get(null)) {
                for (Object list : ((java.util.Map<?, ?>) l.get(null)).values())
                    ((java.util.List<?>) list).removeIf(o -> o instanceof androidx.fragment.app.Fragment || o instanceof Activity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        app = RuntimeEnvironment.getApplication();
        // a phone with Bluetooth LE, switched on: the locks of stubs/ near it are in range
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * A later launch: the privacy consent was stored on an earlier one, so AppContext.onCreate
     * runs initAll() as it does at such a start. Call it after new Phone().
     */
    public static void consentGivenBefore() {
        com.valmeren.base.util.DataManager.INSTANCE.put("AGREE_PRIVACY", true);
        com.valmeren.base.base.AppContext.Companion.initAll();
    }

    /** Starts the launcher activity that the manifest names, as Android's launcher does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("the manifest names no launcher activity");
        return start(intent, -1);
    }

    /** Starts an activity with an intent from outside the app (a notification, WeChat). */
    public Activity start(Intent intent) {
        return start(intent, -1);
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent, int requestCode) {
        try {
            ComponentName c = intent.getComponent();
            if (c == null) c = intent.resolveActivity(app.getPackageManager());
            if (c == null) {
                System.out.println("[system] " + intent + " (no screen of this phone answers it)");
                return top();
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
            // as Android does: the screen below pauses, the new one starts, then the one below stops
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null) below.pause();
            ActivityController<? extends Activity> ctl = Robolectric.buildActivity(cls, new Intent(intent));
            stack.add(ctl);
            requestCodes.add(requestCode);
            ctl.setup();
            if (below != null) below.stop();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The text of the latest toast; blankj's ToastUtils shows it in a view of its own. */
    public static String lastToast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() != null) {
            View v = t.getView().findViewById(android.R.id.message);
            if (v instanceof TextView) return ((TextView) v).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper, follows started and finished activities. */
    public void settle() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing() && !a.isDestroyed()) {
                    finish(i);
                    changed = true;
                }
            }
            for (int i = 0; i < stack.size(); i++) {
                ShadowActivity.IntentForResult r = shadowOf(stack.get(i).get()).getNextStartedActivityForResult();
                if (r != null) {
                    shadowOf(app).getNextStartedActivity();
                    start(r.intent, r.requestCode);
                    changed = true;
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // a start from the application context (ARouter) is logged for results too: drop
                // it there, or the loop above starts it a second time
                dropStartedForResult();
                start(next, -1);
                changed = true;
            }
            if (!changed) break;
        }
        String toast = lastToast();
        if (toast != null && !toast.equals(lastToast)) {
            lastToast = toast;
            System.out.println("[toast] " + toast);
        }
    }

    private static void dropStartedForResult() {
        try {
            Object instrumentation = shadowOf(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation());
            java.lang.reflect.Method m = org.robolectric.shadows.ShadowInstrumentation.class
                    .getDeclaredMethod("getNextStartedActivityForResult");
            m.setAccessible(true);
            m.invoke(instrumentation);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void finish(int i) {
        ActivityController<? extends Activity> ctl = stack.remove(i);
        int requestCode = requestCodes.remove(i);
        Activity a = ctl.get();
        if (requestCode >= 0 && i > 0) {
            ShadowActivity s = shadowOf(a);
            shadowOf(stack.get(i - 1).get()).receiveResult(a.getIntent(), s.getResultCode(), s.getResultIntent());
        }
        boolean wasTop = i == stack.size();
        if (wasTop) ctl.pause().stop();
        ctl.destroy();
        if (wasTop && !stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().resume();
        }
    }

    /** Lets time pass until done holds, or ms have passed. */
    public void waitUntil(java.util.function.BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) waitFor(100);
    }

    /** Runs an action that connects the IM (a login, the 我的 tab showing) and waits until the channel is up. */
    public void whileTheImConnects(Runnable action) {
        List<Integer> states = new java.util.concurrent.CopyOnWriteArrayList<>();
        String[] topics = {"connect_event"};
        com.belletor.kulaims.event.I_CEventListener events = (topic, msgCode, resultCode, obj) -> states.add(resultCode);
        EventTracker.registerListener(events, topics);
        action.run();
        waitUntil(() -> states.contains(com.belletor.kulaims.config.IMSConnectStatus.ChannelActive.getErrCode()), 10_000);
        EventTracker.unregisterListener(events, topics);
    }

    /**
     * Ends a test's IM session: the connection closes first, the messages it has delivered are
     * stored, then ImSocketManager.disconnect() closes the databases under them.
     */
    public static void disconnectIm() {
        imclient.ImClient.getInstance().close();
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        ImSocketManager.INSTANCE.disconnect();
    }

    /** Slides the captcha's piece onto its gap (what the user sees on the puzzle picture). */
    public void passCaptcha() {
        View captcha = find("captCha");
        try {
            Field f = captcha.getClass().getDeclaredField("puzzleView");
            f.setAccessible(true);
            Object puzzle = f.get(captcha);
            Field g = puzzle.getClass().getDeclaredField("gapX");
            g.setAccessible(true);
            slide("captCha", g.getFloat(puzzle));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits the given time, running the main looper while background work ends. */
    public void waitFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The root views of the windows on screen, the top one last. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            // as Android hides them, the windows of a stopped screen (its own and its dialogs') are off screen
            java.util.Set<Object> stopped = new java.util.HashSet<>();
            for (int i = 0; i < stack.size() - 1; i++) stopped.add(stack.get(i).get().getWindow().getAttributes().token);
            List<View> out = new ArrayList<>();
            for (View v : (List<View>) f.get(global)) {
                boolean hidden = v.getLayoutParams() instanceof WindowManager.LayoutParams
                        && stopped.contains(((WindowManager.LayoutParams) v.getLayoutParams()).token);
                if (v.isShown() && !hidden) out.add(v);
            }
            // windows are added in call order; a dialog shown in onCreate comes before its activity
            out.sort(Comparator.comparingInt(v -> v.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) v.getLayoutParams()).type : 0));
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public View topWindow() {
        List<View> w = windows();
        return w.isEmpty() ? top().getWindow().getDecorView() : w.get(w.size() - 1);
    }

    /**
     * Finds a visible view of the top window by id name or by text; as a user does, waits up to
     * 5 s for it (a loading dialog that covers the screen while a request runs).
     */
    public View find(String key) {
        long end = System.currentTimeMillis() + 5_000;
        View v;
        while ((v = find(topWindow(), key)) == null && System.currentTimeMillis() < end) waitFor(100);
        if (v == null) throw new AssertionError("no visible view '" + key + "' on screen:\n" + screen());
        return v;
    }

    public View findOrNull(String key) {
        return find(topWindow(), key);
    }

    private View find(View v, String key) {
        if (!v.isShown()) return null;
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = find(g.getChildAt(i), key);
                if (r != null) return r;
            }
        }
        return null;
    }

    public void tap(String key) {
        View v = find(key);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    public void type(String key, String text) {
        View v = find(key);
        if (!(v instanceof EditText)) throw new AssertionError(key + " is not a text field");
        v.requestFocus();
        ((EditText) v).setText(text);
        settle();
    }

    /**
     * Drags a slider (the SeekBar with this id, or the first one inside the view with it) from its
     * start to the given share (0..1) of its length, as a finger does.
     */
    public void slide(String key, float share) {
        android.widget.SeekBar bar = seekBarIn(find(key));
        if (bar == null) throw new AssertionError(key + " holds no slider");
        float from = bar.getPaddingLeft();
        float to = from + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_UP, to, y, 0));
        settle();
    }

    private static android.widget.SeekBar seekBarIn(View v) {
        if (v instanceof android.widget.SeekBar) return (android.widget.SeekBar) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.SeekBar b = seekBarIn(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    public void back() {
        View w = topWindow();
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
        KeyEvent up = new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0);
        Activity a = top();
        if (a != null && w == a.getWindow().getDecorView()) {
            // a phone is in touch mode: no view holds the key focus, the activity gets the key
            KeyEvent.DispatcherState state = w.getKeyDispatcherState();
            down.dispatch(a, state, a);
            up.dispatch(a, state, a);
        } else {
            w.dispatchKeyEvent(down);
            w.dispatchKeyEvent(up);
        }
        settle();
    }

    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        sb.append("== ").append(a == null ? "(no activity)" : a.getClass().getName()).append('\n');
        print(topWindow(), 0, sb);
        return sb.toString();
    }

    private void print(View v, int depth, StringBuilder sb) {
        if (!v.isShown()) return;
        String id = idName(v);
        String text = null;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) {
                t = "hint: " + ((EditText) v).getHint();
            }
            text = t.toString();
        }
        if (id != null || (text != null && !text.isEmpty())) {
            sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (text != null && !text.isEmpty()) sb.append(" \"").append(text.replace("\n", "\\n")).append('"');
            if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
            sb.append('\n');
            depth++;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth, sb);
        }
    }

    static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() <= 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Runs the action and returns the status the app passed to System.exit, or null when it did
     * not end the process.
     */
    @SuppressWarnings("removal")
    public static Integer exitStatusOf(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            action.run();
            return null;
        } catch (ExitCalled e) {
            return e.status;
        } finally {
            System.setSecurityManager(before);
        }
    }

    static class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    /** Draws the top window into a PNG file. */
    public File shot(String path) throws IOException {
        View v = topWindow();
        int w = Math.max(v.getWidth(), 1), h = Math.max(v.getHeight(), 1);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File(path);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
