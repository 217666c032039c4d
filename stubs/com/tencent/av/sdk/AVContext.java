// Stand-in for Tencent AV's context (com.tencent.av.sdk, not served by any registry): holds the room
// that is joined, if any.
package com.tencent.av.sdk;

public class AVContext {
    private AVRoomMulti room;

    public AVRoomMulti getRoom() {
        return room;
    }

    public void setRoom(AVRoomMulti room) {
        this.room = room;
    }
}
