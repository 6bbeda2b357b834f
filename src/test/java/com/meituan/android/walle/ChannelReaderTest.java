package com.meituan.android.walle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A zip whose APK Signing Block holds the given pairs (id, value), placed before the central directory. */
    private File apk(String comment, Object... pairs) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write("dex".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            out.setComment(comment);
        }
        byte[] bytes = zip.toByteArray();
        int eocd = bytes.length - 22 - comment.length();
        ByteBuffer tail = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        int cdOffset = tail.getInt(eocd + 16);

        ByteArrayOutputStream pairBytes = new ByteArrayOutputStream();
        for (int i = 0; i < pairs.length; i += 2) {
            byte[] value = ((String) pairs[i + 1]).getBytes(StandardCharsets.UTF_8);
            ByteBuffer pair = ByteBuffer.allocate(12 + value.length).order(ByteOrder.LITTLE_ENDIAN);
            pair.putLong(4 + value.length).putInt((Integer) pairs[i]).put(value);
            pairBytes.write(pair.array());
        }
        long blockSize = pairBytes.size() + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate((int) blockSize + 8).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(blockSize).put(pairBytes.toByteArray()).putLong(blockSize)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));

        ByteBuffer result = ByteBuffer.allocate(bytes.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        result.put(bytes, 0, cdOffset).put(block.array()).put(bytes, cdOffset, bytes.length - cdOffset);
        result.putInt(eocd + block.capacity() + 16, cdOffset + block.capacity());
        File file = folder.newFile();
        Files.write(file.toPath(), result.array());
        return file;
    }

    private Context contextFor(File apk) {
        Context context = RuntimeEnvironment.getApplication();
        context.getApplicationInfo().sourceDir = apk.getAbsolutePath();
        return context;
    }

    @Test
    public void readsChannelAndExtrasFromTheApk() throws Exception {
        Context context = contextFor(apk("built by test", 0x7109871a, "signature v2",
                d_2.CHANNEL_BLOCK_ID, "{\"channel\":\"huawei\",\"buildId\":\"42\"}"));

        assertEquals("huawei", h_2.c(context));
        assertEquals("42", h_2.a(context, "buildId"));
        assertEquals("42", h_2.e(context).b().get("buildId"));
        assertEquals(2, h_2.f(context).size());
    }

    @Test
    public void apkWithoutChannelBlockGivesTheDefault() throws Exception {
        Context context = contextFor(apk("", 0x7109871a, "signature v2"));

        assertNull(h_2.c(context));
        assertEquals("official", h_2.d(context, "official"));
        assertNull(h_2.a(context, "buildId"));

        context.getApplicationInfo().sourceDir = "";
        assertEquals("official", h_2.d(context, "official"));
    }
}
