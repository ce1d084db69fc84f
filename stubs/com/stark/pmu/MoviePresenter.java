// Stand-in for the photo-movie module's presenter (com.stark.pmu): preview through the player, save through ffmpeg.
package com.stark.pmu;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.stark.photomovie.PhotoMovieFactory;
import com.stark.photomovie.PhotoMoviePlayer;
import com.stark.photomovie.render.GLMovieRenderer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** Makes a movie of photo paths: each shows PhotoMoviePlayer.PHOTO_MS, joined by the chosen transition. */
public class MoviePresenter {
    private static final double TRANSITION_S = 1.0;
    private static final int MAX_SIDE = 1280;

    public final Context context;
    public PhotoMoviePlayer moviePlayer;
    public GLMovieRenderer movieRenderer;
    /** The music last chosen, kept even while there is no player. */
    public Uri musicUri;
    public PhotoMovieFactory.PhotoMovieType movieType = PhotoMovieFactory.PhotoMovieType.VERTICAL_TRANS;
    private final Handler main = new Handler(Looper.getMainLooper());
    private List<String> photos = new ArrayList<>();

    public MoviePresenter(Context context, MovieView view) {
        this.context = context;
    }

    /** Binds a new player and renderer to the view's preview. */
    public void attach(MovieView view) {
        movieRenderer = new GLMovieRenderer(view.getGLTextureView());
        moviePlayer = new PhotoMoviePlayer(movieRenderer);
        moviePlayer.listener = view;
        if (musicUri != null) {
            moviePlayer.setMusic(context, musicUri);
        }
    }

    /** Takes the photos' file paths (Strings) and plays them. */
    public void setPhotoList(List photoPaths) {
        photos = new ArrayList<>();
        if (photoPaths != null) {
            for (Object path : photoPaths) {
                photos.add(String.valueOf(path));
            }
        }
        moviePlayer.prepare(photos);
    }

    /** Sets the transition and plays the movie again from the first photo. */
    public void selectTransition(PhotoMovieFactory.PhotoMovieType type) {
        movieType = type;
        moviePlayer.prepare(photos);
    }

    /** Pauses the preview and writes the movie, with its filter and music, to a new mp4 in the cache. */
    public void saveVideo(MovieSaveCallback callback) {
        moviePlayer.pause();
        callback.onStart();
        List<String> inputs = photos;
        String filter = movieRenderer.getMovieFilter();
        String transition = movieType.xfade;
        PhotoMoviePlayer player = moviePlayer;
        File out = new File(context.getCacheDir(), "movie_" + System.currentTimeMillis() + ".mp4");
        new Thread(() -> {
            boolean ok = false;
            File music = null;
            try {
                music = player.copyMusic(context.getCacheDir());
                ok = !inputs.isEmpty() && runFfmpeg(command(inputs, transition, filter, music, out), callback, inputs.size());
            } catch (Exception e) {
                ok = false;
            } finally {
                if (music != null) {
                    music.delete();
                }
            }
            boolean success = ok;
            main.post(() -> callback.onComplete(out.getPath(), success));
        }).start();
    }

    private static double movieSeconds(int count) {
        double photoS = PhotoMoviePlayer.PHOTO_MS / 1000.0;
        return count * photoS - (count - 1) * TRANSITION_S;
    }

    private static List<String> command(List<String> inputs, String transition, String filter, File music, File out) {
        // The size of the first photo, at most MAX_SIDE on its long side, in even pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        GLMovieRenderer.decode(inputs.get(0), options);
        double scale = Math.min(1.0, (double) MAX_SIDE / Math.max(options.outWidth, options.outHeight));
        int width = (int) (options.outWidth * scale) / 2 * 2;
        int height = (int) (options.outHeight * scale) / 2 * 2;
        double photoS = PhotoMoviePlayer.PHOTO_MS / 1000.0;

        List<String> cmd = new ArrayList<>(List.of("/usr/bin/ffmpeg", "-v", "error", "-y", "-nostats", "-progress", "pipe:1"));
        StringBuilder graph = new StringBuilder();
        for (int i = 0; i < inputs.size(); i++) {
            cmd.addAll(List.of("-loop", "1", "-t", String.valueOf(photoS), "-i", inputs.get(i)));
            graph.append(String.format("[%d:v]scale=%d:%d:force_original_aspect_ratio=decrease,pad=%d:%d:(ow-iw)/2:(oh-ih)/2,"
                    + "setsar=1,fps=25,format=yuv420p[v%d];", i, width, height, width, height, i));
        }
        String last = "v0";
        for (int i = 1; i < inputs.size(); i++) {
            graph.append(String.format("[%s][v%d]xfade=transition=%s:duration=%s:offset=%s[x%d];",
                    last, i, transition, TRANSITION_S, i * (photoS - TRANSITION_S), i));
            last = "x" + i;
        }
        graph.append('[').append(last).append(']').append(filter == null ? "null" : filter).append("[out]");
        if (music != null) {
            cmd.addAll(List.of("-stream_loop", "-1", "-i", music.getPath()));
        }
        cmd.addAll(List.of("-filter_complex", graph.toString(), "-map", "[out]"));
        if (music != null) {
            cmd.addAll(List.of("-map", inputs.size() + ":a", "-c:a", "aac"));
        }
        cmd.addAll(List.of("-t", String.valueOf(movieSeconds(inputs.size())),
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", out.getPath()));
        return cmd;
    }

    /** Runs ffmpeg, reporting whole percent steps of the movie written; true when it succeeded. */
    private boolean runFfmpeg(List<String> cmd, MovieSaveCallback callback, int count) throws Exception {
        Process process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        double totalUs = movieSeconds(count) * 1_000_000;
        int reported = -1;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("out_time_us=") && !line.endsWith("N/A")) {
                    int percent = (int) Math.min(100, Long.parseLong(line.substring(12)) * 100 / totalUs);
                    if (percent > reported) {
                        reported = percent;
                        main.post(() -> callback.onProgress(percent));
                    }
                }
            }
        }
        return process.waitFor() == 0;
    }
}
