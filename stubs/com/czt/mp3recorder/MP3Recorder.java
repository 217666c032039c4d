// Stand-in for the czt MP3Recorder library (com.czt.mp3recorder, not served by any registry): a
// device. It records nothing; stopping writes a valid MP3 of silence as long as the recording lasted,
// so players read the right duration.
package com.czt.mp3recorder;

import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    /** One MPEG-1 Layer III frame: 64 kbit/s, 44.1 kHz, mono; 1152 samples. */
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x50, (byte) 0xC4};
    private static final int FRAME_SIZE = 144 * 64000 / 44100;
    private static final double FRAME_MILLIS = 1152 * 1000.0 / 44100;

    private final File file;
    private Handler errorHandler;
    private boolean recording;
    private boolean paused;
    private long startedAt;
    private long pausedAt;
    private long pausedMillis;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void setErrorHandler(Handler handler) {
        errorHandler = handler;
    }

    /** Starts recording. */
    public void start() throws IOException {
        if (recording) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        new FileOutputStream(file).close();
        recording = true;
        paused = false;
        pausedMillis = 0;
        startedAt = SystemClock.elapsedRealtime();
    }

    public void setPause(boolean pause) {
        if (!recording || pause == paused) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (pause) {
            pausedAt = now;
        } else {
            pausedMillis += now - pausedAt;
        }
        paused = pause;
    }

    /** Stops recording and writes the file. */
    public void stop() {
        if (!recording) {
            return;
        }
        setPause(false);
        recording = false;
        long durationMillis = SystemClock.elapsedRealtime() - startedAt - pausedMillis;
        // Writes header-plus-zero frames instead of encoded microphone audio: 1500 ms gives
        // ceil(1500 / 26.12) = 58 frames of 208 bytes, and even zero time gives one frame.
        int frames = Math.max(1, (int) Math.ceil(durationMillis / FRAME_MILLIS));
        byte[] frame = new byte[FRAME_SIZE];
        System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < frames; i++) {
                out.write(frame);
            }
        } catch (IOException ex) {
            if (errorHandler != null) {
                errorHandler.sendEmptyMessage(22);
            }
        }
    }

    /** Whether it is recording. */
    public boolean isRecording() {
        return recording;
    }
}
