package com.smile.lorn.util;

/**
 * Same registry as com.lorvivan.mall.utils.AppManager, under the name this package's callers use.
 */
public class AppManager extends com.lorvivan.mall.utils.AppManager {
}
