/*
 * Process-wide table from integer ids to MainThreadTasks, with every access synchronized on the
 * map. registerTask hands out ids from 1 upward, and MasterController empties the table on binder
 * death, on disconnect notices and in disconnect.
 */
package app.ipc;

import app.event.MainThreadTask;

import java.util.HashMap;

public class TaskRegistry {
    private static int nextId = 1;
    private static HashMap<Integer, MainThreadTask> tasks = new HashMap();

    public static void clearTasks() {
        synchronized (tasks) {
            tasks.clear();
            return;
        }
    }

    public static MainThreadTask getTask(int taskId) {
        synchronized (tasks) {
            return tasks.get(Integer.valueOf(taskId));
        }
    }

    public static MainThreadTask removeTask(int taskId) {
        synchronized (tasks) {
            return tasks.remove(Integer.valueOf(taskId));
        }
    }

    public static int registerTask(MainThreadTask task) {
        synchronized (tasks) {
            // Ids never take the value 0, also after the counter wraps around
            if (nextId == 0) {
                nextId = 1;
            }
            tasks.put(nextId, task);
            // Returns the id just stored and then advances the counter; past Integer.MAX_VALUE the
            // ids continue as negative numbers until the zero check.
            return nextId++;
        }
    }
}
