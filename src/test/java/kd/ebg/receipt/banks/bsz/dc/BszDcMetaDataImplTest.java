/*
 * Checks what BszDcMetaDataImpl.init registers after one call: the version id "BSZ_DC", and the
 * seven login field keys in order with their defaults, where only is_sign has a non-empty one,
 * "false". It also checks the three handler classes in order: the file query, then the list, then
 * the download. Reordering, renaming or adding a field or handler breaks these equality checks.
 */
package kd.ebg.receipt.banks.bsz.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.stream.Collectors;

import kd.ebg.receipt.banks.bsz.dc.service.receipt.download.ReceiptDownloadImpl;
import kd.ebg.receipt.banks.bsz.dc.service.receipt.fetch.ReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import org.junit.jupiter.api.Test;

class BszDcMetaDataImplTest {

    @Test
    void registersBankLoginFieldsAndServices() {
        BszDcMetaDataImpl metaData = new BszDcMetaDataImpl();
        metaData.init();
        assertEquals("BSZ_DC", metaData.getBankVersionID());
        assertEquals(Arrays.asList("HOST_NO", "CST_NO", "is_sign", "public_pk", "private_cert", "private_cipher", "private_cert_file"),
                metaData.getBankLoginExtraConfig().stream().map(c -> c.getKey()).collect(Collectors.toList()));
        assertEquals(Arrays.asList("", "", "false", "", "", "", ""),
                metaData.getBankLoginExtraConfig().stream().map(c -> c.getDefaultValue()).collect(Collectors.toList()));
        assertEquals(Arrays.asList(FileReceiptImpl.class, ReceiptFetchListImpl.class, ReceiptDownloadImpl.class), metaData.getBizImplClasses());
    }
}
