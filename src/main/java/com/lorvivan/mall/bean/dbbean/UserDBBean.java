package com.lorvivan.mall.bean.dbbean;

public class UserDBBean {
}
