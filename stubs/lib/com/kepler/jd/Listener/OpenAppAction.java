// Stand-in for the JD Kepler SDK (com.kepler.jd), written from the app's calls.
// Told how an attempt to open a JD page in the JD app went.
package com.kepler.jd.Listener;

public interface OpenAppAction {

    /** status: 1 the JD app was opened, 3 no JD app to open the page in. */
    void onStatus(int status);
}
