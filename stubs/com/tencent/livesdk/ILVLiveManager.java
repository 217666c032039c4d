// Stand-in for Tencent's ILVLiveManager (com.tencent.livesdk, not served by any registry): joins and
// quits the in-process room of ILiveRoomManager and holds the video view and the user's role.
package com.tencent.livesdk;

import com.tencent.TIMUserProfile;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;

public class ILVLiveManager {
    private static final ILVLiveManager INSTANCE = new ILVLiveManager();
    private AVRootView videoView;
    private String role = "";

    public static ILVLiveManager getInstance() {
        return INSTANCE;
    }

    public void setAvVideoView(AVRootView view) {
        videoView = view;
    }

    public AVRootView getAvVideoView() {
        return videoView;
    }

    public void joinRoom(int roomId, TIMUserProfile user, ILiveCallBack callBack) {
        ILiveRoomManager.getInstance().joinRoom(roomId, user, callBack);
    }

    public void quitRoom(ILiveCallBack callBack) {
        ILiveRoomManager.getInstance().quitRoom(callBack);
        if (videoView != null) {
            videoView.clearUserView();
        }
    }

    public void changeRole(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }
}
