/*
 * Copies single files and whole directory trees on the local file system. copyDirectory walks the
 * source recursively, creating target directories as it goes and passing each regular file to
 * copyFile, which moves the bytes through FileChannel.transferFrom.
 */
package com.tencent.qqmusic.sdkmethodmonitor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {

    /**
     * 复制文件
     *
     * @param sourceFile 源文件
     * @param targetFile 复制后的文件
     */
    public static void copyFile(File sourceFile, File targetFile) throws IOException {
        if(!targetFile.exists()){
            targetFile.createNewFile();
        }
        // Opening the FileOutputStream truncates an existing target; try-with-resources closes
        // both channels even when the copy throws.
        try(FileChannel inputChannel = new FileInputStream(sourceFile).getChannel();
            FileChannel outputChannel = new FileOutputStream(targetFile).getChannel()){
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        }
    }

    /**
     * 复制目录
     * @param sourceDir 源路径
     * @param targetDir 目标路径
     */
    public static void copyDirectory(File sourceDir, File targetDir) throws IOException {
        if(!targetDir.exists()){
            targetDir.mkdirs();
        }
        // listFiles returns null when sourceDir is not a readable directory; then only targetDir
        // is created and nothing is thrown.
        File[] fileList = sourceDir.listFiles();
        if(fileList != null){
            for(File file: fileList){
                File targetFile = new File(targetDir,file.getName());
                if(file.isDirectory()){
                    copyDirectory(file, targetFile);
                }else{
                    copyFile(file, targetFile);
                }
            }
        }
    }
}
