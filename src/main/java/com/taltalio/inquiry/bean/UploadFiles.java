/*
 * Tracks one image upload through its life: the local path, a compressed-copy path, the remote
 * path once uploaded, the size, the progress and a status code. An upload can optionally be bound
 * to a ProgressImageView. setStatus stores the code and also updates the bound view's error
 * display. equals matches an upload against a String or another upload when either path agrees.
 */
package com.taltalio.inquiry.bean;

import com.taltalio.inquiry.weight.ProgressImageView;

public class UploadFiles {
    private String path;
    private String lubanPath;
    private String remotePath;
    /**
     * 图片总大小
     */
    private int totalSize;
    private int progress;
    /**
     * 0上传成功,1上传中,2上传失败
     */
    private String status;
    private ProgressImageView progressImageView;

    public String getLubanPath() {
        return lubanPath;
    }

    public void setLubanPath(String lubanPath) {
        this.lubanPath = lubanPath;
    }

    /**
     * path 或 remotePath 任一相同即视为相等
     */
    @Override
    public boolean equals(Object obj) {
        // Null never counts as equal.
        if (obj == null) {
            return false;
        }
        // A String argument matches when it equals either path. For example, with path "a.jpg" and
        // remotePath null, equals("a.jpg") returns true.
        if (obj instanceof String) {
            if (path == null && remotePath == null) return false;
            return obj.equals(path) || obj.equals(remotePath);
        } else if (obj instanceof UploadFiles) {
            // With no local path, only remote paths are compared. If neither path is set, the
            // result is false.
            if (path == null) {
                return remotePath == null ? false : remotePath.equals(((UploadFiles) obj).getRemotePath());
            } else if (remotePath == null) {
                return path.equals(((UploadFiles) obj).getPath());
            }
            // A match on either path is enough. An upload with path "a" and remotePath "r1" equals
            // one with path "b" and remotePath "r1".
            return path.equals(((UploadFiles) obj).getPath()) ||
                    remotePath.equals(((UploadFiles) obj).getRemotePath());
        }
        // Any other argument type falls back to Object's identity comparison.
        return super.equals(obj);
    }

    /**
     * Uploads match on either path, so no per-path hash agrees with equals; a single shared value does.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        // Without a bound view, only the field changes.
        if (progressImageView != null) {
            if (status == null) {
                progressImageView.setError(false);
                return;
            }
            // Only "2" shows the error state. "0" and "1" clear it, and any other code leaves the
            // view's current error state as it was.
            switch (status) {
                case "0":
                    progressImageView.setError(false);
                    break;
                case "1":
                    progressImageView.setError(false);
                    break;
                case "2":
                    progressImageView.setError(true);
                    break;
            }
        }
    }

    public ProgressImageView getProgressImageView() {
        return progressImageView;
    }

    public void setProgressImageView(ProgressImageView progressImageView) {
        this.progressImageView = progressImageView;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
