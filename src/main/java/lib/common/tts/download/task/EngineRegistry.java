package lib.common.tts.download.task;

import com.baidu.tts.client.model.DownloadHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import lib.common.tts.download.EngineResult;
import lib.common.tts.model.result.SpeechResult;

/**
 * Runs model downloads one at a time and keeps the handlers of those not yet finished.
 */
public class EngineRegistry {
    public static final int DOWNLOAD_OK = 0;
    public static final int DOWNLOAD_FAILED = -1;
    private static final EngineRegistry INSTANCE = new EngineRegistry();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<DownloadHandler> handlers = ConcurrentHashMap.newKeySet();

    private EngineRegistry() {
    }

    public static EngineRegistry getInstance() {
        return INSTANCE;
    }

    public Future<EngineResult> submit(final DownloadHandler handler, final SpeechTask task) {
        handlers.add(handler);
        Future<EngineResult> future = executor.submit(() -> {
            handler.onStart(task);
            SpeechResult result;
            try {
                fetch(handler, task);
                result = new SpeechResult(DOWNLOAD_OK, task.getTarget().getAbsolutePath());
            } catch (IOException e) {
                result = new SpeechResult(DOWNLOAD_FAILED, e.toString(), e);
            }
            if (!Thread.currentThread().isInterrupted()) {
                handler.synthesize(task, result);
            }
            handlers.remove(handler);
            return new EngineResult(task.getTarget(), result);
        });
        handler.setFuture(future);
        return future;
    }

    public boolean contains(DownloadHandler handler) {
        return handlers.contains(handler);
    }

    public void remove(DownloadHandler handler) {
        handlers.remove(handler);
    }

    private void fetch(DownloadHandler handler, SpeechTask task) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            task.setTotalSize(connection.getContentLengthLong());
            File target = task.getTarget();
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new IOException("stopped");
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    task.setDownloadedSize(done);
                    handler.onProgress(task);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
