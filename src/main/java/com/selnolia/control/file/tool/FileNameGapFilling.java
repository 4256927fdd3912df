/*
 * Picks a free name for a copied file by reading the numbers already used in names like base(n) or
 * base（n） and filling the smallest gap. It also maps paths and extensions to themed icon resource
 * ids. getAvailableFileName splits a name at its last dot and passes the parts to
 * generateAvailableFileName. That method collects used numbers through extractExistingIndices,
 * counts the bare name as number 0, and asks firstMissingPositive for the smallest unused positive
 * number. getExName turns a path into an extension or "dir", which getFileExtensionIcon resolves
 * through ThemeManager.
 */
package com.selnolia.control.file.tool;

import android.content.Context;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.play.ThemeManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileNameGapFilling {



    /**
     * Finds the smallest positive integer missing from nums by cyclic placement: each value v in
     * 1..n is swapped into slot v-1, then a scan stops at the first slot i not holding i+1. The
     * array is reordered in place. Zero, negatives and values above n are never placed. Example:
     * [0,3,5] with n=3 becomes [0,5,3]; slot 0 holds 0, not 1, so 1 is returned.
     */
    public static int firstMissingPositive(int[] nums) {
        if (nums == null || nums.length == 0) {
            return 1; // 空数组或null的情况，最小正整数是1
        }

        int n = nums.length;

        // 遍历数组，将每个正数放到它对应的位置上
        for (int i = 0; i < n; i++) {
            // 循环交换，直到当前位置的数无法处理（不是1~n之间的数或者已经放到正确位置）
            while (nums[i] > 0 && nums[i] <= n && nums[nums[i] - 1] != nums[i]) {
                // 将当前数放到它应该在的位置
                int temp = nums[nums[i] - 1];
                // The third loop condition stops when the target slot already holds this value, so
                // duplicates such as [1,1] cannot swap forever; each swap fixes one value in its
                // final slot, bounding the swaps by n.
                nums[nums[i] - 1] = nums[i];
                nums[i] = temp;
            }
        }

        // 遍历数组，找出第一个位置不匹配的数字
        for (int i = 0; i < n; i++) {
            if (nums[i] != i + 1) {
                return i + 1; // 缺失的最小正整数
            }
        }

        // 如果所有位置都匹配，说明数组元素恰好是1~n
        // 那么缺失的最小正数是 n + 1
        return n + 1;
    }

    // --- 辅助方法：从现有文件名中提取已使用的编号 ---
    private static List<Integer> extractExistingIndices(List<String> existingFileNames, String fileNameWithoutExtension) {
        // Collects each positive n from names holding the base name, optional whitespace, then n
        // in ASCII or full-width parentheses, followed by a dot or the end of the name. The
        // extension is not compared, so "image(2).jpg" takes 2 for base "image" whatever extension
        // is wanted. find() also accepts a match starting mid-name, so "myimage(4).png" counts for
        // "image". Duplicates are kept.
        List<Integer> indices = new ArrayList<>();
        // 正则表达式：匹配 baseName(数字).txt 或 baseName（数字）.txt
        // Pattern.quote(fileNameWithoutExtension) 确保文件名中的特殊字符被当作普通字符处理
        Pattern pattern = Pattern.compile(Pattern.quote(fileNameWithoutExtension) + "\\s*[(（](\\d+)[）)](\\..*|$)");

        for (String fileName : existingFileNames) {
            Matcher matcher = pattern.matcher(fileName);
            if (matcher.find()) { // 使用 find() 允许部分匹配，更灵活
                // A digit run too long for int makes parseInt throw, and that name is skipped.
                try {
                    // 确保括号内是纯数字
                    int index = Integer.parseInt(matcher.group(1));
                    if (index > 0) { // 只考虑正数编号
                        indices.add(index);
                    }
                } catch (NumberFormatException e) {
                    // 忽略无效的编号
                }
            }
        }
        return indices;
    }

    /**
     * 根据已存在的文件名列表，生成一个新的可用文件名。
     * 如果存在空位，则填充空位；如果不存在空位，则使用下一个全新的编号。
     * 如果 fileName.txt 不存在且没有被占用，它将优先使用 fileName.txt。
     * <p>
     * 例如:
     * 已存在: ["fileName.txt"]  -> 新文件名: "fileName(1).txt"  (因为(1)是首个空位，且fileName.txt已存在)
     * 已存在: ["fileName.txt", "fileName(3).txt", "fileName(5).txt"] -> 新文件名: "fileName(1).txt" (找到最小空位(1))
     * 已存在: ["fileName.txt", "fileName(1).txt", "fileName(2).txt"] -> 新文件名: "fileName(3).txt" (最小空位是3)
     * 已存在: ["fileName.txt"] (fileName(1)可用) -> 新文件名: "fileName(1).txt"
     * 已存在: ["fileName.txt", "fileName(1).txt", "fileName(2).txt"] -> 新文件名: "fileName(3).txt"
     *
     * @param existingFileNames 当前文件夹中已存在的所有文件名列表。
     *                          应该包含所有文件，例如 "document.txt", "image(1).jpg", "image(2).jpg", "image(3).jpg"
     * @param baseFileName      文件的基准名称，不包含扩展名和任何编号括号，例如 "image"。
     * @param extension         文件的扩展名，包含点号，例如 ".jpg"。
     * @return 一个全新的、在文件夹中不存在的文件名。
     */
    public static String generateAvailableFileName(
            List<String> existingFileNames,
            String baseFileName,
            String extension) {

        // 1. 提取所有已存在的编号，包括主文件 (编号视为0，或者不参与编号计算，这里选择将其视为一种占用情况)
        List<Integer> existingIndices = extractExistingIndices(existingFileNames, baseFileName);

        // 检查 baseFileName.extension (即 X.txt) 是否存在
        String mainFileName = baseFileName + extension;
        // The bare name must match exactly. Adding 0 changes nothing in firstMissingPositive, but
        // it keeps the list non-empty so the bare name is not returned below.
        boolean mainFileExists = false;
        for (String fileName : existingFileNames) {
            if (fileName.equals(mainFileName)) {
                mainFileExists = true;
                // 如果 X.txt 存在，将0添加到 existingIndices 列表，
                // 这样它就相当于占用了 "0" 的位置，我们将从1开始找空位
                existingIndices.add(0);
                break;
            }
        }

        // 2. 如果列表为空且 X.txt 不存在，说明可以直接使用 X.txt
        if (existingIndices.isEmpty() && !mainFileExists) {
            // The bare name is returned only when it is absent and no numbered copy was found.
            // With just "a(1).txt" present the indices are [1], so the result is "a(2).txt", not
            // "a.txt".
            return mainFileName;
        }

        // 3. 找到最小正整数 (代表最小的可用编号，因为0现在也是被占用的)
        int[] indicesArray = new int[existingIndices.size()];
        for (int i = 0; i < indicesArray.length; i++) {
            indicesArray[i] = existingIndices.get(i);
        }
        // Example: "a.txt", "a(1).txt" and "a(3).txt" give indices [1,3,0]. The first gap is 2, so
        // the result is "a(2).txt".
        int nextAvailableIndex = firstMissingPositive(indicesArray);
        return String.format("%s(%d)%s", baseFileName, nextAvailableIndex, extension);
    }


    /**
     * Splits at the last dot: "archive.tar.gz" gives base "archive.tar" and extension ".gz",
     * "notes" gets an empty extension, and ".env" gets an empty base.
     */
    public static String getAvailableFileName(String currentFileName, List<String> existingFiles) {
        String baseFileName = "";
        String extension = "";

        // 分离文件名和扩展名
        int lastDotIndex = currentFileName.lastIndexOf('.');
        if (lastDotIndex == -1) {
            // 没有扩展名，整个文件名就是基础名
            baseFileName = currentFileName;
            extension = "";
            return generateAvailableFileName(existingFiles, baseFileName, extension);
        } else {
            // 有扩展名
            baseFileName = currentFileName.substring(0, lastDotIndex);
            extension = currentFileName.substring(lastDotIndex);
            return generateAvailableFileName(existingFiles, baseFileName, extension);
        }
    }

    /**
     * With no dot in the last path segment this returns "dir", which getFileExtensionIcon maps to
     * the folder icon.
     * Otherwise the extension is cut off at the last newline when one is present.
     */
    public static String getExName(String path) {
        // Example: "/music/a.mp3\n3 MB" has its dot at 8 and its newline at 12, and searching back
        // from 12 finds the slash at 6, so ".mp3" is returned. For "/a.b/c" the dot at 2 lies
        // before the slash at 4, giving "dir".
        int dotIndex = path.lastIndexOf('.');
        int newHindex = path.lastIndexOf("\n");
        int slashIndex = path.lastIndexOf('/', newHindex == -1 ? path.length() : newHindex);
        if (dotIndex == -1 || dotIndex < slashIndex) {
            return "dir";
        }
        if (newHindex == -1) {
            return path.substring(dotIndex);
        }
        return path.substring(dotIndex, newHindex);
    }


    /**
     * isMusic is tested first, so audio extensions beat every case below. The switch compares
     * exact, case-sensitive strings, so ".JPG" or ".pptx" fall to the default icon.
     */
    public static int getFileExtensionIcon(Context context, String extension) {
        if (isMusic(extension)) {
            return ThemeManager.getInstance().getResourceId(context, R.attr.file_folder_file_icon_audio);
        }
        switch (extension) {
            case ".jpg":
            case ".png":
            case ".jpeg":
            case ".webp":
                return ThemeManager.getInstance().getResourceId(context, R.attr.file_folder_file_icon_img);

            case ".apk":
                return ThemeManager.getInstance().getResourceId(context, R.attr.file_folder_file_icon_rpk);
            case ".txt":
                return ThemeManager.getInstance().getResourceId(context, R.attr.file_folder_file_icon_text);
            case ".zip":
                return ThemeManager.getInstance().getResourceId(context, R.attr.file_folder_file_icon_zip);
            //辦公軟件圖標
            case ".doc":
            case ".docx":
                return ThemeManager.getInstance().getResourceId(context, R.attr.file_doc);
            case ".ppt":
                return ThemeManager.getInstance().getResourceId(context, R.attr.file_ppt);
            case ".xls":
                return ThemeManager.getInstance().getResourceId(context, R.attr.file_xls);
            case ".pdf":
                return ThemeManager.getInstance().getResourceId(context, R.attr.file_pdf); // 通用PDF图标
            case ".web":
                return ThemeManager.getInstance().getResourceId(context, R.attr.file_web);


            // 默认图标（当找不到对应图标时）
            default:
                return ThemeManager.getInstance().getResourceId(context, R.attr.file_folder_file_icon_other);
            case "dir":
                return ThemeManager.getInstance().getResourceId(context, R.attr.file_folder_icon_card_file_folder);
        }
    }


    /**
     * Membership is a substring test on the joined list, so ".flac" matches and so does a fragment
     * such as ".fl". Matching is case-sensitive.
     */
    public static boolean isMusic(String str) {
        return ".mp3.ape.mp2.aac.flac.amr.dts.aif.mmf.wma.ogg.m4r.wav.wv.iso.dsf.dff".contains(str);
    }
}
