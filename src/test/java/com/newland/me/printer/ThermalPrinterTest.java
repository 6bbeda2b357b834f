package com.newland.me.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.newland.me.device.Terminals;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThermalPrinterTest {

	@Test
	public void printsTextLinesOnTheTerminal() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		Printer printer = (Printer) Terminals.connect(terminal).getModule(ModuleType.COMMON_PRINTER);

		assertEquals(PrinterResult.SUCCESS, printer.printText("商户名称: 测试店\nAMOUNT 12.00\n", 30, TimeUnit.SECONDS));
		assertEquals(Arrays.asList("商户名称: 测试店", "AMOUNT 12.00"), terminal.getPrintedLines());
	}

	@Test
	public void printsABitmapInPacketsOfWholeRows() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		Printer printer = (Printer) Terminals.connect(terminal).getModule(ModuleType.COMMON_PRINTER);
		Bitmap bitmap = Bitmap.createBitmap(384, 50, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLACK);

		assertEquals(PrinterResult.SUCCESS, printer.printBitmap(0, bitmap, 30, TimeUnit.SECONDS));
		// 1024 bytes per packet hold 21 rows of 48 bytes: 21 + 21 + 8 rows
		assertEquals(3, terminal.getPrintedBitmaps().size());
		assertArrayEquals(new int[]{384, 21, 0}, terminal.getPrintedBitmaps().get(0));
		assertArrayEquals(new int[]{384, 8, 0}, terminal.getPrintedBitmaps().get(2));
	}

	@Test
	public void reportsPaperOutFromTheTerminal() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		terminal.setPaper(false);
		Printer printer = (Printer) Terminals.connect(terminal).getModule(ModuleType.COMMON_PRINTER);

		assertEquals(PrinterStatus.OUTOF_PAPER, printer.getStatus());
		assertEquals(PrinterResult.OUTOF_PAPER, printer.printText("x", 5, TimeUnit.SECONDS));
		assertEquals(0, terminal.getPrintedLines().size());
	}
}
