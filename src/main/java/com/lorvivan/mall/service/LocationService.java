package com.lorvivan.mall.service;

public class LocationService {
}
