package com.sysalor.aiservice.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The chat request sent as JSON: earlier messages, the language the reply is to use (the
 * system text calls it input_txt), the system text and an optional attached file.
 */
public class RequestData implements Serializable {

    private List<?> contents;

    @SerializedName("input_txt")
    private String language;

    private String system;

    private FileData fileData;

    public RequestData(List<?> contents, String language, String system) {
        this.contents = contents;
        this.language = language;
        this.system = system;
    }

    public List<?> getContents() {
        return contents;
    }

    public String getLanguage() {
        return language;
    }

    public String getSystem() {
        return system;
    }

    public FileData getFileData() {
        return fileData;
    }

    public void setFileData(FileData fileData) {
        this.fileData = fileData;
    }
}
