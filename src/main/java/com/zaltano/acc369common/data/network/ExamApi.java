/*
 * Builds and sends the exam and practice requests. Each public method starts a HashMap with the
 * shared fields from addCommonParams, adds its own keys, and posts the map under a fixed method
 * name through postJsonRpc. The post carries a ResponseHandler that wraps the caller's Handler or
 * ResponseCallback together with an instance of the expected result type. Callback-based methods
 * first signal loading through sendGettingMessage, and most methods check connectivity first,
 * showing a check-network toast instead of sending anything when offline. The answer image upload
 * is the one multipart request and goes through uploadFile, and a single shared instance is
 * reached through getInstance.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.ResultTrainCourseEvaluate;
import com.zaltano.acc369common.model.bean.Answers;
import com.zaltano.acc369common.model.bean.ExamResultInfo;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.model.bean.ResultAnswerUploadInfo;
import com.zaltano.acc369common.model.bean.ResultChapterList;
import com.zaltano.acc369common.model.bean.ResultCourseInfoList;
import com.zaltano.acc369common.model.bean.ResultErrorCountInfo;
import com.zaltano.acc369common.model.bean.ResultExamPaperList;
import com.zaltano.acc369common.model.bean.ResultExamQuestionCountList;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.model.bean.ResultSubjectInfoList;
import com.zaltano.acc369common.model.bean.ResultWrongState;
import com.zaltano.acc369common.ui.paper.PaperUtil;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.NetworkUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import http.MultipartParams;
import util.ToastUtil;

public class ExamApi extends BaseApi {

    /**
     * Created eagerly when the class loads. Because the field is public and not final, other code
     * can reassign it or set it to null, which is why getInstance still checks for null.
     */
    public static ExamApi instance = new ExamApi();

    public static ExamApi getInstance() {
        // A new instance is built only if the public field was cleared; otherwise the one created
        // at class load is returned every time.
        if (instance == null) {
            instance = new ExamApi();
        }
        return instance;
    }

    /**
     * 获取试卷题目列表
     * @param context
     * @param responseHandler
     * @param ak
     * @param paperId
     * @param useFor
     * @param examCourseId
     * @param subjectId 科目ID
     * @param needAnalysis
     * @param redo
     * @param resultCode
     */
    public void loadExamQuestionList(Context context, final Handler responseHandler, String ak, String paperId, String useFor, String examCourseId, final int subjectId, boolean needAnalysis, boolean redo, int resultCode, String bizId) {
        HashMap<String, Object> pairs = new HashMap<>();
        // The shared fields go in before the request-specific ones, so if a key below matches one
        // added here, the specific value wins, because HashMap.put replaces the value of a
        // duplicate key.
        addCommonParams(pairs);
        pairs.put(GlobalConstants.KEY_AK, ak);
        pairs.put("paperId", paperId);
        pairs.put("useFor", useFor);
        // 是否需要解析
        pairs.put("needAnalysis", needAnalysis);
        pairs.put("redo", redo);
        pairs.put("examCourseId", examCourseId);
        pairs.put("subjectId", subjectId);
        pairs.put("bizId", bizId);
        // This post has no connectivity check and no loading signal before it. The ResponseHandler
        // receives the caller's Handler, an ExamResultInfo instance as the result type, and
        // resultCode.
        postJsonRpc(context, "exam.questionlist.get", pairs,
                new ResponseHandler(context, responseHandler, new ExamResultInfo(), resultCode));
    }

    /**
     * 获取章节题目列表
     * @param context
     * @param responseHandler
     * @param ak
     * @param examCourseId
     * @param chapter
     * @param resultCode
     */
    public void loadChapterQuestionList(Context context, final Handler responseHandler, String ak, String examCourseId, int chapter, int resultCode, String bizId, int subjectId) {
        HashMap<String, Object> pairs = new HashMap<>();
        addCommonParams(pairs);
        pairs.put(GlobalConstants.KEY_AK, ak);
        pairs.put("examCourseId", examCourseId);
        // The chapter argument is sent under the key knowledgeId, not under a key named chapter.
        pairs.put("knowledgeId", chapter);
        pairs.put("bizId", bizId);
        pairs.put("subjectId", subjectId);
        // The reply is read as the same ExamResultInfo type as the paper question list, so both
        // screens can share the same result handling.
        postJsonRpc(context, "exam.chapter.questionlist.get", pairs,
                new ResponseHandler(context, responseHandler, new ExamResultInfo(), resultCode));
    }

    /**
     * 获取试卷的结果信息
     * @param context
     * @param responseHandler
     * @param ak
     * @param subjectId
     * @param paperId
     * @param needQuestions
     * @param resultCode
     */
    public void loadPaperResult(Context context, final Handler responseHandler, String ak, int subjectId, String paperId, int needQuestions, int resultCode) {
        HashMap<String, Object> pairs = new HashMap<>();
        addCommonParams(pairs);
        pairs.put(GlobalConstants.KEY_AK, ak);
        pairs.put("subjectId", subjectId);
        // The paper id goes under GlobalConstants.KEY_PAPER_ID, not the literal "paperId" key used
        // by loadExamQuestionList and lookQuestionList.
        pairs.put(GlobalConstants.KEY_PAPER_ID, paperId);
        // needQuestions is an int here rather than the boolean flags used by the question-list
        // requests.
        pairs.put("needQuestions", needQuestions);
        postJsonRpc(context, "exam.paperresult.get", pairs,
                new ResponseHandler(context, responseHandler, new ExamResultInfo(), resultCode));
    }

    /**
     * 提交答案
     *
     * @param responseHandler
     * @param ak
     * @param cardId
     * @param questions
     */
    public void submitAnswers(final Context context, Handler responseHandler, String ak, String cardId, List<Question> questions, int isSubmit, int resultCode) {
        HashMap<String, Object> hashMap = new HashMap<>();
        addCommonParams(hashMap);
        hashMap.put(GlobalConstants.KEY_AK, ak);
        hashMap.put("cardId", cardId);
        hashMap.put("isSubmit", isSubmit);
        // The answers are built from the questions by PaperUtil.getAnwserInfoList when this method
        // runs. isSubmit is sent exactly as given.
        hashMap.put("answers", PaperUtil.getAnwserInfoList(questions));
        // The method posts without a connectivity check, and the reply is read as ResultStateInfo
        // rather than ExamResultInfo.
        postJsonRpc(context, "exam.answer.submit", hashMap,
                new ResponseHandler(context, responseHandler, new ResultStateInfo(), resultCode));
    }

    /**
     * 加载薄弱点分析知识点列表
     *
     * @param context
     * @param responseHandler
     * @param ak
     * @param subjectId
     * @param resultCode
     */
    public void loadWeakSpot(final Context context, final Handler responseHandler, String ak, int subjectId, int resultCode) {
        // When offline, only the toast appears: no loading message is sent, and the Handler hears
        // nothing about this call.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // This Handler-based method builds its loading signal by hand. It sends a Message
            // whose what is R.id.doGetting to the Handler before the request is posted.
            Message msg = new Message();
            msg.what = R.id.doGetting;
            responseHandler.sendMessage(msg);

            HashMap<String, Object> paramsMap = new HashMap<>();
            addCommonParams(paramsMap);
            paramsMap.put(GlobalConstants.KEY_AK, ak);
            paramsMap.put("subjectId", subjectId);
            // This request names a proxy method, and its reply is typed as ExamResultInfo with
            // resultCode attached.
            postJsonRpc(context, "proxy.exam.weak.spot.load", paramsMap, new ResponseHandler(context, responseHandler, new ExamResultInfo(), resultCode));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }

    }

    /**
     * 加载有错题的列表
     * @param context
     * @param responseCallback
     * @param ak
     * @param subjectId
     */
    public void loadErrorList(Context context, final ResponseCallback<ResultChapterList> responseCallback, String ak, int subjectId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The loading signal is sent before the request is built and posted, so the callback
            // sees the load start before any reply for this call. When offline, neither happens.
            sendGettingMessage(responseCallback);

            HashMap<String, Object> paramsMap = new HashMap<>();
            addCommonParams(paramsMap);
            // The literal key "ak" is used here, not GlobalConstants.KEY_AK as in most other
            // methods.
            paramsMap.put("ak", ak);
            paramsMap.put("subjectId", subjectId);
            // The reply is read as ResultChapterList, the same type that loadChapterList and
            // loadKnowledgeTree use.
            postJsonRpc(context, "exam.error.list", paramsMap, new ResponseHandler(context, responseCallback, new ResultChapterList()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 加载错题列表
     *
     * @param context
     * @param responseHandler
     */
    public void loadErrorQuestions(Context context, final Handler responseHandler, String ak, int subjectId, int knowledgeId, int type, int resultCode) {
        // This method only checks connectivity. It sends no loading message to the Handler before
        // posting.
        if (NetworkUtils.isNetworkAvailable(context)) {

            HashMap<String, Object> hashMap = new HashMap<>();
            addCommonParams(hashMap);
            hashMap.put("ak", ak);
            hashMap.put("subjectId", subjectId);

            // knowledgeId and type are forwarded as given, with no range check or omission for
            // zero or negative values.
            hashMap.put("knowledgeId", knowledgeId);
            hashMap.put("type", type);

            postJsonRpc(context, "exam.error.question.get", hashMap,
                    new ResponseHandler(context, responseHandler, new ExamResultInfo(), resultCode));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 针对错题再次进行作答,这里需要传递answers
     * @param context
     * @param responseHandler
     */
    public void redoErrorQuestions(Context context, final Handler responseHandler, String ak, int subjectId, List<Answers> answers) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            HashMap<String, Object> hashMap = new HashMap<>();
            addCommonParams(hashMap);
            hashMap.put("ak", ak);
            hashMap.put("subjectId", subjectId);

            // The caller supplies the Answers list directly. Unlike submitAnswers, the list is not
            // derived from Question objects.
            hashMap.put("answers", answers);

            // This is the only Handler-based request in the class whose ResponseHandler is built
            // without a resultCode. Its reply is typed as ResultWrongState.
            postJsonRpc(context, "exam.error.question.redo", hashMap,
                    new ResponseHandler(context, responseHandler, new ResultWrongState()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 加载章节列表
     *
     * @param context
     * @param responseCallback
     */
    public void loadChapterList(Context context, final ResponseCallback<ResultChapterList> responseCallback, String ak, String examCourseId, String bizId, int subjectId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(responseCallback);

            HashMap<String, Object> paramsMap = new HashMap<>();
            addCommonParams(paramsMap);
            paramsMap.put("ak", ak);
            paramsMap.put("examCourseId", examCourseId);
            // bizId and subjectId are always put, even when bizId is null.
            paramsMap.put("bizId", bizId);
            paramsMap.put("subjectId", subjectId);

            // The method posts to exam.chapter.list.new, and the reply is typed as
            // ResultChapterList.
            postJsonRpc(context, "exam.chapter.list.new", paramsMap, new ResponseHandler(context, responseCallback, new ResultChapterList()));

        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }

    }



    /**
     * 加载练习的列表
     *
     * @param context
     * @param responseCallback
     * @param ak
     * @param examCourseId
     * @param useFor
     * @param pageSize
     */
    public void loadPaperList(Context context, final ResponseCallback<ResultExamPaperList> responseCallback, String ak, String examCourseId, String useFor, int pageNum, int pageSize, String bizId, int subjectId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(responseCallback);

            HashMap<String, Object> paramsMap = new HashMap<>();
            addCommonParams(paramsMap);
            paramsMap.put(GlobalConstants.KEY_AK, ak);
            paramsMap.put("examCourseId", examCourseId);
            paramsMap.put("useFor", useFor);
            // pageNum and pageSize are forwarded as given. No bounds check happens here; for
            // example, pageNum 0 is sent as 0.
            paramsMap.put("pageNum", pageNum);
            paramsMap.put("pageSize", pageSize);
            paramsMap.put("bizId", bizId);
            paramsMap.put("subjectId", subjectId);
            postJsonRpc(context, "exam.paper.list", paramsMap, new ResponseHandler(context, responseCallback, new ResultExamPaperList()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }

    }

    /**
     * 加载科目列表
     *
     * @param context
     * @param responseCallback
     * @param ak
     * @param extSubjectModule 是否需要额外的科目信息(ExtSubjectModule)
     * @param userSubject
     */
    public void loadSubjectList(Context context, final ResponseCallback<ResultSubjectInfoList> responseCallback, String ak, boolean extSubjectModule, boolean userSubject, boolean isSlience) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(responseCallback);

            HashMap<String, Object> paramsMap = new HashMap<>();
            addCommonParams(paramsMap);
            paramsMap.put(GlobalConstants.KEY_AK, ak);
            // Both flags are always sent as Booleans, whether true or false.
            paramsMap.put("extSubjectModule", extSubjectModule);
            paramsMap.put("userSubject", userSubject);
            // isSlience also goes to the ResponseHandler. Offline it suppresses the toast below,
            // so a silent call with no network ends with no visible sign and no callback.
            postJsonRpc(context, "exam.subjectinfo.list", paramsMap, new ResponseHandler(context, responseCallback, new ResultSubjectInfoList(), isSlience));
        } else {
            // The toast is shown only for non-silent calls. The loading signal is still skipped
            // either way when offline.
            if (!isSlience) {
                ToastUtil.show(context, R.string.checkNetwork);
            }
        }

    }


    /**
     * 错题列表标签
     *
     * @param
     * @param responseCallback
     * @param ak
     */
    public void loadErrorCount(Context context, final ResponseCallback<ResultErrorCountInfo> responseCallback, String ak, List<Integer> subjectIds) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(responseCallback);

            HashMap<String, Object> paramsMap = new HashMap<>();
            addCommonParams(paramsMap);
            paramsMap.put(GlobalConstants.KEY_AK, ak);
            // subjectIds is put as the list object even when it is null or empty. Unlike
            // JobApi.loadJobList, there is no omission here.
            paramsMap.put("subjectIds", subjectIds);
            postJsonRpc(context, "exam.error.count", paramsMap, new ResponseHandler(context, responseCallback, new ResultErrorCountInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 随堂练习列表标签
     * @param context
     * @param responseCallback
     * @param ak
     * @param subjectId 科目ID
     * @param knowledgeIds 知识点的Id
     * @param knowledgeType 知识点类型
     */
    public void loadQuestionCount(Context context, final ResponseCallback<ResultExamQuestionCountList> responseCallback, String ak, int subjectId, List<Integer> knowledgeIds, int knowledgeType, String source) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(responseCallback);

            HashMap<String, Object> paramsMap = new HashMap<>();
            addCommonParams(paramsMap);
            paramsMap.put(GlobalConstants.KEY_AK, ak);
            paramsMap.put("subjectId", subjectId);
            // When CollectionUtil.isEmpty reports no ids, both keys are still put but with null
            // values, and knowledgeType is ignored. For example, empty knowledgeIds with
            // knowledgeType 2 sends knowledgeType as null.
            if (CollectionUtil.isEmpty(knowledgeIds)) {
                paramsMap.put("knowledgeIds", null);
                paramsMap.put("knowledgeType", null);
            } else {
                paramsMap.put("knowledgeIds", knowledgeIds);
                paramsMap.put("knowledgeType", knowledgeType);
            }
            // source is always put, even when null or empty. loadKnowledgeTree, by contrast,
            // leaves an empty source out.
            paramsMap.put("source", source);
            postJsonRpc(context, "exam.questioncount.list", paramsMap, new ResponseHandler(context, responseCallback, new ResultExamQuestionCountList()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    public void lookQuestionList(Context context, final Handler responseHandler, String ak, String paperId, int subjectId, boolean needAnalysis, int resultCode) {
        // This works like loadExamQuestionList but posts to exam.questionlist.look with only
        // paperId, needAnalysis and subjectId beyond the shared fields. There is no connectivity
        // check.
        HashMap<String, Object> pairs = new HashMap<>();
        addCommonParams(pairs);
        pairs.put(GlobalConstants.KEY_AK, ak);
        pairs.put("paperId", paperId);
        pairs.put("needAnalysis", needAnalysis);
        pairs.put("subjectId", subjectId);
        postJsonRpc(context, "exam.questionlist.look", pairs,
                new ResponseHandler(context, responseHandler, new ExamResultInfo(), resultCode));
    }


    /**
     * 上传答题图片
     *
     * @param context
     * @param responseCallback
     * @param inputStream
     * @param ak
     * @param questionId
     */
    public void uploadAnswerImage(Context context, final ResponseCallback<ResultAnswerUploadInfo> responseCallback, InputStream inputStream, String ak, String questionId, String cardId, boolean isSilent) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(responseCallback);

            // The shared fields come from addCommonMultipartParams instead of addCommonParams,
            // because this request is multipart rather than a JSON-RPC map.
            MultipartParams multipartParams = addCommonMultipartParams(new MultipartParams());
            // The image stream is attached under the field name upload.files. This method neither
            // reads nor closes inputStream itself.
            multipartParams.putStream("upload.files", inputStream);
            multipartParams.put(GlobalConstants.KEY_AK, ak);
            multipartParams.put("questionId", questionId);
            multipartParams.put("cardId", cardId);
            // The request is sent through uploadFile rather than postJsonRpc, and isSilent is
            // handed to the ResponseHandler.
            uploadFile("exam.answer.img.upload", multipartParams, new ResponseHandler(context, responseCallback, new ResultAnswerUploadInfo(), isSilent));
        } else {
            // Offline, the same check-network text is resolved to a String and shown through
            // showMessage, and isSilent does not suppress it.
            ToastUtil.showMessage(context, context.getResources().getString(R.string.checkNetwork));
        }
    }


    /**
     * 删除答题图片
     *
     * @param context
     * @param responseCallback
     * @param answerImageUrl
     */
    public void deleteAnswerImage(Context context, final ResponseCallback<ResultStateInfo> responseCallback, String answerImageUrl, String ak, String questionId, String cardId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(responseCallback);

            HashMap<String, Object> paramsMap = new HashMap<>();
            addCommonParams(paramsMap);
            paramsMap.put(GlobalConstants.KEY_AK, ak);
            // The image to delete is identified by its URL, sent together with questionId and
            // cardId.
            paramsMap.put("answerImageUrl", answerImageUrl);
            paramsMap.put("questionId", questionId);
            paramsMap.put("cardId", cardId);
            postJsonRpc(context, "exam.answer.img.delete", paramsMap, new ResponseHandler(context, responseCallback, new ResultStateInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 加载课程列表
     *
     * @param context
     * @param responseCallback
     * @param ak
     */
    public void loadCoursesByIds(Context context, final ResponseCallback<ResultCourseInfoList> responseCallback, String ak, List<String> examCourseIds, String bizId, int subjectId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(responseCallback);

            HashMap<String, Object> paramsMap = new HashMap<>();
            addCommonParams(paramsMap);
            paramsMap.put(GlobalConstants.KEY_AK, ak);
            // All course ids go in one request as a single list.
            paramsMap.put("examCourseIds", examCourseIds);
            paramsMap.put("bizId", bizId);
            paramsMap.put("subjectId", subjectId);
            postJsonRpc(context, "exam.course.list.by.ids", paramsMap, new ResponseHandler(context, responseCallback, new ResultCourseInfoList()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 加载知识点树结构，不显示题目量
     * @param context
     * @param responseCallback
     * @param ak
     * @param subjectId 科目ID
     */
    public void loadKnowledgeTreeSimple(Context context, final ResponseCallback<ResultChapterList> responseCallback, String ak, int subjectId) {
        // This passes showQuestionSum false, visibleRange -1 and source null, so loadKnowledgeTree
        // omits both the visibleRange and source keys and sends showQuestionSum as false.
        loadKnowledgeTree(context, responseCallback, ak, subjectId, false, -1, null);
    }

    /**
     * 加载知识点树结构
     * @param context
     * @param responseCallback
     * @param ak
     * @param subjectId 科目ID
     * @param showQuestionSum 显示题目量
     * @param visibleRange 可见层级,visibleRange小于0时不传
     * @param source 题目来源，为空时不传
     */
    public void loadKnowledgeTree(Context context, final ResponseCallback<ResultChapterList> responseCallback, String ak, int subjectId, boolean showQuestionSum, int visibleRange, String source) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(responseCallback);

            HashMap<String, Object> paramsMap = new HashMap<>();
            addCommonParams(paramsMap);
            paramsMap.put("ak", ak);
            paramsMap.put("subjectId", subjectId);
            // showQuestionSum is always sent, unlike the two optional keys below.
            paramsMap.put("showQuestionSum", showQuestionSum);
            //可见层级，visibleRange小于0时不传
            if (visibleRange >= 0) {
                paramsMap.put("visibleRange", visibleRange);
            }
            //题目来源，为空时不传
            if (!TextUtils.isEmpty(source)) {
                paramsMap.put("source", source);
            }
            postJsonRpc(context, "exam.knowledgeTree.list", paramsMap, new ResponseHandler(context, responseCallback, new ResultChapterList()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 再练一次
     * @param context
     * @param responseCallback
     * @param ak
     * @param bizId
     * @param userId 用户ID
     * @param examCourseId 课程ID
     * @param subjectId 科目ID
     * @param knowledgeType 知识点类型
     * @param knowledgeId 知识点ID
     */
    public void redoChapterExercise(Context context, final ResponseCallback<ResultTrainCourseEvaluate> responseCallback, String ak, String bizId, Long userId, String examCourseId, int subjectId, int knowledgeType, int knowledgeId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(responseCallback);

            HashMap<String, Object> paramsMap = new HashMap<>();
            addCommonParams(paramsMap);
            paramsMap.put("ak", ak);
            paramsMap.put("subjectId", subjectId);
            paramsMap.put("bizId", bizId);
            // userId is a boxed Long and is put as it is, so a null user id still creates the key,
            // with a null value.
            paramsMap.put("userId", userId);
            paramsMap.put("examCourseId", examCourseId);
            paramsMap.put("knowledgeType", knowledgeType);
            paramsMap.put("knowledgeId", knowledgeId);

            // The reply is read as ResultTrainCourseEvaluate, which comes from the model package
            // rather than model.bean.
            postJsonRpc(context, "chapter.exercise.redo", paramsMap, new ResponseHandler(context, responseCallback, new ResultTrainCourseEvaluate()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 获取答题卡的解析: the questions of a submitted card with their analysis.
     */
    public void loadExamAnalysis(Context context, final Handler responseHandler, String ak, int subjectId, String cardId, int needQuestions, int resultCode) {
        HashMap<String, Object> pairs = new HashMap<>();
        // This works like loadPaperResult, but it is keyed by cardId instead of the paper id and
        // posts to exam.analysis.get without a connectivity check.
        addCommonParams(pairs);
        pairs.put(GlobalConstants.KEY_AK, ak);
        pairs.put("subjectId", subjectId);
        pairs.put("cardId", cardId);
        pairs.put("needQuestions", needQuestions);
        postJsonRpc(context, "exam.analysis.get", pairs,
                new ResponseHandler(context, responseHandler, new ExamResultInfo(), resultCode));
    }

    /**
     * submitAnswers for a caller that waits on a ResponseCallback (saving when the screen closes).
     */
    public void submitAnswersWithCallback(final Context context, ResponseCallback<ModelInfo> callback, String ak, String cardId, List<Question> questions, int isSubmit, int resultCode) {
        // The loading signal is sent here because submitAnswers sends none. The callback is then
        // passed where submitAnswers takes a Handler, which requires ResponseCallback to be a
        // Handler type. The request is sent regardless of connectivity.
        sendGettingMessage(callback);
        submitAnswers(context, callback, ak, cardId, questions, isSubmit, resultCode);
    }
}
