/*
 * Shows the signed-in user's teaching classes in a recycler list, loaded from ClassApi with the
 * session token, and opens a class's module screen when a row is tapped. The top bar gets a title
 * and a back button, and for one role an add icon that starts AddTeachingClassActivity for a
 * result. A returned result code of 1 reloads the list. A broadcast receiver is registered in
 * initData and unregistered in onDestroyView; while registered, it keeps the in-memory student
 * counts in step when a student is deleted elsewhere. The base fragment owns dataList and
 * requestListener, which this class fills and uses.
 */
package com.zaltano.acc369school.ui.teachingClass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltano.acc369common.data.network.ClassApi;

import session.UserSession;

import app.databinding2.ClassItemBinding;

import databinding.TeachingClassViewHolder;

import titlebar.TitleBarUtil;

import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.NetworkUtils;

import com.zaltano.acc369common.model.bean.ResultTeachingList;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.base.BaseBindingXRecyclerViewFragment;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RecyclerAdapterTeachingClass;

import java.util.List;

public class TeachingClassListFragment extends BaseBindingXRecyclerViewFragment<ResultTeachingList,TeachingClassBean,ClassItemBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void setupTopBar(View parentLayout) {
        super.setupTopBar(parentLayout);
        TitleBarUtil.setTitle(getRootView(),R.string.teaching_class);
        TitleBarUtil.setBackButton(getRootView());
        // Only the "is" role may add classes
        if("is".equals(UserSession.getInstance().getRole())) {
            TitleBarUtil.addRightIcon(activity, R.drawable.icon_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAddClass();
                }
            });
        }
    }
    private void openAddClass() {
        Intent intent = new Intent(activity,AddTeachingClassActivity.class);
        // Request code 1 is sent, but onActivityResult checks only the result code, so any child
        // screen that returns 1 triggers a reload.
        startActivityForResult(intent,1);
    }

    /**
     * Every row shares this one listener through the adapter. It reads the clicked row's
     * TeachingClassViewHolder from the view tag, so the adapter must set that tag on each row
     * before a click can arrive.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity,TeachingClassModuleActivity.class);
            TeachingClassViewHolder holder = (TeachingClassViewHolder) v.getTag();
            TeachingClassBean classBean = holder.getClassBean();
            // TeachingClassModuleActivity reads "classBean" back with getSerializableExtra and
            // forwards it to each module screen.
            intent.putExtra("classBean",classBean);
            intent.putExtra("title",classBean.teachingClassName);
            startActivity(intent);
            // The slide animation is set right after startActivity so it applies to this
            // transition.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroyView. The action string must
        // match the sender of the delete broadcast exactly.
        BroadcastHelper.register(activity,deleteReceiver,"com.zaltano.school.teacher.class_student_delete");
        // Text kept in the base class's emptyHint field for the case of no classes.
        emptyHint="你还没有任何班课哦~";
    }
    @Override
    protected RecyclerView.Adapter createAdapter(List<TeachingClassBean> k) {
        // itemClickListener is handed to the adapter, so every row uses the same click handling.
        return new RecyclerAdapterTeachingClass(k,itemClickListener);
    }

    @Override
    public void appendData(ResultTeachingList dataObject) {
        // Rows are only appended here, never replaced. When the response list is empty, nothing is
        // added and dataList keeps what it already held.
        if(!CollectionUtil.isEmpty(dataObject.result.list)) {
            dataList.addAll(dataObject.result.list);
        }
    }

    @Override
    protected void loadData() {
        // When offline, no request is sent and the inherited network error is shown instead.
        // Otherwise the reply arrives through the inherited requestListener.
        if(NetworkUtils.isNetworkAvailable(activity)) {
            String token = UserSession.getInstance().getToken();
            ClassApi.getInstance().requestClassList(activity, requestListener, token);
        }else {
            showNetworkError();
        }

    }

    // A student was removed from a class: decrease that class's student count
    BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The class id arrives as the "classId" extra. Only the first class whose id equals it
            // is changed, because of the break. For example, a class showing 30 students becomes
            // 29.
            String classId = intent.getStringExtra("classId");
            for(TeachingClassBean bean : dataList) {
                if(bean.teachingClassId.equals(classId)) {
                    bean.setStudentSum(bean.getStudentSum()-1);
                    break;
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        // The receiver is unregistered before super so it does not outlive the view whose data it
        // updates.
        BroadcastHelper.unregister(activity,deleteReceiver);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the list after a class was added
        if(resultCode == 1) {
            loadData();
        }
    }
}
