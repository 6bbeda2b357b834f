package com.newland.mtype.module.common.printer;

import android.graphics.Bitmap;

import com.newland.mtype.DeviceModule;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The printer module.
 */
public interface Printer extends DeviceModule {
	void init();

	PrinterStatus getStatus();

	boolean isBusy();

	void setGrayLevel(int grayLevel);

	void setWordStock(WordStockType wordStockType);

	void setFontSetting(LiteralType literalType, FontSettingScope fontSettingScope, FontType fontType);

	void setLineSpacing(int lineSpacing);

	void throwPaper(ThrowType throwType, int value);

	void setDebugMode(boolean open);

	Boolean checkSupport(int emvPacketReq);

	PrinterResult printText(String text, long timeout, TimeUnit timeUnit);

	PrinterResult printBytes(PrintChannel printChannel, byte[] dataSource, long timeout, TimeUnit timeUnit);

	PrinterResult printBytesQuick(PrintChannel printChannel, byte[] dataSource, long timeout, TimeUnit timeUnit);

	PrinterResult printBuffer(PrintChannel printChannel, byte[] dataSource, long timeout, TimeUnit timeUnit);

	PrinterResult printDataWithImages(PrintChannel printChannel, byte[] dataSource, Map<String, Bitmap> map, long timeout, TimeUnit timeUnit);

	PrinterResult printBitmap(int alignmentValue, Bitmap bitmap, long timeout, TimeUnit timeUnit);

	void printBitmapCentered(Bitmap bitmap, long timeout, TimeUnit timeUnit);
}
