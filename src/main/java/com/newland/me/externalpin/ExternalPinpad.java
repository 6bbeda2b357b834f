/*
 * Drives an external PIN pad along one of two paths chosen by pinpadType. PP60 builds command
 * objects and runs them through executor methods inherited from AbstractObdaRen, while SP10 speaks
 * a byte protocol directly over the Uart3Driver serial port. Each SP10 operation sends a command
 * with transceive, then polls with exchangeFrame and judges the reply by its last byte: 0xaa means
 * success and 0x02 announces that a length and a result follow. baudRate and serialConfig are
 * applied to the port before every exchange, and pendingRequest lets cancelPinInput stop a running
 * PP60 PIN entry. Set the pad type and serial parameters before other calls.
 */
package com.newland.me.externalpin;

import android.content.Context;

import com.newland.me.command.pinpad.CalculateMac;
import com.newland.me.command.pinpad.Decrypt;
import com.newland.me.command.pinpad.Encrypt;
import com.newland.me.command.pinpad.GetRandom;
import com.newland.me.command.pinpad.LoadMainKey;
import com.newland.me.command.pinpad.LoadWorkKey;
import com.newland.me.command.pinpad.PinInputCommand;
import com.newland.me.command.pinpad.SetBaudrate;
import com.newland.me.serial.Uart3Driver;
import com.newland.mtype.DeviceInvokeException;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.EventListener;
import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;
import com.newland.mtype.module.common.externalPin.BaudrateType;
import com.newland.mtype.module.common.externalPin.DataBitType;
import com.newland.mtype.module.common.externalPin.ExternalPinInput;
import com.newland.mtype.module.common.externalPin.ExternalPinpadType;
import com.newland.mtype.module.common.externalPin.OddEvenCheckType;
import com.newland.mtype.module.common.externalPin.RandomResult;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.EncryptType;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.module.common.pin.StopBitType;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.util.ByteUtils;
import com.newland.mtypex.command.PinInputCommandBase;
import com.newland.mtypex.protocol.CommandResponse;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;
import app.device.DeviceExecutorBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * 外接密码键盘
 */
public class ExternalPinpad extends AbstractObdaRen implements ExternalPinInput {
    /**
     * Start-of-frame marker; both receive loops discard bytes until this value arrives, and the
     * reply parser locates it again in the collected buffer.
     */
    private static final byte STX = 0x02;
    /**
     * End-of-frame marker, written after the checksum of every outgoing frame.
     */
    private static final byte ETX = 0x03;
    /**
     * Compared with a PP60 ResultResponse return code; a match is reported as a PIN event carrying
     * no data and is logged as a cancelled entry.
     */
    private static final int ACK = 0x06;

    private Logger2 logger = LoggerFactory.getLogger(ExternalPinpad.class);

    /**
     * This instance gets no serial driver, so any method that reaches transceive or exchangeFrame
     * needs the Context constructor instead.
     */
    public ExternalPinpad(DeviceBase deviceBase) {
        super(deviceBase);
    }
    /**
     * 串口驱动
     */
    private Uart3Driver serialPort;
    /**
     * 串口波特率
     */
    private int baudRate = 115200;
    /**
     * 串口参数（数据位、校验、停止位）
     */
    private String serialConfig = "";

    /**
     * 保存当前的密码键盘类型
     */
    private ExternalPinpadType pinpadType = ExternalPinpadType.PP60;
    /**
     * 正在进行的输密请求
     */
    private PinInputCommand pendingRequest;

    /**
     * @param deviceBase
     * @param context 用于获取串口驱动
     */
    public ExternalPinpad(DeviceBase deviceBase,Context context) {
        super(deviceBase);
        // The driver comes from Uart3Driver.getInstance, and transceive and exchangeFrame
        // reconfigure it at the start of each exchange and close it at the end.
        serialPort = Uart3Driver.getInstance(context);
    }

    /**
     * 异或校验码计算
     *
     * @param data
     * @param startPos
     * @param endPos
     * @return
     */
    private static final byte xorChecksum(byte[] data, int startPos, int endPos) {
        // Folds every byte from startPos to endPos inclusive with XOR, so startPos must index an
        // existing byte; for {0x01, 0x02, 0x04} over the whole array the result is 0x07.
        byte check = data[startPos];
        for (int i = startPos + 1; i <= endPos; i++) {
            check ^= data[i];
            check &= 0xff;
        }

        return check;
    }
    /**
     * 发送数据并读返回数据,不包含帧头等信息
     * @param sendData
     * @return
     */
    private byte[] transceive(byte[] sendData){
        // Applies the current baudRate and serialConfig on every call, because the port is closed
        // at the end of each exchange and setSerialParameters may have changed them in between.
        serialPort.configure(baudRate, serialConfig.getBytes());
        // The payload is wrapped in the long frame format with a three-byte header, unlike
        // exchangeFrame, which sends the payload directly after the length.
        byte[] sendBuf = buildFrame(sendData);
        logger.debug("send:" + ByteUtils.bytesToHex(sendBuf));
        // Input is flushed before writing so that stale bytes from an earlier exchange cannot be
        // taken as the start of this reply.
        serialPort.flushInput();
        serialPort.write(sendBuf, 0);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Counts single-byte read attempts; every pass, whether it got a byte or not, uses one of
        // the 60 allowed.
        int i = 0;
        while (true) {
            byte[] receiveBuf = new byte[1];
            int recCount = serialPort.read(receiveBuf, 1, 1);
            // After 60 attempts without a start marker the loop ends and the method returns null
            // instead of throwing, which is how it differs from exchangeFrame on timeout.
            if (++i > 60) {
                logger.debug("read timeout");
                break;
            }
            // Negative counts and bytes other than STX are both skipped, so any noise before the
            // marker is discarded.
            if (recCount < 0) {
                continue;
            }
            if (recCount == 1 && receiveBuf[0] == STX) {
                try {
                    bos.write(receiveBuf);
                } catch (IOException e) {
                    logger.error("bos write excetion", e);
                    break;
                }
                //2字节数据长度
                byte[] lenBuf = new byte[2];
                // The two-byte big-endian length must arrive complete; a short read ends the loop,
                // and the method returns null after closing the port.
                int readlen = serialPort.read(lenBuf, 2, 60);
                if (readlen != 2) {
                    break;
                }
                try {
                    bos.write(lenBuf);
                } catch (IOException e) {
                    logger.error("bos write excetion", e);
                    break;
                }
                // Length is high byte first: {0x01, 0x02} gives 258.
                int contentLen = ((lenBuf[0] & 0xff) << 8) + (lenBuf[1] & 0xff);
                int tmpLen = 0;
                boolean readError = false;
                //读取余下的 contentLen + 1 个字节，每次最多1024
                for (tmpLen = 0; tmpLen < contentLen + 1; tmpLen += 1024) {
                    int readBufLen = (contentLen + 1 - tmpLen) >= 1024 ? 1024 : (contentLen + 1 - tmpLen);
                    receiveBuf = new byte[readBufLen];
                    readlen = serialPort.read(receiveBuf, receiveBuf.length, 60);
                    // Any short chunk aborts the whole exchange with null, so a partially received
                    // frame is never returned.
                    if (readlen != receiveBuf.length) {
                        serialPort.close();
                        return null;
                    }
                    try {
                        bos.write(receiveBuf);
                    } catch (IOException e) {
                        logger.error("bos write excetion", e);
                        readError = true;
                        break;
                    }
                }
                if (readError) {
                    break;
                }
                byte[] sourcData = bos.toByteArray();
                if (sourcData == null) {
                    serialPort.close();
                    return null;
                }
                logger.debug("recv:" + ByteUtils.bytesToHex(sourcData));
                int j = 0;
                //查找0X02的数据
                for (j = 0; j < sourcData.length; j++) {
                    if (sourcData[j] == STX) {
                        break;
                    }
                }
                //帧头0x02，数据长度2字节
                int dataLength = 0;
                // Rejects a buffer too short to hold the marker and both length bytes.
                if (j + 2 + 1 > sourcData.length) {
                    serialPort.close();
                    return null;
                }
                dataLength = ((sourcData[j + 1] & 0xff) << 8) + (sourcData[j + 2] & 0xff);
                // The frame must hold the marker, two length bytes, dataLength payload bytes and
                // the checksum; for a dataLength of 4 that means at least 8 bytes.
                if (j + 2 + dataLength + 1 + 1 > sourcData.length) {
                    serialPort.close();
                    return null;
                }
                //帧头0x02，数据长度2，数据，校验位1，结束符0x03
                byte[] recBytes = new byte[dataLength];
                // Returns just the payload, dropping the marker, length and checksum bytes, so
                // callers see only the pad's answer.
                System.arraycopy(sourcData, j + 2 + 1, recBytes, 0, dataLength);
                serialPort.close();
                return recBytes;
            }
        }
        // Reached on a poll timeout or a write error into bos; the port is still closed before
        // null is returned.
        serialPort.close();
        return null;
    }


    /**
     * 将整数转成2个字节（高位在前）
     * @param in
     * @return
     */
    private static final byte[] toTwoBytes(int in) {
        // Big-endian split of the low 16 bits: 60 becomes {0x00, 0x3C} and 300 becomes {0x01,
        // 0x2C}; any higher bits are dropped.
        byte[] tmp = new byte[2];
        tmp[0] = (byte) ((in >> 8) & 0xff);
        tmp[1] = (byte) (in & 0xff);
        return tmp;
    }

    /**
     * 封装帧头帧尾的数据。
     *
     * @param cmdSendBytes
     * @return
     */
    private byte[] buildFrame(byte[] cmdSendBytes) {
        // Frame size is marker, two length bytes, three header bytes, payload, checksum and end
        // marker, so an n-byte payload yields n + 8 bytes; the length field counts header plus
        // payload, n + 3.
        int packetLength = 1 + 2 + 3 + cmdSendBytes.length + 1 + 1;
        byte[] packetBuf = new byte[packetLength];
        packetBuf[0] = STX;
        //数据长度2字节（含3字节报头）
        System.arraycopy(toTwoBytes(cmdSendBytes.length + 3), 0, packetBuf, 1, 2);
        //报头3
        System.arraycopy(new byte[]{}, 0, packetBuf, 3, 3);
        //真实数据
        System.arraycopy(cmdSendBytes, 0, packetBuf, 6, cmdSendBytes.length);
        //异或校验码
        byte[] sourceData = new byte[cmdSendBytes.length + 3];
        System.arraycopy(new byte[]{}, 0, sourceData, 0, 3);
        System.arraycopy(cmdSendBytes, 0, sourceData, 3, cmdSendBytes.length);
        // The checksum covers the header and the payload, but not the marker or the length field.
        byte checksum = xorChecksum(sourceData, 0,
                sourceData.length - 1);
        logger.debug("" + ByteUtils.bytesToHex(sourceData));

        // Checksum and end marker sit right after the payload, at offsets n + 6 and n + 7.
        packetBuf[cmdSendBytes.length + 6] = checksum;
        packetBuf[cmdSendBytes.length + 7] = ETX;
        return packetBuf;
    }




    /**
     * 发送命令帧,返回接受到的数据，这里需要注意，返回的数据中不包括长度字段和校验字段
     * 此处完成：帧头加长度字段+校验字段+结束字段
     * 这里主要是处理和密码键盘的帧类型
     *
     * @param cmdSendBytes
     * @param timeout      超时次数，超时抛出ProcessTimeoutException
     * @return
     */
    private byte[] exchangeFrame(byte[] cmdSendBytes, int timeout) {
        // Same port setup as transceive; the port is closed on every exit path below, including
        // the timeout throw.
        serialPort.configure(baudRate, serialConfig.getBytes());
        //帧起始字节 + 数据长度(两字节) + 数据内容+交验码 字段 + 结束码
        byte[] packetBuf = new byte[1 + 2 + cmdSendBytes.length + 1 + 1];
        // Short frame: marker, big-endian payload length, payload, XOR of the payload, end marker,
        // so n payload bytes give n + 5; {0xC0, 0x02, 0x00, 0x3C, 0x00, 0x01} is sent as 02 00 06
        // C0 02 00 3C 00 01 FF 03.
        packetBuf[0] = STX;
        System.arraycopy(toTwoBytes(cmdSendBytes.length), 0, packetBuf, 1, 2);
        System.arraycopy(cmdSendBytes, 0, packetBuf, 3, cmdSendBytes.length);
        // Unlike buildFrame, the checksum here covers only the payload bytes.
        byte checksum = xorChecksum(cmdSendBytes, 0,
                cmdSendBytes.length - 1);
        logger.debug("" + ByteUtils.bytesToHex(cmdSendBytes));
        packetBuf[cmdSendBytes.length + 3] = checksum;
        packetBuf[cmdSendBytes.length + 4] = ETX;
        logger.debug("send:" + ByteUtils.bytesToHex(packetBuf));
        serialPort.flushInput();
        serialPort.write(packetBuf, 0);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int i = 0;
        while (true) {
            byte[] receiveBuf = new byte[1];
            // timeout does double duty: it caps the number of one-byte polls for the marker and is
            // passed as the wait argument of each later read.
            int recCount = serialPort.read(receiveBuf, 1, 1);
            // Only this exit throws; read failures after the marker return null, so callers must
            // treat null and ProcessTimeoutException as separate outcomes.
            if (++i > timeout) {
                break;
            }
            if (recCount < 0) {
                continue;
            }
            if (recCount == 1 && receiveBuf[0] == STX) {
                try {
                    bos.write(receiveBuf);
                } catch (IOException e) {
                    logger.error("bos write excetion", e);
                    serialPort.close();
                    return null;
                }
                //2字节数据长度
                byte[] lenBuf = new byte[2];
                // Here any failure closes the port and returns null at once, unlike transceive,
                // which breaks out of the loop first.
                int readlen = serialPort.read(lenBuf, 2, timeout);
                if (readlen != 2) {
                    serialPort.close();
                    return null;
                }
                try {
                    bos.write(lenBuf);
                } catch (IOException e) {
                    logger.error("bos write excetion", e);
                    serialPort.close();
                    return null;
                }
                // Same length decoding and chunked read as transceive: contentLen payload bytes
                // plus one checksum byte.
                int contentLen = ((lenBuf[0] & 0xff) << 8) + (lenBuf[1] & 0xff);
                int tmpLen = 0;
                boolean readError = false;
                //读取余下的 contentLen + 1 个字节，每次最多1024
                for (tmpLen = 0; tmpLen < contentLen + 1; tmpLen += 1024) {
                    int readBufLen = (contentLen + 1 - tmpLen) >= 1024 ? 1024 : (contentLen + 1 - tmpLen);
                    receiveBuf = new byte[readBufLen];
                    readlen = serialPort.read(receiveBuf, receiveBuf.length, timeout);
                    if (readlen != receiveBuf.length) {
                        serialPort.close();
                        return null;
                    }
                    try {
                        bos.write(receiveBuf);
                    } catch (IOException e) {
                        logger.error("bos write excetion", e);
                        readError = true;
                        break;
                    }
                }
                if (readError) {
                    serialPort.close();
                    return null;
                }
                byte[] sourcData = bos.toByteArray();
                if (sourcData == null) {
                    serialPort.close();
                    return null;
                }
                logger.debug("recv:" + ByteUtils.bytesToHex(sourcData));
                int j = 0;
                //查找0X02的数据
                for (j = 0; j < sourcData.length; j++) {
                    if (sourcData[j] == STX) {
                        break;
                    }
                }
                //帧头0x02，数据长度2字节
                int dataLength = 0;
                if (j + 2 + 1 > sourcData.length) {
                    serialPort.close();
                    return null;
                }
                dataLength = ((sourcData[j + 1] & 0xff) << 8) + (sourcData[j + 2] & 0xff);
                // Same bounds rule as transceive: the marker, both length bytes, the payload and
                // the checksum must all be present.
                if (j + 2 + dataLength + 1 + 1 > sourcData.length) {
                    serialPort.close();
                    return null;
                }
                //帧头0x02，数据长度2，数据，校验位1，结束符0x03
                byte[] recBytes = new byte[dataLength];
                // Callers inspect the last byte of this payload as the pad's status, for example
                // 0xaa for success.
                System.arraycopy(sourcData, j + 2 + 1, recBytes, 0, dataLength);
                serialPort.close();
                return recBytes;
            }
        }
        logger.debug("read timeout");
        serialPort.close();
        // Thrown once the poll count passes timeout without a start marker; by then the port is
        // already closed.
        throw new ProcessTimeoutException("读串口数据超时");
    }

    /**
     * 将原始byte数组的每个字节拆成高低两个半字节，各加0x41（'A'）后输出
     * @param srcByte 原始byte值
     * @param srcLen 原始byte数据的长度
     * @return 返回转换后的数据
     */
    public byte[] toAsciiHex(byte[] srcByte,int srcLen){
        // Output is twice srcLen: each byte splits into its high nibble, then its low nibble, each
        // offset by 0x41, so 0x3C becomes 0x44 0x4D ("DM"). srcLen may be smaller than the array
        // to encode only a prefix.
        byte[] binCode = new byte[srcLen * 2];
        int j = 0;
        for (int i = 0; i < srcLen; i++) {
            binCode[j++] = (byte) (((srcByte[i] & 0xF0) >> 4) + 0x41);
            binCode[j++] = (byte) ((srcByte[i] & 0x0F) + 0x41);
        }
        return binCode;
    }

    /**
     * 将收到的加密字段（字节数据保存的是char值）转换成byte值，是上面的逆过程
     * @param binCode
     * @param destLen
     * @return
     */
    public byte[] fromAsciiHex(byte[] binCode,int destLen){
        // destLen counts encoded characters, not output bytes, and is capped at 256; above that
        // null is returned.
        if (destLen > 256) {
            logger.warn("转换数据长度大于256");
            return null;
        }
        // Two characters make one byte, so destLen should be even; 16 characters decode to 8
        // bytes.
        byte[] destBuf = new byte[destLen / 2];
        int j = 0;
        for (int i = 0; i < destLen; i++) {
            byte tmp = (byte) (binCode[i] - 0x41);
            // Even positions supply the high nibble and odd positions the low nibble, so "DM"
            // decodes back to 0x3C.
            if (i % 2 == 0) {
                destBuf[j] = (byte) (tmp << 4);
            } else {
                // Masking with 0x0f keeps a character above 'P' from spilling into the high nibble
                // already stored.
                destBuf[j] = (byte) ((destBuf[j] | (tmp & 0x0f)));
                j++;
            }
        }
        return destBuf;
    }
    @Override
    public ModuleType getModuleType(){
        // Registers this object as the external PIN input module.
        return ModuleType.EXTERNAL_PININPUT;
    }

    @Override
    public String getDescription(){
        return null;
    }

    @Override
    public boolean isSupported(){
        // Reports support unconditionally, without contacting the pad.
        return true;
    }

    /**
     * 导入主密钥
     * @param keyindex 主密钥索引
     * @param ck 主密钥数据
     * @return
     */
    @Override
    public byte[] loadMainKey(int keyindex, byte[] ck){
        byte[] masterKeyCert = null;
        // PP60 returns the pad's check value; SP10 signals success only by not throwing and
        // returns null; any other type returns null without doing anything.
        if (pinpadType == ExternalPinpadType.PP60){
            LoadMainKey lk = new LoadMainKey(keyindex, ck);
            // Waits at most five seconds for the command's response, a fixed limit that does not
            // depend on the caller.
            LoadMainKey.Response response = (LoadMainKey.Response) executeSyncWithTimeout(lk, 5L, TimeUnit.SECONDS);
            //检查返回码
            String recCode = response.getAnswerCode();
            // Any answer code other than "00" becomes a DeviceRTException with code -103 and the
            // received code in the message.
            if (!"00".equals(recCode)) {
                throw new DeviceRTException(-103, "load main key failed: AnswerCode = " + recCode);
            }
            masterKeyCert = response.getCheckValue();
            logger.debug("load mk check:" + ByteUtils.toHexString(masterKeyCert));
            return masterKeyCert;
        } else if (pinpadType == ExternalPinpadType.SP10){
            // SP10 loads through the serial protocol; loadMasterKey returns false for an index
            // outside 0-167, a null key, or a reply without 0xaa, and all of these map to the same
            // -103 error.
            if (!loadMasterKey(ck, keyindex)) {
                throw new DeviceRTException(-103, "load main key failed");
            }
        }
        return masterKeyCert;

    }

    @Override
    public byte[] loadWorkKey(WorkingKeyType keyType, int masterkeyIndex, int workkeyIndex, byte[] pk){
        // Same result rules as loadMainKey: PP60 returns a check value, and SP10 returns null on
        // success.
        byte[] workingCert = null;
        if (pinpadType == ExternalPinpadType.PP60){
            LoadWorkKey lk = new LoadWorkKey(keyType, masterkeyIndex, workkeyIndex, pk);
            // Runs without an explicit timeout, unlike loadMainKey's fixed five seconds.
            LoadWorkKey.Response response = (LoadWorkKey.Response) executeSync(lk);
            //检查返回码
            String recCode = response.getAnswerCode();
            if (!recCode.equals("00")) {
                throw new DeviceRTException(-103, "load working key failed: AnswerCode = " + recCode);
            }
            workingCert = response.getCheckValue();
            logger.debug("load wk check:" + ByteUtils.toHexString(workingCert));
            return workingCert;
        } else if (pinpadType == ExternalPinpadType.SP10){
            // Argument order differs here: loadWorkingKey takes the master index, the work index
            // and then the key. It rejects a work index other than 0 or 1 and key lengths other
            // than 8 or 16.
            if (!loadWorkingKey(masterkeyIndex,workkeyIndex,pk)){
                throw new DeviceRTException(-103, "load working key failed");
            }
        }
        return workingCert;
    }

    @Override
    public byte[] calcMac(MacAlgorithm macAlgorithm, PinKeyInfo pinkeyInfo, byte[] data, int keyIndex){
        byte[] encry = null;
        if (pinpadType == ExternalPinpadType.PP60){
            // The PP60 response's MAC bytes are returned as received.
            CalculateMac ck = new CalculateMac(macAlgorithm,pinkeyInfo, data, keyIndex);
            CalculateMac.Response response = (CalculateMac.Response) executeSync(ck);
            encry = response.getMac();
            return encry;
        } else if (pinpadType == ExternalPinpadType.SP10){
            // For SP10, keyIndex selects the master key and pinkeyInfo's key index selects the
            // working key; X99 maps to MAC mode 0, ECB to mode 1, and 49 is passed as showMask.
            if (macAlgorithm == MacAlgorithm.MAC_X99){
                return calculateMac(49, keyIndex, pinkeyInfo.getKeyIndex(), 0, data);
            } else if (macAlgorithm == MacAlgorithm.MAC_ECB){
                return calculateMac(49, keyIndex, pinkeyInfo.getKeyIndex(), 1, data);
            } else {
                throw new UnsupportedOperationException("不支持该算法，只支持x99和ecb");
            }
        }
        return encry;
    }

    @Override
    public byte[] encrypt(PinKeyInfo pinkeyInfo, EncryptType encryptType, byte[] cardData, byte[] cardKeyData, int cardKeyIndex){
        byte[] encry = null;
        if (pinpadType == ExternalPinpadType.PP60){
            // PP60 passes every argument to the Encrypt command and returns its result.
            Encrypt ck = new Encrypt(pinkeyInfo, encryptType, cardData, cardKeyData, cardKeyIndex);
            Encrypt.Response response = (Encrypt.Response) executeSync(ck);
            encry = response.getResult();
            return encry;
        } else if (pinpadType == ExternalPinpadType.SP10){
            // SP10 accepts only ECB; cardKeyIndex is the master key index and pinkeyInfo's key
            // index is the working key index. The result from encryptDes is null when activation
            // or the reply fails.
            if (encryptType == EncryptType.ENCRYPT_ECB){
                return encryptDes(49, cardKeyIndex, pinkeyInfo.getKeyIndex(), cardData);
            } else {
                throw new UnsupportedOperationException("不支持该加密方式，只支持ECB");
            }
        }
        return encry;
    }

    @Override
    public byte[] decrypt(PinKeyInfo pinkeyInfo, EncryptType encryptType, byte[] cardData, byte[] cardKeyData, int cardKeyIndex){
        // Decryption is available only through the PP60 command; SP10 throws, and other types get
        // null.
        if (pinpadType == ExternalPinpadType.PP60){
            Decrypt ck = new Decrypt(pinkeyInfo, encryptType, cardData, cardKeyData, cardKeyIndex);
            Decrypt.Response response = (Decrypt.Response) executeSync(ck);
            return response.getResult();
        } else if (pinpadType == ExternalPinpadType.SP10){
            throw new UnsupportedOperationException("不支持解密操作");
        }
        return null;
    }

    @Override
    public void startPinInput(PinKeyInfo pinkeyInfo, KeyManageType keyManageType, AccountInputType accountInputType, String account, int maxPinLength, byte[] cardData, boolean useScrambledKeyboard, long timeout, TimeUnit timeUnit, int cardKeyIndex, EventListener<PinInputEvent> listener){
        if (pinpadType == ExternalPinpadType.PP60){
            // toSeconds truncates, so 1500 ms becomes 1 second; the executor wait gets three extra
            // seconds beyond the pad's own timeout.
            int timeoutInSeconds = (int) timeUnit.toSeconds(timeout);
            PinInputCommand rf = new PinInputCommand(
                    pinkeyInfo,
                    keyManageType,
                    accountInputType,
                    account,
                    maxPinLength,
                    cardData,
                    useScrambledKeyboard,
                    timeoutInSeconds,
                    cardKeyIndex);
            // The converter turns each response into a PinInputEvent for listener; once the call
            // is launched, the command is stored in pendingRequest so that cancelPinInput can
            // reach it.
            executeAsyncWithTimeout(rf, timeoutInSeconds + 3, TimeUnit.SECONDS, listener, new DeviceExecutorBase.ResultConverter() {
                @Override
                public DeviceEvent convert(CommandResponse response) {
                    return processResponse(response);
                }

                public PinInputEvent processResponse(CommandResponse response) {
                    PinInputEvent pinEvent = null;
                    try {
                        // The raw response passes through executeRequest first; a null result is
                        // reported as an event with no data.
                        CommandResponse pinResponse = ExternalPinpad.this.executeRequest(response);
                        if (pinResponse == null) {
                            pinEvent = new PinInputEvent();
                        } else {
                            //判断是否是通知返回值
                            if (pinResponse instanceof PinInputCommand.NotifyResponse) {
                                // Notifications arrive while entry is still running: type 0x0d
                                // becomes ENTER and type 0x0a becomes BACKSPACE, and any other
                                // type becomes an error event rather than an exception.
                                PinInputCommand.NotifyResponse notificationResponse = (PinInputCommand.NotifyResponse) pinResponse;
                                //判定具体为通知哪种类型
                                if (notificationResponse.getNotifyType() == 0x0d) {
                                    //密码键盘回车
                                    pinEvent = new PinInputEvent(PinInputEvent.NotifyStep.ENTER);
                                } else if (notificationResponse.getNotifyType() == 0x0a) {
                                    //密码键盘回退键
                                    pinEvent = new PinInputEvent(PinInputEvent.NotifyStep.BACKSPACE);
                                } else {
                                    DeviceInvokeException e = new DeviceInvokeException(
                                            "unknown notification type!"
                                                    + ByteUtils.toHexString(new byte[]{}));
                                    pinEvent = new PinInputEvent(e);
                                }

                            } else {
                                PinInputCommand.ResultResponse pinInputResponce = (PinInputCommand.ResultResponse) pinResponse;
                                // A return code equal to ACK (0x06) yields an empty event; every
                                // other code is treated as a finished entry with its length and
                                // PIN block.
                                if (ACK == pinInputResponce.getReturnCode()) {
                                    logger.debug("user cancel input:return code:"+pinInputResponce.getReturnCode());
                                    pinEvent = new PinInputEvent();
                                } else {
                                    pinEvent = new PinInputEvent(pinInputResponce.getInputLength(), pinInputResponce.getPinBlock(), null);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failed cast or any other exception becomes an error event, so failures
                        // reach the listener instead of escaping the converter.
                        pinEvent = new PinInputEvent(e);
                    }
                    return pinEvent;
                }
            });
            //记录正在进行的输密请求
            pendingRequest = rf;
        } else if (pinpadType == ExternalPinpadType.SP10){
            // SP10 supports only MKSK key management; other values throw before the pad is
            // contacted.
            if (keyManageType != KeyManageType.MKSK) {
                throw new UnsupportedOperationException("");
            } else {
                PinInputEvent event = null;
                // USE_ACCOUNT forwards the account number, while UNUSE_ACCOUNT passes null so that
                // inputPin substitutes a zero-filled account.
                if (accountInputType == AccountInputType.USE_ACCOUNT){
                    try {
                        // Runs the whole SP10 entry on the calling thread with a fixed minimum
                        // length of 4; results go to listener from inside inputPin, so a normal
                        // return skips the error report below.
                        inputPin(4, maxPinLength,49/*char 1的asc值*/,
                                cardKeyIndex,
                                pinkeyInfo.getKeyIndex(),
                                account, (int)timeUnit.toSeconds(timeout), listener);
                        return;
                    } catch (Exception e) {
                        event = new PinInputEvent(e);
                    }
                } else if (accountInputType == AccountInputType.UNUSE_ACCOUNT){
                    try {
                        inputPin(4, maxPinLength, 49, /*char 1的asc值*/
                                cardKeyIndex,
                                pinkeyInfo.getKeyIndex(),
                                null, (int)timeUnit.toSeconds(timeout), listener);
                        return;
                    } catch (Exception e) {
                        event = new PinInputEvent(e);
                    }
                } else {
                    throw new UnsupportedOperationException(accountInputType + "不支持该账户模式，只支持带主账号或者不带主账号");
                }
                // Reached only when inputPin threw; the exception is sent to the listener as an
                // error event.
                listener.onEvent(event, null);
            }
        }
    }

    @Override
    public PinInputEvent inputPinSync(PinKeyInfo pinkeyInfo, KeyManageType keyManageType, AccountInputType accountInputType, String account, int maxPinLength, byte[] cardData, boolean useScrambledKeyboard, long timeout, TimeUnit timeUnit, int cardKeyIndex){
        if (pinpadType == ExternalPinpadType.PP60){
            // Same seconds truncation and three-second margin as startPinInput, but this call
            // blocks until the response arrives.
            int timeoutInSeconds = (int) timeUnit.toSeconds(timeout);
            // Stored before executing so that cancelPinInput can cancel the entry while this call
            // blocks.
            pendingRequest =  new PinInputCommand(
                    pinkeyInfo,
                    keyManageType,
                    accountInputType,
                    account,
                    maxPinLength,
                    cardData,
                    useScrambledKeyboard,
                    timeoutInSeconds,
                    cardKeyIndex);
            CommandResponse response = executeSyncWithTimeout(pendingRequest, timeoutInSeconds + 3, TimeUnit.SECONDS);
            // A null response is returned as null, not as an event.
            if (response == null) {
                return null;
            }

            //判断是否是通知返回值
            if (response instanceof PinInputCommand.NotifyResponse) {
                // A blocking call cannot deliver notification responses, so the method returns
                // null for them.
                logger.debug("not support notification using blocking method!");
                return null;
            } else {
                PinInputCommand.ResultResponse pinResponse = (PinInputCommand.ResultResponse) response;
                // Same ACK rule as the asynchronous path: ACK gives an empty event, and any other
                // code gives the length and PIN block.
                if (ACK == pinResponse.getReturnCode()) {
                    logger.debug("user cancel input:return code:"+pinResponse.getReturnCode());
                    return new PinInputEvent();
                } else {
                    return new PinInputEvent(pinResponse.getInputLength(),pinResponse.getPinBlock(),null);
                }
            }
        } else if (pinpadType == ExternalPinpadType.SP10){
            // SP10 supports only the asynchronous startPinInput.
            throw new UnsupportedOperationException("不支持该方法");
        }
        return null;
    }

    /**
     * 明文方式输入密码
     * @param minPinLen 最小密码长度
     * @param maxPinLen 最大密码长度
     * @param timeout 超时
     * @param listener
     */
    @Override
    public void inputPlainPin(int minPinLen, int maxPinLen, int timeout, EventListener<PinInputEvent> listener){
        // Talks to the pad over the SP10 serial protocol whatever pinpadType is set, and reports
        // every outcome through listener; a length range that fails validation or that the pad
        // rejects ends in an error event.
        if (setPinLengthRange(minPinLen, maxPinLen)){
            transceive(new byte[]{});
            try {
                // The status is the reply's last byte: 0xaa continues to the PIN read, and other
                // values are mapped to events below.
                byte[] recBuffer = exchangeFrame(new byte[]{}, timeout);
                PinInputEvent event;
                if (Arrays.equals(new byte[]{recBuffer[recBuffer.length-1]}, new byte[]{(byte)0xaa})){
                    logger.debug("明文方式输密码正确");
                    transceive(new byte[]{});
                    // The two-byte timeout is embedded in the final read request, so 60 seconds is
                    // sent as 0x00 0x3C.
                    byte[] twoTime = toTwoBytes(timeout);
                    byte[] recPinBuffer = exchangeFrame(new byte[]{}, timeout);
                    // A 0x02 status announces that the PIN length and block can be fetched with
                    // two more exchanges.
                    if (Arrays.equals(new byte[]{recPinBuffer[recPinBuffer.length-1]}, new byte[]{(byte)0x02})){
                        logger.debug("");
                        byte[] recPinBlock = exchangeFrame(new byte[]{}, timeout);
                        // The last byte of this reply is the encoded PIN length in characters; 16
                        // means 16 characters, which decode to 8 bytes.
                        int pinLen = recPinBlock[recPinBlock.length -1];
                        logger.debug("" + pinLen);
                        byte[] lenBuffer = toTwoBytes(pinLen);
                        recPinBlock = exchangeFrame(new byte[]{(byte)0xc0, 0x02, twoTime[0], twoTime[1], lenBuffer[0], lenBuffer[1]}, timeout);
                        logger.debug("" + (recPinBlock == null ? "null" : ByteUtils.bytesToHex(recPinBlock)));
                        byte[] pinBlock = new byte[pinLen];
                        // The encoded block is taken from the tail of the reply: its last pinLen
                        // bytes.
                        System.arraycopy(recPinBlock, recPinBlock.length - pinLen, pinBlock, 0, pinLen);
                        // The event carries pinLen, the encoded length, together with the bytes
                        // decoded by fromAsciiHex.
                        listener.onEvent(new PinInputEvent(pinLen, fromAsciiHex(pinBlock, pinLen), null), null);
                        logger.debug("" + (fromAsciiHex(pinBlock, pinLen) == null ? "null" : ByteUtils.bytesToHex(fromAsciiHex(pinBlock, pinLen))));
                        return;
                    }
                    // Reached when the second status was not 0x02.
                    event = new PinInputEvent(new DeviceInvokeException("输密码响应格式错误，不是0x02开头"));
                }
                else if (Arrays.equals(new byte[]{recBuffer[recBuffer.length-1]}, new byte[]{(byte)0x55})){
                    logger.debug("");
                    // Status 0x55 yields an empty event, the same shape used for a cancelled PP60
                    // entry.
                    listener.onEvent(new PinInputEvent(), null);
                    return;
                }
                else if (Arrays.equals(new byte[]{recBuffer[recBuffer.length-1]}, new byte[]{(byte)0x56})){
                    logger.debug("");
                    // 0x56 and any unknown status both end in an error event.
                    event = new PinInputEvent(new DeviceInvokeException(""));
                }
                else {
                    event = new PinInputEvent(new DeviceInvokeException(""));
                }
                listener.onEvent(event, null);
            } catch (Exception e) {
                e.printStackTrace();
                // A timeout is recognised by the exception's cause; either way, the pad is reset
                // before the listener is told.
                boolean isTimeOut =  e.getCause() instanceof ProcessTimeoutException;
                resetPinpad();
                if (isTimeOut){
                    resetPinpad();
                    PinInputEvent event = new PinInputEvent(new ProcessTimeoutException(""));
                    listener.onEvent(event, null);
                    return;
                }
                PinInputEvent event = new PinInputEvent(new DeviceInvokeException("" + e));
                listener.onEvent(event, null);
                return;
            }
        }
        else {
            logger.warn("设置密码长度失败");
            listener.onEvent(new PinInputEvent(new DeviceInvokeException("设置密码长度错误")), null);
        }
    }


    @Override
    public void setPinpadType(ExternalPinpadType externalPinpadType){
        // Only stores the type; every later call branches on it, and the default is PP60.
        this.pinpadType = externalPinpadType;
    }

    @Override
    public void setSerialParameters(BaudrateType baudrateType, DataBitType dataBitType, OddEvenCheckType oddEvenCheckType, StopBitType stopBitType){
        if (pinpadType == ExternalPinpadType.PP60){
            // PP60 sends the settings to the pad as a command and leaves the host-side baudRate
            // and serialConfig unchanged.
            SetBaudrate bt = new SetBaudrate(baudrateType, dataBitType, oddEvenCheckType, stopBitType);
            executeSync(bt);
        } else if (pinpadType == ExternalPinpadType.SP10){
            // SP10 updates only the host side; the new rate takes effect at the next configure
            // call in transceive or exchangeFrame. An enum value without a case leaves baudRate as
            // it was.
            switch (baudrateType) {
                case BPS300:
                    baudRate = 300;
                    break;
                case BPS1200:
                    baudRate = 1200;
                    break;
                case BPS2400:
                    baudRate = 2400;
                    break;
                case BPS4800:
                    baudRate = 4800;
                    break;
                case BPS7200:
                    baudRate = 7200;
                    break;
                case BPS9600:
                    baudRate = 9600;
                    break;
                case BPS19200:
                    baudRate = 19200;
                    break;
                case BPS38400:
                    baudRate = 38400;
                    break;
                case BPS57600:
                    baudRate = 57600;
                    break;
                case BPS115200:
                    baudRate = 115200;
                    break;
            }
            // The defaults of 8 data bits and 1 stop bit remain when the enum value has no case.
            String dataBit = "8";
            switch (dataBitType) {
                case DATA_BIT_7:
                    dataBit = "7";
                    break;
                case DATA_BIT_6:
                    dataBit = "6";
                    break;
                case DATA_BIT_5:
                    dataBit = "5";
                    break;

            }
            String oddEvenCheck = "";
            switch (oddEvenCheckType) {
                case EVEN:
                    oddEvenCheck = "";
                    break;
                case ODD:
                    oddEvenCheck = "";
                    break;

            }
            String stopBit = "1";
            switch (stopBitType) {
                case STOP_BIT_ONE_POINT_FIVE:
                    stopBit = "1.5";
                    break;
                case STOP_BIT_TWO:
                    stopBit = "2";
                    break;

            }
            // serialConfig joins the data-bit text, the parity text, the stop-bit text and a fixed
            // suffix; 7 data bits with two stop bits put "7" first and "2" just before "NN".
            serialConfig = dataBit + oddEvenCheck + stopBit + "NN";
            logger.debug("" + serialConfig + "" + baudRate);
        }
    }


    @Override
    public void cancelPinInput(){
        if (pinpadType == ExternalPinpadType.PP60){
            // The field is copied to a local and cleared before cancel, so a second cancel finds
            // null and does nothing.
            PinInputCommandBase request = pendingRequest;
            if (request != null) {
                pendingRequest = null;
                request.cancel();
            }
        } else if (pinpadType == ExternalPinpadType.SP10){
            // SP10 has no request object, so cancelling resets the pad over the serial link.
            resetPinpad();
        }
    }

    //////////////////////////////////////////////////////// SP10密码键盘函数 /////////////////////////////////////////////

    //SP10输入密码：激活工作密钥、设置密码长度、发送卡号后启动密码输入
    public void inputPin(int minPinLen, int maxPinLen, int showMask, int masterkeyIndex, int workIndex, String cardNo, int timeout, EventListener<PinInputEvent> listener){
        // Activation and the length setting are both sent before either result is checked, and the
        // index checks below run only after that traffic.
        boolean isActiveOk = activateWorkingKey(showMask, masterkeyIndex, workIndex);
        //设置密码长度
        boolean isSetPinLen = setPinLengthRange(minPinLen, maxPinLen);
        // Each failure is reported once through listener, and the method returns without sending
        // the account.
        if (!isActiveOk){
            PinInputEvent pinInputEvent = new PinInputEvent(new DeviceInvokeException("激活工作密钥失败"));
            listener.onEvent(pinInputEvent, null);
            return;
        }
        if (!isSetPinLen){
            PinInputEvent pinInputEvent = new PinInputEvent(new DeviceInvokeException("设置密码长度失败"));
            listener.onEvent(pinInputEvent, null);
            return;
        }
        // The master index must lie in 0-167 and the work index must be 0 or 1, the same ranges
        // loadWorkingKey enforces.
        if (masterkeyIndex < 0 || masterkeyIndex > 167){
            listener.onEvent(new PinInputEvent(new DeviceInvokeException("主密钥索引不在0-167范围内")), null);
            return;
        }
        if (workIndex < 0 || workIndex > 1){
            listener.onEvent(new PinInputEvent(new DeviceInvokeException("工作密钥索引不是0或者1")), null);
            return;
        }

        //启动密码输入
        String accText =  cardNo;
        // A null or empty account is replaced by sixteen zero characters; a shorter account is
        // left-padded with zeros to 16.
        if (null != cardNo && !"".equals(cardNo)){
            //不足16位时补0
            if (accText.length() < 16){
                int padLen = 16 - accText.length();
                for (int i = 0; i < padLen; i++) {
                    accText = "0" + accText;
                }

            }
        }
        else {
            logger.debug("不带主账号加密");
            accText =  "0000000000000000";
        }
        logger.debug("完整的的卡号：" + accText);
        // Keeps the 12 characters before the final one: "12345" pads to "0000000000012345" and
        // becomes "000000001234", and a 19-digit number keeps its digits 7 to 18.
        accText = accText.substring(accText.length() - 13, accText.length() - 1);
        logger.debug("截取后的卡号：" + accText);
        // Command layout: three command bytes, 12 account characters, then CR and LF, 17 bytes in
        // all.
        byte[] sendBuffer = new byte[17];
        sendBuffer[0] = (byte)0x1B;
        sendBuffer[1] = (byte)0x58;
        sendBuffer[2] = (byte)0x30;
        System.arraycopy(accText.getBytes(), 0, sendBuffer, 3, 12);
        sendBuffer[sendBuffer.length - 2] = 0x0D;
        sendBuffer[sendBuffer.length - 1] = 0x0A;
        transceive(sendBuffer);
        try {
            //提示输入密码
            //第3,4个字节是超时时间
            byte[] twoTime = toTwoBytes(timeout);
            // Here the last two request bytes are 0x00 0x01; the final request replaces them with
            // the PIN length reported by the pad.
            byte[] receiveBuffer = exchangeFrame(new byte[]{(byte)0xc0, 0x02, twoTime[0],twoTime[1], 0x00, 0x01}, timeout);
            logger.debug("" + (receiveBuffer == null ? "null" : ByteUtils.bytesToHex(receiveBuffer)));
            // Status 0x55 gives an empty event and 0x56 gives an ENTER notification, unlike
            // inputPlainPin, where 0x56 is an error.
            if (Arrays.equals(new byte[]{ receiveBuffer[receiveBuffer.length -1]}, new byte[]{(byte)0x55})){
                logger.debug("");
                listener.onEvent(new PinInputEvent(), null);
            }
            else if (Arrays.equals(new byte[]{ receiveBuffer[receiveBuffer.length -1]}, new byte[]{(byte)0x56})){
                logger.debug("");
                PinInputEvent event = new PinInputEvent(PinInputEvent.NotifyStep.ENTER);
                listener.onEvent(event, null);
            }
            else if (Arrays.equals(new byte[]{receiveBuffer[receiveBuffer.length-1]}, new byte[]{(byte)0x02})){
                //读取密码长度和加密后的密码
                logger.debug("");
                byte[]  recPinBuffer = exchangeFrame(new byte[]{(byte)0xc0, 0x02, twoTime[0],twoTime[1], 0x00, 0x01}, timeout);
                // The reply's last byte is the encoded PIN length; read as a signed byte, it can
                // express at most 127.
                int pinLen = recPinBuffer[recPinBuffer.length -1];
                logger.debug("" + pinLen);
                byte[] lenBuffer = toTwoBytes(pinLen);
                //密码加密后
                recPinBuffer = exchangeFrame(new byte[]{(byte)0xc0, 0x02, twoTime[0],twoTime[1], lenBuffer[0], lenBuffer[1]}, timeout);
                logger.debug("" + (recPinBuffer == null ? "null" : ByteUtils.bytesToHex(recPinBuffer)));
                byte[] pinBlock = new byte[pinLen];
                // The encoded block is the tail of the reply; 16 characters decode to 8 bytes for
                // the event.
                System.arraycopy(recPinBuffer, recPinBuffer.length - pinLen, pinBlock, 0, pinLen);
                PinInputEvent event = new PinInputEvent(pinLen,fromAsciiHex(pinBlock, pinLen),null);
                listener.onEvent(event, null);
                logger.debug("加密后的密码：" + (fromAsciiHex(pinBlock, pinLen) == null ? "null" : ByteUtils.bytesToHex(fromAsciiHex(pinBlock, pinLen))));
            }
            else {
                PinInputEvent event = new PinInputEvent(new DeviceInvokeException(""));
                listener.onEvent(event, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Same recovery as inputPlainPin: the pad is reset, then the listener gets a timeout
            // event or a wrapped error event.
            boolean isTimeOut =  e.getCause() instanceof ProcessTimeoutException;
            resetPinpad();
            if (isTimeOut){
                resetPinpad();
                PinInputEvent event = new PinInputEvent(new ProcessTimeoutException(""));
                listener.onEvent(event, null);
            }
            else {
                PinInputEvent event = new PinInputEvent(new DeviceInvokeException("" + e));
                listener.onEvent(event, null);
            }
        }
    }

    //复位
    public boolean resetPinpad(){
        // Reset reports success only when the reply's last byte is 0xaa; other replies are logged
        // and give false.
        byte[] sendBuffer = new byte[]{};
        transceive(sendBuffer);
        byte[] recPinBuffer = exchangeFrame(new byte[]{}, 60);
        if (Arrays.equals(new byte[]{recPinBuffer[recPinBuffer.length-1]}, new byte[]{(byte)0xaa})){
            logger.debug("复位密码键盘成功");
            return true;
        }
        else {
            logger.debug("" + ByteUtils.bytesToHex(recPinBuffer));
            return false;
        }
    }

    //选择主密钥索引，索引为负时发送空命令
    public boolean selectMasterKeyIndex(int keyindex){
        byte[] sendBuffer = new byte[]{};
        // Non-negative indexes are sent as two offset-nibble characters, so index 20 (0x14)
        // becomes 0x42 0x45; a negative index sends an empty payload.
        if (keyindex >= 0){
            sendBuffer = new byte[6];
            sendBuffer[0] = (byte)0x1B;
            sendBuffer[1] = (byte)0x52;
            System.arraycopy(toAsciiHex(new byte[]{(byte)keyindex}, 1), 0, sendBuffer, 2, 2);
            sendBuffer[sendBuffer.length - 2] = 0x0D;
            sendBuffer[sendBuffer.length - 1] = 0x0A;
        }
        transceive(sendBuffer);
        // Like every SP10 command, success is read from a separate exchangeFrame poll after the
        // command frame.
        byte[] recPinBuffer = exchangeFrame(new byte[]{}, 60);

        if (Arrays.equals(new byte[]{recPinBuffer[recPinBuffer.length-1]}, new byte[]{(byte)0xaa})){
            logger.debug("");
            return true;
        }
        else {
            logger.debug("" + ByteUtils.bytesToHex(recPinBuffer));
            return false;
        }
    }
    //设置密码长度范围，先设最大长度再设最小长度
    public boolean setPinLengthRange(int minLength, int maxLength){
        byte[] sendBuffer = new byte[]{};
        // Accepts a minimum of 0 to 30 and any maximum above it; 4 and 12 pass, while 6 and 6 fail
        // without contacting the pad.
        if (minLength < 0  || minLength > 30 || maxLength <= minLength ||
                minLength < 0 || minLength > 30){
            logger.debug("");
            return false;
        }
        //设置最大密码长度
        sendBuffer = new byte[5];
        System.arraycopy(new byte[]{}, 0, sendBuffer, 0, 2);
        // The maximum sits in the third byte of a five-byte command that is sent first; the
        // minimum follows in an identical command.
        sendBuffer[2] = (byte)maxLength;
        System.arraycopy(new byte[]{}, 0, sendBuffer, 3, 2);
        // A rejected maximum returns false before the minimum is sent.
        transceive(sendBuffer);
        byte[] recPinBuffer = exchangeFrame(new byte[]{}, 60);
        //返回0xaa表示成功
        if (Arrays.equals(new byte[]{recPinBuffer[recPinBuffer.length-1]}, new byte[]{(byte)0xaa})){
            logger.debug("设置最大密码长度成功");
        }
        else {
            logger.debug("设置最大密码长失败，结果" + ByteUtils.bytesToHex(recPinBuffer));
            return false;
        }
        //设置最小长度
        sendBuffer = new byte[5];
        System.arraycopy(new byte[]{}, 0, sendBuffer, 0, 2);
        sendBuffer[2] = (byte)minLength;
        System.arraycopy(new byte[]{}, 0, sendBuffer, 3, 2);
        transceive(sendBuffer);
        recPinBuffer = exchangeFrame(new byte[]{}, 60);
        if (Arrays.equals(new byte[]{recPinBuffer[recPinBuffer.length-1]}, new byte[]{(byte)0xaa})){
            logger.debug("设置最小密码长度成功");
        }
        else {
            logger.debug("设置最小密码长度失败，响应结果" + ByteUtils.bytesToHex(recPinBuffer));
            return false;
        }
        // True only when both commands were confirmed with 0xaa.
        return true;
    }


    public boolean loadMasterKey(byte[] masterKeyValue, int index){

        // Arguments are checked before any traffic; a false return means either bad arguments or a
        // reply without 0xaa.
        if (index < 0  || index > 167){
            logger.warn("-----------参数错误,主密钥索引不在0-167范围内");
            return false;
        }
        if (masterKeyValue == null){
            logger.warn("-----------参数错误，主密钥值为空");
            return false;
        }
        // The index is selected first and is also carried in the third byte of the load command.
        selectMasterKeyIndex(index);
        // Size is three command bytes, the 16-byte prefix expanded to 32 characters, two
        // characters per key byte, then two trailing bytes; a 16-byte key needs 69.
        byte[] sendBuffer = new byte[35 + masterKeyValue.length * 2 + 2];
        sendBuffer[0] = (byte)0x1B;
        sendBuffer[1] = 0x4D;
        sendBuffer[2] = (byte)index;
        //密钥前缀，固定为8
        byte[] prefixBuffer = new byte[]{0x38,0x38,0x38,0x38,0x38,0x38,0x38,0x38,0x38,0x38,0x38,0x38,0x38,0x38,0x38,0x38};
        byte[] prefixBytes  = toAsciiHex(prefixBuffer, 16);
        System.arraycopy(prefixBytes, 0, sendBuffer, 3, prefixBytes.length);
        //主密钥值
        byte[] keyBytes = toAsciiHex(masterKeyValue, masterKeyValue.length);
        // The encoded key follows the encoded prefix at offset 35.
        System.arraycopy(keyBytes, 0, sendBuffer, 3 + prefixBytes.length, keyBytes.length);
        System.arraycopy(new byte[]{}, 0, sendBuffer, 3 + prefixBytes.length + keyBytes.length, 2);
        transceive(sendBuffer);
        //读取响应
        byte[] recPinBuffer = exchangeFrame(new byte[]{}, 60);

        if (Arrays.equals(new byte[]{recPinBuffer[recPinBuffer.length-1]}, new byte[]{(byte)0xaa})){
            logger.debug("装载主密钥成功");
            return true;
        }
        else {
            logger.warn("" + ByteUtils.bytesToHex(recPinBuffer));
            return false;
        }
    }

    public boolean activateWorkingKey(int showMask, int masterIndex, int workIndex){

        // The indexes are written as raw bytes, unlike selectMasterKeyIndex, which encodes its
        // index as two characters.
        byte[] sendBuffer = new byte[6];
        sendBuffer[0] = (byte)0x1B;
        sendBuffer[1] = (byte)0x41;
        sendBuffer[2] = (byte)masterIndex;
        sendBuffer[3] = (byte)workIndex;
        System.arraycopy(new byte[]{}, 0, sendBuffer, 4, 2);
        logger.debug("激活工作密钥的数据：" + ByteUtils.bytesToHex(sendBuffer));
        transceive(sendBuffer);
        // MAC, encryption and PIN entry rely on this activation, since their own commands carry no
        // key index.
        byte[] recPinBuffer = exchangeFrame(new byte[]{}, 60);
        //返回0xaa表示成功
        if (Arrays.equals(new byte[]{recPinBuffer[recPinBuffer.length-1]}, new byte[]{(byte)0xaa})){
            logger.debug("激活工作密钥成功");
            return true;
        }
        else {
            logger.debug("" + ByteUtils.bytesToHex(recPinBuffer));
            return false;
        }
    }
    /**
     * 装载一个工作密钥
     * @param masterkeyIndex 主密钥的索引
     * @param workkeyIndex 工作密钥的索引
     * @param masterKeyValue 工作密钥数据，长度为8或16
     */
    public boolean loadWorkingKey(int masterkeyIndex, int workkeyIndex, byte[] masterKeyValue){

        if (masterkeyIndex < 0  || masterkeyIndex > 167){
            logger.warn("-----------参数错误，主密钥索引不在0-167范围内");
            return false;
        }
        if (workkeyIndex < 0  || workkeyIndex > 1){
            logger.warn("-----------参数错误，工作密钥索引不是0或者1");
            return false;
        }
        // Only 8- or 16-byte keys are accepted, giving 16 or 32 encoded characters.
        if (masterKeyValue.length != 8 && masterKeyValue.length != 16){
            logger.warn("-----------参数错误,密钥长度不为8或者16");
            return false;
        }
        // Layout is two command bytes, master index, work index, character count, the encoded key,
        // then CR LF; an 8-byte key gives 5 + 16 + 2 = 23 bytes.
        byte[] sendBuffer = new byte[5 + masterKeyValue.length * 2 + 2];
        sendBuffer[0] = (byte)0x1B;
        sendBuffer[1] = (byte)0x53;
        sendBuffer[2] = (byte)masterkeyIndex;
        sendBuffer[3] = (byte)workkeyIndex;
        // The length field counts encoded characters, 16 or 32, not key bytes.
        sendBuffer[4] = (byte)(masterKeyValue.length * 2);
        byte[] keyBytes = toAsciiHex(masterKeyValue, masterKeyValue.length);
        System.arraycopy(keyBytes, 0, sendBuffer, 5, keyBytes.length);
        sendBuffer[sendBuffer.length - 2] = 0x0D;
        sendBuffer[sendBuffer.length - 1] = 0x0A;
        transceive(sendBuffer);
        byte[] recPinBuffer = exchangeFrame(new byte[]{}, 60);

        if (Arrays.equals(new byte[]{recPinBuffer[recPinBuffer.length-1]}, new byte[]{(byte)0xaa})){
            logger.debug("装载工作密钥成功");
            return true;
        }
        else {
            logger.warn("" + ByteUtils.bytesToHex(recPinBuffer));
            return false;
        }

    }



    /**
     * 计算mac
     * @param showMask
     * @param out_keybase 主密钥索引（0-167）
     * @param out_pin 工作密钥索引（0-1）
     * @param macMode
     * @param data
     * @return
     */
    public byte[] calculateMac(int showMask, int out_keybase, int out_pin,
                               int macMode, byte[] data){
        //激活工作密钥
        activateWorkingKey(showMask, out_keybase, out_pin);
        // Out-of-range indexes throw DeviceInvokeException rather than returning null.
        if (out_keybase < 0  || out_keybase > 167){
            throw new DeviceInvokeException("主密钥索引不在0-167范围内");
        }
        if (out_pin < 0  || out_pin > 1){
            throw new DeviceInvokeException("工作密钥索引不是0或者1");
        }
        // Payload is two command bytes, the mode byte, two characters per data byte and CR LF; 8
        // data bytes give 21.
        byte[]  cmdSendBytes = new byte[3 + data.length * 2 + 2];
        cmdSendBytes[0] = (byte)0x1B;
        cmdSendBytes[1] = (byte)0x54;
        // macMode is sent as a raw byte; calcMac passes 0 for X99 and 1 for ECB.
        cmdSendBytes[2] = (byte)macMode;
        System.arraycopy(toAsciiHex(data, data.length), 0, cmdSendBytes, 3, data.length * 2);
        cmdSendBytes[cmdSendBytes.length - 2] = 0x0D;
        cmdSendBytes[cmdSendBytes.length - 1] = 0x0A;
        logger.debug("" + ByteUtils.bytesToHex(cmdSendBytes));

        transceive(cmdSendBytes);
        byte[]  recPinBuffer = exchangeFrame(new byte[]{}, 60);
        logger.debug("" + (recPinBuffer == null ? "null" : ByteUtils.bytesToHex(recPinBuffer)));
        // Any status other than 0x02 returns null instead of throwing.
        if (Arrays.equals(new byte[]{recPinBuffer[recPinBuffer.length-1]}, new byte[]{(byte)0x02})){
            //读取计算结果长度和结果
            logger.debug("");
            byte[]  recPinBlock = exchangeFrame(new byte[]{}, 60);
            // The reply's last byte gives the encoded result length, which is sent back big-endian
            // in the last two bytes of the read request.
            int pinLen = recPinBlock[recPinBlock.length -1];
            logger.debug("" + pinLen);
            byte[] lenBuffer = toTwoBytes(pinLen);
            // The bytes 0x00 and 60 equal toTwoBytes(60), matching the fixed 60 used for every
            // poll in this method.
            recPinBlock = exchangeFrame(new byte[]{(byte)0xc0, 0x02, 0x00, 60, lenBuffer[0], lenBuffer[1]}, 60);
            logger.debug("" + (recPinBlock == null ? "null" : ByteUtils.bytesToHex(recPinBlock)));
            byte[] pinBlock = new byte[pinLen];
            System.arraycopy(recPinBlock, recPinBlock.length - pinLen, pinBlock, 0, pinLen);
            logger.debug("" + (fromAsciiHex(pinBlock, pinLen) == null ? "null" : ByteUtils.bytesToHex(fromAsciiHex(pinBlock, pinLen))));
            // Decodes the tail of the reply, so 16 characters give an 8-byte MAC.
            return fromAsciiHex(pinBlock, pinLen);
        }
        else {
            return null;
        }
    }


    public byte[] encryptDes(int showMask,int out_keybase, int out_pin, byte[] data){
        // If activation fails, nothing more is sent and the method returns null.
        if (activateWorkingKey(showMask, out_keybase, out_pin)){
            //编辑发送的数据
            byte[]  cmdSendBytes = new byte[4 + data.length * 2 + 2];
            cmdSendBytes[0] = (byte)0x1B;
            cmdSendBytes[1] = (byte)0x48;
            cmdSendBytes[2] = (byte)0x31;
            // Unlike the MAC command, a character-count byte precedes the data: 8 data bytes give
            // 0x10 and a 22-byte payload.
            cmdSendBytes[3] = (byte)(data.length * 2);
            System.arraycopy(toAsciiHex(data, data.length), 0, cmdSendBytes, 4, data.length * 2);
            cmdSendBytes[cmdSendBytes.length - 2] = 0x0D;
            cmdSendBytes[cmdSendBytes.length - 1] = 0x0A;
            //发送加密命令
            transceive(cmdSendBytes);
            byte[]  recBuffer = exchangeFrame(new byte[]{}, 60);
            logger.debug("" + (recBuffer == null ? "null" : ByteUtils.bytesToHex(recBuffer)));
            // Same three-step read as calculateMac: the 0x02 status, then the length, then the
            // encoded result.
            if (Arrays.equals(new byte[]{recBuffer[recBuffer.length-1]}, new byte[]{(byte)0x02})){
                //读取加密结果长度和结果
                byte[]  recPinBlock = exchangeFrame(new byte[]{}, 60);
                int pinLen = recPinBlock[recPinBlock.length -1];
                logger.debug("" + pinLen);
                byte[] lenBuffer = toTwoBytes(pinLen);
                //加密后的数据
                recPinBlock = exchangeFrame(new byte[]{(byte)0xc0, 0x02, 0x00, 60, lenBuffer[0], lenBuffer[1]}, 60);
                logger.debug("" + (recPinBlock == null ? "null" : ByteUtils.bytesToHex(recPinBlock)));
                byte[] pinBlock = new byte[pinLen];
                // Copies the last pinLen characters and decodes them, so 16 characters become 8
                // encrypted bytes.
                System.arraycopy(recPinBlock, recPinBlock.length - pinLen, pinBlock, 0, pinLen);
                logger.debug("" + (fromAsciiHex(pinBlock, pinLen) == null ? "null" : ByteUtils.bytesToHex(fromAsciiHex(pinBlock, pinLen))));
                return fromAsciiHex(pinBlock, pinLen);
            }
            else {
                logger.warn("des计算，响应格式不对，是0x02开头");
                return null;
            }
        }
        else{
            logger.warn("");
            return null;
        }
    }

    @Override
    public RandomResult getRandom(int randomLen, int timeout, TimeUnit timeoutUnit, byte[] randomServiceParam) {
        if (pinpadType == ExternalPinpadType.PP60){
            // The caller's timeout becomes milliseconds for the command, and the executor waits
            // three seconds longer: 10 seconds gives the command 10000 ms and an overall wait of
            // 13000 ms.
            long timeoutinMillis = timeoutUnit.toMillis(timeout);
            GetRandom.Response response = (GetRandom.Response) executeSyncWithTimeout(
                    new GetRandom(randomLen, (int) timeoutinMillis, randomServiceParam),
                    3000L + timeoutinMillis, TimeUnit.MILLISECONDS);
            if (response == null) {
                return null;
            }
            // Wraps the random data and extra data from the response; a null response gives null.
            return new RandomResult(response.getRandomData(), response.getExtraData());
        } else if (pinpadType == ExternalPinpadType.SP10){
            // Random generation exists only on the PP60 path.
            throw new UnsupportedOperationException("");
        }
        return null;
    }

}
