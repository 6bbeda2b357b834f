package me.jessyan.autosize.internal;

/** Stand-in for AndroidAutoSize's CancelAdapt: marks a screen that keeps the system's density (no adaptation). */
public interface CancelAdapt {
}
