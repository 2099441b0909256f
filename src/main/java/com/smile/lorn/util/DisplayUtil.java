package com.smile.lorn.util;

/**
 * Same helpers as com.lorvivan.mall.utils.DisplayUtil, under the name this package's callers use.
 */
public class DisplayUtil extends com.lorvivan.mall.utils.DisplayUtil {
}
