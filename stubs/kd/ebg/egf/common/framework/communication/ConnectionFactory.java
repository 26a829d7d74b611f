package kd.ebg.egf.common.framework.communication;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

/** Stand-in for the host platform's connection settings: it keeps the HTTP headers set on it. */
@Getter
public class ConnectionFactory {
    private final Map<String, String> httpHeaders = new HashMap<>();

    public void setHttpHeader(String name, String value) {
        httpHeaders.put(name, value);
    }
}
