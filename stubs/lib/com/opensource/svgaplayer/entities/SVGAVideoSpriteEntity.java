// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), written from the app's calls.
// One sprite of a movie: its image key, its matte key and one frame entry per movie frame.
package com.opensource.svgaplayer.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SVGAVideoSpriteEntity {

    private final String imageKey;
    private final String matteKey;
    private final List<SVGAVideoSpriteFrameEntity> frames;

    public SVGAVideoSpriteEntity(String imageKey, String matteKey, List<SVGAVideoSpriteFrameEntity> frames) {
        this.imageKey = imageKey;
        this.matteKey = matteKey;
        this.frames = frames != null
                ? Collections.unmodifiableList(new ArrayList<>(frames))
                : Collections.<SVGAVideoSpriteFrameEntity>emptyList();
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getMatteKey() {
        return matteKey;
    }

    public List<SVGAVideoSpriteFrameEntity> getFrames() {
        return frames;
    }
}
