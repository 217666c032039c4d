// Stand-in for Tencent AV's audio control (com.tencent.av.sdk, not served by any registry): a device.
// It keeps the speaker state and the registered audio data callbacks; no audio flows here.
package com.tencent.av.sdk;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class AVAudioCtrl {
    private final Map<Integer, RegistAudioDataCompleteCallbackWithByteBuffer> callbacks = new HashMap<>();
    private boolean speakerEnabled = true;

    public interface RegistAudioDataCompleteCallbackWithByteBuffer {
        int onComplete(AudioFrameWithByteBuffer buffer, int srcType);
    }

    public static class AudioFrameWithByteBuffer {
        public ByteBuffer data;
        public int sampleRate;
        public int channelNum;
    }

    /** 0 when registered. */
    public synchronized int registAudioDataCallbackWithByteBuffer(int srcType,
                                                                  RegistAudioDataCompleteCallbackWithByteBuffer callback) {
        callbacks.put(srcType, callback);
        return 0;
    }

    public synchronized boolean enableSpeaker(boolean enable) {
        speakerEnabled = enable;
        return true;
    }

    public synchronized boolean isSpeakerEnabled() {
        return speakerEnabled;
    }
}
