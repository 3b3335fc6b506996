/*
 * Bundles a store product's identifier, localized title and description, numeric price and
 * preformatted price string with the billing library's ProductDetails for it. The constructor
 * copies the caller's values as given, except for the price locale, which it takes from the device
 * settings rather than from an argument.
 */
package com.galvitor.footballsuperstar2.Other.domain.iAP;

import android.content.Context;

import com.android.billingclient.api.ProductDetails;

import java.util.Locale;

public class SBProduct {

  public String productIdentifier;
  public String localizedTitle;
  public String localizedDescription;
  public Number price;
  public Locale priceLocale;
  public String formatPrice;

  public ProductDetails productDetails;

  public SBProduct(Context mContext, String productIdentifier, String localizedTitle, String localizedDescription,
                   Number price, String formatPrice, ProductDetails productDetails) {
    this.productIdentifier = productIdentifier;
    this.localizedTitle = localizedTitle;
    this.localizedDescription = localizedDescription;
    this.price = price;
    // The locale is read once, at construction, so a later change to the device locale does not
    // update this field.
    this.priceLocale = getCurrentLocale();
    this.formatPrice = formatPrice;
    this.productDetails = productDetails;
  }

  private Locale getCurrentLocale(){
    // The FORMAT category is the locale used for number and currency formatting, which can differ
    // from the display-language locale.
    return Locale.getDefault(Locale.Category.FORMAT);
  }
}
