/*
 * Display requests for the live screen: tips and status text, the member list, refresh and
 * sent-message notices, and one user profile or several loaded under an int type.
 */
package contract;

import com.tencent.TIMUserProfile;
import com.zaltano.acc369common.model.bean.ResultRoomMembers;

import java.util.List;

/**
 * What LivePresenter asks the live screen to show.
 */
public interface LiveViewCallback {
    void showTips(String id, String name, int type);

    void onStatusMessage(String text);

    void refreshMembers(List<ResultRoomMembers.Member> list);

    void onRefresh();

    void onSendMessage(String text);

    void onProfileLoaded(TIMUserProfile profile);

    void onProfilesLoaded(int type, List<TIMUserProfile> list);
}
