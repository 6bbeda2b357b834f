/*
 * Sends card commands through MasterController in one of two ways: synchronously with exchange, or
 * asynchronously with execute and a ResponseListener. Every request carries the tag bytes first,
 * then the caller's data. execute registers the listener in TaskRegistry and keeps the returned id
 * in sessionId. It then attaches itself and its tag to the listener and queues the listener on
 * MasterController. When a reply parcel arrives, the listener calls cancel on its owner to drop
 * that registration, checks the tag, and hands either the data or the error code to its subclass.
 */
package app.smartcard;

import android.os.Parcel;

import app.event.MainThreadTask;
import app.ipc.MasterController;
import app.ipc.TaskRegistry;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.CharsetUtils;

/**
 * 卡操作的命令对象，专门用于处理异步操作的流程
 *
 * @param <T> 事件回调类型
 */
public abstract class AsyncCommand<T extends AsyncCommand.ResponseListener> implements CallbackExecutor<T> {

    /**
     * execute passes this value as the command id of the callback request, while exchange sends
     * command instead.
     */
    private int handle = 0;
    private int command = 0;
    //指定要操作的卡片的Tag
    private String tag = null;
    /**
     * Id of the listener registered by the latest execute; cancel removes that entry, which lets
     * execute accept a new call.
     */
    private int sessionId = 0;

    protected AsyncCommand(int handle, int command, String tag) {
        this.handle = handle;
        this.command = command;
        this.tag = tag;
    }

    public synchronized int exchange(byte[] data, BytesBuffer response) throws RequestException {
        Parcel params = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        params.writeByteArray(CharsetUtils.toBytes(tag));
        params.writeByteArray(data);
        try {
            MasterController.getInstance().sendCommandWithReply(command, params, reply);
            int ret = reply.readInt();
            // The response data is set whatever ret holds, so callers must check ret before using
            // it.
            response.setData(reply.createByteArray());
            return ret;
        } finally {
            params.recycle();
            reply.recycle();
        }
    }

    /**
     * exchange, execute and cancel share this object's monitor, so a cancel from the reply path
     * waits until a running execute has finished.
     */
    @Override
    public synchronized void execute(byte[] data, T l) throws RequestException {
        if (null == l) {
            return;
        }
        // While the previous listener is still registered, further calls return silently, so at
        // most one asynchronous request per command is pending.
        if (null != TaskRegistry.getTask(sessionId)) {
            return;
        }

        sessionId = TaskRegistry.registerTask(l);
        Parcel params = Parcel.obtain();
        params.writeByteArray(CharsetUtils.toBytes(tag));
        params.writeByteArray(data);
        l.attach(this);
        l.setExpectedTag(tag);
        MasterController.getInstance().addTask(l);

        try {
            MasterController.getInstance().sendCommandWithCallback(handle, params, l);
        } catch (RequestException e) {
            // Undo the registration so that a failed send does not block later calls, then rethrow
            // so the caller sees the failure.
            cancel();
            throw e;
        } finally {
            params.recycle();
        }
    }

    protected synchronized void cancel() {
        MainThreadTask task = TaskRegistry.removeTask(sessionId);

        if (null == task) {
            return;
        }

        MasterController.getInstance().removeTask(task);
    }

    /***
     * 处理响应事件回调的监听器。
     * 只处理Tag与所属命令一致的响应，处理前先取消所属命令的登记
     */
    abstract static class ResponseListener extends CallbackExecutor.Listener {

        private String expectedTag = null;
        private AsyncCommand<? extends ResponseListener> owner;

        @Override
        protected final void onParcel(Parcel p) {
            AsyncCommand<? extends ResponseListener> owner = this.owner;

            if (null == owner) {
                return;
            }

            // cancel runs before the tag check, so even a reply carrying another tag ends this
            // command's registration.
            owner.cancel();
            dispatchReply(p);
        }

        protected final void dispatchReply(Parcel p) {
            // The reads must follow the reply layout: a tag string, an int status, and then a byte
            // array only when the status means success.
            String tag = p.readString();

            if (!tag.equals(expectedTag)) {
                return;
            }

            int ret = p.readInt();

            if (isSuccess(ret)) {
                onData(p.createByteArray());
            } else {
                onError(ret);
            }
        }

        protected void attach(AsyncCommand<? extends ResponseListener> owner) {
            this.owner = owner;
        }

        protected final void setExpectedTag(String tag) {
            this.expectedTag = tag;
        }

        /**
         * Subclasses may override this when codes other than 0 also mean success.
         */
        protected boolean isSuccess(int retval) {
            return 0 == retval;
        }

        protected abstract void onError(int errorCode);

        protected abstract void onData(byte[] data);
    }
}
