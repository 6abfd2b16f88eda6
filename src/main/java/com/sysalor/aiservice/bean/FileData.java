package com.sysalor.aiservice.bean;

import java.io.Serializable;

/**
 * A file attached to a chat request: its mime type and either its bucket URL or its Base64 text.
 */
public class FileData implements Serializable {

    private String mimeType;

    private String fileUri;

    public FileData(String mimeType, String fileUri) {
        this.mimeType = mimeType;
        this.fileUri = fileUri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }
}
