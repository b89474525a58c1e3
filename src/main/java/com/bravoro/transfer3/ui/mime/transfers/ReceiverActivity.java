/*
 * initView asks for a hotspot and binds a server socket on FileSenderTask.PORT, then gives serve
 * to App.threadPool, where it accepts one sender at a time. receive reads a file count and, per
 * file, a header, the bytes into a .part file checked by MD5, and answers with one boolean, the
 * reply FileSenderTask.run waits for after each file. Reports go from that worker thread through
 * listener, whose callbacks hop to the UI thread to update the progress dialog and the
 * received-files list. onDestroy closes the server socket, the current client and the hotspot
 * reservation, which ends serve's loop.
 */
package com.bravoro.transfer3.ui.mime.transfers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.common.App;
import com.bravoro.transfer3.databinding.ActivityReceiverBinding;
import com.bravoro.transfer3.ui.mime.transfers.common.OnTransferChangeListener;
import com.bravoro.transfer3.ui.mime.transfers.service.FileSenderTask;
import com.bravoro.transfer3.ui.mime.transfers.service.FileTransfer;
import com.bravoro.transfer3.utils.TjqUtil;
import com.bravoro.transfer3.utils.WifiLManager;
import com.bravoro.transfer3.widget.dialog.ProgressDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.List;

/**
 * Receiver screen: opens a local-only hotspot, shows its SSID and key as a QR code and receives
 * the files FileSenderTask sends on FileSenderTask.PORT, keeping those whose MD5 matches.
 */
public class ReceiverActivity extends BaseActivity<ActivityReceiverBinding, BasePresenter> {
    private static final String TAG = ReceiverActivity.class.getSimpleName();
    /**
     * Kept so the hotspot can be released in onDestroy; set only once the hotspot has started on a
     * live screen.
     */
    private WifiManager.LocalOnlyHotspotReservation reservation;
    private ServerSocket serverSocket;
    /**
     * Written by the worker thread and read by onDestroy on the UI thread, hence volatile; closing
     * it aborts a receive that is blocked reading.
     */
    private volatile Socket client;
    private ProgressDialog.Builder builder;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_receiver);
    }

    @Override
    public void initView() {
        // The dialog is created once and shown again for each file; its title and progress are
        // then set through builder.
        builder = new ProgressDialog.Builder(mContext);
        dialog = builder.create();
        builder.setOnClick(this);
        startHotspot();
        try {
            // Bound in separate steps so setReuseAddress takes effect before bind, letting a
            // reopened screen take the port while an old connection lingers in TIME_WAIT.
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(FileSenderTask.PORT));
            App.threadPool.execute(this::serve);
        } catch (IOException e) {
            Log.e(TAG, "server", e);
            // With no server socket no serve thread runs and nothing can be received, though the
            // hotspot may still start.
            ToastUtils.showShort(getString(R.string.receiver_server_failed));
        }
    }

    private void startHotspot() {
        // startLocalOnlyHotspot needs API 26; older devices get only the failure hint.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.tvHint.setText(R.string.receiver_hotspot_failed);
            return;
        }
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A null handler sends these callbacks to the main thread, so they may touch views
        // directly.
        wifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
            @Override
            public void onStarted(WifiManager.LocalOnlyHotspotReservation r) {
                // The hotspot can come up after the screen is gone; its reservation is closed at
                // once so it does not stay up with no owner.
                if (isDestroyed()) {
                    r.close();
                    return;
                }
                reservation = r;
                String ssid, key;
                // From API 30 the SSID and passphrase come from SoftApConfiguration, below that
                // from the older WifiConfiguration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    SoftApConfiguration config = r.getSoftApConfiguration();
                    ssid = config.getSsid();
                    key = config.getPassphrase();
                } else {
                    WifiConfiguration config = r.getWifiConfiguration();
                    ssid = config.SSID;
                    key = config.preSharedKey;
                }
                // WifiLManager builds the text the QR code carries from the SSID and key; 512 is
                // the bitmap's side in pixels.
                binding.ivQr.setImageBitmap(qrBitmap(WifiLManager.getQrText(ssid, key), 512));
                binding.tvHint.setText(getString(R.string.receiver_hint, ssid, key));
            }

            @Override
            public void onFailed(int reason) {
                binding.tvHint.setText(R.string.receiver_hotspot_failed);
            }
        }, null);
    }

    /**
     * Encodes text into a size-by-size matrix and copies it into an ARGB bitmap; any encoding
     * error is rethrown unchecked.
     */
    private static Bitmap qrBitmap(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major index: pixel (x, y) goes to y * size + x, so with size 512, (3, 2)
                    // lands at 1027.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Accepts senders one after another until the server socket is closed. */
    private void serve() {
        // A failed receive is only logged and accepting continues; closing serverSocket makes
        // accept throw, and this check then ends the loop.
        while (!serverSocket.isClosed()) {
            // Only one sender is handled at a time; try-with-resources closes its socket after its
            // files or on error, before the next accept.
            try (Socket socket = serverSocket.accept()) {
                client = socket;
                receive(socket);
            } catch (Exception e) {
                Log.e(TAG, "receive", e);
            }
        }
    }

    private void receive(Socket socket) throws Exception {
        File dir = new File(TjqUtil.saveFilePath(this));
        // Input is buffered; output is not, and it is flushed by hand after each answer.
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        // The count comes first; zero or a negative count reads no file and ends this sender.
        for (int count = in.readInt(); count > 0; count--) {
            // Header fields are read in the order FileTransfer.write sends them: name, size, MD5,
            // sender.
            FileTransfer file = FileTransfer.read(in, dir);
            listener.onReceiveFileTransfer(file);
            // Bytes go to a .part file first, so a partly received or mismatched file never shows
            // up under its real name.
            File part = new File(file.getFilePath() + ".part");
            MessageDigest md = MessageDigest.getInstance("MD5");
            try {
                try (OutputStream fileOut = new FileOutputStream(part)) {
                    // copy reads exactly the announced size, keeping the stream aligned on the
                    // next header, and feeds the digest as bytes arrive.
                    FileSenderTask.copy(in, fileOut, file, md, listener);
                }
            } catch (Exception e) {
                part.delete();
                listener.onTransferFailed(file, e);
                // Rethrown so serve drops this connection, since after a broken stream the next
                // header cannot be found.
                throw e;
            }
            // Both the digest match and the rename must succeed; a failed rename also answers
            // false, which the sender reports as an MD5 mismatch.
            boolean ok = file.getMd5().equals(FileSenderTask.hex(md)) && part.renameTo(new File(file.getFilePath()));
            // The sender blocks on this boolean after each file, so it must be flushed before the
            // next header is read.
            out.writeBoolean(ok);
            out.flush();
            if (ok) {
                listener.onTransferSucceed(file);
            } else {
                part.delete();
                listener.onTransferFailed(file, new IOException("MD5 mismatch: " + file.getFileName()));
            }
        }
    }

    /**
     * Called on the worker thread; each callback that touches views posts to the UI thread and
     * first checks that the activity is still alive, since a transfer can outlast it.
     */
    private final OnTransferChangeListener listener = new OnTransferChangeListener() {
        @Override
        public void onStartComputeMD5(FileTransfer fileTransfer) {
        }

        @Override
        public void onReceiveFileTransfer(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    builder.setTitle(getString(R.string.receiver_receiving, fileTransfer.getFileName()));
                    builder.setProgress(0);
                    dialog.show();
                }
            });
        }

        @Override
        public void onStartTransfer(FileTransfer fileTransfer) {
        }

        @Override
        public void onProgressChanged(FileTransfer fileTransfer, long elapsed, int progress, double instantSpeed,
                                      long instantRemainingTime, double averageSpeed, long averageRemainingTime) {
            runOnUiThread(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    // progress runs from 0 to 100 and comes only when the whole percent changes in
                    // copy.
                    builder.setProgress(progress);
                }
            });
        }

        @Override
        public void onTransferSucceed(FileTransfer fileTransfer) {
            runOnUiThread(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    builder.setProgress(100);
                    builder.setTitle(getString(R.string.receiver_done));
                    // One line per kept file: name, readable size and sender name.
                    binding.tvFiles.append(fileTransfer.getFileName() + "  "
                            + Formatter.formatFileSize(mContext, fileTransfer.getFileSize()) + "  "
                            + fileTransfer.getSenderName() + "\n");
                }
            });
        }

        @Override
        public void onTransferSucceed(List<FileTransfer> fileTransfers) {
        }

        @Override
        public void onTransferFailed(FileTransfer fileTransfer, Exception e) {
            runOnUiThread(() -> {
                // Logged even after the screen is gone; only the title update needs a live
                // activity.
                Log.e(TAG, "failed: " + fileTransfer, e);
                if (!isFinishing() && !isDestroyed()) {
                    builder.setTitle(getString(R.string.receiver_failed));
                }
            });
        }

        @Override
        public void onTransferFailed(List<FileTransfer> fileTransfers, Exception e) {
        }
    };

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.img_back || id == R.id.btn_cancel) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dialog is assigned in initView; dismiss does nothing when it is not showing.
        dialog.dismiss();
        // Closing serverSocket ends serve's loop and closing client aborts a blocked read in
        // receive, so the pool thread stops with the screen.
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
            if (client != null) {
                client.close();
            }
        } catch (IOException ignored) {
        }
        // Null if the hotspot never started, or if it started after the screen was gone and was
        // closed in onStarted.
        if (reservation != null) {
            reservation.close();
        }
    }
}
