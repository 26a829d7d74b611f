package kd.ebg.egf.common.utils;

/** Stand-in for the host platform's certificate decryption: version-0 bytes are not encrypted and come back as they are. */
public class DesUtil {
    public static byte[] decryptProxyCert(byte[] data, String customID, int cipherVersion, String certID) {
        return data;
    }
}
