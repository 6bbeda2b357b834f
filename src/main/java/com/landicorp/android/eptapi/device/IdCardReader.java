/*
 * Drives an ID card reader module through MasterController commands, and each request begins with
 * the module name that createRequest writes. Synchronous calls send a command and read a status
 * int from the reply, and those that carry data hand it over only when the status is 0. listen
 * registers one IdCardListener at a time with TaskRegistry and MasterController. The registration
 * ends when the listener gets its matching event or stopListening is called. IdCardInfo splits the
 * card payload into text fields, a photo and a fingerprint.
 */
package com.landicorp.android.eptapi.device;

import android.os.Parcel;

import app.event.MainThreadTask;
import app.ipc.MasterController;
import app.ipc.TaskRegistry;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.ByteUtils;
import com.landicorp.android.eptapi.utils.TaskExecutor;
import com.landicorp.android.eptapi.utils.CharsetUtils;

public class IdCardReader {
    public static final int CMD_CANCEL = 139;
    public static final int CMD_READ_CARD = 161;
    public static final int CMD_READ_CARD_EXT = 162;
    /**
     * Written first into every request that createRequest builds, and compared with the module
     * string at the start of each listener event. The shared instance uses "SAMV".
     */
    private String moduleName;
    /**
     * Handle from TaskRegistry.registerTask for the current listener. listen checks it to refuse a
     * second listener, and unregisterListener removes the task stored under it.
     */
    private int m_handleListener = 0;
    /**
     * Both constructors are private, so getInstance hands out this single instance.
     */
    private static IdCardReader m_reader = new IdCardReader();
    public static final int RESULT_OK = 0;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_11 = 11;
    
    private IdCardReader() {
        this("SAMV");
    }
    
    /**
     * Each call obtains a new Parcel that the caller must recycle, and every method here that uses
     * it does so in a finally block.
     */
    private Parcel createRequest() {
        Parcel request = Parcel.obtain();
        request.writeByteArray(CharsetUtils.toBytes(this.moduleName));
        return request;
    }
    
    private IdCardReader(String moduleName) {
        this.moduleName = moduleName;
    }
    
    /**
     * Returns an IdCardInfo even on failure: its result code holds the status, and its fields stay
     * null unless the status is 0. With withPhoto set, a second command sends the parsed photo
     * bytes, and if that reply's status is 0 its byte array replaces the photo.
     */
    private IdCardInfo readCardInfo(boolean withPhoto) throws RequestException {
        Parcel request = createRequest();
        Parcel reply = Parcel.obtain();
        
        IdCardInfo info;
        try {
            MasterController.getInstance().sendCommandWithReply(1794, request, reply);
            int i = reply.readInt();
            info = new IdCardInfo();
            
            // Status 0 means the reply holds the card payload right after the status int.
            if (i == 0) {
                info.parse(reply.createByteArray());
                
                if (withPhoto) {
                    // send the raw photo data back to the device and store the decoded result
                    request.recycle();
                    // The first request is recycled before the variable is reassigned, because the
                    // finally block only recycles the parcel the variable holds at the end.
                    request = createRequest();
                    request.writeByteArray(info.getPhoto());
                    // Moves the reused reply parcel back to offset 0, so the second reply is read
                    // from its start without obtaining a third parcel.
                    reply.setDataPosition(0);
                    MasterController.getInstance().sendCommandWithReply(1805, request, reply);
                    
                    // A nonzero status here leaves the photo bytes taken from the first reply.
                    if (reply.readInt() == 0) {
                        info.photo = reply.createByteArray();
                    }
                }
            }
            
            // Set on both paths, so callers check getResultCode() before reading any field.
            info.setResultCode(i);
        } finally {
            request.recycle();
            reply.recycle();
        }
        
        return info;
    }
    
    /**
     * Removes the task stored under the handle from TaskRegistry and, if one was there, from
     * MasterController as well. Returns false when nothing was registered, and stopListening
     * relies on that to skip its stop command.
     */
    private synchronized boolean unregisterListener() {
        MainThreadTask task = TaskRegistry.removeTask(this.m_handleListener);
        
        if (task == null) {
            return false;
        }
        
        MasterController.getInstance().removeTask(task);
        return true;
    }
    
    public static IdCardReader getInstance() {
        return m_reader;
    }
    
    /**
     * Like getMode and getVersion, returns the first int of the reply directly, without comparing
     * it to RESULT_OK.
     */
    public int getState() throws RequestException {
        Parcel request = createRequest();
        Parcel reply = Parcel.obtain();
        
        try {
            MasterController.getInstance().sendCommandWithReply(1799, request, reply);
            return reply.readInt();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }
    
    public int getMode() throws RequestException {
        Parcel request = createRequest();
        Parcel reply = Parcel.obtain();
        
        try {
            MasterController.getInstance().sendCommandWithReply(1798, request, reply);
            int i = reply.readInt();
            return i;
        } finally {
            request.recycle();
            reply.recycle();
        }
    }
    
    /**
     * Sends only the module name and reads no reply.
     */
    public void reset() throws RequestException {
        Parcel request = createRequest();
        try {
            MasterController.getInstance().sendCommandWithData(1804, request);
        } finally {
            request.recycle();
        }
    }

    /**
     * holder is filled only when the status is 0. On any other status it is left untouched and the
     * status is returned.
     */
    public int readData(BytesBuffer holder) throws RequestException {
        Parcel request = createRequest();
        Parcel reply = Parcel.obtain();
        int i;

        try {
            MasterController.getInstance().sendCommandWithReply(1800, request, reply);
            i = reply.readInt();

            if (i == 0) {
                holder.setData(reply.createByteArray());
            }
        } finally {
            request.recycle();
            reply.recycle();
        }

        return i;
    }
    
    /**
     * Always asks for the second round trip that replaces the photo.
     */
    public IdCardInfo getCardInfo() throws RequestException {
        return readCardInfo(true);
    }
    
    /**
     * Follows the same protocol as readData, with a different command code.
     */
    public int readBlock(BytesBuffer holder) throws RequestException {
        Parcel request = createRequest();
        Parcel reply = Parcel.obtain();
        int i;
        
        try {
            MasterController.getInstance().sendCommandWithReply(1801, request, reply);
            i = reply.readInt();
            
            if (i == 0) {
                holder.setData(reply.createByteArray());
            }
        } finally {
            request.recycle();
            reply.recycle();
        }
        
        return i;
    }
    
    public int getVersion() throws RequestException {
        Parcel request = createRequest();
        Parcel reply = Parcel.obtain();
        
        try {
            MasterController.getInstance().sendCommandWithReply(1797, request, reply);
            int i = reply.readInt();
            return i;
        } finally {
            request.recycle();
            reply.recycle();
        }
    }
    
    /**
     * Allows one listener at a time. A null listener, or a task still registered under the current
     * handle, makes the call return without error. A listener already flagged as listening throws
     * IllegalArgumentException.
     */
    public synchronized void listen(IdCardListener listener) throws RequestException {
        if (listener == null) {
            return;
        }
        
        MainThreadTask task = TaskRegistry.getTask(this.m_handleListener);

        if (task != null) {
            return;
        }
        
        // Locks the listener itself, the same monitor that onParcel and onIdle take when they
        // clear the flag.
        synchronized (listener) {
            if (listener.isListening()) {
                throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
            }
            
            // The back-reference must be set before registration, since onParcel reads
            // reader.moduleName to filter events.
            listener.setReader(this);
            listener.setListening(true);
        }
        
        // Registered with both TaskRegistry and MasterController before the command is sent, and
        // the failure path below undoes both.
        this.m_handleListener = TaskRegistry.registerTask(listener);
        MasterController.getInstance().addTask(listener);
        Parcel request = createRequest();
        
        try {
            MasterController.getInstance().transactCommand(1793, request, null, listener);
        } catch (RequestException e) {
            // Rolls back the registration and the listening flag, then rethrows, so a failed
            // listen leaves the reader free for another attempt.
            unregisterListener();
            synchronized (listener) {
                listener.setListening(false);
            }
            throw e;
        } finally {
            request.recycle();
        }
    }
    
    /**
     * Checks the status only, and any reply payload is discarded.
     */
    public int readInfo() throws RequestException {
        return readInfo(null);
    }

    public int readInfo(BytesBuffer holder) throws RequestException {
        Parcel request = createRequest();
        Parcel reply = Parcel.obtain();
        int i;

        try {
            MasterController.getInstance().sendCommandWithReply(1802, request, reply);
            i = reply.readInt();

            // With a null holder the payload is skipped even when the status is 0.
            if ((i == 0) && (holder != null)) {
                holder.setData(reply.createByteArray());
            }
        } finally {
            request.recycle();
            reply.recycle();
        }

        return i;
    }

    /**
     * Builds its request without the module name, sending just the two ints. It never throws: a
     * RequestException is printed and reported as false.
     */
    public boolean setConfig(int paramInt1, int paramInt2) {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            request.writeInt(paramInt1);
            request.writeInt(paramInt2);
            MasterController.getInstance().sendCommandWithReply(527, request, reply);
            // Returns true only when the reply holds data and its first int is 0, so an empty
            // reply counts as failure.
            return reply.dataAvail() > 0 ? reply.readInt() == 0 : false;
        } catch (RequestException e) {
            e.printStackTrace();
        } finally {
            request.recycle();
            reply.recycle();
        }

        return false;
    }
    
    /**
     * Sends the stop command only when a listener was actually registered, and otherwise does
     * nothing.
     */
    public synchronized void stopListening() throws RequestException {
        if (unregisterListener()) {
            Parcel request = createRequest();
            
            try {
                MasterController.getInstance().sendCommandWithData(1803, request);
            } finally {
                request.recycle();
            }
        }
    }
    
    /**
     * One-shot receiver for listen. It handles a single event for its module, then clears its flag
     * and unregisters from the reader, so each further card needs a new listen call.
     */
    public abstract static class IdCardListener extends MainThreadTask {
        public static final int EVENT_DONE = 162;
        public static final int EVENT_ERROR = 138;
        public static final int EVENT_DATA = 143;
        private static final int COMMAND_ID = 1793;
        /**
         * Guarded by this listener's monitor. listen sets it, and onParcel, onIdle or a failed
         * listen clears it.
         */
        private boolean listening = false;
        private IdCardReader reader;
        
        public IdCardListener() {}
        
        public IdCardListener(TaskExecutor paramDispatcher) {
            super(paramDispatcher);
        }
        
        /**
         * Reads the event parcel as a module name string, then a status int, then a byte array
         * only when the status is 0. A parcel for another module returns once the string is read,
         * and the registration stays in place.
         */
        @Override
        protected final void onParcel(Parcel paramParcel) {
            // ignore events coming from another module
            if (!paramParcel.readString().equals(reader.moduleName)) {
                return;
            }
            
            IdCardReader reader = this.reader;
            
            // The flag and the registration are both cleared before the callbacks run, so a
            // callback can call listen again with this listener.
            synchronized (this) {
                setListening(false);
            }
            
            reader.unregisterListener();
            int i = paramParcel.readInt();
            
            // 0 is RESULT_OK.
            if (i == 0) {
                onSuccess(paramParcel.createByteArray());
            } else {
                onError(i);
            }
        }
        
        public abstract void onSuccess(byte[] paramArrayOfByte);
        
        public abstract void onError(int paramInt);
        
        /**
         * Clears only the listening flag and leaves the reader's registration as it is.
         */
        @Override
        public void onIdle() {
            synchronized (this) {
                setListening(false);
            }
        }
        
        void setReader(IdCardReader paramIdCardReader) {
            this.reader = paramIdCardReader;
        }
        
        /**
         * Matches COMMAND_ID and the command code that listen sends.
         */
        @Override
        public int getEventCode() {
            return 1793;
        }
        
        public IdCardReader getReader() {
            return this.reader;
        }
        
        boolean isListening() {
            return listening;
        }
        
        void setListening(boolean listening) {
            this.listening = listening;
        }
    }
    
    /**
     * Created only by readCardInfo through the private constructor. Fields that parse never
     * reaches stay null.
     */
    public class IdCardInfo {
        private String name;
        private String gender;
        private String nation;
        private String birthDate;
        private String address;
        private String idNumber;
        private String issuingAuthority;
        private String validFrom;
        private String validUntil;
        private byte[] photo;
        private byte[] fingerprint;
        /**
         * Status copied in by readCardInfo, and the other fields hold data only when it is 0.
         */
        private int resultCode;
        
        private IdCardInfo() {}
        
        public String getAddress() {
            return address;
        }
        
        public String getBirthDate() {
            return birthDate;
        }
        
        public String getIssuingAuthority() {
            return issuingAuthority;
        }
        
        public int getResultCode() {
            return resultCode;
        }
        
        public String getValidUntil() {
            return validUntil;
        }
        
        public byte[] getFingerprint() {
            return fingerprint;
        }
        
        public String getIdNumber() {
            return idNumber;
        }
        
        public String getName() {
            return name;
        }
        
        public String getNation() {
            return nation;
        }
        
        public byte[] getPhoto() {
            return photo;
        }
        
        public String getGender() {
            return gender;
        }
        
        public String getValidFrom() {
            return validFrom;
        }
        
        /**
         * Null when the payload has no fingerprint section or its length is zero or too large.
         */
        public boolean hasFingerprint() {
            return fingerprint != null;
        }
        
        /**
         * Null when parse stopped early or the text section was too short for parseFields.
         */
        public boolean hasIdNumber() {
            return idNumber != null;
        }
        
        // layout: text length (2 bytes), photo length (2 bytes), text, photo, [fingerprint length (2 bytes), fingerprint]
        void parse(byte[] paramArrayOfByte) {
            // Returns without setting anything when the 4 header bytes are not all present.
            if (paramArrayOfByte == null || paramArrayOfByte.length < 4) {
                return;
            }
            int i = ByteUtils.bytesToInt(new byte[] { paramArrayOfByte[0], paramArrayOfByte[1] });
            int j = ByteUtils.bytesToInt(new byte[] { paramArrayOfByte[2], paramArrayOfByte[3] });
            // Both lengths must fit after the header, with i ≤ length − 4 and j ≤ length − 4 − i;
            // otherwise nothing is parsed. For a 1300-byte array with i = 256 and j = 1024, the
            // text is bytes 4–259 and the photo is bytes 260–1283.
            if (i < 0 || j < 0 || i > paramArrayOfByte.length - 4 || j > paramArrayOfByte.length - 4 - i) {
                return;
            }
            byte[] arrayOfByte = ByteUtils.slice(paramArrayOfByte, 4, i);
            parseFields(arrayOfByte);
            arrayOfByte = ByteUtils.slice(paramArrayOfByte, i + 4, j);
            setPhoto(arrayOfByte);
            // k is the offset of the optional 2-byte fingerprint length, 1284 in the example, and
            // i is reused as the offset of the fingerprint bytes, 1286.
            int k = i + 4 + j;
            i = k + 2;
            // If there is no room for the fingerprint length, the text and photo are kept and no
            // fingerprint is set.
            if (i > paramArrayOfByte.length) {
                return;
            }
            j = ByteUtils.bytesToInt(new byte[] { paramArrayOfByte[k], paramArrayOfByte[(k + 1)] });
            
            // A length of zero or one running past the end leaves the fingerprint null. In the
            // example, at most 14 bytes fit.
            if (j <= 0 || j > paramArrayOfByte.length - i) {
                return;
            }
            
            arrayOfByte = ByteUtils.slice(paramArrayOfByte, i, j);
            setFingerprint(arrayOfByte);
        }
        
        void setResultCode(int paramInt) {
            resultCode = paramInt;
        }
        
        void setFingerprint(byte[] paramArrayOfByte) {
            fingerprint = paramArrayOfByte;
        }
        
        @Override
        public String toString() {
            return "IDCardInfo : " + idNumber;
        }
        
        void setPhoto(byte[] paramArrayOfByte) {
            photo = paramArrayOfByte;
        }
        
        /**
         * Splits the decoded chars into fixed-width fields: name 0–14, gender 15, nation 16–17,
         * birth date 18–25, address 26–60, ID number 61–78, issuing authority 79–93, valid-from
         * 94–101 and valid-until from 102.
         */
        void parseFields(byte[] paramArrayOfByte) {
            char[] arrayOfChar = toChars(paramArrayOfByte);
            // Below 220 bytes it needs 106 chars and reads a 4-char valid-until. From 220 bytes on
            // it needs 110 chars, which that many bytes always yield, and reads 8 chars. A
            // 212-byte input gives 106 chars and passes, while 210 bytes give 105 and leave every
            // field null.
            if (arrayOfChar.length < (paramArrayOfByte.length < 220 ? 106 : 110)) {
                return;
            }
            name = new String(arrayOfChar, 0, 15).trim();
            
            gender = new String(arrayOfChar, 15, 1);
            nation = new String(arrayOfChar, 16, 2).trim();
            
            birthDate = new String(arrayOfChar, 18, 8).trim();
            address = new String(arrayOfChar, 26, 35).trim();
            idNumber = new String(arrayOfChar, 61, 18).trim();
            
            issuingAuthority = new String(arrayOfChar, 79, 15).trim();
            // Gender, valid-from and valid-until are not trimmed, so any padding stays in them.
            validFrom = new String(arrayOfChar, 94, 8);
            
            int k;
            
            if (paramArrayOfByte.length < 220) {
                k = 4;
                validUntil = new String(arrayOfChar, 102, k);
            } else {
                k = 8;
                validUntil = new String(arrayOfChar, 102, k);
            }
            
            // Numeric codes are swapped for display names when a name exists, and otherwise the
            // raw digits are kept.
            String str = genderName(Integer.parseInt(gender));
            
            if (str != null) {
                gender = str;
            }
            
            str = nationName(Integer.parseInt(nation));

            if (str != null) {
                nation = str;
            }
        }
        
        /**
         * Maps nation codes 1–56 to names. Any other code returns null, and parseFields then keeps
         * the raw text.
         */
        private String nationName(int paramInt) {
            switch (paramInt) {
                case 1:
                    return "汉";
                case 2:
                    return "蒙古";
                case 3:
                    return "回";
                case 4:
                    return "藏";
                case 5:
                    return "维吾尔";
                case 6:
                    return "苗";
                case 7:
                    return "彝";
                case 8:
                    return "壮";
                case 9:
                    return "布依";
                case 10:
                    return "朝鲜"; 
                case 11:
                    return "满"; 
                case 12:
                    return "侗"; 
                case 13:
                    return "瑶"; 
                case 14:
                    return "白"; 
                case 15:
                    return "土家"; 
                case 16:
                    return "哈尼"; 
                case 17:
                    return "哈萨克"; 
                case 18:
                    return "傣"; 
                case 19:
                    return "黎"; 
                case 20:
                    return "傈僳"; 
                case 21:
                    return "佤";
                case 22: 
                    return "畲"; 
                case 23:
                    return "高山"; 
                case 24:
                    return "拉祜"; 
                case 25:
                    return "水"; 
                case 26: 
                    return "东乡"; 
                case 27: 
                    return "纳西";
                case 28: 
                    return "景颇"; 
                case 29: 
                    return "柯尔克孜"; 
                case 30: 
                    return "土"; 
                case 31: 
                    return "达斡尔"; 
                case 32: 
                    return "仫佬"; 
                case 33: 
                    return "羌"; 
                case 34: 
                    return "布朗"; 
                case 35: 
                    return "撒拉"; 
                case 36: 
                    return "毛南"; 
                case 37: 
                    return "仡佬"; 
                case 38: 
                    return "锡伯"; 
                case 39: 
                    return "阿昌"; 
                case 40: 
                    return "普米"; 
                case 41: 
                    return "塔吉克";
                case 42: 
                    return "怒";
                case 43: 
                    return "乌孜别克"; 
                case 44: 
                    return "俄罗斯";
                case 45: 
                    return "鄂温克"; 
                case 46: 
                    return "德昂"; 
                case 47: 
                    return "保安"; 
                case 48: 
                    return "裕固";
                case 49: 
                    return "京"; 
                case 50: 
                    return "塔塔尔"; 
                case 51: 
                    return "独龙"; 
                case 52: 
                    return "鄂伦春"; 
                case 53: 
                    return "赫哲"; 
                case 54: 
                    return "门巴"; 
                case 55: 
                    return "珞巴"; 
                case 56: 
                    return "基诺"; 
            }
            return null;
        }
        
        /**
         * Only codes 1, 2 and 9 have names. Any other code returns null, and the raw digit stays.
         */
        private String genderName(int paramInt) { 
            if (paramInt == 1) {
                return "男";
            } 
            
            if (paramInt == 2) {
                return "女";
            } 
            
            if (paramInt == 9) {
                return "其他";
            } 
            
            return null;
        }
        
        // decodes little-endian UTF-16 text
        private char[] toChars(byte[] paramArrayOfByte) {
            // An odd byte count drops the final byte, because only whole byte pairs become chars.
            int i = paramArrayOfByte.length / 2;
            char[] arrayOfChar = new char[i];
            
            for (int j = 0; j < i; j++) {
                // The low byte comes first, so the pair 0x41, 0x00 becomes 'A'.
                arrayOfChar[j] = (char)((paramArrayOfByte[(j * 2)] & 0xFF) | ((paramArrayOfByte[(j * 2 + 1)] & 0xFF) << 8));
            }
            
            return arrayOfChar;
        }
    }
}
