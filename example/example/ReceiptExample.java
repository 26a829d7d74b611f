package example;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.banks.bsz.dc.BszDcMetaDataImpl;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.download.ReceiptDownloadImpl;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.fetch.ReceiptFetchListImpl;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.info.ReceiptFileParser;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.CertInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.model.repository.UserCertRepository;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * Does the host's part for one run of the plug-in, since no host runs here: it fills the context and
 * the certificate store from a login file, lists the receipts of one account and date, downloads
 * them and prints each saved file with what ReceiptFileParser reads from its name.
 * Usage: ReceiptExample &lt;login file&gt; &lt;account&gt; &lt;transaction date yyyy-MM-dd&gt;
 */
public class ReceiptExample {
    private static final List<String> CERT_KEYS = Arrays.asList(BszDcMetaDataImpl.PUBLIC_PK, BszDcMetaDataImpl.PRIVATE_CERT, BszDcMetaDataImpl.PRIVATE_CERT_FILE);

    public static void main(String[] args) {
        try {
            login(Paths.get(args[0]));
            BszDcMetaDataImpl metaData = new BszDcMetaDataImpl();
            metaData.init();
            System.out.println("bank: " + metaData.getBankName() + ", version: " + metaData.getBankVersionID() + " " + metaData.getBankVersionName());
            System.out.println("login fields: " + metaData.getBankLoginExtraConfig().stream().map(c -> c.getKey()).collect(Collectors.toList()));
            for (DownloadListDetail detail : fetchAndDownload(args[1], LocalDate.parse(args[2]))) {
                Path file = Paths.get(FileStorageUtil.getFileBatchBakPathByTransDate("BSZ_DC", detail.getFileName()));
                ReceiptFileParser parser = new ReceiptFileParser();
                parser.parse(detail.getFileName());
                System.out.printf("%s (%d bytes): account %s, date %s, number %s, amount %s, flag %s%n", file, Files.size(file),
                        parser.getAccNo(), parser.getDate(), parser.getReceiptNo(), parser.getAmount(), parser.getCdFlag());
            }
        } catch (Exception e) {
            System.err.println("failed: " + e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Fills the context with the login file's values; the certificate keys name files beside it,
     * which go into the certificate store as Base64.
     */
    public static void login(Path loginFile) throws IOException {
        Properties values = new Properties();
        try (Reader reader = Files.newBufferedReader(loginFile, StandardCharsets.UTF_8)) {
            values.load(reader);
        }
        EBContext context = EBContext.getContext();
        context.setBankLoginID("BSZ_DC-" + values.getProperty(BszDcMetaDataImpl.CST_NO));
        context.setCustomID("example");
        UserCertRepository certs = SpringContextUtil.getBean(UserCertRepository.class);
        for (String key : values.stringPropertyNames()) {
            String value = values.getProperty(key);
            if (CERT_KEYS.contains(key)) {
                String content = Base64.getEncoder().encodeToString(Files.readAllBytes(loginFile.resolveSibling(value)));
                certs.save(new CertInfo(key, context.getBankLoginID(), context.getCustomID(), value, content));
            } else {
                context.getBankParameters().put(key, value);
            }
        }
    }

    /**
     * Runs the receipt list as one task, stores its details for the task and runs the download.
     */
    public static List<DownloadListDetail> fetchAndDownload(String accNo, LocalDate transDate) {
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setTaskId(System.nanoTime());
        task.setTaskStatus(TaskStatus.PROCESSING.getId());
        task.setAccNo(accNo);
        task.setTransDate(transDate);
        ReceiptFetchListImpl fetchList = new ReceiptFetchListImpl();
        ReceiptDownloadImpl download = new ReceiptDownloadImpl();
        if (!fetchList.match(task) || !download.match(task)) {
            throw new IllegalStateException("the task is not in progress");
        }
        List<DownloadListDetail> details = fetchList.doBiz(task).getDetails();
        SpringContextUtil.getBean(DownloadListDetailService.class).saveAll(task.getTaskId(), details);
        return download.doBiz(task).getDetails();
    }
}
