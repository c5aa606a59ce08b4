/*
 * Keeps the retry count in one int, which starts at zero and which reset sets back to zero.
 */
package app.api.retry;

/**
 * The retry state a bill's payment calls share across attempts: how many times the current
 * payment has been retried. It is reset once the user gives up a retry, so the next payment
 * starts afresh.
 */
public final class RetryHandler {
    private int attempts;

    public void reset() {
        attempts = 0;
    }
}
