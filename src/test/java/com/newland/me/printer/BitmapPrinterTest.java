package com.newland.me.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.newland.me.device.Terminals;
import com.newland.mtype.module.common.printer.PrintChannel;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.device.DeviceBase;

@RunWith(RobolectricTestRunner.class)
public class BitmapPrinterTest {

	@Test
	public void printsABitmapAsOneJobOfFlaggedPackets() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		BitmapPrinter printer = new BitmapPrinter((DeviceBase) Terminals.connect(terminal));
		Bitmap bitmap = Bitmap.createBitmap(384, 100, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLACK);

		assertTrue(printer.setEnergy(7));
		assertEquals(7, terminal.getEnergy());
		// 3900 bytes per packet hold 81 rows of 48 bytes: a packet of 81 rows, then the last 19
		assertEquals(PrinterResult.SUCCESS, printer.printBitmap(0, bitmap, 30, TimeUnit.SECONDS));
		assertEquals(1, terminal.getPrintedBitmaps().size());
		assertArrayEquals(new int[]{384, 100, 0}, terminal.getPrintedBitmaps().get(0));
		assertEquals(PrinterResult.SUCCESS, printer.print(PrintChannel.defaultChannel(), "TOTAL 9.90\n".getBytes("GBK"), 30, TimeUnit.SECONDS));
		assertEquals(Arrays.asList("TOTAL 9.90"), terminal.getPrintedLines());
	}
}
