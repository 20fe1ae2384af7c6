package com.quaneren.phonelocation.net.net.common.dto;

public class PhoneAddressDto {
    private final String phoneNumber;

    public PhoneAddressDto(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
