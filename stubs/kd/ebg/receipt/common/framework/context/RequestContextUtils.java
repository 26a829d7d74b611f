package kd.ebg.receipt.common.framework.context;

import kd.ebg.egf.common.context.EBContext;

/** Stand-in for the host platform's access to the request context and its bank login parameters. */
public class RequestContextUtils {
    public static EBContext getRequestContext() {
        return EBContext.getContext();
    }

    public static String getBankParameterValue(String key) {
        return getRequestContext().getBankParameters().get(key);
    }
}
