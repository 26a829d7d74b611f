package kd.ebg.egf.common.framework.bank.api;

/** Stand-in for the host platform's type of a service that a bank's metadata registers. */
public interface IBankService {
}
