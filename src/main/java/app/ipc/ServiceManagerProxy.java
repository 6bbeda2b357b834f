package app.ipc;

import android.os.IBinder;

import java.util.HashMap;

/**
 * Reaches the hidden android.os.ServiceManager by reflection. Like ServiceManager itself, it first
 * looks in its cache of services added in this process.
 */
public class ServiceManagerProxy {
    private static final HashMap<String, IBinder> cache = new HashMap<>();

    public static IBinder getService(String name) throws Exception {
        synchronized (cache) {
            IBinder binder = cache.get(name);
            if (binder != null) {
                return binder;
            }
        }
        return (IBinder) Class.forName("android.os.ServiceManager")
                .getMethod("getService", String.class).invoke(null, name);
    }

    public static void addService(String name, IBinder service) throws Exception {
        synchronized (cache) {
            cache.put(name, service);
        }
        Class.forName("android.os.ServiceManager")
                .getMethod("addService", String.class, IBinder.class).invoke(null, name, service);
    }
}
