/*
 * Prepares the files the bank client library reads, then sends one request through it.
 * buildPropFile writes the two decrypted key files via createFile. It then writes a
 * config.properties with the service URL, bank public key, key file paths, key cipher, sign flag,
 * timeouts and log path, all under a config directory from FileStorageUtil. doPostRequest runs
 * buildPropFile before initializing a fresh client from that config file. Files already on disk
 * are kept unchanged, so each one is written only when its path is missing.
 */
package kd.ebg.receipt.banks.bsz.dc.service.util;

import com.bsz.becp.netpay.BSZBECPClient;
import com.bsz.becp.signature.BSZBCEPSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.banks.bsz.dc.BszDcMetaDataImpl;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.utils.FileCommonUtils;

/**
 * 请求工具类
 */
public class ApiUtils {

    public static EBGLogger logger = EBGLogger.getInstance().getLogger(ApiUtils.class);


    public static BSZStruct buildPropFile() {

        Properties prop = new Properties();
        BSZStruct st = new BSZStruct();
        String certCipher = RequestContextUtils.getBankParameterValue(BszDcMetaDataImpl.PRIVATE_CIPHER);
        String url = RequestContextUtils.getBankParameterValue("ip"); // 银行提供的服务地址
        String signFlag = RequestContextUtils.getBankParameterValue(BszDcMetaDataImpl.IS_SIGN);// 是否启用加签
        String serverPK = KeyStoreUtil.getPublicPK(); // 银行提供的公钥证书
        String fileName = "private.sm2";// 我方密钥证书的名字
        String privateFileName ="private.cer";// 我方私钥文件的名字
        // Both key files are written or found before the config, because the config stores their
        // paths.
        BSZStruct bszStruct = createFile(fileName, KeyStoreUtil.getPrivateCertChain());
        BSZStruct bszPrivateCertStruct = createFile(privateFileName, KeyStoreUtil.getPrivateCertFile());

        String clientSM2FilePath = bszStruct.getFileName(); //  我方密钥证书的路径

        String certSecretFilePath = bszPrivateCertStruct.getFileName(); //  我方私钥文件的路径

        prop.setProperty("ApiURL", url);
        prop.setProperty("ClientPublicKey", serverPK);
        prop.setProperty("ClientSM2File", clientSM2FilePath);
        prop.setProperty("CertSecretKey", certCipher);
        prop.setProperty("CertSecretFile", certSecretFilePath);
        prop.setProperty("SignFlag", signFlag);
        prop.setProperty("ReadTimeout", "60000");
        prop.setProperty("ConnTimeout", "60000");
        prop.setProperty("EnableLog", "true");
        // The library is pointed at this log directory, which is created first if it does not
        // exist yet.
        String logPath = FileStorageUtil.getFileBatchBakPathByTransDate("BSZ_DC", "log");
        File logFile = FileCommonUtils.getFileByPath(logPath);
        if(!logFile.exists()) {
            logFile.mkdirs();
        }
        prop.setProperty("LogPath", logPath);

        String configPath = FileStorageUtil.getFileBatchBakPathByTransDate("BSZ_DC", "config");

        File fp = FileCommonUtils.getFileByPath(configPath);
        if(!fp.exists()) {
            boolean isSucc = fp.mkdirs();
            if(!isSucc) {
                throw new ReceiptException(ResManager.loadKDString("创建文件出错", "ApiUtils_0", "ebg-receipt-banks-bsz-dc"));
            }
        }
        File configFile = FileCommonUtils.getFileByPath( configPath + File.separator + "config.properties");
        // An existing config.properties is returned untouched, so the values gathered above are
        // not written for this path again. Changed parameters or keys take effect only once the
        // file is gone.
        if(configFile.exists()) {
            st.setFileName(configPath + File.separator + "config.properties");
            st.setPath(configFile.toPath());
            return st;
        }

        // Any write failure is wrapped in ReceiptException; try-with-resources closes the stream
        // either way.
        try (OutputStream os = new FileOutputStream(configFile)) {
            prop.store(os, "");
            st.setFileName(configPath + File.separator + "config.properties");
            st.setPath(configFile.toPath());
            return st;
        } catch (Exception e) {
            throw new ReceiptException(e);
        }
    }

    // 创建授权文件
    public static BSZStruct createFile(String name, byte[] content){
        // 授权文件路径
        String configPath = FileStorageUtil.getFileBatchBakPathByTransDate("BSZ_DC", "config");
        BSZStruct st = new BSZStruct();
        // Key files sit beside config.properties in the same config directory, under the name the
        // caller passes (private.sm2 or private.cer).
        String fileName = configPath + File.separator +  name;
        File fp = FileCommonUtils.getFileByPath(configPath);
        if(!fp.exists()) {
            boolean isSucc = fp.mkdirs();
            if(!isSucc) {
                throw new ReceiptException(ResManager.loadKDString("创建文件出错", "ApiUtils_0", "ebg-receipt-banks-bsz-dc"));
            }
        }
        Path path = Paths.get(fileName);
        File configFile = FileCommonUtils.getFileByPath(fileName);
        // An existing file is reused as is, even when the content passed in now differs.
        if(configFile.exists()) {
            st.setFileName(fileName);
            st.setPath(path);
            return st;
        }

        try {
            // Deleting first keeps Files.createFile from throwing FileAlreadyExistsException if
            // the file appeared after the check above.
            Files.deleteIfExists(Paths.get(fileName));
            Files.createFile(path);
            try (OutputStream os = Files.newOutputStream(path)) {
                os.write(content);
                os.flush();
            }
            st.setFileName(fileName);
            st.setPath(path);
            return st;
        } catch (Exception e) {
            // Failures are logged and rethrown as ReceiptException, so buildPropFile stops before
            // it writes the config.
            logger.info("文件创建过程出错", e);
            throw new ReceiptException(e);
        }
    }

    /**
     * Pairs the string path and the Path of one written file; when set by this class, both always
     * refer to the same file.
     */
    static class BSZStruct {
        private String fileName;
        private Path path;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public Path getPath() {
            return path;
        }

        public void setPath(Path path) {
            this.path = path;
        }

    }

    public static String doPostRequest(Map bodyMap) {

        buildPropFile();// 生成授权文件及配置文件

        // Rebuilt from the same FileStorageUtil call used in buildPropFile, but joined with "/"
        // instead of File.separator.
        String configPath = FileStorageUtil.getFileBatchBakPathByTransDate("BSZ_DC", "config") + "/config.properties";
        logger.info("开始读取配置文件：{}", configPath);
        BSZBECPClient client = new BSZBECPClient();
        // This static flag is cleared before every initialize; being static, it is shared by all
        // client instances.
        BSZBCEPSetting.isAPIInitialize = false;
        client.initialize(configPath);
        // The library's response string is returned unchanged; checking its codes is left to the
        // caller.
        return client.sendAndReceive(bodyMap);

    }

}
