package com.baidu.tts.client.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.tts.request.SpeechRequest;
import com.baidu.tts.synthesis.handler.SynthesisHandler;
import speechengine.EmbeddedSynthesisHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lib.common.tts.callback.listener.SpeechListener;
import lib.common.tts.config.SpeechConfig;
import lib.common.tts.download.SpeechEngine;
import lib.common.tts.download.task.SpeechTask;
import lib.common.tts.model.result.SpeechResult;

@RunWith(RobolectricTestRunner.class)
public class TtsClientTest {

    @Test
    public void voiceParamsAndModelConfigRoundTripThroughJson() throws Exception {
        VoiceParams params = new VoiceParams();
        params.addSpeaker("f7");
        params.addSpeaker("");
        params.addSpeaker("f7");
        params.setLanguages(new String[]{"chn"});
        JSONObject json = params.toJson();
        assertEquals(1, json.getJSONArray("speaker").length());
        assertEquals("chn", json.getJSONArray("language").getString(0));
        assertFalse(json.has("version"));
        assertFalse(json.has("gender"));

        ModelConfig config = new ModelConfig("{\"version\":\"3\",\"domain\":[\"news\",\"novel\"],\"quality\":[\"high\"]}");
        assertEquals("3", config.getVersion());
        assertArrayEquals(new String[]{"news", "novel"}, config.getDomains());
        assertNull(config.getLanguages());
        assertNull(new ModelConfig("not json").getVersion());

        ContextItemList files = new ContextItemList();
        files.parseItems(new JSONArray("[{\"name\":\"speech.dat\",\"url\":\"http://127.0.0.1/speech.dat\"}]"));
        Context context = RuntimeEnvironment.getApplication();
        files.initAll(context);
        assertEquals(new File(context.getFilesDir(), "speech.dat").getAbsolutePath(), files.getItem(0).getAbsPath());
        assertEquals("speech.dat", files.toJson().getJSONObject(0).getString("name"));
    }

    @Test
    public void downloadsAModelThroughTheHandler() throws Exception {
        byte[] model = new byte[20000];
        for (int i = 0; i < model.length; i++) {
            model[i] = (byte) (i * 31);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/model/f7.dat", exchange -> {
            exchange.sendResponseHeaders(200, model.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(model);
            }
        });
        server.start();
        try {
            List<String> events = new ArrayList<>();
            CountDownLatch finished = new CountDownLatch(1);
            SpeechEngine engine = new SpeechEngine("f7", new DownloadListener() {
                public void onStart(String text) {
                    events.add("start " + text);
                }

                public void onProgress(String text, long downloadSize, long allSize) {
                    events.add("progress " + downloadSize + "/" + allSize);
                }

                public void onFinish(String text, int status) {
                    events.add("finish " + text + " " + status);
                    finished.countDown();
                }
            });
            File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "f7.dat");
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/model/f7.dat";
            DownloadHandler handler = engine.download(new SpeechConfig(RuntimeEnvironment.getApplication()),
                    new SpeechTask("f7", url, target));

            assertTrue(finished.await(10, TimeUnit.SECONDS));
            assertEquals("start f7", events.get(0));
            assertEquals("progress 20000/20000", events.get(events.size() - 2));
            assertEquals("finish f7 0", events.get(events.size() - 1));
            assertArrayEquals(model, Files.readAllBytes(target.toPath()));
            assertEquals(target.getAbsolutePath(), handler.getCurrentText());
            // the handler is dropped just after finish is delivered, on the download thread
            for (int i = 0; i < 100 && engine.getDownloadHandler() != null; i++) {
                Thread.sleep(50);
            }
            assertNull(engine.getDownloadHandler());

            CountDownLatch failed = new CountDownLatch(1);
            int[] status = new int[1];
            new SpeechEngine("f8", new DownloadListener() {
                public void onStart(String text) {
                }

                public void onProgress(String text, long downloadSize, long allSize) {
                }

                public void onFinish(String text, int code) {
                    status[0] = code;
                    failed.countDown();
                }
            }).download(new SpeechConfig(RuntimeEnvironment.getApplication()),
                    new SpeechTask("f8", url.replace("f7", "f8"), new File(target.getParent(), "f8.dat")));
            assertTrue(failed.await(10, TimeUnit.SECONDS));
            assertEquals(-1, status[0]);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void synthesizesARequestThroughTheHandler() {
        SynthesisHandler handler = new EmbeddedSynthesisHandler();
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        List<String> events = new ArrayList<>();
        handler.setListener(new SpeechListener() {
            public void onSynthesizeStart(String utteranceId) {
                events.add("start " + utteranceId);
            }

            public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {
                audio.write(data, 0, data.length);
                events.add("data " + progress);
            }

            public void onSynthesizeFinish(String utteranceId) {
                events.add("finish " + utteranceId);
            }

            public void onError(String utteranceId, SpeechResult error) {
                events.add("error " + error.getCode());
            }
        });
        handler.onBegin();
        SpeechRequest request = new SpeechRequest("u1", "你好");
        request.setParam("spd", "5");
        SpeechResult result = handler.processRequest(request);
        handler.onEnd();

        assertEquals(0, result.getCode());
        assertEquals("[start u1, data 1, data 2, finish u1]", events.toString());
        assertTrue(audio.size() > 0);
        assertEquals(String.valueOf(audio.size()), handler.getResult().getMessage());

        SpeechResult empty = handler.processRequest(new SpeechRequest("u2", ""));
        assertTrue(empty.getCode() != 0);
        assertEquals("error " + empty.getCode(), events.get(events.size() - 1));
    }

    @Test
    public void aDownloadRecordedWhileStatisticsAreOffIsNotSubmitted() {
        StatsReport report = new StatsReport(RuntimeEnvironment.getApplication());
        report.submit();
        new StatsRecorder(new SpeechConfig(RuntimeEnvironment.getApplication())).recordStart("s1", "f7", "1");
        assertEquals(0, report.submit());
    }
}
