/*
 * Fragment for one preloaded paper page. newInstance packs the question list, page index, paper
 * type and the analysis and explanation flags into arguments. View creation is delegated to
 * PaperFragment after a log line.
 */
package com.zaltano.acc369school.ui.paper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.framework.util.AspLog;

import java.util.ArrayList;

/**
 * 预加载数据
 */
public class PreloadPaperFragment extends PaperFragment{

    private static final String TAG = "PreloadPaperFragment";

    public static PreloadPaperFragment newInstance(ArrayList<Question> questionList, int position, int mPaperType, boolean isShowAnalysis, boolean isShowExplain) {
        PreloadPaperFragment myFragment = new PreloadPaperFragment();

        // Stored under the keys index, questionList, paperType, isShowAnalysis and isShowExplain,
        // with the list stored as a Serializable.
        Bundle args = new Bundle();
        args.putInt("index", position);
        args.putSerializable("questionList",questionList);
        args.putInt("paperType",mPaperType);
        args.putBoolean("isShowAnalysis",isShowAnalysis);
        args.putBoolean("isShowExplain",isShowExplain);
        myFragment.setArguments(args);
        return myFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AspLog.log(TAG, "PreloadPaperFragment  onCreateView................");
        // The view comes unchanged from PaperFragment.
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        return rootView;
    }





}
