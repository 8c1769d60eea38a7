// Stand-in for the ConvenientBanner library (not served by any registry): makes the page holders.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
