/*
 * Adds a factory to PaperFragment that packs a question page's inputs into the fragment's argument
 * Bundle. The fragment reads them back later under the same keys.
 */
package com.zaltano.acc369school.ui.paper;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.model.bean.QuestionStatistics;

import java.util.ArrayList;

/**
 * 类描述：懒加载PaperFragment
 */
public class LazyloadPaperFragment extends PaperFragment {
    private static final String TAG = "LazyloadPaperFragment";
    /**
     * The position must be a valid index into questions, or questions.get throws. Statistics and
     * the state bean are stored as given, including null. The key strings must match the ones the
     * fragment reads.
     */
    public static Fragment newInstance(String jobId, long studentUid, ArrayList<Question> questions, int position, QuestionStatistics statistics,PaperStateBean paperStateBean) {
        LazyloadPaperFragment f = new LazyloadPaperFragment();
        Bundle b = new Bundle();
        b.putString("jobId", jobId);
        b.putLong("studentUid", studentUid);
        b.putInt("index", position);
        b.putSerializable("questionList", questions);
        b.putSerializable("question", questions.get(position));
        b.putSerializable("questionStatistics", statistics);
        b.putSerializable("paperStateBean",paperStateBean);
        f.setArguments(b);
        return f;
    }
}
