/*
 * Drives a PIN-pad module: each public method builds one device command, runs it through the
 * inherited executeCommand, executeCommandTimed or executeAsyncWithTimeout helpers, and maps the
 * response to a return value. Most methods treat an answer code of "00" as success and otherwise
 * throw DeviceRTException with code -103, while l, F, Y and X0 return a result or null without
 * throwing. The two PIN-entry methods, s3 and p0, store their command in pendingRequest so that
 * close() can act on an entry still in progress. U0 and C1 pack the key mode and algorithm into a
 * single type byte before sending.
 */
package app.device.pin;

import com.newland.pinblock.e_2;
import com.newland.pinblock.f_2;
import com.newland.mtype.DeviceInvokeException;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.EncryptAlgorithm;
import com.newland.mtype.module.common.pin.EncryptType;
import com.newland.mtype.module.common.pin.KSNKeyType;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.KeyType;
import com.newland.mtype.module.common.pin.LoadPKResultCode;
import com.newland.mtype.module.common.pin.LoadPKType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.module.common.pin.g_2;
import com.newland.mtype.module.common.pin.h_2;
import com.newland.mtype.module.common.pin.i_2;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;
import app.device.DeviceExecutorBase;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class PinPadDriver extends AbstractObdaRen implements g_2 {
	/**
	 * Return code in a final PIN-input response that s3 and p0 treat as a user cancel; such a
	 * response yields an empty event or null instead of PIN data.
	 */
	private static final int cancelCode = 0x06;
	private com.newland.mtype.m.a_2 logger = com.newland.mtype.m.b_2.c(PinPadDriver.class);
	/**
	 * Last PIN-input command started by s3 or p0; it is not cleared when the input finishes, only
	 * by close().
	 */
	protected com.newland.mtypex.d.a_2 pendingRequest;

	public PinPadDriver(DeviceBase channel) {
		super(channel);
	}

	@Override
	public ModuleType P0() {
		return ModuleType.COMMON_PININPUT;
	}

	@Override
	public com.newland.mtype.module.common.pin.f_2 e1(MacAlgorithm algorithm, KeyManageType keyManageType,
			i_2 keyInfo, byte[] data) {
		com.newland.c.a.j.a_2.a_3 rep = (com.newland.c.a.j.a_2.a_3) executeCommand(
				new com.newland.c.a.j.a_2(algorithm, keyManageType, keyInfo, data));
		String answerCode = rep.d();
		// Any answer code other than "00", including null, is reported as an exception that
		// carries the code.
		if ("00".equals(answerCode)) {
			return rep.f();
		} else {
			throw new DeviceRTException(-103, "calcMac failed: AnswerCode = " + answerCode);
		}
	}

	@Override
	public void close() {
		// cancel a PIN input that is still pending
		if (pendingRequest != null) {
			com.newland.mtypex.d.a_2 tmp = pendingRequest;
			pendingRequest = null;
			tmp.b();
		}
	}

	@Override
	public boolean X() {
		return false;
	}

	@Override
	public h_2 Y(i_2 keyInfo, KeyManageType keyManageType, AccountInputType accountInputType,
			String accountStr, byte[] data) {
		com.newland.c.a.j.g_2.a_2 response = (com.newland.c.a.j.g_2.a_2) executeCommand(
				new com.newland.c.a.j.g_2(keyInfo, keyManageType, accountInputType, accountStr, data));
		byte pinEmpty = 0x00;
		// Succeeds only when a() is exactly the one byte 0x00; any other status, or a null status,
		// returns null instead of throwing.
		if (Arrays.equals(new byte[] { pinEmpty }, response.a())) {
			byte[] pinBlock = response.b();
			byte[] ksn = response.c();
			return new h_2(pinBlock, ksn);
		}
		return null;
	}

	@Override
	public byte[] s2(KekUsingType kekUsingType, int index, byte[] keyData, byte[] checkValue, int kekIndex) {
		// Only the upper bound is checked here, so 256 throws before any command is sent.
		if (index > 0xFF) {
			throw new DeviceRTException(-103, "load main key failed: Index greater than 255");
		}
		// Bounded to 5 seconds, unlike the other key operations, which use the default
		// executeCommand.
		com.newland.c.a.j.d_2.a_2 rsp = (com.newland.c.a.j.d_2.a_2) executeCommandTimed(
				new com.newland.c.a.j.d_2(kekUsingType, index, keyData, checkValue, kekIndex), 5, TimeUnit.SECONDS);
		String answerCode = rsp.a();
		if ("00".equals(answerCode)) {
			byte[] commandCheck = rsp.b();
			logger.d("load mk check:" + com.newland.mtype.util.a_2.a(commandCheck));
			return commandCheck;
		} else {
			throw new DeviceRTException(-103, "load main key failed: AnswerCode = " + answerCode);
		}
	}

	@Override
	public byte[] M1(WorkingKeyType workingKeyType, int mainKeyIndex, int workingKeyIndex, byte[] keyData,
			byte[] checkValue) {
		// Same one-byte ceiling on the working key slot as in s2; mainKeyIndex is passed through
		// unchecked.
		if (workingKeyIndex > 0xFF) {
			throw new DeviceRTException(-103, "load working key failed: Index greater than 255");
		}
		// Runs without an explicit timeout, so it waits as long as executeCommand allows.
		f_2.a_2 rsp = (f_2.a_2) executeCommand(
				new f_2(workingKeyType, mainKeyIndex, workingKeyIndex, keyData, checkValue));
		String answerCode = rsp.a();
		if (answerCode.equals("00")) {
			byte[] commandCheck = rsp.b();
			logger.d("load wk check:" + com.newland.mtype.util.a_2.a(commandCheck));
			return commandCheck;
		} else {
			throw new DeviceRTException(-103, "load working key failed: AnswerCode = " + answerCode);
		}
	}

	@Override
	public byte[] O2(i_2 keyInfo, EncryptType encryptType, byte[] data, byte[] initializeVector) {
		// Sends the caller's EncryptType unchanged; the response's b() is the answer code and c()
		// the output bytes.
		com.newland.c.a.j.b_2.a_2 rsp = (com.newland.c.a.j.b_2.a_2) executeCommand(
				new com.newland.c.a.j.b_2(keyInfo, encryptType, data, initializeVector));
		String answerCode = rsp.b();
		if ("00".equals(answerCode)) {
			return rsp.c();
		} else {
			throw new DeviceRTException(-103, "encrypt failed: AnswerCode = " + answerCode);
		}
	}

	@Override
	public byte[] T(i_2 keyInfo, EncryptType encryptType, byte[] data, byte[] initializeVector) {
		// Builds the same command as O2 with the same arguments; only the error message differs.
		com.newland.c.a.j.b_2.a_2 rsp = (com.newland.c.a.j.b_2.a_2) executeCommand(
				new com.newland.c.a.j.b_2(keyInfo, encryptType, data, initializeVector));
		String answerCode = rsp.b();
		if ("00".equals(answerCode)) {
			return rsp.c();
		} else {
			throw new DeviceRTException(-103, "decrypt failed: AnswerCode = " + answerCode);
		}
	}

	@Override
	public byte[] U0(EncryptAlgorithm encryptAlgorithm, i_2 keyInfo, byte[] data, byte[] initializeVector) {
		if (encryptAlgorithm == null) {
			throw new IllegalArgumentException("Encryption algorithm cannot be empty!");
		}
		// low bits select the key mode, the high nibble selects the algorithm
		byte type = 0x01;
		byte MethodStandard = 0x00;
		byte MethodHanyin = 0x10;
		byte MethodDoubleScatter = 0x20;

		byte MethodUmsDefault = 0x30;
		byte MethodSM4 = 0x40;
		byte MethodDukpt = 0x50;
		if (encryptAlgorithm.b() == EncryptAlgorithm.KeyMode.ECB) {
			type = 0x02;
		}

		// Each algorithm ORs a distinct high nibble into the type byte; an algorithm without a
		// case fails before any command is sent.
		switch (encryptAlgorithm.a()) {
			case STANDARD:
				type |= MethodStandard;
				break;
			case HANYIN:
				type |= MethodHanyin;
				break;
			case DOUBLE_DISPERSE:
				type |= MethodDoubleScatter;
				break;
			case UMS:
				type |= MethodUmsDefault;
				break;
			case SM4:
				type |= MethodSM4;
				break;
			case DUKPT:
				type |= MethodDukpt;
				break;
			default:
				throw new IllegalArgumentException("not support this encryption algorithm!");
		}

		// Unlike O2, this passes the computed byte rather than an EncryptType.
		com.newland.c.a.j.b_2.a_2 rsp = (com.newland.c.a.j.b_2.a_2) executeCommand(
				new com.newland.c.a.j.b_2(keyInfo, type, data, initializeVector));
		String answerCode = rsp.b();
		if ("00".equals(answerCode)) {
			return rsp.c();
		} else {
			throw new DeviceRTException(-103, "encrypt failed: AnswerCode = " + answerCode);
		}
	}

	@Override
	public byte[] C1(EncryptAlgorithm encryptAlgorithm, i_2 keyInfo, byte[] data, byte[] initializeVector) {
		if (encryptAlgorithm == null) {
			throw new IllegalArgumentException("Encryption algorithm cannot be empty!");
		}
		// low bits select the key mode, the high nibble selects the algorithm
		byte type = 0x03;
		byte MethodStandard = 0x00;
		byte MethodHanyin = 0x10;
		byte MethodDoubleScatter = 0x20;

		byte MethodUmsDefault = 0x30;
		byte MethodSM4 = 0x40;
		byte MethodDukpt = 0x50;
		if (encryptAlgorithm.b() == EncryptAlgorithm.KeyMode.ECB) {
			type = 0x04;
		}

		switch (encryptAlgorithm.a()) {
			case STANDARD:
				type |= MethodStandard;
				break;
			case HANYIN:
				type |= MethodHanyin;
				break;
			case DOUBLE_DISPERSE:
				type |= MethodDoubleScatter;
				break;
			case UMS:
				type |= MethodUmsDefault;
				break;
			case SM4:
				type |= MethodSM4;
				break;
			case DUKPT:
				type |= MethodDukpt;
				break;
			default:
				throw new IllegalArgumentException("not support this encryption algorithm!");
		}

		// Sends the same command class as U0; only the low bits of the type byte differ.
		com.newland.c.a.j.b_2.a_2 rsp = (com.newland.c.a.j.b_2.a_2) executeCommand(
				new com.newland.c.a.j.b_2(keyInfo, type, data, initializeVector));
		String answerCode = rsp.b();
		if ("00".equals(answerCode)) {
			return rsp.c();
		} else {
			throw new DeviceRTException(-103, "encrypt failed: AnswerCode = " + answerCode);
		}
	}

	@Override
	public String A0() {
		return null;
	}

	@Override
	public com.newland.mtype.module.common.pin.a_2 X0(KeyType keyType, int index, byte[] data) {

		com.newland.me.a.h.c.a_2.a_3 rsp = (com.newland.me.a.h.c.a_2.a_3) executeCommand(
				new com.newland.me.a.h.c.a_2(keyType, index, data));
		int answerCode = rsp.a();
		boolean checkResult = false;
		// A result of 0 means the check passed; any other code yields false, still paired with
		// rsp.b().
		if (answerCode == 0) {
			checkResult = true;
		} else {
			rsp.a();
		}
		return new com.newland.mtype.module.common.pin.a_2(checkResult, rsp.b());
	}

	@Override
	public com.newland.mtype.module.common.pin.c_2 l(KSNKeyType ksnKeyType, int index, byte[] ksn, byte[] keyData,
			int kekIndex, byte[] checkValue) {
		com.newland.c.a.j.c_2.a_2 rsp = (com.newland.c.a.j.c_2.a_2) executeCommand(
				new com.newland.c.a.j.c_2(ksnKeyType, index, ksn, keyData,
				kekIndex,
				checkValue));
		// A missing response gives null; the answer code is not inspected, so failures surface
		// through the returned value.
		return rsp != null ? rsp.a() : null;
	}

	@Override
	public LoadPKResultCode F(LoadPKType loadPKType, int index, String label, byte[] modulus, byte[] exponent,
			byte[] checkValue, byte[] extraData) {
		e_2.a_2 rsp = (e_2.a_2) executeCommand(
				new e_2(loadPKType, index, label, modulus, exponent, checkValue, extraData));
		// Same null-on-missing-response handling as l; the result code is returned to the caller
		// to interpret.
		return rsp != null ? rsp.a() : null;
	}

	@Override
	public void s3(i_2 keyInfo, KeyManageType keyManageType, AccountInputType accountInputType, String accountStr,
			int maxLength, byte[] lengthRange, boolean enterEnabled, String promptText, long duration,
			TimeUnit timeUnit, final com.newland.mtype.event.c_2<PinInputEvent> listener) {
		// The cast drops fractions, so 1500 milliseconds become a 1-second device timeout and a
		// 4-second wait on this side.
		int timeout = (int) timeUnit.toSeconds(duration);
		final com.newland.c.a.j.i_2 command = new com.newland.c.a.j.i_2(keyInfo, keyManageType, accountInputType,
				accountStr, maxLength, lengthRange, enterEnabled, promptText, timeout);
		// wait a few seconds longer than the device-side timeout
		executeAsyncWithTimeout(command, timeout + 3, TimeUnit.SECONDS, listener,
				new DeviceExecutorBase.ResultConverter() {
			@Override
			public com.newland.mtype.event.b_2 convert(com.newland.mtypex.c.h_2 commandResponse) {
				// Every response that arrives for the command, whether a notification or the final
				// result, passes through convertEvent before reaching the listener.
				return convertEvent(commandResponse);
			}

			public PinInputEvent convertEvent(com.newland.mtypex.c.h_2 commandResponse) {
				try {
					com.newland.mtypex.c.h_2 rsp = executeRequest(commandResponse);
					PinInputEvent result = null;
					if (rsp == null) {
						// A null response becomes an event built with no arguments, the same form
						// used for a user cancel.
						result = new PinInputEvent();
					} else if (rsp instanceof com.newland.c.a.j.i_2.a_2) {
						com.newland.c.a.j.i_2.a_2 notify = (com.newland.c.a.j.i_2.a_2) rsp;
						int notifyCode = notify.a();
						// 0x0D is reported as ENTER and 0x0A as BACKSPACE; any other code becomes
						// an event carrying a DeviceInvokeException.
						if (notifyCode == 0x0D) {
							result = new PinInputEvent(PinInputEvent.NotifyStep.ENTER);
						} else if (notifyCode == 0x0A) {
							result = new PinInputEvent(PinInputEvent.NotifyStep.BACKSPACE);
						} else {
							DeviceInvokeException cause = new DeviceInvokeException("unknown notification type!"
									+ com.newland.mtype.util.a_2.a(new byte[] {}));
							result = new PinInputEvent(cause);
						}
					} else {
						// Any response that is not an i_2.a_2 is cast to the final-result type,
						// and a mismatch is caught below.
						com.newland.c.a.j.i_2.b_2 ret = (com.newland.c.a.j.i_2.b_2) rsp;
						if (cancelCode == ret.b()) {
							logger.d("user cancel input:return code:" + ret.b());
							result = new PinInputEvent();
						} else {
							result = new PinInputEvent(ret.a(), ret.d(), ret.c());
						}
					}
					return result;
				} catch (Exception e) {
					// Any failure, including a bad cast, is delivered to the listener as an event
					// rather than thrown.
					return new PinInputEvent(e);
				}
			}
		});
		// Recorded only after executeAsyncWithTimeout returns, so close() cannot reach this
		// command before that call completes.
		pendingRequest = command;

	}

	@Override
	public PinInputEvent p0(i_2 keyInfo, KeyManageType keyManageType, AccountInputType accountInputType,
			String accountStr, int maxLength, byte[] lengthRange, boolean enterEnabled, String promptText,
			long duration, TimeUnit timeUnit) {
		int timeout = (int) timeUnit.toSeconds(duration);
		com.newland.mtypex.d.a_2 command;
		// Stored before the blocking call, so close() can reach the command while this method is
		// waiting.
		pendingRequest = (command = new com.newland.c.a.j.i_2(keyInfo, keyManageType, accountInputType, accountStr,
				maxLength, lengthRange, enterEnabled, promptText, timeout));
		// wait a few seconds longer than the device-side timeout
		com.newland.mtypex.c.h_2 rsp = executeCommandTimed(command, timeout + 3, TimeUnit.SECONDS);
		// A null response, a notification and a user cancel all return null; only a final response
		// with another return code produces an event.
		if (rsp == null) {
			return null;
		} else if (rsp instanceof com.newland.c.a.j.i_2.a_2) {
			logger.d("not support notification using blocking method!");
			return null;
		} else {
			com.newland.c.a.j.i_2.b_2 ret = (com.newland.c.a.j.i_2.b_2) rsp;
			if (cancelCode == ret.b()) {
				logger.d("user cancel input:return code:" + ret.b());
				return null;
			} else {
				return new PinInputEvent(ret.a(), ret.d(), ret.c());
			}
		}
	}

}
