package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/** Stand-in for the host platform's request context: one context, which the host fills for a bank login. */
@Data
public class EBContext {
    private static final EBContext CONTEXT = new EBContext();

    private String bankLoginID;
    private String customID;
    private Exception exceptionMsg;
    private final Map<String, String> bankParameters = new HashMap<>();

    public static EBContext getContext() {
        return CONTEXT;
    }
}
