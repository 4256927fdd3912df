/* Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner.holder), not served by any
 * registry here: makes a page holder (a Holder) for each page the banner creates. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<VH> {
    VH createHolder();
}
