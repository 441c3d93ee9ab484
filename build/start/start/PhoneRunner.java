/*
 * Runs a scripted session against the app under Robolectric. The servers start before the test,
 * then run launches the phone, prints its screen and reads step lines from a file or standard
 * input. Each non-blank line that does not start with # is echoed, carried out by step through
 * run, and followed by the screen. A System.exit or an app with no activity left ends the loop; a
 * failing step is printed and the session goes on.
 */
package start;

import android.content.Intent;

import com.belletor.kulaims.bean.MsgContentBody.SessionMarkType;
import com.belletor.kulaims.database.MessageBean.MsgMethodType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The start: launches the app as Android does (AppContext, then the manifest's launcher activity)
 * with the stand-in servers running, then runs the steps read from the file named by -Dsteps
 * (or standard input), printing the screen after each step. See README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneRunner {
    /**
     * Held in a static field because java.util.logging keeps loggers only weakly, so a level set
     * on an unreferenced logger can be lost when it is collected.
     */
    private static final java.util.logging.Logger OKHTTP_LOG = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient");

    @BeforeClass
    public static void servers() throws IOException {
        // the app logs each HTTP exchange through okhttp; the stand-ins print one line a request
        OKHTTP_LOG.setLevel(java.util.logging.Level.WARNING);
        // Runs once before the app is launched, so the address properties that Servers.start sets
        // are already in place; a later call returns at once because api is already set.
        Servers.start();
    }

    @Test
    public void run() throws Exception {
        // The default "-" reads steps from standard input; any other value is a file path.
        String steps = System.getProperty("steps", "-");
        Phone phone = new Phone();
        phone.launch();
        System.out.println(phone.screen());
        try (BufferedReader in = new BufferedReader(steps.equals("-")
                ? new InputStreamReader(System.in) : new FileReader(steps))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                Integer exit = run(phone, line);
                if (exit != null) {
                    System.out.println("(the app ended, exit status " + exit + ")");
                    break;
                }
                // Checked after each step, for example after back closes the last activity.
                if (phone.top() == null) {
                    System.out.println("(the app has no activity left)");
                    break;
                }
                System.out.println(phone.screen());
            }
        }
    }

    /**
     * Runs one step, printing what went wrong, then the person's pause before the next; returns
     * the status the app passed to System.exit, or null when it did not end.
     */
    static Integer run(Phone phone, String line) {
        return Phone.exitStatusOf(() -> {
            try {
                step(phone, line);
            } catch (Phone.ExitCalled e) {
                // Rethrown ahead of the general catch so a System.exit reaches exitStatusOf
                // instead of being printed as a failure, and the pause is skipped.
                throw e;
            } catch (Exception | AssertionError e) {
                System.out.println("! " + e.getMessage());
            }
            // Runs after failed steps too, since the catch above lets the lambda carry on.
            phone.pause();
        });
    }

    /** "{sms <phone>}" stands for the code the SMS stand-in last printed for that phone. */
    private static String smsCodes(String text) {
        // For example "{sms 1234}" becomes whatever lastSmsCode("1234") returns, turned into text.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{sms (\\d+)}").matcher(text);
        return m.replaceAll(r -> String.valueOf(stubs.server.ApiServer.lastSmsCode(r.group(1))));
    }

    /** The words of a step's rest, split at spaces: '…' or "…" quotes one that holds spaces, a bare null is null, {api} the API's address. */
    private static java.util.List<String> words(String rest) {
        java.util.List<String> words = new java.util.ArrayList<>();
        // {api} is replaced before splitting, inside quotes too. The alternatives are tried in
        // order, so go 'a b' null "null" gives go, a b, a Java null, and the text null, since only
        // bare words become null.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("'([^']*)'|\"([^\"]*)\"|(\\S+)")
                .matcher(rest.trim().replace("{api}", Servers.api.baseUrl()));
        while (m.find()) words.add(m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3).equals("null") ? null : m.group(3));
        return words;
    }

    private static void step(Phone phone, String line) throws Exception {
        // At most three parts, so w[2] keeps the rest of the line with its spaces: "type name Ann
        // Lee" types "Ann Lee" into name. A step that lacks a word it needs throws, and run prints
        // the error.
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            // The substring offset is the keyword's length plus one, so the whole rest of the
            // line, spaces included, is the label; press, answer, put, notice and js do the same.
            case "tap": phone.tap(line.substring(4).trim()); break;
            case "type": phone.type(w[1], w.length > 2 ? smsCodes(w[2]) : ""); break;
            case "slide": phone.slide(w[1], Float.parseFloat(w[2])); break;
            case "back": phone.back(); break;
            case "rotate": phone.rotate(); break;
            case "wait": phone.waitFor(Long.parseLong(w[1])); break;
            case "screen": break;
            case "shot": System.out.println("saved " + phone.shot(w[1]).getAbsolutePath()); break;
            case "allow": phone.allow(); break;
            case "deny": phone.deny(); break;
            case "press": phone.press(line.substring(5).trim()); break;
            case "answer": phone.answer(line.substring(6).trim()); break;
            case "cancel": phone.cancel(); break;
            case "put": System.out.println("put " + phone.put(new java.io.File(line.substring(3).trim())).getAbsolutePath()); break;
            case "locate": {
                // Coordinates come as one word, latitude then longitude, as in "locate
                // 31.2,121.5".
                String[] at = w[1].split(",");
                phone.locate(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
                break;
            }
            case "start": {
                // Every word after the class name is an extra with a string value: "start a.B id=7
                // flag" puts id="7" and flag="".
                String[] parts = line.split("\\s+");
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), parts[1]);
                for (int i = 2; i < parts.length; i++) {
                    String[] kv = parts[i].split("=", 2);
                    intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                }
                phone.start(intent);
                break;
            }
            case "pull": phone.pull(w[1]); break;
            case "take": {
                // Without a second word the order argument is null.
                java.util.Map<String, Object> o = stubs.server.MineOrderRoutes.take(Servers.api, w.length > 1 ? w[1] : null);
                System.out.println("[errand] order " + o.get("orderNo") + " taken by " + o.get("delivererName"));
                break;
            }
            case "say": {
                boolean service = w[1].equals("service");
                if (!service && !w[1].equals("deliverer")) throw new IllegalArgumentException("say service|deliverer <text>");
                stubs.server.ImServer.write(Servers.api, service ? stubs.server.ImServer.SERVICE : stubs.server.MineOrderRoutes.DELIVERER,
                        stubs.server.MineOrderRoutes.DELIVERER_NAME, app.config.ImsConfig.INSTANCE.getUserId(), w.length > 2 ? w[2] : "");
                break;
            }
            case "sends": stubs.server.ImServer.sends(Servers.api, w[1]); break;
            // "wechat cancel" passes null; any other word is passed as it is.
            case "wechat": phone.wechat(w[1].equals("cancel") ? null : w[1]); break;
            case "notice": {
                java.util.List<String> args = words(line.substring(6));
                // the app's session marks and jump methods (MsgContentBody, MessageBean)
                java.util.List<String> marks = new java.util.ArrayList<>();
                for (SessionMarkType t : SessionMarkType.values()) marks.add(t.getValue());
                java.util.Map<String, MsgMethodType> methods = java.util.Map.of("link", MsgMethodType.LINK, "route", MsgMethodType.ROUT, "html", MsgMethodType.HTML);
                // The accepted forms are exactly three words, or five with link, route or html as
                // the fourth; four or six words are rejected.
                if (args.size() < 3 || !marks.contains(args.get(0))
                        || (args.size() > 3 && (!methods.containsKey(args.get(3)) || args.size() != 5)))
                    throw new IllegalArgumentException("notice " + String.join("|", marks) + " <title> <content> [link|route|html <target>]");
                java.util.Map<String, Object> notice = new java.util.LinkedHashMap<>();
                notice.put("msgTitle", args.get(1));
                notice.put("msgContent", args.get(2));
                if (args.size() > 3) { notice.put("jumpMethod", methods.get(args.get(3)).getValue()); notice.put("jumpUrl", args.get(4)); }
                // The LinkedHashMap keeps the keys in insertion order in the JSON text.
                stubs.server.ImServer.notice(Servers.api, app.config.ImsConfig.INSTANCE.getUserId(), args.get(0),
                        stubs.server.ApiServer.GSON.toJson(notice));
                break;
            }
            case "js": {
                java.util.List<String> args = words(line.substring(2));
                // The first word goes to phone.js first and the rest go as string arguments; an
                // empty rest throws from get(0).
                Object result = phone.js(args.get(0), args.subList(1, args.size()).toArray(new String[0]));
                if (result != null) System.out.println("[page] (returned " + result + ")");
                break;
            }
            default: throw new IllegalArgumentException("unknown step: " + w[0]);
        }
    }
}
