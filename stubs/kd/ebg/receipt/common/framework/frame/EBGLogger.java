package kd.ebg.receipt.common.framework.frame;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Stand-in for the host platform's logger: it hands on to slf4j. */
public class EBGLogger {
    private final Logger log;

    private EBGLogger(Logger log) {
        this.log = log;
    }

    public static EBGLogger getInstance() {
        return new EBGLogger(LoggerFactory.getLogger(EBGLogger.class));
    }

    public EBGLogger getLogger(Class<?> clazz) {
        return new EBGLogger(LoggerFactory.getLogger(clazz));
    }

    public void info(String format, Object... args) {
        log.info(format, args);
    }

    public void error(String message) {
        log.error(message);
    }
}
