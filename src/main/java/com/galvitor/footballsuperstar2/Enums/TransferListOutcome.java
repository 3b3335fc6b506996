package com.galvitor.footballsuperstar2.Enums;

/**
 * Answer to a transfer-list request (UserTransferCentre.allowTransferList).
 */
public enum TransferListOutcome {
    /**
     * One value for each possible answer; callers branch on these values.
     */
    XFER_LIST_OK, XFER_LIST_TOO_GOOD, XFER_LIST_TOO_SOON, XFER_LIST_OUTGROWN_CLUB
}
