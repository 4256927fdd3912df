/*
 * Operation outcomes: Success and Error carry a message, while Loading and Idle are private and
 * exist only as the shared IDLE and LOADING instances, so those two states are compared by
 * identity.
 */
package com.selnolia.control.file.viewmodel;

// --- 数据类定义 ---

public abstract class OperationStatus {
    // 用于表示操作完成后需要更新UI的状态
    public static class Success extends OperationStatus {
        public final String message;

        public Success(String message) {
            this.message = message;
        }
    }

    // 用于表示操作失败的状态
    public static class Error extends OperationStatus {
        public final String error;

        public Error(String error) {
            this.error = error;
        }
    }

    // 用于表示操作正在进行
    private static class Loading extends OperationStatus {
    }

    // 用于表示当前无操作，初始状态
    private static class Idle extends OperationStatus {
    }

    public static final OperationStatus IDLE = new Idle();
    public static final OperationStatus LOADING = new Loading();
}
