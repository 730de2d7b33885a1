/*
 * Scales and fades each page by its distance from the centre, linearly, reaching MIN_SCALE and
 * MIN_ALPHA one page away and holding there for pages further out.
 */
package com.calleren.ujiabb.home.emergency;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Card gallery effect: the centre page is full size and the pages beside it shrink and fade a
 * little, so the overlapping neighbours show as smaller cards behind it.
 */
public class ScalePagerTransformer implements ViewPager.PageTransformer {
  private static final float MIN_SCALE = 0.85f;
  private static final float MIN_ALPHA = 0.6f;

  @Override
  public void transformPage(View page, float position) {
    // position is 0 for the centred page and ±1 one page to either side; capping at 1 keeps pages
    // further away at the minimum instead of shrinking or fading further.
    float offset = Math.min(Math.abs(position), 1f);
    // Half a page away, offset 0.5 gives 1 - 0.15 * 0.5 = 0.925.
    float scale = 1f - (1f - MIN_SCALE) * offset;
    page.setScaleX(scale);
    page.setScaleY(scale);
    // Same rule for transparency: at offset 0.5 the alpha is 1 - 0.4 * 0.5 = 0.8.
    page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
  }
}
