package kd.ebg.receipt.common.model.repository;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.common.model.CertInfo;

/** Stand-in for the host platform's certificate store, kept in memory; the host saves, the bank reads. */
public class UserCertRepository {
    private final Map<String, CertInfo> certs = new ConcurrentHashMap<>();

    public void save(CertInfo certInfo) {
        certs.put(certInfo.getBankConfigID() + "|" + certInfo.getBankLoginID() + "|" + certInfo.getCustomID(), certInfo);
    }

    public CertInfo findBankLoginCertByBankLoginIDAndBankConfigIDAndCustomID(String bankConfigID, String bankLoginID, String customID) {
        return certs.get(bankConfigID + "|" + bankLoginID + "|" + customID);
    }
}
