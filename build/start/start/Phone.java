package start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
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
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import app.im.ImSocketManager;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric the way a person uses a phone: it launches the manifest's
 * launcher activity, starts each activity the app starts, taps, types, presses back, waits,
 * prints the top window and takes screenshots. The screens of other apps that the app starts for a
 * result (Android's permission dialog, its settings page for all-files access, the contacts and
 * file pickers) are not on this phone: they wait, the app's screen paused below them, for the
 * user's answer (allow, deny, answer, cancel, back).
 */
public class Phone {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final Application app;
    private String lastToast;
    /** Android's settings page that grants all-files access (MANAGE_EXTERNAL_STORAGE) to an app. */
    private static final ComponentName ALL_FILES_ACCESS =
            new ComponentName("com.android.settings", "com.android.settings.AllFilesAccessSettings");
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /** Another app's screen on top of the app's, waiting for the user; null when there is none. */
    private OtherApp other;
    /** How often the user refused each permission: after two refusals Android asks no more. */
    private final Map<String, Integer> refusals = new HashMap<>();
    private PhoneContacts contacts;

    private static class OtherApp {
        final ActivityController<? extends Activity> caller;
        final Intent intent;
        final int requestCode;
        final String note;

        OtherApp(ActivityController<? extends Activity> caller, Intent intent, int requestCode, String note) {
            this.caller = caller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.note = note;
        }

        boolean asksPermissions() {
            return REQUEST_PERMISSIONS.equals(intent.getAction());
        }
    }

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
        // Glide keeps the first test's application, its caches and its main thread; this app gets its own
        com.bumptech.glide.Glide.tearDown();
        // the phone's settings app has the all-files access page; the phone has no fix yet
        IntentFilter allFiles = new IntentFilter(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        allFiles.addCategory(Intent.CATEGORY_DEFAULT);
        allFiles.addDataScheme("package");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(ALL_FILES_ACCESS);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(ALL_FILES_ACCESS, allFiles);
        AMapLocationClient.setPhoneFix(null);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(this::media);
        // a phone with Bluetooth LE, switched on: the locks of stubs/ near it are in range
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * The phone's media player: it reads what it is given (a file, content or an http address, as
     * a player streams it) and plays for the length in the MP4 header's mvhd box; what it cannot
     * read fails its preparing, a file without that length reports an error when played.
     */
    private org.robolectric.shadows.ShadowMediaPlayer.MediaInfo media(org.robolectric.shadows.util.DataSource source) {
        byte[] bytes;
        try {
            Field f = source.getClass().getDeclaredField("dataSource");
            f.setAccessible(true);
            Uri uri = Uri.parse((String) f.get(source));
            try (java.io.InputStream in = uri.getScheme() == null ? new java.io.FileInputStream(uri.getPath())
                    : uri.getScheme().startsWith("http") ? new java.net.URL(uri.toString()).openStream()
                    : app.getContentResolver().openInputStream(uri)) {
                bytes = in.readAllBytes();
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        long ms = PhoneMedia.header(bytes)[0];
        org.robolectric.shadows.ShadowMediaPlayer.MediaInfo info = new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo((int) ms, 0);
        if (ms == 0) info.scheduleErrorAtOffset(0, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, android.media.MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        return info;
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
            if ((c == null ? requestCode >= 0 : !onThisPhone(c)) && !stack.isEmpty()) {
                return showOtherApp(intent, requestCode);
            }
            if (c == null) {
                System.out.println("[system] " + intent + " (no screen of this phone answers it)");
                return top();
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
            if (bringToFront(cls, intent)) {
                settle();
                return top();
            }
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

    /**
     * A singleTask screen (its manifest's launchMode) that is already running comes to the front,
     * as Android does: the screens above it close, and it gets the intent in onNewIntent.
     */
    private boolean bringToFront(Class<? extends Activity> cls, Intent intent) {
        int at = -1;
        for (int i = 0; i < stack.size(); i++) if (stack.get(i).get().getClass() == cls) at = i;
        try {
            if (at < 0 || app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0).launchMode
                    != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        ActivityController<? extends Activity> target = stack.get(at);
        if (at == stack.size() - 1) {
            target.pause();
            target.newIntent(new Intent(intent));
            target.resume();
            return true;
        }
        stack.get(stack.size() - 1).pause();
        target.newIntent(new Intent(intent));
        target.restart().resume();
        for (int i = stack.size() - 1; i > at; i--) {
            ActivityController<? extends Activity> above = stack.remove(i);
            requestCodes.remove(i);
            if (i == stack.size()) above.stop();
            above.destroy();
        }
        return true;
    }

    private static boolean onThisPhone(ComponentName c) {
        try {
            Class.forName(c.getClassName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Another app's screen comes over the app's, which pauses (stops, unless it is a dialog). */
    private Activity showOtherApp(Intent intent, int requestCode) {
        ActivityController<? extends Activity> caller = stack.get(stack.size() - 1);
        if (REQUEST_PERMISSIONS.equals(intent.getAction())) {
            List<String> asked = new ArrayList<>();
            for (String p : intent.getStringArrayExtra(PERMISSION_NAMES)) if (asks(p)) asked.add(p);
            other = new OtherApp(caller, intent, requestCode, "[system] the app asks for " + asked + ": allow or deny");
            // a permission refused for good is answered at once, with no dialog
            if (asked.isEmpty()) {
                answerPermissions(false, false);
                return top();
            }
        } else if (Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(intent.getAction())) {
            other = new OtherApp(caller, intent, requestCode,
                    "[system] the settings page: allow this app access to all files? allow or deny");
        } else {
            other = new OtherApp(caller, intent, requestCode, "[system] " + intent + " is another app's screen: answer or cancel");
        }
        caller.pause();
        if (!other.asksPermissions()) caller.stop();
        System.out.println(other.note);
        return top();
    }

    /** Whether Android's dialog asks the user for the permission: not granted, not refused for good. */
    private boolean asks(String permission) {
        return app.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                && refusals.getOrDefault(permission, 0) < 2;
    }

    private OtherApp other(String step) {
        if (other == null) throw new AssertionError("no permission request or other app's screen waits for '" + step + "'");
        return other;
    }

    /**
     * Allows what the permission request on screen asks for, or all-files access on its settings
     * page (the user turns it on, then goes back).
     */
    public void allow() {
        OtherApp o = other("allow");
        if (o.asksPermissions()) {
            answerPermissions(true, true);
        } else if (Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(o.intent.getAction())) {
            shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            reply(Activity.RESULT_CANCELED, null);
        } else {
            throw new AssertionError("nothing to allow: " + o.note);
        }
    }

    /** Denies the permission request on screen, or leaves the all-files access page as it was. */
    public void deny() {
        OtherApp o = other("deny");
        if (o.asksPermissions()) {
            answerPermissions(false, true);
        } else if (Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(o.intent.getAction())) {
            reply(Activity.RESULT_CANCELED, null);
        } else {
            throw new AssertionError("nothing to deny: " + o.note);
        }
    }

    /**
     * Android's permission dialog answers with each permission's state. A refusal counted twice is
     * for good: the app then sees no rationale to show and is not asked again.
     */
    private void answerPermissions(boolean allow, boolean counted) {
        String[] names = other.intent.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (asks(names[i]) && allow) {
                shadowOf(app).grantPermissions(names[i]);
            } else if (asks(names[i]) && counted) {
                int n = refusals.merge(names[i], 1, Integer::sum);
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(names[i], n == 1);
            }
            results[i] = app.checkSelfPermission(names[i]);
        }
        reply(Activity.RESULT_OK, new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results));
    }

    /**
     * Answers the other app's screen as that app does: Android's contacts picker "name phone" gives
     * a contact with that number; the file picker (ACTION_GET_CONTENT) the name or path of a file
     * put on the phone gives that file.
     */
    public void answer(String value) {
        OtherApp o = other("answer");
        Uri asked = o.intent.getData();
        if (Intent.ACTION_PICK.equals(o.intent.getAction()) && asked != null
                && ContactsContract.AUTHORITY.equals(asked.getAuthority())) {
            int space = value.lastIndexOf(' ');
            if (contacts == null) contacts = Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
            reply(Activity.RESULT_OK, new Intent().setData(contacts.add(value.substring(0, Math.max(space, 0)).trim(),
                    value.substring(space + 1))));
        } else if (Intent.ACTION_GET_CONTENT.equals(o.intent.getAction())) {
            reply(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(fileOnThePhone(value))));
        } else {
            throw new AssertionError("this phone has no app that answers " + o.intent);
        }
    }

    /** Backs out of the other app's screen (a permission dialog: dismissed, nothing refused). */
    public void cancel() {
        if (other("cancel").asksPermissions()) answerPermissions(false, false);
        else reply(Activity.RESULT_CANCELED, null);
    }

    /** The other app's screen closes: its result goes to the app's screen, which resumes. */
    private void reply(int resultCode, Intent data) {
        OtherApp o = other;
        other = null;
        if (o.requestCode >= 0) shadowOf(o.caller.get()).receiveResult(o.intent, resultCode, data);
        if (o.asksPermissions()) o.caller.resume();
        else o.caller.restart().resume();
        settle();
    }

    private static final List<String> IMAGES = List.of("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEOS = List.of("mp4", "3gp", "flv", "mkv", "webm", "mov");

    /**
     * Copies a file of this machine onto the phone's shared storage, where the phone's apps find
     * it: images in Pictures, videos in Movies, anything else in Download.
     */
    public File put(File file) throws IOException {
        String name = file.getName().toLowerCase(Locale.ROOT);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        File dir = Environment.getExternalStoragePublicDirectory(IMAGES.contains(ext) ? Environment.DIRECTORY_PICTURES
                : VIDEOS.contains(ext) ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File copy = new File(dir, file.getName());
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return copy;
    }

    /**
     * A photo of over 1 MB in the phone's Pictures, as its camera leaves one: fine noise at full
     * quality, which JPEG keeps large.
     */
    public File photo(String name) throws IOException {
        java.awt.image.BufferedImage noise = new java.awt.image.BufferedImage(1600, 1600, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(name.hashCode());
        for (int x = 0; x < 1600; x++) for (int y = 0; y < 1600; y++) noise.setRGB(x, y, random.nextInt());
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        f.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(noise, "jpg", f);
        return f;
    }

    private static File fileOnThePhone(String nameOrPath) {
        for (String type : new String[] {Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DOWNLOADS}) {
            File f = new File(Environment.getExternalStoragePublicDirectory(type), nameOrPath);
            if (f.isFile()) return f;
        }
        if (new File(nameOrPath).isFile()) return new File(nameOrPath);
        throw new AssertionError("no file " + nameOrPath + " on the phone (put it there first)");
    }

    /**
     * Sets where the phone is: AMap's location client gives the app this fix, with the district of
     * the API stand-in's data that holds the place (its name stands for the nearest place name).
     */
    public void locate(double longitude, double latitude) {
        AMapLocation fix = new AMapLocation(android.location.LocationManager.GPS_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        String[] place = stubs.server.CityRoutes.placeAt(longitude, latitude);
        if (place != null) {
            fix.setProvince(place[0]);
            fix.setCity(place[1]);
            fix.setDistrict(place[2]);
            fix.setAdCode(place[3]);
            fix.setPoiName(place[2]);
        }
        AMapLocationClient.setPhoneFix(fix);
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
        try {
            action.run();
            waitUntil(() -> states.contains(com.belletor.kulaims.config.IMSConnectStatus.ChannelActive.getErrCode()), 10_000);
        } finally {
            EventTracker.unregisterListener(events, topics);
        }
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

    /**
     * Calls method of the JavaScript interface of the web view on screen as the page's script
     * does: only a @JavascriptInterface method, chosen by name and number of arguments, on a
     * thread of its own as Android's JavaBridge thread; each argument is read as the parameter's
     * type (text, number, true/false; a null argument is JavaScript's null). Returns what the
     * method returns.
     */
    public Object js(String method, String... args) {
        for (Object bridge : ((WebPage) org.robolectric.shadow.api.Shadow.extract(web())).interfaces().values()) {
            for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
                if (!m.getName().equals(method) || m.getParameterCount() != args.length
                        || !m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) continue;
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) values[i] = jsValue(args[i], m.getParameterTypes()[i]);
                Object[] result = new Object[1];
                Throwable[] failure = new Throwable[1];
                Thread bridgeThread = new Thread(() -> {
                    try {
                        result[0] = m.invoke(bridge, values);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        failure[0] = e.getCause();
                    } catch (IllegalAccessException e) {
                        failure[0] = e;
                    }
                }, "JavaBridge");
                bridgeThread.start();
                try {
                    bridgeThread.join(10_000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                settle();
                if (failure[0] != null) {
                    throw new AssertionError("Java exception was raised during method invocation: " + failure[0], failure[0]);
                }
                return result[0];
            }
        }
        throw new AssertionError("the page's interfaces have no method " + method + " of " + args.length + " arguments");
    }

    private static Object jsValue(String arg, Class<?> type) {
        if (arg == null) return null;
        if (type == int.class || type == Integer.class) return Integer.parseInt(arg);
        if (type == long.class || type == Long.class) return Long.parseLong(arg);
        if (type == double.class || type == Double.class) return Double.parseDouble(arg);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(arg);
        return arg;
    }

    /** The web view on screen (the system one an X5 WebView shows its page in). */
    public android.webkit.WebView web() {
        android.webkit.WebView web = shownIn(topWindow(), android.webkit.WebView.class);
        if (web == null) throw new AssertionError("no web page on screen:\n" + screen());
        return web;
    }

    /** The first shown view of this type in v, v included; null when there is none. */
    private static <T extends View> T shownIn(View v, Class<T> type) {
        if (!v.isShown()) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = shownIn(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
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

    /**
     * The WeChat app's answer to the app's sign-in request (AuthPayUtil.WeChat.wechatAuth asks with
     * state "number_request"): the auth code, or for null the user's cancel. It reaches
     * WXEntryActivity through the SDK's own channel, as the WeChat app sends it. WeChat Pay gets no
     * answer here: its orders stay unpaid.
     */
    public void wechat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "number_request";
        resp.errCode = code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        settle();
    }

    /** Waits the given time, running the main looper while background work ends. */
    public void waitFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            tick(20);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * A person's pause after a step, as they look at the screen: a second of the phone's time
     * passes (timers run, frames are laid out and drawn, answers that arrive are taken in).
     */
    public void pause() {
        for (int i = 0; i < 20; i++) tick(10);
    }

    /** 50 ms of the phone's time pass on the main looper, then background work gets realMs of this machine's. */
    private void tick(long realMs) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        settle();
        try {
            Thread.sleep(realMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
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
     * Finds a visible view of the top window by id name, text or (a field) hint; as a user does, waits up to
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
        if (!onScreen(v)) return null;
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof EditText && ((EditText) v).getHint() != null && key.contentEquals(((EditText) v).getHint())) return v;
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
        enabled(key, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** A long press on the view, or on the nearest of its parents that takes one. */
    public void press(String key) {
        View v = find(key);
        enabled(key, v);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        settle();
    }

    /**
     * The touch goes to the first view, v or a parent, that takes clicks or long presses; one
     * that is disabled takes it and does nothing, as on a phone.
     */
    private static void enabled(String key, View v) {
        while (!v.isClickable() && !v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        if (!v.isEnabled()) throw new AssertionError("'" + key + "' is disabled");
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
        android.widget.SeekBar bar = shownIn(find(key), android.widget.SeekBar.class);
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

    /**
     * Pulls the view down with a finger from its top, by twice its height over a second (a list
     * scrolls to its start first; a pull-to-refresh layout then refreshes), and lets go.
     */
    public void pull(String key) {
        View v = find(key);
        float x = v.getWidth() / 2f, from = v.getHeight() / 10f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 50, android.view.MotionEvent.ACTION_MOVE,
                    x, from + i * v.getHeight() / 10f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1050, android.view.MotionEvent.ACTION_UP, x,
                from + 2f * v.getHeight(), 0));
        settle();
    }

    public void back() {
        if (other != null) {
            cancel();
            return;
        }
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

    /** The phone is turned: Android re-creates the top screen, and the dialogs it showed, from its saved state. */
    public void rotate() {
        stack.get(stack.size() - 1).recreate();
        settle();
    }

    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        sb.append("== ").append(a == null ? "(no activity)" : a.getClass().getName()).append('\n');
        if (other != null) sb.append(other.note).append('\n');
        print(topWindow(), 0, sb);
        return sb.toString();
    }

    /** Shown, and not laid out wholly above its parent's top (a pull-to-refresh header at rest). */
    private static boolean onScreen(View v) {
        return v.isShown() && !(v.getHeight() > 0 && v.getBottom() + v.getTranslationY() <= 0);
    }

    private void print(View v, int depth, StringBuilder sb) {
        if (!onScreen(v)) return;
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
            if (v instanceof android.webkit.WebView) sb.append(" page: ").append(((WebPage) org.robolectric.shadow.api.Shadow.extract(v)).shown());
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
