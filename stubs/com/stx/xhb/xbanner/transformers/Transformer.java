// Stand-in for XBanner 1.6 (com.stx.xhb.xbanner.transformers.Transformer): how banner pages move; Default slides them plainly.
package com.stx.xhb.xbanner.transformers;

import androidx.viewpager.widget.ViewPager;

public enum Transformer {
    Default(null);

    public final ViewPager.PageTransformer pageTransformer;

    Transformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
    }
}
