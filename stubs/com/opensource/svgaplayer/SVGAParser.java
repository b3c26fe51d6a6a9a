// Stand-in for com.opensource.svgaplayer.SVGAParser (the SVGA player is not served on Maven
// Central). It decodes an SVGA 1.x file from the app's assets: a zip holding movie.spec, JSON such
// as {"movie":{"fps":20,"frames":40},"images":{"dot":"dot"},
//         "sprites":[{"imageKey":"dot","frames":[{"alpha":1.0}, ...]}]},
// and the PNG each image key names (dot.png). The first sprite (or, without sprites, the first
// image) becomes the entity's image, with its per-frame alpha.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Offers only decodeFromAssets; the SVGA player also decodes from URLs and input streams.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Gets the movie's audio files; SVGA 1.x movies have none, so it is never called. */
    public interface PlayCallback {
        void onPlay(List<File> files);
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Decodes and calls back on the calling thread before returning, whereas SVGAParser parses on
     * a background thread; every decode failure, JSON errors included, ends in onError.
     */
    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        SVGAVideoEntity entity;
        try (InputStream in = context.getAssets().open(name)) {
            entity = decode(in);
        } catch (IOException | RuntimeException e) {
            entity = null;
        }
        if (callback == null) {
            return;
        }
        if (entity != null) {
            callback.onComplete(entity);
        } else {
            callback.onError();
        }
    }

    /** The entity, or null when the file has no movie.spec or no decodable image. */
    private static SVGAVideoEntity decode(InputStream in) throws IOException {
        String spec = null;
        Map<String, Bitmap> pngs = new HashMap<>();
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            String entryName = new File(entry.getName()).getName();
            if (entryName.equals("movie.spec")) {
                spec = new String(readAll(zip), StandardCharsets.UTF_8);
            } else if (entryName.endsWith(".png")) {
                byte[] bytes = readAll(zip);
                pngs.put(entryName.substring(0, entryName.length() - 4), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
        }
        if (spec == null) {
            return null;
        }
        JSONObject root = JSONObject.parseObject(spec);
        JSONObject movie = root.getJSONObject("movie");
        JSONObject images = root.getJSONObject("images");
        JSONArray sprites = root.getJSONArray("sprites");
        int fps = movie == null ? 20 : movie.getIntValue("fps");
        int frames = movie == null ? 1 : Math.max(1, movie.getIntValue("frames"));

        String imageKey = null;
        JSONArray spriteFrames = null;
        if (sprites != null && !sprites.isEmpty()) {
            imageKey = sprites.getJSONObject(0).getString("imageKey");
            spriteFrames = sprites.getJSONObject(0).getJSONArray("frames");
        } else if (images != null && !images.isEmpty()) {
            imageKey = images.keySet().iterator().next();
        }
        if (imageKey == null) {
            return null;
        }
        String file = images == null ? null : images.getString(imageKey);
        Bitmap image = pngs.get(file != null ? file : imageKey);
        if (image == null) {
            return null;
        }
        float[] alphas = new float[frames];
        for (int i = 0; i < frames; i++) {
            JSONObject frame = spriteFrames != null && i < spriteFrames.size() ? spriteFrames.getJSONObject(i) : null;
            alphas[i] = frame == null || !frame.containsKey("alpha") ? 1f : frame.getFloatValue("alpha");
        }
        return new SVGAVideoEntity(fps > 0 ? fps : 20, image, alphas);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
