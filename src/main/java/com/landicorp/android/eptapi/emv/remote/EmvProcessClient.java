/*
 * Client side of an EMV card-processing session that talks to a remote service by building parcel
 * requests and reading parcel replies. Each public method wraps one request code in an anonymous
 * EmvRequest whose writeRequest fills the outgoing parcel and whose readResponse copies reply data
 * into caller-supplied holders; send returns the status. A transaction starts through
 * startTransaction (mode 11) or startWithKey (mode 24), which register an inner EmvCallbackStub
 * with MasterController and record startMode. Later events arrive at that stub, are decoded by
 * event code and forwarded to the caller's EmvProcessCallback. resume and abort calls then reuse
 * the recorded mode.
 */
package com.landicorp.android.eptapi.emv.remote;

import android.content.Context;
import android.os.Parcel;

import com.landicorp.android.eptapi.emv.ParcelRequest;
import com.landicorp.android.eptapi.emv.process.data.BaseParameter;
import com.landicorp.android.eptapi.emv.process.data.CAPKey;
import com.landicorp.android.eptapi.emv.process.data.CVMData;
import com.landicorp.android.eptapi.emv.process.data.CandidateAIDInfo;
import com.landicorp.android.eptapi.emv.process.data.DisplayMessage;
import com.landicorp.android.eptapi.emv.process.data.ECCLog;
import com.landicorp.android.eptapi.emv.process.data.FinalSelectData;
import com.landicorp.android.eptapi.emv.process.data.ICCLog;
import com.landicorp.android.eptapi.emv.process.data.OfflinePinResult;
import com.landicorp.android.eptapi.emv.process.data.PBOCParameter;
import com.landicorp.android.eptapi.emv.process.data.RecCert;
import com.landicorp.android.eptapi.emv.process.data.RecordData;
import com.landicorp.android.eptapi.emv.process.data.SMCAPKey;
import com.landicorp.android.eptapi.emv.process.data.SMCAPKeyExtra;
import com.landicorp.android.eptapi.emv.process.data.StartTransParameter;
import com.landicorp.android.eptapi.emv.process.data.TransactionData;
import com.landicorp.android.eptapi.emv.process.data.VISAParameter;
import com.landicorp.android.eptapi.utils.BinaryParsable;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.BytesValue;
import com.landicorp.android.eptapi.utils.HexUtil;
import com.landicorp.android.eptapi.utils.CharsetUtils;
import com.landicorp.android.eptapi.utils.TagValuePair;
import com.landicorp.android.eptapi.utils.TaskExecutor;

import app.event.MainThreadTask;
import app.ipc.MasterController;
import app.smartcard.AsyncCommand;
import app.smartcard.Card;
import app.smartcard.CardDriver;

import java.util.List;

/**
 * Holds one session's driver, callback and start mode; the static clientType is shared by every
 * instance.
 */
public class EmvProcessClient {

    // Sub-commands of the start/resume/abort request
    private static final int SUB_CMD_START = 1;
    private static final int SUB_CMD_RESUME = 2;
    private static final int SUB_CMD_ABORT = 240;

    // Request codes
    private static final int CMD_INIT = 1;
    private static final int CMD_SET_BASE_PARAMETER = 2;
    private static final int CMD_SET_PBOC_PARAMETER = 3;
    private static final int CMD_SET_VISA_PARAMETER = 4;
    private static final int CMD_SEND_BYTES = 5;
    private static final int CMD_SEND_KEY_VALUES = 6;
    private static final int CMD_SET_CAPK = 7;
    private static final int CMD_SET_SM_CAPK = 8;
    private static final int CMD_SEND_CERTIFICATE = 9;
    private static final int CMD_TRANSFER_BUFFER = 10;
    private static final int MODE_TRANSACTION = 11;
    private static final int CMD_READ_TRANSACTION_DATA = 12;
    private static final int CMD_READ_BALANCE = 13;
    private static final int CMD_RECEIVE_DATA = 14;
    private static final int CMD_READ_ICC_LOGS = 15;
    private static final int CMD_READ_ECC_LOGS = 16;
    private static final int CMD_READ_VERSION = 17;
    private static final int CMD_SEND_RAW_KEY_VALUE = 18;
    private static final int CMD_SEND_TYPED_BYTES = 19;
    private static final int CMD_RECEIVE_KEY_VALUE = 20;
    private static final int CMD_READ_VERSION_STRING = 21;
    private static final int CMD_SET_DRIVER = 22;
    private static final int CMD_SEND_OFFLINE_PIN_RESULT = 23;
    private static final int MODE_KEY = 24;

    private static final int DRIVER_TYPE_CARD_DRIVER = 0;
    private static final int DRIVER_TYPE_CARD = 1;
    private static final int DEFAULT_CLIENT_TYPE = 1;

    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_5 = 5;
    public static final int STATUS_7 = 7;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_3 = 3;
    public static final int CATEGORY_0X11 = 17;
    public static final int CATEGORY_0X12 = 18;
    public static final int CATEGORY_0X13 = 19;
    public static final int CATEGORY_0X14 = 20;
    public static final int CATEGORY_0X21 = 33;
    public static final int CATEGORY_0X22 = 34;
    public static final int CATEGORY_0X31 = 49;
    public static final int CATEGORY_0X32 = 50;
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int OPTION_0 = 0;
    public static final int OPTION_1 = 1;
    public static final int STEP_2 = 2;
    public static final int STEP_3 = 3;
    public static final int STEP_4 = 4;
    public static final int STEP_5 = 5;
    public static final int STEP_6 = 6;
    public static final int STEP_17 = 17;
    public static final int PHASE_0 = 0;
    public static final int PHASE_1 = 1;
    public static final int PHASE_2 = 2;
    public static final int STAGE_1 = 1;
    public static final int STAGE_2 = 2;
    public static final int STAGE_3 = 3;
    public static final int STAGE_16 = 16;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;
    public static final int INDEX_4 = 4;
    public static final int INDEX_5 = 5;
    public static final int INDEX_6 = 6;
    public static final int INDEX_7 = 7;
    public static final int INDEX_8 = 8;
    public static final int INDEX_9 = 9;
    public static final int INDEX_10 = 10;
    public static final int INDEX_11 = 11;
    public static final int INDEX_12 = 12;
    public static final int INDEX_13 = 13;
    public static final int INDEX_14 = 14;
    public static final int INDEX_15 = 15;
    public static final int INDEX_16 = 16;
    public static final int INDEX_0 = 0;
    public static final int CODE_0XEE01 = 60929;
    public static final int CODE_0XEE02 = 60930;
    public static final int CODE_0XEE03 = 60931;
    public static final int CODE_0XEE04 = 60932;
    public static final int CODE_0XEE06 = 60934;
    public static final int CODE_0XEE07 = 60935;
    public static final int CODE_0XEE08 = 60936;
    public static final int CODE_0XA1 = 161;
    public static final int CODE_0XA2 = 162;
    public static final int CODE_0XA3 = 163;
    public static final int CODE_0XDB = 219;
    public static final int CODE_0XB1 = 177;
    @Deprecated
    public static final int OLD_CLIENT_TYPE_1 = 1;
    public static final int CLIENT_TYPE_1 = 1;
    @Deprecated
    public static final int OLD_CLIENT_TYPE_2 = 2;
    public static final int CLIENT_TYPE_2 = 2;
    public static final int CLIENT_TYPE_3 = 3;

    /**
     * Read only inside initialize, which runs from each constructor, so a setClientType call
     * affects clients constructed after it.
     */
    private static int clientType = DEFAULT_CLIENT_TYPE;
    /**
     * Stays -1 until startTransaction or startWithKey sets it to 11 or 24; resume calls check it
     * and abortTransaction and setDriver branch on it.
     */
    private int startMode = -1;
    /**
     * Replaced by setDriver; at start time its runtime type decides which driver type and
     * identifier are written.
     */
    private AsyncCommand<?> driver;
    private Context context;
    private EmvProcessCallback callback;
    /**
     * Registered with MasterController when a session starts and removed on abort or when a
     * transaction result event arrives.
     */
    private EmvCallbackStub callbackStub;

    /**
     * Fields are assigned before initialize sends the init request; this constructor's stub uses
     * direct dispatch, while the other constructor hands events to the given TaskExecutor.
     */
    public EmvProcessClient(Context context, AsyncCommand<?> driver, EmvProcessCallback callback) {
        this.driver = driver;
        this.context = context;
        this.callback = callback;
        this.callbackStub = new EmvCallbackStub();
        this.initialize();
    }

    public EmvProcessClient(Context context, AsyncCommand<?> driver, EmvProcessCallback callback, TaskExecutor taskExecutor) {
        this.driver = driver;
        this.context = context;
        this.callback = callback;
        this.callbackStub = new EmvCallbackStub(taskExecutor);
        this.initialize();
    }

    /**
     * Empty hook run from the callback stub's onFinish; subclasses override it to react there.
     */
    protected void onSessionStart() {
    }

    /**
     * Sends a start, resume or abort sub-command for the given start mode.
     *
     * @param command start mode request code
     * @param subCmd  sub-command
     * @param buffer  optional payload
     * @return command status
     */
    private int sendCommand(int command, final int subCmd, final byte[] buffer) {
        // The request code sent is the start mode itself (11 or 24), and subCmd picks start (1),
        // resume (2) or abort (240) within it.
        return new EmvRequest() {
            @Override
            public void writeRequest(Parcel in) {
                // Parcel layout: sub-command, then for start only the driver type and identifier
                // bytes, then the payload if there is one; the service reads fields in this order.
                in.writeInt(subCmd);
                // Only a start identifies the card source; resume and abort send no driver fields.
                if (subCmd == SUB_CMD_START) {
                    String uid = "";
                    int driverType = -1;
                    // A CardDriver is identified by its name, a Card by its uid; any other driver
                    // type leaves driverType at -1.
                    if (driver instanceof CardDriver) {
                        driverType = DRIVER_TYPE_CARD_DRIVER;
                        uid = ((CardDriver) driver).getName();
                    } else if (driver instanceof Card) {
                        driverType = DRIVER_TYPE_CARD;
                        uid = ((Card) driver).getUid();
                    }

                    // Written even when the driver matched neither type, so the service always
                    // finds the two driver fields after a start sub-command.
                    in.writeInt(driverType);
                    in.writeByteArray(CharsetUtils.toBytes(uid));
                }

                // A null payload is simply omitted rather than written as an empty array, which is
                // how resume with no data differs from resume with data.
                if (buffer != null) {
                    in.writeByteArray(buffer);
                }
            }

            @Override
            public void readResponse(Parcel out) {
            }
        }.send(command);

    }

    /**
     * Sends the static clientType as the only field of the init request; the reply carries nothing
     * that is read.
     */
    private int initialize() {
        return new EmvRequest() {
            @Override
            public void writeRequest(Parcel in) {
                in.writeInt(clientType);
            }

            @Override
            public void readResponse(Parcel out) {
            }
        }.send(CMD_INIT);
    }

    /**
     * send key and value buffers
     *
     * @param key    key
     * @param buffer key buffer
     * @param value  value buffer
     * @return command status
     */
    private int sendRawKeyValue(final int key, final byte[] buffer, final byte[] value) {
        // Both arrays are checked before any request is built, so a null argument throws without
        // contacting the service.
        if (buffer == null || value == null) {
            throw new IllegalArgumentException("parameters cannot be null!");
        } else {
            return new EmvRequest() {
                @Override
                public void writeRequest(Parcel in) {
                    in.writeInt(key);
                    in.writeByteArray(buffer);
                    in.writeByteArray(value);
                }

                @Override
                public void readResponse(Parcel out) {
                }
            }.send(CMD_SEND_RAW_KEY_VALUE);
        }
    }

    /**
     * Shares one request code among several operations by writing a sub-code first: 1 is used with
     * a flag, 2 for plain bytes and 3 with a null buffer and 0.
     */
    private int sendBytesAndInt(int command, final byte[] buffer, final int value) {
        return new EmvRequest() {
            @Override
            public void writeRequest(Parcel in) {
                in.writeInt(command);
                in.writeByteArray(buffer);
                in.writeInt(value);
            }

            @Override
            public void readResponse(Parcel out) {
            }

        }.send(CMD_SEND_BYTES);
    }

    /**
     * cmd selects one of three buffer slots (1 to 3) and petDataType the direction; the public
     * callers pass 1 to send bytes and 2 to receive them.
     */
    private int sendBuffer(final int cmd, int petDataType, final BytesBuffer buffer) {
        return new EmvRequest() {
            @Override
            public void writeRequest(Parcel in) {
                in.writeInt(cmd);
                in.writeInt(petDataType);
                if (buffer != null) {
                    in.writeByteArray(buffer.getData());
                }
            }

            @Override
            public void readResponse(Parcel out) {
                // The caller's buffer is replaced only when the reply carries bytes; an empty
                // reply leaves its previous data untouched.
                if (out.dataAvail() > 0) {
                    buffer.setData(out.createByteArray());
                }

            }

        }.send(CMD_TRANSFER_BUFFER);
    }

    /**
     * Type 1 or 2 is chosen by the public wrappers; a null record writes only the type.
     */
    private int sendCertificate(final int type, final RecCert record) {
        return new EmvRequest() {
            @Override
            public void writeRequest(Parcel in) {
                in.writeInt(type);
                // A null record produces a parcel with no certificate bytes, which
                // sendNullCertificate relies on.
                if (record != null) {
                    in.writeByteArray(record.toBinary());
                }
            }

            @Override
            public void readResponse(Parcel out) {
            }
        }.send(CMD_SEND_CERTIFICATE);
    }

    /**
     * Takes effect only for clients constructed afterwards, because the value is sent once from
     * the constructor.
     */
    public static void setClientType(int type) {
        clientType = type;
    }

    /**
     * Wraps the array in a fresh BytesBuffer and sends it through slot 1 with direction 1; the
     * second and third variants differ only in slot number.
     */
    public int sendFirstBuffer(byte[] buffer) {
        BytesBuffer a = new BytesBuffer();
        a.setData(buffer);
        return this.sendBuffer(1, 1, a);
    }

    public int sendSecondBuffer(byte[] buffer) {
        BytesBuffer a = new BytesBuffer();
        a.setData(buffer);
        return this.sendBuffer(2, 1, a);
    }

    public int sendThirdBuffer(byte[] buffer) {
        BytesBuffer a = new BytesBuffer();
        a.setData(buffer);
        return this.sendBuffer(3, 1, a);
    }

    /**
     * Uses direction 2 on slot 1; the caller's buffer supplies the outgoing bytes and, if the
     * reply has data, receives the new bytes in place.
     */
    public int receiveFirstBuffer(BytesBuffer buffer) {
        return this.sendBuffer(1, 2, buffer);
    }

    public int receiveSecondBuffer(BytesBuffer buffer) {
        return this.sendBuffer(2, 2, buffer);
    }

    public int receiveThirdBuffer(BytesBuffer buffer) {
        return this.sendBuffer(3, 2, buffer);
    }

    /**
     * Passes sub-code 3 with a null array and a zero value through sendBytesAndInt.
     */
    public int sendNullBuffer() {
        return this.sendBytesAndInt(3, (byte[]) null, 0);
    }

    /**
     * The boolean travels as an int: true becomes 1 and false 0.
     */
    public int sendBytesWithFlag(byte[] buffer, boolean flag) {
        return this.sendBytesAndInt(1, buffer, flag ? 1 : 0);
    }

    public int sendBytes(byte[] buffer) {
        return this.sendBytesAndInt(2, buffer, 0);
    }

    /**
     * Type 2 with a record; sendNullCertificate sends type 2 with none, and sendCertificateType1
     * uses type 1.
     */
    public int sendCertificateType2(RecCert record) {
        return this.sendCertificate(2, record);
    }

    public int sendNullCertificate() {
        return this.sendCertificate(2, (RecCert) null);
    }

    public int sendCertificateType1(RecCert record) {
        return this.sendCertificate(1, record);
    }

    /**
     * The pair's tag is a hex string converted to bytes for the key field, while its value bytes
     * are sent unchanged.
     */
    public int sendPair(int key, TagValuePair pair) {
        return this.sendRawKeyValue(key, HexUtil.toBytes(pair.getTag()), pair.getValue());
    }

    public int sendKeyValue(int key, String buffer, String value) {
        return this.sendRawKeyValue(key, HexUtil.toBytes(buffer), HexUtil.toBytes(value));
    }

    /**
     * Unlike sendKeyValue, the value is encoded as text through CharsetUtils rather than parsed as
     * hex; the key is still hex.
     */
    public int sendKeyValueEncoded(int key, String buffer, String value) {
        return this.sendRawKeyValue(key, HexUtil.toBytes(buffer), CharsetUtils.toBytes(value));
    }

    public int sendKeyBytes(int key, String buffer, byte[] value) {
        return this.sendRawKeyValue(key, HexUtil.toBytes(buffer), value);
    }

    public int sendTypedBytes(int key, BytesValue value) {
        return this.sendTypedBytes(key, value.toBytes());
    }

    /**
     * Parses the hex string into bytes and delegates to the byte-array overload, which does the
     * null check.
     */
    public int sendTypedBytes(int key, String value) {
        return this.sendTypedBytes(key, HexUtil.toBytes(value));
    }

    /**
     * Writes the key and the bytes under the typed-bytes request code; a null array throws before
     * any request is made.
     */
    public int sendTypedBytes(final int key, final byte[] value) {
        if (value == null) {
            throw new IllegalArgumentException("parameters cannot be null!");
        } else {
            return new EmvRequest() {
                @Override
                public void writeRequest(Parcel in) {
                    in.writeInt(key);
                    in.writeByteArray(value);
                }

                @Override
                public void readResponse(Parcel out) {
                }
            }.send(CMD_SEND_TYPED_BYTES);
        }
    }

    /**
     * The key array is written first, then the int values packed into a byte array of the same
     * length.
     */
    public int sendKeyAndValues(byte[] key, final int[] values) {
        return new EmvRequest() {
            @Override
            public void writeRequest(Parcel in) {
                in.writeByteArray(key);
                byte[] vals = new byte[values.length];

                // Each int is narrowed by a byte cast, so only its low 8 bits survive; for example
                // 300 is sent as 44 and 256 as 0.
                for (int i = 0; i < vals.length; ++i) {
                    vals[i] = (byte) values[i];
                }

                in.writeByteArray(vals);
            }

            @Override
            public void readResponse(Parcel out) {
            }
        }.send(CMD_SEND_KEY_VALUES);
    }

    public int sendVisaParameter(final VISAParameter param) {
        return new EmvRequest() {
            @Override
            public void writeRequest(Parcel in) {
                in.writeByteArray(param.toBinary());
            }

            @Override
            public void readResponse(Parcel out) {
            }
        }.send(CMD_SET_VISA_PARAMETER);
    }

    /**
     * The key is written as one binary array, then the extra object appends its own fields
     * directly to the same parcel.
     */
    public int sendSmcCapKey(final SMCAPKey key, final SMCAPKeyExtra adt) {
        return new EmvRequest() {
            @Override
            public void writeRequest(Parcel in) {
                in.writeByteArray(key.toBinary());
                adt.writeTo(in);
            }

            @Override
            public void readResponse(Parcel out) {
            }
        }.send(CMD_SET_SM_CAPK);
    }

    public int sendBaseParameter(final BaseParameter param) {
        return new EmvRequest() {
            @Override
            public void writeRequest(Parcel in) {
                in.writeByteArray(param.toBinary());
            }

            @Override
            public void readResponse(Parcel out) {
            }
        }.send(CMD_SET_BASE_PARAMETER);
    }

    public int sendPbocParameter(final PBOCParameter param) {
        return new EmvRequest() {
            @Override
            public void writeRequest(Parcel in) {
                in.writeByteArray(param.toBinary());
            }

            @Override
            public void readResponse(Parcel out) {
            }
        }.send(CMD_SET_PBOC_PARAMETER);
    }

    public int sendCapKey(final CAPKey key) {
        return new EmvRequest() {
            @Override
            public void writeRequest(Parcel in) {
                in.writeByteArray(key.toBinary());
            }

            @Override
            public void readResponse(Parcel out) {
            }
        }.send(CMD_SET_CAPK);
    }

    /**
     * Package-private and run by the callback stub after onVerifyOfflinePin returns, so it sends
     * whatever the callback stored in pinResult.
     */
    void sendOfflinePinResult(final OfflinePinResult pinResult) {
        (new EmvRequest() {
            @Override
            public void writeRequest(Parcel in) {
                pinResult.writeTo(in);
            }

            @Override
            public void readResponse(Parcel out) {
            }
        }).send(CMD_SEND_OFFLINE_PIN_RESULT);
    }

    /**
     * The balance arrives as raw bytes that replace the buffer's data; a null buffer throws before
     * the request.
     */
    public int readBalance(final BytesBuffer balance) {
        if (balance == null) {
            throw new IllegalArgumentException("balance buffer cannot be null!");
        } else {
            return new EmvRequest() {
                @Override
                public void readResponse(Parcel out) {
                    balance.setData(out.createByteArray());
                }

                @Override
                public void writeRequest(Parcel in) {
                }
            }.send(CMD_READ_BALANCE);
        }
    }

    /**
     * The aid selects the application; entries parsed from the reply are added to the caller's
     * list through ParcelRequest.readList.
     */
    public int readEccLogs(final byte[] aid, final List<ECCLog> logs) {
        if (aid != null && logs != null) {
            return new EmvRequest() {
                @Override
                public void readResponse(Parcel out) {
                    ParcelRequest.readList(out, ECCLog.class, logs);
                }

                @Override
                public void writeRequest(Parcel in) {
                    in.writeByteArray(aid);
                }
            }.send(CMD_READ_ECC_LOGS);
        } else {
            throw new IllegalArgumentException("aid or log list cannot be null!");
        }
    }

    public int readIccLogs(final byte[] aid, final List<ICCLog> logs) {
        if (aid != null && logs != null) {
            return new EmvRequest() {
                @Override
                public void readResponse(Parcel out) {
                    ParcelRequest.readList(out, ICCLog.class, logs);
                }

                @Override
                public void writeRequest(Parcel in) {
                    in.writeByteArray(aid);
                }
            }.send(CMD_READ_ICC_LOGS);
        } else {
            throw new IllegalArgumentException("aid or log list cannot be null!");
        }
    }

    /**
     * Uses the string-version request and reads a parcel string, discarding the send status;
     * readVersionInto uses a separate request and decodes bytes instead.
     */
    public String readVersion() {
        final StringBuilder a = new StringBuilder();
        (new EmvRequest() {
            @Override
            public void readResponse(Parcel out) {
                a.append(out.readString());
            }

            @Override
            public void writeRequest(Parcel in) {
            }
        }).send(CMD_READ_VERSION_STRING);
        return a.toString();
    }

    /**
     * The reply's byte array is parsed into the caller's TransactionData object in place.
     */
    public int readTransactionData(final TransactionData data) {
        if (data == null) {
            throw new IllegalArgumentException("data cannot be null!");
        } else {
            return new EmvRequest() {
                @Override
                public void readResponse(Parcel out) {
                    data.fromBinary(out.createByteArray());
                }

                @Override
                public void writeRequest(Parcel in) {
                }
            }.send(CMD_READ_TRANSACTION_DATA);
        }
    }

    /**
     * Both a request and a response: source and dataType select the data, and the buffer's current
     * bytes go out as input before being replaced by the reply.
     */
    public int receiveData(final int source, final int dataType, final BytesBuffer data) {
        if (data == null) {
            throw new IllegalArgumentException("data buffer cannot be null!");
        } else {
            return new EmvRequest() {
                @Override
                public void readResponse(Parcel out) {
                    data.setData(out.createByteArray());
                }

                @Override
                public void writeRequest(Parcel in) {
                    in.writeInt(source);
                    in.writeInt(dataType);
                    // Sends the buffer's existing content, so callers preload it with any input
                    // bytes the query needs.
                    in.writeByteArray(data.getData());
                }
            }.send(CMD_RECEIVE_DATA);
        }
    }

    /**
     * The key is a hex string converted to bytes; the reply's bytes replace the buffer's data.
     */
    public int receiveKeyValue(final String key, final BytesBuffer buffer) {
        if (key == null) {
            throw new IllegalArgumentException("parameters cannot be null!");
        } else {
            return new EmvRequest() {
                @Override
                public void readResponse(Parcel out) {
                    buffer.setData(out.createByteArray());
                }

                @Override
                public void writeRequest(Parcel in) {
                    in.writeByteArray(HexUtil.toBytes(key));
                }
            }.send(CMD_RECEIVE_KEY_VALUE);
        }
    }

    /**
     * Reads the version as bytes and decodes them with CharsetUtils; the builder is cleared first
     * so repeated calls never append.
     */
    public int readVersionInto(final StringBuilder version) {
        if (version == null) {
            throw new IllegalArgumentException("version buffer cannot be null!");
        } else {
            return new EmvRequest() {
                @Override
                public void readResponse(Parcel out) {
                    byte[] data = out.createByteArray();
                    // Clearing before appending means the builder holds only this reply's version
                    // text.
                    version.setLength(0);
                    version.append(CharsetUtils.fromBytes(data));
                }

                @Override
                public void writeRequest(Parcel in) {
                }
            }.send(CMD_READ_VERSION);
        }
    }

    /**
     * A null message is passed on as a null array, which sends the resume without a payload.
     */
    public int resumeFromMode24(final BytesValue message) {
        return this.resumeFromMode24(message == null ? null : message.toBytes());
    }

    /**
     * resume start mode 24
     *
     * @param message data to send, or null
     * @return represents the command status
     */
    public int resumeFromMode24(final byte[] message) {
        // Resuming is allowed only after startWithKey set startMode to 24; otherwise
        // IllegalAccessError is thrown before anything is sent.
        if (startMode != 24) {
            throw new IllegalAccessError("doesn't match the start mode!");
        } else if (message == null) {
            // Both branches send resume sub-command 2 on request 24; with null, sendCommand writes
            // no payload field at all.
            return this.sendCommand(24, 2, (byte[]) null);
        } else {
            return this.sendCommand(24, 2, message);
        }
    }

    /**
     * Serializes the value through BinarySerializable, or passes null when the value is absent.
     */
    public int resumeFromMode11(final BinarySerializable value) {
        return this.resumeFromMode11(value == null ? null : value.toBinary());
    }

    /**
     * resume start mode 11
     *
     * @param message data to send, or null
     * @return Status code.
     */
    public int resumeFromMode11(final byte[] message) {
        // Resuming is allowed only after startTransaction set startMode to 11.
        if (startMode != 11) {
            throw new IllegalAccessError("doesn't match the start mode!");
        } else if (message == null) {
            return this.sendCommand(11, 2, (byte[]) null);
        } else {
            return this.sendCommand(11, 2, message);
        }
    }

    /**
     * Registers the event stub and records mode 24 before the start is sent; the key bytes become
     * the start payload after the driver fields.
     */
    public int startWithKey(final BytesValue key) {
        // Registration happens before the start command is sent, so the stub is already listed
        // with MasterController when the command goes out.
        MasterController.getInstance().addTask(this.callbackStub);
        startMode = 24;
        return this.sendCommand(24, 1, key.toBytes());
    }

    /**
     * Same sequence as startWithKey but with mode 11, and the parameter's binary form as payload.
     */
    public int startTransaction(StartTransParameter transParam) {
        MasterController.getInstance().addTask(this.callbackStub);
        startMode = 11;
        return this.sendCommand(11, 1, transParam.toBinary());
    }

    /**
     * Unregisters the stub first, then sends abort sub-command 240 on the recorded mode.
     */
    public int abortTransaction() {
        MasterController.getInstance().removeTask(this.callbackStub);
        // Before any start, startMode is -1, so the abort falls back to mode 11.
        return this.sendCommand(startMode == -1 ? 11 : startMode, 240, null);
    }

    /**
     * Identifies the new driver like a start does and also tells the service the current mode: the
     * trailing int is 0 only when startMode is 11, so 1 for mode 24 or before any start.
     */
    public int setDriver(final AsyncCommand<?> newDriver) {
        // The field is updated before the request is built, so it holds the new driver even if the
        // request then throws.
        driver = newDriver;
        return new EmvRequest() {
            @Override
            public void writeRequest(Parcel in) {
                String uid;
                int drvType;
                if (newDriver instanceof CardDriver) {
                    drvType = DRIVER_TYPE_CARD_DRIVER;
                    uid = ((CardDriver) newDriver).getName();
                } else {
                    // Unlike sendCommand, an unrecognized driver type throws from inside
                    // writeRequest instead of sending -1.
                    if (!(newDriver instanceof Card)) {
                        throw new IllegalArgumentException("driver cannot regcognized!");
                    }

                    drvType = DRIVER_TYPE_CARD;
                    uid = ((Card) newDriver).getUid();
                }

                in.writeInt(drvType);
                in.writeByteArray(CharsetUtils.toBytes(uid));
                // Example: after startTransaction the flag is 0; after startWithKey, or with
                // startMode still -1, it is 1.
                if (startMode != 11) {
                    in.writeInt(1);
                } else {
                    in.writeInt(0);
                }

            }

            @Override
            public void readResponse(Parcel out) {
            }
        }.send(CMD_SET_DRIVER);
    }

    /**
     * Receives the session's event parcels, decodes each by its leading event code and calls the
     * matching EmvProcessCallback method.
     */
    private class EmvCallbackStub extends MainThreadTask {
        /**
         * Event codes read from the first int of each parcel; each constant is matched by one case
         * in onParcel.
         */
        private static final int EVENT_DISPLAY = 1;
        private static final int EVENT_CANDIDATE_LIST = 2;
        private static final int EVENT_FINAL_SELECT = 3;
        private static final int EVENT_RECORD_DATA = 4;
        private static final int EVENT_CVM_DATA = 5;
        private static final int EVENT_TRANSACTION_DATA = 6;
        private static final int EVENT_TRANSACTION_RESULT = 8;
        private static final int EVENT_SIGNAL = 9;
        private static final int EVENT_DATA = 10;
        private static final int EVENT_VERIFY_OFFLINE_PIN = 11;

        /**
         * setDirect is called only here, so with this constructor events are not passed to a
         * TaskExecutor.
         */
        public EmvCallbackStub() {
            super();
            this.setDirect();
        }

        /**
         * Events are handled through the supplied executor, as set up by MainThreadTask.
         */
        public EmvCallbackStub(TaskExecutor taskExecutor) {
            super(taskExecutor);
        }

        /**
         * The fixed event code MasterController uses to route this session's parcels to this stub.
         */
        @Override
        public int getEventCode() {
            return 1538;
        }

        /**
         * Reads one byte array; an empty array yields null, so callbacks receive null rather than
         * an unfilled object.
         */
        private <T extends BinaryParsable> T readBinary(Parcel parcel, T object) {
            byte[] data = parcel.createByteArray();
            // Parcel.createByteArray returns null when a null array was written, so data.length
            // would then throw here.
            if (data.length == 0) {
                return null;
            } else {
                object.fromBinary(data);
                return object;
            }
        }

        private void onCvmData(Parcel parcel) {
            CVMData cvmData = this.readBinary(parcel, new CVMData());
            callback.onCvmData(cvmData);
        }

        /**
         * A result ends the session on this side: the stub unregisters itself before reading the
         * result code and optional data.
         */
        private void onTransactionResult(Parcel parcel) {
            // Removing first means no later parcel for this session reaches the stub after the
            // callback has seen the result.
            MasterController.getInstance().removeTask(this);
            int result = parcel.readInt();
            TransactionData data = this.readBinary(parcel, new TransactionData());
            callback.onTransactionResult(result, data);
        }

        private void onFinalSelect(Parcel parcel) {
            FinalSelectData selectData = this.readBinary(parcel, new FinalSelectData());
            callback.onFinalSelect(selectData);
        }

        private void onDataEvent(Parcel parcel) {
            int dataType = parcel.readInt();
            byte[] data = parcel.createByteArray();
            callback.onDataEvent(dataType, data);
        }

        private void onTransactionData(Parcel parcel) {
            TransactionData data = this.readBinary(parcel, new TransactionData());
            callback.onTransactionData(data);
        }

        private void onRecordData(Parcel parcel) {
            RecordData recordData = this.readBinary(parcel, new RecordData());
            callback.onRecordData(recordData);
        }

        /**
         * Layout: selectable flag as an int where any nonzero value means true, then the candidate
         * list, then extra bytes.
         */
        private void onCandidateList(Parcel parcel) {
            boolean isSelectable = parcel.readInt() != 0;
            List<CandidateAIDInfo> candidateList = ParcelRequest.createList(parcel, CandidateAIDInfo.class);
            byte[] extra = parcel.createByteArray();
            callback.onCandidateList(isSelectable, candidateList, extra);
        }

        private void onSignal(Parcel parcel) {
            int signal = parcel.readInt();
            byte[] data = parcel.createByteArray();
            callback.onSignal(signal, data);
        }

        /**
         * Layout is type, data bytes, then optional CAP key; the callback must fill pinResult
         * before it returns, because the result is sent straight afterwards.
         */
        private void onVerifyOfflinePin(Parcel parcel) {
            // Trace texts are built but not output
            String startTrace = "-------------------onVerifyOfflinePin startx ---------------" + callback;
            final OfflinePinResult pinResult = new OfflinePinResult();
            int type = parcel.readInt();
            byte[] data = parcel.createByteArray();
            CAPKey capKey = this.readBinary(parcel, new CAPKey());

            String callTrace = "-------------------onVerifyOfflinePin end1 ---------------" + callback;
            // An empty data array is handed to the callback as null.
            callback.onVerifyOfflinePin(type, data.length == 0 ? null : data, capKey, pinResult);

            String endTrace = "-------------------onVerifyOfflinePin endx ---------------" + callback;
            // Sent on the same thread right after the callback returns; a callback that completes
            // pinResult later has no effect on what is sent.
            sendOfflinePinResult(pinResult);

        }

        private void onDisplayEvent(Parcel parcel) {
            int display = parcel.readInt();
            callback.onDisplayEvent(display);
        }

        /**
         * Run when MainThreadTask finishes the task; forwards to the client's onSessionStart hook.
         */
        @Override
        public void onFinish() {
            onSessionStart();
        }

        /**
         * Every handler reads fields in the order the service wrote them, so the reads must stay
         * in that order.
         */
        @Override
        protected void onParcel(Parcel parcel) {
            // The first int selects the handler; the rest of the parcel is that event's payload.
            int event = parcel.readInt();
            String listenTrace = "-------------------emv proc listen ---------------" + event;

            switch (event) {
                case EVENT_DISPLAY:
                    onDisplayEvent(parcel);
                    break;
                case EVENT_CANDIDATE_LIST:
                    onCandidateList(parcel);
                    break;
                case EVENT_FINAL_SELECT:
                    onFinalSelect(parcel);
                    break;
                case EVENT_RECORD_DATA:
                    onRecordData(parcel);
                    break;
                case EVENT_CVM_DATA:
                    onCvmData(parcel);
                    break;
                case EVENT_TRANSACTION_DATA:
                    onTransactionData(parcel);
                    break;
                case EVENT_TRANSACTION_RESULT:
                    onTransactionResult(parcel);
                    break;
                case EVENT_SIGNAL:
                    onSignal(parcel);
                    break;
                case EVENT_DATA:
                    onDataEvent(parcel);
                    break;
                case EVENT_VERIFY_OFFLINE_PIN:
                    String pinTrace = "-------------------EV_VERIFY_OFFLINE_PIN ---------------" + event;
                    onVerifyOfflinePin(parcel);
                    break;
                // Codes with no case, such as 7, are ignored and their payload is left unread.
                default:
                    break;
            }

        }

    }

    /**
     * Lets resumeFromMode11 accept any object that can produce its binary form.
     */
    public interface BinarySerializable {
        byte[] toBinary();
    }

    /**
     * Implemented by the caller; the stub invokes these methods while handling events, passing
     * null for structured payloads that arrived empty.
     */
    public interface EmvProcessCallback {
        void onDisplay(DisplayMessage message);

        void onTransactionResult(int result, TransactionData data);

        void onVerifyOfflinePin(int type, byte[] data, CAPKey capKey,
                                OfflinePinResult pinResult);

        void onDataEvent(int dataType, byte[] data);

        void onFinalSelect(FinalSelectData selectData);

        void onSignal(int signal, byte[] data);

        void onCvmData(CVMData cvmData);

        void onRecordData(RecordData recordData);

        void onTransactionData(TransactionData data);

        void onCandidateList(boolean isSelectable, List<CandidateAIDInfo> candidateList, byte[] extra);

        void onDisplayEvent(int display);
    }

    /**
     * Common base for every request this client sends; each instance is used once via send(code),
     * which returns the status.
     */
    abstract class EmvRequest extends ParcelRequest {
        public EmvRequest() {
            // Every request passes this same value to ParcelRequest, while the operation is chosen
            // by the code given to send.
            super(16711683);
        }
    }
}
