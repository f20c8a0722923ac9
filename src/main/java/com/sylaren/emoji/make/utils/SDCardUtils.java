/*
 * Builds paths on external storage and creates the app's folders there. getAppDirectoryPath
 * returns a folder path on the external storage root that ends in a slash, creating the folder if
 * needed. The other folder getters append a subfolder name to that path and create that folder
 * too, so each call may touch the file system. All folder getters return null when external
 * storage is not mounted.
 */
package com.sylaren.emoji.make.utils;

import android.content.Context;
import android.os.Environment;

import com.sylaren.lib.baseui.activity.BaseActivity;

import java.io.File;

public class SDCardUtils {

    public static boolean isSDCardEnable(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getSDCardPath(){
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getRootDirectoryPath(){
        return Environment.getRootDirectory().getAbsolutePath();
    }

    /**
     * 获取app目录的路径
     */
    public static String getAppDirectoryPath(){
        String strPath = null;
        // When storage is not mounted the path stays null, so callers must check the result before
        // using it.
        if(!isSDCardEnable()){
        }else{
            strPath = getSDCardPath() + "/表情包大师/";
            File appDir = new File(strPath);
            if (!appDir.exists() || !appDir.isDirectory()) {
                appDir.mkdirs();
            }
            System.out.println(strPath);
        }
        return strPath;
    }

    /**
     * 获取不对用户展示的隐藏目录路径
     */
    public static String getNoShowToUserPath(){
        String strPath = null;
        if(!isSDCardEnable()){
        }else{
            // The app path already ends in a slash, so this gives a hidden folder named .noshow
            // inside the app folder. getAppDirectoryPath creates the parent folder first.
            strPath = getAppDirectoryPath() + ".noshow";
            File noShowDir = new File(strPath);
            if (!noShowDir.exists() || !noShowDir.isDirectory()) {
                noShowDir.mkdirs();
            }
        }
        return strPath;
    }

    public static String getEmojiPath(){
        String strPath = null;
        if(!isSDCardEnable()){
        }else{
            strPath = getAppDirectoryPath() + "emoji";
            File imageDir = new File(strPath);
            if (!imageDir.exists() || !imageDir.isDirectory()) {
                imageDir.mkdirs();
            }
        }
        return strPath;
    }

    /**
     * 获取语音文件目录的路径
     */
    public static String getGirlVoiceFilePath(){
        String strPath = null;
        if(!isSDCardEnable()){
        }else{
            strPath = getAppDirectoryPath() + "/.voice/";
            File voiceFileDir = new File(strPath);
            if (!voiceFileDir.exists() || !voiceFileDir.isDirectory()) {
                voiceFileDir.mkdirs();
            }
        }
        return strPath;
    }

    /**
     * The argument is unused; the result is always the shared public DCIM folder.
     */
    public static String getSDCardDir(BaseActivity context) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    }

    /**
     * 获取外置存储中应用的缓存目录
     */
    public static String getExternalCacheDir(Context context) {
        return context.getExternalCacheDir().getPath();
    }

}
