/*
 * Builds a full-width, skinned subject list popup from an adapter and listeners supplied by the
 * caller. Although the class extends Dialog, the visible window is a separate inner Dialog created
 * in show, and dismiss is overridden to close that inner one. show inflates the layout, and
 * initViews wires the buttons, the list and the skin colours. The window is then sized and
 * anchored to the top of the screen.
 */
package com.zaltano.acc369school.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.AccountBasicChildSubject;
import skin.SkinManager;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.AccountSubjectAdapter;

import java.util.List;

import skin.SkinBackground;
import skin.SkinColors;

public class DialogAccountBasicChildSubject extends Dialog {
    Dialog dialog;
    View rootView;
    public TextView titleView;

    ListView listView;


    TextView subjectNameView;
    public Context context;
    FrameLayout topBarLayout;
    LinearLayout subjectNameLayout;
    LinearLayout listLayout;
    View titleLine;
    View borderLine;
    private int skinId;
    List<AccountBasicChildSubject> subjects;


    AccountSubjectAdapter adapter;

    View.OnClickListener clickListener;
    AdapterView.OnItemClickListener itemClickListener;

    /**
     * Only the outer Dialog is initialised here; every view field stays null until show runs.
     */
    public DialogAccountBasicChildSubject(Context context) {
        super(context);
    }

    /**
     * The context must be an Activity, since it is cast to reach the layout inflater, window
     * manager and decor view. The adapter must be non-null, because initViews calls
     * notifyDataSetChanged on it.
     */
    public Dialog show(Context context, List<AccountBasicChildSubject> subjects,
                       AccountSubjectAdapter subjectAdapter,
                       View.OnClickListener clickListener,
                       AdapterView.OnItemClickListener itemClickListener) {
        this.context = context;
        this.subjects = subjects;
        this.clickListener = clickListener;
        this.itemClickListener = itemClickListener;
        this.adapter = subjectAdapter;

        rootView = ((Activity) context).getLayoutInflater().inflate(R.layout.page_acc_subject, null);
        dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.setContentView(rootView,
                new ViewGroup.LayoutParams(((Activity) context).getWindowManager().getDefaultDisplay()
                        .getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setContentView(rootView);

        initViews(rootView);
        dialog.show();
        dialog.getWindow();
        dialog.show();



        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height. Example: a
        // display height of 1920 with frame.top 72 gives a window height of 1848, anchored to the
        // top.
        int statusBarHeight = frame.top;
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth();
        params.height = display.getHeight() - statusBarHeight;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.TOP);

        return dialog;
    }

    private void initViews(View convertView) {

        subjectNameView = (TextView)convertView.findViewById(R.id.tvSubjectName);
        Button btnClose = (Button)convertView.findViewById(R.id.btn_close);
        ImageView imgBack = (ImageView) convertView.findViewById(R.id.btn_back);
        listView = (ListView)convertView.findViewById(R.id.lv_acc_subject);
        // The close and back buttons both report to the caller's single click listener, and list
        // item taps go to the caller's item listener.
        btnClose.setOnClickListener(clickListener);
        imgBack.setOnClickListener(clickListener);

        topBarLayout = (FrameLayout) convertView.findViewById(R.id.lt_ex_top_bar);
        subjectNameLayout = (LinearLayout) convertView.findViewById(R.id.tvSubjectName_bgll);
        listLayout = (LinearLayout) convertView.findViewById(R.id.lv_acc_subject_bgll);
        titleLine = convertView.findViewById(R.id.title_line);
        borderLine = convertView.findViewById(R.id.border_line);
        // applySkin runs only after every skinned view has been looked up, because it sets a
        // background on each of them.
        applySkin();


        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        adapter.notifyDataSetChanged();
    }


    public void setSubjectName(String name) {
        // Before show runs, the name view is still null, so a name set that early is dropped.
        if(subjectNameView != null) {
            subjectNameView.setText(name);
        }
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }


    private void applySkin() {
        SkinBackground.applySkin(rootView);
        // The skin type picks the resource ids: the three panels get the list-item background and
        // the two lines get the main line colour.
        skinId = SkinManager.getInstance(context).getSkinType();

        topBarLayout.setBackgroundResource(SkinColors.getResourceId(skinId, "bg_color_list_item"));
        subjectNameLayout.setBackgroundResource(SkinColors.getResourceId(skinId, "bg_color_list_item"));
        listLayout.setBackgroundResource(SkinColors.getResourceId(skinId, "bg_color_list_item"));
        titleLine.setBackgroundResource(SkinColors.getResourceId(skinId, "line_color_main"));
        borderLine.setBackgroundResource(SkinColors.getResourceId(skinId, "line_color_main"));

        //设置listView分隔线
        Drawable divider = new ColorDrawable(context.getResources().getColor(SkinColors.getResourceId(skinId, "line_color_main")));
        listView.setDivider(divider);
        listView.setDividerHeight(1);

    }
}
