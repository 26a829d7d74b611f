package kd.ebg.receipt.common.framework.services.receipt;

/** Stand-in for the host platform's store of receipt tasks, which the fetch service looks up. */
public class DownloadTaskService {
}
