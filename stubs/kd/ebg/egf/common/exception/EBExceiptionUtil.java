package kd.ebg.egf.common.exception;

/** Stand-in for the host platform's exception factory. */
public class EBExceiptionUtil {
    public static RuntimeException serviceException(String message, Throwable cause) {
        return new RuntimeException(message, cause);
    }
}
