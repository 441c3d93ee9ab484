package start;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The page's side of the app's web views. Under Robolectric no page loads and no script runs, so
 * this shadow (named in src/test/resources/robolectric.properties) keeps the JavaScript interfaces
 * the app adds, for Phone.js to call as the page's script would, and takes each "javascript:" URL
 * that the app loads into the page (or script that it evaluates there, taken as that URL) as the
 * call of the page's function that it is: printed as
 * "[page] javascript:…" and kept in calls. Such a call leaves the page as it was; what the page
 * shows (its address, or the text of the HTML it was given) is printed with the screen.
 */
@Implements(WebView.class)
public class WebPage extends ShadowWebView {
    /** Each javascript: call the app made into a page, oldest first. */
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Object> interfaces = new LinkedHashMap<>();
    /** What the page shows: its address, or the text of the HTML it was given. */
    private String shown;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url == null || !url.startsWith("javascript:")) {
            super.loadUrl(url, additionalHttpHeaders);
            shown = url;
            return;
        }
        calls.add(url);
        System.out.println("[page] " + (url.length() > 160 ? url.substring(0, 160) + "… (" + url.length() + " characters)" : url));
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        loadUrl("javascript:" + script, null);
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        shown = text(data);
    }

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        shown = text(data);
    }

    private static String text(String html) {
        return "\"" + html.replaceAll("(?s)<(style|script)[^>]*>.*?</\\1>", "").replaceAll("<[^>]*>", " ")
                .replaceAll("\\s+", " ").trim() + "\"";
    }

    /** What the page shows, as the screen prints it. */
    public String shown() {
        return shown;
    }

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaces.put(name, object);
    }

    @Implementation
    @Override
    protected void removeJavascriptInterface(String name) {
        super.removeJavascriptInterface(name);
        interfaces.remove(name);
    }

    /** The objects the page's script sees, by name. */
    public Map<String, Object> interfaces() {
        return interfaces;
    }
}
