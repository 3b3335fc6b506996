/*
 * Stages of the tournament cycle that EurosHandler moves through, in order.
 */
package com.galvitor.footballsuperstar2.Other.domain.Footy.International.Euros;

public enum EurosStage {

    EUROS_WAITING,
    EUROS_QUALIFYING,
    EUROS_QUALIFYING_FINISHED,
    EUROS_FINALS_GROUP,
    EUROS_FINALS_KNOCKOUT,
    EUROS_FINALS_FINISHED
}
