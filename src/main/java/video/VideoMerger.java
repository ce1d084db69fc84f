/*
 * merge() probes every input with ffprobe on a new thread and takes the target frame size from the
 * first video, swapping it for a 90-degree rotation. It then builds one filter_complex graph that
 * scales each input, gives silent clips generated silence when any clip has audio, and
 * concatenates them. The finished argument list goes to EpEditor with an EditorListener that uses
 * SpeedVideoSaver.INSTANCE as its ExportHelper. A probe failure reaches that same listener's
 * onFailure().
 */
package video;

import VideoHandle.EpEditor;

import editor.EditorListener;
import editor.VideoTaskCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stark.common.basic.utils.WorkPathUtil;

/**
 * Joins videos in list order, each scaled to the first one's frame size, with ffmpeg's concat
 * filter. A clip without sound gets silence when another clip has sound.
 */
public final class VideoMerger {
    public static final VideoMerger INSTANCE = new VideoMerger();

    private VideoMerger() {
    }

    public void merge(ArrayList<String> paths, VideoTaskCallback callback) {
        // paths must be non-empty, because get(0) throws before any thread starts; the output path
        // is derived from the first input.
        String out = WorkPathUtil.generateVideoFilePath(paths.get(0));
        EditorListener listener = new EditorListener(2, out, SpeedVideoSaver.INSTANCE, callback);
        // ffprobe runs first, so all of it goes to a background thread
        new Thread(() -> {
            List<Map<String, String>> infos = new ArrayList<>();
            boolean anyAudio = false;
            try {
                for (String path : paths) {
                    Map<String, String> info = probe(path);
                    infos.add(info);
                    // Set once any probe finds an audio stream; this decides whether the graph has
                    // an audio output at all.
                    anyAudio |= info.containsKey("audio");
                }
            } catch (IOException e) {
                // An IOException from any probe stops the whole merge, and no command runs.
                listener.onFailure();
                return;
            }
            Map<String, String> first = infos.get(0);
            int width = Integer.parseInt(first.get("width"));
            int height = Integer.parseInt(first.get("height"));
            // For example, 1920x1080 with rotation -90 gives a 1080:1920 target; a missing
            // rotation counts as 0.
            if (Math.abs(Integer.parseInt(first.getOrDefault("rotation", "0"))) == 90) {
                int w = width;
                width = height;
                height = w;
            }
            List<String> cmd = new ArrayList<>();
            StringBuilder graph = new StringBuilder();
            StringBuilder segments = new StringBuilder();
            for (int i = 0; i < paths.size(); i++) {
                cmd.addAll(Arrays.asList("-i", paths.get(i)));
                // setsar=1 gives every scaled input square pixels, because concat rejects segments
                // whose size or SAR differ.
                graph.append("[").append(i).append(":v]scale=").append(width).append(':').append(height)
                        .append(",setsar=1[v").append(i).append("];");
                segments.append("[v").append(i).append(']');
                if (anyAudio) {
                    if (infos.get(i).containsKey("audio")) {
                        segments.append('[').append(i).append(":a]");
                    } else {
                        // The silence lasts the clip's probed duration, so its audio segment is as
                        // long as its video.
                        graph.append("anullsrc=r=44100:cl=stereo:d=").append(infos.get(i).get("duration")).append("[s").append(i).append("];");
                        segments.append("[s").append(i).append(']');
                    }
                }
            }
            // For two clips where the second is silent, this appends
            // [v0][0:a][v1][s1]concat=n=2:v=1:a=1[v][a].
            graph.append(segments).append("concat=n=").append(paths.size()).append(":v=1:a=").append(anyAudio ? 1 : 0).append("[v]")
                    .append(anyAudio ? "[a]" : "");
            cmd.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[v]"));
            if (anyAudio) {
                cmd.addAll(Arrays.asList("-map", "[a]"));
            }
            // the clips' frame rates may differ: keep each frame's own time
            cmd.addAll(Arrays.asList("-fps_mode", "vfr"));
            EpEditor.execCmd(EpEditor.output(cmd, out), 0, 1f, listener);
        }, "VideoMerger").start();
    }

    // width, height and rotation of the first video stream, duration, and "audio" when it has sound
    private static Map<String, String> probe(String path) throws IOException {
        Process process = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries",
                "stream=codec_type,width,height:stream_side_data=rotation:format=duration", "-of", "default=nw=1", path)
                .redirectErrorStream(true).start();
        Map<String, String> info = new HashMap<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        while ((line = reader.readLine()) != null) {
            String[] pair = line.split("=", 2);
            if (pair.length == 2) {
                // codec_type lines store their value as the key, so an audio stream adds "audio";
                // putIfAbsent keeps the first stream's width, height and rotation.
                info.putIfAbsent(pair[0].equals("codec_type") ? pair[1] : pair[0], pair[1]);
            }
        }
        // An input with no video stream has no width or height, and this fails the whole merge.
        if (!info.containsKey("width") || !info.containsKey("height")) {
            throw new IOException("no video stream in " + path);
        }
        return info;
    }
}
