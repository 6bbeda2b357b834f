/*
 * Drives a thermal printer by wrapping each operation in a device command and running it
 * synchronously through the inherited executeSync or executeSyncWithTimeout, casting the response
 * where a result is needed. Text and raw byte jobs are sent whole. printDataWithImages first
 * writes each supplied bitmap to a temporary PNG, rewrites matching path markers in the GBK text
 * to those file paths, and deletes the files once the command returns. Bitmaps pass through
 * binarize and are then split into row chunks by printBitmap. encodeBitmapRows encodes each chunk
 * into a buffer whose six-byte header comes from buildHeader and whose pixel bits are placed using
 * bytesPerRow, byteOffset and bitIndex.
 */
package com.newland.me.printer;

import android.graphics.Bitmap;

import com.newland.me.command.printer.FontSettingCommand;
import com.newland.me.command.printer.GrayLevelCommand;
import com.newland.me.command.printer.InitCommand;
import com.newland.me.command.printer.LineSpacingCommand;
import com.newland.me.command.printer.PrintDataCommand;
import com.newland.me.command.printer.StatusQueryCommand;
import com.newland.me.command.printer.ThrowSettingCommand;
import com.newland.me.command.printer.WordStockCommand;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.printer.FontSettingScope;
import com.newland.mtype.module.common.printer.FontType;
import com.newland.mtype.module.common.printer.LiteralType;
import com.newland.mtype.module.common.printer.PrintChannel;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtype.module.common.printer.ThrowType;
import com.newland.mtype.module.common.printer.WordStockType;
import com.newland.mtype.util.CodecUtils;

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

/**
 * <p>热敏打印机.</p>
 * 
 */
public class ThermalPrinter extends AbstractObdaRen implements Printer {

    /**Directory where bitmaps are saved temporarily*/
    private static final String BITMAP_DIR = "/data/share/printBitmap";
    /**RGB mask for detecting white pixels when encoding a bitmap*/
    private int whiteMask = 0x00FFFFFF;

    /**
     * Upper bound on pixel bytes per bitmap packet. printBitmap divides it by the row stride to
     * get rows per chunk, so a 384-pixel-wide image (48 bytes per row) is sent 21 rows at a time.
     */
    private int maxChunkBytes = 1024;

    /**
     * Allocates a zero-filled packet of rows*stride+6 bytes. cols, rows and alignment are each
     * left-padded to four decimal digits, for example cols=384 becomes "0384", then BCD-encoded.
     * Two bytes of each are copied into header bytes 0-1, 2-3 and 4-5 in that order, and the rest
     * is left for encodeBitmapRows to fill.
     */
    private byte[] buildHeader(int rows, int cols, int alignment){
        int rowStride = bytesPerRow(cols);
        byte[] buffer = new byte[rowStride *rows + 6];
        Arrays.fill(buffer,(byte)0);
        byte[] c = CodecUtils.toBcd(CodecUtils.padLeft(""+cols, 4,'0'),true);
        byte[] r = CodecUtils.toBcd(CodecUtils.padLeft(""+rows, 4,'0'),true);
        byte[] a = CodecUtils.toBcd(CodecUtils.padLeft(""+alignment, 4,'0'),true);
        System.arraycopy(c,0,buffer,0,2);
        System.arraycopy(r,0,buffer,2,2);
        System.arraycopy(a,0,buffer,4,2);
        return buffer;
    }

    /**
     * Maps a pixel column to its bit within its byte: x=0 gives bit 7, x=7 gives bit 0 and x=9
     * gives bit 6.
     */
    private int bitIndex(int x){
        // most significant bit first within each byte
        return 7 -(x % 8);
    }

    /**
     * Offset of a pixel inside the packet from buildHeader: the whole rows before it, plus its
     * byte within the row, plus the six header bytes. For cols=384, x=10 and y=2 this is
     * 2*48+1+6=103. y counts from the start of the chunk, not the image.
     */
    private int byteOffset(int x, int y, int cols){
        return y*bytesPerRow(cols) + (x / 8) + 6;
    }

    /**
     * 构造一个热敏打印机实例.
     * 
     * @param deviceInvoker 指令调用接口对象
     */
    public ThermalPrinter(DeviceBase deviceInvoker) {
        super(deviceInvoker);
    }

    public ThermalPrinter(DeviceBase deviceBase, int i) {
        super(deviceBase);
    }

    /**
     * 获取设备名称.
     * 
     * @return 设备名称
     */
    @Override
    public String getName() {
        return null;
    }

    @Override
    public void setGrayLevel(int gl) {
        executeSync(new GrayLevelCommand(gl));
    }

    @Override
    public void setWordStock(WordStockType wst) {
        executeSync(new WordStockCommand(wst));
    }

    @Override
    public PrinterResult printBuffer(PrintChannel printChannel, byte[] dataSource, long timeout, TimeUnit timeUnit) {
        // Sends the bytes unchanged with command code 0x4A, the same code printDataWithImages
        // uses, and returns the result carried by the response.
        PrintDataCommand.PrintDataResponse resp = (PrintDataCommand.PrintDataResponse) executeSyncWithTimeout(new PrintDataCommand((byte)0x4A, printChannel,dataSource), timeout, timeUnit);
        return resp.getResult();
    }

    @Override
    public void throwPaper(ThrowType throwType, int value) {
        executeSync(new ThrowSettingCommand(throwType,value));
    }

    @Override
    public PrinterResult printDataWithImages(PrintChannel pc, byte[] dataSource, Map<String, Bitmap> map, long timeout, TimeUnit timeUnit) {
        String str;
        PrintDataCommand.PrintDataResponse resp = null;
        FileOutputStream out = null;
        File bitMapFile = null;
        List<File> bitMapFiles = new ArrayList<File>();
        try {
            // The payload is decoded as GBK so path markers can be found and replaced, and it is
            // re-encoded as GBK before sending.
            str = new String(dataSource,"GBK");
            if(map!= null) {

                for (Map.Entry<String, Bitmap> stringBitmapEntry : map.entrySet()) {
                    Map.Entry<String, Bitmap> entry = (Map.Entry<String, Bitmap>) stringBitmapEntry;
                    String printText = entry.getKey();
                    Bitmap bitmap = entry.getValue();

                    // The directory is opened to all users for reading, so that the printing side
                    // can read the PNG files written here; only the owner may write it.
                    File dir = new File(BITMAP_DIR);//Non-root permission can be accessed
                    // Permissions are set only when the directory is created here; an existing
                    // directory keeps its own.
                    if (!dir.exists()) {
                        dir.mkdirs();
                        dir.setWritable(true, true);
                        dir.setReadable(true, false);
                        dir.setExecutable(true, false);
                    }
                    // Each bitmap gets a fresh, uniquely named file. The file is recorded at once
                    // so the finally block can delete it even if a later step fails.
                    bitMapFile = File.createTempFile("bitmap", ".png", dir);
                    bitMapFiles.add(bitMapFile);
                    bitMapFile.setWritable(true, true);
                    bitMapFile.setReadable(true, false);

                    out = new FileOutputStream(bitMapFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    //替换路径贴图
                    if (str.indexOf("path:" + printText + "\n") != -1) {
                        str = str.replace("path:" + printText + "\n", "path:" + bitMapFile.getAbsolutePath() + "\n");
                    }
                }
                // The command runs synchronously, so the temporary files still exist while the
                // device handles the job. They are deleted only afterwards, in finally.
                resp = (PrintDataCommand.PrintDataResponse) executeSyncWithTimeout(new PrintDataCommand((byte) 0x4A, pc, str.getBytes("GBK")), timeout, timeUnit);
            }else{
                //无需处理贴图因为就没有 直接执行
                resp = (PrintDataCommand.PrintDataResponse) executeSyncWithTimeout(new PrintDataCommand((byte) 0x4A, pc, dataSource), timeout, timeUnit);
            }

        } catch (UnsupportedEncodingException e) {
            // Encoding or file errors are returned as GENERAL_ERROR instead of being thrown. The
            // finally block still closes the stream and deletes any files already written.
            return PrinterResult.GENERAL_ERROR;
        } catch (IOException e) {
            return PrinterResult.GENERAL_ERROR;
        }finally {
            //清理缓存
            try {
                // Cleanup errors are swallowed so they never replace the print result or the error
                // result.
                if(out!=null) out.close();
                for (File f : bitMapFiles) f.delete();
            } catch (Exception e) {}
        }
        return resp.getResult();
    }

    @Override
    public Boolean checkSupport(int emvPacketReq) {
        // Not implemented for this printer: every call throws UnsupportedOperationException.
        throw  new UnsupportedOperationException("not support this method!");
    }

    @Override
    public ModuleType getModuleType() {
        return ModuleType.COMMON_PRINTER;
    }

    @Override
    public PrinterResult printBytesQuick(PrintChannel printChannel, byte[] dataSource, long timeout, TimeUnit timeUnit) {
        // Uses the same 0x5A command as printBytes; there is no separate quick path.
        return printBytes(printChannel,dataSource,timeout,timeUnit);
    }


    public int getMaxChunkBytes(){
        return maxChunkBytes;
    }
    /**
     * Rounds the pixel width up to whole bytes: 384 gives 48 and 385 gives 49, because a partial
     * byte still takes a full byte in the packet.
     */
    protected int bytesPerRow(int cols){
        int remainder = cols%8;
        int base = cols/8;
        if(remainder == 0)
            return base;
        else
            return base+1;
    }
    /**
     * Returns an ARGB_8888 copy in which every pixel is pure white or pure black with its alpha
     * kept; the input bitmap is left unchanged.
     */
    public Bitmap binarize(Bitmap bmp){
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Bitmap bmp1 = bmp.copy(Bitmap.Config.ARGB_8888, true);//新生成图片
        int threshold = 95;//二值化阈值
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {  //逐点二值化
                int col = bmp1.getPixel(i, j);//获取像素点
                //分离三原色
                int alpha = col & 0xFF000000;//透明度
                int red = (col & 0x00FF0000) >> 16;
                int green = (col & 0x0000FF00) >> 8;
                int blue = col & 0x000000FF;
                // Weighted luminance. For pure red, 255*0.3 truncates to 76, which is not above
                // the threshold of 95, so the pixel becomes black.
                int gray = (int)((float) red * 0.3 + (float)green * 0.59 + (float)blue * 0.11);//转化为灰度

                gray = gray > threshold ? 0xFF : 0;//二值化
                col = alpha |  (gray << 16) | (gray << 8) | gray;//新的ARGB
                bmp1.setPixel(i, j, col);//修改像素点颜色
            }
        }
        return bmp1;
    }

    /**
     * Image rows startRow to startRow+numRows-1 become packet rows 0 to numRows-1. A bit is set
     * for each pixel whose RGB is not exactly white, so after binarize a set bit means a black
     * dot; alpha is ignored.
     */
    protected byte[] encodeBitmapRows(Bitmap bmp, int startRow, int numRows, int cols, int alignment){
        // header, followed by numRows * bytesPerRow(cols) bytes

        byte[] buff = buildHeader(numRows, cols,alignment);
        for (int row = startRow; row< startRow+numRows; ++row){
            for(int col = 0; col< cols; ++col){
                int figure = row - startRow;
                int byteOff= byteOffset(col,figure,cols);
                int bitIdx = bitIndex(col);
                int pixel = bmp.getPixel(col,row);
                if((pixel&whiteMask)!=whiteMask){
                    buff[byteOff] = (byte)((buff[byteOff]|(1<<bitIdx))&0xff);
                }
            }

        }
        return buff;
    }
    
    @Override
    public boolean isBusy() {        
        return false;
    }

    @Override
    public void setFontSetting(LiteralType literalType, FontSettingScope fontSettingScope, FontType fontType) {
        executeSync(new FontSettingCommand(literalType,fontSettingScope,fontType));
    }

    @Override
    public PrinterResult printBytes(PrintChannel printChannel, byte[] dataSource, long timeout,
            TimeUnit timeUnit) {
        // Uses command code 0x5A, unlike printBuffer and printDataWithImages, which send 0x4A.
        PrintDataCommand.PrintDataResponse resp = (PrintDataCommand.PrintDataResponse) executeSyncWithTimeout(new PrintDataCommand((byte)0x5A, printChannel,dataSource), timeout, timeUnit);

        return resp.getResult();
    }

    @Override
    public void init() {
        executeSync(new InitCommand());
    }

    @Override
    public PrinterStatus getStatus() {
        // Any failure of the query, including a response of the wrong type in the cast, is
        // reported as BUSY rather than thrown.
        try {
            StatusQueryCommand.StatusResponse resp = (StatusQueryCommand.StatusResponse) executeSync(new StatusQueryCommand());

            return resp.getStatus();
        } catch (Exception e) {
            return PrinterStatus.BUSY;
        }

        
    }

    @Override
    public void setDebugMode(boolean open) {
        // Not implemented for this printer: every call throws UnsupportedOperationException.
        throw new UnsupportedOperationException("not support this method!");
    }

    @Override
    public void setLineSpacing(int lineSpacing) {
        executeSync(new LineSpacingCommand(lineSpacing));
    }

    @Override
    public PrinterResult printBitmap(int alignmentValue, Bitmap bitmap, long timeout, TimeUnit timeUnit) {
        // Worked case: a 384x50 image has 48 bytes per row and 21 rows per chunk, so packets of
        // 21, 21 and 8 rows are sent with code 0x4D. Only the last packet's response is returned;
        // earlier results are discarded.
        Bitmap b = binarize(bitmap);
        int rows = b.getHeight();
        int cols = b.getWidth();
        int chunkRows = getMaxChunkBytes()/bytesPerRow(cols);
        PrintDataCommand.PrintDataResponse resp;
        int off = 0;
        // The last chunk takes the first branch and returns from inside the loop. A zero-height
        // bitmap takes that branch at once and sends a single packet holding only the six-byte
        // header.
        while(off <= rows){
            if(off+ chunkRows>=rows){
                // final packet
                byte[] buf = encodeBitmapRows(b,off,rows-off,cols,alignmentValue);
                resp = (PrintDataCommand.PrintDataResponse) executeSyncWithTimeout(new PrintDataCommand((byte)0x4D, PrintChannel.defaultChannel(),buf), timeout, timeUnit);
                return resp.getResult();
            }
            else {
                byte[] buf = encodeBitmapRows(b,off,chunkRows,cols,alignmentValue);
                executeSyncWithTimeout(new PrintDataCommand((byte)0x4D, PrintChannel.defaultChannel(),buf), timeout, timeUnit);
            }
            off += chunkRows;
        }
        return null;
        
    }

    @Override
    public void printBitmapCentered(Bitmap bitmap, long timeout, TimeUnit timeUnit) {
        // Centres the image on a 384-dot width: a 200-pixel-wide bitmap gets alignment (384-200)/2
        // = 92. The print result is not returned to the caller.
        int width = 384;
        printBitmap((width-bitmap.getWidth())/2,bitmap,timeout,timeUnit);
    }

    @Override
    public PrinterResult printText(String text, long timeout, TimeUnit timeUnit) {
        byte[] data;
        try {
            // Text is encoded as GBK, as in printDataWithImages; an encoding failure becomes a
            // DeviceRTException with code -105.
            data = text.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            throw new DeviceRTException(-105, e.getMessage(), e);
        }

        // Sent on the default channel with code 0x5A, the same command printBytes uses.
        PrintDataCommand.PrintDataResponse resp = (PrintDataCommand.PrintDataResponse) executeSyncWithTimeout(new PrintDataCommand((byte)0x5A, PrintChannel.defaultChannel(),data), timeout, timeUnit);

        return resp.getResult();
    }
}
