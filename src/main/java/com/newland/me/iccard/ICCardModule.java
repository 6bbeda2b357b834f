/*
 * Implements the IC card reader by turning each slot operation into a command run synchronously
 * through the inherited executeSync helpers, then reading one field from the typed reply where the
 * operation returns a value. The class holds no state of its own; the slot and card type are
 * passed in on every call.
 */
package com.newland.me.iccard;

import com.newland.me.cmd.iccard.ApduCommand;
import com.newland.me.cmd.iccard.PowerOffCommand;
import com.newland.me.cmd.iccard.PowerOnCommand;
import com.newland.me.cmd.iccard.ResetCommand;
import com.newland.me.cmd.iccard.SlotStateCommand;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.iccard.ICCardReader;
import com.newland.mtype.module.common.iccard.ICCardSlot;
import com.newland.mtype.module.common.iccard.ICCardSlotState;
import com.newland.mtype.module.common.iccard.ICCardType;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ICCardModule extends AbstractObdaRen implements ICCardReader {

	public ICCardModule(DeviceBase deviceBase) {
		super(deviceBase);
	}

	@Override
	public String getTypeName() {
		return null;
	}

	@Override
	public ModuleType getModuleType() {
		return ModuleType.COMMON_ICCARDREADER;
	}

	@Override
	public boolean isSupported() {
		return true;
	}

	@Override
	public void powerOff(ICCardSlot iccSlot, ICCardType iccCardType) {
		executeSync(new PowerOffCommand(iccSlot, iccCardType));
	}

	@Override
	public byte[] reset(ICCardSlot iccSlot, ICCardType iccCardType) {
		// The answer-to-reset bytes are taken from the reset reply itself.
		return ((ResetCommand.ResetResponse) executeSync(new ResetCommand(iccSlot, iccCardType))).getAtr();
	}

	@Override
	public byte[] transmitApdu(ICCardSlot iccSlot, ICCardType iccCardType,
			byte[] bytes, long time, TimeUnit unit) {
		// toSeconds truncates, so 2500 ms becomes 2 s; the host then waits 3 s longer than that,
		// e.g. 30 s becomes 33 s, so a timeout reported by the device can arrive before the local
		// wait ends.
		int timeout = (int) unit.toSeconds(time);
		return ((ApduCommand.ApduResponse) executeSyncWithTimeout(new ApduCommand(iccSlot, iccCardType,
				bytes), timeout + 3, TimeUnit.SECONDS)).getResponseData();
	}

	@Override
	public Map<ICCardSlot, ICCardSlotState> getSlotStates() {
		// A single command returns the state of every slot at once as a map.
		return ((SlotStateCommand.SlotStateResponse) executeSync(new SlotStateCommand())).getSlotStates();
	}

	@Override
	public void powerOn(ICCardSlot iccSlot, ICCardType iccCardType) {
		executeSync(new PowerOnCommand(iccSlot, iccCardType));
	}
}
