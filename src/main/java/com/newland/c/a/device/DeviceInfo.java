/*
 * Defines command 0x1101, which sends one reserved byte and decodes the reply into seven fields in
 * @Field index order. DeviceInfoData.getDeviceInfo wraps those fields in an anonymous
 * DeviceProfile whose methods read them when called. Capability flags come from bits of
 * deviceState through isStatusFlagSet, key-load flags come from the low bits of
 * personalizationState, and the device type comes from the two PID bytes through
 * DeviceTypeSerializer. Several profile getters return a fixed empty string or null, whatever the
 * reply holds.
 */
package com.newland.c.a.device;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.ByteSerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtype.DeviceProfile;
import com.newland.mtype.DeviceType;
import com.newland.mtype.constant.ProductConstants;
import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;
import com.newland.mtype.util.ByteUtils;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;
import app.obdaren.codec.Codec;

import java.util.Arrays;

/**
 * 描述：获取设备信息<br>
 * Command：0x1101<br>
 *
 */
@Command(commandCode = { 0x11, 0x01 }, responseClass = DeviceInfo.DeviceInfoData.class)
public class DeviceInfo extends AbstractCommand {
	private static Logger2 LOGGER = LoggerFactory.getLogger(DeviceInfo.class);

	/**
	 * 预留
	 */
	@Field(name = "预留", index = 0, maxLen = 1, minLen = 1, serializer = ByteArraySerializer.class)
	byte[] reserved;

	public DeviceInfo(byte[] reserved) {
		this.reserved = reserved;
	}

	@Response
	public static class DeviceInfoData extends AbstractResponse {
		/**
		 * 设备个人化状态
		 */
		@Field(name = "设备个人化状态", index = 0, maxLen = 1, minLen = 1, serializer = ByteSerializer.class)
		private byte personalizationState;
		/**
		 * 应用版本
		 */
		@Field(name = "应用版本", index = 1, maxLen = 1, minLen = 1, serializer = ByteSerializer.class)
		private byte appVersion;
		/**
		 * This is a one-byte Integer, and each capability is one bit of it. While it is null,
		 * every capability query except isSupportUSB throws UnsupportedOperationException.
		 */
		@Field(name = "设备状态", index = 2, maxLen = 1, minLen = 1, serializer = IntegerSerializer.class)
		private Integer deviceState;
		@Field(name = "客户序列号（CSN）", index = 3, maxLen = 24, serializer = ByteArraySerializer.class)
		private byte[] csn;
		@Field(name = "密钥序列号（KSN）", index = 4, maxLen = 40, serializer = ByteArraySerializer.class)
		private byte[] ksn;
		/**
		 * These are exactly two bytes, which DeviceTypeSerializer compares as a whole against the
		 * ProductConstants.Pid values.
		 */
		@Field(name = "产品ID", index = 5, maxLen = 2, minLen = 2, serializer = ByteArraySerializer.class)
		private byte[] pid;
		@Field(name = "附加信息域", index = 6, maxLen = 40, serializer = ByteArraySerializer.class)
		private byte[] extInfo;
		
		
		/**
		 * Each response has one decoder, used only by getDeviceType and only for decoding.
		 */
		private final DeviceTypeSerializer deviceTypeSerializer = new DeviceTypeSerializer();

		

		/**
		 * Builds a new profile on each call. The profile keeps no copies, so getPid, getCsnBytes
		 * and getKsnBytes return this response's own arrays.
		 */
		public DeviceProfile getDeviceInfo() {
			return new DeviceProfile() {
				/**
				 * 是否支持语音功能
				 */
				@Override
				public boolean isSupportAudio() {
					return isStatusFlagSet(0x01);
				}

				/**
				 * 是否支持蓝牙功能
				 */
				@Override
				public boolean isSupportBlueTooth() {
					return isStatusFlagSet(0x02);
				}

				/**
				 * 秘钥序列号（KSN）
				 */
				@Override
				public String getKsn() {
					return ksn == null ? null : ByteUtils.toHexString(ksn);
				}

				/**
				 * 是否支持液晶屏功能
				 */
				@Override
				public boolean isSupportLCD() {
					return isStatusFlagSet(0x08);
				}

				/**
				 * 固件版本号
				 */
				@Override
				public String getFirmwareVer() {
					// Firmware version, hardware version, VID, UDID and SN always come back as an
					// empty string, and getCustomSN always returns null.
					return "";
				}

				/**
				 * 不支持
				 */
				@Override
				public String getHardwareVer() {
					return "";
				}

				/**
				 * 不支持
				 */
				@Override
				public String getVid() {
					return "";
				}

				@Override
				public byte[] getPid() {
					return pid;
				}

				@Override
				public DeviceType getDeviceType() {
					if (pid == null) {
						return DeviceType.UNKNOWN;
					}
					// Both a missing PID and any decoder exception map to UNKNOWN, so callers
					// never see an exception from this getter.
					try {
						return (DeviceType) deviceTypeSerializer.decode(pid, 0, 2);
					} catch (Exception e) {
						return DeviceType.UNKNOWN;
					}
				}

				/**
				 * 客户序列号（CSN）
				 */
				@Override
				public String getCsn() {
					return csn == null ? null : ByteUtils.toHexString(csn);
				}

				/**
				 * 不支持
				 */
				@Override
				public String getUdid() {
					return "";
				}

				/**
				 * 应用版本
				 */
				@Override
				public String getAppVer() {
					// %02X prints a byte as its unsigned value in two hex digits. For example,
					// 0x0A gives "0A" and (byte) 0x9C gives "9C".
					return String.format("%02X", appVersion);
				}

				/**
				 * 不支持
				 */
				@Override
				public String getCustomSN() {
					return null;
				}

				/**
				 * 不支持
				 */
				@Override
				public String getSN() {
					return "";
				}

				@Override
				public boolean isSupportPrint() {
					return isStatusFlagSet(0x07);
				}

				@Override
				public boolean isSupportICCard() {
					return  isStatusFlagSet(0x05);
				}

				@Override
				public byte[] getCsnBytes() {
					return csn;
				}

				@Override
				public boolean isSupportKeyPad() {
					return isStatusFlagSet(0x03);
				}

				@Override
				public boolean isFactoryModel() {
					// The value 0xFF marks a factory model. That value has all bits set, so the
					// three key-loaded flags are forced to false in that state.
					return personalizationState == (byte) 0xFF;
				}

				@Override
				public boolean isSupportMagCard() {
					return isStatusFlagSet(0x04);
				}
				
				// Builds the summary by calling the profile's own getters, so it throws whenever
				// deviceState is null. The pid entry shows the decoded DeviceType, not the raw
				// bytes.
				@Override
				public String toString(){
					String sn = "sn:"+getSN()+",";
					String isFactoryModel = "isFactoryModel:"+isFactoryModel()+",";
					String isMainkeyLoaded = "isMainkeyLoaded:"+isMainkeyLoaded()+",";
					String isWorkingkeyLoaded = "isWorkingkeyLoaded:"+isWorkingkeyLoaded()+",";
					String isDUKPTkeyLoaded = "isDUKPTkeyLoaded"+isDUKPTkeyLoaded()+",";
					String udid = "udid:"+getUdid()+",";
					String appVer = "appVer:"+getAppVer()+",";
					String csn = "csn:"+getCsn()+",";
					String ksn = "ksn:"+getKsn()+",";
					String pid = "pid:"+getDeviceType()+",";
					String vid = "vid:"+getVid()+",";
					String customSN = "customSN:"+getCustomSN()+",";
					String isSupportAudio = "isSupportAudio:"+isSupportAudio()+",";
					String isSupportBlueTooth = "isSupportBlueTooth:"+isSupportBlueTooth()+",";
					String isSupportUSB = "isSupportUSB:"+isSupportUSB()+",";
					String isSupportMagCard = "isSupportMagCard:"+isSupportMagCard()+",";
					String isSupportICCard = "isSupportICCard:"+isSupportICCard()+",";
					String isSupportQuickPass = "isSupportQuickPass:"+isSupportQuickPass()+",";
					String isSupportPrint = "isSupportPrint:"+isSupportPrint()+",";
					String isSupportLCD = "isSupportLCD:"+isSupportLCD()+",";
					String firmwareVer = "firmwareVer:"+getFirmwareVer()+"]";
					
					return "deviceInfo:[" + sn + isFactoryModel + isMainkeyLoaded + isWorkingkeyLoaded + isDUKPTkeyLoaded + udid
							 + appVer + csn + ksn + pid + vid + customSN + isSupportAudio
							 + isSupportBlueTooth + isSupportUSB + isSupportMagCard + isSupportICCard + isSupportQuickPass + isSupportPrint
							 + isSupportLCD + firmwareVer;
				}

				@Override
				public byte[] getKsnBytes() {
					return ksn;
				}

				@Override
				public boolean isDUKPTkeyLoaded() {
					// The key flags use bit 0x01 for the main key, 0x02 for the working key and
					// 0x04 for DUKPT. For example, a state of 0x05 reports the main key and DUKPT
					// as loaded and the working key as not loaded.
					return (personalizationState & 0x4) != 0 && !isFactoryModel();
				}

				@Override
				public boolean isMainkeyLoaded() {
					return (personalizationState & 0x1) != 0 && !isFactoryModel();
				}

				@Override
				public boolean isSupportQuickPass() {
					return isStatusFlagSet(0x06);
				}

				@Override
				public boolean isSupportUSB() {
					return true;
				}

				/**
				 * 工作秘钥状态
				 */
				@Override
				public boolean isWorkingkeyLoaded() {
					return (personalizationState & 0x2) != 0 && !isFactoryModel();
				}

			};
		}

		/**
		 * 检查通过位向量的方式的状态
		 * 
		 * @param vectorNo
		 *            指定向量
		 * @return true:设备有此特性
		 */
		private boolean isStatusFlagSet(int vectorNo) {
			// Without a deviceState value no bit can be read, so the query fails instead of
			// returning false.
			if (deviceState == null) {
				throw new UnsupportedOperationException("hardware not support this method yet!");
			}
			// Vector n tests bit 8-n, so vector 1 is 0x80 and vector 8 is 0x01. For example, with
			// 0xA0 vector 1 is true (0xA0>>7 is 1), vector 2 is false (>>6 is 2) and vector 3 is
			// true (>>5 is 5). The callers use vector 1 for audio, 2 Bluetooth, 3 keypad, 4
			// magnetic card, 5 IC card, 6 QuickPass, 7 print and 8 LCD.
			return ((deviceState >> (8 - vectorNo)) & 0x1) == 0x1;
		}
	}

	/**
	 * 此处负责将产品ID字节解析为DeviceType
	 */
	public static class DeviceTypeSerializer implements Codec {
		/**
		 * Returns the DeviceType of the first product ID that equals the whole array. Offset and
		 * length are ignored, so the array must hold exactly the PID bytes, and an unmatched array
		 * gives UNKNOWN.
		 */
		@Override
		public Object decode(byte[] bytes, int offset, int length) throws Exception {
			if (Arrays.equals(ProductConstants.Pid.ME30, bytes)) {
				return DeviceType.ME30;
			}
			if (Arrays.equals(ProductConstants.Pid.ME31, bytes)) {
				return DeviceType.ME31;
			}
			if (Arrays.equals(ProductConstants.Pid.ME11, bytes)) {
				return DeviceType.ME11;
			}
			if (Arrays.equals(ProductConstants.Pid.IM81, bytes)) {
				return DeviceType.IM81;
			}
            if(Arrays.equals(ProductConstants.Pid.ME30C,bytes)){
                return DeviceType.ME30C;
            }
            if(Arrays.equals(ProductConstants.Pid.ME30S,bytes)){
                return DeviceType.ME30S;
            }
            if(Arrays.equals(ProductConstants.Pid.ME31_NEW,bytes)){
                return DeviceType.ME31_NEW;
            }
			return DeviceType.UNKNOWN;

		}

		/**
		 * This codec only decodes, and encoding always throws.
		 */
		@Override
		public byte[] encode(Object obj) throws Exception {
			throw new UnsupportedOperationException("not support this method!");
		}
	}
}
