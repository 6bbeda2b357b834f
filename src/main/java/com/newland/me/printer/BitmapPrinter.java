/*
 * Sends print data and bitmaps to a thermal printer, picking a command format from the device type
 * and the firmware library's branch and version. printBitmap is the entry point for images:
 * compareVersion checks the version against two thresholds, and the result selects one of three
 * paths. The PNG path writes a file to a shared directory and passes only its path. The two
 * chunked paths binarize the bitmap and stage encoded row blocks as text lines in a temporary
 * file. They then replay those lines as one command each. The static autoFeed flag is shared by
 * every instance and read only by the PNG path.
 */
package com.newland.me.printer;

import android.graphics.Bitmap;
import android.newland.system.VersionInfo;

import app.device.DeviceBase;
import com.newland.me.command.config.SetEnergyCommand;
import com.newland.me.command.printer.PrintDataCommand;
import com.newland.me.command.module.printer.PrintCommand;
import com.newland.me.command.module.printer.PrintFileCommand;
import com.newland.mtype.DeviceType;
import com.newland.mtype.module.common.printer.PrintChannel;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.util.ByteUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class BitmapPrinter extends ThermalPrinter implements Printer {

	/**
	 * Shared directory for PNG files; the printer command receives a path inside it, so the file
	 * must exist there until the command returns.
	 */
	private final static String BITMAP_DIR2 = "/data/share/printBitmap";
	/**
	 * Static and volatile, so a call to setAutoFeed on any instance changes the flag for all
	 * instances and all threads.
	 */
	private static volatile boolean autoFeed = true;
    private static final String TAG_SA1 = "SA1";
    private static final String TAG_SA2 = "SA2";
    /**
     * Major, minor and revision parts compared in that order; the threshold reads as 1.1.10.
     */
    private static final BigDecimal [] PNG_VERSION_THRESHOLD = new BigDecimal[]{
    	new BigDecimal(1),new BigDecimal(1),new BigDecimal(10)
    };

    /**
     * Reads as 1.1.0; versions below it, or an unrecognised branch, use PrintDataCommand instead
     * of PrintCommand.
     */
    private static final BigDecimal [] LEGACY_VERSION_LIMIT = new BigDecimal[]{
    	new BigDecimal(1),new BigDecimal(1),new BigDecimal(0)
    };

	/**
	 * Byte budget for one chunk; it is divided by the bytes in one row to get the number of rows
	 * per chunk.
	 */
	private int maxChunkSize = 3900;

	public BitmapPrinter(DeviceBase deviceComboManager) {
		super(deviceComboManager);
	}

  /**
   * 判断版本,比较版本大小
   * @param versionThreshold 版本大小
   * @return 分支为SA2返回0；分支为SA1返回版本与versionThreshold的比较结果；其他分支返回-1
   */
  @SuppressWarnings("Duplicates")
  private int compareVersion(BigDecimal[] versionThreshold) {

    // Because SA2 returns 0, it meets every threshold, while any branch other than SA1 or SA2
    // returns -1 and counts as older than all of them.
    String branch = VersionInfo.Library.branch;
    if(TAG_SA2.equals(branch)) {
      return 0;

    } else if(TAG_SA1.equals(branch)) {

      // 版本
      String libme = VersionInfo.Library.version;
      // 主版本号,次版本号,修正版本号
      String libMeVersion = libme.substring(1);
      // The first character of the version text is dropped before splitting; for example,
      // remaining text "1.1.12" gives parts 1, 1 and 12. Compared with the PNG threshold, the
      // first two parts tie and 12 beats 10, so the result is 1.
      String [] vers = libMeVersion.split("\\.");
      int mComparator = (new BigDecimal(vers[0])).compareTo(versionThreshold[0]);
      int cComparator = (new BigDecimal(vers[1])).compareTo(versionThreshold[1]);
      int rComparator = (new BigDecimal(vers[2])).compareTo(versionThreshold[2]);

      // The most significant non-zero comparison decides the result, so 2.0.0 beats 1.9.99.
      if (mComparator != 0) {
        return mComparator;
      }
      if(cComparator != 0) {
        return cComparator;
      }
      return rComparator;
    } else {
      return -1;
    }
  }

	public PrinterResult print(PrintChannel mode, byte[] data,long time,TimeUnit timeUnit) {
		if(getDevice().getDeviceInfo().getDeviceType()==DeviceType.N900){
			// On this device type, firmware below 1.1.0 or on an unknown branch is sent the older
			// PrintDataCommand.
			if(compareVersion(LEGACY_VERSION_LIMIT)==-1) {
                PrintDataCommand.PrintDataResponse resp = (PrintDataCommand.PrintDataResponse) executeCommandTimed(
                        new PrintDataCommand((byte) 0x4A, mode, data), time, timeUnit);
                return resp.getResult();
            }
        }
		PrintCommand.Response resp = (PrintCommand.Response) executeCommandTimed(
				new PrintCommand((byte) 0x4A, mode, data), time, timeUnit);
		return resp.getResult();
	}

	/**
	 * Any exception from the command becomes false rather than being thrown, so callers cannot see
	 * why the setting failed.
	 */
	public Boolean setEnergy(int energy) {
		try {
			executeCommand(new SetEnergyCommand(energy));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public int getMaxChunkBytes() {
		return maxChunkSize;
	}

    public PrinterResult printBitmapChunked(int energy, Bitmap data,long time,TimeUnit timeUnit) {
        BufferedReader bf = null;
        data = binarize(data);
        int height = data.getHeight();
        int width = data.getWidth();
        int lineLen;
        File temp = null;
        FileOutputStream fos = null;
        int count = 0;
        try {
            temp = File.createTempFile("printData",".txt");
            if(temp.exists())
            {
            	temp.delete();
            }
            temp.createNewFile();
            fos = new FileOutputStream(temp, true);

            int start = 0;
            // Example: if bytesPerRow returned 48, each chunk would hold 3900/48 = 81 rows. For a
            // height of 200, chunks start at 0 and 81, and the last one, from 162, holds 38 rows,
            // so count is 3.
            lineLen = getMaxChunkBytes()/bytesPerRow(width);
            while (start <= height) {
                // Strict less-than keeps an exact fit in the else branch. With height 162 and 81
                // rows per chunk, the second chunk is written there as the last one, and the loop
                // exits through the break.
                if (start + lineLen < height) {
                    fos.write(ByteUtils.encode(encodeBitmapRows(data, start,lineLen, width, energy)).getBytes("GBK"));
                    fos.write("\n".getBytes("GBK"));
                    start += lineLen;
                    ++count;
                } else {
                    ++count;
                    fos.write(ByteUtils.encode(encodeBitmapRows(data, start,height-start, width, energy)).getBytes("GBK"));
                    fos.write("\n".getBytes("GBK"));
                    break;
                }
            }
            fos.flush();
            fos.close();

            int pos = 1;
            FileReader fr = new FileReader(temp);
            bf = new BufferedReader(fr);
            String str;  
		    // 按行读取字符串  
		    while ((str = bf.readLine()) != null)  
			{   
				// count from the writing pass tells which line is last. Only that line is sent
				// with the trailing byte 0x02 instead of 0x01, and only its result is returned.
				if(pos == count)
				{
					PrintCommand.Response resp = (PrintCommand.Response)
                    executeCommandTimed(new PrintCommand((byte) 0x4D, 
                    		PrintChannel.defaultChannel(),ByteUtils.decode(str),(byte)0x02), time, timeUnit);
					// This is the early return for the last chunk. The finally block also runs, so
					// the repeated close, delete and recycle calls repeat cleanup that is already
					// done.
					temp.delete();
					fr.close();
					bf.close();
			        if(!data.isRecycled()){
			            data.recycle();
			            System.gc();
			        }
					return resp.getResult();
				}
				else
				{
					executeCommandTimed(new PrintCommand((byte) 0x4D, 
                    		PrintChannel.defaultChannel(),ByteUtils.decode(str),(byte)0x01), time, timeUnit);
				}
				pos++;
			} 

            fr.close();
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
            return PrinterResult.GENERAL_ERROR;
        }
        finally{
	        // Close errors are ignored here so that the file deletion and bitmap recycling below
	        // still run.
	        try {
	            if (fos != null) {
	                fos.close();
	            }
	            if (bf != null) {
	                bf.close();
	            }
	        } catch (IOException e) {
	        }
	        if (temp != null) {
	            temp.delete();
	        }
	        // The bitmap recycled here is the one returned by binarize, since data was reassigned
	        // at the start of the method.
	        if(!data.isRecycled()){
	            data.recycle();
	            System.gc();
	        }
        }
	    return PrinterResult.SUCCESS;
    }

    /**
     * Same staging and replay as printBitmapChunked, but each chunk is sent as a PrintDataCommand
     * with no trailing byte, so the last chunk is not marked. The result of the last command is
     * returned.
     */
    public PrinterResult printBitmapChunkedLegacy(int energy, Bitmap data,long time,TimeUnit timeUnit) {
        BufferedReader bf = null;
        data = binarize(data);
        int height = data.getHeight();
        int width = data.getWidth();
        int lineLen;
        File temp = null;
        FileOutputStream fos = null;
        int count = 0;
        try {
            temp = File.createTempFile("printData",".txt");
            if(temp.exists())
            {
            	temp.delete();
            }
            temp.createNewFile();
            fos = new FileOutputStream(temp, true);

            int start = 0;
            lineLen = getMaxChunkBytes()/bytesPerRow(width);
            while (start <= height) {
                if (start + lineLen < height) {
                    fos.write(ByteUtils.encode(encodeBitmapRows(data, start,lineLen, width, energy)).getBytes("GBK"));
                    fos.write("\n".getBytes("GBK"));
                    start += lineLen;
                    ++count;
                } else {
                    ++count;
                    fos.write(ByteUtils.encode(encodeBitmapRows(data, start,height-start, width, energy)).getBytes("GBK"));
                    fos.write("\n".getBytes("GBK"));
                    break;
                }
            }
            fos.flush();
            fos.close();

            int pos = 1;
            FileReader fr = new FileReader(temp);
            bf = new BufferedReader(fr);
            String str;  
		    // 按行读取字符串  
		    while ((str = bf.readLine()) != null)  
			{   
				if(pos == count)
				{
					PrintDataCommand.PrintDataResponse resp = (PrintDataCommand.PrintDataResponse)
                    executeCommandTimed(new PrintDataCommand((byte) 0x4D, 
                        PrintChannel.defaultChannel(),ByteUtils.decode(str)), time, timeUnit);
					temp.delete();
					fr.close();
					bf.close();
			        if(!data.isRecycled()){
			            data.recycle();
			            System.gc();
			        }
					return resp.getResult();
				}
				else
				{
					executeCommandTimed(new PrintDataCommand((byte) 0x4D, 
                        PrintChannel.defaultChannel(),ByteUtils.decode(str)), time, timeUnit);
				}
				pos++;
			} 

            fr.close();
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
            return PrinterResult.GENERAL_ERROR;
        }
        finally{
	        try {
	            if (fos != null) {
	                fos.close();
	            }
	            if (bf != null) {
	                bf.close();
	            }
	        } catch (IOException e) {
	        }
	        if (temp != null) {
	            temp.delete();
	        }
	        if(!data.isRecycled()){
	            data.recycle();
	            System.gc();
	        }
        }
	    return PrinterResult.SUCCESS;
    }

    /**
     * Sends the bitmap as a full-quality PNG without binarizing or recycling it. Any exception,
     * including failure to create the directory or file, leaves the GENERAL_ERROR result.
     */
    public PrinterResult printBitmapAsPng(int energy, Bitmap data,long time,TimeUnit timeUnit) {
        FileOutputStream fos = null;
        File tempFile = null;
        PrinterResult pt = PrinterResult.GENERAL_ERROR;
        try {
            // The directory and the file are made readable by all users, because the command passes
            // only the file's path, not its contents; only the owner may write them.
            File dest = new File(BITMAP_DIR2);
			if (!dest.exists()) {
                dest.mkdirs();
                // Only the owner may write, but everyone may read and traverse the directory.
                // These permissions are set only when the directory is first created.
                dest.setWritable(true, true);
                dest.setReadable(true, false);
                dest.setExecutable(true, false);
            }
            tempFile = File.createTempFile("bitmap",
                    ".png", dest);
            tempFile.setWritable(true, true);
            tempFile.setReadable(true, false);
            tempFile.setExecutable(true, false);
            fos = new FileOutputStream(tempFile);

            data.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            PrintFileCommand.Response resp = (PrintFileCommand.Response)
                    executeCommandTimed(new PrintFileCommand(
                            tempFile.getAbsolutePath().getBytes("gbk"),energy,autoFeed), time, timeUnit);
            pt = resp.getResult();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
				if (fos != null) {
					fos.close();
				}
                if (tempFile != null) {
					// The file is deleted only after the command has returned, because the printer
					// reads it by path.
					tempFile.delete();
				}
            } catch (Exception e) {
            }
        }
        return pt;

    }

    @Override
    public PrinterResult printBitmap(int energy, Bitmap data,long time,TimeUnit timeUnit) {
       if(getDevice().getDeviceInfo().getDeviceType()==DeviceType.N900) {
            // True when the version is at least 1.1.10, or the branch is SA2. Example: 1.1.5 gives
            // -1 here, so a chunked path is taken.
            boolean pngSupported = compareVersion(PNG_VERSION_THRESHOLD) > -1;

            if (pngSupported) {
               return printBitmapAsPng(energy, data, time, timeUnit);
            } else 
			{
			   // Versions from 1.1.0 to below 1.1.10 use PrintCommand chunks. Older versions and
			   // unknown branches use PrintDataCommand chunks.
			   if (compareVersion(LEGACY_VERSION_LIMIT) > -1) 
				{
				  return  printBitmapChunked(energy, data,time,timeUnit);
			    } 
				else
				{
					return printBitmapChunkedLegacy(energy, data,time,timeUnit);
				}
            } 
        }

		// Device types other than the one checked above always take the PrintCommand chunked path,
		// whatever the firmware version.
		return  printBitmapChunked(energy, data,time,timeUnit);
    }

	public void setAutoFeed(boolean enable) {

		// Takes effect only for later PNG prints; the chunked paths never read it.
		autoFeed = enable;
	}


}
