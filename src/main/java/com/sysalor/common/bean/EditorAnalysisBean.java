/*
 * Serializable carrier for editor analytics values, all held as Strings: four labels for sky
 * replacement, atmosphere, frame and filter, plus the id and type of a material. Fields start
 * null, and the plain accessors neither check nor convert what they store.
 */
package com.sysalor.common.bean;

import java.io.Serializable;

public class EditorAnalysisBean implements Serializable {
    private String analysisReplaceSky;
    private String analysisAtmosphere;
    private String analysisFrame;
    private String analysisFilter;

    private String eventMaterialId;
    /**
     * Kept as a String, while IAnalysis.analysisMaterial takes the material type as an int, so
     * passing it there needs an explicit conversion.
     */
    private String eventMaterialType;

    public String getAnalysisAtmosphere() {
        return analysisAtmosphere;
    }

    public String getAnalysisFilter() {
        return analysisFilter;
    }

    public String getAnalysisFrame() {
        return analysisFrame;
    }

    public String getAnalysisReplaceSky() {
        return analysisReplaceSky;
    }

    public String getEventMaterialId() {
        return eventMaterialId;
    }

    public String getEventMaterialType() {
        return eventMaterialType;
    }

    public void setAnalysisAtmosphere(String analysisAtmosphere) {
        this.analysisAtmosphere = analysisAtmosphere;
    }

    public void setAnalysisFilter(String analysisFilter) {
        this.analysisFilter = analysisFilter;
    }

    public void setAnalysisFrame(String analysisFrame) {
        this.analysisFrame = analysisFrame;
    }

    public void setAnalysisReplaceSky(String analysisReplaceSky) {
        this.analysisReplaceSky = analysisReplaceSky;
    }

    public void setEventMaterialId(String eventMaterialId) {
        this.eventMaterialId = eventMaterialId;
    }

    public void setEventMaterialType(String eventMaterialType) {
        this.eventMaterialType = eventMaterialType;
    }

    @Override
    public String toString() {
        // Prints only the four analysis labels; the material id and type set above do not appear
        // in the result.
        return "EditorAnalysisBean{" +
                "analysisReplaceSky='" + analysisReplaceSky + '\'' +
                ", analysisAtmosphere='" + analysisAtmosphere + '\'' +
                ", analysisFrame='" + analysisFrame + '\'' +
                ", analysisFilter='" + analysisFilter + '\'' +
                '}';
    }
}
