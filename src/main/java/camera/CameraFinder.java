/*
 * Picks a camera id with the android.hardware.Camera API, returning -1 when no usable id exists.
 */
package camera;

import android.hardware.Camera;
import android.util.Log;

/** Finds a camera, by default the first back-facing camera, else the first camera. */
public final class CameraFinder {
    public static int findCameraId(int requestedId) {
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            Log.w("r9.a", "No cameras!");
            return -1;
        }
        boolean explicitRequest = requestedId >= 0;
        if (!explicitRequest) {
            // Select a camera if no explicit camera requested
            int index = 0;
            while (index < numberOfCameras) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
                index++;
            }
            // Example: with two cameras where 0 faces front and 1 faces back, the loop stops at 1;
            // with no back camera it ends at numberOfCameras, which the check below turns into 0.
            requestedId = index;
        }
        if (requestedId < numberOfCameras) {
            return requestedId;
        } else {
            // An explicit id out of range, such as 3 with two cameras, gives -1 rather than a
            // fallback.
            if (explicitRequest) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
