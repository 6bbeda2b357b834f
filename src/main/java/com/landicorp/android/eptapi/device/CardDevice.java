/*
 * Drives one card reader module per name through MasterController: each request writes the module
 * name into a Parcel, sends a numeric command, and either reads a synchronous reply or registers a
 * listener task for an asynchronous callback. getInstance() returns a default bound to "USERCARD"
 * that is kept apart from the name map used by getInstance(String). Activation and listening each
 * keep one registered task id, and a new request is ignored while that task is still registered. A
 * listener's onParcel removes the task and clears its own flag before it calls the subclass
 * callback. MifareCardListener builds on the swipe listener and reads extra reply fields from the
 * parcel that is left in place during onData.
 */
package com.landicorp.android.eptapi.device;

import android.app.Activity;
import android.os.Parcel;

import com.landicorp.android.eptapi.device.k.CardManager;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.ByteUtils;
import com.landicorp.android.eptapi.utils.ResponseHandler;
import com.landicorp.android.eptapi.utils.CharsetUtils;
import com.landicorp.android.eptapi.utils.TaskExecutor;

import app.event.MainThreadTask;
import app.ipc.MasterController;
import app.ipc.TaskRegistry;
import app.smartcard.Card;

import java.util.HashMap;
import java.util.Map;

public class CardDevice {
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int PARAM_2 = 2;
    public static final int PARAM_3 = 3;
    public static final int PARAM_4 = 4;
    public static final int PARAM_5 = 5;
    public static final int PARAM_6 = 6;
    public static final int PARAM_7 = 7;
    public static final int PARAM_11 = 11;
    private static final int STATE_0 = 0;
    private static final int STATE_1 = 1;
    private static final int STATE_2 = 2;
    private static final int STATE_3 = 3;
    private static final int STATE_4 = 4;
    private static final int STATE_5 = 5;

    public static final String EXT_RFCOM = "EXTRFCOM";

    private static CardDevice defaultInstance = new CardDevice();
    /**
     * Created lazily and only touched inside the synchronized getInstance(String).
     */
    private static Map<String, CardDevice> instances;
    /**
     * Registry id of the pending swipe, insert or Mifare listener; all three listen methods share
     * this slot, so only one of them can be pending per device.
     */
    private int cardTaskId = 0;
    /**
     * Registry id of the pending activation listener, kept separate from cardTaskId so that
     * activation and listening are tracked independently.
     */
    private int activateTaskId = 0;
    private String moduleName = "USERCARD";
    private MasterController controller = MasterController.getInstance();


    public static CardDevice getInstance() {
        return defaultInstance;
    }

    /**
     * Repeated calls with the same name return the same object; a name seen for the first time
     * creates a device bound to it.
     */
    public static synchronized CardDevice getInstance(String moduleName) {
        if (instances == null)
            instances = new HashMap<String, CardDevice>();
        CardDevice device = instances.get(moduleName);
        if (device == null) {
            device = new CardDevice();
            device.moduleName = moduleName;
            instances.put(moduleName, device);
        }
        return device;
    }

    /**
     * Sends ext and then the module name as byte arrays with command 528; the reply's byte array
     * goes to responseHandler and its leading int is returned unchanged.
     */
    public int queryInfo(String ext, ResponseHandler responseHandler) throws RequestException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeByteArray(CharsetUtils.toBytes(ext));
            request.writeByteArray(CharsetUtils.toBytes(moduleName));
            controller.sendCommandWithReply(528, request, reply);
            int code = reply.readInt();
            byte[] extData = reply.createByteArray();
            responseHandler.handle(extData);
            return code;
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Returns without sending when l is null or an earlier activation is still registered. If no
     * Card is known for driverName under this module, onName is posted through the listener and no
     * command is sent. Otherwise the listener is bound to this device, registered and given the
     * card, and command 517 is sent; the reply arrives in CardActivateListener.onParcel.
     */
    public synchronized void activate(String driverName, CardActivateListener l) throws RequestException {
        if (l == null) return;
        Card card = getCard(driverName);
        if (card == null) {
            l.notifyName(driverName);
            return;
        }
        if (TaskRegistry.getTask(activateTaskId) != null) return;
        // Locking the listener keeps the check and the update of its active flag and device
        // together; reusing an active listener with a different device throws
        // IllegalArgumentException.
        synchronized (l) {
            if (l.isActive()) {
                if (l.getDevice() != this) {
                    throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
                }
            }
            l.setDevice(this);
            l.setActive(true);
        }
        activateTaskId = TaskRegistry.registerTask(l);
        l.setCard(card);
        controller.addTask(l);

        Parcel p = Parcel.obtain();
        try {
            p.writeByteArray(CharsetUtils.toBytes(driverName));
            p.writeByteArray(CharsetUtils.toBytes(moduleName));
            controller.sendCommandWithCallback(517, p, l);
        } finally {
            p.recycle();
        }
    }

    /**
     * true only when the first int of the 515 reply equals 1.
     */
    public boolean isAvailable() throws RequestException {
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try {
            p2.writeByteArray(CharsetUtils.toBytes(moduleName));
            controller.sendCommandWithReply(515, p2, p1);
            return p1.readInt() == 1;
        } finally {
            p2.recycle();
            p1.recycle();
        }
    }

    public Card getCard(String name) {
        return CardManager.getInstance().getCard(moduleName, name);
    }

    /**
     * Drops any pending listen task but leaves an activation task in place, then always sends 514,
     * even when nothing was listening.
     */
    public synchronized void cancel() throws RequestException {
        removeCardTask();
        Parcel p = Parcel.obtain();
        try {
            p.writeByteArray(CharsetUtils.toBytes(moduleName));
            controller.sendCommandWithData(514, p);
        } finally {
            p.recycle();
        }
    }

    /**
     * Ignored for a null listener or while a listen task is still registered. Sends -1 as a simple
     * command before the 513 request. If either send throws, the task is removed and the listening
     * flag cleared before the exception is rethrown, so the listener can be passed in again.
     */
    public synchronized void listenSwipe(CardSwipeListener l) throws RequestException {
        if(l == null) return;
        if (TaskRegistry.getTask(cardTaskId) != null) return;
        synchronized (l) {
            if (l.isListening()) {
                if (l.getDevice() != this) {
                    throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
                }
            }
            l.setDevice(this);
            l.setListening(true);
        }
        cardTaskId = TaskRegistry.registerTask(l);

        Parcel p = Parcel.obtain();
        p.writeByteArray(CharsetUtils.toBytes(moduleName));
        try {
            controller.addTask(l);
            controller.sendSimpleCommand(-1);
            controller.sendCommandWithCallback(513, p, l);
        } catch (RequestException e) {
            removeCardTask();
            synchronized (l) {
                l.setListening(false);
            }
            throw e;
        } finally {
            p.recycle();
        }
    }

    /**
     * 监听刷卡，同时把当前Activity传给系统
     */
    public synchronized void listenSwipe(Activity activity, CardSwipeListener l) throws RequestException {
        if(l == null) return;
        if (TaskRegistry.getTask(cardTaskId) != null) return;
        synchronized (l) {
            if (l.isListening()) {
                if (l.getDevice() != this) {
                    throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
                }
            }
            l.setDevice(this);
            l.setListening(true);
        }
        cardTaskId = TaskRegistry.registerTask(l);

        Parcel p = Parcel.obtain();
        p.writeByteArray(CharsetUtils.toBytes(moduleName));
        try {
            controller.addTask(l);
            // Passes the Activity where the other listenSwipe sends the -1 simple command;
            // registration, rollback and the 513 request are the same.
            controller.sendActivityTask(activity);
            controller.sendCommandWithCallback(513, p, l);
        } catch (RequestException e) {
            removeCardTask();
            synchronized (l) {
                l.setListening(false);
            }
            throw e;
        } finally {
            p.recycle();
        }
    }

    /**
     * Same registration, -1 command and rollback as listenSwipe; only the listener type, and so
     * the event code it reports under, differs.
     */
    public synchronized void listenInsert(CardInsertListener l) throws RequestException {
        if(l == null) return;
        if (TaskRegistry.getTask(cardTaskId) != null) return;
        synchronized (l) {
            if (l.isListening()) {
                if (l.getDevice() != this) {
                    throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
                }
            }
            l.setDevice(this);
            l.setListening(true);
        }
        cardTaskId = TaskRegistry.registerTask(l);

        Parcel p = Parcel.obtain();
        p.writeByteArray(CharsetUtils.toBytes(moduleName));
        try {
            controller.addTask(l);
            controller.sendSimpleCommand(-1);
            controller.sendCommandWithCallback(513, p, l);
        } catch (RequestException e) {
            removeCardTask();
            synchronized (l) {
                l.setListening(false);
            }
            throw e;
        } finally {
            p.recycle();
        }
    }

    /**
     * Unlike the swipe and insert paths, no -1 command is sent; after the module name, the 513
     * request carries a count followed by six int pairs, each written as two ints in order.
     */
    public synchronized void listenMifareCard(MifareCardListener l) throws RequestException {
        if(l == null) return;
        if (TaskRegistry.getTask(cardTaskId) != null) return;
        synchronized (l) {
            if (l.isListening()) {
                if (l.getDevice() != this) {
                    throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
                }
            }
            l.setDevice(this);
            l.setListening(true);
        }
        cardTaskId = TaskRegistry.registerTask(l);

        int[][] pairs = {{0, 0}, {1, 1}, {3, 2}, {4, 2}, {2, 2}, {5, 5}};
        Parcel p = Parcel.obtain();
        p.writeByteArray(CharsetUtils.toBytes(moduleName));
        p.writeInt(6);
        for (int i = 0; i < 6; i++) {
            p.writeInt(pairs[i][0]);
            p.writeInt(pairs[i][1]);
        }
        try {
            controller.addTask(l);
            controller.sendCommandWithCallback(513, p, l);
        } catch (RequestException e) {
            removeCardTask();
            synchronized (l) {
                l.setListening(false);
            }
            throw e;
        } finally {
            p.recycle();
        }
    }

    /**
     * Sends 514 only when a listen task was actually registered, so calling it with nothing
     * pending does nothing.
     */
    public synchronized void stopListening() throws RequestException {
        if (removeCardTask()) {
            Parcel p = Parcel.obtain();
            try {
                p.writeByteArray(CharsetUtils.toBytes(moduleName));
                controller.sendCommandWithData(514, p);

            } finally {
                p.recycle();
            }
        }
    }

    /**
     * queryCard and setCard simply forward to queryCardFlag and setCardFlag.
     */
    public boolean queryCard(int param) {
        return queryCardFlag(param);
    }

    public boolean setCard(int param) {
        return setCardFlag(param);
    }

    /**
     * Command 526 with 0 as its first int reads a flag, while setCardFlag sends 1 in that
     * position. Returns true only if the reply has data and its first int is 0; a RequestException
     * is printed and yields false.
     */
    public boolean queryCardFlag(int paramId) {
        boolean ret = false;
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try {
            p1.writeInt(0);
            p1.writeInt(paramId);
            p1.writeByteArray(CharsetUtils.toBytes(moduleName));
            controller.sendCommandWithReply(526, p1, p2);
            if (p2.dataAvail() > 0) {
                int result = p2.readInt();
                if (result == 0)
                    ret = true;
            }
        } catch (RequestException e) {
            e.printStackTrace();
        } finally {
            p1.recycle();
            p2.recycle();
        }
        return ret;
    }

    /**
     * Same request as queryCardFlag with 1 in place of 0, and the same true-only-on-zero rule for
     * the reply.
     */
    public boolean setCardFlag(int paramId) {
        boolean ret = false;
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try {
            p1.writeInt(1);
            p1.writeInt(paramId);
            p1.writeByteArray(CharsetUtils.toBytes(moduleName));
            controller.sendCommandWithReply(526, p1, p2);
            if (p2.dataAvail() > 0) {
                int result = p2.readInt();
                if (result == 0)
                    ret = true;
            }
        } catch (RequestException e) {
            e.printStackTrace();
        } finally {
            p1.recycle();
            p2.recycle();
        }
        return ret;
    }

    /**
     * Command 527 carrying paramType and intParam; the reply rule and the swallowed
     * RequestException match the card flag methods.
     */
    public boolean setConfig(int paramType, int intParam) {
        boolean ret = false;
        Parcel p1 = Parcel.obtain();
        Parcel p2 = Parcel.obtain();
        try {
            p1.writeInt(paramType);
            p1.writeInt(intParam);
            p1.writeByteArray(CharsetUtils.toBytes(moduleName));
            controller.sendCommandWithReply(527, p1, p2);
            if (p2.dataAvail() > 0) {
                int result = p2.readInt();
                if (result == 0)
                    ret = true;
            }
        } catch (RequestException e) {
            e.printStackTrace();
        } finally {
            p1.recycle();
            p2.recycle();
        }
        return ret;
    }

    /**
     * Removes the activation task from both the registry and the controller; does nothing when
     * none is registered.
     */
    private synchronized void removeActivateTask() {
        MainThreadTask task = TaskRegistry.removeTask(this.activateTaskId);
        if (task == null) return;
        controller.removeTask(task);
    }

    /**
     * Returns false when no listen task was registered, which lets stopListening skip its 514
     * request.
     */
    private synchronized boolean removeCardTask() {
        MainThreadTask task = TaskRegistry.removeTask(this.cardTaskId);
        if (task == null) return false;
        controller.removeTask(task);
        return true;
    }

    /**
     * 激活卡回调
     */
    public static abstract class CardActivateListener extends MainThreadTask {
        /**
         * 激活卡
         */
        public static final int CMD_ACTIVATE = 162;
        /**
         * 寻卡
         */
        public static final int CMD_CARD = 163;
        /**
         * 取消
         */
        public static final int CMD_CANCEL = 167;
        /**
         * Event code reported by getEventCode for activation replies.
         */
        private static final int EVENT_ACTIVATE = 770;
        private Card card = null;
        /**
         * Raw activation result: null until a reply with code 0 arrives, and set back to null by a
         * reply with an error code.
         */
        private byte[] data;
        private CardDevice device = null;
        /**
         * Set by activate and cleared by a delivered reply or by onIdle; always changed while
         * holding the listener's lock.
         */
        private boolean active;

        public CardActivateListener() {
        }

        public CardActivateListener(TaskExecutor delegate) {
            super(delegate);
        }

        private void release(CardDevice device) {
            if (device != null)
                device.removeActivateTask();
        }

        /**
         * Only clears the active flag; the registered activation task is left in place.
         */
        @Override
        public void onIdle() {
            synchronized (this) {
                this.setActive(false);
            }
        }

        /**
         * Reply layout: an int code, a byte array only when the code is 0, then an optional module
         * tag. A non-empty tag that names another module drops the event without touching any
         * state, so the activation stays pending. Otherwise the task is released before
         * onError(code) or onCard runs with the card that activate stored.
         */
        @Override
        protected final void onParcel(Parcel p) {
            int code = p.readInt();
            byte[] data = null;
            if (code == 0) {
                data = p.createByteArray();
            }
            final CardDevice device = this.device;
            if (p.dataAvail() > 0) {
                String tag = p.readString();
                if (tag != null && !tag.isEmpty()) {
                    if (!device.moduleName.equals(tag))
                        return;
                }
            }
            synchronized (this) {
                this.setActive(false);
            }
            this.release(device);
            this.data = data;
            if (code != 0) {
                this.onError(code);
            } else {
                this.onCard(this.card);
            }
        }

        public abstract void onError(int errCode);

        public abstract void onCard(Card card);

        public abstract void onName(String driverName);

        /**
         * Throws if no successful activation has stored data, and returns null for fewer than 8
         * bytes. Otherwise it skips a 2-byte prefix and walks 6-byte groups, slicing at offset
         * 6*i+2 with length 4; a trailing partial group is sliced from its offset with -1.
         * Example: 14 bytes gives slices at 2 and 8, and 16 bytes adds a third at 14. The slices
         * are joined into one array.
         */
        public byte[] getCardData() {
            if (this.data == null) {
                throw new IllegalStateException("the card has not activated");
            } else if (this.data.length < 8) {
                return null;
            } else {
                int len = (this.data.length - 2) / 6;
                int cnt = len + ((this.data.length - 2) % 6 == 0 ? 0 : 1);
                byte[][] result = new byte[cnt][];

                for (int i = 0; i < len; ++i) {
                    result[i] = ByteUtils.slice(this.data, 6 * i + 2, 4);
                }

                if (cnt > len) {
                    result[len] = ByteUtils.slice(this.data, 6 * len + 2, -1);
                }

                byte[] firstTrackData = ByteUtils.join(result);
                return firstTrackData;
            }
        }

        public byte[] getRawData() {
            return this.data;
        }

        public CardDevice getDevice() {
            return this.device;
        }

        public boolean isActive() {
            return this.active;
        }

        /**
         * Used when activate finds no card for the driver name; onName is posted through
         * runOnThread.
         */
        protected final void notifyName(final String driverName) {
            this.runOnThread(new Runnable() {
                @Override
                public void run() {
                    onName(driverName);
                }
            });
        }


        final protected void setCard(Card card) {
            this.card = card;
        }

        void setDevice(CardDevice device) {
            this.device = device;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public final int getEventCode() {
            return EVENT_ACTIVATE;
        }
    }

    public static abstract class CardSwipeListener extends MainThreadTask {
        /**
         * 打开刷卡回调
         */
        public static final int CMD_OPEN = 162;
        /**
         * 关闭刷卡回调
         */
        public static final int CMD_CLOSE = 163;
        /**
         * 读取刷卡数据回调
         */
        public static final int CMD_READ = 164;
        /**
         * 再次读取
         */
        public static final int CMD_READ_AGAIN = 167;
        /**
         * 结束
         */
        public static final int CMD_CANCEL = 179;
        public static final int CMD_RESET = 164;
        /**
         * 未知的状态
         */
        public static final int STATUS_0 = 0;
        /**
         * 刷卡已经打开
         */
        public static final int STATUS_1 = 1;
        /**
         * 刷卡设备已经关闭
         */
        public static final int STATUS_2 = 2;
        public static final int STATUS_3 = 3;
        public static final int STATUS_4 = 4;
        public static final int STATUS_5 = 5;
        public static final int EVENT_SWIPE = 769;
        private CardDevice device;
        private boolean listening;
        /**
         * Holds the incoming Parcel while onData or onStatus runs, so subclasses such as
         * MifareCardListener can read fields after the type; cleared once the callback returns.
         */
        Parcel parcel;

        public CardSwipeListener() {
        }

        public CardSwipeListener(TaskExecutor delegate) {
            super(delegate);
        }

        /**
         * Clears the listening flag and removes this device's listen task; device must already
         * have been set by a listen call.
         */
        private void release() {
            final CardDevice device = this.device;
            synchronized (this) {
                this.setListening(false);
            }
            device.removeCardTask();
        }

        @Override
        public void onIdle() {
            synchronized (this) {
                this.setListening(false);
            }
        }

        /**
         * Reply layout: an int code, and for code 0 an int type followed by an optional module
         * tag. A tag that is present but differs from this device's module drops the event and
         * keeps the task registered; an empty tag counts as a mismatch here, unlike in the
         * activation listener. Non-zero codes skip the tag check, and in both branches release
         * runs before the callback.
         */
        @Override
        protected final void onParcel(Parcel p) {
            this.parcel = p;
            int code = p.readInt();
            if (code == 0) {
                int type = p.readInt();
                if (p.dataAvail() > 0) {
                    String tag = p.readString();
                    if (tag != null && !tag.equals(this.device.moduleName)) {
                        return;
                    }
                }
                this.release();
                this.onData(type);
            } else {
                this.release();
                this.onStatus(code);
            }
            this.parcel = null;
        }

        /**
         * Receives the type int read after a zero code, not the code itself.
         */
        public abstract void onData(int statusCode);
        public abstract void onStatus(int statusCode);


        public CardDevice getDevice() {
            return this.device;
        }

        public boolean isListening() {
            return this.listening;
        }

        void setDevice(CardDevice device) {
            this.device = device;
        }

        public void setListening(boolean listening) {
            this.listening = listening;
        }

        @Override
        public final int getEventCode() {
            return EVENT_SWIPE;
        }
    }

    /**
     * Follows the same protocol and handling as CardSwipeListener, reported under EVENT_INSERT.
     */
    public static abstract class CardInsertListener extends MainThreadTask {
        /**
         * 打开刷卡回调
         */
        public static final int CMD_OPEN = 162;
        /**
         * 关闭刷卡回调
         */
        public static final int CMD_CLOSE = 163;
        /**
         * 读取刷卡数据回调
         */
        public static final int CMD_READ = 164;
        /**
         * 再次读取
         */
        public static final int CMD_READ_AGAIN = 167;
        /**
         * 结束
         */
        public static final int CMD_CANCEL = 179;
        public static final int CMD_RESET = 164;
        /**
         * 未知的状态
         */
        public static final int STATUS_0 = 0;
        /**
         * 刷卡已经打开
         */
        public static final int STATUS_1 = 1;
        /**
         * 刷卡设备已经关闭
         */
        public static final int STATUS_2 = 2;
        public static final int STATUS_3 = 3;
        public static final int STATUS_4 = 4;
        public static final int STATUS_5 = 5;
        public static final int EVENT_INSERT = 773;
        private CardDevice device;
        private boolean listening;
        Parcel parcel;

        public CardInsertListener() {
        }

        public CardInsertListener(TaskExecutor delegate) {
            super(delegate);
        }

        private void release() {
            final CardDevice device = this.device;
            synchronized (this) {
                this.setListening(false);
            }
            device.removeCardTask();
        }

        @Override
        public void onIdle() {
            synchronized (this) {
                this.setListening(false);
            }
        }

        @Override
        protected final void onParcel(Parcel p) {
            this.parcel = p;
            int code = p.readInt();
            if (code == 0) {
                int type = p.readInt();
                if (p.dataAvail() > 0) {
                    String tag = p.readString();
                    if (tag != null && !tag.equals(this.device.moduleName)) {
                        return;
                    }
                }
                this.release();
                this.onData(type);
            } else {
                this.release();
                this.onStatus(code);
            }
            this.parcel = null;
        }

        public abstract void onData(int statusCode);

        public abstract void onStatus(int statusCode);

        public CardDevice getDevice() {
            return this.device;
        }

        public boolean isListening() {
            return this.listening;
        }

        void setDevice(CardDevice device) {
            this.device = device;
        }

        public void setListening(boolean listening) {
            this.listening = listening;
        }

        @Override
        public final int getEventCode() {
            return EVENT_INSERT;
        }
    }

    /**
     * Interprets replies to listenMifareCard; onData and onStatus are final and dispatch to
     * onCard, onFailure, onNoCard and onPendingResult.
     */
    public static abstract class MifareCardListener extends CardSwipeListener {

        @Override
        public final void onData(int statusCode) {
            // Reads a code, a card type and a UID from the parcel kept by onParcel; the statusCode
            // argument is not used. A non-zero code goes to onFailure. Types 0, 1, 2 and 5 select
            // the S50, S70, PRO and CPU drivers, and any other type, a driver this module lacks,
            // or a parcel with nothing left ends in onNoCard.
            if (parcel.dataAvail() > 0) {
                pending = false;
                int code = parcel.readInt();
                int cardType = parcel.readInt();
                byte[] uid = parcel.createByteArray();
                if (code != 0) {
                    onFailure(code);
                } else {
                    Card card = null;
                    switch (cardType) {
                        case 0:
                            card = getDevice().getCard("S50");
                            break;
                        case 1:
                            card = getDevice().getCard("S70");
                            break;
                        case 2:
                            card = getDevice().getCard("PRO");
                            break;
                        case 5:
                            card = getDevice().getCard("CPU");
                            break;
                    }
                    if (card == null) {
                        onNoCard();
                    } else {
                        onCard(card, uid);
                    }
                }
            } else {
                onNoCard();
            }
        }

        @Override
        public final void onStatus(int statusCode) {
            // pending starts true and is cleared by each data reply that carries fields. A status
            // while pending goes to onPendingResult; the first status after such a data reply goes
            // to onFailure and sets pending again, so later statuses return to onPendingResult.
            if (pending) {
                onPendingResult(statusCode);
            } else {
                pending = true;
                onFailure(statusCode);
            }
        }

        boolean pending = true;

        /**
         * The no-argument form passes false, so setDirect() is called.
         */
        public MifareCardListener() {
            this(false);
        }

        public MifareCardListener(boolean safe) {
            super();
            if (!safe) {
                this.setDirect();
            }
        }

        public abstract void onPendingResult(int statusCode);

        public abstract void onCard(Card card, byte[] uid);

        public abstract void onFailure(int errCode);

        /**
         * Does nothing by default; override it to react when no known card was identified.
         */
        public void onNoCard() {
        }
    }
}
