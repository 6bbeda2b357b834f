/*
 * Declares the contract for sending data with an asynchronous listener, whose base Listener is a
 * MainThreadTask built either with the default constructor or around a given TaskExecutor.
 */
package app.smartcard;

import app.event.MainThreadTask;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.TaskExecutor;

public interface CallbackExecutor<T extends CallbackExecutor.Listener> {

    void execute(byte[] data, T l) throws RequestException;

    abstract class Listener extends MainThreadTask {

        public Listener() {
        }

        public Listener(TaskExecutor handler) {
            super(handler);
        }

    }
}
