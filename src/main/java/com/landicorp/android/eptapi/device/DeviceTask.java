/*
 * Sends one device command through MasterController and reports the outcome to a ResultListener.
 * The listener's onParcel reads a status int and calls onSuccess for zero or onError for a nonzero
 * code. setListener must run before execute, because execute passes whatever listener the field
 * holds when it is called.
 */
package com.landicorp.android.eptapi.device;

import android.os.Parcel;

import app.event.MainThreadTask;
import app.ipc.MasterController;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.TaskExecutor;

public class DeviceTask {
    private String name;

    public static final int CMD_START = 1;
    public static final int CMD_STOP = 137;
    public static final int CMD_ABORT = 141;
    public static final int RESULT_OK = 0;
    private ResultListener listener;
    
    public DeviceTask(String paramString) {
        this.name = paramString;
    }
    
    /**
     * The parcel is recycled in the finally block, so it is released even when transactCommand
     * throws RequestException.
     */
    public void execute() throws RequestException {
        Parcel localParcel = Parcel.obtain();
        
        try {
            MasterController.getInstance().transactCommand(1025, null, localParcel, this.listener);
        } finally {
            localParcel.recycle();
        }
    }
    
    public void setListener(ResultListener paramListener) {
        this.listener = paramListener;
    }
    
    public abstract static class ResultListener extends MainThreadTask {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        
        public ResultListener() {}
        
        public ResultListener(TaskExecutor paramDispatcher) {
            super(paramDispatcher);
        }
        
        /**
         * Final, so subclasses only see the decoded outcome. Status 0 (RESULT_OK) goes to
         * onSuccess, and any other value is passed unchanged to onError.
         */
        @Override
        protected final void onParcel(Parcel paramParcel) {
            int i = paramParcel.readInt();
            
            if (i == 0) {
                onSuccess();
            } else {
                onError(i);
            }
        }
        
        /**
         * Final and fixed at 0, so subclasses cannot change the event code.
         */
        @Override
        public final int getEventCode() {
            return 0;
        }
        
        public abstract void onError(int paramInt);
        
        public abstract void onSuccess();
    }
}
