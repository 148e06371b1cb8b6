/*
 * Coroutine body that measures download speed. It streams the URL into a temporary cache file,
 * times the transfer, and posts the result to the speed screen on the main thread. create copies
 * the captured url, context, buffer size and screen into a fresh instance, and invoke starts that
 * instance at once. invokeSuspend does all the work in one pass with no suspension points, so it
 * blocks whatever dispatcher thread runs it.
 */
package app.actions;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evretix.wifimaps.wifianalyzer.R;

import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeed$measureDownloadSpeed$1", f = "ActivitySpeed.kt", l = {}, m = "invokeSuspend")
public final class DownloadSpeedJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final URL url;
    public final Context context;
    public final int bufferSize;
    public final ActivitySpeed speedActivity;

    public DownloadSpeedJob(URL url, Context context, int bufferSize, ActivitySpeed speedActivity ,Continuation<? super DownloadSpeedJob> $completion) {
        super(2, (Continuation) $completion);
        this.url = url;
        this.context = context;
        this.bufferSize = bufferSize;
        this.speedActivity = speedActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new DownloadSpeedJob(url, context, bufferSize, speedActivity, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DownloadSpeedJob)(Continuation)create(p1, ((Continuation)p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure before the body starts.
        ResultKt.throwOnFailure($result);
        try {
            // The clock starts before the connection opens, so connection setup counts toward the
            // measured time.
            long startTime = System.currentTimeMillis();

            URLConnection connection = url.openConnection();
            InputStream inputStream = connection.getInputStream();

            BufferedInputStream inputStream2 = new BufferedInputStream(inputStream);

            File cacheDir = context.getCacheDir();
            File file = new File(cacheDir, "temp_file");
            // Bytes are written to disk as they arrive, so the measured rate includes file writes
            // as well as network reads.
            FileOutputStream fileOutputStream = new FileOutputStream(file);

            int bufferSize1024 = this.bufferSize;
            // bufferSize must be above zero. With an empty buffer, read returns 0 and never
            // reaches -1, so the loop never ends.
            byte[] buffer = new byte[bufferSize1024];
            long totalBytes = 0;
            while (true) {
                int bufferLength = inputStream2.read(buffer);
                if (bufferLength == -1) {
                    break;
                }
                totalBytes += bufferLength;

                fileOutputStream.write(buffer, 0, bufferLength);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream2.close();

            long endTime = System.currentTimeMillis();
            // Bits per millisecond equal kilobits per second, and dividing by 1000 gives megabits
            // per second. For example, 5,000,000 bytes in 4000 ms is 40,000,000 bits / 4000 =
            // 10,000, then / 1000 = 10. The numerator is already a double, so if both times fall
            // in the same millisecond the result is Infinity, or NaN when no bytes arrived.
            double speed = (double) (totalBytes * 8) / (endTime - startTime) / 1000;

            // Posted to the main looper because the speed screen's views may only be touched from
            // that thread.
            new Handler(Looper.getMainLooper()).post(new SpeedResultRunnable(speedActivity, speed));

            // Removed after the result is posted, so the file does not linger in the cache between
            // successful tests.
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // No result and no result screen: the screen ends with a toast, as its other failed
            // paths (no network, Wi-Fi off) do.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, R.string.speedtestfailed, Toast.LENGTH_SHORT).show());
        }

        return Unit.INSTANCE;
    }
}
