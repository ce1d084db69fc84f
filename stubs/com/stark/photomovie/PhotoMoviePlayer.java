// Stand-in for the PhotoMovie library's player (com.stark.photomovie): shows the photos in turn in the preview.
package com.stark.photomovie;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.stark.photomovie.render.GLMovieRenderer;
import com.stark.pmu.PlayerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoMoviePlayer {
    /** How long each photo stays on screen, in ms. */
    public static final long PHOTO_MS = 3000;

    public PlayerListener listener;
    private final GLMovieRenderer renderer;
    private final Handler main = new Handler(Looper.getMainLooper());
    private List<String> photos = new ArrayList<>();
    private int index;
    private boolean playing;
    private volatile Context musicContext;
    private volatile Uri music;

    /**
     * The photo is swapped at once every PHOTO_MS, with no transition; the PhotoMovie library's
     * player renders the transitions between photos in GL.
     */
    private final Runnable nextPhoto = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % photos.size();
            renderer.drawPhoto(photos.get(index));
            main.postDelayed(this, PHOTO_MS);
        }
    };

    public PhotoMoviePlayer(GLMovieRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Reads the photos' sizes off the main thread, reporting progress, then plays from the first.
     * The listener gets the first photo's size, or an error when a photo cannot be read.
     */
    public void prepare(List<String> newPhotos) {
        pause();
        new Thread(() -> {
            int width = 0;
            int height = 0;
            boolean readable = !newPhotos.isEmpty();
            for (int i = 0; i < newPhotos.size() && readable; i++) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                GLMovieRenderer.decode(newPhotos.get(i), options);
                readable = options.outWidth > 0;
                if (!readable) {
                    break;
                }
                if (i == 0) {
                    width = options.outWidth;
                    height = options.outHeight;
                }
                float progress = (i + 1f) / newPhotos.size();
                main.post(() -> {
                    if (listener != null) {
                        listener.onPreparingPhoto(progress);
                    }
                });
            }
            boolean ok = readable;
            int w = width;
            int h = height;
            main.post(() -> {
                if (!ok) {
                    if (listener != null) {
                        listener.onPreparedError();
                    }
                    return;
                }
                photos = newPhotos;
                index = 0;
                renderer.drawPhoto(photos.get(0));
                if (listener != null) {
                    listener.onPreparedPhoto(w, h);
                }
                start();
            });
        }).start();
    }

    public void start() {
        if (playing || photos.isEmpty()) {
            return;
        }
        playing = true;
        main.postDelayed(nextPhoto, PHOTO_MS);
    }

    public void pause() {
        playing = false;
        main.removeCallbacks(nextPhoto);
    }

    /** The music of the movie: a raw resource uri (android.resource://package/id). */
    public void setMusic(Context context, Uri uri) {
        // Only the context and uri are kept and nothing is played, while the PhotoMovie library's
        // player plays the music through a MediaPlayer alongside the preview.
        musicContext = context;
        music = uri;
    }

    /** Copies the music into a new file in dir; null when no music is set. */
    public File copyMusic(File dir) throws IOException {
        Uri uri = music;
        if (uri == null) {
            return null;
        }
        File file = File.createTempFile("music", ".audio", dir);
        int id = Integer.parseInt(uri.getLastPathSegment());
        try (InputStream in = musicContext.getResources().openRawResource(id);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
