/*
 * JSON body of createOrder, naming the feature to buy by its enum name.
 */
package com.quaneren.phonelocation.net.net.common.dto;

public class CreateOrderDto {
    private String feature;

    public CreateOrderDto(String feature) {
        this.feature = feature;
    }
}
