/*
 * Holds the display settings of a paper screen in one Serializable object. paperType, fontSize,
 * canAnnotation and showCata are fixed by the constructor because they have no setters. The
 * analysis and explanation flags, useFor and annotationComplete can change later.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * How a paper is shown: its type, whether analysis and explanations show, the font size, and
 * whether the teacher's annotation and the section titles show.
 */
public class PaperStateBean implements Serializable {
    private int paperType;
    private boolean isShowAnalysis;
    private boolean isShowExplain;
    private float fontSize;
    private boolean canAnnotation;
    private String useFor;
    private boolean showCata;
    /**
     * Not set by the constructor, so it stays 0 until setAnnotationComplete is called.
     */
    private int annotationComplete;

    /**
     * Takes every setting except annotationComplete, which keeps its default of 0.
     */
    public PaperStateBean(int paperType, boolean isShowAnalysis, boolean isShowExplain, float fontSize,
                          boolean canAnnotation, String useFor, boolean showCata) {
        this.paperType = paperType;
        this.isShowAnalysis = isShowAnalysis;
        this.isShowExplain = isShowExplain;
        this.fontSize = fontSize;
        this.canAnnotation = canAnnotation;
        this.useFor = useFor;
        this.showCata = showCata;
    }

    public int getPaperType() {
        return paperType;
    }

    public boolean isShowAnalysis() {
        return isShowAnalysis;
    }

    /**
     * The setter names keep the "Is" of their fields, while the getters read isShowAnalysis and
     * isShowExplain.
     */
    public void setIsShowAnalysis(boolean isShowAnalysis) {
        this.isShowAnalysis = isShowAnalysis;
    }

    public boolean isShowExplain() {
        return isShowExplain;
    }

    public void setIsShowExplain(boolean isShowExplain) {
        this.isShowExplain = isShowExplain;
    }

    public float getFontSize() {
        return fontSize;
    }

    public boolean isCanAnnotation() {
        return canAnnotation;
    }

    public String getUseFor() {
        return useFor;
    }

    public void setUseFor(String useFor) {
        this.useFor = useFor;
    }

    public boolean isShowCata() {
        return showCata;
    }

    public int getAnnotationComplete() {
        return annotationComplete;
    }

    public void setAnnotationComplete(int annotationComplete) {
        this.annotationComplete = annotationComplete;
    }
}
