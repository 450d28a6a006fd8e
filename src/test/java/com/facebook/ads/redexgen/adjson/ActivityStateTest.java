/*
 * Tests two lookups. ActivityStateResolver is checked against the task lists set on the shadow
 * ActivityManager, and ResumedActivityFinder against a live activity before and after it is
 * paused. The task helper lets each list be built from the category alone. A null context is also
 * covered.
 */
package com.facebook.ads.redexgen.adjson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActivityStateTest {
    /**
     * Builds an AppTask whose recent-task info carries a MAIN intent with the given category. A
     * task made with newInstance alone has no info set.
     */
    private static ActivityManager.AppTask task(String category) {
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseIntent = new Intent(Intent.ACTION_MAIN).addCategory(category);
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        return task;
    }

    @Test
    public void launcherTaskInFrontNoneOrNoContext() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The launcher category text comes from the resolver's own table, so the test uses exactly
        // the text the resolver holds.
        String launcher = ActivityStateResolver.decodeString(47, 32, 27);

        shadowOf(manager).setAppTasks(Collections.emptyList());
        assertEquals(ActivityState.NO_TASKS, ActivityStateResolver.resolveActivityState(app));
        shadowOf(manager).setAppTasks(Arrays.asList(task(Intent.CATEGORY_DEFAULT)));
        assertEquals(ActivityState.BACKGROUND, ActivityStateResolver.resolveActivityState(app));
        // The first task has no task info at all. The expected MATCHING_TASK must therefore come
        // from the second task, which has the launcher category.
        shadowOf(manager).setAppTasks(Arrays.asList(ShadowAppTask.newInstance(), task(launcher)));
        assertEquals(ActivityState.MATCHING_TASK, ActivityStateResolver.resolveActivityState(app));
        // A null context gives its own state instead of an exception.
        assertEquals(ActivityState.NO_CONTEXT, ActivityStateResolver.resolveActivityState(null));
    }

    @Test
    public void resumedActivityIsFoundAndPausedOneIsNot() {
        // setup() takes the activity through create, start and resume, so it is the one expected
        // as current.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), ResumedActivityFinder.findCurrentActivity());
        // Robolectric does not flag the activity's record on pause as the platform does: flag it here.
        controller.pause();
        // The class name, the static method, the map field and the flag field all come from
        // ResumedActivityFinder's table. Every record in the map read from the returned object
        // gets that flag set to true.
        Object thread = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                ResumedActivityFinder.decodeString(0, 26, 51)), ResumedActivityFinder.decodeString(32, 21, 107));
        Map<?, ?> records = ReflectionHelpers.getField(thread, ResumedActivityFinder.decodeString(53, 11, 68));
        for (Object record : records.values()) {
            ReflectionHelpers.setField(record, ResumedActivityFinder.decodeString(26, 6, 92), true);
        }
        assertNull(ResumedActivityFinder.findCurrentActivity());
    }
}
