/*
 * Six constants: one OK value and five others, each named for a case that blocks termination.
 */
package com.galvitor.footballsuperstar2.Enums;

/**
 * Answer to a contract-termination request (UserTransferCentre.allowContractTerminate).
 */
public enum ContractTerminateOutcome {
    CTR_TERMINATE_OK, CTR_TERMINATE_FIRST_TEAM, CTR_TERMINATE_SQUAD_PLAYER, CTR_TERMINATE_TOO_SOON,
    CTR_TERMINATE_NEW_SEASON, CTR_TERMINATE_COST_MONEY
}
