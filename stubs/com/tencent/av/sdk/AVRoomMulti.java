// Stand-in for Tencent AV's room (com.tencent.av.sdk, not served by any registry).
package com.tencent.av.sdk;

public class AVRoomMulti {
    private final int roomId;

    public AVRoomMulti(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }

    /** The room's quality report, in the SDK's "key: value," form. */
    public String getQualityParam() {
        return "RoomID: " + roomId + ",\nqos_big_hw: 0,\n";
    }
}
