/*
 * Declares one run method with no arguments and no result.
 */
package app.billing;

public interface TaskCallback {
    void run();
}
