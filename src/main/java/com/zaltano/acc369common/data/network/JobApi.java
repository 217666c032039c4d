/*
 * Builds and sends the task requests: publishing tasks, listing them, loading and answering a
 * task's questions, fetching a paper's task result and per-knowledge-point statistics. Each method
 * merges the shared fields from addCommonParams with its own keys and posts the map by name
 * through postJsonRpc, wrapping the caller's Handler or ResponseCallback in a ResponseHandler with
 * the expected result type. Callback methods signal loading through sendGettingMessage, while
 * publishJobs sends a hand-built R.id.doGetting message to its Handler. Submitting answers and
 * loading the paper result go out without a connectivity check; the other methods show a
 * check-network toast instead when offline.
 */
package com.zaltano.acc369common.data.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.global.GlobalConstants;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ExamResultInfo;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.model.bean.ResultChapterStatisticsList;
import com.zaltano.acc369common.model.bean.ResultJobInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.ui.paper.PaperUtil;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;

import util.ToastUtil;

/**
 * 任务相关Api
 */

public class JobApi extends BaseApi {
    /**
     * The instance is private and created at class load, and nothing in this class assigns null to
     * it, so the null check in getInstance does not trigger here.
     */
    private static JobApi instance = new JobApi();

    public static JobApi getInstance() {
        if (instance == null) {
            instance = new JobApi();
        }
        return instance;
    }

    /**
     * 发布任务
     *
     * @param context
     * @param responseHandler
     * @param ak
     * @param jobIds          任务Id列表
     */
    public void publishJobs(Context context, final Handler responseHandler, String ak, List<String> jobIds) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The loading signal is built by hand for this Handler, the same way as in
            // ExamApi.loadWeakSpot, and is sent before the request is posted.
            Message msg = new Message();
            msg.what = R.id.doGetting;
            responseHandler.sendMessage(msg);

            HashMap<String, Object> paramsMap = new HashMap<>();
            addCommonParams(paramsMap);
            paramsMap.put(GlobalConstants.KEY_AK, ak);
            paramsMap.put("jobIds", jobIds);
            // This ResponseHandler is built without a resultCode, unlike the ones in
            // loadJobQuestionList, submitJobAnswers and loadJobPaperResult.
            postJsonRpc(context, "jobs.publish", paramsMap, new ResponseHandler(context, responseHandler, new ResultStateInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 获取任务列表
     * @param context
     * @param responseCallback
     * @param ak
     * @param classId 班级Id
     * @param subjectIds 科目Id
     * @param useFor
     * @param states 状态
     * @param pageNum 页码
     * @param pageSize 页面尺寸
     */
    public void loadJobList(Context context, final ResponseCallback<ResultJobInfo> responseCallback, String ak, String classId, List<Integer> subjectIds, String useFor, List<String> states, int pageNum, int pageSize) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(responseCallback);

            HashMap<String, Object> paramsMap = new HashMap<>();
            addCommonParams(paramsMap);
            paramsMap.put(GlobalConstants.KEY_AK, ak);
            // When CollectionUtil.isEmpty reports no subject ids, the subjectIds key is left out
            // entirely. states, below, is put even when null.
            if (!CollectionUtil.isEmpty(subjectIds)) {
                paramsMap.put("subjectIds", subjectIds);
            }
            paramsMap.put("useFor", useFor);
            // 状态
            paramsMap.put("states", states);
            paramsMap.put("pageNum", pageNum);
            paramsMap.put("pageSize", pageSize);
            // classId为空时不传
            if (!TextUtils.isEmpty(classId)){
                paramsMap.put("classId", classId);
            }
            postJsonRpc(context, "job.info.list", paramsMap, new ResponseHandler(context, responseCallback, new ResultJobInfo()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 获取任务相关的题目列表
     * @param context
     * @param responseHandler
     * @param ak
     * @param jobId 任务Id
     * @param paperId 试卷Id
     * @param useFor 任务类型
     * @param needAnalysis 是否需要解析
     * @param resultCode
     */
    public void loadJobQuestionList(Context context, final Handler responseHandler, String ak, String jobId, String paperId, String useFor, boolean needAnalysis, int resultCode) {
        // Offline, the toast shows and nothing reaches the Handler. Online, the request is posted
        // with no loading message first.
        if (NetworkUtils.isNetworkAvailable(context)) {

            HashMap<String, Object> pairs = new HashMap<>();
            addCommonParams(pairs);
            pairs.put(GlobalConstants.KEY_AK, ak);
            pairs.put("jobId", jobId);
            pairs.put("paperId", paperId);
            // 是否需要解析
            pairs.put("needAnalysis", needAnalysis);
            pairs.put("useFor", useFor);
            postJsonRpc(context, "job.questionlist.get", pairs,
                    new ResponseHandler(context, responseHandler, new ExamResultInfo(), resultCode));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * 提交任务答案
     *
     * @param responseHandler
     * @param ak
     * @param jobId 任务Id
     * @param cardId 答题卡Id
     * @param questions 题目列表
     * @param isSubmit 是否交卷
     */
    public void submitJobAnswers(Context context, Handler responseHandler, String ak, String jobId, String cardId, List<Question> questions, int isSubmit, int resultCode) {
        HashMap<String, Object> pairs = new HashMap<>();
        addCommonParams(pairs);
        pairs.put(GlobalConstants.KEY_AK, ak);
        pairs.put("jobId", jobId);
        pairs.put("cardId", cardId);
        pairs.put("isSubmit", isSubmit);
        // The answers are converted from the questions with the same PaperUtil.getAnwserInfoList
        // used by ExamApi.submitAnswers, with jobId added. isSubmit is sent as given.
        pairs.put("answers", PaperUtil.getAnwserInfoList(questions));
        // No connectivity check precedes this post, and the reply is typed as ResultStateInfo with
        // resultCode attached.
        postJsonRpc(context, "job.answer.submit", pairs,
                new ResponseHandler(context, responseHandler, new ResultStateInfo(), resultCode));
    }

    /**
     * 任务的统计信息
     * @param context
     * @param responseHandler
     * @param ak
     * @param paperId 试卷Id
     * @param resultCode
     */
    public void loadJobPaperResult(Context context, final Handler responseHandler, String ak, String paperId, int resultCode) {
        HashMap<String, Object> pairs = new HashMap<>();
        addCommonParams(pairs);
        pairs.put(GlobalConstants.KEY_AK, ak);
        // 试卷Id
        pairs.put(GlobalConstants.KEY_JOB_PAPER_ID, paperId);
        // The paper id goes under GlobalConstants.KEY_JOB_PAPER_ID, a different constant from the
        // KEY_PAPER_ID used by ExamApi.loadPaperResult. The post has no connectivity check.
        postJsonRpc(context, "job.paperresult.get", pairs,
                new ResponseHandler(context, responseHandler, new ExamResultInfo(), resultCode));
    }

    /**
     * 加载某科目下的知识点统计列表
     *
     * @param context          上下文
     * @param responseHandler  回调接口
     * @param ak
     * @param subjectId        科目ID
     * @param knowledgeType    知识点类型
     */
    public void loadChapterStatistics(Context context, final ResponseCallback<ResultChapterStatisticsList> responseHandler, String ak, int subjectId, int knowledgeType){
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendGettingMessage(responseHandler);
            HashMap<String, Object> pairs = new HashMap<>();
            addCommonParams(pairs);
            pairs.put(GlobalConstants.KEY_AK, ak);
            // subjectId goes under GlobalConstants.KEY_SUBJECT_ID rather than a literal key, and
            // knowledgeType is forwarded unchecked.
            pairs.put(GlobalConstants.KEY_SUBJECT_ID, subjectId);
            // 知识点类型
            pairs.put("knowledgeType", knowledgeType);
            postJsonRpc(context, "job.chapter.statistics.list", pairs,
                    new ResponseHandler(context, responseHandler, new ResultChapterStatisticsList()));
        } else {
            ToastUtil.show(context, R.string.checkNetwork);
        }
    }

    /**
     * submitJobAnswers for a caller that waits on a ResponseCallback (saving when the screen closes).
     */
    public void submitJobAnswersWithCallback(Context context, ResponseCallback<ModelInfo> callback, String ak, String jobId, String cardId, List<Question> questions, int isSubmit, int resultCode) {
        // The loading signal is sent here because submitJobAnswers sends none. The callback is
        // then passed as the Handler argument, so the post still happens without any connectivity
        // check.
        sendGettingMessage(callback);
        submitJobAnswers(context, callback, ak, jobId, cardId, questions, isSubmit, resultCode);
    }
}
