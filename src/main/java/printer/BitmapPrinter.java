/*
 * Sends bitmaps and raw data to the printer through device commands, picking the command form from
 * the device type and the boot firmware version. For bitmaps, h3 dispatches to one of three paths:
 * sending the path of a temporary PNG file, or two text paths that binarize the image, split it
 * into row chunks of at most getChunkSize bytes, stage each encoded chunk as one line of a temp
 * file, then replay the lines as successive commands. The static compression flag set by x is
 * shared by every instance and read only by the PNG file path.
 */
package printer;

import android.graphics.Bitmap;

import com.newland.c.a.k.e_2;
import com.newland.mtype.DeviceType;
import com.newland.mtype.module.common.printer.PrinterResult;

import app.device.DeviceBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class BitmapPrinter extends BitmapPrinter2 implements com.newland.mtype.module.common.printer.b_2 {
    private static final String SA1_TAG = "SA1";
    private static final String SA2_TAG = "SA2";
    private static final String BITMAP_DIR = "/data/share/printBitmap";
    /**
     * Newest firmware threshold: on that device type, versions at or above this use the PNG file
     * path in h3.
     */
    private static final BigDecimal[] MIN_VERSION = new BigDecimal[]{
            new BigDecimal(1), new BigDecimal(1), new BigDecimal(10)};
    /**
     * Older threshold: below it, both I1 and h3 fall back to the legacy command class that has no
     * chunk-position byte.
     */
    private static final BigDecimal[] LEGACY_VERSION_LIMIT = new BigDecimal[]{
            new BigDecimal(1), new BigDecimal(1), new BigDecimal(0)};
    /**
     * Static and volatile so a change made through x on any instance is seen by later
     * printBitmapFile calls on all threads.
     */
    private static volatile boolean compressEnabled = true;
    /**
     * Upper bound in bytes for one packed chunk; divided by the bytes per bitmap row to get rows
     * per chunk.
     */
    private int lineLimit;

    public BitmapPrinter(DeviceBase deviceBase) {
        super(deviceBase);
        this.lineLimit = 9999;
    }

    // SA2 counts as equal, SA1 compares its major.minor.micro version, anything else counts as older
    private int compareVersion(BigDecimal[] bigDecimals) {
        // Returns exactly -1, 0 or 1, because BigDecimal.compareTo does; callers rely on that when
        // testing "== -1" and "> -1".
        String bootVersion = android.newland.t.b_2.a_2.f;
        if ("SA2".equals(bootVersion)) {
            return 0;
        } else if ("SA1".equals(bootVersion)) {
            // The first character of the version string is dropped and the rest must hold at least
            // three dot-separated numbers; e.g. 1.1.12 against MIN_VERSION gives 0, 0, then 1, so
            // the result is 1.
            String[] bootVersionStrs = android.newland.t.b_2.a_2.d.substring(1).split("\\.");
            BigDecimal major = new BigDecimal(bootVersionStrs[0]);
            BigDecimal minor = new BigDecimal(bootVersionStrs[1]);
            BigDecimal micro = new BigDecimal(bootVersionStrs[2]);
            final int compareMajor = major.compareTo(bigDecimals[0]);
            final int compareMinor = minor.compareTo(bigDecimals[1]);
            final int compareMicro = micro.compareTo(bigDecimals[2]);
            if (compareMajor != 0) return compareMajor;
            if (compareMinor != 0) return compareMinor;
            return compareMicro;
        }
        return -1;
    }

    @Override
    public PrinterResult I1(com.newland.mtype.module.common.printer.a_2 type, byte[] rawData, long timeout, TimeUnit unit) {
        // Firmware older than 1.1.0 on that device type gets the legacy command class, and
        // everything else gets the newer one; both are built with the same code byte.
        if (getExecutor().f().i() == DeviceType.N900 && compareVersion(LEGACY_VERSION_LIMIT) == -1) {
            return ((com.newland.c.a.f.d.b_2.a_2) executeCommandTimed(new com.newland.c.a.f.d.b_2((byte) 74, type, rawData), timeout, unit)).a();
        }
        return ((com.newland.c.a.f.d.a_2.a_3) executeCommandTimed(new com.newland.c.a.f.d.a_2((byte) 74, type, rawData), timeout, unit)).a();
    }

    @Override
    public Boolean M0(int level) {
        // Any exception from the command is reported as false rather than thrown.
        try {
            executeCommand(new e_2(level));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getChunkSize() {
        return this.lineLimit;
    }

    public PrinterResult printBitmapText(int graylevel, Bitmap bitmap, long timeout, TimeUnit unit) {
        // The parameter is replaced by the binarized copy, so the recycle in the finally block
        // acts on whatever binarize returned.
        bitmap = binarize(bitmap);

        int bmHeight = bitmap.getHeight();
        int bmWidth = bitmap.getWidth();

        FileOutputStream fileWriter = null;
        File infoFile = null;
        try {
            int currentRow = 0;
            int finalIndex = 0;
            // createTempFile already creates the file; the delete and createNewFile pair leaves it
            // empty either way before it is opened for appending.
            infoFile = File.createTempFile("printData", ".txt");
            if (infoFile.exists()) {
                infoFile.delete();
            }
            infoFile.createNewFile();
            fileWriter = new FileOutputStream(infoFile, true);
            // E.g. if bytesPerRow returns 48, rows = 9999 / 48 = 208.
            int rows = getChunkSize() / bytesPerRow(bmWidth);
            // With 208 rows and a height of 500, chunks cover rows 0–208 and 208–416, then endRow
            // 624 is not below 500, so a last chunk of 84 rows is written and finalIndex ends at
            // 3. A height of exactly 416 gives two chunks, the second taking the final branch.
            while (currentRow <= bmHeight) {
                int endRow = currentRow + rows;
                if (endRow < bmHeight) {
                    byte[] data = packBitmap(bitmap, currentRow, rows, bmWidth, graylevel);
                    fileWriter.write(com.newland.mtype.util.b_2.I(data).getBytes("GBK"));
                    fileWriter.write("\n".getBytes("GBK"));
                    currentRow = endRow;
                    // finalIndex counts lines written, so the replay loop can tell which line is
                    // the last chunk.
                    finalIndex++;
                    continue;
                }
                finalIndex++;
                byte[] printData = packBitmap(bitmap, currentRow, bmHeight - currentRow,
                        bmWidth, graylevel);
                fileWriter.write(com.newland.mtype.util.b_2.I(printData).getBytes("GBK"));
                fileWriter.write("\n".getBytes("GBK"));
                break;
            }
            fileWriter.flush();
            fileWriter.close();
            // Lines are numbered from 1 to match finalIndex.
            int currentIndex = 1;
            FileReader fileReader = new FileReader(infoFile);
            BufferedReader reader = new BufferedReader(fileReader);
            PrinterResult queryResult = null;
            try {
                String txtData;
                while ((txtData = reader.readLine()) != null) {
                    // Only the last chunk is sent with the trailing byte 2 and has its result
                    // returned; earlier chunks use byte 1 and their results are discarded.
                    if (currentIndex == finalIndex) {
                        final com.newland.c.a.f.d.a_2.a_3 printOutCommand =
                                (com.newland.c.a.f.d.a_2.a_3) executeCommandTimed(
                                        new com.newland.c.a.f.d.a_2((byte) 77, com.newland.mtype.module.common.printer.a_2.a(), com
                                                .newland.mtype.util
                                                .b_2.F(txtData), (byte) 2), timeout,
                                        unit);
                        // The temp file is deleted here, and again if still present when the method ends.
                        infoFile.delete();
                        fileReader.close();
                        reader.close();
                        queryResult = printOutCommand.a();
                        break;
                    } else {
                        executeCommandTimed(
                                new com.newland.c.a.f.d.a_2((byte) 77, com.newland.mtype.module.common.printer.a_2.a(),
                                        com.newland.mtype.util.b_2.F(txtData), (byte) 1),
                                timeout,
                                unit);
                        ++currentIndex;
                    }
                }
                // Reached only if the file has fewer lines than finalIndex; that case is reported
                // as SUCCESS.
                if (txtData == null) {
                    fileReader.close();
                    reader.close();
                    queryResult = PrinterResult.SUCCESS;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return PrinterResult.GENERAL_ERROR;
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            return queryResult;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                }
            }
            if (infoFile != null) {
                infoFile.delete();
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc(); // 通知系统回收
            }
        }
        return PrinterResult.GENERAL_ERROR;
    }

    /**
     * Same chunking and replay as printBitmapText, but with the legacy command class, which takes
     * no trailing byte, so the last chunk is sent like the others and only its result is returned.
     */
    public PrinterResult printBitmapTextLegacy(int graylevel, Bitmap bitmap, long timeout, TimeUnit unit) {
        bitmap = binarize(bitmap);

        int bmHeight = bitmap.getHeight();
        int bmWidth = bitmap.getWidth();

        FileOutputStream fileWriter = null;
        File infoFile = null;
        try {
            int currentRow = 0;
            int finalIndex = 0;
            infoFile = File.createTempFile("printData", ".txt");
            if (infoFile.exists()) {
                infoFile.delete();
            }
            infoFile.createNewFile();
            fileWriter = new FileOutputStream(infoFile, true);
            // Rows per chunk are computed exactly as in printBitmapText, so both paths split an
            // image identically.
            int rows = getChunkSize() / bytesPerRow(bmWidth);
            while (currentRow <= bmHeight) {
                final int endRow = currentRow + rows;
                if (endRow < bmHeight) {
                    final byte[] data = packBitmap(bitmap, currentRow, rows, bmWidth, graylevel);
                    fileWriter.write(com.newland.mtype.util.b_2.I(data).getBytes("GBK"));
                    fileWriter.write("\n".getBytes("GBK"));
                    currentRow = endRow;
                    finalIndex++;
                    continue;
                }
                finalIndex++;
                final byte[] printData = packBitmap(bitmap, currentRow, bmHeight - currentRow,
                        bmWidth, graylevel);
                fileWriter.write(com.newland.mtype.util.b_2.I(printData).getBytes("GBK"));
                fileWriter.write("\n".getBytes("GBK"));
                break;
            }
            fileWriter.flush();
            fileWriter.close();
            int currentIndex = 1;
            FileReader fileReader = new FileReader(infoFile);
            BufferedReader reader = new BufferedReader(fileReader);
            PrinterResult queryResult = null;
            try {
                String txtData;
                // Each staged line is sent in order; the loop stops once the line numbered
                // finalIndex has been sent.
                while ((txtData = reader.readLine()) != null) {
                    if (currentIndex == finalIndex) {
                        final com.newland.c.a.f.d.b_2.a_2 printOutCommand =
                                (com.newland.c.a.f.d.b_2.a_2) executeCommandTimed(
                                        new com.newland.c.a.f.d.b_2((byte) 77, com.newland.mtype.module.common.printer.a_2.a(), com
                                                .newland.mtype.util
                                                .b_2.F(txtData)), timeout,
                                        unit);
                        infoFile.delete();
                        fileReader.close();
                        reader.close();
                        queryResult = printOutCommand.a();
                        break;
                    } else {
                        executeCommandTimed(
                                new com.newland.c.a.f.d.b_2((byte) 77, com.newland.mtype.module.common.printer.a_2.a(),
                                        com.newland.mtype.util.b_2.F(txtData)),
                                timeout, unit);
                        ++currentIndex;
                    }
                }
                if (txtData == null) {
                    fileReader.close();
                    reader.close();
                    queryResult = PrinterResult.SUCCESS;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return PrinterResult.GENERAL_ERROR;
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            return queryResult;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                }
            }
            if (infoFile != null) {
                infoFile.delete();
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc(); // 通知系统回收
            }
        }
        return PrinterResult.GENERAL_ERROR;
    }

    public PrinterResult printBitmapFile(int grayLevel, Bitmap bitmap, long timeout, TimeUnit unit) {
        FileOutputStream out = null;
        File file = null;
        try {
            // The directory is created once with owner-only write access and read and search
            // access for everyone.
            File bitmapDir = new File(BITMAP_DIR);
            if (!bitmapDir.exists()) {
                bitmapDir.mkdirs();
                bitmapDir.setWritable(true, true);
                bitmapDir.setReadable(true, false);
                bitmapDir.setExecutable(true, false);
            }
            // The file is made readable by all users because only its path, not its content, is
            // sent in the command; only the owner may write it.
            file = File.createTempFile("bitmap", ".png", bitmapDir);
            file.setWritable(true, true);
            file.setReadable(true, false);
            file.setExecutable(true, false);
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument has no effect on the written image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            // The command carries the absolute file path encoded as GBK bytes, plus the gray level
            // and the current shared compression flag.
            final com.newland.c.a.f.d.c_2.a_2 printBitmapFile = (com.newland.c.a.f.d.c_2.a_2) executeCommandTimed(new com.newland.c.a.f.d.c_2(file.getAbsolutePath().getBytes("gbk"), grayLevel, compressEnabled), timeout, unit);
            PrinterResult result = printBitmapFile.a();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (file != null) {
                    // The PNG is deleted as soon as the command returns, whatever its result.
                    file.delete();
                }
            } catch (Exception e) {
            }
        }
        return PrinterResult.GENERAL_ERROR;
    }

    @Override
    public PrinterResult h3(int graylevel, Bitmap bitmap, long timeout, TimeUnit unit) {
        // Other device types always take printBitmapText, whatever the firmware.
        if (getExecutor().f().i() == DeviceType.N900) {
            // An SA2 boot tag compares as 0 and so takes the PNG file path; an unknown tag
            // compares as -1 and reaches the legacy text path.
            if (compareVersion(MIN_VERSION) > -1) {
                return printBitmapFile(graylevel, bitmap, timeout, unit);
            } else if (compareVersion(LEGACY_VERSION_LIMIT) > -1) {
                return printBitmapText(graylevel, bitmap, timeout, unit);
            } else {
                return printBitmapTextLegacy(graylevel, bitmap, timeout, unit);
            }
        } else {
            return printBitmapText(graylevel, bitmap, timeout, unit);
        }
    }

    @Override
    public void x(boolean enabled) {
        // Takes effect for later printBitmapFile calls only; a command already built keeps the
        // value it read.
        compressEnabled = enabled;
    }
}
