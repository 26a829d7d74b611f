package kd.ebg.receipt.business.receipt.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** Stand-in for the host platform's task states. */
@Getter
@AllArgsConstructor
public enum TaskStatus {
    PROCESSING(1);

    private final int id;
}
