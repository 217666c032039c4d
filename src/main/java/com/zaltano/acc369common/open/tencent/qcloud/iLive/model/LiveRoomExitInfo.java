/*
 * Holds the room id and host id of the room that was left; both are final and set once in the
 * constructor.
 */
package com.zaltano.acc369common.open.tencent.qcloud.iLive.model;

/**
 * The room a user left.
 */
public class LiveRoomExitInfo {
    public final int roomId;
    public final String hostId;

    public LiveRoomExitInfo(int roomId, String hostId) {
        this.roomId = roomId;
        this.hostId = hostId;
    }
}
