package com.newland.me.emv;

import com.newland.me.command.emv.EmvFetchDataCommand;
import com.newland.me.command.emv.EmvFinishCommand;
import com.newland.me.command.emv.EmvOnlineResultCommand;
import com.newland.me.command.emv.EmvProcessCommand;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.EmvController;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTagData;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.EmvWorkingMode;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;

import java.io.ByteArrayOutputStream;
import java.util.Set;

import app.device.DeviceBase;

/**
 * The EMV module: hands out transaction controllers and runs their steps on the terminal's EMV
 * kernel, with the data going both ways as TLV.
 */
public class ObdaRen extends EmvModuleBase {

	public ObdaRen(DeviceBase device) {
		super(device);
	}

	/** The tags' bytes one after the other (0x9F02 as 9F 02, 0x5A as 5A). */
	public static byte[] packTags(Set<Integer> tags) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int tag : tags) {
			for (int shift = 24; shift >= 0; shift -= 8) {
				if ((tag >>> shift) != 0 || shift == 0) {
					out.write(tag >>> shift);
				}
			}
		}
		return out.toByteArray();
	}

	@Override
	public EmvController createProcessor(EmvControllerListener listener) {
		return new EmvTransactionKernel(e(), listener);
	}

	@Override
	public ModuleType getModuleType() {
		return ModuleType.COMMON_EMV;
	}

	public void setWorkingMode(EmvWorkingMode workingMode) {
		this.workingMode = workingMode;
	}

	EmvTransInfo executeTrans(EmvTransParams params, EmvTransInfo transInfo) {
		byte[] data = executeSync(new EmvProcessCommand(workingMode.ordinal(), LOGGER.encode(params))).getData();
		return LOGGER.decode(data, EmvTransInfo.class, transInfo);
	}

	EmvTagData fetchEmvData(Set<Integer> tags) {
		return new EmvTagData(executeSync(new EmvFetchDataCommand(packTags(tags))).getData());
	}

	EmvTransInfo fetchTransInfo(Set<Integer> tags, EmvTransInfo transInfo) {
		byte[] data = executeSync(new EmvFetchDataCommand(packTags(tags))).getData();
		return LOGGER.decode(data, EmvTransInfo.class, transInfo);
	}

	EmvTransInfo secondIssuance(SecondIssuanceRequest request, EmvTransInfo transInfo) {
		byte[] data = executeSync(new EmvOnlineResultCommand(LOGGER.encode(request))).getData();
		return LOGGER.decode(data, EmvTransInfo.class, transInfo);
	}

	void finishTrans(boolean success) {
		executeSync(new EmvFinishCommand(success));
	}
}
