/*
 * Pairs a file name with an int value. Both start as null or 0 and change only through plain
 * getters and setters.
 */
package com.zenvira.wlnPublic.api.result.entity;

public class FileManagerInfo {

    private String fileName;
    private int fileRes;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileRes() {
        return fileRes;
    }

    public void setFileRes(int fileRes) {
        this.fileRes = fileRes;
    }
}
