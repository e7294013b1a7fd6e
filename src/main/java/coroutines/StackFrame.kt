/*
 * Exposes a frame's caller frame, or null when there is none.
 */
package coroutines

public interface StackFrame {
    public val callerFrame: StackFrame?
}
