package kd.ebg.receipt.common.framework.services.receipt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

/** Stand-in for the host platform's store of a task's receipt details, kept in memory. */
public class DownloadListDetailService {
    private final Map<Long, List<DownloadListDetail>> detailsByTask = new ConcurrentHashMap<>();

    public void saveAll(Long taskId, List<DownloadListDetail> details) {
        detailsByTask.computeIfAbsent(taskId, id -> new ArrayList<>()).addAll(details);
    }

    public List<DownloadListDetail> findByTaskId(Long taskId) {
        return detailsByTask.getOrDefault(taskId, new ArrayList<>());
    }
}
