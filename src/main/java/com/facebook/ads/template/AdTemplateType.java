/*
 * Lists the ad template types, each with a fixed width and height; every type except PLAY_CARD
 * uses MATCH_PARENT as its width.
 */
package com.facebook.ads.template;

import android.view.ViewGroup.LayoutParams;

/** Enum type for different ad template types. */
public enum AdTemplateType {
  HEIGHT_100(LayoutParams.MATCH_PARENT, 100),
  HEIGHT_120(LayoutParams.MATCH_PARENT, 120),
  HEIGHT_300(LayoutParams.MATCH_PARENT, 300),
  HEIGHT_400(LayoutParams.MATCH_PARENT, 400),
  WECHAT_80(LayoutParams.MATCH_PARENT, 80),
  WECHAT_250(LayoutParams.MATCH_PARENT, 250),
  /**
   * Its stored height is 320.
   */
  WECHAT_350(LayoutParams.MATCH_PARENT, 320),
  PLAY_CARD(120, 180),
  LEFT_RIGHT(LayoutParams.MATCH_PARENT, 250),
  FB_HALF_FRAME(LayoutParams.MATCH_PARENT, 350),
  FB_BIG_CIRCLE(LayoutParams.MATCH_PARENT, 130),
  FB_MENU_BAR(LayoutParams.MATCH_PARENT, 60);

  private final int width;
  private final int height;

  /**
   * The values are stored as given, with no unit conversion.
   */
  AdTemplateType(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
