/*
 * Choices of negotiation view: random, or a numbered day or night variant.
 */
package com.galvitor.footballsuperstar2.Other.domain.Negotiation;

public enum NegotiationViewType {
    NEG_VIEW_RANDOM,
    NEG_VIEW_1_DAY,
    NEG_VIEW_1_NIGHT,
    NEG_VIEW_2_DAY,
    NEG_VIEW_2_NIGHT
}
