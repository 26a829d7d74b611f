package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Stand-in for the host platform's storage: &lt;ebg.storage&gt;/&lt;bank&gt;/&lt;today yyyyMMdd&gt;/&lt;name&gt;. */
public class FileStorageUtil {
    public static String getFileBatchBakPathByTransDate(String bankVersion, String name) {
        String root = System.getProperty("ebg.storage", System.getProperty("java.io.tmpdir") + File.separator + "ebg-storage");
        return Paths.get(root, bankVersion, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), name).toString();
    }
}
