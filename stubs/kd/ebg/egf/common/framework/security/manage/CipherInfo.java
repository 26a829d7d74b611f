package kd.ebg.egf.common.framework.security.manage;

import lombok.Data;

/** Stand-in for the host platform's stored cipher: its version, its Base64 data and the decoded bytes. */
@Data
public class CipherInfo {
    private int cipherVersion;
    private String cipherData;
    private byte[] fileBytes;
}
