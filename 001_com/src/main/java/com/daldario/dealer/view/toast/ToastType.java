/*
 * Integer toast styles, with an IntDef annotation that lets lint check annotated parameters
 * against BASE and IMAGE.
 */
package com.daldario.dealer.view.toast;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ToastType {

  /** 基本吐丝类型 */
  static final int BASE = 0;
  /** 带图片显示  */
  static final int IMAGE = 1;
  
  @IntDef({BASE,IMAGE})
  @Retention(RetentionPolicy.SOURCE)
  public @interface RequestMethod {}
}
