package com.selnolia.control.file;

import static org.junit.Assert.assertEquals;

import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.selnolia.control.file.browse.tool.CompareTool;
import com.selnolia.control.file.tool.FileSortTool;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The sort menu's orders (FileActivity.sort, the picker's CompareTool): folders first, then the
 * order; equal keys fall back to the name.
 */
public class FileSortToolTest {

    private static FileItem item(String name, int fileType, long size, long date) {
        FileItem item = new FileItem(FileItem.TYPE_FILE, name);
        item.setFileType(fileType);
        item.setSize(size);
        item.setDate(date);
        return item;
    }

    private static List<String> sorted(Comparator<FileItem> order) {
        List<FileItem> items = new ArrayList<>(List.of(
                item("b.flac", FileItem.FILE_TYPE_MUSIC, 300, 1),
                item("Zeta", FileItem.FILE_TYPE_DIR, 0, 5),
                item("a.mkv", FileItem.FILE_TYPE_MOVIE, 900, 3),
                item("alpha", FileItem.FILE_TYPE_DIR, 0, 2),
                item("C.flac", FileItem.FILE_TYPE_MUSIC, 300, 4)));
        items.sort(order);
        List<String> names = new ArrayList<>();
        for (FileItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void foldersComeFirstInEveryOrder() {
        assertEquals(List.of("alpha", "Zeta", "a.mkv", "b.flac", "C.flac"), sorted(FileSortTool.NameAZComparator()));
        assertEquals(List.of("Zeta", "alpha", "C.flac", "b.flac", "a.mkv"), sorted(FileSortTool.NameZAComparator()));
        assertEquals(List.of("alpha", "Zeta", "b.flac", "C.flac", "a.mkv"), sorted(FileSortTool.FileSizeUpComparator()));
        assertEquals(List.of("alpha", "Zeta", "a.mkv", "b.flac", "C.flac"), sorted(FileSortTool.FileSizeDownComparator()));
        assertEquals(List.of("alpha", "Zeta", "b.flac", "a.mkv", "C.flac"), sorted(FileSortTool.DateUpComparator()));
        assertEquals(List.of("Zeta", "alpha", "C.flac", "a.mkv", "b.flac"), sorted(FileSortTool.DateDownComparator()));
        assertEquals(List.of("alpha", "Zeta", "b.flac", "C.flac", "a.mkv"), sorted(FileSortTool.TypeUpComparator()));
        assertEquals(List.of("alpha", "Zeta", "a.mkv", "b.flac", "C.flac"), sorted(FileSortTool.TypeDownComparator()));
    }

    @Test
    public void thePickerSortsByTheSameOrdersAndByNameForAnUnknownOne() {
        List<FileItem> items = new ArrayList<>(List.of(item("b.flac", 1, 1, 1), item("Music", 0, 0, 0), item("a.flac", 1, 2, 2)));
        CompareTool.compare(items, 3);
        assertEquals("Music", items.get(0).getName());
        assertEquals("a.flac", items.get(1).getName());
        CompareTool.compare(items, 42);
        assertEquals(List.of("Music", "a.flac", "b.flac"), List.of(items.get(0).getName(), items.get(1).getName(), items.get(2).getName()));
    }
}
