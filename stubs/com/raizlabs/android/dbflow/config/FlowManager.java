package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DBFlow 4 (not served): FlowManager. All tables live in one Android SQLite database; a
 * model's adapter is its generated "<Model>_Table" class. Mangled names kept: A = init,
 * f = getDatabase, l = getModelAdapter.
 */
public class FlowManager {
    private static Context context;
    private static DatabaseDefinition database;
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    /** Starts DBFlow for this application; an application started anew opens its own database. */
    public static synchronized void A(Context ctx) {
        if (context != ctx.getApplicationContext()) {
            database = null;
            adapters.clear();
        }
        context = ctx.getApplicationContext();
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.A(context) has not been called");
        }
        return context;
    }

    public static synchronized DatabaseDefinition f(Class<?> databaseClass) {
        if (database == null) {
            database = new DatabaseDefinition();
        }
        return database;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> l(Class<T> modelClass) {
        ModelAdapter<?> adapter = adapters.get(modelClass);
        if (adapter == null) {
            try {
                adapter = (ModelAdapter<?>) Class.forName(modelClass.getName() + "_Table")
                        .getConstructor(DatabaseDefinition.class).newInstance(f(modelClass));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No ModelAdapter for " + modelClass, e);
            }
            adapters.put(modelClass, adapter);
        }
        return (ModelAdapter<T>) adapter;
    }
}
