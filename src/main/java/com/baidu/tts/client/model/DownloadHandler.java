/*
 * Relays the lifecycle of a download task to the listener of the attached SpeechEngine. When
 * StatsReport.enabled is set, it also records start and end times under one random session id and
 * submits a statistics report after each end. A caller attaches an engine, then the task drives
 * onStart, onProgress and finally synthesize, which stores the result model and reports its code
 * as the finish status. stop sets a flag that suppresses every later listener callback until
 * reset, cancels the pending future, and detaches the handler from the registry and the engine.
 * Listener and statistics calls run under the handler's monitor, so they do not interleave with
 * stop or reset.
 */
package com.baidu.tts.client.model;

import com.baidu.tts.chainofresponsibility.logger.Logger2;

import java.util.UUID;
import java.util.concurrent.Future;

import lib.common.tts.config.SpeechConfig;
import lib.common.tts.download.EngineResult;
import lib.common.tts.download.SpeechEngine;
import lib.common.tts.download.task.EngineRegistry;
import lib.common.tts.download.task.SpeechTask;
import lib.common.tts.model.result.SpeechResult;

public class DownloadHandler {

    private SpeechEngine engine;

    private SpeechResult currentModel;

    private EngineRegistry dispatcher;

    public static final int DEFAULT_STATUS = 0;

    private Future<EngineResult> future;

    /**
     * Written only inside the synchronized stop and reset. Each notify method reads it under the
     * same lock before calling the listener.
     */
    private volatile boolean stopped;

    /**
     * Replaced with a new recorder on every notifyBegin, so notifyEnd records into the one created
     * by the latest start.
     */
    private StatsRecorder stats;

    /**
     * Fixed for the handler's lifetime, so start and end records of every task run through this
     * handler share one id.
     */
    private String sessionId;

    private SpeechConfig config;

    public DownloadHandler(SpeechConfig config) {
        this.dispatcher = EngineRegistry.getInstance();
        this.stopped = false;
        this.stats = null;
        this.sessionId = UUID.randomUUID().toString();
        this.config = config;
    }

    private DownloadListener getEngineListener() {
        DownloadListener listener = engine.getListener();
        return listener;
    }

    private void notifyBegin(String text) {
        this.stats = new StatsRecorder(this.config);
        synchronized (this) {
            if (StatsReport.enabled) {
                String time = System.currentTimeMillis() + "";
                this.stats.recordStart(this.sessionId, text, time);
            }
        }

        DownloadListener listener = getEngineListener();
        if (listener != null) {
            synchronized (this) {
                if (!stopped) {
                    listener.onStart(text);
                }
            }
        }
    }

    private void notifyEnd(String text, int status) {
        DownloadListener listener = getEngineListener();
        if (listener != null) {
            synchronized (this) {
                if (!stopped) {
                    listener.onFinish(text, status);
                    // After delivering the finish callback, the handler unhooks itself from the
                    // engine. This happens only when a listener exists and the handler was not
                    // stopped.
                    this.engine.setDownloadHandler(null);
                }
            }
        }
        // The end record and the report submission run whether or not a listener exists and even
        // after stop.
        synchronized (this) {
            if (StatsReport.enabled) {
                String time = System.currentTimeMillis() + "";
                this.stats.recordEnd(this.sessionId, text, status, time);
            }

            if (StatsReport.enabled) {
                Logger2.log("DownloadHandler", " statistics ret=" + new StatsReport(this.config.getContext()).submit());
            }
        }
    }

    private void notifyProgress(String text, long downloadSize, long allSize) {
        DownloadListener listener = getEngineListener();
        if (listener != null) {
            synchronized (this) {
                if (!stopped) {
                    listener.onProgress(text, downloadSize, allSize);
                }
            }
        }

    }

    public SpeechEngine getEngine() {
        return engine;
    }

    public int getCurrentValue() {
        return extractValue(currentModel);
    }

    /**
     * Falls back to DEFAULT_STATUS, so a null model is reported as status 0.
     */
    public int extractValue(SpeechResult currentModel2) {
        if (currentModel2 != null) {
            return currentModel2.getCode();
        }

        return DEFAULT_STATUS;
    }

    public String getCurrentText() {
        return extractText(currentModel);
    }

    public String extractText(SpeechResult currentModel2) {
        return (currentModel2 != null) ? currentModel2.getMessage() : null;
    }

    public String getEngineId() {
        return engine.getId();
    }

    public SpeechResult getCurrentModel() {
        return this.currentModel;
    }

    public synchronized void reset() {
        Logger2.log("DownloadHandler", "reset");
        stopped = false;
    }

    /**
     * reset runs after the engine is set, so a handler stopped earlier delivers callbacks to the
     * new engine.
     */
    public void attachEngine(SpeechEngine engine) {
        this.setEngine(engine);
        this.reset();
    }

    public void setEngine(SpeechEngine engine) {
        this.engine = engine;
    }

    public void setFuture(Future<EngineResult> future) {
        this.future = future;
    }

    /**
     * Setting the flag first, under the lock, blocks any callback not yet begun. cancel(true)
     * interrupts the running task, and clearing the future keeps a second stop from cancelling
     * again.
     */
    public synchronized void stop() {
        Logger2.log("DownloadHandler", "stop");
        stopped = true;
        if (this.future != null) {
            this.future.cancel(true);
            this.future = null;
        }
        this.dispatcher.remove(this);
        this.engine.setDownloadHandler(null);
    }

    public void setCurrentModel(SpeechResult currentModel) {
        this.currentModel = currentModel;
    }

    public void synthesize(SpeechTask task, SpeechResult model) {
        // The task id serves as the text key for every listener callback of that task.
        String text = task.getId();
        this.synthesizeText(text, model);
    }

    /**
     * The model is stored first because getCurrentValue reads it: a model with code 5 gives
     * onFinish(text, 5), and a null model gives onFinish(text, 0).
     */
    public void synthesizeText(String text, SpeechResult model) {
        this.setCurrentModel(model);
        this.notifyEnd(text, this.getCurrentValue());

    }

    public void onProgress(SpeechTask task) {
        long downloadSize = task.getDownloadedSize();
        long allSize = task.getTotalSize();
        this.notifyProgress(task.getId(), downloadSize, allSize);

    }

    public void onStart(SpeechTask task) {
        this.notifyBegin(task.getId());
    }
}
