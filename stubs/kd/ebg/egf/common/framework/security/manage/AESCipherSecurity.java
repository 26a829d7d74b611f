package kd.ebg.egf.common.framework.security.manage;

/** Stand-in for the host platform's cipher store: the stored text is Base64 of the file, cipher version 0. */
public class AESCipherSecurity {
    public CipherInfo getCipherInfo(String data) {
        CipherInfo cipherInfo = new CipherInfo();
        cipherInfo.setCipherData(data);
        return cipherInfo;
    }
}
