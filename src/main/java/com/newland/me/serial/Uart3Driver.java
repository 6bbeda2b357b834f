/*
 * Drives the Android system service registered as "uart3_service" through one lazily created
 * instance per process. Callers run configure first, which opens the port and applies the speed
 * and config bytes, then write and read, optionally drain pending input with flushInput, and close
 * at the end. Each operation logs the service's integer return code and passes it back unchanged.
 */
package com.newland.me.serial;

import android.content.Context;
import android.newland.UartManager;

import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;
import com.newland.mtype.util.ByteUtils;

public class Uart3Driver {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile Uart3Driver instance;
    private UartManager uartService = null;
    private Logger2 logger = LoggerFactory.getLogger(Uart3Driver.class);
    /**
     * The context is only used the first time; later getInstance calls ignore their argument.
     */
    private Uart3Driver(Context context){
        uartService = (UartManager)context.getSystemService("uart3_service");
    }

    public static Uart3Driver getInstance(Context context){
        if(null == instance){
            synchronized (Uart3Driver.class) {
                // Checked again inside the lock so two threads racing past the first check build
                // only one instance.
                if( null == instance ) {
                    instance = new Uart3Driver(context);
                }
            }
        }
        return instance;
    }

    public int configure(int speed,byte[] configs){
        int res = 0;

        res = uartService.open();
        logger.debug("open:" + res);
        if(res < 0){
            // A negative open code is returned at once and setConfig is not attempted.
            return res;
        }

        // The middle argument is always 0; only speed and configs come from the caller.
        res = uartService.setConfig(speed, 0, configs);
        logger.debug("setconfig:" + res);

        // a failed configuration leaves the port closed again
        if(res != 0){
            // The close result is only logged; the caller still receives the nonzero setConfig
            // code.
            int res2 = uartService.close();
            logger.debug("close:" + res2);
        }

        return res;
    }

    public int write(byte[] data, int timeout){
        logger.debug("write start...");
        // Writes the whole array, using its length as the byte count.
        int res = uartService.write(data, data.length,timeout);
        logger.debug("write end...:" + res);
        return res;
    }

    public int read(byte[] bytes, int offset, int timeout){
        logger.debug("read start...");
        int res = uartService.read(bytes, offset,timeout);
        // Logs the entire buffer as hex, not only the bytes this read filled.
        logger.debug("read end...:" + res + " " + ByteUtils.toHexString(bytes));
        return res;
    }

    public void flushInput(){
        logger.debug("tciflush start...");
        // If the service is not valid, nothing is read and only a log line is written.
        if( !uartService.isValid())
        {
            logger.debug("is not valid");
        }
        else
        {
            // drain the input until a read returns less than a full buffer
            byte[] rec = new byte[1024];
            int len  = 0;
            // A pending 2500 bytes drains as 1024, 1024, then 452 and stops; exactly 1024 pending
            // needs one more read that returns less.
            do { len  = uartService.read(rec, 1024, 0); logger.debug("tciflush read:" + len); }while( 1024  == len );
            logger.debug("tciflush end...");
        }
    }

    public void close(){
        int res = uartService.close();
        logger.debug("close:" + res);
    }
}
