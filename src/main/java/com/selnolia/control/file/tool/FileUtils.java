/*
 * Formats a byte count as a readable size, with up to two decimals and a unit from b to T, using
 * powers of 1024.
 */
package com.selnolia.control.file.tool;

import java.text.DecimalFormat;

public class FileUtils {
    /**
     * 将文件大小（字节数）转换为易读的字符串格式
     * 例如：1024 -> "1 kb"
     *
     * @param size 文件大小（字节数）
     * @return 格式化后的字符串
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        // Example: 1536 gives a log ratio of 1.06, level 1, and "1.5 kb". Sizes of zero or less
        // return "0" with no unit.
        final String[] units = new String[]{"b", "kb", "M", "G", "T"};
        // 通过对数运算快速计算当前文件大小属于哪个单位级别
        int digitGroups = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);

        // 使用 DecimalFormat 进行格式化，最多保留两位小数
        // #,##0.## 表示：整数部分按千分位分隔，小数部分最多保留两位
        DecimalFormat formatter = new DecimalFormat("#,##0.##");

        // 计算结果并拼接单位字符串
        return formatter.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

}
