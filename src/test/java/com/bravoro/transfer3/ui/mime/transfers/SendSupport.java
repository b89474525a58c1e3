/*
 * Test helper for the send screens. The constructor clears Paper's cached books and the provider
 * rows, registers Provider for the contacts and MediaStore authorities, grants permissions and
 * turns Wi-Fi on. A test then adds media rows with media and opens a ReceiverActivity with
 * startReceiver. After the sender starts its scan, the test calls scanAndJoin (or
 * scanAndJoinBeforeQ), which decodes the receiver's QR bitmap, returns the text as the scan result
 * and reports a network as available. until, idle and awaitTitle run the main looper while
 * background sends post to it, and received and receivedList read what the receiver saved and
 * shows.
 */
package com.bravoro.transfer3.ui.mime.transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bravoro.transfer3.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Plays the device around the send screens: contacts and MediaStore rows, the granted
 * permissions, Wi-Fi, the camera scanning a ReceiverActivity's QR code (its hotspot from
 * ReceiverActivityTest.HotspotShadow) and the joined network (host 127.0.0.1).
 */
public class SendSupport {
    /** {name, number} and {path, date_modified seconds} rows the providers answer with. */
    public static final List<Object[]> CONTACTS = new ArrayList<>(), IMAGES = new ArrayList<>(), VIDEOS = new ArrayList<>();
    /**
     * Callbacks already sent onAvailable; a second scanAndJoin reports the network only to
     * callbacks registered since the first.
     */
    private final Set<ConnectivityManager.NetworkCallback> joined = new HashSet<>();
    /**
     * Set by startReceiver; receivedList and scanAndJoin dereference it, so they need
     * startReceiver first, while stopReceiver tolerates null.
     */
    private ActivityController<ReceiverActivity> receiver;
    public final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Serves queries for both authorities from the static row lists; writes change nothing, since
     * insert returns null and delete and update return 0.
     */
    public static class Provider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The authority picks the column set: contacts rows are {name, number}, and media rows
            // are {path, date_modified}, with DISPLAY_NAME derived from the path.
            boolean contacts = ContactsContract.AUTHORITY.equals(uri.getAuthority());
            String[] all = contacts ? new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DISPLAY_NAME};
            // Media URIs are told apart by path text: "images" reads IMAGES, "video" reads VIDEOS,
            // and anything else gives an empty cursor; images is tested first, so a path
            // containing both reads IMAGES.
            List<Object[]> rows = contacts ? CONTACTS : uri.getPath().contains("images") ? IMAGES
                    : uri.getPath().contains("video") ? VIDEOS : new ArrayList<>();
            // A null projection yields every known column; otherwise the cursor has exactly the
            // requested columns, in their order.
            MatrixCursor cursor = new MatrixCursor(projection == null ? all : projection);
            for (Object[] row : rows) {
                Object[] values = new Object[cursor.getColumnCount()];
                for (int i = 0; i < values.length; i++) {
                    // Index 0 or 1 copies the row's field, index 2 (DISPLAY_NAME) takes the path's
                    // file name, and a column not in all, such as _id, gets the row's position in
                    // its list; e.g. projection {_id, _data, _display_name} on IMAGES row 0
                    // {"/d/DCIM/a.jpg", 100L} gives {0, "/d/DCIM/a.jpg", "a.jpg"}.
                    int c = java.util.Arrays.asList(all).indexOf(cursor.getColumnName(i));
                    values[i] = c < 0 ? rows.indexOf(row) : c < 2 ? row[c] : new File((String) row[0]).getName();
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public SendSupport() {
        // Paper keeps its books (and their folders) in statics across tests; each test has new folders.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(io.paperdb.Paper.class, "mBookMap")).clear();
        // The row lists are static, so without this an earlier test's rows would be served to the
        // next one.
        CONTACTS.clear();
        IMAGES.clear();
        VIDEOS.clear();
        // One Provider class serves both authorities; query separates them by the URI's authority.
        Robolectric.setupContentProvider(Provider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
        // With these already granted, the XXPermissions stub finds nothing missing and answers
        // requests at once without a system prompt.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        context.getSystemService(WifiManager.class).setWifiEnabled(true);
    }

    /** A media file on the device with the given content, listed in rows with its day. */
    public String media(List<Object[]> rows, String name, long dateSeconds) throws Exception {
        // Writes "content of <name>" into the app's external DCIM folder and records {path,
        // dateSeconds} in rows (IMAGES or VIDEOS) so the provider lists it; the returned path can
        // later be passed to received.
        File file = new File(context.getExternalFilesDir("DCIM"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("content of " + name).getBytes(StandardCharsets.UTF_8));
        }
        rows.add(new Object[]{file.getPath(), dateSeconds});
        return file.getPath();
    }

    public static void idle() {
        // Advances the main looper's clock by 20 ms, running every task due in that span, delayed
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Opens the receiving phone's screen; its server takes what the sender sends. */
    public void startReceiver() {
        // setup() drives the activity through create, start and resume, so its views, such as
        // iv_qr and tv_files, can be read afterwards.
        receiver = Robolectric.buildActivity(ReceiverActivity.class).setup();
    }

    public void stopReceiver() {
        if (receiver != null) receiver.pause().stop().destroy();
    }

    /** The receiver's list of received files, as its screen shows it. */
    public String receivedList() {
        return ((TextView) receiver.get().findViewById(R.id.tv_files)).getText().toString();
    }

    /** What the receiver stored under the name of the sent file at path. */
    public String received(String path) throws Exception {
        // The file is found by base name under the receiver's save folder, so two sent files with
        // the same name resolve to one file.
        File file = new File(com.bravoro.transfer3.utils.TjqUtil.saveFilePath(context), new File(path).getName());
        return new String(Files.readAllBytes(file.toPath()), "GBK");
    }

    /** Scans the receiver's QR for the sender and brings the network it names up, its host on 127.0.0.1. */
    public void scanAndJoin(Activity sender) throws Exception {
        // The sender must have just started an activity for a result, which must be
        // CaptureActivity; the scan result is later delivered against this same intent.
        ShadowActivity.IntentForResult scan = shadowOf(sender).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Decodes the bitmap the receiver shows in iv_qr with ZXing, so the sender gets exactly
        // the text the receiver encoded.
        Bitmap qr = ((BitmapDrawable) ((ImageView) receiver.get().findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] pixels = new int[w * h];
        qr.getPixels(pixels, 0, w, 0, 0, w, h);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        shadowOf(sender).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, text));
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        Network network = ShadowNetwork.newInstance(42);
        LinkProperties link = new LinkProperties();
        link.addDnsServer(InetAddress.getByName("127.0.0.1"));
        shadowOf(cm).setLinkProperties(network, link);
        // Iterates over a copy, so the loop is unaffected if a callback registers or unregisters
        // others during onAvailable.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            if (joined.add(callback)) callback.onAvailable(network);
        }
    }

    /**
     * Before Q: the phone is on another network (its gateway unreachable) when the sender scans,
     * then joins the network that the sender enabled, its gateway 127.0.0.1.
     */
    public void scanAndJoinBeforeQ(Activity sender) throws Exception {
        WifiManager wifi = context.getSystemService(WifiManager.class);
        onNetwork(wifi, 7, "10.255.255.1");
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to P only around the scan, so the sender takes its pre-Q path; the
        // finally restores it even when scanAndJoin throws, because the static would otherwise
        // carry into later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            scanAndJoin(sender);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The id of the network the sender enabled becomes the current connection, now with
        // gateway 127.0.0.1.
        assertNotNull("no network enabled", shadowOf(wifi).getLastEnabledNetwork());
        onNetwork(wifi, shadowOf(wifi).getLastEnabledNetwork().first, "127.0.0.1");
    }

    private static void onNetwork(WifiManager wifi, int id, String gateway) throws Exception {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = ByteBuffer.wrap(InetAddress.getByName(gateway).getAddress()).order(ByteOrder.LITTLE_ENDIAN).getInt();
        shadowOf(wifi).setDhcpInfo(dhcp);
        // Reports id as the connected network, alongside the DHCP gateway set above.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setNetworkId(id);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /**
     * Leaves the sender once the file named name lies on the receiver's disk, before the main
     * thread runs what the send posted to it: the sender's progress dialog must not show.
     */
    public void leaveDuringSend(ActivityController<? extends Activity> sender, String name) throws Exception {
        File file = new File(com.bravoro.transfer3.utils.TjqUtil.saveFilePath(context), name);
        // Polls for up to 500 tries of 20 ms (about 10 s) without idling the main looper, so what
        // the send posts to the main thread stays queued while the sender is destroyed; if the
        // file never appears it goes on anyway.
        for (int i = 0; i < 500 && !file.exists(); i++) {
            Thread.sleep(20);
        }
        sender.pause().stop().destroy();
        // Only now does the main looper run, until the receiver lists the file, so the queued
        // sender work runs after the sender is gone.
        until(() -> receivedList().contains(name));
        // No dialog showing one of the three sender progress titles may still be visible.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.tv_progress_title);
            assertFalse(dialog.isShowing() && title != null && title.getText().toString().matches("正在发送|发送完成|发送失败"));
        }
    }

    /** Runs the main thread until condition holds (background work posts to it). */
    public static void until(BooleanSupplier condition) throws Exception {
        // Each round idles the main looper, then sleeps 20 ms so background threads get real time;
        // after 500 rounds (about 10 s) the test fails.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Waits for a progress dialog (the sender's: the receiver's titles differ) to show title. */
    public static void awaitTitle(String title) throws Exception {
        // Casts without a null check, so every shown dialog must contain a tv_progress_title
        // TextView or this throws.
        until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog ->
                title.equals(((TextView) dialog.findViewById(R.id.tv_progress_title)).getText().toString())));
    }
}
