package lib.common.tts.download;

import com.baidu.tts.client.model.DownloadHandler;
import com.baidu.tts.client.model.DownloadListener;

import lib.common.tts.config.SpeechConfig;
import lib.common.tts.download.task.EngineRegistry;
import lib.common.tts.download.task.SpeechTask;

/**
 * A downloadable speech model. Its listener hears the start, progress and finish of a download;
 * the handler of the running download is held until it finishes or is stopped.
 */
public class SpeechEngine {
    private final String id;
    private final DownloadListener listener;
    private DownloadHandler downloadHandler;

    public SpeechEngine(String id, DownloadListener listener) {
        this.id = id;
        this.listener = listener;
    }

    /**
     * Starts downloading the task's model in the background and returns its handler.
     */
    public synchronized DownloadHandler download(SpeechConfig config, SpeechTask task) {
        DownloadHandler handler = new DownloadHandler(config);
        handler.attachEngine(this);
        setDownloadHandler(handler);
        EngineRegistry.getInstance().submit(handler, task);
        return handler;
    }

    public String getId() {
        return id;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public synchronized DownloadHandler getDownloadHandler() {
        return downloadHandler;
    }

    public synchronized void setDownloadHandler(DownloadHandler downloadHandler) {
        this.downloadHandler = downloadHandler;
    }
}
