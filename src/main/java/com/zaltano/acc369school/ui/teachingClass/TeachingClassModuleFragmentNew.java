/*
 * Builds a class's home page: a grid of feature modules, a message list and a top bar, each wired
 * to its own click listener. createTypeInfo defines the module list, and the grid handler opens an
 * entry by the position stored in the tapped view's tag, so list order decides which screen each
 * position opens. Messages are routed by type to a matching screen, with their string parameters
 * copied as extras. Top-bar actions refresh classes, open the drawer or jump to the message tab
 * through casts that need a MainActivity host, and the empty-state button starts
 * AddTeachingClassActivity for a result.
 */
package com.zaltano.acc369school.ui.teachingClass;

import android.content.Intent;
import android.view.View;

import util.ToastUtil;

import app.subject.UserManager;

import app.databinding.FragmentCommonTeachingClassModuleBinding;

import com.zaltano.acc369common.model.bean.MessageInfo;
import com.zaltano.acc369common.model.bean.ModuleInfoBean;
import com.zaltano.acc369common.ui.notification.NotificationDetailActivity;
import com.zaltano.acc369common.ui.teachingClass.CommonTeachingClassModuleFragment;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;
import com.zaltano.acc369school.ui.attendance.AttendanceActivity;
import com.zaltano.acc369school.ui.discuss.DiscussActivity;
import com.zaltano.acc369school.ui.exam.CourseActivity;
import com.zaltano.acc369school.ui.exam.JobTypeActivity;
import com.zaltano.acc369school.ui.live.LiveListActivity;
import com.zaltano.acc369school.ui.message.MessageTypeListFragment;
import com.zaltano.acc369school.ui.qa.QaQuestionActivity;
import com.zaltano.acc369school.ui.resource.ClassFileListActivity;
import com.zaltano.acc369school.ui.resource.ClassVideoListActivity;
import com.zaltano.framework.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeachingClassModuleFragmentNew extends CommonTeachingClassModuleFragment<FragmentCommonTeachingClassModuleBinding> {

    /**
     * Indexed by the integer tags used in moduleClickListener; positions are only valid after
     * createTypeInfo has filled it.
     */
    protected List<ModuleInfoBean> moduleList = new ArrayList<>();
    /**
     * Keeps a reference to the live entry, which is also the last element of moduleList.
     */
    protected ModuleInfoBean liveModule;



    @Override
    public void showEmptyView() {
        // Closes the loading view, then hides both the module and message sections and shows the
        // bound empty view in their place.
        closeLoadingView();
        getCommonBinding().layoutModule.content.setVisibility(View.GONE);
        getCommonBinding().layoutMessage.content.setVisibility(View.GONE);
        getContentBinding().includedEmptyView.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    protected TypeInfo createTypeInfo() {
        // Cleared first so a repeated call rebuilds the list instead of appending a second set of
        // eight entries.
        moduleList.clear();
        moduleList.add(new ModuleInfoBean("作业", R.drawable.icon_job, JobTypeActivity.class));
        // Homework and exams share JobTypeActivity; openModule tells them apart by the entry name.
        moduleList.add(new ModuleInfoBean("考试", R.drawable.icon_exam, JobTypeActivity.class));
        moduleList.add(new ModuleInfoBean("答疑", R.drawable.icon_question, QaQuestionActivity.class));
        moduleList.add(new ModuleInfoBean("讨论", R.drawable.icon_talk, DiscussActivity.class));
        moduleList.add(new ModuleInfoBean("微课", R.drawable.icon_video, ClassVideoListActivity.class));
        moduleList.add(new ModuleInfoBean("课件", R.drawable.icon_handout, ClassFileListActivity.class));
        moduleList.add(new ModuleInfoBean("练习", R.drawable.icon_practice, CourseActivity.class));
        liveModule = new ModuleInfoBean("直播", R.drawable.icon_live, LiveListActivity.class);
        moduleList.add(liveModule);
        return new TypeInfo(0,moduleList);
    }

    @Override
    protected View.OnClickListener getModuleClickListener() {
        return moduleClickListener;
    }

    @Override
    protected View.OnClickListener getMessageClickListener() {
        return messageClickListener;
    }

    @Override
    protected View.OnClickListener getTopbarClickListener() {
        return topbarClickListener;
    }

    @Override
    protected void onTopbarLeftClick() {
        // Class refresh is skipped when the user is not logged in.
        if (UserManager.getInstance().isLoggedIn()){
            ((MainActivity)mActivity).refreshClasses();
        }
    }

    @Override
    protected void onTopbarRightClick() {
        ((MainActivity)mActivity).openDrawer();

    }

    public void openModule(int position) {
        ModuleInfoBean moduleInfo = moduleList.get(position);
        // An entry with no target class shows a toast instead of starting anything.
        if (moduleInfo.clazz == null) {
            ToastUtil.show(mActivity, "功能暂未开放!");
        } else {
            Intent intent = new Intent(mActivity, moduleInfo.clazz);
            if (moduleInfo.clazz == JobTypeActivity.class) {
                // Example: position 0 is named "作业" and gets type "h"; position 1 reaches the else
                // branch and gets "e".
                if (moduleInfo.name.equals("作业")) {
                    intent.putExtra("type", "h");
                } else {
                    intent.putExtra("type", "e");
                }
            }
            // classBean is inherited from the base fragment and is passed to every module screen.
            intent.putExtra("classBean", classBean);
            startActivity(intent);
            // Applied right after startActivity so the new screen slides in from the right.
            mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    public View.OnClickListener moduleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be an Integer position into moduleList; any other type throws
            // ClassCastException.
            int position = (int)v.getTag();
            openModule(position);
        }
    };

    public View.OnClickListener messageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MessageInfo messageInfo = (MessageInfo) view.getTag();
            Intent intent = new Intent();
            intent.putExtra("messageId", messageInfo.messageId);
            // Only String values are copied and entries of other types are dropped, while
            // messageId is always included.
            if (!CollectionUtil.isEmpty(messageInfo.extraParams)) {
                for (Map.Entry<String,Object> entry:messageInfo.extraParams.entrySet()) {
                    if (entry.getValue() instanceof String){
                        intent.putExtra(entry.getKey(), (String) entry.getValue());
                    }
                }
            }
            // Unknown message types leave the intent without a class, so nothing is started for
            // them.
            switch (messageInfo.messageType) {
                case "1":
                    intent.setClass(mActivity, JobTypeActivity.class);
                    intent.putExtra("type", "h");
                    break;
                case "2":
                    intent.setClass(mActivity, JobTypeActivity.class);
                    intent.putExtra("type", "e");
                    break;
                case "3":
                    // Type "3" is split by its second-level type: exactly "3.1" opens files, and
                    // any other value, including null, opens videos.
                    if ("3.1".equals(messageInfo.messageType2nd)) {
                        intent.setClass(mActivity, ClassFileListActivity.class);
                    } else {
                        intent.setClass(mActivity, ClassVideoListActivity.class);
                    }
                    break;
                case "4":
                    intent.setClass(mActivity, QaQuestionActivity.class);
                    break;
                case "5":
                    intent.setClass(mActivity, DiscussActivity.class);
                    break;
                case "6":
                    intent.setClass(mActivity, LiveListActivity.class);
                    break;
                case "7":
                    intent.setClass(mActivity, AttendanceActivity.class);
                    break;
                case "8":
                    intent.setClass(mActivity, NotificationDetailActivity.class);
                    break;
                default:
                    return;
            }
            startActivity(intent);
        }
    };

    View.OnClickListener topbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // fragmentClasses is read from MainActivity; when it is null or lacks
            // MessageTypeListFragment, the click does nothing.
            Class[] fragmentClasses = ((MainActivity) mActivity).fragmentClasses;
            if (fragmentClasses != null) {
                for (int i = 0; i < fragmentClasses.length; i++) {
                    // Stops at the first match, so the selected tab is the first
                    // MessageTypeListFragment entry.
                    if (fragmentClasses[i] == MessageTypeListFragment.class) {//定位到消息类型列表
                        ((MainActivity) mActivity).selectTab(i);
                        break;
                    }
                }
            }

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_click:
                Intent intent = new Intent(mActivity, AddTeachingClassActivity.class);
                // Request code 1; AddTeachingClassActivity answers with result code 1 when the
                // join succeeds.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

}
