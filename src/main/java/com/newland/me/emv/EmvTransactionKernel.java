/*
 * Runs EMV transactions by handing each step to the device's COMMON_EMV module, cast to ObdaRen,
 * and the working mode is set on the module before every delegated call. Before a transaction,
 * applyParams fills the parameters with two things: a serialized online-PIN configuration placed
 * in the issuer data, and a packed tag list that depends on the card media type. Building the
 * transaction, fetching tag data, second issuance and finishing all go through obdaRen(). Script
 * input and amount setting throw UnsupportedOperationException, and the config and command writers
 * do nothing.
 */
package com.newland.me.emv;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.KeyTypeCodec;
import com.newland.mtype.DeviceContext;
import com.newland.mtype.ModuleType;
import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;
import com.newland.mtype.module.common.emv.EmvController;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTagData;
import com.newland.mtype.module.common.emv.EmvTagUtils;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.EmvTransferException;
import com.newland.mtype.module.common.emv.EmvWorkingMode;
import com.newland.mtype.module.common.emv.OnlinePinConfig;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.util.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class EmvTransactionKernel extends EmvTransfer implements EmvController {

	private static Logger2 logger = LoggerFactory.getLogger(EmvTransactionKernel.class);

	/**
	 * Packed once when the class loads, from the tags declared on EmvTransInfo; applyParams sends
	 * it unchanged for card media type 1.
	 */
	private static byte[] supportedTags = ObdaRen.packTags(
			EmvTagUtils.getTags(EmvTransInfo.class));
	/**
	 * Stays GENERAL unless the four-argument constructor supplies a mode.
	 */
	private EmvWorkingMode workingMode = EmvWorkingMode.GENERAL;

	static {
		logger.debug("trans context:" + ByteUtils.toHexString(supportedTags));
	}

	public EmvTransactionKernel(DeviceContext deviceContext,
                                EmvControllerListener emvInfo) {
		super(deviceContext, emvInfo);
	}

	public EmvTransactionKernel(DeviceContext deviceContext,
                                EmvControllerListener emvInfo,
                                List<TaskScheduler> taskLoader) {
		super(deviceContext,emvInfo,taskLoader);
	}

	public EmvTransactionKernel(DeviceContext deviceContext,
								EmvControllerListener emvInfo,
								List<TaskScheduler> taskLoader,
								EmvWorkingMode workingMode) {
		super(deviceContext,emvInfo,taskLoader);
		this.workingMode = workingMode;
	}

	/**
	 * 组装pin参数输出数组
	 */
	private byte[] buildPinConfigPayload(OnlinePinConfig pinHandler) {
		if (pinHandler == null) {
			return null;
		}
		try {

			// Payload layout, in order: key index, key type, one zero byte, 20 filler bytes of
			// 0x46, 4-byte key length, key, PIN block format, 10 padding bytes, PIN-6 flag,
			// timeout, 4-byte card number length, card number.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			PinKeyInfo wk = pinHandler.getWorkingKey();
			if (wk == null) {
				throw new IllegalArgumentException("wk should not be null!");
			}
			int keyIndex;
			byte[] key;
			 // A plain key is sent with its bytes; a non-plain key sends only its index, so the
			 // length field written below is 0.
			 if (wk.isPlainKey()) {// 明文密钥导入
				 keyIndex = wk.getIndex();
				 key = wk.getKey();
			} else {
				 keyIndex = wk.getIndex();
				 key = new byte[0];
			}
			KeyManageType keyType = pinHandler.getKeyManageType();
			int pinBlockFormat = pinHandler.getPinBlockFormat();
			byte[] pinPad = pinHandler.getPinPadding();
			boolean isPin6 = pinHandler.isPin6();
			int timeout = pinHandler.getTimeout();
			String cardNo = pinHandler.getCardNo();

			IntegerSerializer intCodec = new IntegerSerializer();
			bos.write(intCodec.encode(keyIndex));
			bos.write( new KeyTypeCodec().encode(keyType));
			bos.write(0);
			byte[] placeHolder = new byte[20];
			Arrays.fill(placeHolder, (byte) 0x46);
			bos.write(placeHolder);
			bos.write(ByteUtils.intToBytes(key.length, 4, true));
			bos.write(key);
			bos.write(intCodec.encode(pinBlockFormat));
			// A null padding becomes ten zero bytes; a non-null padding of any length other than
			// 10 is rejected.
			if (pinPad == null) {
				pinPad = new byte[10];
				Arrays.fill(pinPad, (byte) 0x00);

			}
			if (pinPad.length != 10) {
				throw new EmvTransferException(
						"pin padding length should be 10!");
			}
			bos.write(pinPad);
			// The boolean is encoded with the same integer codec, as 1 or 0.
			if (isPin6) {
				bos.write(intCodec.encode(1));
			} else {
				bos.write(intCodec.encode(0));
			}
			bos.write(intCodec.encode(timeout));
			byte[] cardNoBytes = cardNo.getBytes("");
			bos.write(ByteUtils.intToBytes(cardNoBytes.length, 4, true));

			bos.write(cardNoBytes);
			byte[] pinConfig = bos.toByteArray();

			logger.debug("pin config payload length:" + pinConfig.length);
			return pinConfig;
		} catch (Exception e) {
			throw new EmvTransferException("failed to create pinconfg payload:"
					+ e.getMessage(), e);
		}

	}

	/**
	 * Re-reads the module and re-applies this kernel's working mode on every call, so each
	 * delegated step runs in this kernel's mode.
	 */
	private ObdaRen obdaRen() {
		ObdaRen emvModule = (ObdaRen) getEmvModule();
		emvModule.setWorkingMode(workingMode);
		return emvModule;
	}

	@Override
	protected void onReaderReady(boolean cardReaderHasCard) {
	}

	@Override
	public EmvTransInfo buildTransInfo(EmvTransParams params,
												 EmvTransInfo trInfoNode) {
		return obdaRen().executeTrans(params, trInfoNode);
	}

	@Override
	public byte[] packData(int timeout) {
		return null;
	}

	@Override
	protected EmvModuleBase getEmvModule() {
		// The module registered under COMMON_EMV must be an EmvModuleBase; obdaRen() additionally
		// requires it to be an ObdaRen, or a ClassCastException follows.
		return (EmvModuleBase) getDeviceManager().getModule(ModuleType.COMMON_EMV);
	}

	@Override
	public EmvTagData fetchEmvData(
			Set<Integer> tagIds) {
		return obdaRen().fetchEmvData(tagIds);
	}

	@Override
	public EmvTransInfo fetchTransInfo(
			Set<Integer> tagIds) {
		// Passes the base class's current transaction info so the module can fill in the requested
		// tags.
		return obdaRen().fetchTransInfo(tagIds, getTransInfo());
	}

	@Override
	public void inputScript(byte[] scriptData) {
		throw new UnsupportedOperationException("not support this method!");
	}

	@Override
	public void setTransAmounts(int script, int count, BigDecimal terminalAmt,
				  BigDecimal totalAmt, boolean isIntermediate, boolean isFinalGenerateAC) {
		throw new UnsupportedOperationException("not support this method!");
	}

	@Override
	protected EmvTransInfo processSecondIssuance(
			EmvTransParams transParams,
			SecondIssuanceRequest callbackProg,
			EmvTransInfo operatorTlvNode) {
		return obdaRen().secondIssuance(callbackProg, operatorTlvNode);
	}

	@Override
	protected void applyParams(EmvTransParams params) {
		// 设置pin输入参数
		OnlinePinConfig pinHandler = getPbocHandler();
		if (pinHandler != null) {
			params.setIssuerData(buildPinConfigPayload(pinHandler));
		}

		// 设置交易信息
		if (params.getCardMediaType() == 1) {
			params.setTagData(supportedTags);
		} else {
			Set<Integer> tags = EmvTagUtils.getTags(EmvTransInfo.class);

			// 重新生成不含9F5D的标签列表
			if (tags.contains(0x9F5D)) {
				tags.remove(0x9F5D);
			}
			params.setTagData(ObdaRen.packTags(tags));
		}
	}

	@Override
	public void writeConfig(int length, byte[] requestData, int timeout) {

	}

	@Override
	public void sendCommand(int length, byte[] data) {

	}

	@Override
	protected void finishWithParams(
			EmvTransParams transParams, boolean isOnlineTrans) {
		// Only the online flag reaches the module; transParams is not used.
		obdaRen().finishTrans(isOnlineTrans);
	}
}
