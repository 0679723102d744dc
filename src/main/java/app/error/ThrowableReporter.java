package app.error;

public abstract class ThrowableReporter {
    // Null-checks the throwable and restores the interrupt flag if it was an interruption.
    public static void report(Throwable th) {
        com.google.common.base.Preconditions.checkNotNull(th);
        // Throwing InterruptedException clears the thread's interrupt flag, so it is set again
        // here.
        if (th instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
    }
}
