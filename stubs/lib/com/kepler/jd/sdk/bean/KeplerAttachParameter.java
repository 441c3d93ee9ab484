// Stand-in for the JD Kepler SDK (com.kepler.jd), written from the app's calls.
// Extra parameters sent along when a JD page is opened; the app sends an empty one.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {

    public KeplerAttachParameter() {
    }
}
