package com.calbedor.net.core;

/** Stand-in for the host net library's multipart file part: a file on disk sent under a field name. */
public class FilePart {

    private final String fileName;
    private final String filePath;
    private final String mimeType;

    public FilePart(String fileName, String filePath, String mimeType) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.mimeType = mimeType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMimeType() {
        return mimeType;
    }
}
