package com.galvitor.footballsuperstar2.Enums;

/**
 * Answer to a contract-renewal request (UserTransferCentre.allowManualRenewal).
 */
public enum RenewalStatus {
    /**
     * One value for each possible answer; callers branch on these values.
     */
    CONTRACT_RENEWAL_OK, CONTRACT_RENEWAL_TOO_SOON, CONTRACT_RENEWAL_NO, CONTRACT_RENEWAL_HUFF,
    CONTRACT_RENEWAL_ALREADY_OFFERED, CONTRACT_RENEWAL_XFER_LISTED
}
