/*
 * Keeps the current room's settings in static fields, so the whole process reads and writes one
 * shared copy; nothing here resets them, so values from an earlier room stay until they are set
 * again.
 */
package com.zaltano.acc369common.open.tencent.qcloud.iLive.model;

/**
 * The live room being joined: its host and room id, and the user's camera, mic and join states
 * (0 off / 1 on).
 */
public class LiveRoomConfig {
    private static String hostId = "";
    private static String hostName = "";
    private static String hostAvatar = "";
    /**
     * Stays 0 until setRoomId is called.
     */
    private static int roomId;
    private static int cameraState;
    private static int micState;
    private static int joinState;

    /**
     * Pairs with setHostId: the getter and setter have different names but read and write the same
     * field.
     */
    public static String getHostIdentifier() {
        return hostId;
    }

    public static void setHostId(String id) {
        hostId = id;
    }

    public static String getHostName() {
        return hostName;
    }

    public static void setHostName(String name) {
        hostName = name;
    }

    public static String getHostAvatar() {
        return hostAvatar;
    }

    public static void setHostAvatar(String avatar) {
        hostAvatar = avatar;
    }

    public static int getRoomId() {
        return roomId;
    }

    public static void setRoomId(int id) {
        roomId = id;
    }

    public static int getCameraState() {
        return cameraState;
    }

    public static void setCameraState(int state) {
        cameraState = state;
    }

    public static int getMicState() {
        return micState;
    }

    public static void setMicState(int state) {
        micState = state;
    }

    public static int getJoinState() {
        return joinState;
    }

    /**
     * Like the camera and mic states, any int is stored as given; only the class comment gives a
     * meaning to 0 and 1.
     */
    public static void setJoinState(int state) {
        joinState = state;
    }
}
