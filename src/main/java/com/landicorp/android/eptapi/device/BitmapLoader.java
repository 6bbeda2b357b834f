/*
 * Loads an uncompressed 1-bit-per-pixel BMP from a stream or a file path and packs it into bytes
 * that each hold eight vertically stacked pixels of one column. load wraps the stream, runs parse
 * once and returns the loader. parse checks the headers and copies the bottom-up rows into a
 * top-down buffer padded to a multiple of eight rows. It inverts that buffer when the first
 * palette byte is not 0xFF, and convert then packs it into data.
 */
package com.landicorp.android.eptapi.device;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

class BitmapLoader {
    private static final String TAG = "[Printer]";
    private int height;
    private InputStream inputStream;
    private int width;
    private int bitCount;
    /**
     * Packed column bytes, assigned only when parse gets through every header check; otherwise
     * getData() returns null.
     */
    private byte[] data;
    private BitmapLoader(InputStream inputStream) {
        this.inputStream = inputStream;
    }


    /**
     * Rounds a up to a multiple of 8*b when a is a multiple of b; with a = height*width and b =
     * width this gives the byte count for the height rounded up to eight rows. Example: height 10,
     * width 100 gives j = 10 and ii = 2, so the result is (10 + 6) * 100 = 1600; height 16 gives
     * ii = 0 and returns 1600 unchanged.
     */
    private int align(int a, int b) {
        int i = a % b, j = a / b;
        int ii = j % 8;
        return (ii == 0 ? a : ((j + (8 - ii)) * b));
    }

    /**
     * Returns the loader even when parsing was rejected, in which case getData() is null.
     */
    public static BitmapLoader load(InputStream inputStream) {
        if (!(inputStream instanceof BufferedInputStream)) {
            inputStream = new BufferedInputStream(inputStream);
        }
        BitmapLoader loader = new BitmapLoader(inputStream);
        loader.parse();
        return loader;
    }

    /**
     * Returns null only when the path does not exist; an existing file that is not a usable BMP
     * still yields a loader whose data is null.
     */
    public static BitmapLoader load(String filePath) throws FileNotFoundException {
        if (!new File(filePath).exists())
            return null;
        BitmapLoader loader = new BitmapLoader(new BufferedInputStream(new FileInputStream(filePath)));
        loader.parse();
        return loader;
    }


    /**
     * Assembles four bytes starting at off, least significant first, which is the byte order the
     * BMP headers use.
     */
    private int readIntLE(byte[] data, int off) {
        return ((data[off + 3] & 0xFF) << 24)
                | ((data[off + 2] & 0xFF) << 16)
                | ((data[off + 1] & 0xFF) << 8)
                | (data[off + 0] & 0xFF);
    }


    private int readShortLE(byte[] data, int off) {
        return ((data[off + 1] & 0xFF) << 8)
                | (data[off + 0] & 0xFF);
    }


    private void parse() {
        if (inputStream == null) {
            Log.e(TAG, "imageInputStream is null");
            return;
        }
        try {
            byte[] info = new byte[14];
            // File header: bytes 0-1 hold the "BM" signature and bytes 10-13 hold the offset of
            // the pixel data from the start of the file.
            inputStream.read(info, 0, 14);
            int dataOffset = readIntLE(info, 10);
            String bmpTypeFlag = new String(info, 0, 2, "GBK");
            if (!bmpTypeFlag.equals("BM")) {
                Log.e(TAG, "load image not bitmap");
                return;
            }
            info = new byte[40];
            inputStream.read(info, 0, 40);
            // Only 40 bytes of the info header are kept; any larger header is skipped so that the
            // stream lands on the palette. Width is at 4, height at 8, bit count at 14 and
            // compression at 16.
            int headerSize = readIntLE(info, 0);
            skipBytes((long) headerSize - 40);
            width = readIntLE(info, 4);
            height = readIntLE(info, 8);
            int h = (getHeight() + 7) / 8 * 8;
            int compress = readIntLE(info, 16);
            if (compress != 0) {
                Log.e(TAG, "load image (compress != 0)");
                return;
            }
            bitCount = readShortLE(info, 14);
            if (bitCount > 1) {
                Log.e(TAG, "load image (bitCount > 1)");
                return;
            }
            long alignedHeight = ((long) height + 7) / 8 * 8;
            long lineBytes = ((long) width * bitCount + 31) / 32 * 4;
            // Only a bit count of exactly 1 passes, and a non-positive width or height is
            // rejected; the long products keep buffer sizes within int range before the int
            // arithmetic below.
            if (width <= 0 || height <= 0 || bitCount != 1
                    || alignedHeight * lineBytes > Integer.MAX_VALUE
                    || alignedHeight * width > Integer.MAX_VALUE) {
                Log.e(TAG, "load image (invalid size)");
                return;
            }

            // Each BMP row is padded to a 4-byte boundary, so width 100 gives (100 + 31) / 32 * 4
            // = 16 bytes.
            int lineLen = ((getWidth() * bitCount + 31) / 32) * 4;
            int finalLineLen = getHeight() * lineLen;
            byte[] temp = new byte[h * lineLen];
            // The 8 bytes read here are the two 4-byte palette entries; the skip then moves over
            // whatever lies between them and dataOffset.
            inputStream.read(temp, 0, 8);
            skipBytes((long) dataOffset - 14 - headerSize - 8);
            boolean isFlip = temp[0] == (byte) 0xFF ? false : true;
            // temp[0] ^= 0xFF flips the first palette byte and the fill spreads that value over
            // the whole buffer. After the optional invert, rows past the height end up as zero
            // bits when that byte was 0xFF or 0x00.
            Arrays.fill(temp, (byte) (temp[0] ^= 0xFF));
            byte[] line = new byte[lineLen];
            // BMP rows are stored bottom-up, so row i read from the stream is placed at row
            // height-1-i; with height 3 the first row read lands at offset 2*lineLen. Padding rows
            // beyond finalLineLen keep the fill value.
            for (int i = 0; i < getHeight(); i++) {
                inputStream.read(line, 0, lineLen);
                System.arraycopy(line, 0, temp, finalLineLen - (i + 1) * lineLen, lineLen);
            }
            if (isFlip) {
                invert(temp);
            }
            // 转单色
            data = new byte[align(height * width, width)];
            convert(data, temp, height, width);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * When skip() makes no progress, reading a single byte tells end of stream apart from a
     * stalled skip, so a truncated file ends the loop. Zero or negative n does nothing.
     */
    private void skipBytes(long n) throws IOException {
        while (n > 0) {
            long s = inputStream.skip(n);
            if (s <= 0) {
                if (inputStream.read() < 0) {
                    return;
                }
                s = 1;
            }
            n -= s;
        }
    }

    private void invert(byte[] b) {
        for (int i = 0; i < b.length; i++) {
            b[i] ^= 0xFF;
        }
    }

    /**
     * Band i covers rows 8i to 8i+7, and bit k of imageData[i*width + j] is the pixel at row 8i+k,
     * column j, read MSB-first from the row bytes. Example: row 10, column 3 is band 1, bit 2,
     * byte width + 3, taken from bmpData[10*bitMapWidth] with mask 0x10. bitMapWidth equals
     * parse's lineLen, and the return value is always 0.
     */
    private int convert(byte[] imageData, byte[] bmpData, int height, int width) {

        int res = 0;
        int pos = 0;
        byte color = 0;
        String imageDataInfo = "imageData len = " + imageData.length;
        String bmpDataInfo = "bmpData len = " + bmpData.length;
        String argsInfo = "height[" + height + "] width[" + width + "]";
        int bitMapHight = (height + 7) / 8;
        int bitMapWidth = (width + 31) / 32 * 4;
        for (int i = 0; i < bitMapHight; i++) {
            for (int j = 0; j < width; j++) {
                pos = 0;
                for (int k = 0; k < 8; k++) {
                    color = (byte) (bmpData[i * 8 * bitMapWidth + k * bitMapWidth + j / 8] & (0x80 >> (j % 8)));
                    if (color != 0) {
                        imageData[i * width + j] |= (1 << pos);
                    }
                    pos++;
                }
            }
        }
        // When the height is not a multiple of 8, bytes in the last band keep only their low
        // height%8 bits, clearing rows that came from padding; height 10 gives the mask 0xFF >> 6
        // = 0x03.
        int printTct = height % 8;
        for (int i = 0; i < width; i++) {
            if (printTct != 0) {
                imageData[height / 8 * width + i] &= (0xFF >> (8 - printTct));
            }
        }
        return res;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }


}
