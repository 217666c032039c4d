/*
 * Process-wide holder of the live-room role and a broadcasting flag, read and written by the
 * presenter and the UI. Every access is synchronized, so SDK callbacks on other threads see the
 * latest value. Nothing is persisted, so a new process starts as audience and not broadcasting.
 */
package state;

/**
 * The user's state in the current live room: room state 0 audience, 1 host, 2 on the mic; and
 * whether the user is broadcasting.
 */
public class LiveState {
    public static final int AUDIENCE = 0;
    public static final int HOST = 1;
    public static final int ON_MIC = 2;
    private static final LiveState INSTANCE = new LiveState();
    private int roomState = AUDIENCE;
    private boolean living;

    public static LiveState getInstance() {
        return INSTANCE;
    }

    public synchronized int getRoomState() {
        return roomState;
    }

    public synchronized void setRoomState(int roomState) {
        this.roomState = roomState;
    }

    public synchronized boolean isLiving() {
        return living;
    }

    public synchronized void setLiving(boolean living) {
        this.living = living;
    }
}
