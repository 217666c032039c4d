/*
 * Builds and submits a student's new Q&A question for one teaching class. initParams copies the
 * class and its subjects from the intent. The user then picks a subject from a dialog, may open
 * child screens for chapters or knowledge points and for who may answer, and may attach a picked
 * image. Child screens report back through onActivityResult, told apart by result code, and their
 * answers wait in fields until the confirm button sends everything through QaApi with
 * publishCallback. The submit button is enabled only while the content is non-empty and a subject
 * is chosen; both the text watcher and the subject dialog apply this rule.
 */
package com.zaltano.acc369school.ui.qa;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding2.ActivityAddQaQuestionBinding;

import helper.ImageLoader2;
import util.ToastUtil;

import session.UserSession;

import com.zaltano.acc369common.data.network.QaApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.ResultQaQuestionAddByStudent;
import com.zaltano.acc369common.model.bean.KnowledgeBean;
import com.zaltano.acc369common.model.bean.SubjectBean;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.dialog.DateSelectorDialogs;
import com.zaltano.acc369school.ui.dialog.SubjectSelectorDialogs;
import com.zaltano.acc369school.ui.previewImage.PreviewImageActivity;
import com.zaltano.framework.util.BitmapUtil;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.DrawableUtils;

import titlebar.TitleBarUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//提问问题activity
public class AddQaQuestionActivity extends YsDataBindingActivity<ActivityAddQaQuestionBinding> implements View.OnClickListener {

    /**
     * Tag handed to the subject selector and confirm dialogs.
     */
    private static final String TAG = "AddQaQuestionActivity";

    /**
     * Current user id, read once in initParams and sent with the question.
     */
    private String userId;
    private TextView subjectNameView;
    /**
     * Class passed in by the caller under "classBean"; its subjects fill subjectList, and its
     * teachingClassId is sent on submit.
     */
    private TeachingClassBean classBean;
    /**
     * Stays 0 until a subject is picked; any value of 0 or below counts as no subject, both for
     * the submit button and for the confirm check.
     */
    private int subjectId;          //当前问题所选科目
    private TextView chapterView;   //章节选择TextView
    /**
     * Own copy of the class's subjects; the subject dialog's item positions are looked up in this
     * same list.
     */
    private List<SubjectBean> subjectList = new ArrayList<>();
    private EditText contentEditText;
    private TextView contentCountView;
    private TextView joinPeopleView;
    /**
     * imageContainer is shown while an image is attached and uploadPlaceholder otherwise; every
     * branch that changes one also changes the other.
     */
    private FrameLayout imageContainer;
    private ImageView imagePreview, uploadPlaceholder;

    /**
     * Null when nothing is chosen; otherwise it holds only the top-most ids from
     * chosedKnowledgeMap, as computed by filterTopKnowledgeIds.
     */
    private ArrayList<Integer> chapterSectionIds = null;   //当前选择的章/节/考点ids
    private boolean allowTeacherAnswer = false;           //是否选择了允许老师回答问题

    /**
     * Local image picked for attachment; null means no image, and this also decides whether back
     * asks for confirmation.
     */
    private Uri imageUri;
    /**
     * Last text read from contentEditText; it is re-read before each use rather than kept in sync.
     */
    private String content;
    /**
     * Enforced by contentWatcher and shown in the counter; initView writes the matching "0/300"
     * text directly, so the two must change together.
     */
    private static final int maxContentLength = 300;                             //编辑内容最大长度

    /**
     * Full selection returned by the chapter chooser, keyed by knowledge id. It is sent back to
     * that chooser so it starts from the current selection, and it is cleared when the subject
     * changes.
     */
    private Map<Integer, KnowledgeBean> chosedKnowledgeMap;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_qa_question;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // Set here because every later step uses mActivity as its context.
        mActivity = this;
        userId = UserSession.getInstance().getUserId();
        // May be null; subjectList then stays empty, and tapping the subject row only shows a
        // toast.
        classBean = (TeachingClassBean) getIntent().getSerializableExtra("classBean");
        subjectList.clear();
        if (classBean != null && classBean.subjectList != null) {
            subjectList.addAll(classBean.subjectList);
        }
    }

    @Override
    protected void initView() {
        //init topbar view
        TitleBarUtil.showBackButton(mActivity);
        TitleBarUtil.setTitle(mActivity, R.string.publish_qa_question);

        subjectNameView = getContentViewBinding().submitText;
        chapterView = getContentViewBinding().titleText;

        contentEditText = getContentViewBinding().contentEditText;
        contentCountView = getContentViewBinding().wordCountText;
        contentEditText.addTextChangedListener(contentWatcher);

        joinPeopleView = getContentViewBinding().joinPersonText;
        imageContainer = getContentViewBinding().imageFrame;
        imagePreview = getContentViewBinding().imageAttach;
        uploadPlaceholder = getContentViewBinding().imageClear;

        // allowTeacherAnswer is still false at this point, so the first label is always the
        // all-person text; onActivityResult updates it later.
        if (allowTeacherAnswer) {
            //指定老师回答
            joinPeopleView.setText(R.string.allow_teacher_answer);
        } else {
            joinPeopleView.setText(R.string.all_person);
        }
        contentCountView.setText("0/300");

        // Hands this activity to the layout's data binding; no click listeners are set on these
        // views in code.
        getContentViewBinding().setActivity(this);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Single click handler for every control of the form, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_subject_name: {
                //科目选择
                if (CollectionUtil.isEmpty(subjectList)) {
                    ToastUtil.showToast(mActivity, R.string.subject_list_empty);
                    return;
                }
                SubjectSelectorDialogs.showSubjectSelector(mActivity, getResources().getString(R.string.subject),
                        subjectList, new BaseDialogCallbacks.DialogItemClickListener() {
                            @Override
                            public void onItemClick(Dialog dialog, RecyclerView.ViewHolder holder, int pos) {
                                //check if subject selected changes
                                if (subjectId != subjectList.get(pos).subjectId) {
                                    // Chapter choices belong to one subject, so switching subjects
                                    // drops the chapter text, the ids and the map sent back to the
                                    // chooser; picking the same subject again keeps them.
                                    chapterView.setText(null);           //clear the chapter view text
                                    chapterSectionIds = null;
                                    chosedKnowledgeMap = null;
                                }

                                //change subject id and view
                                subjectId = subjectList.get(pos).subjectId;
                                subjectNameView.setText(subjectList.get(pos).subjectName);

                                //choice a subject to show choice chapter ui
                                if (subjectId > 0) {
                                    chapterView.setVisibility(View.VISIBLE);
                                    getContentViewBinding().chapterSectionView.setVisibility(View.VISIBLE);
                                } else {
                                    chapterView.setVisibility(View.GONE);
                                    getContentViewBinding().chapterSectionView.setVisibility(View.GONE);
                                }

                                // The text watcher runs only on edits, so the submit rule is
                                // checked again here after the subject changes.
                                content = contentEditText.getText().toString();
                                if (!TextUtils.isEmpty(content) && subjectId > 0) {
                                    getContentViewBinding().submitButton.setEnabled(true);
                                } else {
                                    getContentViewBinding().submitButton.setEnabled(false);
                                }
                            }
                        }, TAG);
                break;
            }
            case R.id.tv_chapter_section: {
                //章/节/考点选择
                Intent i = new Intent(mActivity, QaQuestionChooseChapterListActivity.class);
                // Passes the current subject and the previous selection; onActivityResult reads a
                // result code of 203 as the chapter answer.
                i.putExtra("subjectId", subjectId);
                i.putExtra("chosedKnowledgeMap", (Serializable) chosedKnowledgeMap);
                // The join-people screen uses the same request code 104, so onActivityResult tells
                // the two apart by result code.
                startActivityForResult(i, 104);
                break;
            }
            case R.id.iv_content_image: {
                //图片预览
                if (imageUri == null) {
                    ToastUtil.showToast(mActivity, R.string.picture_not_exist);
                    return;
                }
                Intent intent = new Intent(mActivity, PreviewImageActivity.class);
                // The preview gets the local Uri with isLocal set to true.
                intent.putExtra("uri", imageUri);
                intent.putExtra("isLocal", true);
                startActivity(intent);
                break;
            }
            case R.id.iv_delete_img: {
                //删除图片
                imageUri = null;
                imageContainer.setVisibility(View.GONE);
                uploadPlaceholder.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.iv_upload_image: {
                //上传图片选择
                ImageLoader2.pickImage(mActivity);
                break;
            }
            case R.id.rl_join_people: {
                //指定老师回答
                Intent intent = new Intent(mActivity, ChooseJoinPersonActivity.class);
                // Passes the current choice so the chooser opens on it; the chooser answers with
                // result code 204.
                intent.putExtra("isChosedTeacher", allowTeacherAnswer);
                startActivityForResult(intent, 104);
                break;
            }
            case R.id.btn_confirm: {
                //提交新问题
                if (subjectId <= 0) {
                    ToastUtil.showToast(mActivity, R.string.please_choose_subject);
                    return;
                }

                content = contentEditText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(mActivity, R.string.please_input_content);
                    return;
                }
                // chapterSectionIds is null when no chapter was chosen, and knowPointIds is always
                // sent as null.
                Map<String, Object> knowledgeIds = new HashMap<>();
                knowledgeIds.put("subjectId", subjectId);
                knowledgeIds.put("chapterSectionIds", chapterSectionIds);
                knowledgeIds.put("knowPointIds", null);
                InputStream is = null;
                // Without an image, the stream stays null and the question is sent without one. An
                // image that cannot be opened stops the submit with a toast.
                if (imageUri != null) {
                    try {
                        is = BitmapUtil.openScaledStream(mActivity.getContentResolver(), imageUri);
                    } catch (FileNotFoundException e) {
                        ToastUtil.showToast(mActivity, R.string.picture_not_exist);
                        return;
                    } catch (IOException e) {
                        ToastUtil.showToast(mActivity, R.string.pic_damaged);
                        return;
                    }
                }
                // publishCallback handles loading, success and failure for this request.
                QaApi.getInstance().addQuestionByStudent(mActivity, publishCallback, userId, classBean.teachingClassId, content, knowledgeIds, allowTeacherAnswer, is);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode because both child screens share request code 104; every other
        // code, including the image picker's, falls to default.
        switch (resultCode) {
            case 203: {
                //代表返回到提问问题activity
                if (data == null) {
                    return;
                }

                chosedKnowledgeMap = (Map<Integer, KnowledgeBean>) data.getSerializableExtra("chosedKnowledgeMap");

                // For example, if the map holds chapter 1 and its section 5, only 1 is kept.
                chapterSectionIds = filterTopKnowledgeIds(chosedKnowledgeMap);

                // The label is shown exactly as the chooser sent it, not rebuilt from the map.
                String chapterSectionName = data.getStringExtra("chosedKnowledgeString");
                chapterView.setText(chapterSectionName);

                break;
            }
            case 204: {
                //选择允许的回答者,返回到提问问题activity
                if (data == null) {
                    return;
                }
                // A missing extra means false, the all-person choice.
                allowTeacherAnswer = data.getBooleanExtra("isChosedTeacher", false);
                if (allowTeacherAnswer) {
                    //指定老师回答
                    joinPeopleView.setText(R.string.allow_teacher_answer);
                } else {
                    joinPeopleView.setText(R.string.all_person);
                }
                break;
            }
            default: {
                //加载图片
                Uri pickedUri = ImageLoader2.resolveResult(requestCode, resultCode, data, mActivity);
                if (pickedUri != null) {
                    imageUri = pickedUri;
                    // The Uri and visibility are updated first; the preview bitmap is set only if
                    // decoding succeeds.
                    imageContainer.setVisibility(View.VISIBLE);
                    uploadPlaceholder.setVisibility(View.GONE);
                    Bitmap bitmap = null;
                    if (imageUri != null) {
                        try {
                            bitmap = BitmapUtil.decodeSampledUri(mActivity.getContentResolver(), imageUri, 1);
                        } catch (FileNotFoundException e) {
                            ToastUtil.showToast(mActivity, R.string.picture_not_exist);
                            return;
                        } catch (IOException e) {
                            ToastUtil.showToast(mActivity, R.string.pic_damaged);
                            return;
                        }
                    }
                    imagePreview.setImageBitmap(bitmap);
                }
                break;
            }
        }
    }

    /*
     * 返回选中知识点最顶层的知识点
     */
    public ArrayList<Integer> filterTopKnowledgeIds(Map<Integer, KnowledgeBean> chosedKnowledgeMap) {
        // Null or empty input gives null rather than an empty list, the same value
        // chapterSectionIds uses for no selection.
        if (CollectionUtil.isEmpty(chosedKnowledgeMap)) {
            return null;
        }
        Map<Integer, KnowledgeBean> topKnowledgeMap = new HashMap<>();
        Iterator<Map.Entry<Integer, KnowledgeBean>> it = chosedKnowledgeMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, KnowledgeBean> pair = it.next();
            KnowledgeBean knowledgeBean = pair.getValue();
            // Only the direct parent is checked. For example, {1 chapter, 5 section under 1, 9
            // point under 7} gives [1, 9] because 7 is not selected, and a point whose section is
            // not selected is kept even when its chapter is.
            if (knowledgeBean.parent != null && chosedKnowledgeMap.containsKey(knowledgeBean.parent.knowledgeId)) {
                //父节点存在于列表中，则忽略
                continue;
            } else {
                //求顶级节点
                topKnowledgeMap.put(pair.getKey(), pair.getValue());
            }
        }
        // Ids are unique because they are map keys; their order comes from the HashMap, not from
        // the selection order.
        return new ArrayList<>(topKnowledgeMap.keySet());
    }

    //内容变化监听
    TextWatcher contentWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Text over 300 characters is cut back. setText runs this method again with exactly
            // 300 characters, which passes the check, so it recurses only once. For example,
            // pasting 30 characters into 290 gives 300 and the counter "300/300", with the cursor
            // at the end.
            if (text.length() > maxContentLength) {
                text = text.substring(0, maxContentLength);
                contentEditText.setText(text);
                contentEditText.setSelection(text.length());
            }
            contentCountView.setText(text.length() + "/" + maxContentLength);
            // Same enable rule as in the subject dialog.
            if (!TextUtils.isEmpty(text) && subjectId > 0) {
                getContentViewBinding().submitButton.setEnabled(true);
            } else {
                getContentViewBinding().submitButton.setEnabled(false);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Re-reads the text so the check sees what is on screen now.
        content = contentEditText.getText().toString();
        // Unsaved text or an image asks before leaving; an empty form closes at once.
        if (imageUri != null || !TextUtils.isEmpty(content)) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showExitConfirmDialog() {
        // The left button "否" keeps editing; the right button "是" leaves.
        DateSelectorDialogs.showConfirmDialog(this, DrawableUtils.getStringById(R.string.exit_edit), "否", "是",
                new BaseDialogCallbacks.DialogClickListener() {
                    @Override
                    public void clickLeft(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRight(Dialog dialog) {
                        // Calls the superclass directly so this class's check and dialog do not
                        // run again.
                        AddQaQuestionActivity.super.onBackPressed();
                    }
                }, TAG);
    }

    /**
     * Callback for the submit request: onGetting shows the loading view, and both success and
     * error close it.
     */
    ResponseCallback<ResultQaQuestionAddByStudent> publishCallback = new ResponseCallback() {
        @Override
        public void onSuccess(int requestCode, ModelInfo info) {
            handleSuccess(requestCode, (ResultQaQuestionAddByStudent) info);
        }

        @Override
        public void onGetting() {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onError(int requestCode, ErrorInfo error) {
            closeLoadingView();
            // ErrorInfo decides how the failure is shown.
            error.processErrorCode(mActivity);
        }

        public void handleSuccess(int requestCode, ResultQaQuestionAddByStudent result) {
            closeLoadingView();
            ToastUtil.showToast(mActivity, R.string.publish_success);
            // Sends the refresh action to any registered receivers before this screen finishes.
            BroadcastHelper.sendBroadcast(new Intent("com.zaltano.appcommon.notice_fragment_refresh"));
            mActivity.finish();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked and requestCode is ignored, so any granted
        // request ends in takePhoto.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ImageLoader2.takePhoto(mActivity);
        } else {
            ToastUtil.showToast(mActivity, "用户取消授权");
        }
    }
}
