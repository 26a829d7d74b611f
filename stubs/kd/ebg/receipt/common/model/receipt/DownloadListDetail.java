package kd.ebg.receipt.common.model.receipt;

import lombok.Data;

/** Stand-in for the host platform's receipt detail: the file name to save under and the bank's link to it. */
@Data
public class DownloadListDetail {
    private String fileName;
    private String fileLink;
}
