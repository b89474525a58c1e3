package com.bravoro.transfer3.ui.mime.transfers.common;

import com.bravoro.transfer3.ui.mime.transfers.service.FileTransfer;

import java.util.List;

/**
 * Reports of a transfer, called on the worker thread. Times are in milliseconds (elapsed) and
 * seconds (remaining), speeds in bytes per second.
 */
public interface OnTransferChangeListener {

    void onStartComputeMD5(FileTransfer fileTransfer);

    void onReceiveFileTransfer(FileTransfer fileTransfer);

    void onStartTransfer(FileTransfer fileTransfer);

    void onProgressChanged(FileTransfer fileTransfer, long elapsed, int progress, double instantSpeed,
                           long instantRemainingTime, double averageSpeed, long averageRemainingTime);

    void onTransferSucceed(FileTransfer fileTransfer);

    void onTransferSucceed(List<FileTransfer> fileTransfers);

    void onTransferFailed(FileTransfer fileTransfer, Exception e);

    void onTransferFailed(List<FileTransfer> fileTransfers, Exception e);
}
