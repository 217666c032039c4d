/*
 * Callbacks to a listener of a live room: entering and leaving the room for a given role, members
 * joining and leaving, the room closing, guest requests and mic invitations, text messages, video
 * and mic changes, and the results of stream push and recording. canJoin is the only method that
 * returns a value; through it, the listener decides whether a given id may join.
 */
package contract;

import com.tencent.TIMUserProfile;
import com.tencent.ilivesdk.data.ILivePushRes;
import com.zaltano.acc369common.open.tencent.qcloud.iLive.model.LiveRoomExitInfo;

import java.util.List;

/**
 * Events of a live room, as LivePresenter reports them to the live screen.
 */
public interface LiveEventListener {
    void onEnterRoomComplete(int role, boolean success);

    void onQuitRoomComplete(int role, boolean success, LiveRoomExitInfo exitInfo);

    void onMemberJoin(String id, String name, String extra);

    void onMemberLeave(String id, String name, String extra);

    void onRoomClosed(String id, String name, int type);

    void onHostBack(String id, String name);

    void onGuestRequest(String id, String name);

    void onGuestCancel(String id, String name);

    void onMicInvite(String id, String hostName);

    void onInviteCanceled();

    void onTextMessage(String text, String sender, TIMUserProfile profile);

    boolean canJoin(String id);

    void onVideoChanged(String identifier);

    void closeMemberMic(String identifier);

    void onPushStarted(ILivePushRes res);

    void onPushStopped();

    void onRecordStarted(boolean success);

    void onRecordStopped(boolean success, List<String> files);
}
