/*
 * Joins and leaves the current live room as audience through ILVLiveManager, and passes the
 * outcome to the LiveEventListener and error tips to the LiveViewCallback. While joined, the
 * message listener added in joinRoom hands each text element of other members' messages to
 * events.onTextMessage, naming the sender by nickname or id. Room role is shared through the
 * LiveState singleton and LiveRoomConfig: a join sets audience, and accepting or leaving the mic
 * switches between ON_MIC and AUDIENCE before the command goes to the host. release() ends the
 * cycle by removing the listener and dropping both callbacks.
 */
package presenter;

import android.app.Activity;
import android.media.AudioManager;
import android.text.TextUtils;

import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVLiveManager;
import com.zaltano.acc369common.model.bean.LiveBean;
import com.zaltano.acc369common.model.bean.ResultRoomMembers;
import com.zaltano.acc369common.open.tencent.qcloud.iLive.model.LiveRoomConfig;
import com.zaltano.acc369common.open.tencent.qcloud.iLive.model.LiveRoomExitInfo;

import java.util.ArrayList;
import java.util.List;

import contract.LiveEventListener;
import contract.LiveViewCallback;
import session.UserSession;
import state.LiveState;

/**
 * Runs a student's live room for LiveActivityStudent through the iLive SDK: joining and leaving,
 * members, chat messages from others, the mic and the speaker. Room commands travel as group
 * messages whose custom string is {"cmd":n,"param":...,"to":...} and that carry no text.
 */
public class LivePresenter {
    /** The student accepted the host's mic invitation. */
    public static final int CMD_ACCEPT_MIC = 2051;
    /** The student left the mic. */
    public static final int CMD_DOWN_MIC = 2053;

    /**
     * Both callbacks are set to null by release(); every SDK callback checks them first, so a join
     * or quit reply that arrives after release is dropped.
     */
    private LiveEventListener events;
    private LiveViewCallback view;
    /**
     * Kept as one instance for the presenter's life, so the object removed in release() is the
     * same one joinRoom added.
     */
    private final ILiveRoomManager.MessageListener messageListener = new ILiveRoomManager.MessageListener() {
        @Override
        public void onNewMessage(TIMMessage message) {
            // Own messages are shown by the send callback.
            if (events == null || message.isSelf()) {
                return;
            }
            TIMUserProfile profile = message.getSenderProfile();
            // A missing profile or an empty nickname falls back to the sender id; the profile is
            // still passed on to the listener and may be null.
            String sender = profile != null && !TextUtils.isEmpty(profile.getNickName())
                    ? profile.getNickName() : message.getSender();
            // A message may hold several elements; each text element becomes its own onTextMessage
            // call, and elements of other kinds are skipped.
            for (int i = 0; i < message.getElementCount(); i++) {
                TIMElem elem = message.getElement(i);
                if (elem instanceof TIMTextElem) {
                    events.onTextMessage(((TIMTextElem) elem).getText(), sender, profile);
                }
            }
        }
    };

    public LivePresenter(LiveEventListener events, LiveViewCallback view) {
        this.events = events;
        this.view = view;
    }

    /**
     * Built from UserSession on every call, so it reflects the current login: the identifier is
     * the user id and the nickname is the display name (nickname, else user name).
     */
    private TIMUserProfile me() {
        UserSession session = UserSession.getInstance();
        return new TIMUserProfile(session.getUserId(), session.getDisplayName());
    }

    public void joinRoom() {
        // The listener is added before the join request and stays even if the join fails, until
        // release() removes it.
        ILiveRoomManager.getInstance().addMessageListener(messageListener);
        final TIMUserProfile me = me();
        ILVLiveManager.getInstance().joinRoom(LiveRoomConfig.getRoomId(), me, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Join state 1 marks the room as joined; a successful quitRoom sets it back to 0.
                LiveRoomConfig.setJoinState(1);
                LiveState.getInstance().setRoomState(LiveState.AUDIENCE);
                if (events != null) {
                    events.onEnterRoomComplete(LiveState.AUDIENCE, true);
                    // The local user is also reported as a joined member, with an empty third
                    // argument.
                    events.onMemberJoin(me.getIdentifier(), me.getNickName(), "");
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (events != null) {
                    events.onEnterRoomComplete(LiveState.AUDIENCE, false);
                }
                if (view != null) {
                    view.showTips("", "", 7);
                }
            }
        });
    }

    public void quitRoom(LiveBean liveBean) {
        // Read before the asynchronous quit, so the completion reports the role held when leaving
        // even though success resets the state to AUDIENCE.
        final int role = LiveState.getInstance().getRoomState();
        // Uses the bean's avRoomId, or the configured room id when liveBean is null, together with
        // the configured host identifier.
        final LiveRoomExitInfo exitInfo = new LiveRoomExitInfo(liveBean == null ? LiveRoomConfig.getRoomId()
                : liveBean.avRoomId, LiveRoomConfig.getHostIdentifier());
        ILVLiveManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                LiveRoomConfig.setJoinState(0);
                LiveState.getInstance().setRoomState(LiveState.AUDIENCE);
                if (events != null) {
                    events.onQuitRoomComplete(role, true, exitInfo);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (events != null) {
                    events.onQuitRoomComplete(role, false, exitInfo);
                }
            }
        });
    }

    /** Shows the members now in the room. */
    public void refreshMembers(String liveId) {
        List<ResultRoomMembers.Member> list = new ArrayList<>();
        for (TIMUserProfile profile : ILiveRoomManager.getInstance().getMembers()) {
            ResultRoomMembers.Member member = new ResultRoomMembers.Member();
            member.userId = profile.getIdentifier();
            member.nickName = profile.getNickName();
            // A member whose identifier equals the host identifier is labelled "t" and every other
            // member "s"; with host H and one student S in the room, the view gets roles t and s.
            member.role = profile.getIdentifier().equals(LiveRoomConfig.getHostIdentifier()) ? "t" : "s";
            list.add(member);
        }
        if (view != null) {
            view.refreshMembers(list);
        }
    }

    public void changeRole(int role, String userId, String userName) {
        // Passes the role number to the SDK as its decimal string, so 2 becomes "2".
        ILVLiveManager.getInstance().changeRole(String.valueOf(role));
    }

    public String getDisplayName(String id, String name, String extra) {
        // A null or empty name falls back to the id.
        return TextUtils.isEmpty(name) ? id : name;
    }

    public void sendCustomCmd(int cmd, String param) {
        // Sends with an empty "to" field rather than a single user's id.
        sendCmdToUser(cmd, param, "");
    }

    public void sendCmdToUser(int cmd, String param, String userId) {
        TIMMessage message = new TIMMessage();
        // The JSON is built by concatenation, and a null param or userId is written as an empty
        // string; cmd 2051 with param null and userId h1 gives {"cmd":2051,"param":"","to":"h1"}.
        message.setCustomStr("{\"cmd\":" + cmd + ",\"param\":\"" + (param == null ? "" : param)
                + "\",\"to\":\"" + (userId == null ? "" : userId) + "\"}");
        // Sent to the whole room as a group message with a null callback, so the caller learns
        // nothing of the outcome.
        ILiveRoomManager.getInstance().sendGroupMessage(message, null);
    }

    public void acceptMicInvite() {
        // Local state changes before the command is sent and is not rolled back, so it reads
        // ON_MIC whatever happens to the message.
        LiveState.getInstance().setRoomState(LiveState.ON_MIC);
        LiveRoomConfig.setMicState(1);
        sendCmdToUser(CMD_ACCEPT_MIC, "", LiveRoomConfig.getHostIdentifier());
    }

    public void downMic() {
        // As with accepting, the local state returns to AUDIENCE before the host is told.
        LiveState.getInstance().setRoomState(LiveState.AUDIENCE);
        LiveRoomConfig.setMicState(0);
        sendCmdToUser(CMD_DOWN_MIC, "", LiveRoomConfig.getHostIdentifier());
    }

    /** The volume keys then control the call stream the room plays on. */
    public void prepareAudio() {
        // Only takes effect when the event listener is itself an Activity; otherwise the volume
        // stream is left unchanged.
        if (events instanceof Activity) {
            ((Activity) events).setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        }
    }

    public void setSpeakerEnabled(boolean enabled) {
        ILiveSDK.getInstance().getAvAudioCtrl().enableSpeaker(enabled);
    }

    public void release() {
        // After this, pending join or quit callbacks and new messages no longer reach the view or
        // the listener.
        ILiveRoomManager.getInstance().removeMessageListener(messageListener);
        events = null;
        view = null;
    }
}
