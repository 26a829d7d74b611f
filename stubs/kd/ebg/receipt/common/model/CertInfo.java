package kd.ebg.receipt.common.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/** Stand-in for the host platform's stored certificate of a bank login: its content is Base64 of the file. */
@Data
@AllArgsConstructor
public class CertInfo {
    private String bankConfigID;
    private String bankLoginID;
    private String customID;
    private String certID;
    private String fileContent;
}
