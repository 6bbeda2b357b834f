package com.baidu.idl.facesdk;

/**
 * Stand-in for the Baidu face SDK's tracker. Detection runs in the SDK's native library, which
 * does not load here, so no face is ever found: prepare_data_for_verify reports 0 faces and
 * get_TrackedFaceInfo null.
 */
public class FaceTracker {
    public enum ActionType {
        RECOGNIZE
    }

    private FaceInfo[] tracked;

    public void clearTrackedFaces() {
        tracked = null;
    }

    public int prepare_data_for_verify(int[] argb, int height, int width, int imgType, int actionType) {
        tracked = null;
        return 0;
    }

    public FaceInfo[] get_TrackedFaceInfo() {
        return tracked;
    }
}
