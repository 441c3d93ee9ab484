// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), written from the app's calls.
// Holds what the app's sprite manager reads: the movie's size and its sprites.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.entities.SVGAVideoSpriteEntity;
import com.opensource.svgaplayer.utils.SVGARect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SVGAVideoEntity {

    private final SVGARect videoSize;
    private final List<SVGAVideoSpriteEntity> spriteList;

    public SVGAVideoEntity(SVGARect videoSize, List<SVGAVideoSpriteEntity> spriteList) {
        this.videoSize = videoSize != null ? videoSize : new SVGARect(0.0, 0.0, 0.0, 0.0);
        this.spriteList = spriteList != null
                ? Collections.unmodifiableList(new ArrayList<>(spriteList))
                : Collections.<SVGAVideoSpriteEntity>emptyList();
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public List<SVGAVideoSpriteEntity> getSpriteList() {
        return spriteList;
    }
}
