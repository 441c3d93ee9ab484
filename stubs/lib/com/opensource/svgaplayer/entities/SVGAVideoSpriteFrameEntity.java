// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), written from the app's calls.
// One frame of a sprite; the app reads its opacity.
package com.opensource.svgaplayer.entities;

public class SVGAVideoSpriteFrameEntity {

    private final double alpha;

    public SVGAVideoSpriteFrameEntity(double alpha) {
        this.alpha = alpha;
    }

    public double getAlpha() {
        return alpha;
    }
}
