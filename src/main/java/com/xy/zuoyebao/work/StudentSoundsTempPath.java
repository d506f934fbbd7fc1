package com.xy.zuoyebao.work;

/**
 * A recording waiting for upload: the local wav file, its OSS object key and its public name.
 */
public class StudentSoundsTempPath {
    public String wavPath;
    public String objectKey;
    public String wavName;

    public StudentSoundsTempPath() {
    }

    public StudentSoundsTempPath(String wavPath, String objectKey, String wavName) {
        this.wavPath = wavPath;
        this.objectKey = objectKey;
        this.wavName = wavName;
    }

    public String getWavPath() {
        return wavPath;
    }
}
