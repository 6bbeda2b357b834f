package lib.common.tts.download.task;

import java.io.File;

/**
 * One model file to fetch: its id, where it comes from and where it goes, and how far it got.
 */
public class SpeechTask {
    private final String id;
    private final String url;
    private final File target;
    private volatile long downloadedSize;
    private volatile long totalSize = -1;

    public SpeechTask(String id, String url, File target) {
        this.id = id;
        this.url = url;
        this.target = target;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public File getTarget() {
        return target;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    /**
     * -1 while the size is unknown.
     */
    public long getTotalSize() {
        return totalSize;
    }

    void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
