// Stand-in for com.opensource.svgaplayer.SVGAVideoEntity (the SVGA player is not served on Maven
// Central): a decoded SVGA 1.x movie, reduced to what the stand-in view draws: its image and that
// image's alpha in each frame, played at fps.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

public class SVGAVideoEntity {

    final int fps;
    final Bitmap image;
    /** One alpha (0..1) per frame; its length is the movie's frame count. */
    final float[] frameAlphas;

    /**
     * Package-only here, unlike the library, which builds this from parsed movie data.
     */
    SVGAVideoEntity(int fps, Bitmap image, float[] frameAlphas) {
        this.fps = fps;
        this.image = image;
        this.frameAlphas = frameAlphas;
    }
}
