package com.smile.lorn.util;

/**
 * Same helpers as com.lorvivan.mall.utils.StringUtil, under the name this package's callers use.
 */
public class StringUtil extends com.lorvivan.mall.utils.StringUtil {
}
