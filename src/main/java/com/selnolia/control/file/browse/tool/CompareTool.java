package com.selnolia.control.file.browse.tool;

import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.selnolia.control.file.tool.FileSortTool;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts a picker's listing in place in one of the file list's orders (FileSortTool; 0 is name
 * A-Z, and an unknown order falls back to it).
 */
public class CompareTool {

    public static void compare(List<FileItem> items, int sort) {
        Comparator<FileItem> comparator;
        switch (sort) {
            case 1:
                comparator = FileSortTool.NameZAComparator();
                break;
            case 2:
                comparator = FileSortTool.FileSizeUpComparator();
                break;
            case 3:
                comparator = FileSortTool.FileSizeDownComparator();
                break;
            case 4:
                comparator = FileSortTool.DateUpComparator();
                break;
            case 5:
                comparator = FileSortTool.DateDownComparator();
                break;
            case 6:
                comparator = FileSortTool.TypeUpComparator();
                break;
            case 7:
                comparator = FileSortTool.TypeDownComparator();
                break;
            default:
                comparator = FileSortTool.NameAZComparator();
                break;
        }
        Collections.sort(items, comparator);
    }
}
