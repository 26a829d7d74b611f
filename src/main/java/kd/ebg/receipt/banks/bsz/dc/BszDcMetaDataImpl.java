/*
 * Declares the bank-side metadata for this receipt channel: connection basics, display names and
 * version ID, the extra login fields a user fills in, and the service classes that handle
 * receipts. The framework reads it through the template's init hooks and getters. The string
 * constants are the keys the login values are stored under, so code that reads those values must
 * use the same strings.
 */
package kd.ebg.receipt.banks.bsz.dc;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.download.ReceiptDownloadImpl;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.fetch.ReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class BszDcMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {
    /**
     * Each value is the key its login setting is registered under in getBankLoginExtraConfig, so
     * changing one must be matched wherever that setting is read.
     */
    public static final String HOST_NO = "HOST_NO";
    public static final String CST_NO = "CST_NO";//网银客户号
    public static final String PUBLIC_PK = "public_pk";
    public static final String PRIVATE_CERT = "private_cert";
    public static final String PRIVATE_CIPHER = "private_cipher";
    public static final String PRIVATE_CERT_FILE = "private_cert_file";
    public static final String IS_SIGN = "is_sign";

    @Override
    public void baseConfigInit() {
        setExchangeProtocol("HTTP");
        setTimeOut(3);
        setCharSet("UTF-8");
    }

    @Override
    public void metaDataInit() {
        setBankName(ResManager.loadKDString("苏州银行", "BszDcMetaDataImpl_0", "ebg-receipt-banks-bsz-dc", new Object[0]));
        setBankVersionID("BSZ_DC");
        setBankShortName("BSZ");
        setBankVersionName(ResManager.loadKDString("苏州银行直联版", "BszDcMetaDataImpl_1", "ebg-receipt-banks-bsz-dc", new Object[0]));
        setDescription(ResManager.loadKDString("苏州银行", "BszDcMetaDataImpl_0", "ebg-receipt-banks-bsz-dc", new Object[0]));
        setKeyNames(Lists.newArrayList(ResManager.loadKDString("苏州银行", "BszDcMetaDataImpl_0", "ebg-receipt-banks-bsz-dc", new Object[0])));
    }

    @Override
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        return Lists.newArrayList(BankLoginConfigUtil.getBankLoginConfig(HOST_NO, ResManager.loadKDString("核心客户号", "BszDcMetaDataImpl_2", "ebg-receipt-banks-bsz-dc", new Object[0]), "", ""),
                BankLoginConfigUtil.getBankLoginConfig(CST_NO, ResManager.loadKDString("网银客户号", "BszDcMetaDataImpl_3", "ebg-receipt-banks-bsz-dc", new Object[0]), "", ""),
                BankLoginConfigUtil.getBankLoginConfig(IS_SIGN, ResManager.loadKDString("是否需要签名", "BszDcMetaDataImpl_4", "ebg-receipt-banks-bsz-dc", new Object[0]), "false", false, true, false),
                BankLoginConfigUtil.getBankLoginConfig(PUBLIC_PK, ResManager.loadKDString("客户端公钥", "BszDcMetaDataImpl_5", "ebg-receipt-banks-bsz-dc", new Object[0]), "", false, true, false),
                BankLoginConfigUtil.getBankLoginConfig(PRIVATE_CERT, ResManager.loadKDString("客户端私钥证书", "BszDcMetaDataImpl_6", "ebg-receipt-banks-bsz-dc", new Object[0]), "", false, true, false),
                BankLoginConfigUtil.getBankLoginConfig(PRIVATE_CIPHER, ResManager.loadKDString("客户端私钥证书密码。", "BszDcMetaDataImpl_7", "ebg-receipt-banks-bsz-dc", new Object[0]), "", false, true, true),
                BankLoginConfigUtil.getBankLoginConfig(PRIVATE_CERT_FILE, ResManager.loadKDString("客户端私钥文件。", "BszDcMetaDataImpl_8", "ebg-receipt-banks-bsz-dc", new Object[0]), "", false, true, false));
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        return Arrays.asList(FileReceiptImpl.class, ReceiptFetchListImpl.class, ReceiptDownloadImpl.class);
    }

    @Override
    public List<BankLoginConfig> getBankLoginReceiptBaseConfig() {
        return Lists.newArrayList();
    }

    public boolean showAchieveWay() {
        return false;
    }
    /**
     * 获取银行配置类
     */
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }

}
