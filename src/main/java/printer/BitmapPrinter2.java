/*
 * Drives a printer module by wrapping each operation in a command object from com.newland.c.a.k,
 * running it through the inherited executeSync or executeSyncWithTimeout, then unpacking the
 * response. Text paths encode strings as GBK. The bitmap path binarizes the image, slices it into
 * row chunks that fit chunkSize, packs each chunk one bit per pixel behind a six-byte header, and
 * sends the chunks in order. J2 writes mapped bitmaps to temporary PNG files, points the script's
 * path references at them, sends the script and then removes the files.
 */
package printer;

import android.graphics.Bitmap;

import com.newland.c.a.k.f_2;
import com.newland.c.a.k.g_2;
import com.newland.c.a.k.h_2;
import com.newland.c.a.k.i_2;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.printer.FontSettingScope;
import com.newland.mtype.module.common.printer.FontType;
import com.newland.mtype.module.common.printer.LiteralType;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtype.module.common.printer.ThrowType;
import com.newland.mtype.module.common.printer.WordStockType;
import com.newland.mtype.module.common.printer.a_2;
import com.newland.mtype.module.common.printer.b_2;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BitmapPrinter2 extends AbstractObdaRen implements b_2 {
    private static final String bitmapDirectory = "/data/share/printBitmap";
    /**
     * Upper bound on packed pixel bytes per chunk in h3; rows per chunk is this divided by
     * bytesPerRow, e.g. 1024 / 48 = 21 rows for a 384-pixel-wide image.
     */
    private int chunkSize = 1024;
    /**
     * RGB mask 0xFFFFFF: packBitmap treats a pixel as ink unless all three colour channels are
     * full, whatever its alpha.
     */
    private int whiteColor = 16777215;

    public BitmapPrinter2(DeviceBase deviceBase, int i) {
        super(deviceBase);
    }

    public BitmapPrinter2(DeviceBase deviceBase) {
        super(deviceBase);
    }

    public int getChunkSize() {
        return this.chunkSize;
    }

    /**
     * Rounds the width up to whole bytes at 8 pixels per byte: 384 gives 48, while 100 gives 12
     * remainder 4, so 13.
     */
    protected int bytesPerRow(int width) {
        int mod8 = width % 8;
        int divBy8 = width / 8;
        if (mod8 == 0) {
            return divBy8;
        }
        return divBy8 + 1;
    }

    private int bitIndex(int column) {
        // Bits fill most significant first: column 0 maps to bit 7, column 7 to bit 0, and column
        // 8 to bit 7 of the next byte.
        return 7 - (column % 8);
    }

    private int byteOffset(int column, int row, int imageWidth) {
        // row is relative to the chunk. Example: width 100, row 2, column 17 gives 2*13 + 17/8 + 6
        // = 26 + 2 + 6 = 34.
        return (row * bytesPerRow(imageWidth)) + (column / 8) + 6;    //6个字节行头定义
    }

    // Header: width, height and offset, each as 4 decimal digits packed into 2 bytes
    private byte[] buildHeader(int height, int width, int currentPage) {
        // Holds the header plus height rows of bytesPerRow(width) bytes, all zero so every pixel
        // starts with no ink.
        byte[] output = new byte[((bytesPerRow(width) * height) + 6)];
        Arrays.fill(output, (byte) 0);

        byte[] width_byt = com.newland.mtype.util.b_2.r0(com.newland.mtype.util.b_2.g0(("" + width), 4, '0'), true);
        byte[] height_byt = com.newland.mtype.util.b_2.r0(com.newland.mtype.util.b_2.g0(("" + height), 4, '0'), true);
        byte[] currentPage_byt = com.newland.mtype.util.b_2.r0(com.newland.mtype.util.b_2.g0(("" + currentPage), 4, '0'), true);

        // The buffer order is width, height, then the third value, although the parameters take
        // height first.
        System.arraycopy(width_byt, 0, output, 0, 2);
        System.arraycopy(height_byt, 0, output, 2, 2);
        System.arraycopy(currentPage_byt, 0, output, 4, 2);
        return output;
    }

    protected byte[] packBitmap(Bitmap bitmap, int startingRow, int maxRows, int imageWidth, int currentPage) {
        // maxRows becomes the header height, so it must equal the number of rows packed below.
        byte[] curRow = buildHeader(maxRows, imageWidth, currentPage);
        for (int curRowIndex = startingRow; curRowIndex < startingRow + maxRows; curRowIndex++) {
            for (int i = 0; i < imageWidth; i++) {
                int curByteOffset = byteOffset(i, curRowIndex - startingRow, imageWidth);
                int curBitIndex = bitIndex(i);
                // After binarize every pixel's RGB is either pure white or pure black, so this
                // sets a bit exactly for the black ones.
                if ((bitmap.getPixel(i, curRowIndex) & this.whiteColor) != this.whiteColor) {
                    curRow[curByteOffset] = (byte) ((byte) ((byte) (1 << curBitIndex)) | curRow[curByteOffset]);
                }
            }
        }
        return curRow;
    }

    // Converts to black and white by luminance, keeping the alpha channel
    public Bitmap binarize(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Works on a mutable ARGB_8888 copy, so the caller's bitmap stays unchanged.
        Bitmap grayscaleBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int pixelColor = grayscaleBitmap.getPixel(i, j);
                int newPixelColor = (pixelColor & 0xff0000) >> 16;
                int newPixelColor2 = (pixelColor & 65280) >> 8;
                int newPixelColor3 = (pixelColor & 255) >> 0;
                int newPixelColor4;
                // Weighted luminance truncated to int must exceed 95 for white: grey 100,100,100
                // gives 30+59+11 = 100, white; 90,90,90 gives 90, black.
                if ((int) ((((double) newPixelColor) * 0.3d) + (((double) newPixelColor2) * 0.59d) + (((double) newPixelColor3) * 0.11d)) > 95) {
                    newPixelColor4 = 255;
                } else {
                    newPixelColor4 = 0;
                }
                // The 0xFF000000 mask keeps the original alpha, and all three channels get the
                // same value, 0 or 255.
                grayscaleBitmap.setPixel(i, j, (((-16777216 & pixelColor) | (newPixelColor4 << 16)) | (newPixelColor4 << 8)) | newPixelColor4);
            }
        }
        return grayscaleBitmap;
    }

    @Override
    public void init() {
        executeSync(new com.newland.c.a.k.d_2());
    }

    @Override
    public PrinterResult w3(String data, long time, TimeUnit timeUnit) {
        byte[] bytes;
        try {
            // An encoding failure surfaces as DeviceRTException with code -105.
            bytes = data.getBytes("GBK");
        } catch (UnsupportedEncodingException e1) {
            throw new DeviceRTException(-105, e1.getMessage(), e1);
        }
        // Uses settings from a_2.a() instead of caller-supplied ones, unlike e3.
        return ((com.newland.c.a.k.c_2.a_2) executeSyncWithTimeout(new com.newland.c.a.k.c_2((byte) 90, com.newland.mtype.module.common.printer.a_2.a(), bytes), time, timeUnit)).a();
    }

    @Override
    public PrinterResult e3(a_2 printSettings, byte[] data, long time, TimeUnit timeUnit) {
        return ((com.newland.c.a.k.c_2.a_2) executeSyncWithTimeout(new com.newland.c.a.k.c_2((byte) 90, printSettings, data), time, timeUnit)).a();
    }

    @Override
    public ModuleType P0() {
        return ModuleType.COMMON_PRINTER;
    }

    @Override
    public PrinterStatus getStatus() {
        return ((com.newland.c.a.k.a_2.a_3) executeSync(new com.newland.c.a.k.a_2())).a();
    }

    @Override
    public PrinterResult h3(int start, Bitmap bitmap, long time, TimeUnit timeUnit) {
        int sendSize;
        // Binarizing first means packBitmap only ever reads pure black or white pixels.
        Bitmap nbitmap = binarize(bitmap);
        int height = nbitmap.getHeight();
        int width = nbitmap.getWidth();
        int maxRows = getChunkSize() / bytesPerRow(width);
        // Example: height 50 and maxRows 21 send rows 0-20 and 21-41; at sendSize 42, 63 >= 50, so
        // the last 8 rows go out. Height 0 sends one empty chunk.
        for (sendSize = 0; sendSize <= height; sendSize += maxRows) {
            if (sendSize + maxRows >= height) {
                // Only the final chunk's response is returned; every chunk carries start as the
                // header's third field.
                return ((com.newland.c.a.k.c_2.a_2) executeSyncWithTimeout(new com.newland.c.a.k.c_2((byte) 77, com.newland.mtype.module.common.printer.a_2.a(), packBitmap(nbitmap, sendSize, height - sendSize, width, start)), time, timeUnit)).a();
            }
            // Responses to intermediate chunks are discarded.
            executeSyncWithTimeout(new com.newland.c.a.k.c_2((byte) 77, com.newland.mtype.module.common.printer.a_2.a(), packBitmap(nbitmap, sendSize, maxRows, width, start)), time, timeUnit);
        }
        return null;
    }

    @Override
    public void q0(Bitmap bitmap, long time, TimeUnit timeUnit) {
        // Centres the image on a 384-dot line: width 200 gives offset (384 - 200) / 2 = 92. The
        // print result is dropped.
        h3((384 - bitmap.getWidth()) / 2, bitmap, time, timeUnit);
    }

    @Override
    public PrinterResult Q1(a_2 printSettings, byte[] data, long time, TimeUnit timeUnit) {
        return e3(printSettings, data, time, timeUnit);
    }

    @Override
    public void E2(WordStockType wordStockType) {
        executeSync(new i_2(wordStockType));
    }

    @Override
    public void c3(LiteralType codePage, FontSettingScope fontSettingScope, FontType fontType) {
        executeSync(new g_2(codePage, fontSettingScope, fontType));
    }

    @Override
    public Boolean M0(int i) {
        throw new UnsupportedOperationException("not support this method!");
    }

    @Override
    public PrinterResult I1(a_2 printSettings, byte[] printData, long time, TimeUnit timeUnit) {
        return ((com.newland.c.a.k.c_2.a_2) executeSyncWithTimeout(new com.newland.c.a.k.c_2((byte) 74, printSettings, printData), time, timeUnit)).a();
    }

    @Override
    public void l3(int font) {
        executeSync(new h_2(font));
    }

    @Override
    public void J0(ThrowType flag, int length) {
        executeSync(new com.newland.c.a.k.b_2(flag, length));
    }

    @Override
    public boolean X() {
        return false;
    }

    @Override
    public void B3(int speed) {
        executeSync(new f_2(speed));
    }

    @Override
    public String A0() {
        return null;
    }

    @Override
    public void x(boolean sync) {
        throw new UnsupportedOperationException("not support this method!");
    }

    @Override
    public PrinterResult J2(a_2 printSettings, byte[] data, Map<String, Bitmap> imagesMap, long time, TimeUnit timeUnit) {
        FileOutputStream fileOutputStream = null;
        File file = null;
        List<File> files = new ArrayList<File>();
        com.newland.c.a.k.c_2.a_2 result;
        try {
            // The whole script is decoded as GBK so path references can be replaced as text, then
            // re-encoded when sent.
            String dataStr = new String(data, "GBK");
            if (imagesMap == null) {
                result = (com.newland.c.a.k.c_2.a_2) executeSyncWithTimeout(new com.newland.c.a.k.c_2((byte) 74, printSettings, data), time, timeUnit);
            } else {
                // Store each bitmap as a temporary PNG and point its "path:" reference at that file
                for (Map.Entry<String, Bitmap> entry : imagesMap.entrySet()) {
                    String key = entry.getKey();
                    Bitmap bitmap = entry.getValue();
                    File directory = new File(bitmapDirectory);
                    if (!directory.exists()) {
                        directory.mkdirs();
                        // Read permissions are given to all users; only the owner may write.
                        directory.setWritable(true, true);
                        directory.setReadable(true, false);
                        directory.setExecutable(true, false);
                    }
                    // Each image gets its own uniquely named file, and files collects them all for
                    // the cleanup in finally.
                    file = File.createTempFile("bitmap", ".png", directory);
                    files.add(file);
                    file.setWritable(true, true);
                    file.setReadable(true, false);
                    file.setExecutable(true, false);
                    fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Clearing the reference marks that no write is pending, so finally closes a
                    // stream only if writing the last file failed.
                    fileOutputStream = null;
                    // A match needs the key followed by a newline, and replace rewrites every such
                    // occurrence. A key absent from the script still gets a file, which is deleted
                    // afterwards.
                    if (dataStr.indexOf("path:" + key + "\n") != -1) {
                        dataStr = dataStr.replace("path:" + key + "\n", "path:" + file.getAbsolutePath() + "\n");
                    }
                }
                // A non-null but empty map sends the script with no paths changed, after the GBK
                // round trip.
                result = (com.newland.c.a.k.c_2.a_2) executeSyncWithTimeout(new com.newland.c.a.k.c_2((byte) 74, printSettings, dataStr.getBytes("GBK")), time, timeUnit);
            }
        } catch (UnsupportedEncodingException e) {
            return PrinterResult.GENERAL_ERROR;
        } catch (IOException e) {
            // A failure while creating or writing an image file returns GENERAL_ERROR before the
            // script is sent.
            return PrinterResult.GENERAL_ERROR;
        } finally {
            // The file is only deleted when its stream closed cleanly
            boolean closed = true;
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    closed = false;
                }
            }
            // Every file except the last one created is deleted. Because this is in finally, the
            // deletion also runs when the send throws.
            for (File f : files) {
                if (f != file) {
                    f.delete();
                }
            }
            if (closed) {
                try {
                    if (file != null) {
                        file.delete();
                    }
                } catch (Exception e) {
                    // ignored
                }
            }
        }
        // result is set on both branches whenever the try block completes normally.
        return result.a();
    }
}
