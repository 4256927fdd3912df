package com.zalnorel.qqmusic.util;

public class IdUtils {
    // 26位 (父ID) 和 6位 (子ID)
    private static final int CHILD_BITS_26_6 = 6;
    /**
     * Bits above the low 26 of parentId are shifted out. A parent of 2^25 or more sets the sign
     * bit, so the combined ID is negative.
     */
    private static final int CHILD_MASK_26_6 = (1 << CHILD_BITS_26_6) - 1; // 0x3F (63)

    // 16位 (父ID) 和 16位 (子ID)
    private static final int CHILD_BITS_16_16 = 16;
    private static final int CHILD_MASK_16_16 = (1 << CHILD_BITS_16_16) - 1; // 0xFFFF (65535)

    /**
     * 将 26位 ParentID 和 6位 ChildID 组合成一个 32位 int ID
     * @param parentId (0-67,108,863)
     * @param childId (0-63)
     * @return 合成后的 int ID
     */
    public static int combineId26_6(int parentId, int childId) {
        // For example combineId26_6(5, 3) = 5 * 64 + 3 = 323. A childId above 63 is masked, so 64
        // becomes 0.
        return (parentId << CHILD_BITS_26_6) | (childId & CHILD_MASK_26_6);
    }

    /**
     * 从 32位 int ID 中拆分出 26位 ParentID
     * @param combinedId 组合ID
     * @return 26位 ParentID
     */
    public static int getParentId26_6(int combinedId) {
        // The unsigned shift returns the parent as non-negative even when the combined ID is
        // negative.
        return combinedId >>> CHILD_BITS_26_6;
    }

    /**
     * 从 32位 int ID 中拆分出 6位 ChildID
     * @param combinedId 组合ID
     * @return 6位 ChildID
     */
    public static int getChildId26_6(int combinedId) {
        return combinedId & CHILD_MASK_26_6;
    }

    /**
     * 将 16位 ParentID 和 16位 ChildID 组合成一个 32位 int ID
     * @param parentId (0-65535)
     * @param childId (0-65535)
     * @return 合成后的 int ID
     */
    public static int combineId16_16(int parentId, int childId) {
        // For example combineId16_16(1, 2) = 65536 + 2 = 65538. Parent bits above 16 are lost.
        return (parentId << CHILD_BITS_16_16) | (childId & CHILD_MASK_16_16);
    }

    /**
     * 从 32位 int ID 中拆分出 16位 ParentID
     * @param combinedId 组合ID
     * @return 16位 ParentID
     */
    public static int getParentId16_16(int combinedId) {
        return combinedId >>> CHILD_BITS_16_16;
    }

    /**
     * 从 32位 int ID 中拆分出 16位 ChildID
     * @param combinedId 组合ID
     * @return 16位 ChildID
     */
    public static int getChildId16_16(int combinedId) {
        return combinedId & CHILD_MASK_16_16;
    }
}
