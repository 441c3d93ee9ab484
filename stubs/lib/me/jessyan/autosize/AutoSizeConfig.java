// Stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's calls.
// The app only sets whether the system font scale is left out of text sizes; the setting is kept here.
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static volatile AutoSizeConfig sInstance;

    private boolean isExcludeFontScale;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        if (sInstance == null) {
            synchronized (AutoSizeConfig.class) {
                if (sInstance == null) {
                    sInstance = new AutoSizeConfig();
                }
            }
        }
        return sInstance;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        isExcludeFontScale = excludeFontScale;
        return this;
    }
}
