package at.norvario.ble.task;

/**
 * Result of the current task, written by the runner and by onComplete under callbackLock.
 */
public enum TaskStatus {
    /**
     * eSuccess: Progressing the task was successful.
     */
    eSuccess,

    /**
     * eError: Failure in the progression of the task.
     */
    eError,

    /**
     * eNotExecuted: Not completed yet or canceled.
     */
    eNotExecuted,

    /**
     * eSkipped: Skipped due to non recoverable cause.
     */
    eSkipped
}
