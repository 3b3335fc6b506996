/*
 * Holds one ContractOffer in a static field shared by every caller in the process.
 */
package com.galvitor.footballsuperstar2.Utils;

import com.galvitor.footballsuperstar2.Other.domain.Contract.ContractOffer;

public class GlobalTemp {
    public static ContractOffer contractOffer;
}
