package com.selnolia.control.file.tool;

import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;

import java.util.Comparator;

/**
 * The eight orders of the file list's sort menu (FileActivity.sort: 0 name A-Z ... 7 type
 * descending). Folders always come before files; ties fall back to the name, A-Z.
 */
public class FileSortTool {

    public static Comparator<FileItem> NameAZComparator() {
        return folderFirst(FileSortTool::compareName);
    }

    public static Comparator<FileItem> NameZAComparator() {
        return folderFirst((a, b) -> compareName(b, a));
    }

    public static Comparator<FileItem> FileSizeUpComparator() {
        return folderFirst(thenName((a, b) -> Long.compare(a.getSize(), b.getSize())));
    }

    public static Comparator<FileItem> FileSizeDownComparator() {
        return folderFirst(thenName((a, b) -> Long.compare(b.getSize(), a.getSize())));
    }

    public static Comparator<FileItem> DateUpComparator() {
        return folderFirst(thenName((a, b) -> Long.compare(a.getDate(), b.getDate())));
    }

    public static Comparator<FileItem> DateDownComparator() {
        return folderFirst(thenName((a, b) -> Long.compare(b.getDate(), a.getDate())));
    }

    public static Comparator<FileItem> TypeUpComparator() {
        return folderFirst(thenName((a, b) -> compareText(extension(a), extension(b))));
    }

    public static Comparator<FileItem> TypeDownComparator() {
        return folderFirst(thenName((a, b) -> compareText(extension(b), extension(a))));
    }

    private static Comparator<FileItem> folderFirst(Comparator<FileItem> order) {
        return (a, b) -> {
            boolean dirA = a.getFileType() == FileItem.FILE_TYPE_DIR;
            boolean dirB = b.getFileType() == FileItem.FILE_TYPE_DIR;
            if (dirA != dirB) {
                return dirA ? -1 : 1;
            }
            return order.compare(a, b);
        };
    }

    private static Comparator<FileItem> thenName(Comparator<FileItem> order) {
        return (a, b) -> {
            int c = order.compare(a, b);
            return c != 0 ? c : compareName(a, b);
        };
    }

    private static int compareName(FileItem a, FileItem b) {
        return compareText(a.getName(), b.getName());
    }

    private static int compareText(String a, String b) {
        return String.CASE_INSENSITIVE_ORDER.compare(a == null ? "" : a, b == null ? "" : b);
    }

    /** The file's extension from its name, "" for none. */
    private static String extension(FileItem item) {
        String name = item.getName();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot == -1 ? "" : name.substring(dot + 1);
    }
}
