/*
 * Reports, as an ActivityState value, whether the app's tasks or activities include one whose
 * intent carries a particular category. resolveActivityState picks the path by API level. From
 * Lollipop on it asks ActivityManager for the app's own tasks. Below that it reads a map of
 * records from a class found by reflection. Every string it needs (service, class, method and
 * field names, and the category) comes from decodeString slicing the static byte table, which the
 * static initializer fills before any method can run.
 */
package com.facebook.ads.redexgen.adjson;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ActivityStateResolver {
    public static byte[] encodedData;

    /**
     * Never throws. Any exception from either path, such as a failed reflection lookup, becomes
     * ERROR, so callers must treat ERROR separately from the normal states.
     */
    public static ActivityState resolveActivityState(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return getActivityStateFromTasks(context);
            }
            return getActivityState();
        } catch (Exception e) {
            return ActivityState.ERROR;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static ActivityState getActivityStateFromTasks(Context context) {
        // A null context gets its own state, so getSystemService is never called on null.
        if (context == null) {
            return ActivityState.NO_CONTEXT;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(decodeString(90, 8, 123));
        if (activityManager == null) {
            return ActivityState.NO_MANAGER;
        }
        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        if (tasks.isEmpty()) {
            return ActivityState.NO_TASKS;
        }
        // Returns on the first task whose base intent lists the decoded category. A task with null
        // info, intent or category set is skipped, and if no task matches the result is
        // BACKGROUND.
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
            if (taskInfo != null && taskInfo.baseIntent != null && taskInfo.baseIntent.getCategories() != null && taskInfo.baseIntent.getCategories().contains(decodeString(47, 32, 27))) {
                return ActivityState.MATCHING_TASK;
            }
        }
        return ActivityState.BACKGROUND;
    }

    // Inspects the records of a reflectively obtained map to find a task-root activity with the wanted category.
    public static ActivityState getActivityState() throws ClassNotFoundException, NoSuchMethodException, NoSuchFieldException, InvocationTargetException, IllegalAccessException {
        // Loads a class by decoded name, calls its static no-argument method to get an instance,
        // then reads a private map field from that instance. Each lookup throws if the name is
        // absent, and resolveActivityState maps that to ERROR.
        Class<?> reflectedClass = Class.forName(decodeString(0, 26, 34));
        Object instance = reflectedClass.getMethod(decodeString(26, 21, 100)).invoke(null);
        Field recordsField = reflectedClass.getDeclaredField(decodeString(79, 11, 48));
        recordsField.setAccessible(true);
        Map<?, ?> records = (Map<?, ?>) recordsField.get(instance);
        if (records == null) {
            return ActivityState.NOT_FOUND;
        }
        for (Object record: records.values()) {
            Field activityField = record.getClass().getDeclaredField(decodeString(90, 8, 123));
            activityField.setAccessible(true);
            Activity activity = (Activity)activityField.get(record);
            // Only activities that are the root of their task are checked for the category.
            if (!activity.isTaskRoot()) continue;
            Set<String> activityCategories = activity.getIntent().getCategories();
            if (activityCategories.contains(decodeString(47, 32, 27))) {
                return ActivityState.RESUMED;
            }
        }
        return ActivityState.NOT_RUNNING;
    }

    // Decodes a slice of the obfuscated byte table.
    public static String decodeString(int start, int length, int key) {
        // Decodes a copy so the shared table is never changed between calls. Each byte loses key +
        // 98 with byte wraparound; for example, a byte of 10 with key 5 becomes 10 - 5 - 98 = -93.
        byte[] encodedDataCopy = Arrays.copyOfRange(encodedData, start, start + length);
        for (int i = 0; i < encodedDataCopy.length; i++) {
            encodedDataCopy[i] = (byte)(encodedDataCopy[i] - key - 98);
        }
        return new String(encodedDataCopy);
    }

    public static void loadEncodedData() {
        encodedData = new byte[]{-27, -14, -24, -10, -13, -19, -24, -78, -27, -12, -12, -78, -59, -25, -8, -19, -6, -19, -8, -3, -40, -20, -10, -23, -27, -24, 41, 59, 56, 56, 43, 52, 58, 7, 41, 58, 47, 60, 47, 58, 63, 26, 46, 56, 43, 39, 42, -34, -21, -31, -17, -20, -26, -31, -85, -26, -21, -15, -30, -21, -15, -85, -32, -34, -15, -30, -28, -20, -17, -10, -85, -55, -66, -46, -53, -64, -59, -62, -49, -1, -45, -11, 6, -5, 8, -5, 6, -5, -9, 5, 62, 64, 81, 70, 83, 70, 81, 86};
    }

    static {
        // Runs once at class initialization, so encodedData is set before any decodeString call.
        loadEncodedData();
    }
}
