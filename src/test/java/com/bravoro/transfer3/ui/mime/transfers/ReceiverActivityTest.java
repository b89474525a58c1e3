/*
 * Runs ReceiverActivity against a real FileSenderTask over loopback. HotspotShadow makes the
 * local-only hotspot start at once with fixed credentials, the receiver's QR image is decoded with
 * ZXing, and WifiLManager parses the decoded text back into the credentials. Files are sent
 * through App.threadPool, and Recorder collects the sender's callbacks. One test also writes the
 * wire format by hand with a wrong MD5 to see the file rejected, then checks that a sender fails
 * once the receiver is destroyed.
 */
package com.bravoro.transfer3.ui.mime.transfers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.common.App;
import com.bravoro.transfer3.ui.mime.transfers.common.OnTransferChangeListener;
import com.bravoro.transfer3.ui.mime.transfers.service.FileSenderTask;
import com.bravoro.transfer3.ui.mime.transfers.service.FileTransfer;
import com.bravoro.transfer3.utils.TjqUtil;
import com.bravoro.transfer3.utils.WifiLManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReceiverActivityTest.HotspotShadow.class)
public class ReceiverActivityTest {
    /**
     * The decoded QR code must yield exactly these two values.
     */
    static final String SSID = "AndroidShare_4821";
    static final String KEY = "k7pq2mzx9w";

    /** The device's local-only hotspot: starts at once with SSID and KEY. */
    @Implements(WifiManager.class)
    public static class HotspotShadow extends ShadowWifiManager {
        /**
         * The real WifiManager is needed as the outer instance of the inner
         * LocalOnlyHotspotReservation class.
         */
        @RealObject
        WifiManager real;

        @Implementation
        protected void startLocalOnlyHotspot(WifiManager.LocalOnlyHotspotCallback callback, Handler handler) {
            callback.onStarted(real.new LocalOnlyHotspotReservation(new SoftApConfiguration.Builder().setSsid(SSID)
                    .setPassphrase(KEY, SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build()));
        }
    }

    /**
     * Only progress percentages and the overall outcome are recorded. The sender thread writes
     * them, and the test reads them only after Future.get returns, which makes the writes visible.
     */
    static class Recorder implements OnTransferChangeListener {
        final List<Integer> progress = new ArrayList<>();
        List<FileTransfer> succeeded;
        Exception failure;

        public void onStartComputeMD5(FileTransfer f) {}
        public void onReceiveFileTransfer(FileTransfer f) {}
        public void onStartTransfer(FileTransfer f) {}
        public void onProgressChanged(FileTransfer f, long t, int p, double s, long r, double as, long ar) { progress.add(p); }
        public void onTransferSucceed(FileTransfer f) {}
        public void onTransferSucceed(List<FileTransfer> f) { succeeded = f; }
        public void onTransferFailed(FileTransfer f, Exception e) {}
        public void onTransferFailed(List<FileTransfer> f, Exception e) { failure = e; }
    }

    /**
     * Seeding Random with the size makes the content depend only on the size. Each file gets its
     * own temp directory, so equal names do not collide.
     */
    private static File file(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        File file = new File(Files.createTempDirectory("send").toFile(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * Blocks for up to 30 s. A timeout or an exception thrown by the task escapes from get and
     * fails the test.
     */
    private static Recorder send(List<FileTransfer> files) throws Exception {
        Recorder recorder = new Recorder();
        App.threadPool.submit(new FileSenderTask(files, InetAddress.getLoopbackAddress().getHostAddress(), recorder))
                .get(30, TimeUnit.SECONDS);
        return recorder;
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_progress_title)).getText().toString();
    }

    @Test
    public void receiverShowsHotspotQrAndKeepsSentFiles() throws Exception {
        ActivityController<ReceiverActivity> controller = Robolectric.buildActivity(ReceiverActivity.class).setup();
        ReceiverActivity activity = controller.get();
        // The QR image is already in place after setup, because the shadowed hotspot starts
        // synchronously.
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] pixels = new int[w * h];
        qr.getPixels(pixels, 0, w, 0, 0, w, h);
        // The ARGB pixels become a luminance source, HybridBinarizer turns it into a
        // black-and-white bitmap, and QRCodeReader decodes the text.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        assertArrayEquals(new String[]{SSID, KEY}, WifiLManager.getSSidAndShareKey(text));

        // The 700,000-byte file spans many progress updates, which is what lets the progress list
        // exceed 50 entries and reach 100.
        File small = file("note.txt", 1200), big = file("video.mp4", 700_000);
        Recorder sender = send(Arrays.asList(new FileTransfer(small), new FileTransfer(big)));
        assertEquals(null, sender.failure);
        assertEquals(2, sender.succeeded.size());
        assertTrue(sender.progress.size() > 50 && sender.progress.contains(100));

        TextView list = activity.findViewById(R.id.tv_files);
        SendSupport.until(() -> list.getText().toString().contains("video.mp4"));
        // The received list must name files in send order, so note.txt comes first.
        assertTrue(list.getText().toString(), list.getText().toString().startsWith("note.txt"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.receiver_done), title(dialog));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pb_progress)).getProgress());
        String dir = TjqUtil.saveFilePath(activity);
        // Each saved file must match the original byte for byte under the same name in the
        // receiver's save directory.
        for (File sent : new File[]{small, big}) {
            assertArrayEquals(Files.readAllBytes(sent.toPath()), Files.readAllBytes(new File(dir, sent.getName()).toPath()));
        }
        // Destroying stops the receiver; the last test relies on this to make a later send fail.
        controller.destroy();
    }

    @Test
    public void qrTextRoundTrip() {
        // The second pair packs in ; " , : and a backslash, the characters the WIFI: QR format
        // uses as separators and escapes, so it checks escaping. Both values must come back
        // unchanged.
        for (String[] pair : new String[][]{{SSID, KEY}, {"Café;\"x\",y:z", "p\\a;s:s,w\"d"}}) {
            String text = WifiLManager.getQrText(pair[0], pair[1]);
            assertTrue(text.startsWith("WIFI:S:") && text.endsWith(";;"));
            assertArrayEquals(pair, WifiLManager.getSSidAndShareKey(text));
        }
    }

    @Test
    public void wrongMd5IsRejectedAndClosedReceiverFailsSender() throws Exception {
        ActivityController<ReceiverActivity> controller = Robolectric.buildActivity(ReceiverActivity.class).setup();
        ReceiverActivity activity = controller.get();
        File sent = file("photo.jpg", 5000);
        FileTransfer transfer = new FileTransfer(sent);
        // A fixed digest that the receiver is expected to find wrong for this random content.
        transfer.setMd5("0123456789abcdef0123456789abcdef");
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), FileSenderTask.PORT)) {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            // Frames the stream by hand: a file count, each transfer's header from transfer.write,
            // then the raw bytes. The receiver answers with one boolean, and false means rejected.
            out.writeInt(1);
            transfer.write(out);
            out.write(Files.readAllBytes(sent.toPath()));
            out.flush();
            assertFalse(new DataInputStream(socket.getInputStream()).readBoolean());
        }
        String failed = activity.getString(R.string.receiver_failed);
        SendSupport.until(() -> ShadowDialog.getLatestDialog() != null && failed.equals(title(ShadowDialog.getLatestDialog())));
        assertEquals(failed, title(ShadowDialog.getLatestDialog()));
        // A rejected file must leave nothing in the save directory and nothing in the file list.
        assertArrayEquals(new String[0], new File(TjqUtil.saveFilePath(activity)).list());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_files)).getText().toString());

        controller.destroy();
        Recorder sender = send(Arrays.asList(new FileTransfer(sent)));
        // With the receiver destroyed, the sender must report failure and never success.
        assertTrue(sender.failure != null && sender.succeeded == null);
    }
}
