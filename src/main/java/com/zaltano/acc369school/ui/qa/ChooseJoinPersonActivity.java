/*
 * Lets the user choose whether a question is open to everyone or to teacher answers, starting from
 * the caller's choice. Two rows flip chosedTeacher and show the matching check icon. Back, and the
 * top bar's complete text, which calls it, return the choice to the caller with result code 204,
 * the boolean and a matching label string.
 */
package com.zaltano.acc369school.ui.qa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.databinding2.ChooseJoinPersonBinding;

import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;

import titlebar.TitleBarUtil;

public class ChooseJoinPersonActivity extends YsDataBindingActivity<ChooseJoinPersonBinding> implements View.OnClickListener {
    /**
     * false stands for all persons, true for teacher answers.
     */
    private boolean chosedTeacher = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choose_join_person;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle bundle) {
        mActivity = this;
        // Starts from the caller's choice, or all persons if the extra is missing.
        chosedTeacher = getIntent().getBooleanExtra("isChosedTeacher",false);
    }

    @Override
    protected void initView() {
        //init topbar view
        TitleBarUtil.showBackButton(mActivity);
        TitleBarUtil.setTitle(mActivity,R.string.choose_join_person);
        // This activity is the listener, so a tap on the text lands in onClick under tv_right.
        TitleBarUtil.setRightText(mActivity,R.string.complete,this);

        getContentViewBinding().setActivity(this);
        // Exactly one check icon is visible; INVISIBLE rather than GONE keeps the hidden icon's
        // space.
        if(chosedTeacher){
            getContentViewBinding().ivChooseOne.setVisibility(View.INVISIBLE);
            getContentViewBinding().ivChooseTwo.setVisibility(View.VISIBLE);
        }else{
            getContentViewBinding().ivChooseOne.setVisibility(View.VISIBLE);
            getContentViewBinding().ivChooseTwo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.rl_one:{
                chosedTeacher = false;
                getContentViewBinding().ivChooseOne.setVisibility(View.VISIBLE);
                getContentViewBinding().ivChooseTwo.setVisibility(View.INVISIBLE);
                break;
            }
            case R.id.rl_two:{
                chosedTeacher = true;
                getContentViewBinding().ivChooseOne.setVisibility(View.INVISIBLE);
                getContentViewBinding().ivChooseTwo.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.tv_right:{
                //保存,返回到提问问题activity
                onBackPressed();
                break;
            }
        }
    }

    /**
     * Every exit through back returns the current choice, so leaving without pressing complete
     * still saves it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isChosedTeacher",chosedTeacher);
        if(chosedTeacher){
            // The label follows the choice; AddQaQuestionActivity reads only the boolean and sets
            // its own text.
            intent.putExtra("content",mActivity.getResources().getString(R.string.allow_teacher_answer));
        }else{
            intent.putExtra("content",mActivity.getResources().getString(R.string.all_person));
        }
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        setResult(204,intent);
        super.onBackPressed();
    }
}
