// Stand-in for the JD Kepler SDK (com.kepler.jd), written from the app's calls.
package com.kepler.jd.Listener;

public interface AsyncInitListener {

    void onSuccess();

    void onFailure(String msg);
}
