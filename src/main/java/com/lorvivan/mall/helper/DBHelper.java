package com.lorvivan.mall.helper;

public class DBHelper {
}
