package com.bravoro.transfer3.ui.mime.transfers.service;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;

/**
 * What travels ahead of a file's bytes: name, size, MD5 and sender. On the receiving side the
 * path is where the file is stored.
 */
public class FileTransfer implements Serializable {
    private String filePath;
    private String fileName;
    private long fileSize;
    private String md5;
    private String senderName;

    public FileTransfer(File file) {
        filePath = file.getPath();
        fileName = file.getName();
        fileSize = file.length();
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeUTF(fileName);
        out.writeLong(fileSize);
        out.writeUTF(md5);
        out.writeUTF(senderName == null ? "" : senderName);
    }

    /** Reads a header; the file is placed in dir under its bare name, whatever path it came with. */
    public static FileTransfer read(DataInputStream in, File dir) throws IOException {
        FileTransfer transfer = new FileTransfer(new File(dir, new File(in.readUTF()).getName()));
        transfer.fileSize = in.readLong();
        transfer.md5 = in.readUTF();
        transfer.senderName = in.readUTF();
        return transfer;
    }

    @Override
    public String toString() {
        return "FileTransfer{filePath='" + filePath + "', fileName='" + fileName + "', fileSize=" + fileSize
                + ", md5='" + md5 + "', senderName='" + senderName + "'}";
    }
}
