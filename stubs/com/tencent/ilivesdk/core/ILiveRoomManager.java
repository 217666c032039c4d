// Stand-in for Tencent iLive's room manager (com.tencent.ilivesdk.core, not served by any registry): an
// in-process room. Joining always succeeds and adds the user as a member; a group message is stamped
// with its sender, returned to the sender's callback and handed to the room's message listeners.
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.av.sdk.AVContext;
import com.tencent.av.sdk.AVRoomMulti;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;

import java.util.ArrayList;
import java.util.List;

public class ILiveRoomManager {
    /** Error code of a message sent outside a room. */
    public static final int ERR_NOT_IN_ROOM = 10010;
    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TIMUserProfile> members = new ArrayList<>();
    private final List<MessageListener> listeners = new ArrayList<>();
    private TIMUserProfile self;
    private int roomId = -1;
    private boolean paused;

    /** Told about every group message of the room, the user's own included. */
    public interface MessageListener {
        void onNewMessage(TIMMessage message);
    }

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    public synchronized void joinRoom(final int roomId, TIMUserProfile user, final ILiveCallBack callBack) {
        AVContext context = ILiveSDK.getInstance().getAVContext();
        if (context == null) {
            post(callBack, false, roomId, 1003, "sdk not initialized");
            return;
        }
        // No other user ever joins here, so members holds only the local user, whereas in the SDK
        // the list follows who is in the room.
        this.roomId = roomId;
        this.self = user;
        members.clear();
        members.add(user);
        context.setRoom(new AVRoomMulti(roomId));
        post(callBack, true, roomId, 0, null);
    }

    public synchronized void quitRoom(ILiveCallBack callBack) {
        if (roomId == -1) {
            post(callBack, false, null, ERR_NOT_IN_ROOM, "not in room");
            return;
        }
        roomId = -1;
        members.clear();
        AVContext context = ILiveSDK.getInstance().getAVContext();
        if (context != null) {
            context.setRoom(null);
        }
        post(callBack, true, null, 0, null);
    }

    public synchronized int getRoomId() {
        return roomId;
    }

    public synchronized boolean isEnterRoom() {
        return roomId != -1;
    }

    public synchronized List<TIMUserProfile> getMembers() {
        return new ArrayList<>(members);
    }

    public synchronized void addMessageListener(MessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public void sendGroupMessage(final TIMMessage message, final ILiveCallBack callBack) {
        final List<MessageListener> targets;
        synchronized (this) {
            if (roomId == -1) {
                post(callBack, false, null, ERR_NOT_IN_ROOM, "not in room");
                return;
            }
            message.setSender(self, true);
            targets = new ArrayList<>(listeners);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(message);
                }
                for (MessageListener listener : targets) {
                    listener.onNewMessage(message);
                }
            }
        });
    }

    /**
     * Only a flag changes here and nothing is paused or resumed, whereas the SDK also pauses and
     * resumes the room's audio and video.
     */
    public synchronized void onResume() {
        paused = false;
    }

    public synchronized void onPause() {
        paused = true;
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    private void post(final ILiveCallBack callBack, final boolean ok, final Object data, final int code, final String msg) {
        if (callBack == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callBack.onSuccess(data);
                } else {
                    callBack.onError("ILiveSDK", code, msg);
                }
            }
        });
    }
}
