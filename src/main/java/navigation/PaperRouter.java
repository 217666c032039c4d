/*
 * Static launchers that open the paper screens for a result. Each one packs its arguments into
 * Intent extras under fixed keys, plus a numeric paperType: 1 or 13 for exam papers, 5 for chapter
 * and knowledge papers, 2 for wrong-answer papers and 6 for job papers. The caller's requestCode
 * comes back with the result in onActivityResult.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import com.zaltano.acc369school.ui.paper.ChapterPaperActivity;
import com.zaltano.acc369school.ui.paper.ExamPaperActivity;
import com.zaltano.acc369school.ui.paper.JobPaperActivity;
import com.zaltano.acc369school.ui.paper.WrongPaperActivity;

public class PaperRouter {
    public static void startExamPaper(Activity activity, int subjectId, String paperId, String cardId, String paperName, String useFor, String examCourseId, boolean isShowAnalysis, int requestCode, String bizId) {
        Intent intent = new Intent(activity, ExamPaperActivity.class);
        // paperId is stored under both the paperId and jobId keys, so either key holds it.
        intent.putExtra("paperId", paperId);
        intent.putExtra("jobId", paperId);
        intent.putExtra("cardId", cardId);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("examCourseId", examCourseId);
        // The literal comes first, so a null useFor does not throw. Null or any other value gives
        // type 1, and only "t" gives 13.
        if("t".equals(useFor)){
            intent.putExtra("paperType", 13);
        }else {
            intent.putExtra("paperType", 1);
        }
        intent.putExtra("paperName", paperName);
        intent.putExtra("isShowAnalysis", isShowAnalysis);
        intent.putExtra("useFor", useFor);
        intent.putExtra("bizId", bizId);
        // Answering (not viewing the analysis) of a paper already submitted is its redo.
        intent.putExtra("isRedo", !isShowAnalysis);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startChapterPaper(Activity activity, int subjectId, String paperId, String paperName, String useFor, String examCourseId, boolean isShowAnalysis, boolean isRedo, int requestCode) {
        Intent intent = new Intent(activity, ChapterPaperActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("paperId", paperId);
        // As in the exam launcher, paperId also fills the jobId key.
        intent.putExtra("jobId", paperId);
        intent.putExtra("paperType", 5);
        intent.putExtra("examCourseId", examCourseId);
        intent.putExtra("paperName", paperName);
        intent.putExtra("isShowAnalysis", isShowAnalysis);
        intent.putExtra("useFor", useFor);
        intent.putExtra("isRedo", isRedo);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startKnowledgePaper(Activity activity, String paperName, String examCourseId, int knowledgeId, boolean isShowAnalysis, int requestCode, String bizId, int subjectId) {
        // Opens the same chapter screen with type 5, but identifies the paper by knowledgeId and
        // bizId rather than by a paper id.
        Intent intent = new Intent(activity, ChapterPaperActivity.class);
        intent.putExtra("paperType", 5);
        intent.putExtra("examCourseId", examCourseId);
        intent.putExtra("knowledgeId", knowledgeId);
        intent.putExtra("paperName", paperName);
        intent.putExtra("isShowAnalysis", isShowAnalysis);
        intent.putExtra("bizId", bizId);
        intent.putExtra("subjectId", subjectId);
        activity.startActivityForResult(intent, requestCode);
    }
    public static void startWrongPaper(Activity activity, int subjectId, int knowledgeId, String paperName, boolean isRemove, int requestCode) {
        Intent intent = new Intent(activity, WrongPaperActivity.class);
        // Wrong-answer papers use type 2 and are scoped by subjectId and knowledgeId.
        intent.putExtra("paperType", 2);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("knowledgeId", knowledgeId);
        intent.putExtra("paperName", paperName);
        intent.putExtra("isRemove", isRemove);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startJobPaper(Activity activity, int subjectId, String jobId, String paperId, String cardId, String paperName, String useFor, boolean isShowAnalysis, int requestCode) {
        Intent intent = new Intent(activity, JobPaperActivity.class);
        intent.putExtra("paperType", 6);
        intent.putExtra("subjectId", subjectId);
        // Unlike the exam and chapter launchers, jobId and paperId are separate values here.
        intent.putExtra("jobId", jobId);
        intent.putExtra("paperId", paperId);
        intent.putExtra("cardId", cardId);
        intent.putExtra("isShowAnalysis", isShowAnalysis);
        intent.putExtra("useFor", useFor);
        intent.putExtra("paperName", paperName);
        activity.startActivityForResult(intent, requestCode);
    }
}
