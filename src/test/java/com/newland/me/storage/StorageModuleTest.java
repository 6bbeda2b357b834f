package com.newland.me.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.newland.me.device.Terminals;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.storage.ReadFileResult;
import com.newland.mtype.module.common.storage.Storage;
import com.newland.mtype.module.common.storage.StorageResult;
import com.newland.mtype.module.common.storage.WriteFileResult;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.KeyPair;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StorageModuleTest {

	@Test
	public void writesAndReadsAFileInChunks() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		Storage storage = (Storage) Terminals.connect(terminal).getModule(ModuleType.COMMON_STORAGE);

		assertTrue(storage.configureStorage("params.dat", 0, 1, 16, 1, 1));
		assertEquals(WriteFileResult.WriteFileResultCode.SUCCESS, storage.writeFile("params.dat", 0, "TERM0001".getBytes()).getResultCode());
		storage.writeFile("params.dat", 8, "MERCH42".getBytes());
		assertEquals(15, storage.queryFileSize("params.dat"));

		ReadFileResult first = storage.readFile("params.dat", 0, 8);
		assertEquals(ReadFileResult.ReadFileResultCode.SUCCESS, first.getResultCode());
		assertEquals("TERM0001", new String(first.getContent()));
		ReadFileResult rest = storage.readFile("params.dat", first.getNextOffset(), 8);
		assertEquals(ReadFileResult.ReadFileResultCode.END_OF_FILE, rest.getResultCode());
		assertEquals("MERCH42", new String(rest.getContent()));

		assertEquals(StorageResult.SUCCESS, storage.storeData("batchNo", new byte[]{0, 0, 1}));
		assertArrayEquals(new byte[]{0, 0, 1}, terminal.getDataItem("batchNo"));
	}

	@Test
	public void refusesWritesPastTheSizeOrWithoutPermission() throws Exception {
		Storage storage = (Storage) Terminals.connect(new StandInTerminal()).getModule(ModuleType.COMMON_STORAGE);
		storage.configureStorage("small", 0, 1, 4, 1, 1);
		storage.configureStorage("locked", 0, 1, 4, 0, 0);

		assertEquals(WriteFileResult.WriteFileResultCode.NO_SPACE, storage.writeFile("small", 2, new byte[3]).getResultCode());
		assertEquals(WriteFileResult.WriteFileResultCode.NO_PERMISSION, storage.writeFile("locked", 0, new byte[1]).getResultCode());
		assertEquals(WriteFileResult.WriteFileResultCode.FILE_NOT_FOUND, storage.writeFile("none", 0, new byte[1]).getResultCode());
		assertEquals(ReadFileResult.ReadFileResultCode.NO_PERMISSION, storage.readFile("locked", 0, 1).getResultCode());
	}

	@Test
	public void keepsEncryptedContentUnderTheRsaKey() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		Storage storage = (Storage) Terminals.connect(terminal).getModule(ModuleType.COMMON_STORAGE);
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(512);
		KeyPair pair = gen.generateKeyPair();
		BigInteger n = ((RSAPublicKey) pair.getPublic()).getModulus();
		BigInteger e = ((RSAPublicKey) pair.getPublic()).getPublicExponent();
		String d = ((RSAPrivateKey) pair.getPrivate()).getPrivateExponent().toString(16);
		byte[] secret = "PIN-KEY-0123".getBytes();
		byte[] m = new byte[secret.length + 1];
		m[0] = 1;
		System.arraycopy(secret, 0, m, 1, secret.length);
		byte[] encrypted = new BigInteger(1, m).modPow(e, n).toByteArray();

		storage.configureStorage("secure", 0, 2, 64, 1, 1);
		assertEquals(StorageResult.SUCCESS, storage.writeFileEncrypted("secure", 0, n.toString(16), d, encrypted));
		assertArrayEquals(secret, terminal.getFileContent("secure"));

		byte[] block = storage.readSecureData("secure", 4, n.toString(16), d);
		byte[] plain = new BigInteger(1, block).modPow(e, n).toByteArray();
		assertEquals("KEY-0123", new String(Arrays.copyOfRange(plain, 1, plain.length)));
	}
}
