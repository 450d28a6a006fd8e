/*
 * The possible findings when checking the app's activities, ranging from errors and missing
 * services to a resumed activity.
 */
package com.facebook.ads.redexgen.adjson;

/**
 * What ActivityStateResolver found out about the app's activities.
 */
public enum ActivityState {
    ERROR,
    NO_CONTEXT,
    NO_MANAGER,
    NO_TASKS,
    MATCHING_TASK,
    BACKGROUND,
    NOT_FOUND,
    RESUMED,
    NOT_RUNNING
}
