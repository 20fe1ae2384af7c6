package com.quaneren.phonelocation.net.net.common.dto;

public class CreateOrderDto {
    private final String feature;

    public CreateOrderDto(String feature) {
        this.feature = feature;
    }
}
