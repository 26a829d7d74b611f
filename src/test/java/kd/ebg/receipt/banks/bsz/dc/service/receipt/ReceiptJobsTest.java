/*
 * Runs the list and download handlers end to end against a local HTTP bank server. The server is
 * started per test in a temporary folder and answers from the receipts.csv and <RECEIPT_NO>.pdf
 * files that the tests write there. Before each test, ReceiptExample.login fills the shared
 * EBContext with the server's address, host and customer numbers and stores the placeholder
 * certificate file. The tests cover paging and the credit-flag mapping, reading a listed file name
 * back, byte-exact downloads, the error messages, and which task states match.
 */
package kd.ebg.receipt.banks.bsz.dc.service.receipt;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bank.BszBankServer;
import com.sun.net.httpserver.HttpServer;
import example.ReceiptExample;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.download.ReceiptDownloadImpl;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.fetch.ReceiptFetchListImpl;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.info.ReceiptFileParser;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the receipt list and download against the bank stand-in, through the example's host part.
 */
class ReceiptJobsTest {
    /**
     * The server drops the first line of receipts.csv, so receipts() always inserts this header at
     * index 0.
     */
    private static final String HEADER = "ACCT_NO,TRAN_DATE,RECEIPT_NO,CORE_SEQ_NO,TRAN_AMT,DR_CR_FLAG";

    @TempDir
    Path dir;
    private HttpServer bank;

    @BeforeEach
    void startBank() throws IOException {
        System.setProperty("ebg.storage", dir.resolve("storage").toString());
        // With CD_CREDIT set to 2, a DR_CR_FLAG of 2 comes out as C and 1 as D. For example, row
        // i=1 gets flag 1%2+1=2, hence "_C".
        System.setProperty("CD_CREDIT", "2");
        // Port 0 lets the system pick a free port; login reads the real one back through
        // getAddress.
        bank = BszBankServer.start(0, dir);
        // All three certificate keys name this one file, and login stores its bytes Base64-encoded
        // under each key.
        Files.write(dir.resolve("cert.txt"), "placeholder".getBytes(StandardCharsets.UTF_8));
        login("C1");
    }

    @AfterEach
    void stopBank() {
        bank.stop(0);
    }

    private void login(String cstNo) throws IOException {
        // ip, HOST_NO, CST_NO, is_sign and private_cipher go into the bank parameters. The three
        // cert keys go to the certificate store. Rerunning this replaces CST_NO in the shared
        // context, which failuresCarryTheirReason uses to send an empty customer number.
        Files.write(dir.resolve("login.properties"), Arrays.asList("ip=http://localhost:" + bank.getAddress().getPort() + "/",
                "HOST_NO=H1", "CST_NO=" + cstNo, "is_sign=false", "private_cipher=x",
                "public_pk=cert.txt", "private_cert=cert.txt", "private_cert_file=cert.txt"));
        ReceiptExample.login(dir.resolve("login.properties"));
    }

    private void receipts(String... rows) throws IOException {
        List<String> lines = new ArrayList<>(Arrays.asList(rows));
        lines.add(0, HEADER);
        Files.write(dir.resolve("receipts.csv"), lines);
    }

    private List<DownloadListDetail> fetch() {
        // Only the list step runs and no task id is set, so nothing is stored. Rows must carry
        // account A1 and date 2026-12-01 to be listed.
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setTaskStatus(TaskStatus.PROCESSING.getId());
        task.setAccNo("A1");
        task.setTransDate(LocalDate.of(2026, 12, 1));
        return new ReceiptFetchListImpl().doBiz(task).getDetails();
    }

    @Test
    void receiptListTakesEveryPageAndMapsTheCreditFlag() throws IOException {
        List<String> rows = new ArrayList<>();
        // All 45 A1 rows come back only if every page the server splits them into is read. The A2
        // row must be filtered out by account.
        for (int i = 1; i <= 45; i++) {
            rows.add("A1,2026-12-01,R" + i + ",S" + i + "," + i + ".00," + (i % 2 + 1));
        }
        rows.add("A2,2026-12-01,R99,S99,1.00,1");
        receipts(rows.toArray(new String[0]));
        List<DownloadListDetail> details = fetch();
        assertEquals(45, details.size());
        // The name is account_date_CORE_SEQ_NO_amount_flag.pdf: row 1 gives S1, 1.00 and flag 2,
        // which becomes C.
        assertEquals("A1_2026-12-01_S1_1.00_C.pdf", details.get(0).getFileName());
        assertEquals("A1_2026-12-01_S2_2.00_D.pdf", details.get(1).getFileName());
        // The file link is the RECEIPT_NO (R45), while the file name uses the core sequence
        // number.
        assertEquals("R45", details.get(44).getFileLink());
    }

    @Test
    void listedFileNameReadsBackFieldByField() throws IOException {
        receipts("A1,2026-12-01,R1,S7,12.50,2");
        ReceiptFileParser parser = new ReceiptFileParser();
        parser.parse(fetch().get(0).getFileName());
        assertEquals("A1", parser.getAccNo());
        assertEquals(LocalDate.of(2026, 12, 1), parser.getDate());
        // getReceiptNo gives S7, the core sequence number the name carries, not the receipt number
        // R1.
        assertEquals("S7", parser.getReceiptNo());
        assertEquals("12.50", parser.getAmount());
        assertEquals("C", parser.getCdFlag());
    }

    @Test
    void downloadSavesEachListedFileWithTheBanksBytes() throws IOException {
        receipts("A1,2026-12-01,R1,S1,1.00,1", "A1,2026-12-01,R2,S2,2.00,2");
        // The bytes 0 and -1 are not printable text, so equality shows the file survives the
        // Base64 trip unchanged.
        Files.write(dir.resolve("R1.pdf"), new byte[]{37, 80, 68, 70, 0, -1});
        Files.write(dir.resolve("R2.pdf"), new byte[]{1, 2, 3});
        List<DownloadListDetail> details = ReceiptExample.fetchAndDownload("A1", LocalDate.of(2026, 12, 1));
        assertEquals(2, details.size());
        for (DownloadListDetail detail : details) {
            // The file link is the receipt number, so the server's source file is <link>.pdf in
            // the temp folder.
            assertArrayEquals(Files.readAllBytes(dir.resolve(detail.getFileLink() + ".pdf")),
                    Files.readAllBytes(Paths.get(FileStorageUtil.getFileBatchBakPathByTransDate("BSZ_DC", detail.getFileName()))));
        }
    }

    @Test
    void failuresCarryTheirReason() throws IOException {
        receipts("A2,2026-12-01,R1,S1,1.00,1");
        // With only an A2 row the A1 list is empty, and the handler throws its own message rather
        // than passing on the server's HDQP2001 reply.
        assertEquals("没有回单记录", assertThrows(RuntimeException.class, this::fetch).getMessage());
        // An empty CST_NO makes the server answer CST0001, and the handler's message carries that
        // code and text.
        login("");
        assertTrue(assertThrows(RuntimeException.class, this::fetch).getMessage().contains("RET_CODE:CST0001;RET_MSG:网银客户号不能为空"));
        // A login id with no stored certificates makes the client key lookup fail.
        EBContext.getContext().setBankLoginID("unknown");
        assertTrue(assertThrows(RuntimeException.class, this::fetch).getMessage().contains("获取客户端公钥失败"));
    }

    @Test
    void onlyTasksInProgressMatch() {
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        assertFalse(new ReceiptFetchListImpl().match(task));
        // A status one above PROCESSING, like the null status before it, must not match either
        // handler.
        task.setTaskStatus(TaskStatus.PROCESSING.getId() + 1);
        assertFalse(new ReceiptFetchListImpl().match(task));
        assertFalse(new ReceiptDownloadImpl().match(task));
        task.setTaskStatus(TaskStatus.PROCESSING.getId());
        assertTrue(new ReceiptFetchListImpl().match(task));
        assertTrue(new ReceiptDownloadImpl().match(task));
    }
}
