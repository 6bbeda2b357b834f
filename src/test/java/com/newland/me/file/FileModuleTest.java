package com.newland.me.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.newland.me.device.Terminals;
import com.newland.mtype.file.FileHandle;
import com.newland.mtype.file.FileSystem;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileModuleTest {

	@Test
	public void writesReadsRenamesAndDeletesDeviceFiles() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		FileSystem files = (FileSystem) Terminals.connect(terminal).getModule("FILE_SYSTEM");

		FileHandle file = files.openFile("batch.log");
		file.write("0001 SALE 12.00\n".getBytes());
		file.write("0002 VOID\n".getBytes());
		assertEquals(26, file.length());
		file.seek(5);
		byte[] buf = new byte[4];
		assertEquals(4, file.read(buf));
		assertEquals("SALE", new String(buf));
		file.close();

		assertEquals(1, files.getFileCount());
		assertEquals(65536 - 26, files.getFreeSpace());
		files.rename("batch.log", "batch.old");
		assertTrue(files.exists("batch.old"));
		files.delete("batch.old");
		assertFalse(files.exists("batch.old"));
		// the file system is a named module, not one of the standard types such as the buzzer
		assertNull(files.getModuleType());
	}

	@Test
	public void writesABufferLongerThanOneWriteCommandCarries() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		FileSystem files = (FileSystem) Terminals.connect(terminal).getModule("FILE_SYSTEM");

		byte[] data = new byte[5000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		FileHandle file = files.openFile("batch.log");
		file.write(data);
		assertEquals(5000, file.getPosition());
		assertEquals(5000, file.length());
		file.close();
		assertArrayEquals(data, terminal.getFileContent("batch.log"));
	}
}
