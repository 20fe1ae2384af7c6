/*
 * JSON body of getPhoneAddress, holding the number that AddressFragment has already checked.
 */
package com.quaneren.phonelocation.net.net.common.dto;

public class PhoneAddressDto {
    private String phoneNumber;

    public PhoneAddressDto(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
