package com.newland.terminal;

import com.newland.me.barcode.BarcodeScannerModule;
import com.newland.me.emv.ObdaRen;
import app.emv.EmvQpbocModule;
import com.newland.me.externalpin.ExternalPinpad;
import com.newland.me.file.FileModule;
import com.newland.me.iccard.ICCardModule;
import com.newland.me.keyboard2.KeyboardModule;
import com.newland.me.module.lcd.DefaultLcdModule;
import com.newland.me.module.light.DefaultIndicatorLight;
import com.newland.me.pin2.PinInputModule;
import com.newland.me.printer.ThermalPrinter;
import com.newland.me.r.buzzer.BuzzerModule;
import com.newland.me.r.cardreader.FullCardReader;
import com.newland.me.security.CommonSecurityModule;
import com.newland.me.rfcard2.RfCardReaderImpl;
import com.newland.me.r.cashbox.CashBoxModule;
import com.newland.me.serial.UsbSerialModule;
import com.newland.me.storage.StorageModule;
import com.newland.me.swiper.PinSwiperModule;
import com.newland.mtype.DeviceHandle;
import com.newland.mtype.DeviceModule;
import com.newland.mtype.DeviceState;
import com.newland.mtype.DeviceStatus;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProgressListener;
import com.newland.mtype.TransactionHandle;
import com.newland.mtype.tlv.TlvContainer;
import com.newland.mtypex.command.DeviceCommand;
import com.newland.mtypex.protocol.CommandResponse;

import java.io.File;
import java.io.InputStream;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import android.content.Context;

import app.device.DeviceBase;
import device.module.base.DeviceConnection;
import device.sm.SmCryptoModule;

/**
 * Stand-in for the connected terminal: the device context the driver returns, with the SDK's
 * modules built over its executor.
 */
public class StandInDevice extends DeviceBase implements DeviceConnection {
	private final Map<ModuleType, DeviceModule> modules = new EnumMap<ModuleType, DeviceModule>(ModuleType.class);
	private Date date = new Date();
	private TlvContainer tlvContainer;
	private String name = "stand-in terminal";
	private final Map<String, DeviceModule> namedModules = new java.util.HashMap<String, DeviceModule>();

	public StandInDevice(com.newland.mtypex.d.e_2 executor, Context context) {
		super(executor);
		modules.put(ModuleType.COMMON_PRINTER, new ThermalPrinter(this));
		modules.put(ModuleType.COMMON_SWIPER, new PinSwiperModule(this));
		modules.put(ModuleType.COMMON_ICCARDREADER, new ICCardModule(this));
		modules.put(ModuleType.COMMON_BUZZER, new BuzzerModule(this));
		modules.put(ModuleType.COMMON_PININPUT, new PinInputModule(this));
		modules.put(ModuleType.COMMON_INDICATOR_LIGHT, new DefaultIndicatorLight(this));
		modules.put(ModuleType.COMMON_LCD, new DefaultLcdModule(this));
		modules.put(ModuleType.COMMON_BARCODESCANNER, new BarcodeScannerModule(this));
		modules.put(ModuleType.COMMON_KEYBOARD, new KeyboardModule(this));
		modules.put(ModuleType.COMMON_SECURITY, new CommonSecurityModule(this));
		modules.put(ModuleType.COMMON_CARDREADER, new FullCardReader(this));
		modules.put(ModuleType.COMMON_RFCARDREADER, new RfCardReaderImpl(this));
		modules.put(ModuleType.COMMON_STORAGE, new StorageModule(this));
		modules.put(ModuleType.COMMON_SM, new SmCryptoModule(this));
		modules.put(ModuleType.COMMON_EMV, new ObdaRen(this));
		modules.put(ModuleType.COMMON_QPBOC, new EmvQpbocModule(this));
		namedModules.put("FILE_SYSTEM", new FileModule(this, this));
		// the PP60 pad is reached through the terminal; the SP10 path on UART3 cannot run (see README)
		modules.put(ModuleType.EXTERNAL_PININPUT, new ExternalPinpad(this));
		if (context != null) {
			namedModules.put("CASH_BOX", new CashBoxModule(this, context));
			namedModules.put("USB_SERIAL", new UsbSerialModule(this, context));
		}
	}

	@Override
	public CommandResponse execute(DeviceCommand command) {
		return executeCommand(command);
	}

	@Override
	public CommandResponse execute(DeviceCommand command, long timeout, TimeUnit unit) {
		return executeCommandTimed(command, timeout, unit);
	}

	@Override
	public DeviceModule getModule(ModuleType moduleType) {
		return modules.get(moduleType);
	}

	@Override
	public DeviceModule getModule(String moduleName) {
		if (namedModules.containsKey(moduleName)) {
			return namedModules.get(moduleName);
		}
		return modules.get(ModuleType.valueOf(moduleName));
	}

	@Override
	public ModuleType[] getModuleTypes() {
		return modules.keySet().toArray(new ModuleType[0]);
	}

	@Override
	public String[] getModuleNames() {
		java.util.List<String> names = new java.util.ArrayList<String>();
		for (ModuleType t : modules.keySet()) {
			names.add(t.name());
		}
		names.addAll(namedModules.keySet());
		return names.toArray(new String[0]);
	}

	@Override
	public boolean verifyData(byte[] data) {
		return data != null;
	}

	@Override
	public void sendFile(File file, ProgressListener listener, int len) {
		throw new UnsupportedOperationException("file transfer is not supported by the stand-in");
	}

	@Override
	public void sendFile(File file, ProgressListener listener) {
		sendFile(file, listener, 0);
	}

	@Override
	public void writeStream(InputStream in) {
		throw new UnsupportedOperationException("stream transfer is not supported by the stand-in");
	}

	@Override
	public void sendStream(InputStream in) {
		writeStream(in);
	}

	@Override
	public void shutdown() {
		destroy();
	}

	@Override
	public Date getDate() {
		return date;
	}

	@Override
	public void setDate(Date date) {
		this.date = date;
	}

	@Override
	public DeviceState getState() {
		return isOpen() ? DeviceState.READY : DeviceState.CLOSED;
	}

	@Override
	public void clear() {
	}

	@Override
	public boolean isReady() {
		return isOpen();
	}

	@Override
	public DeviceStatus getStatus() {
		return new DeviceStatus(null, null, null);
	}

	@Override
	public TlvContainer getTlv(int... tag) {
		return tlvContainer;
	}

	@Override
	public boolean isOpen() {
		return w();
	}

	@Override
	public void setTlvContainer(TlvContainer tlvContainer) {
		this.tlvContainer = tlvContainer;
	}

	@Override
	public void initialize() {
	}

	@Override
	public TransactionHandle getTransaction() {
		return l0();
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public DeviceHandle getHandle() {
		return null;
	}

	@Override
	public void setAttachment(Object attachment) {
		O(attachment);
	}

	@Override
	public Object getAttachment() {
		return Q2();
	}
}
