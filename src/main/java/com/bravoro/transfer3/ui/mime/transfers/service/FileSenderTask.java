/*
 * run hashes every file before connecting, then opens one socket and writes the file count
 * followed, per file, by its header from FileTransfer.write, its bytes through copy, and a wait
 * for the receiver's boolean. ReceiverActivity uses copy with a digest to read the same stream and
 * hex to compare the result. Any error, including an interrupt seen by checkCancelled, ends in one
 * onTransferFailed for the whole list; success gives one onTransferSucceed for the list.
 */
package com.bravoro.transfer3.ui.mime.transfers.service;

import com.bravoro.transfer3.ui.mime.transfers.common.OnTransferChangeListener;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

/**
 * Sends files to the receiver on PORT: a count, then per file its header and bytes, each answered
 * by the receiver with whether the MD5 matched. Runs on App.threadPool; a cancel (interrupt) stops it.
 */
public class FileSenderTask implements Runnable {
    /** The port the receiver listens on. */
    public static final int PORT = 30271;

    /**
     * run sets each entry's MD5 before it is sent, since the header carries it.
     */
    private final List<FileTransfer> files;
    private final String host;
    private final OnTransferChangeListener listener;

    public FileSenderTask(FileTransfer file, String host, OnTransferChangeListener listener) {
        this(Collections.singletonList(file), host, listener);
    }

    public FileSenderTask(List<FileTransfer> files, String host, OnTransferChangeListener listener) {
        this.files = files;
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            for (FileTransfer file : files) {
                listener.onStartComputeMD5(file);
                // The file is read once for the hash and again from disk for sending, so a file
                // changed between the passes fails the receiver's check.
                MessageDigest md = MessageDigest.getInstance("MD5");
                try (InputStream in = new FileInputStream(file.getFilePath())) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        // Checked per 8 KiB block so that a cancel also stops a long hash.
                        checkCancelled();
                        md.update(buffer, 0, n);
                    }
                }
                file.setMd5(hex(md));
            }
            try (Socket socket = new Socket()) {
                // Ten-second connect timeout; reads have none, so readBoolean waits as long as the
                // receiver takes.
                socket.connect(new InetSocketAddress(host, PORT), 10000);
                // Buffered output is flushed once per file just before waiting for the answer;
                // without the flush each side would wait on the other.
                DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                DataInputStream in = new DataInputStream(socket.getInputStream());
                out.writeInt(files.size());
                for (FileTransfer file : files) {
                    file.write(out);
                    listener.onStartTransfer(file);
                    try (InputStream fileIn = new FileInputStream(file.getFilePath())) {
                        // No digest here: the hash was computed in the loop above.
                        copy(fileIn, out, file, null, listener);
                    }
                    out.flush();
                    // A false answer ends the whole batch; files already accepted stay on the
                    // receiver.
                    if (!in.readBoolean()) {
                        throw new IOException("MD5 mismatch: " + file.getFileName());
                    }
                }
            }
            listener.onTransferSucceed(files);
        } catch (Exception e) {
            // Hashing, connecting and sending all fail the whole list, not the single file.
            listener.onTransferFailed(files, e);
        }
    }

    /**
     * Copies exactly file's size from in to out, feeding md when given, and reports the progress
     * each time the percent changes.
     */
    public static void copy(InputStream in, OutputStream out, FileTransfer file, MessageDigest md,
                            OnTransferChangeListener listener) throws IOException {
        // total is the size from the header, so copy never reads into the next file's data on a
        // shared stream.
        long total = file.getFileSize(), done = 0, start = System.currentTimeMillis(), last = start, lastDone = 0;
        // Starting at -1 makes the first block always report.
        int percent = -1;
        byte[] buffer = new byte[8192];
        while (done < total) {
            checkCancelled();
            // Reads at most what remains; a stream that ends early throws EOFException instead of
            // looping.
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, total - done));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(buffer, 0, n);
            if (md != null) {
                md.update(buffer, 0, n);
            }
            done += n;
            // Whole percent, e.g. 3,000 of 8,000 bytes gives 37; a total of 0 skips the loop, so
            // nothing divides by zero.
            int p = (int) (done * 100 / total);
            if (p != percent) {
                long now = System.currentTimeMillis();
                // Bytes per second since the last report and since the start; Math.max(1, ...)
                // keeps a report in the same millisecond from dividing by zero, e.g. 8,192 bytes
                // in 4 ms gives 2,048,000.
                double instantSpeed = (done - lastDone) * 1000.0 / Math.max(1, now - last);
                double averageSpeed = done * 1000.0 / Math.max(1, now - start);
                // Remaining times are bytes left divided by speed, giving seconds.
                listener.onProgressChanged(file, now - start, p, instantSpeed, (long) ((total - done) / instantSpeed),
                        averageSpeed, (long) ((total - done) / averageSpeed));
                percent = p;
                last = now;
                lastDone = done;
            }
        }
    }

    /**
     * Two lowercase hex digits per byte, 32 characters for MD5; digest() also resets md.
     */
    public static String hex(MessageDigest md) {
        StringBuilder sb = new StringBuilder();
        for (byte b : md.digest()) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * isInterrupted leaves the flag set, so every later check still sees the cancel.
     */
    private static void checkCancelled() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("cancelled");
        }
    }
}
