/*
 * A single shared manager holds one device driver, its connection settings and the live device
 * context, and moves them through a connection state machine. initDevice or initByClassName moves
 * the state from NOT_INIT to DISCONNCECTED, and connect moves it through CONNECTING to CONNECTED.
 * disconnect or destroy moves it through DISCONNECTING back to DISCONNCECTED, with the device
 * destroyed on a worker thread. State checks and changes are made while holding a lock on the
 * static logger object, which also guards lazy creation of the instance. A close event from the
 * driver resets the state and passes the event to the caller's listener on a new thread.
 */
package com.newland.me.device;

import android.content.Context;
import android.os.Handler;

import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.DeviceContext;
import com.newland.mtype.DeviceDriver;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.EventListener;
import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;

public class DeviceManagerImpl implements DeviceManager {
    /**
     * Created lazily by getInstance and then reused, so every caller shares one manager and its
     * state.
     */
    private static DeviceManagerImpl instance;

    /**
     * Besides logging, this object is the monitor for every synchronized block here, so instance
     * creation, state checks and the close-event handler serialize on it.
     */
    private static Logger2 log = LoggerFactory.getLogger(DeviceManagerImpl.class);

    private DeviceDriver driver;

    private DeviceContext device;

    /**
     * Only initDevice moves this from NOT_INIT to DISCONNCECTED, which connect requires before it
     * will do anything.
     */
    private DeviceConnState connState = DeviceConnState.NOT_INIT;

    private DeviceConnParams connConfig;

    private Context context;

    /**
     * Receives each ConnectionCloseEvent forwarded from the driver listener built in connect, and
     * supplies the UI handler the driver asks for.
     */
    private EventListener<ConnectionCloseEvent> eventListener;

    /**
     * Kept so destroy can join the worker started by the latest startDisconnect.
     */
    private DisconnectThread disconnectThread;

    private DeviceManagerImpl() {

    }

    public static final DeviceManager getInstance() {
        // Both the check and the creation run under the lock, so concurrent first calls create
        // only one instance.
        synchronized (log) {
            if (instance == null) {
                instance = new DeviceManagerImpl();
            }
        }
        return instance;
    }

    private class DisconnectThread extends Thread {
        @Override
        public void run() {
            try {
                synchronized (log) {
                    // Destroys the device only if a close event has not already reset the state,
                    // and it does so while holding the lock.
                    if (connState == DeviceConnState.DISCONNECTING && device != null) {
                        device.destroy();
                        device = null;
                    }
                }
            } catch (Exception e) {
                log.error("failed to disconnect!", e);
            } finally {
                // Runs even when destroy throws, so a failed disconnect still leaves the manager
                // ready for connect.
                connState = DeviceConnState.DISCONNCECTED;
            }

        }
    }

    private void startDisconnect(final Throwable e) {
        //异步处理用户的disconnect操作
        synchronized (log) {
            // A disconnect from NOT_INIT, DISCONNCECTED or DISCONNECTING returns here, so repeated
            // calls start at most one worker per connection.
            if (connState != DeviceConnState.CONNECTED && connState != DeviceConnState.CONNECTING) {
                log.info("not expected state to disconnect!" + connState);
                return;
            }
            // Set under the lock before the worker starts, so a concurrent connect or second
            // disconnect sees DISCONNECTING and backs off.
            connState = DeviceConnState.DISCONNECTING;
        }
        disconnectThread = new DisconnectThread();
        disconnectThread.start();
        try {
            // Waits at most 300 ms, so a slow device destroy can still be running, with the state
            // DISCONNECTING, when this returns; an interrupt just ends the wait.
            disconnectThread.join(300);
        } catch (InterruptedException ingore) {
        }
    }

    @Override
    public DeviceContext getDevice() {
        return device;
    }

    @Override
    public DeviceConnState getConnState() {
        return connState;
    }

    @Override
    public int getDriverKind() {
        // Returns 0 when no driver is set, that is before init or after destroy.
        return driver != null ? driver.getKind() : 0;
    }

    @Override
    public int getDriverModel() {
        return driver != null ? driver.getModel() : 0;
    }

    @Override
    public void destroy() {
        // If not connected, startDisconnect returns at once and disconnectThread may still refer
        // to an earlier worker, which is then joined.
        startDisconnect(null);
        try {
            if (disconnectThread != null) {
                // An unbounded wait, so the device teardown finishes before the fields are
                // cleared.
                disconnectThread.join();
                disconnectThread = null;
            }
        } catch (InterruptedException ignored) {
        } finally {
            // Done in finally, so even an interrupted join leaves the manager back at NOT_INIT.
            this.device = null;
            this.driver = null;
            connConfig = null;
            context = null;
            connState = DeviceConnState.NOT_INIT;
        }
    }

    @Override
    public void initByClassName(Context context, String driverClassName, DeviceConnParams connConfig,
                                EventListener<ConnectionCloseEvent> listener) {
        DeviceDriver driver = null;
        try {
            Class<?> driverClass = Class.forName(driverClassName);
            // The driver class needs an accessible no-argument constructor, and any reflection
            // failure becomes DeviceRTException with code -100.
            driver = (DeviceDriver) driverClass.newInstance();
        } catch (Exception e) {
            throw new DeviceRTException(-100, "create driver failed!" + driverClassName, e);
        }
        initDevice(context, driver, connConfig, listener);
    }

    @Override
    public void initDevice(Context context, final DeviceDriver driver, final DeviceConnParams connConfig,
                           EventListener<ConnectionCloseEvent> listener) {
        // Tears down any previous connection first, so the state returns to NOT_INIT and the check
        // below passes.
        this.destroy();
        synchronized (log) {
            if (connState != DeviceConnState.NOT_INIT) {
                log.info("not expected state to init!" + connState);
                return;
            }
            this.driver = driver;
            this.connConfig = connConfig;
            this.context = context;
            this.eventListener = listener;
            this.connState = DeviceConnState.DISCONNCECTED;
        }

    }

    @Override
    public void connect() throws Exception {
        synchronized (log) {
            if (DeviceConnState.DISCONNCECTED != connState) {
                log.info("not expected state to connect!" + connState);
                return;
            }
            // Set before the lock is released so a second connect returns early, while
            // driver.connect itself runs outside the lock.
            connState = DeviceConnState.CONNECTING;
        }
        try {
            device = driver.connect(context, connConfig, new EventListener() {

                @Override
                public void onEvent(DeviceEvent event, Handler handler) {
                    handleEvent((ConnectionCloseEvent) event, handler);
                }

                public void handleEvent(final ConnectionCloseEvent event, Handler uiHandler) {
                    if (event.isUserClose()) {
                        log.info("user to disconnect device!");
                    } else {
                        log.error("", event.getCause());
                    }
                    //这里不需要再用startDisconnect处理了.
                    synchronized (log) {
                        // A close event during CONNECTING changes the state here, and the check
                        // after driver.connect then destroys the device it returned.
                        if (connState == DeviceConnState.CONNECTED || connState == DeviceConnState.CONNECTING) {
                            connState = DeviceConnState.DISCONNCECTED;
                            device = null;
                        }
                    }
                    final Handler handler = uiHandler;
                    // The caller's listener runs on its own thread, outside the lock and off the
                    // thread that delivered the event.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                eventListener.onEvent(event, handler);
                            } catch (Exception e) {
                                log.error("failed to process disconnect event!", e);
                            }
                        }
                    }).start();
                }

                @Override
                public Handler getUIHandler() {
                    // Lets the driver deliver events on the handler that the caller's listener
                    // chooses.
                    return eventListener.getUIHandler();
                }

            });
            synchronized (log) {
                // Still CONNECTING means neither a close event nor a disconnect came in, so the
                // connection is kept.
                if (connState == DeviceConnState.CONNECTING) {
                    connState = DeviceConnState.CONNECTED;
                } else if (device != null) {
                    // A disconnect or close event came while connecting, so the new device is closed again
                    device.destroy();
                    device = null;
                }
            }
        } catch (Exception e) {
            //连接失败等价于连接断开
            startDisconnect(e);
            // Rethrown after startDisconnect has moved the state from CONNECTING toward
            // DISCONNCECTED, so the caller sees the failure and can call connect again once the
            // worker ends.
            throw e;
        }
    }

    @Override
    public void disconnect() {
        // Returns after at most the 300 ms wait inside startDisconnect, and callers can poll
        // getConnState for DISCONNCECTED.
        startDisconnect(null);
    }
}
