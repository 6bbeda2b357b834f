package com.baidu.tts.client.model;

/**
 * Hears one model download; text is the id of the downloaded model.
 */
public interface DownloadListener {

    void onStart(String text);

    void onProgress(String text, long downloadSize, long allSize);

    /**
     * status is the code of the download's result, 0 on success.
     */
    void onFinish(String text, int status);
}
