/*
 * Static helpers for history lists stored in Paper, a text file writer, a location-settings
 * shortcut and permission sets chosen by Android version. Each HistoryPathAdd overload reads the
 * whole list under a key and skips or drops a matching entry. It then inserts the new item so the
 * list stays in descending order and writes the whole list back. createFile writes into the folder
 * given by saveFilePath.
 */
package com.bravoro.transfer3.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.bravoro.transfer3.entitys.HistoryListInfo;
import com.bravoro.transfer3.entitys.PhoneNameInfo;
import com.viterbi.common.utils.VtbFileUtil;

import io.paperdb.Paper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class TjqUtil {
    /**
     * Each key names its own Paper entry; a list read with one key never sees items written under
     * another.
     */
    public static final String HISTORY_KEY_1 ="HistoryListInfoFile1";
    public static final String HISTORY_KEY_2 ="HistoryListInfoFile2";
    public static final String HISTORY_KEY_3 ="HistoryListInfoFile3";

    public static final String COMPRESS_KEY_1 ="compress_key_1";
    public static final String COMPRESS_KEY_2 ="compress_key_2";




    /**
     * Base folder for createFile, taken from VtbFileUtil with the folder name "transfer".
     */
    public static String saveFilePath(Context mcontext){
        return VtbFileUtil.getBaseFilePath(mcontext,"transfer",false);
    }

    public static void HistoryPathAdd(String key, HistoryListInfo pathBody){
        // A missing key yields the empty default, which takes the else branch and stores a
        // one-item list.
        List<HistoryListInfo> paths=Paper.book().read(key,new ArrayList<>());
        if (paths.size()>0){
            // Only the first entry with the same pathLeft counts. If its timeData is also the
            // same, the record is already stored and nothing is written. Otherwise the old entry
            // is removed so the path appears once, with its newer time. pathLeft and timeData must
            // be non-null on stored items and on pathBody.
            for (int i=0;i<paths.size();i++){
                if (paths.get(i).getPathLeft().equals(pathBody.getPathLeft())){
                    if (paths.get(i).getTimeData().equals(pathBody.getTimeData())){
                        return;
                    }else {
                        paths.remove(i);
                        break;
                    }
                }
            }
            // Inserts before the first entry whose timeData sorts lower, keeping descending string
            // order. For example, stored "20","15","10" with new "12" puts it at index 2.
            // Comparison is by characters, so "9" sorts above "10".
            int i=0;
            for (;i<paths.size();i++){
                if (paths.get(i).getTimeData().compareTo(pathBody.getTimeData())<0){
                    paths.add(i,pathBody);
                    break;
                }else {
                    Log.i("HistoryPathAdd","paths:"+paths.get(i).getTimeData()+"\t- pathBody:"+pathBody.getTimeData()+"\t sum:"+paths.get(i).getTimeData().compareTo(pathBody.getTimeData()));
                }
            }

            // i reaches the size only when no lower entry was found, so the item goes last; after
            // an insert the list has grown past i.
            if (i>=paths.size()){
                paths.add(pathBody);
            }

            Paper.book().write(key,paths);
            for (HistoryListInfo path:paths) {
                Log.i("HistoryPathAdd","TJQ:"+path.toString());
            }
        }else {
            paths.add(pathBody);
            Paper.book().write(key,paths);
            Log.i("Key:"+key,"TJQ:"+pathBody.toString());
        }
    }

    public static void HistoryPathAdd(String key, PhoneNameInfo pathBody){
        List<PhoneNameInfo> paths=Paper.book().read(key,new ArrayList<>());
        if (paths.size()>0){
            for (int i=0;i<paths.size();i++){
                // Entries match by nameHead. The same head with the same name and phone is a
                // duplicate and nothing is written; the same head with other details replaces the
                // old entry.
                if (paths.get(i).getNameHead().equals(pathBody.getNameHead())){
                    if (paths.get(i).getName().equals(pathBody.getName())&&paths.get(i).getPhoneNumber().equals(pathBody.getPhoneNumber())){
                        return;
                    }else {
                        paths.remove(i);
                        break;
                    }
                }
            }
            int i=0;
            for (;i<paths.size();i++){
                // Same descending insertion as the path history, ordered by nameHead instead of
                // time.
                if (paths.get(i).getNameHead().compareTo(pathBody.getNameHead())<0){
                    paths.add(i,pathBody);
                    break;
                }else {
                    Log.i("HistoryPathAdd","head:"+paths.get(i).getNameHead()+"\t name:"+pathBody.getName()+"\t phone:"+paths.get(i).getPhoneNumber());
                }
            }

            if (i>=paths.size()){
                paths.add(pathBody);
            }

            Paper.book().write(key,paths);
            for (PhoneNameInfo path:paths) {
                Log.i("HistoryPathAdd","TJQ:"+path.toString());
            }
        }else {
            paths.add(pathBody);
            Paper.book().write(key,paths);
        }
    }

    public static String createFile(Context mcontext,String time,String msg){
        // The name joins package name and time. The same time gives the same file, so a second
        // call replaces the first.
        String path=saveFilePath(mcontext)+"/"+mcontext.getPackageName()+"_"+time+".txt";
        File file=new File(path);
        // Deleting first means the append-mode stream below starts on an empty file, so the file
        // holds only msg.
        if (file.exists())file.delete();
        try {
            //按照指定的路径创建文件
            file.createNewFile();
            // Text is encoded as GBK, so readers must decode with the same charset.
            OutputStreamWriter writer =new OutputStreamWriter(new FileOutputStream(file,true),"gbk");
            try {
                writer.write(msg);
            } finally {
                writer.close();
            }
            Log.i("文件创建","文件创建成功");
        } catch (IOException e) {
            e.printStackTrace();
            // Callers get null on any I/O failure and the file path on success.
            return null;
        }

        return file.getPath();

    }

    /**
     * Only shows the toast and builds the settings intent; the caller must start it.
     */
    public static Intent openGPS(final Context context){
        Toast.makeText(context, "当前应用缺少必要权限。请点击设置-权限-打开所需权限", Toast.LENGTH_SHORT).show();
        Intent intent =new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        return intent;
    }



    //用于判断定位服务（GPS或网络定位）是否已开启
    public static final boolean isLocationEnabled(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络确定的位置
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    public static String[] getReadWritePermissions(){
        String[] permissions;
        // From Android 11 (R), MANAGE_EXTERNAL_STORAGE replaces the read/write pair; the two
        // variants below add location and then contacts to the same base.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            };
        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return permissions;
    }

    public static String[] getReadWriteLocationPermissions(){
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION
            };
        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION};
        }
        return permissions;
    }

    public static String[] getReadWriteLocationContactsPermissions(){
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION
            ,Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS
            };
        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION
            ,Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS};
        }
        return permissions;
    }

}
