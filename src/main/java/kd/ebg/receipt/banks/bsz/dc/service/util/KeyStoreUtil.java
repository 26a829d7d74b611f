/*
 * Loads the bank's public key and the client's two private key files for the current request. Each
 * public getter looks up a CertInfo in UserCertRepository by a BszDcMetaDataImpl constant plus the
 * request context's bank login ID and custom ID. When nothing is stored, it fails with a
 * ReceiptException asking for front-end configuration. Otherwise it unpacks the stored text with
 * getCipherInfo and decrypts it with DesUtil. ApiUtils calls all three on every buildPropFile run.
 */
package kd.ebg.receipt.banks.bsz.dc.service.util;

import java.util.Base64;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.security.manage.AESCipherSecurity;
import kd.ebg.egf.common.framework.security.manage.CipherInfo;
import kd.ebg.egf.common.utils.DesUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.receipt.banks.bsz.dc.BszDcMetaDataImpl;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.model.CertInfo;
import kd.ebg.receipt.common.model.repository.UserCertRepository;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * 证书工具类
 */
public class KeyStoreUtil {

    /**
     * Returns the decrypted public key as text via getKey, while the two private getters return
     * raw bytes that ApiUtils writes straight to files.
     */
    public static String getPublicPK() {
        UserCertRepository userCertRepository = SpringContextUtil.getBean(UserCertRepository.class);
        CertInfo certInfo = userCertRepository.findBankLoginCertByBankLoginIDAndBankConfigIDAndCustomID(BszDcMetaDataImpl.PUBLIC_PK, RequestContextUtils.getRequestContext().getBankLoginID(),
          RequestContextUtils.getRequestContext().getCustomID()
        );
        if(certInfo == null){
            throw new ReceiptException(ResManager.loadKDString("获取客户端公钥失败，请先到前置机配置页面配置。", "KeyStoreUtil_0", "ebg-receipt-banks-bsz-dc"));
        }
        CipherInfo cipherInfo = getCipherInfo(certInfo.getFileContent());

        // Decryption is keyed by the record's custom ID, cipher version and cert ID, all taken
        // from the stored record itself.
        final byte[] fileData = DesUtil.decryptProxyCert(cipherInfo.getFileBytes(), certInfo.getCustomID(), cipherInfo.getCipherVersion(), certInfo.getCertID());
        return getKey(fileData);
    }
    public static byte[] getPrivateCertChain() {
        UserCertRepository userCertRepository = SpringContextUtil.getBean(UserCertRepository.class);
        CertInfo certInfo = userCertRepository.findBankLoginCertByBankLoginIDAndBankConfigIDAndCustomID(BszDcMetaDataImpl.PRIVATE_CERT,
          RequestContextUtils.getRequestContext().getBankLoginID(),
          RequestContextUtils.getRequestContext().getCustomID()
        );
        if(certInfo == null){
            throw new ReceiptException(ResManager.loadKDString("获取客户端私钥证书失败，请先到前置机配置页面配置。", "KeyStoreUtil_1", "ebg-receipt-banks-bsz-dc"));
        }
        CipherInfo cipherInfo = getCipherInfo(certInfo.getFileContent());

        // Same lookup as getPublicPK under PRIVATE_CERT; ApiUtils writes these bytes to
        // private.sm2.
        return DesUtil.decryptProxyCert(cipherInfo.getFileBytes(), certInfo.getCustomID(), cipherInfo.getCipherVersion(), certInfo.getCertID());
    }

    // 获取授权文件,解密后的数据
    public static byte[] getPrivateCertFile() {
        UserCertRepository userCertRepository = SpringContextUtil.getBean(UserCertRepository.class);
        CertInfo certInfo = userCertRepository.findBankLoginCertByBankLoginIDAndBankConfigIDAndCustomID(BszDcMetaDataImpl.PRIVATE_CERT_FILE,
          RequestContextUtils.getRequestContext().getBankLoginID(),
          RequestContextUtils.getRequestContext().getCustomID()
        );
        if(certInfo == null){
            throw new ReceiptException(ResManager.loadKDString("获取客户端私钥文件失败，请先到前置机配置页面配置。", "KeyStoreUtil_2", "ebg-receipt-banks-bsz-dc"));
        }
        CipherInfo cipherInfo = getCipherInfo(certInfo.getFileContent());

        // Same lookup under PRIVATE_CERT_FILE; ApiUtils writes these bytes to private.cer.
        return DesUtil.decryptProxyCert(cipherInfo.getFileBytes(), certInfo.getCustomID(), cipherInfo.getCipherVersion(), certInfo.getCertID());
    }


    /**
     * 获取对外报文加解密的密文实体
     *
     * @param data 凭证内容
     * @return cipherInfo 凭证内容的密文实体
     */
    private static CipherInfo getCipherInfo(String data) {
        AESCipherSecurity security = SpringContextUtil.getBean(AESCipherSecurity.class);
        CipherInfo cipherInfo = security.getCipherInfo(data);
        // Version 0 goes through the JDK basic decoder, which throws IllegalArgumentException on
        // characters outside the Base64 alphabet. Other versions use commons-codec, which skips
        // such characters.
        if (0 == cipherInfo.getCipherVersion()) { // 老数据
            cipherInfo.setFileBytes(Base64.getDecoder().decode(cipherInfo.getCipherData()));
        } else {
            cipherInfo.setFileBytes(org.apache.commons.codec.binary.Base64.decodeBase64(cipherInfo.getCipherData()));
        }
        return cipherInfo;
    }


    /**
     * The resulting string becomes the ClientPublicKey property in ApiUtils.
     */
    private static String getKey(final byte[] fileContent) {
        return StringUtils.byteToString(fileContent);
    }

}
